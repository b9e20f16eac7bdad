/*
 * Builds a fresh Gson-backed Retrofit on every call and reads baseUrl each time, so a changed
 * baseUrl applies to the next request.
 */
package com.melvevia.getbalance.fintech.ApiHits;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(ApplicationConstant.INSTANCE.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
