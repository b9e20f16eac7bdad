/*
 * The shopping-menu reply, Serializable so AllCategoryActivity can receive it whole as the "Data"
 * extra, with a status code, a version check and the categories.
 */
package com.melvevia.getbalance.fintech.Api.Response;

import com.melvevia.getbalance.fintech.Api.Object.ShoppingMenu;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingMenuResponse implements Serializable {
    private int statuscode;
    private String msg;
    private boolean isVersionValid;
    private ArrayList<ShoppingMenu> getShoppingMenu;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public ArrayList<ShoppingMenu> getGetShoppingMenu() {
        return getShoppingMenu;
    }
}
