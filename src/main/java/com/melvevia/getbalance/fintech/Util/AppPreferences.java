/*
 * Wraps two private SharedPreferences files: AppPreferences for the login JSON and cart count, and
 * NonRemovalPreferences for the device id and serial, which are kept apart.
 */
package com.melvevia.getbalance.fintech.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private final SharedPreferences preferences, nonRemovalPreferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        nonRemovalPreferences = context.getSharedPreferences("NonRemovalPreferences", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // Missing keys give null rather than an empty string.
        return preferences.getString(key, null);
    }

    public String getNonRemovalString(String key) {
        return nonRemovalPreferences.getString(key, null);
    }

    public void set(String key, int value) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences.edit().putInt(key, value).apply();
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setNonRemoval(String key, String value) {
        nonRemovalPreferences.edit().putString(key, value).apply();
    }
}
