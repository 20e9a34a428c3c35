/*
 * Drives the live-room shopping screens under Robolectric against a backend started by
 * TestBackend, and checks both what the screens show and the rows that land in the backend's State
 * tables. Each test gets a fresh backend and fixed SaveCache session values. It then builds
 * activities from intents, clicks views and waits on UI or table conditions with
 * TestBackend.waitFor. The helpers chain: buy opens the product page and its spec sheet, and
 * orderScreen follows the started intent into LiveOrderActivity. follow and answer replay a
 * start-for-result round trip through the shared static started intent, so follow must run before
 * answer for the same screen.
 */
package com.app.ailebo.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.message.view.activity.MessageActivity;
import com.app.ailebo.home.personal.view.activity.MyCouponsActivity;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.server.State;
import com.app.ailebo.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shopping in a live room, as the seeded viewer (user 2) in anchor 3's room. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Started in setUp and stopped in tearDown, so no backend data carries from one test to the
     * next.
     */
    private BackendServer server;
    /**
     * The backend's tables; tests seed rows into it directly and read it back to check what the
     * screens sent.
     */
    private State state;

    @Before
    public void setUp() {
        server = TestBackend.start();
        state = server.getState();
        // Set before any activity in a test is built, so every screen in the test runs with the
        // same session.
        SaveCache.setToken("token-viewer-2");
        SaveCache.setzhiboUserId("3");
    }

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper before the backend stops, so callbacks from
        // the test's last step still reach a live server.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.stop(server);
    }

    /**
     * Prefers the toast_tv text of a custom toast view and falls back to ShadowToast's text for
     * plain toasts or a view without that id.
     */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.toast_tv);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets work the click posted to the main looper finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the product page, its buy button, the spec sheet's order button */
    static Activity buy(String productId) {
        return buy(productId, 0);
    }

    /** the same, first picking the spec at `spec` in the sheet's grid */
    static Activity buy(String productId, int spec) {
        // productId is parsed to an int for the extra, so a non-numeric id throws
        // NumberFormatException here.
        Intent intent = new Intent()
                .putExtra("url", "https://shop.example/?unitId=" + productId)
                .putExtra("productId", Integer.parseInt(productId))
                .putExtra("type", "1").putExtra("hasOrdered", "false").putExtra("onceState", "0");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Remembering the current dialog makes the wait below end only on a newly shown sheet, not
        // on one left over from an earlier buy in the same test.
        Dialog before = ShadowDialog.getLatestDialog();
        click(detail, R.id.btnBuy);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Index 0 leaves the sheet's default selection; any other index clicks that grid item, so
        // buy("501", 1) picks the grid's second spec.
        if (spec != 0) {
            GridView grid = sheet.findViewById(R.id.grid_views);
            grid.performItemClick(grid.getAdapter().getView(spec, null, grid), spec, spec);
        }
        // No looper idle follows this click; callers read the started intent straight from the
        // returned activity.
        sheet.findViewById(R.id.sub_goods).performClick();
        return detail;
    }

    /** the order screen as the product sheet opens it for product 501 */
    LiveOrderActivity orderScreen() {
        Intent next = shadowOf(buy("501")).getNextStartedActivity();
        assertEquals(LiveOrderActivity.class.getName(), next.getComponent().getClassName());
        LiveOrderActivity order = Robolectric.buildActivity(LiveOrderActivity.class, next).setup().get();
        // A full-width opening parenthesis in the coupon line is the sign that the coupon lookup
        // has come back, so later assertions see the discounted price.
        TestBackend.waitFor(() -> text(order, R.id.tv_usecoupons).contains("（"));
        return order;
    }

    /** follows the screen the order screen started for a result, and hands its answer back */
    static Intent started;

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so a second call
        // sees the next started screen or null.
        Intent next = started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void answer(Activity from, Activity to) {
        // Hands the finished screen's result code and data back to the starting screen, as a real
        // return from startActivityForResult would.
        shadowOf(from).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickStore(LiveOrderActivity order) {
        click(order, R.id.go_rais);
        AddressStoreActivity stores = follow(order, AddressStoreActivity.class);
        RecyclerView list = stores.findViewById(R.id.view_address_store);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.action_store_select).performClick();
        // Selecting a store finishes the store list, which is what makes its result ready for
        // answer.
        assertTrue(stores.isFinishing());
        answer(order, stores);
        assertEquals("星海广场店", text(order, R.id.self_raising));
    }

    /** A product with stock goes on to the order screen; a sold-out one says so and stops */
    @Test
    public void productDetailLeadsToOrderUnlessSoldOut() {
        // Product 502 is sold out: the toast appears and no order screen is started.
        Activity soldOut = buy("502");
        assertEquals("商品已售罄", toast());
        assertNull(shadowOf(soldOut).getNextStartedActivity());

        Intent next = shadowOf(buy("501")).getNextStartedActivity();
        assertEquals(LiveOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100.00", next.getStringExtra("price"));
        assertEquals("5", next.getStringExtra("stock_sum"));
    }

    /** Ordering a product's second spec takes that spec's price and unit to the order screen */
    @Test
    public void secondSpecGoesToOrderWithItsPriceAndUnit() {
        // deepCopy keeps the seeded second spec from sharing the original row's object, so its
        // edits leave the first spec's price and stock unchanged.
        JsonObject second = state.first("goods", "productId", "501").deepCopy();
        second.addProperty("unitId", "5012");
        second.addProperty("spec", "1000g");
        second.addProperty("priceZhibo", "180.00");
        second.addProperty("stockCnt", "3");
        state.table("goods").add(second);

        // Grid index 1 is the second spec only if the sheet lists specs in the same order as the
        // goods table.
        Intent next = shadowOf(buy("501", 1)).getNextStartedActivity();
        assertEquals(LiveOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("180.00", next.getStringExtra("price"));
        assertEquals("5012", next.getStringExtra("unitId"));
        assertEquals("3", next.getStringExtra("stock_sum"));
    }

    /** The order takes the stand-in's best coupon, is created unpaid and takes the stock */
    @Test
    public void orderIsCreatedUnpaidWithCoupon() {
        LiveOrderActivity order = orderScreen();
        // The price of 100.00 less the 20 off on the viewer's unused coupon (the title checked in
        // myCouponsByState) gives the 80.0 shown here and the 80.00 order total below.
        assertEquals("￥80.0", text(order, R.id.wxpay));
        // The first confirm, with no pickup store chosen, is refused with a toast and no order
        // row.
        click(order, R.id.sure_pay);
        assertEquals("请选择自提门店", toast());
        pickStore(order);
        click(order, R.id.sure_pay);
        TestBackend.waitFor(() -> state.rows("shop_orders").size() == 1);
        JsonObject created = state.rows("shop_orders").get(0);
        assertEquals("0", created.get("orderState").getAsString());
        assertEquals("80.00", created.get("orderTotalPrice").getAsString());
        assertEquals("71", created.get("addressId").getAsString());
        // Buying one of the 5 in stock leaves 4.
        assertEquals("4", state.first("goods", "productId", "501").get("stockCnt").getAsString());
        // The coupon row is marked used once the order is created.
        assertEquals("1", state.first("user_coupons", "couponUserId", "81").get("usedStatus").getAsString());
    }

    /** A new address (empty fields refused, back out harmless), then another picked from the list for express */
    @Test
    public void newAddressPickedFromListIsUsedByTheOrder() {
        LiveOrderActivity order = orderScreen();
        click(order, R.id.creat_address);
        CreatAddressActivity create = follow(order, CreatAddressActivity.class);
        click(create, R.id.add_address);
        assertEquals("信息不能为空", toast());
        // leaving by back hands no data to the order screen
        shadowOf(order).receiveResult(started, Activity.RESULT_CANCELED, null);
        ((EditText) create.findViewById(R.id.username)).setText("王小明");
        ((EditText) create.findViewById(R.id.mobile)).setText("13812345678");
        ((EditText) create.findViewById(R.id.detail_address)).setText("中山路88号");
        // The second save, with all three fields filled, is the one that succeeds and finishes the
        // screen.
        click(create, R.id.add_address);
        TestBackend.waitFor(create::isFinishing);
        assertEquals("保存成功", toast());
        answer(order, create);
        assertEquals("中山路88号", text(order, R.id.address));

        // The fresh order screen is expected to load the address saved above on its own, with no
        // result handed to it.
        LiveOrderActivity again = orderScreen();
        TestBackend.waitFor(() -> "中山路88号".equals(text(again, R.id.address)));
        // another address of the viewer's, made before
        state.table("customer_addresses").add(new com.google.gson.Gson().fromJson("{addressId:'9',user_id:'2',"
                + "receiveName:'李四',receiveMobile:'13900000000',receiveAddress:'人民路1号'}", JsonObject.class));
        click(again, R.id.creat_address);
        AddressListActivity list = follow(again, AddressListActivity.class);
        ListView addresses = list.findViewById(R.id.address_list_view);
        TestBackend.waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
        // The row view is built from the adapter without laying the list out; position 1 is the
        // seeded address only if the list keeps table order.
        View row = addresses.getAdapter().getView(1, null, (ViewGroup) addresses);
        row.findViewById(R.id.address_msg).performClick();
        assertTrue(list.isFinishing());
        answer(again, list);
        assertEquals("李四", text(again, R.id.username));
        assertEquals("13900000000", text(again, R.id.mobile));
        // express needs no pickup store
        click(again, R.id.order_express);
        click(again, R.id.sure_pay);
        TestBackend.waitFor(() -> state.rows("shop_orders").size() == 1);
        JsonObject created = state.rows("shop_orders").get(0);
        assertEquals("9", created.get("addressId").getAsString());
        // deliveryState 1 records express delivery.
        assertEquals("1", created.get("deliveryState").getAsString());
    }

    /** The unpaid order shows in my orders (opened from the order's ORDER message); paying again leaves it unpaid */
    @Test
    public void myOrdersShowTheUnpaidOrderAndPayAgain() {
        LiveOrderActivity order = orderScreen();
        pickStore(order);
        click(order, R.id.sure_pay);
        TestBackend.waitFor(() -> state.rows("shop_orders").size() == 1);

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rcy_message);
        TestBackend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Every row whose subtree has a TextView exactly equal to the order-message label is
        // clicked; with several matches, follow takes only the first started screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (contains(rows.getChildAt(i), "订单消息")) {
                rows.getChildAt(i).findViewById(R.id.ll_item).performClick();
            }
        }
        HomeMyOrderActivity mine = follow(messages, HomeMyOrderActivity.class);
        ListView orders = mine.findViewById(R.id.order_list);
        TestBackend.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1);
        View row = orders.getAdapter().getView(0, null, (ViewGroup) orders);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.orderState)).getText().toString());
        assertEquals("自提", ((TextView) row.findViewById(R.id.deliveryState)).getText().toString());
        // Kept by reference, because a reload swaps in a new adapter, which the wait below spots
        // by identity.
        android.widget.ListAdapter shown = orders.getAdapter();
        row.findViewById(R.id.hurry_pay).performClick();
        // WeChat is absent: the pay request is refused ("支付失败") or, when sent, the list reloads
        TestBackend.waitFor(() -> "支付失败".equals(toast()) || orders.getAdapter() != shown);
        // Whichever way the pay request ends, the order row keeps orderState 0.
        assertEquals("0", state.rows("shop_orders").get(0).get("orderState").getAsString());
    }

    /** Leaving the order screens lets go of their pay-result receivers */
    @Test
    public void leavingTheOrderScreensReleasesTheirReceivers() {
        // The package name and the suffix are joined with no separator to form the broadcast
        // action.
        String paid = RuntimeEnvironment.getApplication().getPackageName() + "rechargeSuccess";
        ActivityController<LiveOrderActivity> order =
                Robolectric.buildActivity(LiveOrderActivity.class, shadowOf(buy("501")).getNextStartedActivity()).setup();
        ActivityController<HomeMyOrderActivity> mine =
                Robolectric.buildActivity(HomeMyOrderActivity.class).setup();
        // One receiver from each of the two screens is registered while both are alive.
        assertEquals(2, receiversOf(paid));
        order.pause().stop().destroy();
        mine.pause().stop().destroy();
        assertEquals(0, receiversOf(paid));
    }

    /**
     * A receiver registered twice for the action counts twice, so the result reflects
     * registrations rather than distinct receivers.
     */
    private static int receiversOf(String action) {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            count += wrapper.getIntentFilter().hasAction(action) ? 1 : 0;
        }
        return count;
    }

    /** My coupons by state: the unused one, none used, the expired one */
    @Test
    public void myCouponsByState() {
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class,
                new Intent().putExtra("user_id", "2").putExtra("type", "1")).setup().get();
        // count gives -1 until the tab's fragment has a view and an adapter, so the wait tells
        // "not loaded" from "loaded and empty".
        TestBackend.waitFor(() -> count(coupons, "1") == 1);
        android.support.v4.view.ViewPager tabs = coupons.findViewById(R.id.viewpager);
        // Moving to the third page creates the fragment for coupon type 3, whose list is waited on
        // next.
        tabs.setCurrentItem(2);
        TestBackend.waitFor(() -> count(coupons, "3") == 1);
        tabs.setCurrentItem(1);
        // Idling lets the middle page load before its empty list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(coupons, "2"));
        RecyclerView unused = list(coupons, "1");
        unused.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        unused.layout(0, 0, 1080, 1920);
        assertEquals("立减20元", ((TextView) unused.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Depth-first search for a TextView, EditText included, whose whole text equals the given
     * string; partial text does not match.
     */
    static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches fragments by their type field and returns null when none matches or its view has not
     * been created yet.
     */
    static RecyclerView list(MyCouponsActivity activity, String type) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.app.ailebo.home.personal.view.fragment.MyCouponsListFragment
                    && type.equals(((com.app.ailebo.home.personal.view.fragment.MyCouponsListFragment) fragment).type)
                    && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.rcy_list);
            }
        }
        return null;
    }

    static int count(MyCouponsActivity activity, String type) {
        RecyclerView list = list(activity, type);
        // -1 marks a list that is missing or has no adapter, kept apart from a real count of 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
