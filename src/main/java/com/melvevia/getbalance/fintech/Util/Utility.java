/*
 * Formats an amount string as the rupee sign, a space and two decimals, e.g. "560" gives "₹
 * 560.00".
 */
package com.melvevia.getbalance.fintech.Util;

import java.util.Locale;

public enum Utility {
    INSTANCE;

    public String formatedAmountWithRupees(String amount) {
        return "\u20B9 " + String.format(Locale.US, "%.2f", Double.parseDouble(amount));
    }
}
