/*
 * Shows alert dialogs and runs the cart-detail call for activities. getCartDetails builds a
 * BasicRequest from the stored login, shows the loader, enqueues the call and reports through
 * ApiResponseCallBack: onSucess with the parsed reply, onError with a code. Every dialog helper
 * ends in ErrorWithTitle, so all dialogs share one title-message-OK form.
 */
package com.melvevia.getbalance.fintech.ApiHits;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.melvevia.getbalance.fintech.Api.Request.BasicRequest;
import com.melvevia.getbalance.fintech.Api.Response.CartDetailResponse;
import com.melvevia.getbalance.fintech.Api.Response.LoginResponse;
import com.melvevia.getbalance.fintech.Util.CustomLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public enum ApiUtilMethods {
    INSTANCE;

    /**
     * Callbacks run on the thread that Retrofit delivers on, which is the main thread on Android.
     */
    public interface ApiResponseCallBack {
        void onSucess(Object response);

        void onError(int code);
    }

    public void Error(Activity context, String message) {
        ErrorWithTitle(context, "Error", message);
    }

    /**
     * The null listener on OK still dismisses the dialog, since AlertDialog closes on any button
     * press.
     */
    public void ErrorWithTitle(Activity context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public void NetworkError(Activity context) {
        ErrorWithTitle(context, "Network Error", "Check your connection.");
    }

    public void versionDialog(Activity context) {
        ErrorWithTitle(context, "Update Available", "Please update the app.");
    }

    public void apiErrorHandle(Activity context, int code, String message) {
        ErrorWithTitle(context, "Error " + code, message);
    }

    /**
     * Errors go out as codes: the HTTP status when the reply is unsuccessful, has no body or has a
     * statuscode other than 1, and -1 for a transport failure or for an exception while building
     * the call, such as a null stored login.
     */
    public void getCartDetails(Activity context, CustomLoader loader, LoginResponse login, String deviceId,
                               String deviceSerialNum, ApiResponseCallBack callBack) {
        try {
            Call<CartDetailResponse> call = ApiClient.getClient().create(EndPointInterface.class)
                    .GetCartDetail(new BasicRequest(login.getData().getUserID(), login.getData().getLoginTypeID(),
                            ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "3.4", deviceSerialNum,
                            login.getData().getSessionID(), login.getData().getSession()));
            // Shown only after the call is built, so an exception above never leaves a loader
            // open.
            loader.show();
            call.enqueue(new Callback<CartDetailResponse>() {
                @Override
                public void onResponse(Call<CartDetailResponse> call, Response<CartDetailResponse> response) {
                    loader.dismiss();
                    // An HTTP 200 reply with statuscode 0 still goes to onError, with code 200.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatuscode() == 1)
                        callBack.onSucess(response.body());
                    else
                        callBack.onError(response.code());
                }

                @Override
                public void onFailure(Call<CartDetailResponse> call, Throwable t) {
                    loader.dismiss();
                    callBack.onError(-1);
                }
            });
        } catch (Exception e) {
            callBack.onError(-1);
        }
    }
}
