/*
 * A RecyclerView adapter that inflates one layout per row, whose root must be a TextView. It sets
 * that TextView to label(item) and reports taps to the ClickView with the item the row holds.
 * Subclasses change the label or replace binding. The list is kept as given, so callers that
 * change it must notify the adapter.
 */
package com.melvevia.getbalance.fintech.Shopping.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.getbalance.fintech.Api.Object.ShoppingMenu;
import com.melvevia.getbalance.fintech.R;
import com.melvevia.getbalance.fintech.Shopping.Interfaces.ClickView;

import java.util.ArrayList;
import java.util.List;

/** Each category by name, "All" for a null item. */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible and wildcard-typed so subclasses can bind lists of other element types.
     */
    final List<?> list;
    private final int layout;
    private final Context context;
    private final ClickView clickView;

    public CategoryAdapter(ArrayList<Object> list, Context context, ClickView clickView) {
        this(list, R.layout.adapter_category, context, clickView);
    }

    /**
     * Package-private; it lets DynamicCartListAdapter pass its own layout and no ClickView.
     */
    CategoryAdapter(List<?> list, int layout, Context context, ClickView clickView) {
        this.list = list;
        this.layout = layout;
        this.context = context;
        this.clickView = clickView;
    }

    String label(Object item) {
        // A non-null item must be a ShoppingMenu, or the cast throws ClassCastException.
        return item == null ? "All" : ((ShoppingMenu) item).getName();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough, because binding reads itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = list.get(position);
        ((TextView) holder.itemView).setText(label(item));
        // Each bind sets a new listener that captures this position's item, so a recycled row
        // reports its current item.
        holder.itemView.setOnClickListener(v -> clickView.onClick(item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
