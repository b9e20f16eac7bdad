/*
 * A named category entry, Serializable so activities can pass it as an Intent extra.
 */
package com.melvevia.getbalance.fintech.Api.Object;

import java.io.Serializable;

public class MenuLevel1 implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
