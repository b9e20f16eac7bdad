/*
 * Titles itself with the name of the MenuLevel1 that AllCategoryActivity sends as
 * "DataMenuLevel1", and sets no content view.
 */
package com.melvevia.getbalance.fintech.Shopping.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevia.getbalance.fintech.Api.Object.MenuLevel1;

/** No product call exists yet: it shows the entry's name. */
public class ProductListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(((MenuLevel1) getIntent().getSerializableExtra("DataMenuLevel1")).getName());
    }
}
