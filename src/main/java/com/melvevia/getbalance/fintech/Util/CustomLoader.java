/*
 * A Dialog holding only a progress spinner, with the look set by the given theme; callers show it
 * before a request and dismiss it when the request ends.
 */
package com.melvevia.getbalance.fintech.Util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class CustomLoader extends Dialog {
    public CustomLoader(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
    }
}
