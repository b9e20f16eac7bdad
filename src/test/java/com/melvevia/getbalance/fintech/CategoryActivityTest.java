/*
 * Robolectric tests that drive the shopping screens against a BackendServer over loopback HTTP.
 * Setup starts the server, points the shared baseUrl at it and stores a login that matches its
 * data. open builds an activity from an Intent and pumps the main looper until a condition holds,
 * and show turns visible view trees into space-joined text for the assertions. Tests edit
 * server.data between steps, because the server answers from that object on every request.
 */
package com.melvevia.getbalance.fintech;

import static android.os.Looper.getMainLooper;
import static com.melvevia.getbalance.fintech.ApiHits.ApplicationConstant.INSTANCE;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvevia.getbalance.fintech.Shopping.Activity.AllCategoryActivity;
import com.melvevia.getbalance.fintech.Shopping.Activity.CartDetailActivity;
import com.melvevia.getbalance.fintech.Shopping.Activity.CategoryActivity;
import com.melvevia.getbalance.fintech.Util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryActivityTest {
    /**
     * Shared by the summary and detail checks; the amounts fit the total asserted below: 1 × 560 +
     * 2 × 150 = 860.
     */
    static final String CART = "Rice 5 kg Qty 1 ₹ 560.00 Apples Qty 2 ₹ 150.00";
    BackendServer server;
    ActivityController<? extends Activity> controller;
    Activity activity;

    /** Starts the stub server, points the app at it and stores a login as the app's login would. */
    @Before
    public void startServer() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // Retrofit then calls back on the main looper
        server = new BackendServer();
        // Mutates the shared enum field, so every Retrofit that ApiClient builds afterwards
        // targets this server.
        INSTANCE.baseUrl = server.url();
        AppPreferences preferences = new AppPreferences(getApplication());
        // Wraps the server's login object in a data key, the shape LoginResponse parses, so the
        // fields sent match the ones the server compares.
        preferences.set(INSTANCE.LoginPref, "{\"data\":" + server.data.get("login") + "}");
        preferences.setNonRemoval(INSTANCE.DeviceIdPref, "device-1");
        preferences.setNonRemoval(INSTANCE.DeviceSerialNumberPref, "serial-1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Pumps the main looper in 10 ms steps and sleeps 10 ms of real time between rounds so HTTP
     * threads can answer, for up to 500 rounds; the condition is checked after each step.
     */
    static boolean idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500; i++, LockSupport.parkNanos(10_000_000)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean())
                return true;
        }
        return false;
    }

    static void waitFor(BooleanSupplier done) {
        assertTrue(idleUntil(done));
    }

    /**
     * setup() creates, starts, resumes and shows the activity; the Intent must name an explicit
     * component.
     */
    void open(Intent intent, BooleanSupplier done) throws Exception {
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        activity = controller.get();
        waitFor(done);
    }

    void open(BooleanSupplier done) throws Exception {
        open(new Intent(getApplication(), CategoryActivity.class), done);
    }

    void reloadCart(BooleanSupplier done) {
        // The flag is set before resuming, because the tests expect a reload only when it is true,
        // and expect it cleared afterwards.
        INSTANCE.isCartChange = true;
        controller.pause().resume();
        waitFor(done);
    }

    boolean loaded() {
        return show(R.id.subCatRecyclerView).startsWith("Fruits") && shown(R.id.cartView);
    }

    boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    String show(int id) {
        return show(activity.findViewById(id));
    }

    /** The texts that a view and the views in it show. */
    static String show(View view) {
        // Depth-first: a TextView's own text comes first, then each child's text, joined by single
        // spaces and trimmed, so empty children add nothing; a hidden view drops its whole
        // subtree.
        String texts = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts = (texts + " " + show(((ViewGroup) view).getChildAt(i))).trim();
        return view.isShown() ? texts : "";
    }

    /**
     * Indexes laid-out children, which match adapter positions only while the list is scrolled to
     * its start.
     */
    static void tap(View list, int position) {
        ((ViewGroup) list).getChildAt(position).performClick();
    }

    static String dialog() {
        // Gives the title, message and button, e.g. "Network Error Check your connection. OK", or
        // "" when no dialog was shown.
        return ShadowDialog.getLatestDialog() == null ? "" : show(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    RecyclerView.LayoutManager layout(int list) {
        return ((RecyclerView) activity.findViewById(list)).getLayoutManager();
    }

    /** The start (mvn -q test -Dtest=CategoryActivityTest#start): the launcher activity as a user meets it. */
    @Test
    public void start() throws Exception {
        // Opens through the package's launch intent and waits for either a dialog or a loaded
        // screen, so an error is still printed before the assertions fail.
        open(getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName()),
                () -> !dialog().isEmpty() || loaded());
        View window = activity.getWindow().getDecorView();
        System.out.println("Screen: " + show(window) + "\nDialog: " + dialog() + "\nScreenshot: target/screen.png");
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        assertEquals("Grocery Electronics Toys All", show(R.id.catRecyclerView));
        assertEquals("Fruits Vegetables Dairy Snacks", show(R.id.subCatRecyclerView));
        assertEquals(3, ((GridLayoutManager) layout(R.id.subCatRecyclerView)).getSpanCount());
    }

    @Test
    public void opensTitledWithBackArrowAndCartActionAndBackArrowCloses() throws Exception {
        open(() -> true);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Shopping with Fintech", toolbar.getTitle());
        assertTrue(toolbar.getMenu().findItem(R.id.action_cart).getActionView().isShown());
        // The navigation back arrow is an ImageButton child of the toolbar, so clicking all of
        // them must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuErrorsShowNoDataViewAndTheirDialog() throws Exception {
        // Removing Grocery and Electronics leaves only Toys, which has no entries, so the no-data
        // text is expected.
        server.data.getAsJsonArray("menu").remove(0);
        server.data.getAsJsonArray("menu").remove(0);
        open(() -> show(R.id.noDataView).equals("Category not found."));
        // A server version that differs from the "3.4" every request sends is expected to raise
        // the update dialog.
        server.data.addProperty("version", "3.5");
        open(() -> shown(R.id.noDataView) && dialog().equals("Update Available Please update the app. OK"));
        server.data.addProperty("version", "3.4");
        AppPreferences preferences = new AppPreferences(activity);
        preferences.set(INSTANCE.LoginPref, "{\"data\":{\"userID\":\"1001\"}}");
        open(() -> shown(R.id.noDataView) && dialog().equals("Error Session expired. OK"));
        // Both paths become v0/Shopping/..., which the server does not serve, so HTTP 404 is
        // expected.
        INSTANCE.baseUrl += "v0/";
        open(() -> shown(R.id.noDataView) && dialog().equals("Error 404 Not Found OK"));
        preferences.set(INSTANCE.LoginPref, null);
        open(() -> dialog().matches("Error .*null.*") && shown(R.id.noDataView));
    }

    @Test
    public void retryAfterNoServerLoadsTheMenu() throws Exception {
        server.stop();
        open(() -> shown(R.id.noNetworkView) && dialog().equals("Network Error Check your connection. OK"));
        // Reruns setup: a new server on another port, with baseUrl and preferences rewritten, so
        // the retry must build a new request to reach it.
        startServer();
        activity.findViewById(R.id.retryBtn).performClick();
        waitFor(() -> show(R.id.catRecyclerView).equals("Grocery Electronics Toys All") && !shown(R.id.noNetworkView));
    }

    @Test
    public void tappingCategoryShowsItsEntriesOneWithNoneShowsNoDataAndAnEntryOpensProductList() throws Exception {
        open(this::loaded);
        tap(activity.findViewById(R.id.catRecyclerView), 1);
        waitFor(() -> show(R.id.subCatRecyclerView).equals("Mobiles Laptops"));
        tap(activity.findViewById(R.id.catRecyclerView), 2);
        // Toys has no entries: the no-data view shows while the list keeps the previous entries.
        waitFor(() -> shown(R.id.noDataView));
        assertEquals("Mobiles Laptops", show(R.id.subCatRecyclerView));
        tap(activity.findViewById(R.id.subCatRecyclerView), 1);
        open(shadowOf(activity).getNextStartedActivity(), () -> activity.getTitle().equals("Laptops"));
    }

    @Test
    public void tappingAllOpensEveryCategorysEntriesAndWithoutMenuAnEmptyGrid() throws Exception {
        open(this::loaded);
        // Position 3 is All; the grid is expected to hold Grocery's four entries, then
        // Electronics' two.
        tap(activity.findViewById(R.id.catRecyclerView), 3);
        open(shadowOf(activity).getNextStartedActivity(), () -> show(android.R.id.content).equals("Fruits Vegetables Dairy Snacks Mobiles Laptops"));
        tap(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), 4);
        open(shadowOf(activity).getNextStartedActivity(), () -> activity.getTitle().equals("Mobiles"));
        open(new Intent(getApplication(), AllCategoryActivity.class), () -> show(android.R.id.content).equals(""));
    }

    @Test
    public void cartSummaryShowsTotalsCardsAndBadgeAndSavesCount() throws Exception {
        open(this::loaded);
        // The badge shows quantity 1 + 2 = 3, the total is 860, and shipping is free at that
        // total.
        assertEquals("3 Item in your cart " + CART + " ₹ 860.00 Free Shipping You will save ₹ 150.00 on this order Buy Now 3",
                show(R.id.cartView) + " " + show(R.id.cart_badge));
        assertTrue(layout(R.id.cartRecyclerView).canScrollHorizontally());
        assertEquals(3, activity.getSharedPreferences("AppPreferences", 0).getInt(INSTANCE.cartCount, 0));
    }

    @Test
    public void resumeAfterCartChangeReloadsOnceAndShowsEachCartBranch() throws Exception {
        JsonArray cart = server.data.getAsJsonArray("cart");
        cart.remove(0);
        open(() -> show(R.id.totalShippingAmt).equals("₹ 40.00"));
        assertFalse(layout(R.id.cartRecyclerView).canScrollHorizontally());
        // An empty cart must hide the cart view and the badge and store 0; the default of 2 in the
        // read below would expose a missing write.
        server.data.add("cart", new JsonArray());
        reloadCart(() -> !shown(R.id.cartView) && !shown(R.id.cart_badge));
        assertEquals(0, activity.getSharedPreferences("AppPreferences", 0).getInt(INSTANCE.cartCount, 2));
        server.data.add("cart", cart);
        JsonObject line = cart.get(0).getAsJsonObject();
        // 150 items exceed the badge's cap, shown as 99, and 150 × 150 = 22500 reaches free
        // shipping.
        line.addProperty("quantity", 150);
        reloadCart(() -> show(R.id.cart_badge).equals("99") && show(R.id.totalShippingAmt).equals("Free Shipping"));
        assertFalse(INSTANCE.isCartChange);
        line.addProperty("quantity", 0);
        // Without the flag no reload may happen, so the badge must stay visible for the whole
        // wait.
        controller.pause().resume();
        assertFalse(idleUntil(() -> !shown(R.id.cart_badge)));
        reloadCart(() -> !shown(R.id.cart_badge) && shown(R.id.cartView));
        server.stop();
        reloadCart(() -> !shown(R.id.cartView));
    }

    @Test
    public void buyNowAndCartActionOpenCartDetailWithTheCartLines() throws Exception {
        open(this::loaded);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.findViewById(R.id.buyNow).performClick();
        open(shadowOf(activity).getNextStartedActivity(), () -> show(android.R.id.content).equals(CART));
        toolbar.getMenu().findItem(R.id.action_cart).getActionView().performClick();
        // The toolbar still belongs to the first activity, so its next started activity is checked
        // there.
        assertEquals(CartDetailActivity.class.getName(), shadowOf((Activity) toolbar.getContext()).getNextStartedActivity().getComponent().getClassName());
    }
}
