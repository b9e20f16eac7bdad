/*
 * Retrofit routes: both POST the same BasicRequest as JSON and differ only in path and reply type;
 * the paths are relative, so a baseUrl ending in "v0/" prefixes both.
 */
package com.melvevia.getbalance.fintech.ApiHits;

import com.melvevia.getbalance.fintech.Api.Request.BasicRequest;
import com.melvevia.getbalance.fintech.Api.Response.CartDetailResponse;
import com.melvevia.getbalance.fintech.Api.Response.ShoppingMenuResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EndPointInterface {
    @POST("Shopping/GetShoppingMenu")
    Call<ShoppingMenuResponse> GetShoppingMenu(@Body BasicRequest request);

    @POST("Shopping/GetCartDetail")
    Call<CartDetailResponse> GetCartDetail(@Body BasicRequest request);
}
