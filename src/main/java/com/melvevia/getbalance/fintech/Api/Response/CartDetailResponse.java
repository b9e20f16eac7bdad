/*
 * The cart-detail reply: a status code, the cart lines and the order totals, read by
 * CartDetailActivity and its adapter.
 */
package com.melvevia.getbalance.fintech.Api.Response;

import com.melvevia.getbalance.fintech.Api.Object.CartDetail;

import java.util.ArrayList;

public class CartDetailResponse {
    /**
     * Only 1 counts as success; any other value sends getCartDetails to onError with the HTTP
     * code.
     */
    private int statuscode;
    private String msg;
    private ArrayList<CartDetail> cartDetail;
    private int quantity;
    private double totalCost;
    private double shippingCharge;
    private double totalDiscount;

    public int getStatuscode() {
        return statuscode;
    }

    public ArrayList<CartDetail> getCartDetail() {
        return cartDetail;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public double getShippingCharge() {
        return shippingCharge;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }
}
