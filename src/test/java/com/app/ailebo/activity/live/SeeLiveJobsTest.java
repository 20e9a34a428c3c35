package com.app.ailebo.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.dortania.netdata.http.ServiceManager;
import com.google.gson.JsonObject;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Watching anchor 1's room (live-key-1, chat room room-1) as the seeded viewer, user 2
 * (100 coins, 20 points). The room is entered from the home live list, as LiveMainFragment opens it.
 * Also the product panel in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeLiveJobsTest {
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

    /** The tap on the open room in the home list opens it; audience, player and chat follow */
    @Test
    public void watchARoom() {
        SeeLiveActivity room = enter();
        assertEquals(1, state.find("live_audience", "live_key", "live-key-1").size());
        TextView count = room.findViewById(R.id.live_main_guanzhong_count);
        tick(2);
        TestBackend.waitFor(() -> "1".equals(count.getText().toString()));
        PLVideoTextureView player = room.findViewById(R.id.PLVideoTextureView);
        assertEquals("http://127.0.0.1/live/live-key-1.m3u8", ReflectionHelpers.getField(player, "mPath"));
        tick(1);
        assertTrue(player.isPlaying());
    }

    /** A tap on the heart is a like of the live; the room's count shows it on the next poll */
    @Test
    public void likeTheLive() {
        SeeLiveActivity room = enter();
        click(room, R.id.live_main_zan);
        TestBackend.waitFor(() -> state.find("praises", "object_id", "live-key-1").size() == 1);
        assertEquals("2", state.find("praises", "object_id", "live-key-1").get(0).get("type").getAsString());
        TextView count = room.findViewById(R.id.live_main_user_praise_cnt);
        tick(6);
        TestBackend.waitFor(() -> "1 本场点赞".equals(count.getText().toString()));
    }

    /** The viewer follows anchor 1 (seed); unfollow, then follow again */
    @Test
    public void unfollowAndFollowTheAnchor() {
        SeeLiveActivity room = enter();
        click(room, R.id.live_main_user_guanzhus);
        TestBackend.waitFor(() -> "取消关注成功".equals(toast()));
        assertEquals(0, state.find("follows", "follower_id", "2").size());
        click(room, R.id.live_main_user_guanzhu);
        TestBackend.waitFor(() -> "关注成功".equals(toast()));
        assertEquals("1", state.find("follows", "follower_id", "2").get(0).get("followee_id").getAsString());
    }

    /** The anchor ends the live; the viewer's next poll leaves the room and closes it */
    @Test
    public void liveEndedClosesTheScreen() {
        SeeLiveActivity room = enter();
        state.first("lives", "live_key", "live-key-1").addProperty("status", "2");
        tick(2);
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            return room.isFinishing();
        });
        assertEquals(0, state.find("live_audience", "live_key", "live-key-1").size());
    }

    /**
     * As the anchor's assistant, the viewer adds a quick reply and removes it again; a tap on a
     * seeded chip and a typed line go into the room's chat
     */
    @Test
    public void chatAndQuickReplies() {
        state.table("live_assistants").add(row("zhubo_id", "1", "user_id", "2"));
        SeeLiveActivity room = enter();
        ViewGroup chips = room.findViewById(R.id.Li_Quickreply);
        TestBackend.waitFor(() -> chips.getChildCount() == 2);
        click(room, R.id.live_main_add_share);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_pyq).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.base_dialog_edit)).setText("加油");
        add.findViewById(R.id.base_dialog_right).performClick();
        // the add reloads the chips twice (its reply and the room's command): both in before the removal
        TestBackend.waitFor(() -> chips.getChildCount() == 3 && texts(chips).contains("加油") && retrofitIdle());
        chips.getChildAt(2).findViewById(R.id.Im_close).performClick();
        TestBackend.waitFor(() -> chips.getChildCount() == 2 && !texts(chips).contains("加油"));
        assertEquals(2, state.rows("msg_templates").size());

        RecyclerView list = room.findViewById(R.id.listview);
        chips.getChildAt(1).findViewById(R.id.back).performClick();
        // the line the server sends for the chip shows in my own chat too
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2
                && texts(list).stream().anyMatch(text -> text.endsWith(":666")));
        ((EditText) room.findViewById(R.id.edit_text)).setText("晚上好");
        click(room, R.id.btn_send);
        // the room's notice, then the two chat lines ("666", "晚上好"), the last one in sight
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3
                && texts(list).stream().anyMatch(text -> text.endsWith(":晚上好")));
    }

    /** A viewer muted in this room is refused when sending a chat line */
    @Test
    public void mutedViewerCannotChat() {
        state.table("live_silences").add(row("live_key", "live-key-1", "user_id", "2"));
        SeeLiveActivity room = enter();
        ViewGroup chips = room.findViewById(R.id.Li_Quickreply);
        TestBackend.waitFor(() -> chips.getChildCount() == 2); // the chat input is set up with them
        ((EditText) room.findViewById(R.id.edit_text)).setText("主播好");
        click(room, R.id.btn_send);
        TestBackend.waitFor(() -> toasted("您已被禁言"));
        assertEquals(1, ((RecyclerView) room.findViewById(R.id.listview)).getAdapter().getItemCount());
    }

    /**
     * A rose (10) from the gift panel; the balance falls from 100 to 90. A second rose waits behind
     * the first one's animation, and the viewer leaves: the queue goes with the room.
     */
    @Test
    public void sendAGift() {
        state.first("gift_templates", "id", "2").addProperty("img", server.getBaseUrl() + "/files/rose.png");
        SeeLiveActivity room = enter();
        RecyclerView gifts = openGifts(room);
        pick(gifts, R.id.present_name_val, "玫瑰");
        click(room, R.id.present_give_btn);
        TextView balance = room.findViewById(R.id.user_coin_cnt_val);
        TestBackend.waitFor(() -> "90.00乐豆".equals(balance.getText().toString()));
        assertEquals("2", state.first("gift_records", "user_id", "2").get("gift_id").getAsString());
        assertEquals("90", state.first("wallets", "user_id", "2").get("totalCoin").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800)); // past the repeat-tap guard
        TestBackend.waitFor(() -> ReflectionHelpers.<Boolean>getField(room, "sendPresentFlag"));
        click(room, R.id.present_give_btn);
        TestBackend.waitFor(() -> "80.00乐豆".equals(balance.getText().toString()));
        opened.get(opened.size() - 1).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
    }

    /** A sports car (200) is above the balance: only the recharge prompt, nothing is sent */
    @Test
    public void giftAboveTheBalanceIsRefused() {
        SeeLiveActivity room = enter();
        RecyclerView gifts = openGifts(room);
        pick(gifts, R.id.present_name_val, "跑车");
        click(room, R.id.present_give_btn);
        assertTrue(room.findViewById(R.id.to_charge_pop_layout).isShown());
        assertEquals(0, state.rows("gift_records").size());
        assertEquals("100", state.first("wallets", "user_id", "2").get("totalCoin").getAsString());
    }

    /** 60 coins for 6 yuan: the order is made, WeChat pay is absent, so it stays unpaid */
    @Test
    public void rechargeStaysUnpaidWithoutWeChat() {
        SeeLiveActivity room = enter();
        openGifts(room);
        click(room, R.id.present_to_coin_template);
        RecyclerView amounts = room.findViewById(R.id.coin_template_view);
        TestBackend.waitFor(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 3);
        pick(amounts, R.id.coin_cnt_val, "60");
        assertEquals("6元", ((TextView) room.findViewById(R.id.coin_confirm_rmb_val)).getText().toString());
        click(room, R.id.coin_confirm_button);
        TestBackend.waitFor(() -> toasted("支付失败"));
        JsonObject order = state.first("coin_orders", "user_id", "2");
        assertEquals("0", order.get("payState").getAsString());
        assertEquals("WXPAY", order.get("payType").getAsString());
        assertEquals("100", state.first("wallets", "user_id", "2").get("totalCoin").getAsString());
    }

    /** 250 points at 100 a coin: 2 coins for 200 points */
    @Test
    public void exchangePointsForCoins() {
        state.user("2").addProperty("int_value", "250");
        SeeLiveActivity room = enter();
        openPointsExchange(room);
        EditText input = room.findViewById(R.id.edit_content);
        TestBackend.waitFor(() -> "最多可兑换2乐豆".equals(String.valueOf(input.getHint())));
        input.setText("2");
        click(room, R.id.btn_ok);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("使用我的积分：200积分"));
        dialog.findViewById(R.id.base_dialog_right).performClick();
        TestBackend.waitFor(() -> toasted("兑换成功"));
        assertEquals("50", state.user("2").get("int_value").getAsString());
        TextView balance = room.findViewById(R.id.user_coin_cnt_val);
        TestBackend.waitFor(() -> "102乐豆".equals(balance.getText().toString()));
    }

    /** 20 points are less than one coin's worth: refused before anything is sent */
    @Test
    public void tooFewPointsAreRefused() {
        SeeLiveActivity room = enter();
        openPointsExchange(room);
        EditText input = room.findViewById(R.id.edit_content);
        TestBackend.waitFor(() -> "最多可兑换0乐豆".equals(String.valueOf(input.getHint())));
        input.setText("1");
        click(room, R.id.btn_ok);
        assertTrue(toasted("您最多可兑换0个乐豆"));
        assertEquals("20", state.user("2").get("int_value").getAsString());
        assertEquals("100", state.first("wallets", "user_id", "2").get("totalCoin").getAsString());
    }

    /** The red packet gift, then the second template (10 packets, 50 coins) is what is sent */
    @Test
    public void sendATemplateRedPacket() {
        SeeLiveActivity room = enter();
        RecyclerView gifts = openGifts(room);
        pick(gifts, R.id.present_name_val, "红包");
        click(room, R.id.present_give_btn);
        TextView second = room.findViewById(R.id.redpacket_item02_coin_cnt);
        TestBackend.waitFor(() -> "50".equals(second.getText().toString()));
        click(room, R.id.redpacket_item02_layout);
        click(room, R.id.repacket_template_send_btn);
        TextView badge = room.findViewById(R.id.btn_send_packet);
        TestBackend.waitFor(() -> "1".equals(badge.getText().toString()));
        JsonObject packet = state.first("red_packets", "user_id", "2");
        assertEquals("10", packet.get("totalConsumeCnt").getAsString());
        assertEquals("50.00", packet.get("totalCoin").getAsString());
        assertEquals("50", state.first("wallets", "user_id", "2").get("totalCoin").getAsString());
    }

    /**
     * The anchor sends 2 packets of 10 coins, to be grabbed more than once ("抢多个"); the
     * viewer's first grab takes a share, the second is refused, and the luck list shows the share
     */
    @Test
    public void grabARedPacketOnlyOnce() {
        SeeLiveActivity room = enter();
        asAnchor("reward-api/redPacket/give", "chatroomId", "room-1", "readyMinutes", "0", "multipleFlag", "1",
                "consumeCnt", "2", "coinCnt", "10");
        TestBackend.waitFor(() -> room.findViewById(R.id.red_packet_img_layout).isShown());
        click(room, R.id.red_packet_img_layout);
        View grab = room.findViewById(R.id.redpacket_progress_icon);
        TestBackend.waitFor(grab::isShown);
        grab.performClick();
        TestBackend.waitFor(() -> state.rows("red_packet_takes").size() == 1);
        String share = state.rows("red_packet_takes").get(0).get("coinCnt").getAsString();
        TestBackend.waitFor(() -> toasted("已抢到" + share + "乐豆"));
        grab.performClick();
        TestBackend.waitFor(() -> room.findViewById(R.id.redpacket_take_yes_layout).isShown());
        assertEquals(1, state.rows("red_packet_takes").size());
        assertEquals(0, new BigDecimal(100).add(new BigDecimal(share))
                .compareTo(new BigDecimal(state.first("wallets", "user_id", "2").get("totalCoin").getAsString())));
        click(room, R.id.redpacket_take_yes_shouqi);
        View luck = room.findViewById(R.id.redpacket_take_list_layout);
        TestBackend.waitFor(() -> luck.isShown() && texts(luck).contains("观众小王") && texts(luck).contains(share));
    }

    /** The viewer (not yet a member) joins anchor 1's club for its 10 coins */
    @Test
    public void joinTheFanClub() {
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

    /** A sign-in every minute for 5 points; a second one within the minute is refused */
    @Test
    public void checkInOncePerInterval() throws InterruptedException {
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

    /** Share -> LiveSharePop -> WeChat: the share is announced to the room; no WeChat here */
    @Test
    public void shareTheRoom() {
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

    /** Report the room (type 2, source = the live id) for the second reason */
    @Test
    public void reportTheRoom() {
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

    /** An assistant opens the full audience list, a viewer's card, then his home page */
    @Test
    public void audienceListToAViewersHomePage() {
        SeeLiveActivity room = enterAsAssistantWithViewer3();
        View card = openCardOf(room, "3");
        card.findViewById(R.id.userinfo_zhuye).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("user_id"));
    }

    /** The assistant mutes viewer 3 (his card then says so), then kicks him out */
    @Test
    public void assistantMutesAndKicks() {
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

    /** The kicked viewer's side: his room tells him and closes */
    @Test
    public void kickedViewerLeaves() throws Exception {
        SeeLiveActivity room = enter();
        asAnchor("app-api/grant/kickRoom", "liveKey", "live-key-1", "kickUserId", "2");
        TestBackend.waitFor(() -> "您被踢出直播间！".equals(toast()));
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            return room.isFinishing();
        });
    }

    /** Shopping in the room: the bag lists anchor 1's goods, buy shows the specs, the image the product, which a chat line leaves open */
    @Test
    public void roomProductPanelOpensAProduct() {
        SeeLiveActivity room = enter();
        ListView list = openBag(room);
        assertEquals("共2件商品", text(room, R.id.sumgoods));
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

        // another viewer's chat line while the product is on top: the room lists it, the product screen stays
        HostJobsTest.chat("3", "观众小张", "1");
        RecyclerView chat = room.findViewById(R.id.listview);
        TestBackend.waitFor(() -> chat.getAdapter().getItemCount() == 2); // the room's notice, then the line
        assertTrue(!detail.isFinishing());
    }

    /** From the room: the bag's order sheet, then a new address on the order screen is where an express order goes */
    @Test
    public void roomOrderGoesToANewAddress() {
        SeeLiveActivity room = enter();
        ListView list = openBag(room);
        list.getAdapter().getView(0, null, list).findViewById(R.id.go_buy).performClick();
        TestBackend.waitFor(() -> "5".equals(text(room, R.id.stock_sum)));
        click(room, R.id.sub_goods);
        LiveOrderActivity order = ShopJobsTest.follow(room, LiveOrderActivity.class);
        click(order, R.id.creat_address);
        CreatAddressActivity create = ShopJobsTest.follow(order, CreatAddressActivity.class);
        ((EditText) create.findViewById(R.id.username)).setText("王小明");
        ((EditText) create.findViewById(R.id.mobile)).setText("13812345678");
        ((EditText) create.findViewById(R.id.detail_address)).setText("中山路88号");
        click(create, R.id.add_address);
        TestBackend.waitFor(create::isFinishing);
        ShopJobsTest.answer(order, create);
        assertEquals("王小明", text(order, R.id.username));
        click(order, R.id.order_express);
        ShopJobsTest.pickStore(order);
        click(order, R.id.sure_pay);
        TestBackend.waitFor(() -> state.rows("shop_orders").size() == 1);
        assertEquals(state.first("customer_addresses", "receiveName", "王小明").get("addressId").getAsString(),
                state.rows("shop_orders").get(0).get("addressId").getAsString());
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

    /** anchor 1's goods in the room's bag, opened by its button; the list is loaded */
    private ListView openBag(SeeLiveActivity room) {
        // the room's own first goods list is in (sussou 2), so it can't answer after the bag's
        TestBackend.waitFor(() -> ReflectionHelpers.<Integer>getField(room, "sussou") == 2);
        for (JsonObject goods : state.rows("goods")) {
            goods.addProperty("zhuboUserId", "1");
        }
        click(room, R.id.shop_package);
        ListView list = room.findViewById(R.id.anchor_live_shop_list_view);
        TestBackend.waitFor(() -> room.findViewById(R.id.goods_list).getVisibility() == View.VISIBLE && list.getAdapter() != null);
        return list;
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

    private static PopupWindow latestPopup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }


    private static RecyclerView openGifts(SeeLiveActivity room) {
        click(room, R.id.gift_btn);
        RecyclerView gifts = room.findViewById(R.id.present_view);
        TextView balance = room.findViewById(R.id.user_coin_cnt_val);
        // the seeded gifts and the red packet the panel adds
        TestBackend.waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 4
                && "100乐豆".equals(balance.getText().toString()));
        return gifts;
    }

    /** gift panel -> recharge panel -> "积分兑换乐豆" */
    private static void openPointsExchange(SeeLiveActivity room) {
        openGifts(room);
        click(room, R.id.present_to_coin_template);
        click(room, R.id.tv_coin_input);
    }

    /** taps the cell of the list whose text view textId shows text */
    private static void pick(RecyclerView list, int textId, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            if (text.equals(((TextView) cell.findViewById(textId)).getText().toString())) {
                cell.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no cell " + text + " in " + texts(list));
    }

    /** the texts of the shown text views under a view */
    private static List<String> texts(View view) {
        List<View> found = new ArrayList<>();
        collect(view, found);
        List<String> texts = new ArrayList<>();
        for (View each : found) {
            if (each instanceof TextView && each.isShown()) {
                texts.add(((TextView) each).getText().toString());
            }
        }
        return texts;
    }

    /** a toast with this text was shown (the app's custom toast or a plain one) */
    static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView view = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_tv);
            if (view != null && text.contentEquals(view.getText())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** no call of the app's Retrofit services is still waiting for its answer */
    private static boolean retrofitIdle() {
        OkHttpClient client = ReflectionHelpers.getStaticField(ServiceManager.class, "CLIENT");
        return client.dispatcher().runningCallsCount() == 0;
    }

    private static JsonObject row(String... fields) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        return row;
    }

    /** a call as anchor 1 (user 1) from his own screen, expected to succeed */
    private void asAnchor(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder().add("token", "token-anchor-1");
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try {
            String body = new OkHttpClient().newCall(new Request.Builder()
                    .url(server.getBaseUrl() + "/vn4.1/" + path).post(form.build()).build()).execute().body().string();
            assertTrue(body, body.contains("\"code\":\"1\""));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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
        // the room's answer (assistant rights, fan state) is in before a user taps its tools
        TestBackend.waitFor(() -> ReflectionHelpers.getField(room, "assistantFlag") != null);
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

    /** the clock moves on (the room polls on its own thread every 5 s, the first time after 1 s) */
    static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the text of the app's toast (a custom view holding toast_tv) */
    static String toast() {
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
