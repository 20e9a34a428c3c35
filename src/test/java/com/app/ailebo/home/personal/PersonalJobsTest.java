/*
 * Drives the personal-centre screens under Robolectric against a backend that setUp starts and
 * tearDown stops for each test, logged in by the viewer's token (user 2). A test builds a screen
 * and acts on it through the click and type helpers. It then asserts at once on checks the screen
 * makes itself, or polls TestBackend.waitFor until an asynchronous reply lands. Finally it
 * inspects the backend's State rows or the shared me row. Rows are seeded or altered before a
 * screen is built, so its first load sees them. Screens reached from the personal tab are opened
 * through fromMyPage, which hosts PersonalFragment in Host and returns the intent it starts.
 */
package com.app.ailebo.home.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.H5CoinActivity;
import com.app.ailebo.activity.video.VideoPlayerActivity;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.webview.MyJavascriptInterface;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.index.view.dialog.SignInDialog;
import com.app.ailebo.home.index.view.dialog.SignInSuccessDialog;
import com.app.ailebo.home.personal.view.activity.ApplyForActivity;
import com.app.ailebo.home.personal.view.dialog.RealNameScheduleDialog;
import com.app.ailebo.home.personal.view.activity.BindWxActivity;
import com.app.ailebo.home.personal.view.activity.CollectionListActivity;
import com.app.ailebo.home.personal.view.activity.JiFenRenWuActivity;
import com.app.ailebo.home.personal.view.fragment.PersonalFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.app.ailebo.home.personal.view.activity.EditActivity;
import com.app.ailebo.home.personal.view.activity.EditContentActivity;
import com.app.ailebo.home.personal.view.activity.FanKuiActivity;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.home.personal.view.activity.IntegralExperienceLstActivity;
import com.app.ailebo.home.personal.view.activity.JiFenTiXianActivity;
import com.app.ailebo.home.personal.view.activity.LiveListActivity;
import com.app.ailebo.home.personal.view.activity.MyJiFenActivity;
import com.app.ailebo.home.personal.view.activity.MyLevelActivity;
import com.app.ailebo.home.personal.view.activity.ShareFriendAcitivty;
import com.app.ailebo.home.personal.view.activity.TiXianActivity;
import com.app.ailebo.home.personal.view.activity.TongXunLuActivity;
import com.app.ailebo.home.personal.view.activity.ZhuXiaoActivity;
import com.app.ailebo.home.personal.view.activity.ZhuXiaoXieYiActivity;
import com.app.ailebo.home.personal.view.activity.PointsCoinActivity;
import com.app.ailebo.home.personal.view.activity.RealNameActivity;
import com.app.ailebo.home.personal.view.activity.RealNameSuccessActivity;
import com.app.ailebo.home.personal.view.activity.YaoQingMaActivity;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.server.State;
import com.app.ailebo.testing.TestBackend;
import com.dortania.netdata.responsedata.model.LevelList;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal centre's jobs, logged in as the seeded viewer (user 2). */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    private BackendServer server;
    /**
     * These are the backend's tables. Tests add rows before a screen loads and read rows back to
     * check what a request stored.
     */
    private State state;
    /**
     * This is the viewer's user row. Tests change it before a screen loads (int_value 250, for
     * example) and the screen then shows that value, so it is the row the backend answers from.
     * Assertions on it read what requests wrote.
     */
    private JsonObject me;

    @Before
    public void setUp() {
        server = TestBackend.start();
        state = server.getState();
        me = state.user("2");
        // Only the token is set here. Tests that host PersonalFragment also set the login flag,
        // and tests acting as the anchor switch to token-anchor-1.
        SaveCache.setToken("token-viewer-2");
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper while the backend is up, before it is
        // stopped.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.stop(server);
    }

    /** the text of the app's toast (a custom view holding toast_tv) */
    static String toast() {
        // Returns null when no toast was shown. Callers compare with equals on the expected text,
        // so null just fails to match.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The app's toasts carry a custom view. Its toast_tv holds the text, and the plain toast
        // text would not.
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.toast_tv);
            if (text != null) {
                return text.getText().toString();
            }
        }
        // Plain toasts, or custom views without toast_tv, fall back to Robolectric's recorded
        // text.
        return ShadowToast.getTextOfLatestToast();
    }

    /** a click, the looper run after it (ButterKnife lets the next click through only then) */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idling, work posted by the click, including any toast, would not have run when
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText replaces the field's content, so a later call on the same field overwrites the
     * earlier text.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Feedback is stored; empty text is refused by the screen */
    @Test
    public void feedback() {
        FanKuiActivity screen = Robolectric.buildActivity(FanKuiActivity.class).setup().get();
        // An empty field is refused by the screen itself, so the toast is asserted right after the
        // click with no waiting.
        click(screen, R.id.submit);
        assertEquals("请输入反馈内容", toast());

        type(screen, R.id.content, "希望增加夜间模式");
        click(screen, R.id.submit);
        // The screen finishes only once the server accepts the text. The stored row is then the
        // first in advices.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("反馈成功", toast());
        assertEquals("希望增加夜间模式", state.rows("advices").get(0).get("content").getAsString());
    }

    /** A submit that can't reach the server closes the loading dialog and says so */
    @Test
    public void feedbackOffline() {
        FanKuiActivity screen = Robolectric.buildActivity(FanKuiActivity.class).setup().get();
        type(screen, R.id.content, "希望增加夜间模式");
        // The server stops after the screen has loaded, so only the submit request fails.
        server.stop();
        // performClick is used instead of click so the looper does not run, and the loading dialog
        // is still up for the next check.
        screen.findViewById(R.id.submit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing()); // "提交中", before the looper delivers the failure
        TestBackend.waitFor(() -> !loading.isShowing());
        assertEquals("网络连接失败,请检查网络", toast());
        // A failed submit keeps the screen open, unlike the success path in feedback.
        assertFalse(screen.isFinishing());
    }

    /** An unknown code is refused, the anchor's code gives both of them points, once */
    @Test
    public void inviteCode() {
        YaoQingMaActivity screen = Robolectric.buildActivity(YaoQingMaActivity.class).setup().get();
        // The empty field is refused by the screen, so the toast is immediate.
        click(screen, R.id.lingqu_btn);
        assertEquals("请输入邀请码", toast());

        type(screen, R.id.yaoqingma_edit, "999999");
        click(screen, R.id.lingqu_btn);
        // The unknown-code refusal comes back from the backend, so the toast is polled.
        TestBackend.waitFor(() -> "邀请码不存在".equals(toast()));

        // 100001 is the anchor's code, as the share page confirms at the end of this test.
        type(screen, R.id.yaoqingma_edit, "100001");
        click(screen, R.id.lingqu_btn);
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("领取成功", toast());
        // After the claim the viewer's balance reads 70 and the anchor's 370.
        assertEquals("70", me.get("int_value").getAsString());
        assertEquals("370", state.user("1").get("int_value").getAsString());

        // A fresh screen with the same code shows that the backend, not screen state, refuses a
        // second claim.
        YaoQingMaActivity again = Robolectric.buildActivity(YaoQingMaActivity.class).setup().get();
        type(again, R.id.yaoqingma_edit, "100001");
        click(again, R.id.lingqu_btn);
        TestBackend.waitFor(() -> "您已填写过邀请码".equals(toast()));

        // Switching the token makes the share page load as the anchor, whose invite count now
        // counts this viewer.
        SaveCache.setToken("token-anchor-1");
        ShareFriendAcitivty share = Robolectric.buildActivity(ShareFriendAcitivty.class).setup().get();
        TextView count = share.findViewById(R.id.tv_invite_num);
        TestBackend.waitFor(() -> "已邀请：1人".equals(count.getText().toString()));
        assertEquals("我的邀请码：100001", ((TextView) share.findViewById(R.id.tv_invite_code)).getText().toString());
    }

    /** Name and ID (digits and X) verified, then the success page; a short ID is refused */
    @Test
    public void realName() {
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        type(screen, R.id.edit_name, "王小明");
        // A ten-digit ID is refused by the backend, and is_real_name stays 0.
        type(screen, R.id.edit_id, "1101051949");
        click(screen, R.id.btn_bottom);
        TestBackend.waitFor(() -> "请输入正确的姓名和身份证号".equals(toast()));
        assertEquals("0", me.get("is_real_name").getAsString());

        type(screen, R.id.edit_name, "王小明");
        // An eighteen-character ID ending in X passes.
        type(screen, R.id.edit_id, "11010519491231002X");
        click(screen, R.id.btn_bottom);
        // peekNextStartedActivity does not consume the intent, so polling with it leaves
        // getNextStartedActivity below something to return.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RealNameSuccessActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", me.get("is_real_name").getAsString());
        // Success also stores the verified flag in the local SaveCache.
        assertEquals("1", SaveCache.getIsShiMing());
    }

    /** 100 points = 1 coin; the maximum is checked by the screen, the exchange by the stand-in */
    @Test
    public void exchangePointsForCoins() {
        // Worked numbers at 100 points per coin: 250 points allow at most 2 coins (250/100 rounded
        // down). The screen refuses 3, and 2 cost 200, leaving 50.
        me.addProperty("int_value", "250");
        PointsCoinActivity screen = Robolectric.buildActivity(PointsCoinActivity.class).setup().get();
        TextView points = screen.findViewById(R.id.tv_points);
        TestBackend.waitFor(() -> points.getText().toString().contains("250"));

        type(screen, R.id.edit_content, "3");
        click(screen, R.id.btn_ok);
        assertEquals("您最多可兑换2个乐豆", toast());

        type(screen, R.id.edit_content, "2");
        click(screen, R.id.btn_ok);
        // The exchange asks for confirmation first. base_dialog_right is clicked to go ahead, and
        // idling then lets the request go out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.base_dialog_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.waitFor(() -> "兑换成功".equals(toast()));
        assertEquals("50", me.get("int_value").getAsString());
        TestBackend.waitFor(() -> points.getText().toString().contains("50"));

        // the exchange is listed under 支出 on my points page
        MyJiFenActivity mine = Robolectric.buildActivity(MyJiFenActivity.class).setup().get();
        // Waiting for the balance makes sure the page's first load is done before the filter tab
        // is clicked.
        TestBackend.waitFor(() -> "50".equals(text(mine, R.id.ketixian_jifen_tv)));
        click(mine, R.id.zhichu_title);
        ListView spent = mine.findViewById(R.id.listview);
        // getView with no convertView builds a fresh row, so the title is read straight from the
        // adapter's data.
        TestBackend.waitFor(() -> spent.getAdapter().getCount() == 1 && "积分兑换乐豆".equals(
                ((TextView) spent.getAdapter().getView(0, null, spent).findViewById(R.id.tv_title)).getText().toString()));
    }

    /** A new nickname typed in EditContentActivity is saved and shown */
    @Test
    public void editNickname() {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        click(edit, R.id.rl_nick_name);
        // The intent EditActivity started is passed on, so EditContentActivity receives the extras
        // telling it what is being edited.
        Intent open = shadowOf(edit).getNextStartedActivity();
        EditContentActivity content = Robolectric.buildActivity(EditContentActivity.class, open).setup().get();
        // An empty value is refused by the screen before anything is sent.
        click(content, R.id.titlebar_tv_right);
        assertEquals("请填写内容", toast());
        type(content, R.id.edit_content, "新昵称");
        click(content, R.id.titlebar_tv_right);
        assertTrue(content.isFinishing());

        // The content screen's result is handed to EditActivity by hand, with the intent that
        // opened it. The save request follows from that result.
        shadowOf(edit).receiveResult(open, Activity.RESULT_OK, shadowOf(content).getResultIntent());
        TestBackend.waitFor(() -> "保存成功".equals(toast()));
        assertEquals("新昵称", me.get("nickname").getAsString());
        // The backend also updates info_completion, and after this edit the test expects 62%.
        assertEquals("62%", me.get("info_completion").getAsString());
        assertEquals("新昵称", ((TextView) edit.findViewById(R.id.tv_nick_name)).getText().toString());
    }

    /** My points page shows the balance, the cash it is worth and the ledger */
    @Test
    public void myPoints() {
        // Worked numbers: 420 points show as 4元, which is 100 points per yuan with the remainder
        // dropped (420/100 = 4).
        me.addProperty("int_value", "420");
        MyJiFenActivity screen = Robolectric.buildActivity(MyJiFenActivity.class).setup().get();
        TextView cash = screen.findViewById(R.id.ketixian_money_tv);
        TestBackend.waitFor(() -> "4元".equals(cash.getText().toString()));
        assertEquals("420", ((TextView) screen.findViewById(R.id.ketixian_jifen_tv)).getText().toString());
    }

    /**
     * Adds one ledger row for the viewer to integral_records. A row of kind 2 is listed under the
     * 支出 filter, as myPointsFilterKeptOnResume shows.
     */
    private void pointsRow(String title, String score, String kind) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", "2");
        row.addProperty("title", title);
        row.addProperty("score", score);
        row.addProperty("kind", kind);
        row.addProperty("record", "1");
        row.addProperty("create_time", "2024-03-01 10:00:00");
        state.table("integral_records").add(row);
    }

    /** The 支出 filter picked on my points page is kept when the page is paused and resumed */
    @Test
    public void myPointsFilterKeptOnResume() {
        pointsRow("邀请好友奖励", "+50", "1");
        pointsRow("积分兑换乐豆", "-100", "2");
        ActivityController<MyJiFenActivity> page = Robolectric.buildActivity(MyJiFenActivity.class).setup();
        MyJiFenActivity screen = page.get();
        ListView list = screen.findViewById(R.id.listview);
        // Unfiltered, the list holds both seeded rows.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 2);
        click(screen, R.id.zhichu_title);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);

        // Pausing and resuming reloads the ledger behind a loading dialog. After it closes, the
        // list must still hold only the one spending row.
        page.pause().resume();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> !loading.isShowing());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("积分兑换乐豆",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
    }

    /** The screen checks minimum, cap and balance; without WeChat bound it goes to binding,
     *  which reports that WeChat is missing; the stand-in refuses a withdrawal with no openid */
    @Test
    public void withdraw() {
        // Worked numbers: 500 points are ¥5 at 100 points per yuan. 0.5 falls under the 1-yuan
        // minimum, 300 goes over the per-withdrawal cap, and 6 goes over the 5 yuan available.
        me.addProperty("int_value", "500");
        JiFenTiXianActivity screen = Robolectric.buildActivity(JiFenTiXianActivity.class).setup().get();
        TextView cash = screen.findViewById(R.id.ketixian_money_tv);
        TestBackend.waitFor(() -> "¥5".equals(cash.getText().toString()));
        for (String[] refusal : new String[][]{{"0.5", "每次最少提现1元"}, {"300", "超过最高可提现金额"},
                {"6", "超过可提现金额"}}) {
            type(screen, R.id.money_edit, refusal[0]);
            click(screen, R.id.money_tixian_btn);
            assertEquals(refusal[1], toast());
        }
        // With no openid cached, an amount that passes the checks opens the binding screen instead
        // of withdrawing.
        type(screen, R.id.money_edit, "3");
        click(screen, R.id.money_tixian_btn);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BindWxActivity.class.getName(), next.getComponent().getClassName());
        BindWxActivity bind = Robolectric.buildActivity(BindWxActivity.class, next).setup().get();
        // Binding cannot complete here, because the app it relies on is not installed under
        // Robolectric.
        click(bind, R.id.bind_btn);
        assertEquals("您的微信尚未安装，无法支付。请安装后重试", toast());

        // The binding intent is re-aimed at TiXianActivity, so the withdrawal screen gets the same
        // extras.
        next.setClass(bind, TiXianActivity.class);
        TiXianActivity take = Robolectric.buildActivity(TiXianActivity.class, next).setup().get();
        click(take, R.id.tixian_btn);
        // Without an openid the backend refuses, and the balance stays at 500.
        TestBackend.waitFor(() -> "请先绑定微信".equals(toast()));
        assertEquals("500", me.get("int_value").getAsString());

        // With an openid cached the same button succeeds. 3 yuan costs 300 points, 500 − 300 =
        // 200, and one withdrawals row is stored.
        SaveCache.setOpenId("wx-open-2");
        click(take, R.id.tixian_btn);
        TestBackend.waitFor(take::isFinishing);
        assertEquals("提现成功", toast());
        assertEquals("200", me.get("int_value").getAsString());
        assertEquals(1, state.rows("withdrawals").size());
    }

    /** The points record lists what the ledger holds */
    @Test
    public void pointsRecord() {
        state.user("2").addProperty("int_value", "20");
        // Claiming the anchor's invite code writes the single ledger entry that the list below has
        // to show.
        YaoQingMaActivity invite = Robolectric.buildActivity(YaoQingMaActivity.class).setup().get();
        type(invite, R.id.yaoqingma_edit, "100001");
        click(invite, R.id.lingqu_btn);
        TestBackend.waitFor(invite::isFinishing);

        // The type extra integral makes this shared list screen load the points ledger.
        Intent intent = new Intent().putExtra("type", "integral");
        IntegralExperienceLstActivity screen = Robolectric.buildActivity(IntegralExperienceLstActivity.class, intent)
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /** The anchor's live record */
    @Test
    public void liveRecord() {
        // The anchor's token is used because the live record belongs to the anchor, and one entry
        // is expected.
        SaveCache.setToken("token-anchor-1");
        LiveListActivity screen = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /** the screen an entry of the personal tab opens (the tab hosted as HomeActivity does) */
    private static Intent fromMyPage(int entry) {
        SaveCache.setIsLogin(true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist for the click that
        // follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        click(host, entry);
        // The started intent is returned so the caller builds the target screen with the same
        // extras the tab put on it.
        return shadowOf(host).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Laying out on a tall 1080x4000 frame makes the RecyclerView bind view holders for the
        // first rows. Without layout, findViewHolderForAdapterPosition returns null. Each call
        // lays out again, so rows rebound after a data change are picked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** My level from user_rank (found from my experience), named from the level list HomeActivity loads */
    @Test
    public void myLevel() {
        // Level names come from the static MyApp.mLevelList, which HomeActivity fills. This test
        // fills it from level_rules itself.
        MyApp.mLevelList = new Gson().fromJson(state.table("level_rules"), new TypeToken<List<LevelList>>() {
        }.getType());
        // Worked numbers: 150 experience with 850 to go puts the next level at 1000, so the bar
        // shows 150/1000 = 15 percent.
        me.addProperty("exp_value", "150");
        MyLevelActivity screen = Robolectric.buildActivity(MyLevelActivity.class, fromMyPage(R.id.personal_level))
                .setup().get();
        TestBackend.waitFor(() -> "白银".equals(text(screen, R.id.chenghao_tv)));
        assertEquals("用户等级:Lv.2", text(screen, R.id.level_tv));
        assertEquals("目前积分:150，距离下一级还差850积分", text(screen, R.id.next_level_tv));
        assertEquals(15, ((ProgressBar) screen.findViewById(R.id.progressbar2)).getProgress());
        // 20 is the viewer's seeded point balance, untouched by this test.
        assertEquals("20", text(screen, R.id.ketixian_jifen_tv));
        assertEquals("8折", text(screen, R.id.tequan1_tv));
    }

    /**
     * Adds an uploaded address-book entry for the viewer to contacts.
     */
    private void contact(String phone, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", "2");
        row.addProperty("phone", phone);
        row.addProperty("name", name);
        state.table("contacts").add(row);
    }

    /** The users among my uploaded contacts (an unknown number is no friend); one followed from the list */
    @Test
    public void contactsFriends() {
        // Only 13800000003 matches a user. The second number belongs to no one and adds no friend
        // row.
        contact("13800000003", "阿强");
        contact("13900000009", "老张");
        TongXunLuActivity screen = Robolectric.buildActivity(TongXunLuActivity.class,
                fromMyPage(R.id.personal_tongxunlu)).setup().get();
        TestBackend.waitFor(() -> "已有2位好友加入爱乐播".equals(text(screen, R.id.title)));
        RecyclerView list = screen.findViewById(R.id.rcy_list);
        // Row 0 is expected to be followed already. Row 1 is the user matched by 13800000003,
        // shown under their user name rather than the contact name.
        TextView followed = row(list, 0).findViewById(R.id.btn_attention);
        assertEquals("已关注", followed.getText().toString());
        View other = row(list, 1);
        assertEquals("主播阿强", ((TextView) other.findViewById(R.id.tv_user_name)).getText().toString());
        other.findViewById(R.id.btn_attention).performClick();
        // Following writes a follows row for user 3. The button changes only after the reply, so
        // row() lays the list out again before each read.
        TestBackend.waitFor(() -> state.find("follows", "followee_id", "3").size() == 1);
        TestBackend.waitFor(() -> "已关注".equals(((TextView) row(list, 1).findViewById(R.id.btn_attention)).getText().toString()));
    }

    /** My favourites show the video I collected; a tap opens the player on them */
    @Test
    @SuppressWarnings("unchecked")
    public void favourites() {
        // Seeds one collection row linking the viewer to video 2.
        JsonObject collected = new JsonObject();
        collected.addProperty("user_id", "2");
        collected.addProperty("video_id", "2");
        state.table("collections").add(collected);
        CollectionListActivity screen = Robolectric.buildActivity(CollectionListActivity.class,
                fromMyPage(R.id.personal_collect)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives type 5 and the collected videos as the serializable list video_info.
        assertEquals("5", player.getStringExtra("type"));
        assertEquals("西湖边的傍晚",
                ((List<VideoRoomsModel>) player.getSerializableExtra("video_info")).get(0).getTitle_name());
    }

    /** The agreement opens; the next step does nothing in the code */
    @Test
    public void accountDeletion() {
        ZhuXiaoActivity screen = Robolectric.buildActivity(ZhuXiaoActivity.class).setup().get();
        click(screen, R.id.xieyi);
        assertEquals(ZhuXiaoXieYiActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The agreement screen is only built, to show that it sets up without an intent.
        Robolectric.buildActivity(ZhuXiaoXieYiActivity.class).setup();
        click(screen, R.id.check11);
        click(screen, R.id.next_btn);
        // After the checkbox and next, no screen is started and the viewer's row is still in
        // place.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(me, state.user("2"));
    }

    /** a plain screen holding the personal tab, as HomeActivity does */
    public static class Host extends RxAppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The app theme is set before super.onCreate so it is in effect when the activity and
            // the fragment's views are created.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /** My page shows the profile from e_userinfo and opens the edit screen with it */
    @Test
    public void myPage() {
        SaveCache.setIsLogin(true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        TextView name = host.findViewById(R.id.tv_name);
        TestBackend.waitFor(() -> "观众小王".equals(name.getText().toString()));
        assertEquals("爱乐号:100002", ((TextView) host.findViewById(R.id.tv_id)).getText().toString());
        // The follow count shows 1 from the seeded follows.
        assertEquals("1", ((TextView) host.findViewById(R.id.personal_head_guanzhu)).getText().toString());

        click(host, R.id.personal_edit);
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The loaded profile travels to EditActivity as the userInfo extra.
        assertTrue(edit.hasExtra("userInfo"));
    }

    /** A profile without info_completion still shows; the edit entry opens the edit screen */
    @Test
    public void myPageWithoutCompletion() {
        // Without info_completion in the row, the page must still load and show the plain edit
        // label.
        me.remove("info_completion");
        SaveCache.setIsLogin(true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        TestBackend.waitFor(() -> "观众小王".equals(text(host, R.id.tv_name)));
        assertEquals("编辑资料", text(host, R.id.bianji_ziliao));

        click(host, R.id.personal_edit);
        assertEquals(EditActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(host, R.id.gerenzhuye_lin); // the panel's own entries are live too
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Refused before the real name is verified, then the success dialog and home */
    @Test
    public void applyToStream() {
        ApplyForActivity screen = Robolectric.buildActivity(ApplyForActivity.class).setup().get();
        // Before verification the backend refuses the application.
        click(screen, R.id.btn_bottom);
        TestBackend.waitFor(() -> "请先实名认证".equals(toast()));

        // Marking the row as verified lets the same button go through on the next click.
        me.addProperty("is_real_name", "1");
        click(screen, R.id.btn_bottom);
        // Waits for the success dialog with its OK button. By then the backend has set live_flag.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        assertEquals("1", me.get("live_flag").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing OK stores the streamer flag in SaveCache and opens home.
        assertEquals("1", SaveCache.getIsZhuBo());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The H5 page's script asks to stream from the WebView's bridge thread: the real-name dialog shows */
    @Test
    public void h5PageAsksToStreamFromItsBridgeThread() throws Exception {
        // With the local real-name flag at 0, the apply request from the page opens the real-name
        // dialog instead.
        SaveCache.setIsShiMing("0");
        H5CoinActivity page = Robolectric.buildActivity(H5CoinActivity.class,
                new Intent().putExtra("url", "https://h5.example/vn4.1/h5/activity?id=1")).setup().get();
        // injectedObject is the name the page registers its bridge under on the WebView.
        MyJavascriptInterface bridge = (MyJavascriptInterface) shadowOf((WebView) page.findViewById(R.id.h5_coin_webview))
                .getJavascriptInterface("injectedObject");
        Throwable[] thrown = new Throwable[1];
        // The bridge is called from a non-main thread, as a WebView calls JavaScript interfaces.
        // Any exception there is caught by the handler and stored in thrown, and join waits for
        // it.
        Thread script = new Thread(() -> bridge.js2android("OpenApplyForActivity", ""));
        script.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        script.start();
        script.join();
        assertNull(thrown[0]);
        // The dialog is shown through work posted to the main looper, so it appears only once the
        // looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RealNameScheduleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A done task's reward is claimed once; the points shown grow */
    @Test
    public void claimTaskReward() {
        JiFenRenWuActivity screen = Robolectric.buildActivity(JiFenRenWuActivity.class).setup().get();
        ListView daily = screen.findViewById(R.id.listview2);
        // The adapter stays null until the task list arrives, hence the null check before
        // counting.
        TestBackend.waitFor(() -> daily.getAdapter() != null && daily.getAdapter().getCount() == 1);
        View row = daily.getAdapter().getView(0, null, daily);
        row.findViewById(R.id.btn_do).performClick();
        TestBackend.waitFor(() -> "领取成功".equals(toast()));
        TextView points = screen.findViewById(R.id.keyong_jifen_tv);
        TestBackend.waitFor(() -> "30".equals(points.getText().toString()));
        // complete_flag 2 marks task integral_id 23 as claimed.
        assertEquals("2", state.first("user_tasks", "integral_id", "23").get("complete_flag").getAsString());
        // The row is rebuilt from the refreshed adapter. A second click leaves the balance at 30,
        // so the reward is given once.
        row = daily.getAdapter().getView(0, null, daily);
        row.findViewById(R.id.btn_do).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30", me.get("int_value").getAsString());
    }

    /** the address Glide was asked to load into the view (its request's model) */
    static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its request as the view's tag. The private model field, read by reflection,
        // holds what was asked to load, and there is nothing to read when the view has no tag.
        Object request = view.getTag();
        if (request == null) {
            return null;
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** A picture from the album is uploaded with useredit 99's key and cert; back on My page it is the avatar */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview decodes the picture (ImageView.setImageURI)
    public void changeAvatar() throws Exception {
        // decoding a picture file closes its descriptor through Robolectric, which needs the JVM flag
        // --add-opens=java.base/java.io=ALL-UNNAMED (surefire argLine)
        SaveCache.setIsLogin(true);
        ActivityController<Host> page = Robolectric.buildActivity(Host.class).setup();
        Host host = page.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        TestBackend.waitFor(() -> "观众小王".equals(text(host, R.id.tv_name)));
        click(host, R.id.personal_edit);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        click(edit, R.id.iv_head);
        // Choosing the album option starts an ACTION_GET_CONTENT request for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_xiangce_btn).performClick();
        Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // An 8x8 PNG written to the cache directory is returned as the album's pick through a file
        // Uri.
        File picture = new File(edit.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestBackend.waitFor(() -> "头像保存成功".equals(toast()));
        String key = me.get("icon_name").getAsString();
        // The upload is kept in the backend's file store under the key saved as icon_name. icon is
        // that key under the CDN base.
        assertTrue(state.file(key).length > 0);
        assertEquals("http://cdn.service.example/" + key, me.get("icon").getAsString());

        edit.finish();
        // Finishing the edit screen and resuming the host makes My page reload the profile and
        // hand the new icon to Glide.
        page.pause().resume();
        ImageView head = host.findViewById(R.id.iv_head);
        TestBackend.waitFor(() -> me.get("icon").getAsString().equals(glideModel(head)));
    }

    /**
     * Collects every dialog of the given class shown so far in the test, in order. Dismissed ones
     * stay in Robolectric's record, so the counts only grow.
     */
    static List<Dialog> shown(Class<? extends Dialog> kind) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog)) {
                found.add(dialog);
            }
        }
        return found;
    }

    /** The sign-in task, not signed today, opens the sign-in dialog on home; signing gives points, then the task says signed */
    @Test
    public void signInTask() {
        SaveCache.setIsLogin(true);
        // Resetting complete_flag to 0 on task 23 makes today unsigned.
        state.first("user_tasks", "integral_id", "23").addProperty("complete_flag", "0");
        // Home shows the sign-in dialog on its first load when the viewer has not signed today.
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestBackend.waitFor(() -> shown(SignInDialog.class).size() == 1); // home's first look today
        shown(SignInDialog.class).get(0).dismiss();

        JiFenRenWuActivity screen = Robolectric.buildActivity(JiFenRenWuActivity.class).setup().get();
        ListView daily = screen.findViewById(R.id.listview2);
        TestBackend.waitFor(() -> daily.getAdapter() != null && daily.getAdapter().getCount() == 1);
        // The task's button starts home, which shows a second sign-in dialog.
        daily.getAdapter().getView(0, null, daily).findViewById(R.id.btn_do).performClick();
        TestBackend.waitFor(() -> shown(SignInDialog.class).size() == 2);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shown(SignInDialog.class).get(1).findViewById(R.id.btn_sign_in).performClick();
        TestBackend.waitFor(() -> shown(SignInSuccessDialog.class).size() == 1);
        // After signing, the balance reads 25.
        assertEquals("25", me.get("int_value").getAsString());

        // Once signed, the same button only reports that today is already signed.
        daily.getAdapter().getView(0, null, daily).findViewById(R.id.btn_do).performClick();
        TestBackend.waitFor(() -> "已签到".equals(toast()));
    }
}
