/*
 * Lists the cart lines in a vertical list that is built in code. On create it reads the stored
 * login JSON and the device values from AppPreferences and calls getCartDetails with a translucent
 * loader. On success it sets a DynamicCartListAdapter that uses the adapter_horizontal_cart_list
 * row layout.
 */
package com.melvevia.getbalance.fintech.Shopping.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvevia.getbalance.fintech.Api.Response.CartDetailResponse;
import com.melvevia.getbalance.fintech.Api.Response.LoginResponse;
import com.melvevia.getbalance.fintech.ApiHits.ApiUtilMethods;
import com.melvevia.getbalance.fintech.ApiHits.ApplicationConstant;
import com.melvevia.getbalance.fintech.R;
import com.melvevia.getbalance.fintech.Shopping.Adapter.DynamicCartListAdapter;
import com.melvevia.getbalance.fintech.Util.AppPreferences;
import com.melvevia.getbalance.fintech.Util.CustomLoader;

public class CartDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("My Cart");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is attached empty first; its adapter only arrives when the reply comes back.
        setContentView(recyclerView);
        AppPreferences mAppPreferences = new AppPreferences(this);
        // A missing LoginPref makes Gson return null, which getCartDetails reports as onError(-1);
        // the device id and serial come from the non-removal store, not from the login.
        ApiUtilMethods.INSTANCE.getCartDetails(this, new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar),
                new Gson().fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.LoginPref), LoginResponse.class),
                mAppPreferences.getNonRemovalString(ApplicationConstant.INSTANCE.DeviceIdPref),
                mAppPreferences.getNonRemovalString(ApplicationConstant.INSTANCE.DeviceSerialNumberPref),
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object response) {
                        // The cast holds because getCartDetails only passes a CartDetailResponse
                        // to onSucess.
                        recyclerView.setAdapter(new DynamicCartListAdapter(((CartDetailResponse) response).getCartDetail(),
                                R.layout.adapter_horizontal_cart_list, CartDetailActivity.this));
                    }

                    @Override
                    public void onError(int code) {
                    }
                });
    }
}
