/*
 * Robolectric tests run as the anchor, user 1, while OtherUser calls act as other users, so the
 * anchor has messages to read. They check the unread counters on the HomeFragment dot and the
 * message hub, following intents into each message list. After each read, message_num from the
 * backend shows which counts were cleared. Other tests open the system notice page and reply to a
 * comment in its thread. The nextStarted and row helpers idle the looper or force layout before
 * reading started intents and list rows.
 */
package com.app.ailebo.home.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.H5CoinActivity;
import com.app.ailebo.activity.live.HomeMyOrderActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.index.view.fragment.HomeFragment;
import com.app.ailebo.home.message.view.activity.MessageActivity;
import com.app.ailebo.home.message.view.activity.PingLunDetailActivity;
import com.app.ailebo.home.message.view.activity.PingLunMessageLstActivity;
import com.app.ailebo.home.message.view.activity.PraiseMessageLstActivity;
import com.app.ailebo.home.message.view.activity.SystemMessageActivity;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.testing.TestBackend;
import com.google.gson.JsonArray;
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

/**
 * The anchor (user 1, video 1) reads the messages the viewer (user 2) makes; the hub's test starts
 * at HomeFragment's message icon (in a plain host, as HomeActivity shows it). Seed: the
 * viewer follows the anchor; notices HUODONG (system, everyone), ORDER and COUPON (the anchor's).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Created in setUp and stopped in tearDown; the messageNum helper queries it with the anchor's
     * token.
     */
    private BackendServer server;

    /** hosts HomeFragment, as HomeActivity does */
    public static class Host extends RxAppCompatActivity {
        /**
         * Read in onCreate, so it must be set before building Host, as the hub test does.
         */
        static Fragment next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            // commitNow adds HomeFragment synchronously, so its message icon and dot exist once
            // setup returns.
            getSupportFragmentManager().beginTransaction().add(frame.getId(), next).commitNow();
        }
    }

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The app runs as the anchor, the owner of video 1, which receives the messages.
        SaveCache.setUserId("1");
        SaveCache.setToken("token-anchor-1");
        SaveCache.setIsLogin(true);
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncing re-enable clicks for the next test
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.stop(server);
    }

    @Test
    public void theHubCountsWhatIsUnreadAndReadingClearsIt() {
        // A comment and a like on video 1 are made before the home screen loads, so its first
        // count request already sees unread items.
        OtherUser.does(server, "vcomment", "video_id", "1", "contents", "拍得真好");
        OtherUser.does(server, "praise", "type", "1", "object_id", "1");
        Host.next = new HomeFragment();
        ActivityController<Host> homeScreen = Robolectric.buildActivity(Host.class).setup();
        Activity home = homeScreen.get();
        TestBackend.waitFor(() -> home.findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.fl_message).performClick();
        // Reads the intent that the icon click queued; the hub is then built from it by hand.
        Intent open = nextStarted(home);
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        TextView likes = hub.findViewById(R.id.tv_like_number);
        // The like count is waited for first; once it shows, the other counters come from the same
        // reply, so they are read directly.
        TestBackend.waitFor(() -> "1".equals(likes.getText().toString()));
        assertEquals("1", text(hub, R.id.tv_comment_number));
        assertEquals("1", text(hub, R.id.tv_sytem_number));
        assertEquals("1", text(hub, R.id.tv_follow_number));

        RecyclerView list = hub.findViewById(R.id.rcy_message);
        // The hub lists three notice rows, and row 1 is the order notice.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View order = row(list, 1);
        assertEquals("订单消息", ((TextView) order.findViewById(R.id.tv_title)).getText().toString());
        order.findViewById(R.id.ll_item).performClick();
        assertEquals(HomeMyOrderActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        // Opening the order notice marks it read, leaving a message_count of 2.
        TestBackend.waitFor(() -> messageNum().get("message_count").getAsInt() == 2);

        hub.findViewById(R.id.rl_like).performClick();
        assertEquals(PraiseMessageLstActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        // Only the likes counter hides after reading likes; comments stay unread.
        TestBackend.waitFor(() -> likes.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_comment_number).getVisibility());
        // After the order notice and the likes are read, the total is 4.
        assertEquals(4, messageNum().get("total").getAsInt());

        // reading the rest clears the count, and the home screen's dot goes when it comes back
        hub.findViewById(R.id.rl_comment).performClick();
        // Each started intent is taken off the queue, so every click is checked against its own
        // start.
        nextStarted(hub);
        hub.findViewById(R.id.rl_follow).performClick();
        nextStarted(hub);
        row(list, 0).findViewById(R.id.ll_item).performClick();
        nextStarted(hub);
        row(list, 2).findViewById(R.id.ll_item).performClick();
        nextStarted(hub);
        TestBackend.waitFor(() -> hub.findViewById(R.id.tv_comment_number).getVisibility() == View.GONE
                && hub.findViewById(R.id.tv_follow_number).getVisibility() == View.GONE);
        TestBackend.waitFor(() -> messageNum().get("total").getAsInt() == 0);
        // Pausing and resuming the host makes the home screen check the count again, and its dot
        // hides once the total is 0.
        homeScreen.pause().resume();
        TestBackend.waitFor(() -> home.findViewById(R.id.iv_dot).getVisibility() == View.GONE);
    }

    @Test
    public void systemMessagesOpenTheirPageAndGetRead() {
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_message);
        // One system notice is listed, with the unread mark shown.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View notice = row(list, 0);
        assertEquals("新人活动", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.tv_read).getVisibility());

        notice.findViewById(R.id.ll_item).performClick();
        Intent page = nextStarted(screen);
        // The notice opens H5CoinActivity with the notice's url as an extra.
        assertEquals(H5CoinActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.shop.example/huodong.html", page.getStringExtra("url"));
        // Opening the notice marks it read, so the system count drops to 0.
        TestBackend.waitFor(() -> messageNum().get("sysCnt").getAsInt() == 0);
    }

    @Test
    public void aCommentOnMyVideoGetsMyReplyInItsThread() {
        // A comment on video 1 gives the comment list a single row.
        OtherUser.does(server, "vcomment", "video_id", "1", "contents", "拍得真好");
        PingLunMessageLstActivity comments = Robolectric.buildActivity(PingLunMessageLstActivity.class).setup().get();
        RecyclerView list = comments.findViewById(R.id.rcy_list);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View comment = row(list, 0);
        assertEquals("观众小王", ((TextView) comment.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("拍得真好", ((TextView) comment.findViewById(R.id.tv_message)).getText().toString());
        // The comment row click opens the detail screen, which is built below from the captured
        // intent.
        comment.findViewById(R.id.pinglun_rela).performClick();

        Intent open = nextStarted(comments);
        assertEquals(PingLunDetailActivity.class.getName(), open.getComponent().getClassName());
        PingLunDetailActivity detail = Robolectric.buildActivity(PingLunDetailActivity.class, open).setup().get();
        assertEquals("拍得真好", text(detail, R.id.tv_message));
        detail.findViewById(R.id.tv_more).performClick();
        // tv_more opens the reply box as a popup, and the latest popup window is that box.
        PopupWindow pop = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.pinglun_edittext)).setText("谢谢支持");
        pop.getContentView().findViewById(R.id.pinglun_send).performClick();
        TestBackend.waitFor(() -> "评论成功".equals(toast()));
        ListView replies = detail.findViewById(R.id.rcy_list);
        // The detail's reply list grows to one entry after the success toast.
        TestBackend.waitFor(() -> replies.getAdapter().getCount() == 1);

        // the reply is in the comment's thread on the video too
        JsonArray threads = OtherUser.post(server, OtherUser.TOKEN, "vcommentlist", "video_id", "1", "page", "1")
                .getAsJsonObject("row").getAsJsonArray("data");
        assertEquals(1, threads.size());
        assertTrue(threads.get(0).toString().contains("谢谢支持"));
    }

    private JsonObject messageNum() {
        // Returns the row object of message_num for the anchor's token; tests read fields such as
        // total, message_count and sysCnt from it.
        return OtherUser.post(server, "token-anchor-1", "message_num").getAsJsonObject("row");
    }

    /** the text of the app's toast (a custom view holding toast_tv) */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet, otherwise the text of the app's own toast
        // layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        // Idling first runs work the click posted to the main looper; the intent is then removed
        // from the queue, or null if none was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // A forced 480x1600 layout makes the layout manager create the rows, and positions beyond
        // that area return null.
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
