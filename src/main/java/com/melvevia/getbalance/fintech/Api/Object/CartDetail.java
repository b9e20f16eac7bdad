/*
 * One line of the cart reply, filled by Gson through its private fields, since it has no setters.
 */
package com.melvevia.getbalance.fintech.Api.Object;

public class CartDetail {
    private String productName;
    private int quantity;
    private double price;

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }
}
