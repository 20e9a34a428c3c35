/*
 * Robolectric tests drive the home feeds, live rooms, search, profile, fan and fan-group screens
 * against a local test backend, as the logged-in user 2. Fragments are shown in the small Host
 * activity, which reads the static Host.next when it is created, so host() must set that field
 * before building it. Every screen opened through open() is recorded and destroyed in tearDown
 * before the backend stops. Helpers find the on-screen list among several with the same id, force
 * layout to read row texts, and fake taps and pull-up gestures. They also space taps at least one
 * second apart because of a static click guard.
 */
package com.app.ailebo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.SeeLiveActivity;
import com.app.ailebo.activity.video.VideoPlayerActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.attention.view.fragment.AttentionFragment;
import com.app.ailebo.home.hot.view.fragment.HotFragment;
import com.app.ailebo.home.index.view.fragment.HomeLiveFragment;
import com.app.ailebo.home.index.view.fragment.HomeVideoFragment;
import com.app.ailebo.home.personal.view.activity.AttentionFansActivity;
import com.app.ailebo.home.personal.view.activity.FansGroupActivity;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.home.search.SearchActivity;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.testing.TestBackend;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feeds and people, against the backend stand-in, as user 2 (观众小王, follows
 * anchor 1 主播小李 and is in 1's fan group). Anchor 3 (主播阿强) runs the locked room 2 (password 8888).
 * The home tabs' fragments are shown in a plain host activity, as HomeActivity shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    private BackendServer server;
    /**
     * Holds every controller built through open(), so tearDown can pause, stop and destroy each
     * one in order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** hosts one home fragment, as HomeActivity does */
    public static class Host extends RxAppCompatActivity {
        /**
         * Must be assigned before Host is built; onCreate adds whatever fragment this field holds
         * at that moment.
         */
        static Fragment next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The app theme is set before super.onCreate so the AppCompat base gets a compatible
            // theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // A generated id gives the fragment transaction a container to target.
            frame.setId(View.generateViewId());
            setContentView(frame);
            // commitNow adds the fragment synchronously, so its views exist when setup() returns.
            getSupportFragmentManager().beginTransaction().add(frame.getId(), next).commitNow();
        }
    }

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Every request the screens send, and those from post(), go out as user 2.
        SaveCache.setUserId("2");
        SaveCache.setToken("token-viewer-2");
        SaveCache.setIsLogin(true);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            // Screens are torn down while the server is still running, so their last requests do
            // not hit a stopped backend.
            controller.pause().stop().destroy();
        }
        TestBackend.stop(server);
    }

    @Test
    public void shortVideosByColumnWithPagingTheAdAndTheTap() {
        // Adds 22 videos, ids 10 to 31, all by user 1 in column 1, which is more than one page of
        // 20.
        for (int i = 0; i < 22; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("video_id", String.valueOf(10 + i));
            video.addProperty("user_id", "1");
            video.addProperty("title_name", "视频" + (10 + i));
            video.addProperty("column_id", "1");
            server.getState().table("videos").add(video);
        }
        Activity host = host(new HomeVideoFragment());

        // tabs: the two fixed ones, then the video columns of the stand-in
        TestBackend.waitFor(() -> texts(host).contains("风景"));
        assertTrue(texts(host).contains("推荐") && texts(host).contains("同城") && texts(host).contains("生活"));
        RecyclerView list = visibleList(host, R.id.rcy_video);
        // The first page holds 20 items, even though more videos exist.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 20);
        TestBackend.waitFor(() -> host.findViewById(R.id.iv_drag).getVisibility() == View.VISIBLE);

        // the next page comes on a pull up at the end of the list
        list.scrollToPosition(19);
        pullUp(list);
        // 推荐 (V1) lists every video of the stand-in: the 22 added and the seeded ones
        int all = server.getState().table("videos").size();
        // all is read after the 22 rows were added, so the pull up has to load every remaining
        // video for the count to match.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == all);

        tap(list, 0);
        Intent player = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the tapped index and custom_id "-1" for the first, recommended tab.
        assertEquals(0, player.getIntExtra("position", -1));
        assertEquals("-1", player.getStringExtra("custom_id"));
    }

    @Test
    public void hotVideosMostWatchedFirst() {
        Activity host = host(new HotFragment());
        RecyclerView list = visibleList(host, R.id.rcy_video);
        // The adapter may still be null while the first reply is pending, hence the null check
        // inside the wait.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("西湖边的傍晚", text(list, 0, R.id.tv_description));
        tap(list, 0);
        Intent player = shadowOf(host).getNextStartedActivity();
        // The hot list opens the player with custom_id V3 and type 2.
        assertEquals("V3", player.getStringExtra("custom_id"));
        assertEquals("2", player.getStringExtra("type"));
    }

    @Test
    public void followFeedShowsOnlyWhatIFollowAndChangesWithAFollow() {
        Activity host = host(new AttentionFragment());
        RecyclerView live = visibleList(host, R.id.rcy_in_live);
        // Only one live room is listed before the follow.
        TestBackend.waitFor(() -> live.getAdapter().getItemCount() == 1);
        assertEquals("晚间好物分享", text(live, 0, R.id.tv_description));

        // after following anchor 3 (live now) the feed shows its room too, on a pull down
        post("follow", "follow_user_id", "3", "type", "1");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) host.findViewById(R.id.live_refreshLayout)).autoRefresh();
        TestBackend.waitFor(() -> live.getAdapter().getItemCount() == 2);
    }

    @Test
    public void enterALockedRoomWithItsPassword() {
        Activity host = host(new HomeLiveFragment());
        RecyclerView list = visibleList(host, R.id.rcy_video);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The locked room is listed first, at row 0, and the open room after it.
        assertEquals("密码房间", text(list, 0, R.id.room_type));
        assertEquals("普通房间", text(list, 1, R.id.room_type));

        tap(list, 0);
        // Tapping a locked room opens a password dialog instead of starting the room.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.base_dialog_edit)).setText("8888");
        dialog.findViewById(R.id.base_dialog_right).performClick();
        // peek checks for the started intent without removing it, so getNextStartedActivity below
        // still returns it.
        TestBackend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent room = shadowOf(host).getNextStartedActivity();
        assertEquals(SeeLiveActivity.class.getName(), room.getComponent().getClassName());
        LiveRoomInfoData data = (LiveRoomInfoData) room.getSerializableExtra("data");
        assertEquals("live-key-2", data.getData().getLive_key());
        // Entering records exactly one audience row for the room's live key.
        assertEquals(1, server.getState().find("live_audience", "live_key", "live-key-2").size());
    }

    @Test
    public void liveRoomsPageOnAPullUp() {
        // Adds 12 open rooms, ids 10 to 21, with empty passwords and status 1, to a list paged 10
        // at a time.
        for (int i = 0; i < 12; i++) {
            JsonObject live = new JsonObject();
            live.addProperty("live_id", String.valueOf(10 + i));
            live.addProperty("live_key", "live-key-" + (10 + i));
            live.addProperty("user_id", "1");
            live.addProperty("title_name", "直播" + (10 + i));
            live.addProperty("column_id", "3");
            live.addProperty("areacode", "86");
            live.addProperty("room_password", "");
            live.addProperty("status", "1");
            server.getState().table("lives").add(live);
        }
        Activity host = host(new HomeLiveFragment());
        RecyclerView list = visibleList(host, R.id.rcy_video);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        pullUp(list);
        // 14 is the 12 added plus the 2 rooms listed without them, as in
        // enterALockedRoomWithItsPassword.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 14);
    }

    @Test
    public void searchFollowAndHistory() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        EditText edit = search.findViewById(R.id.search_edit);
        RecyclerView list = search.findViewById(R.id.rcy_list);
        // Six searches are made in turn; the last, "阿强", is the one whose results are checked.
        for (String key : new String[]{"一", "二", "三", "四", "五", "阿强"}) {
            edit.setText(key);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // "正在搜索" covers the screen until the reply is shown; the next key is typed after it
            TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // Only the latest search's results stay in the list.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("主播阿强", text(list, 0, R.id.tv_user_name));
        assertEquals("+关注", text(list, 0, R.id.btn_attention));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_attention).performClick();
        TestBackend.waitFor(() -> "已关注".equals(text(list, 0, R.id.btn_attention)));
        // The follow button writes exactly one follow row for user 3.
        assertEquals(1, server.getState().find("follows", "followee_id", "3").size());

        // a new search starts from page 1: only its own results
        edit.setText("主播");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // the history keeps the last 5 searches: reopened, it lists them without the first one
        SearchActivity again = open(SearchActivity.class, new Intent());
        List<String> shown = texts(again);
        assertTrue(shown.contains("主播") && shown.contains("阿强") && shown.contains("四"));
        assertFalse(shown.contains("一") || shown.contains("二"));
    }

    @Test
    public void profilePageFollowAndFanGroupCount() {
        // The profile is for user 3, passed as the user_id extra.
        HomePageActivity page = open(HomePageActivity.class, new Intent().putExtra("user_id", "3"));
        TextView follow = page.findViewById(R.id.iv_add_attention);
        TestBackend.waitFor(() -> "主播阿强".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        // The fan-group count arrives in a separate reply from the name, so each is waited for on
        // its own.
        TestBackend.waitFor(() -> "0".equals(((TextView) page.findViewById(R.id.tv_fansgroup)).getText().toString()));
        assertEquals("+关注", follow.getText().toString());

        follow.performClick();
        TestBackend.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(1, server.getState().find("follows", "followee_id", "3").size());
    }

    @Test
    public void myFansCountsOfAThousandAndMoreAndFollowBack() {
        // Adds 1200 users, ids 1000 to 2199 and names 粉丝0 to 粉丝1199, each following user 2.
        for (int i = 0; i < 1200; i++) {
            JsonObject fan = new JsonObject();
            fan.addProperty("user_id", String.valueOf(1000 + i));
            fan.addProperty("nickname", "粉丝" + i);
            server.getState().table("users").add(fan);
            JsonObject follow = new JsonObject();
            follow.addProperty("follower_id", String.valueOf(1000 + i));
            follow.addProperty("followee_id", "2");
            server.getState().table("follows").add(follow);
        }
        // opened from the fans counter of another screen: no count extras (parseInt(null) before)
        AttentionFansActivity fans = open(AttentionFansActivity.class,
                new Intent().putExtra("user_id", "2").putExtra("type", "2"));
        // The count text only has to contain 1200, however the screen formats a number that large.
        TestBackend.waitFor(() -> texts(fans).stream().anyMatch(t -> t.contains("1200")));
        RecyclerView list = visibleList(fans, R.id.rcy_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The first row is the last fan added (粉丝1199, user 2199), so the list is newest first.
        assertEquals("粉丝1199", text(list, 0, R.id.tv_user_name));
        assertEquals("+关注", text(list, 0, R.id.btn_attention));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_attention).performClick();
        TestBackend.waitFor(() -> "相互关注".equals(text(list, 0, R.id.btn_attention)));
        // Following back writes a row from user 2 to user 2199, and the button then shows the
        // mutual-follow label.
        assertTrue(FeedJobsTest.followed(server, "2", "2199"));
    }

    /**
     * True if any follow row of follower has the given followee_id; it scans only that follower's
     * rows.
     */
    private static boolean followed(BackendServer server, String follower, String followee) {
        for (JsonObject row : server.getState().find("follows", "follower_id", follower)) {
            if (row.get("followee_id").getAsString().equals(followee)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void fanGroupsLeaveOne() {
        FansGroupActivity groups = open(FansGroupActivity.class,
                new Intent().putExtra("user_id", "2").putExtra("type", "1"));
        RecyclerView list = visibleList(groups, R.id.rcy_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("主播小李", text(list, 0, R.id.tv_user_name));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_exit).performClick();
        // Leaving a group asks for confirmation; the right button of the latest dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right).performClick();
        TestBackend.waitFor(() -> "退出粉丝团成功".equals(toast()));
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // No fan-group rows with fans_id 2 remain afterwards.
        assertTrue(server.getState().find("fan_groups", "fans_id", "2").isEmpty());
    }

    @Test
    public void errorPathsEmptySearchAndWrongRoomPassword() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty keyword leaves the result list empty.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rcy_list)).getAdapter().getItemCount());

        Activity host = host(new HomeLiveFragment());
        RecyclerView list = visibleList(host, R.id.rcy_video);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tap(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.base_dialog_edit)).setText("1234");
        dialog.findViewById(R.id.base_dialog_right).performClick();
        TestBackend.waitFor(() -> "直播间密码错误".equals(toast()));
        // With a wrong password the toast is shown and no room is started.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private Activity host(Fragment fragment) {
        // Sets the static field before building, since Host reads it in onCreate.
        Host.next = fragment;
        return open(Host.class, new Intent());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the controller is kept so tearDown can close the
        // screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** the list with that id that is on screen (pagers hold one per page) */
    private static RecyclerView visibleList(Activity activity, int id) {
        // Pagers keep one list per page under the same id, so findViewById could return an
        // off-screen list; this polls the whole view tree for the one that is shown.
        RecyclerView[] shown = new RecyclerView[1];
        TestBackend.waitFor(() -> {
            List<View> found = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), found);
            for (View view : found) {
                if (view.getId() == id && view.isShown()) {
                    shown[0] = (RecyclerView) view;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    /** the text of the latest toast (the app's toasts carry their own view) */
    private static String toast() {
        android.widget.Toast latest = ShadowToast.getLatestToast();
        return latest == null ? null : ((TextView) latest.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    private static void collect(View view, List<View> into) {
        // Depth-first and preorder: each view is added before its children.
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static List<String> texts(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor is measured and laid out at 1080x4000 so that isShown reflects a real layout
        // and lists bind their rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        List<View> views = new ArrayList<>();
        collect(decor, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static String text(RecyclerView list, int position, int id) {
        // A spec of 0 is UNSPECIFIED, then a 1080x4000 layout binds holders for the rows that fit;
        // positions outside it give null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** when tap() last clicked: ButtonUtils ignores a list tap within 1 s of the last one (static, kept between tests) */
    private static long lastTap;

    private static void tap(RecyclerView list, int position) {
        try {
            // Sleeps for the rest of the one-second window, for example 400 ms if the last tap was
            // 600 ms ago; Math.max keeps the value at 0 once a second has passed.
            Thread.sleep(Math.max(0, lastTap + 1000 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The click goes to the row's item view, which is what the adapter's listener is attached
        // to.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a finger dragging the list's end upwards (SmartRefreshLayout's load-more gesture) */
    private static void pullUp(RecyclerView list) {
        // The list's parent has to be the refresh layout, since the gesture is sent to it.
        View layout = (View) list.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 800, move to 400, up at 300: an upward drag of 500 px spread over 100 ms.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 800, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a call as the logged-in user, the way another screen would send it (follow from elsewhere) */
    private void post(String command, String... params) {
        // Unlike a page query, this sends no page field, and the reply is closed unread.
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("command", command).add("token", SaveCache.getToken());
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try {
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(server.getBaseUrl() + "/vn4.1/apis/push.php").post(form.build()).build()).execute().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
