/*
 * A CategoryAdapter over MenuLevel1 entries with its default layout and click reporting; only the
 * label changes, so every item must be a non-null MenuLevel1.
 */
package com.melvevia.getbalance.fintech.Shopping.Adapter;

import android.content.Context;

import com.melvevia.getbalance.fintech.Api.Object.MenuLevel1;
import com.melvevia.getbalance.fintech.Shopping.Interfaces.ClickView;

import java.util.ArrayList;

public class SubCategoryAdapter extends CategoryAdapter {
    public SubCategoryAdapter(ArrayList<Object> list, Context context, ClickView clickView) {
        super(list, context, clickView);
    }

    @Override
    String label(Object item) {
        return ((MenuLevel1) item).getName();
    }
}
