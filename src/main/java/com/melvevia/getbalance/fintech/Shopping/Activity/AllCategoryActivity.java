/*
 * Collects the entries from the menu reply passed as the "Data" extra and shows them in a
 * three-column grid that is built in code. Tapping an entry starts ProductListActivity with that
 * MenuLevel1 as the "DataMenuLevel1" extra.
 */
package com.melvevia.getbalance.fintech.Shopping.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.getbalance.fintech.Api.Object.MenuLevel1;
import com.melvevia.getbalance.fintech.Api.Object.ShoppingMenu;
import com.melvevia.getbalance.fintech.Api.Response.ShoppingMenuResponse;
import com.melvevia.getbalance.fintech.Shopping.Adapter.SubCategoryAdapter;
import com.melvevia.getbalance.fintech.Shopping.Interfaces.ClickView;

import java.util.ArrayList;

/** Every category's level-1 entries in one grid. */
public class AllCategoryActivity extends AppCompatActivity implements ClickView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("All Categories");
        // Typed as Object because SubCategoryAdapter takes an ArrayList<Object>.
        ArrayList<Object> mMenuLevel1 = new ArrayList<>();
        ShoppingMenuResponse mResponse = (ShoppingMenuResponse) getIntent().getSerializableExtra("Data");
        // With no extra the grid stays empty rather than failing.
        if (mResponse != null) {
            for (ShoppingMenu mShoppingMenu : mResponse.getGetShoppingMenu()) {
                // Categories without entries are skipped; the order is category order, then entry
                // order within each category.
                if (mShoppingMenu.getMenuLevel1() != null)
                    mMenuLevel1.addAll(mShoppingMenu.getMenuLevel1());
            }
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new SubCategoryAdapter(mMenuLevel1, this, this));
        setContentView(recyclerView);
    }

    @Override
    public void onClick(Object object) {
        // The cast holds because SubCategoryAdapter only reports items of this list; SINGLE_TOP
        // reuses a ProductListActivity that is already on top instead of stacking another.
        startActivity(new Intent(this, ProductListActivity.class)
                .putExtra("DataMenuLevel1", (MenuLevel1) object)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
