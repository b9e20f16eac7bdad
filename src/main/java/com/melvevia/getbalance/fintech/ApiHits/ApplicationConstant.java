/*
 * Process-wide settings and preference key names; baseUrl and isCartChange are public mutable
 * fields that every caller shares.
 */
package com.melvevia.getbalance.fintech.ApiHits;

public enum ApplicationConstant {
    INSTANCE;

    public String baseUrl = "http://localhost:8080/";
    public String APP_ID = "1";
    public String LoginPref = "LoginPref";
    public String DeviceIdPref = "DeviceIdPref";
    public String DeviceSerialNumberPref = "DeviceSerialNumberPref";
    public String cartCount = "cartCount";
    public boolean isCartChange;
}
