/*
 * Binds CartDetail lines into rows of a layout the caller chooses, filling the productName,
 * quantity and price views. It keeps CategoryAdapter's list, inflation and count but replaces
 * binding, so rows get no click listener and the null ClickView is never reached.
 */
package com.melvevia.getbalance.fintech.Shopping.Adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.getbalance.fintech.Api.Object.CartDetail;
import com.melvevia.getbalance.fintech.R;
import com.melvevia.getbalance.fintech.Util.Utility;

import java.util.List;

public class DynamicCartListAdapter extends CategoryAdapter {
    public DynamicCartListAdapter(List<CartDetail> list, int layout, Context context) {
        super(list, layout, context, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Quantity 2 shows as "Qty 2"; price 150.0 becomes the string "150.0" and then "₹ 150.00".
        CartDetail item = (CartDetail) list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.productName)).setText(item.getProductName());
        ((TextView) holder.itemView.findViewById(R.id.quantity)).setText("Qty " + item.getQuantity());
        ((TextView) holder.itemView.findViewById(R.id.price)).setText(Utility.INSTANCE.formatedAmountWithRupees("" + item.getPrice()));
    }
}
