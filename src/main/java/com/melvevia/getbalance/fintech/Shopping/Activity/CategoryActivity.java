/*
 * Shopping category screen: it reads the stored login JSON and device identifiers, then requests
 * the shopping menu and the cart details at the same time. Top-level categories fill a horizontal
 * list, and an extra null entry is added at its end. The level-1 subcategories of one category
 * fill a three-column grid, starting with the first category. Taps from both adapters come back
 * through onClick, which either swaps the grid contents or opens another screen. The cart panel
 * and toolbar badge share mCartItemCount, and the cart is fetched again on resume when the shared
 * isCartChange flag is set.
 */
package com.melvevia.getbalance.fintech.Shopping.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvevia.getbalance.fintech.Api.Object.MenuLevel1;
import com.melvevia.getbalance.fintech.Api.Object.ShoppingMenu;
import com.melvevia.getbalance.fintech.Api.Request.BasicRequest;
import com.melvevia.getbalance.fintech.Api.Response.CartDetailResponse;
import com.melvevia.getbalance.fintech.Api.Response.LoginResponse;
import com.melvevia.getbalance.fintech.Api.Response.ShoppingMenuResponse;
import com.melvevia.getbalance.fintech.ApiHits.ApiClient;
import com.melvevia.getbalance.fintech.ApiHits.ApiUtilMethods;
import com.melvevia.getbalance.fintech.ApiHits.ApplicationConstant;
import com.melvevia.getbalance.fintech.ApiHits.EndPointInterface;
import com.melvevia.getbalance.fintech.R;
import com.melvevia.getbalance.fintech.Shopping.Adapter.CategoryAdapter;
import com.melvevia.getbalance.fintech.Shopping.Adapter.DynamicCartListAdapter;
import com.melvevia.getbalance.fintech.Shopping.Adapter.SubCategoryAdapter;
import com.melvevia.getbalance.fintech.Shopping.Interfaces.ClickView;
import com.melvevia.getbalance.fintech.Util.AppPreferences;
import com.melvevia.getbalance.fintech.Util.CustomLoader;
import com.melvevia.getbalance.fintech.Util.LoopingPager.LoopingViewPager;
import com.melvevia.getbalance.fintech.Util.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity implements ClickView {
    LoopingViewPager viewpager;
    View noDataView,noNetworkView,trandingView,bannerView;
    TextView cartLabel,totalSaving,totalCartAmt,totalShippingAmt,buyNow,errorMsg;
    View retryBtn,cartView;
    RecyclerView catRecyclerView,cartRecyclerView,subCatRecyclerView;
    /**
     * Typed as Object so that a null can be stored after the real categories; onClick sends any
     * null or unrecognised object to the all-categories screen.
     */
    ArrayList<Object> mShoppingMenuList = new ArrayList<>();
    /**
     * The same list instance is handed to SubCategoryAdapter, so the grid changes by mutating this
     * list and calling notifyDataSetChanged, not by creating a new adapter.
     */
    ArrayList<Object> mMenuLevel1 = new ArrayList<>();
    private LoginResponse mLoginDataResponse;
    private String deviceId, deviceSerialNum;
    private AppPreferences mAppPreferences;
    private CustomLoader loader;
    /**
     * Kept after a successful menu load so the whole response can be passed as an extra to
     * AllCategoryActivity.
     */
    private ShoppingMenuResponse mResponse;
    private SubCategoryAdapter mSubCategoryAdapter;
    /**
     * Written by getCartDetails and read by setupBadge; stays 0 until a cart response with items
     * arrives.
     */
    private int mCartItemCount;
    /**
     * Null until onCreateOptionsMenu inflates the toolbar menu, which is why setupBadge checks it
     * before use.
     */
    private TextView textCartItemCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        mAppPreferences = new AppPreferences(this);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        // getMenu reads user and session fields from this object inside its try block, so a
        // failure there ends in the outer catch, which shows an error and the no-data view.
        mLoginDataResponse = new Gson().fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.LoginPref), LoginResponse.class);
        deviceId = mAppPreferences.getNonRemovalString(ApplicationConstant.INSTANCE.DeviceIdPref);
        deviceSerialNum = mAppPreferences.getNonRemovalString(ApplicationConstant.INSTANCE.DeviceSerialNumberPref);
        // Must run before the next lines, because the retry listener and both requests touch views
        // that findViews looks up.
        findViews();
        retryBtn.setOnClickListener(v -> getMenu(this));
        // The menu and cart requests are queued independently, and either one can finish first.
        getMenu(this);
        getCartDetails(this);
    }
    void findViews(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Shopping with "+ getString(R.string.app_name));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        cartLabel = findViewById(R.id.cartLabel);
        totalSaving = findViewById(R.id.totalSaving);
        totalCartAmt = findViewById(R.id.totalCartAmt);
        totalShippingAmt = findViewById(R.id.totalShippingAmt);
        buyNow = findViewById(R.id.buyNow);
        cartView = findViewById(R.id.cartView);
        trandingView = findViewById(R.id.trandingView);
        bannerView = findViewById(R.id.bannerView);
        viewpager = findViewById(R.id.viewpager);
        cartRecyclerView = findViewById(R.id.cartRecyclerView);
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.noNetworkView);
        retryBtn = findViewById(R.id.retryBtn);
        errorMsg = findViewById(R.id.errorMsg);
        // Preset so the shared no-data layout shows a category-specific message whenever this
        // screen makes it visible.
        errorMsg.setText("Category not found.");
        catRecyclerView = findViewById(R.id.catRecyclerView);
        catRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        subCatRecyclerView = findViewById(R.id.subCatRecyclerView);
        // A three-column grid for subcategories; categories above scroll horizontally in a single
        // row.
        subCatRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // The adapter starts out empty and is filled later through mMenuLevel1, either by the menu
        // response or by a category tap.
        mSubCategoryAdapter = new SubCategoryAdapter(mMenuLevel1,this,this);
        subCatRecyclerView.setAdapter(mSubCategoryAdapter);

        buyNow.setOnClickListener(v -> {
            startActivity(new Intent(this,CartDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });

    }

    /**
     * get all product category
     * @param mContext
     */
    public void getMenu(Activity mContext) {
        // The try covers building the request, including the login-data reads, so a thrown
        // exception dismisses the loader and shows the error path instead of crashing.
        try {
            if (loader != null)
                loader.show();
            // The request carries the user, login type and session values from the stored login,
            // plus the device id and serial number read in onCreate.
            ApiClient.getClient().create(EndPointInterface.class)
                    .GetShoppingMenu(new BasicRequest(mLoginDataResponse.getData().getUserID(),
                            mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,
                            deviceId, "", "3.4",
                            deviceSerialNum,mLoginDataResponse.getData().getSessionID(),
                            mLoginDataResponse.getData().getSession()))
                    .enqueue(new Callback<ShoppingMenuResponse>() {
                        @Override
                        public void onResponse(Call<ShoppingMenuResponse> call, Response<ShoppingMenuResponse> response) {
                            try {
                                // The loader is dismissed first on every path, so no outcome below
                                // leaves it on screen.
                                if (loader != null && loader.isShowing())
                                    loader.dismiss();
                                if (response.isSuccessful()) {
                                    mResponse = response.body();
                                    if (mResponse != null) {
                                        // A status code of 1 counts as success here; any other
                                        // code falls to the version-check branch further down.
                                        if (mResponse.getStatuscode() == 1) {
                                            if (mResponse.getGetShoppingMenu() != null && mResponse.getGetShoppingMenu().size() > 0) {
                                                noDataView.setVisibility(View.GONE);
                                                noNetworkView.setVisibility(View.GONE);
                                                mShoppingMenuList.addAll(mResponse.getGetShoppingMenu());
                                                // With three categories returned, the list holds
                                                // four entries: the three menus plus this null at
                                                // index 3, which the adapter receives with the rest.
                                                mShoppingMenuList.add(null);
                                                catRecyclerView.setAdapter(new CategoryAdapter(mShoppingMenuList,CategoryActivity.this, CategoryActivity.this));

                                                // The grid defaults to the first category's
                                                // subcategories. If that category has none, the
                                                // no-data view is shown, although the category row
                                                // is still filled.
                                                if(mResponse.getGetShoppingMenu().get(0).getMenuLevel1() != null
                                                        && mResponse.getGetShoppingMenu().get(0).getMenuLevel1().size()>0 ){
                                                    mMenuLevel1.addAll(mResponse.getGetShoppingMenu().get(0).getMenuLevel1());
                                                    mSubCategoryAdapter.notifyDataSetChanged();
                                                }else{
                                                    noDataView.setVisibility(View.VISIBLE);
                                                    noNetworkView.setVisibility(View.GONE);
                                                }


                                            } else {
                                                noDataView.setVisibility(View.VISIBLE);
                                                noNetworkView.setVisibility(View.GONE);

                                            }
                                        } else {
                                            noDataView.setVisibility(View.VISIBLE);
                                            noNetworkView.setVisibility(View.GONE);
                                            // A failed status is reported as an outdated app when
                                            // the server marks the version invalid; otherwise the
                                            // server's message is shown.
                                            if(!response.body().isVersionValid()){
                                                ApiUtilMethods.INSTANCE.versionDialog(mContext);
                                            }else
                                                ApiUtilMethods.INSTANCE.Error(mContext, "" + mResponse.getMsg());
                                        }
                                    }
                                } else {
                                    // A non-2xx HTTP result hands the code and message to the
                                    // shared handler and shows the no-data view.
                                    noDataView.setVisibility(View.VISIBLE);
                                    noNetworkView.setVisibility(View.GONE);
                                    ApiUtilMethods.INSTANCE.apiErrorHandle(mContext, response.code(), response.message());

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (loader != null && loader.isShowing())
                                    loader.dismiss();
                                noDataView.setVisibility(View.VISIBLE);
                                noNetworkView.setVisibility(View.GONE);
                                ApiUtilMethods.INSTANCE.Error(mContext, "" + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ShoppingMenuResponse> call, Throwable t) {
                            t.printStackTrace();
                            try {
                                if (loader != null && loader.isShowing())
                                    loader.dismiss();
                                // Connectivity-type failures show the no-network view, whose retry
                                // button calls getMenu again. Other failures show the no-data view
                                // instead.
                                if(t instanceof UnknownHostException || t instanceof IOException){
                                    noDataView.setVisibility(View.GONE);
                                    noNetworkView.setVisibility(View.VISIBLE);
                                    ApiUtilMethods.INSTANCE.NetworkError(mContext);
                                }else if(t instanceof SocketTimeoutException || t instanceof TimeoutException){
                                    noDataView.setVisibility(View.GONE);
                                    noNetworkView.setVisibility(View.VISIBLE);
                                    ApiUtilMethods.INSTANCE.ErrorWithTitle(mContext,"TIME OUT ERROR","" + t.getMessage());
                                }else {
                                    noDataView.setVisibility(View.VISIBLE);
                                    noNetworkView.setVisibility(View.GONE);
                                    // A failure with an empty or null message gets the generic
                                    // error string rather than a blank dialog.
                                    if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                        ApiUtilMethods.INSTANCE.ErrorWithTitle(mContext,"FATAL ERROR","" + t.getMessage());
                                    }else {
                                        ApiUtilMethods.INSTANCE.Error(mContext, getString(R.string.some_thing_error));
                                    }
                                }
                            } catch (IllegalStateException e) {
                                if (loader != null && loader.isShowing())
                                    loader.dismiss();
                                noDataView.setVisibility(View.VISIBLE);
                                noNetworkView.setVisibility(View.GONE);
                                ApiUtilMethods.INSTANCE.Error(mContext, "" + e.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            noDataView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            if (loader != null && loader.isShowing())
                loader.dismiss();
            ApiUtilMethods.INSTANCE.Error(mContext, "" + e.getMessage());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag lives on the shared ApplicationConstant instance and is cleared right after the
        // reload starts, so later resumes skip the fetch until something sets it again.
        if (ApplicationConstant.INSTANCE.isCartChange) {
            getCartDetails(this);
            ApplicationConstant.INSTANCE.isCartChange = false;
        }
    }
    void getCartDetails(Activity mContext){
        // The shared helper does the request, and this callback only maps the result onto the cart
        // panel, preferences and badge.
        ApiUtilMethods.INSTANCE.getCartDetails(mContext, loader,
                mLoginDataResponse, deviceId, deviceSerialNum, new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object response) {
                        CartDetailResponse mCartDetailResponse = (CartDetailResponse) response;
                        // A response counts as a cart with items only when its detail list is
                        // non-empty; a null response or an empty list takes the else branch and
                        // resets everything to an empty cart.
                        if (mCartDetailResponse != null &&
                                mCartDetailResponse.getCartDetail() != null &&
                                mCartDetailResponse.getCartDetail().size() > 0) {
                            mCartItemCount = 0;
                            // The badge count comes from getQuantity, the total quantity, not from
                            // the number of detail rows. It is also saved under cartCount in
                            // preferences.
                            mCartItemCount = mCartDetailResponse.getQuantity();
                            mAppPreferences.set(ApplicationConstant.INSTANCE.cartCount, mCartItemCount);
                            cartLabel.setText(mCartItemCount + " Item in your cart");
                            totalCartAmt.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mCartDetailResponse.getTotalCost()));
                            // A shipping charge of exactly 0.0 is shown as "Free Shipping"; any
                            // other value is formatted as a rupee amount.
                            totalShippingAmt.setText(mCartDetailResponse.getShippingCharge() == 0.0d ? "Free Shipping" : Utility.INSTANCE.formatedAmountWithRupees("" + mCartDetailResponse.getShippingCharge()));

                            totalSaving.setText("You will save " + Utility.INSTANCE.formatedAmountWithRupees("" + mCartDetailResponse.getTotalDiscount()) + " on this order");
                            setupBadge();
                            cartView.setVisibility(View.VISIBLE);
                            // For two or more lines the list scrolls horizontally with the
                            // vertical card layout. A single line gets a vertical list with the
                            // horizontal card layout, so the one item spans the width.
                            if(mCartDetailResponse.getCartDetail().size()>1){
                                cartRecyclerView.setLayoutManager(new LinearLayoutManager(CategoryActivity.this, RecyclerView.HORIZONTAL, false));
                                cartRecyclerView.setAdapter(new DynamicCartListAdapter(mCartDetailResponse.getCartDetail(),R.layout.adapter_vertical_cart_list,CategoryActivity.this));
                            }else {
                                cartRecyclerView.setLayoutManager(new LinearLayoutManager(CategoryActivity.this));
                                cartRecyclerView.setAdapter(new DynamicCartListAdapter(mCartDetailResponse.getCartDetail(),R.layout.adapter_horizontal_cart_list,CategoryActivity.this));
                            }
                        } else {
                            // An empty cart also writes 0 to preferences, which keeps the stored
                            // count in line with the hidden badge.
                            mCartItemCount = 0;
                            mAppPreferences.set(ApplicationConstant.INSTANCE.cartCount, mCartItemCount);
                            setupBadge();
                            cartView.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onError(int code) {
                        // On error only the cart panel is hidden; the badge and stored count keep
                        // their earlier values.
                        cartView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(Object object) {
        // A level-1 subcategory tap opens the product list and passes the tapped MenuLevel1 as the
        // "DataMenuLevel1" extra.
        if(object != null && object instanceof MenuLevel1){
            startActivity(new Intent(CategoryActivity.this, ProductListActivity.class)
                    .putExtra("DataMenuLevel1",(MenuLevel1)object)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }else if(object != null && object instanceof ShoppingMenu){
            ShoppingMenu  mShoppingMenu = (ShoppingMenu) object;
            if(mShoppingMenu.getMenuLevel1() != null && mShoppingMenu.getMenuLevel1().size()>0 ){
                noDataView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
                // The list is cleared before adding so the grid shows only the tapped category.
                // When the tapped category has no subcategories, the old items remain and the
                // no-data view is shown.
                mMenuLevel1.clear();
                mMenuLevel1.addAll(mShoppingMenu.getMenuLevel1());
                mSubCategoryAdapter.notifyDataSetChanged();
            }else{
                noDataView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
            }

        }else{
            // Null, such as the trailing entry added after the menu loads, or any other object
            // type lands here and opens the full category list with the saved menu response.
            startActivity(new Intent(CategoryActivity.this, AllCategoryActivity.class)
                    .putExtra("Data",mResponse).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
    /************************************************************************************************** Cart Item Menu          */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Can run before or after the cart response, so setupBadge is called here too; that way
        // the badge reflects whatever count is already known.
        getMenuInflater().inflate(R.menu.menu_shopping, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);
        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        setupBadge();
        // The cart item uses a custom action view, which takes the click itself, so the click is
        // forwarded to onOptionsItemSelected by hand.
        actionView.setOnClickListener(v -> onOptionsItemSelected(menuItem));
        return true;
    }
    /**
     * Hides the badge at zero and otherwise shows the count capped at 99; for example, a quantity
     * of 150 is shown as "99". The visibility checks skip redundant setVisibility calls.
     */
    private void setupBadge() {
        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the cart screen for the cart item, then still passes the item to the superclass so
        // default handling runs.
        if (item.getItemId() == R.id.action_cart) {
            startActivity(new Intent(this,CartDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        return super.onOptionsItemSelected(item);
    }


}
