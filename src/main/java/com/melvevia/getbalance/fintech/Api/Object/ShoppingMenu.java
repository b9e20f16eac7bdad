/*
 * A named shopping category with its entry list, which callers treat as possibly null;
 * Serializable so the whole menu reply can travel in an Intent.
 */
package com.melvevia.getbalance.fintech.Api.Object;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingMenu implements Serializable {
    private String name;
    private ArrayList<MenuLevel1> menuLevel1;

    public String getName() {
        return name;
    }

    public ArrayList<MenuLevel1> getMenuLevel1() {
        return menuLevel1;
    }
}
