package com.app.ailebo.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.timepicker.city.WheelView;
import com.app.ailebo.home.index.view.fragment.HomeLiveFragment;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.server.State;
import com.app.ailebo.testing.TestBackend;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 14 (W10-W15) and issue 16's product panel: the room's tools, as the seeded viewer, user 2
 * (100 coins, 20 points), in anchor 1's room (live-key-1, live id 1, chat room room-1), entered
 * from the home live list.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeLiveToolsJobsTest {
    private BackendServer server;
    private State state;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** hosts the home live list, as HomeActivity does */
    public static class Host extends RxAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().add(frame.getId(), new HomeLiveFragment()).commitNow();
        }
    }

    @Before
    public void setUp() {
        server = TestBackend.start();
        state = server.getState();
        SaveCache.setUserId("2");
        SaveCache.setToken("token-viewer-2");
        SaveCache.setPhone("13800000002");
        SaveCache.setIsLogin(true);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.stop(server);
    }

    /** W10: the viewer (not yet a member) joins anchor 1's club for its 10 coins */
    @Test
    public void w10JoinTheFanClub() {
        state.table("fan_groups").remove(state.first("fan_groups", "fans_id", "2"));
        SeeLiveActivity room = enter();
        click(room, R.id.fan_linear);
        View sheet = room.findViewById(R.id.fan_layout_bottom);
        TestBackend.waitFor(() -> sheet.getVisibility() == View.VISIBLE);
        assertEquals("加入粉丝团  (10乐豆)", text(room, R.id.fan_btn_join));
        click(room, R.id.fan_btn_join);
        TestBackend.waitFor(() -> sheet.getVisibility() == View.GONE);
        assertEquals("1", state.first("fan_groups", "fans_id", "2").get("zhubo_id").getAsString());
        assertEquals("90", state.first("wallets", "user_id", "2").get("totalCoin").getAsString());
    }

    /** W11: a sign-in every minute for 5 points; a second one within the minute is refused */
    @Test
    public void w11CheckInOncePerInterval() throws InterruptedException {
        JsonObject live = state.first("lives", "live_key", "live-key-1");
        live.addProperty("liveType", "TIME");
        live.addProperty("duration", "1");
        live.addProperty("liveSignAmount", "5");
        SeeLiveActivity room = enter();
        View bubble = room.findViewById(R.id.cl_signin_img_layout);
        TestBackend.waitFor(() -> bubble.getVisibility() == View.VISIBLE);
        tick(61);
        click(room, R.id.cl_signin_img_layout);
        TestBackend.waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        assertEquals("本次奖励5积分", text(latestPopup().getContentView(), R.id.Tv_integral));
        assertEquals("25", state.user("2").get("int_value").getAsString());

        // the dialog closed, the countdown runs again; the room's clock says a minute, the
        // server's does not
        latestPopup().getContentView().findViewById(R.id.iv_close).performClick();
        tick(61);
        Thread.sleep(1100);
        click(room, R.id.cl_signin_img_layout);
        TestBackend.waitFor(() -> String.valueOf(toast()).endsWith("签到失败！"));
        assertEquals("25", state.user("2").get("int_value").getAsString());
        assertEquals(1, state.find("live_signs", "user_id", "2").size());
    }

    /** W12: share -> LiveSharePop -> WeChat: the share is announced to the room; no WeChat here */
    @Test
    public void w12ShareTheRoom() {
        SeeLiveActivity room = enter();
        click(room, R.id.live_main_add_share);
        PopupWindow functions = latestPopup();
        functions.getContentView().findViewById(R.id.share_wx).performClick();
        TestBackend.waitFor(() -> latestPopup() != functions);
        latestPopup().getContentView().findViewById(R.id.share_wx).performClick();
        TestBackend.waitFor(() -> "您还没有安装微信，无法分享".equals(toast()));
        TestBackend.waitFor(() -> state.find("live_shares", "live_key", "live-key-1").size() == 1);
        assertEquals("2", state.first("live_shares", "live_key", "live-key-1").get("user_id").getAsString());
    }

    /** W13: report the room (type 2, source = the live id) for the second reason */
    @Test
    public void w13ReportTheRoom() {
        SeeLiveActivity room = enter();
        click(room, R.id.live_main_add_share);
        PopupWindow functions = latestPopup();
        functions.getContentView().findViewById(R.id.share_jubao).performClick();
        TestBackend.waitFor(() -> latestPopup() != functions);
        View choose = latestPopup().getContentView();
        assertEquals("请选择举报内容", text(choose, R.id.choose_list_title));
        ((WheelView) choose.findViewById(R.id.choose_list_wheel)).setCurrentItem(1);
        choose.findViewById(R.id.choose_list_ok).performClick();
        TestBackend.waitFor(() -> "举报成功!".equals(toast()));
        JsonObject report = state.first("tipoffs", "source_id", "1");
        assertEquals("2", report.get("type").getAsString());
        assertEquals("2", report.get("tipoff_type").getAsString());
    }

    /** W14: an assistant opens the full audience list, a viewer's card, then his home page */
    @Test
    public void w14AudienceListToAViewersHomePage() {
        SeeLiveActivity room = enterAsAssistantWithViewer3();
        View card = openCardOf(room, "3");
        card.findViewById(R.id.userinfo_zhuye).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("user_id"));
    }

    /** W15: the assistant mutes viewer 3 (his card then says so), then kicks him out */
    @Test
    public void w15AssistantMutesAndKicks() {
        SeeLiveActivity room = enterAsAssistantWithViewer3();
        View card = openCardOf(room, "3");
        TestBackend.waitFor(() -> "禁言".equals(text(card, R.id.userinfo_jinyan)));
        card.findViewById(R.id.userinfo_jinyan).performClick();
        TestBackend.waitFor(() -> "禁言成功".equals(toast()));
        assertEquals("3", state.first("live_silences", "live_key", "live-key-1").get("user_id").getAsString());
        latestPopup().dismiss();
        View again = openCardOf(room, "3");
        TestBackend.waitFor(() -> "取消禁言".equals(text(again, R.id.userinfo_jinyan)));

        again.findViewById(R.id.userinfo_tichu).performClick();
        TestBackend.waitFor(() -> "已将该用户踢出直播间".equals(toast()));
        assertEquals(1, state.find("live_audience", "live_key", "live-key-1").size());
        assertEquals("3", state.first("live_kicks", "live_key", "live-key-1").get("user_id").getAsString());
    }

    /** W15, the viewer's side (a muted viewer's refusal is W2's): kicked, his room tells him and closes */
    @Test
    public void w15KickedViewerLeaves() throws Exception {
        SeeLiveActivity room = enter();
        asAnchor1("app-api/grant/kickRoom", "liveKey=live-key-1&kickUserId=2");
        TestBackend.waitFor(() -> "您被踢出直播间！".equals(toast()));
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            return room.isFinishing();
        });
    }

    /** issue 16 in the room: the bag lists anchor 1's goods, buy shows the specs, the image the product */
    @Test
    public void roomProductPanelOpensAProduct() {
        for (JsonObject goods : state.rows("goods")) {
            goods.addProperty("zhuboUserId", "1");
        }
        SeeLiveActivity room = enter();
        click(room, R.id.shop_package);
        TestBackend.waitFor(() -> room.findViewById(R.id.goods_list).getVisibility() == View.VISIBLE);
        assertEquals("共2件商品", text(room, R.id.sumgoods));
        ListView list = room.findViewById(R.id.anchor_live_shop_list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("大连海参礼盒", text(row, R.id.goods_title));

        row.findViewById(R.id.go_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.order_choose).getVisibility());
        TestBackend.waitFor(() -> "5".equals(text(room, R.id.stock_sum)));
        assertEquals("100.00", text(room, R.id.goods_price));

        row.findViewById(R.id.goods_img).performClick();
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra("productId", 0));
        assertTrue(next.getStringExtra("url").endsWith("&unitId=5011"));
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("false", next.getStringExtra("hasOrdered"));
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, next);
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) detail.findViewById(R.id.web_goods_detail)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnBuy).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** user 2 is anchor 1's assistant; user 3 watches the room too */
    private SeeLiveActivity enterAsAssistantWithViewer3() {
        JsonObject assistant = new JsonObject();
        assistant.addProperty("zhubo_id", "1");
        assistant.addProperty("user_id", "2");
        state.table("live_assistants").add(assistant);
        JsonObject viewer = new JsonObject();
        viewer.addProperty("live_id", "1");
        viewer.addProperty("live_key", "live-key-1");
        viewer.addProperty("user_id", "3");
        state.table("live_audience").add(viewer);
        return enter();
    }

    /** the audience count opens the full list (live/userList); a row opens the viewer's card */
    private View openCardOf(SeeLiveActivity room, String userId) {
        TestBackend.waitFor(() -> {
            room.findViewById(R.id.live_main_guanzhong_count).performClick();
            return room.findViewById(R.id.zx_list).getVisibility() == View.VISIBLE;
        });
        ListView list = room.findViewById(R.id.zx_list_view);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 2);
        PopupWindow before = latestPopup();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.nickname_tv).equals(state.user(userId).get("nickname").getAsString())) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestPopup() != before);
        return latestPopup().getContentView();
    }

    /** what anchor 1 does from his own screen, sent as he would */
    private void asAnchor1(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "/vn4.1/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("token=token-anchor-1&" + form).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    private static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SeeLiveActivity enter() {
        Activity host = open(Host.class, new Intent());
        TestBackend.waitFor(() -> visibleList(host, R.id.rcy_video) != null);
        RecyclerView list = visibleList(host, R.id.rcy_video);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tap(list, 1);
        TestBackend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SeeLiveActivity.class.getName(), intent.getComponent().getClassName());
        SeeLiveActivity room = open(SeeLiveActivity.class, intent);
        assertTrue(!room.isFinishing());
        return room;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static RecyclerView visibleList(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view.getId() == id && view.isShown()) {
                return (RecyclerView) view;
            }
        }
        return null;
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static PopupWindow latestPopup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** the clock moves on (the room polls on its own thread every 5 s, the first time after 1 s) */
    private static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** the text of the app's toast (a custom view holding toast_tv) */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.toast_tv);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
