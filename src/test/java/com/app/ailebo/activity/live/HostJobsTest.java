/*
 * Robolectric tests of the anchor's side of a live, run against a test backend that each test
 * starts. They cover going live, ending a live and its audience, reservations (create, edit,
 * cancel, start, subscribe, late), broadcast controls, sign-in rules, red packets, featured
 * products and the chat user card. setUp starts the backend, keeps its State for seeding and
 * checking rows, and sets anchor 1's token. Helpers build screens, click while draining the main
 * looper, and find views in dialogs and popups by text or class. Requests answer off the main
 * thread, so results are polled with TestBackend.waitFor.
 */
package com.app.ailebo.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.activity.video.VideoPlayerActivity;
import com.app.ailebo.activity.video.fragment.VideoPlayerFragment;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.UserInfoPop;
import com.app.ailebo.home.index.view.fragment.LiveMainFragment;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.server.State;
import com.app.ailebo.testing.TestBackend;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Hosting a live as the seeded anchor 1. */
@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {
    /**
     * A fresh server per test; its State holds the table rows the tests seed and assert on.
     */
    private BackendServer server;
    private State state;

    /** hosts one home fragment, as HomeActivity does */
    public static class Host extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity {
        /**
         * Static because Robolectric creates the activity by class; it must be set before
         * buildActivity, and each liveList call replaces it.
         */
        static android.support.v4.app.Fragment next;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is applied before super.onCreate so the support activity and the
            // fragment's views inflate with the app's styles.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            android.widget.FrameLayout frame = new android.widget.FrameLayout(this);
            // A generated id gives the fragment transaction a container to target.
            frame.setId(View.generateViewId());
            setContentView(frame);
            // commitNow rather than commit, so the fragment's views exist by the time setup()
            // returns.
            getSupportFragmentManager().beginTransaction().add(frame.getId(), next).commitNow();
        }
    }

    @Before
    public void setUp() {
        // Each test starts its own backend and keeps its State; the token makes later requests run
        // as anchor 1.
        server = TestBackend.start();
        state = server.getState();
        SaveCache.setToken("token-anchor-1");
    }

    @After
    public void tearDown() {
        // Drains posted main-thread work while the server is still up, so late callbacks do not
        // run against a stopped backend.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.stop(server);
    }

    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after a post
        // Idling after the click runs whatever the handler posted, such as toasts, dialogs or
        // network callbacks, before the caller asserts.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a picture the user took (TakePhoto's result) */
    private static TResult picture(Activity activity) throws IOException {
        // An 8×8 PNG written into the activity's cache dir stands for a real photo file.
        File file = new File(activity.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return TResult.of(TImage.of(file.getAbsolutePath(), TImage.FromType.CAMERA));
    }

    /** anchor 1's reservation for tomorrow, as addPrelive keeps it, its cover uploaded; its id */
    private String prelive(String title) {
        // Seeds a reservation row directly in State, with status "1", column 3 and a start one day
        // ahead. It also stores a small file under cover_name, matching the coverUrl path.
        String id = state.nextId("prelives", "id");
        JsonObject prelive = new JsonObject();
        prelive.addProperty("id", id);
        prelive.addProperty("userId", "1");
        prelive.addProperty("status", "1");
        prelive.addProperty("title", title);
        prelive.addProperty("columnId", "3");
        prelive.addProperty("columnName", "带货");
        prelive.addProperty("areacode", "86");
        prelive.addProperty("locationCode", "3301");
        prelive.addProperty("locationLabel", "浙江省杭州市");
        prelive.addProperty("password", "");
        prelive.addProperty("isSign", "0");
        prelive.addProperty("rule", "1");
        prelive.addProperty("ruleName", "青铜");
        // 24 * 3600_000L is 86,400,000 ms, one day; the L keeps the product long, and seconds are
        // formatted as 00.
        prelive.addProperty("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:00")
                .format(new Date(System.currentTimeMillis() + 24 * 3600_000L)));
        prelive.addProperty("cover_name", "prelive-cover-" + id + ".png");
        prelive.addProperty("coverUrl", server.getBaseUrl() + "/files/prelive-cover-" + id + ".png");
        prelive.addProperty("update_cert", "cert-prelive-" + id);
        state.table("prelives").add(prelive);
        state.putFile("prelive-cover-" + id + ".png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return id;
    }

    /** the home live list (推荐) as HomeLiveFragment shows it, once it holds `count` cards */
    private static RecyclerView liveList(int count) {
        // custom_id "-1" is set before the fragment is hosted, so the first request asks for that
        // list.
        LiveMainFragment fragment = new LiveMainFragment();
        fragment.custom_id = "-1";
        Host.next = fragment;
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.rcy_video);
        // Both reservation tests find two other cards ahead of the new ones: one reservation gives
        // 3 cards (it sits at position 2), two give 4 (positions 2 and 3).
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static View card(RecyclerView list, int position) {
        // Measuring and laying out at 1080×8000 binds holders for the cards;
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View dialogView() {
        // Idles first so a dialog posted by the last action is already the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Depth-first search for the first TextView, Buttons included, whose text matches exactly;
     * null when none matches.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The refusals, then a cover, a title and an area create the room and open the anchor screen */
    @Test
    public void goLiveNow() throws Exception {
        // The rule text fills once the room info has loaded; tapping start before then would not
        // reach the checks below.
        NewLiveRoomActivity screen = Robolectric.buildActivity(NewLiveRoomActivity.class).setup().get();
        TestBackend.waitFor(() -> !((TextView) screen.findViewById(R.id.new_live_rule)).getText().toString().isEmpty());
        // With nothing filled in, the cover is asked for first.
        click(screen, R.id.new_live_btn);
        assertEquals("请选择直播封面", ShopJobsTest.toast());

        File cover = new File(screen.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the picture in as TakePhoto's success callback, bypassing the camera.
        screen.takeSuccess(TResult.of(TImage.of(cover.getAbsolutePath(), TImage.FromType.CAMERA)));
        // the cover is compressed off the main thread; the start button is tapped until it is taken
        TestBackend.waitFor(() -> {
            screen.findViewById(R.id.new_live_btn).performClick();
            return !"请选择直播封面".equals(ShopJobsTest.toast());
        });
        // With a cover taken, the next refusal is about the title.
        assertEquals("请输入直播标题", ShopJobsTest.toast());

        ((EditText) screen.findViewById(R.id.new_live_title)).setText("今晚开播");
        click(screen, R.id.new_live_btn);
        assertEquals("请选择直播区域", ShopJobsTest.toast());

        // The area dialog comes up asynchronously; "确定" accepts whatever area it shows first.
        click(screen, R.id.ll_reserve_area);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        click(screen, R.id.new_live_btn);
        // The room is created on the server before the anchor screen starts, so the test waits for
        // the started intent.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnchorLiveActivity.class.getName(), next.getComponent().getClassName());
        // The new row is found by the live_key in the intent, and its chatroom id must equal the
        // room_id extra.
        JsonObject live = state.first("lives", "live_key", next.getStringExtra("live_key"));
        assertNotNull(live);
        assertEquals("今晚开播", live.get("title_name").getAsString());
        assertEquals(live.get("hx_chatroom_id").getAsString(), next.getStringExtra("room_id"));

        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, next).setup().get();
        // Pressing start on the anchor screen sets the room's status to "1".
        click(anchor, R.id.live_start_btn);
        TestBackend.waitFor(() -> "1".equals(live.get("status").getAsString()));
    }

    /** Ending a live opens the summary; its audience button lists who watched, for all minutes */
    @Test
    public void endLiveAndReviewAudience() {
        // A viewer who joined 15 minutes earlier (15 * 60_000 = 900,000 ms) counts in the
        // audience.
        JsonObject viewer = new JsonObject();
        viewer.addProperty("live_id", "1");
        viewer.addProperty("live_key", "live-key-1");
        viewer.addProperty("user_id", "2");
        viewer.addProperty("join_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - 15 * 60_000)));
        state.table("live_audience").add(viewer);
        Intent intent = new Intent().putExtra("live_url", "rtmp://127.0.0.1/live/live-key-1").putExtra("room_id", "room-1")
                .putExtra("live_key", "live-key-1").putExtra("update_cert", "").putExtra("hs", "竖屏");
        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, intent).setup().get();
        goLive(anchor);
        click(anchor, R.id.live_main_close_room);
        // The left button of the confirm dialog ends the live.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_left).performClick();
        TestBackend.waitFor(() -> shadowOf(anchor).peekNextStartedActivity() != null);
        Intent summary = shadowOf(anchor).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), summary.getComponent().getClassName());
        // The summary counts the one seeded viewer, and the room row is now status "2".
        assertEquals("1", summary.getStringExtra("count"));
        assertEquals("2", state.first("lives", "live_key", "live-key-1").get("status").getAsString());

        LiveFinishActivity finish = Robolectric.buildActivity(LiveFinishActivity.class, summary).setup().get();
        click(finish, R.id.finish_people_list);
        Intent next = shadowOf(finish).getNextStartedActivity();
        assertEquals(ZhiBoScreenActivity.class.getName(), next.getComponent().getClassName());
        // The audience button opens the list with all_minute 0, and the one viewer shows as one
        // row.
        assertEquals(0, next.getIntExtra("all_minute", -1));
        ZhiBoScreenActivity audience = Robolectric.buildActivity(ZhiBoScreenActivity.class, next).setup().get();
        android.support.v7.widget.RecyclerView list = audience.findViewById(R.id.rcy_list);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** A reservation needs its time; with it, addPrelive and the cover upload end on the success dialog, and the card shows in the live list */
    @Test
    public void reserveALive() throws Exception {
        // User id 1 matches the reservation's userId, so the card later shows the owner's
        // "预约操作..." label.
        SaveCache.setUserId("1");
        NewLiveRoomActivity screen = Robolectric.buildActivity(NewLiveRoomActivity.class).setup().get();
        // Waits for both the rule and the column type, since the reservation is saved with the
        // column shown (3).
        TestBackend.waitFor(() -> !((TextView) screen.findViewById(R.id.new_live_rule)).getText().toString().isEmpty()
                && !((TextView) screen.findViewById(R.id.new_live_type)).getText().toString().isEmpty());
        screen.takeSuccess(picture(screen));
        ((EditText) screen.findViewById(R.id.new_live_title)).setText("周末预告");
        // Compression of the cover runs off the main thread, so reserve is tapped until the
        // refusal is no longer about the cover.
        TestBackend.waitFor(() -> {
            screen.findViewById(R.id.reserve_live_btn).performClick();
            return ShopJobsTest.toast() != null && !"请选择直播封面".equals(ShopJobsTest.toast());
        });
        assertEquals("请选择预约时间", ShopJobsTest.toast());

        // tomorrow, in the time picker
        click(screen, R.id.ll_reserve_time);
        // collect walks the dialog in layout order, so wheels 0, 1 and 2 are year, month and day.
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialogView(), NumberPicker.class, wheels);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        wheels.get(0).setValue(tomorrow.get(Calendar.YEAR));
        // Calendar.MONTH is 0-based, so +1. A run on 31 December sets next year, month 1, day 1,
        // because add() rolls the date over.
        wheels.get(1).setValue(tomorrow.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(tomorrow.get(Calendar.DAY_OF_MONTH));
        byText(dialogView(), "确定").performClick();
        // With a time chosen the reservation goes through: addPrelive plus the cover upload, then
        // the success dialog.
        click(screen, R.id.reserve_live_btn);
        TestBackend.waitFor(() -> byText(dialogView(), "你已成功预约一场直播") != null);
        // The saved row has column "3", and the uploaded cover file exists under its cover_name.
        JsonObject prelive = state.first("prelives", "title", "周末预告");
        assertEquals("3", prelive.get("columnId").getAsString());
        assertNotNull(state.file(prelive.get("cover_name").getAsString()));

        // The new reservation is the third card, with its title and the owner's operate label.
        RecyclerView list = liveList(3);
        assertEquals("周末预告", ((TextView) card(list, 2).findViewById(R.id.tv_description)).getText().toString());
        assertEquals("预约操作...", ((TextView) card(list, 2).findViewById(R.id.tv_operate)).getText().toString());
    }

    /** From the own reserved card: edit (getPrelive, updPrelive), cancel (rmPrelive), live now (createliveroom, startPrelive; stopPrelive on close) */
    @Test
    public void manageAReservation() throws Exception {
        // Anchor 1 owns both seeded reservations, so their cards offer edit, cancel and live now.
        SaveCache.setUserId("1");
        String first = prelive("预告一");
        String second = prelive("预告二");
        RecyclerView list = liveList(4);
        Activity home = (Activity) list.getContext();

        // Card 2 is the first reservation; "编辑预约" loads it into NewLiveRoomActivity in edit mode.
        card(list, 2).findViewById(R.id.tv_operate).performClick();
        byText(dialogView(), "编辑预约").performClick();
        TestBackend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        NewLiveRoomActivity edit = Robolectric.buildActivity(NewLiveRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // In edit mode the main button reads "确认修改" and the title is prefilled from getPrelive.
        assertEquals("确认修改", ((TextView) edit.findViewById(R.id.new_live_btn)).getText().toString());
        assertEquals("预告一", ((EditText) edit.findViewById(R.id.new_live_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.new_live_title)).setText("预告一(改)");
        click(edit, R.id.ll_reserve_area);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        byText(dialogView(), "确定").performClick();
        // Saving after an area is chosen updates the same row in place, keeping its id.
        click(edit, R.id.new_live_btn);
        TestBackend.waitFor(() -> byText(dialogView(), "你已成功预约一场直播") != null);
        assertEquals("预告一(改)", state.first("prelives", "id", first).get("title").getAsString());

        // Card 3 is the second reservation; the dialog's right button confirms the cancel, and
        // both the list and the table lose it.
        card(list, 3).findViewById(R.id.tv_operate).performClick();
        byText(dialogView(), "取消预约").performClick();
        dialogView().findViewById(R.id.base_dialog_right).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertNull(state.first("prelives", "id", second));

        // Card 2, the first reservation again, goes live now: the intent carries its preliveId.
        card(list, 2).findViewById(R.id.tv_operate).performClick();
        byText(dialogView(), "立即开播").performClick();
        TestBackend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(AnchorLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(first, live.getStringExtra("preliveId"));
        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, live).setup().get();
        goLive(anchor);
        JsonObject prelive = state.first("prelives", "id", first);
        // The reservation is "2" while the live runs and goes back to "0" after closing through
        // the dialog's left button.
        TestBackend.waitFor(() -> "2".equals(prelive.get("status").getAsString()));
        click(anchor, R.id.live_main_close_room);
        dialogView().findViewById(R.id.base_dialog_left).performClick();
        TestBackend.waitFor(() -> "0".equals(prelive.get("status").getAsString()));
    }

    /** A live started from a reservation, ended by the back key and the dialog, ends the reservation (stopPrelive) */
    @Test
    public void backKeyEndsTheReservationsLive() {
        // The seeded room is tied to the new reservation through preliveId, the same id the intent
        // passes.
        String id = prelive("预告一");
        JsonObject room = state.first("lives", "live_key", "live-key-1");
        room.addProperty("preliveId", id);
        Intent intent = new Intent().putExtra("live_url", "rtmp://127.0.0.1/live/live-key-1").putExtra("room_id", "room-1")
                .putExtra("live_key", "live-key-1").putExtra("update_cert", "").putExtra("hs", "竖屏").putExtra("preliveId", id);
        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, intent).setup().get();
        goLive(anchor);
        JsonObject prelive = state.first("prelives", "id", id);
        TestBackend.waitFor(() -> "2".equals(prelive.get("status").getAsString()));
        // Back opens the same end dialog as the close button. Its left button ends the room
        // (status "2") and the reservation (status "0").
        anchor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialogView().findViewById(R.id.base_dialog_left).performClick();
        TestBackend.waitFor(() -> "2".equals(room.get("status").getAsString()));
        TestBackend.waitFor(() -> "0".equals(prelive.get("status").getAsString()));
    }

    /** A viewer subscribes under a video linked to a reservation (videoLive, orderPrelive) and cancels (cancelPrelive) */
    @Test
    public void subscribeToAReservation() {
        // A logged-in viewer, user 2, as opposed to the anchor.
        SaveCache.setUserId("2");
        SaveCache.setToken("token-viewer-2");
        SaveCache.setIsLogin(true);
        String id = prelive("明晚带货");
        ActivityController<VideoPlayerActivity> player = playerOnATrailerOf(id);
        View page = null;
        // Keeps the view of the last VideoPlayerFragment found among the player's fragments.
        for (android.support.v4.app.Fragment fragment : player.get().getSupportFragmentManager().getFragments()) {
            page = fragment instanceof VideoPlayerFragment ? fragment.getView() : page;
        }
        TextView subscribe = page.findViewById(R.id.tv_subscribe_prelive);
        // The button only shows once the video's reservation has loaded, reading "订阅" for a viewer
        // without an order.
        TestBackend.waitFor(() -> subscribe.isShown() && "订阅".equals(subscribe.getText().toString()));
        assertEquals("明晚带货", ((TextView) page.findViewById(R.id.tv_pre_live_title)).getText().toString());

        subscribe.performClick();
        TestBackend.waitFor(() -> "已订阅".equals(subscribe.getText().toString()));
        // Each tap flips the label and adds or removes one order row for this reservation.
        assertEquals(1, state.find("prelive_orders", "preliveId", id).size());
        subscribe.performClick();
        TestBackend.waitFor(() -> "订阅".equals(subscribe.getText().toString()));
        assertEquals(0, state.find("prelive_orders", "preliveId", id).size());
        // Moves the player down to destroyed so it does nothing further after the test.
        player.pause().stop().destroy();
    }

    /** A reservation past its start time that the server still holds as reserved is asked for once more, not again and again */
    @Test
    public void aLateReservationIsAskedForOnceMore() throws InterruptedException {
        // Begin time one hour in the past, while the overridden videoLive still answers status 1;
        // the handler counts every request.
        SaveCache.setToken("token-viewer-2");
        String id = prelive("迟到的直播");
        String begin = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(new Date(System.currentTimeMillis() - 3600_000L));
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        server.on("app-api/videoLive", request -> {
            asked.incrementAndGet();
            JsonObject row = new JsonObject();
            row.addProperty("preliveId", id);
            row.addProperty("preliveBeginTime", begin);
            row.addProperty("preliveStatus", 1);
            return com.app.ailebo.server.Reply.ok(row);
        });
        ActivityController<VideoPlayerActivity> player = playerOnATrailerOf(id);
        // After the second request, the main looper is idled every 20 ms for one second, and the
        // count must still be exactly 2.
        TestBackend.waitFor(() -> asked.get() >= 2);
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, asked.get());
        player.pause().stop().destroy();
    }

    /** the player on one video of anchor 1 linked to the reservation `preliveId` */
    private static ActivityController<VideoPlayerActivity> playerOnATrailerOf(String preliveId) {
        // A one-item list whose video is tied to the reservation; position 0 of page 1 opens it.
        VideoRoomsModel video = new VideoRoomsModel();
        video.setVideo_id("1");
        video.setUser_id("1");
        video.setTitle_name("预告片");
        video.setPrelive_id(preliveId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("video_info", (Serializable) new ArrayList<>(Collections.singletonList(video)))
                .putExtra("page", 1).putExtra("position", 0).putExtra("custom_id", "-1").putExtra("type", "1").putExtra("all_size", 1);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    }

    /**
     * Voice mode with an uploaded background goes live with it (live_mode); in voice mode the
     * flip is refused, in video mode a background is; the more menu goes back to video; beauty; the
     * assistant page.
     */
    @Test
    public void runTheBroadcast() throws Exception {
        // The room and the intent share the same update_cert for the background upload.
        JsonObject room = state.first("lives", "live_key", "live-key-1");
        room.addProperty("update_cert", "cert-live-1");
        Intent intent = new Intent().putExtra("live_url", "rtmp://127.0.0.1/live/live-key-1").putExtra("room_id", "room-1")
                .putExtra("live_key", "live-key-1").putExtra("update_cert", "cert-live-1").putExtra("hs", "竖屏");
        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, intent).setup().get();
        // In video mode, a background picture is refused with a toast.
        click(anchor, R.id.live_yuyin_bg);
        anchor.takeSuccess(picture(anchor));
        TestBackend.waitFor(() -> "视频直播中，无法修改直播间背景".equals(ShopJobsTest.toast()));

        // Switching to voice hides beauty. The next picture is uploaded and recorded as image_name
        // on the room.
        click(anchor, R.id.live_yuyin);
        assertEquals(View.GONE, anchor.findViewById(R.id.live_meiyan).getVisibility());
        anchor.takeSuccess(picture(anchor));
        TestBackend.waitFor(() -> room.has("image_name"));
        // Starting in voice mode sends mode_type "2", and the room's image_url points at the
        // uploaded file.
        click(anchor, R.id.live_start_btn);
        TestBackend.waitFor(() -> room.has("mode_type") && "2".equals(room.get("mode_type").getAsString()));
        assertTrue(room.get("image_url").getAsString().endsWith("/files/" + room.get("image_name").getAsString()));

        // From the more menu, flip is refused in voice mode; "视频" switches back to mode_type "1"
        // and brings beauty back.
        click(anchor, R.id.live_main_add_more);
        popupView().findViewById(R.id.live_more_fanzhuan).performClick();
        assertEquals("语音直播，无法使用该功能", ShopJobsTest.toast());
        click(anchor, R.id.live_main_add_more);
        popupView().findViewById(R.id.live_more_shipin).performClick();
        TestBackend.waitFor(() -> "1".equals(room.get("mode_type").getAsString()));
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.live_meiyan).getVisibility());

        // The beauty slider's value is saved: 30 set on the seekbar reads back as 30.
        click(anchor, R.id.live_meiyan);
        ((SeekBar) popupView().findViewById(R.id.bf_seekbar)).setProgress(30);
        assertEquals(30, SaveCache.getProgress());

        // The assistant page loads the shop URL with the current token and live key.
        click(anchor, R.id.live_zhuli);
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.zl_list).getVisibility());
        assertEquals("https://shop.live.example/assistant.html?token=token-anchor-1&liveKey=live-key-1",
                shadowOf((WebView) anchor.findViewById(R.id.h5_laxin_webview)).getLastLoadedUrl());
    }

    /** The sign-in rules (points out of range refused, a clear button, sent with livestart); red packets checked against the balance, custom and template */
    @Test
    public void signInRulesAndRedPackets() {
        AnchorLiveActivity anchor = anchor("live-key-1", "room-1");
        // the range comes with liveInfo: until it is in, the pop is closed and opened again
        TestBackend.waitFor(() -> {
            click(anchor, R.id.live_Signin);
            ((ListView) byClass(dialogView(), ListView.class)).performItemClick(null, 1, 1);
            byText(dialogView(), "完成").performClick();
            boolean ranged = "积分范围:(1-50积分)".equals(((TextView) popupView().findViewById(R.id.Tv_jifenfanwei)).getText().toString());
            if (!ranged) {
                shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            }
            return ranged;
        });
        View pop = popupView();
        EditText points = pop.findViewById(R.id.Ed_jifen);
        EditText interval = pop.findViewById(R.id.Ed_Intervals);
        // 60 is outside the 1-50 range and is refused.
        points.setText("60");
        interval.setText("5");
        pop.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请按范围输入签到积分！", ShopJobsTest.toast());
        points.setText("20");
        // The clear button empties only the interval; the points stay at 20.
        pop.findViewById(R.id.Li_Timedelete).performClick();
        assertEquals("", interval.getText().toString());
        assertEquals("20", points.getText().toString());
        interval.setText("10");
        pop.findViewById(R.id.btnSubmit).performClick();
        // Starting the live sends the rules: 20 points, every 10, of type TIME.
        click(anchor, R.id.live_start_btn);
        JsonObject live = state.first("lives", "live_key", "live-key-1");
        TestBackend.waitFor(() -> live.has("liveSignAmount"));
        assertEquals("20", live.get("liveSignAmount").getAsString());
        assertEquals("10", live.get("duration").getAsString());
        assertEquals("TIME", live.get("liveType").getAsString());

        // The red packet panel shows the 500 balance. 600 exceeds it, so the charge pop appears
        // instead of sending.
        click(anchor, R.id.redpacket_tosend);
        TestBackend.waitFor(() -> "余额:500乐豆".equals(ShopJobsTest.text(anchor, R.id.redpacket_template_user_coin)));
        ((EditText) anchor.findViewById(R.id.hbEt)).setText("600");
        ((EditText) anchor.findViewById(R.id.hbEt2)).setText("3");
        click(anchor, R.id.repacket_template_send_img);
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.to_charge_pop_layout).getVisibility());
        click(anchor, R.id.charge_pop_cancel);
        ((EditText) anchor.findViewById(R.id.hbEt)).setText("100");
        // 100 shared 3 ways is accepted and saved as "100.00" for 3 receivers.
        click(anchor, R.id.repacket_template_send_img);
        TestBackend.waitFor(() -> state.find("red_packets", "user_id", "1").size() == 1);
        assertEquals("100.00", state.find("red_packets", "user_id", "1").get(0).get("totalCoin").getAsString());
        assertEquals("3", state.find("red_packets", "user_id", "1").get(0).get("totalConsumeCnt").getAsString());

        // The balance now reads 400. Template item 02 sends 50 to 10 receivers, leaving the wallet
        // at 400 - 50 = 350.
        click(anchor, R.id.redpacket_tosend);
        TestBackend.waitFor(() -> "余额:400乐豆".equals(ShopJobsTest.text(anchor, R.id.redpacket_template_user_coin)));
        assertTrue(anchor.findViewById(R.id.repacket_template_send_btn).isShown());
        click(anchor, R.id.redpacket_item02_layout);
        click(anchor, R.id.repacket_template_send_btn);
        TestBackend.waitFor(() -> state.find("red_packets", "user_id", "1").size() == 2);
        JsonObject template = state.find("red_packets", "user_id", "1").get(1);
        assertEquals("50.00", template.get("totalCoin").getAsString());
        assertEquals("10", template.get("totalConsumeCnt").getAsString());
        assertEquals("350", state.first("wallets", "user_id", "1").get("totalCoin").getAsString());
    }

    /** Anchor 3 features a product of the goods list (toExplain), its banner opens the product, then stops featuring it */
    @Test
    public void featureAProduct() {
        // Anchor 3 with room 2, whose goods list has two products.
        SaveCache.setToken("token-anchor-3");
        SaveCache.setUserId("3");
        AnchorLiveActivity anchor = anchor("live-key-2", "room-2");
        goLive(anchor);
        click(anchor, R.id.shop_package);
        ListView goods = anchor.findViewById(R.id.anchor_live_shop_list_view);
        TestBackend.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        // getView builds row 0 fresh; its button reads "去讲解" before featuring.
        Button explain = goods.getAdapter().getView(0, null, goods).findViewById(R.id.go_buy);
        assertEquals("去讲解", explain.getText().toString());
        // Featuring sets zhiboState "1" on product 501 and shows the banner with price ￥100.00.
        explain.performClick();
        TestBackend.waitFor(() -> anchor.findViewById(R.id.explain).getVisibility() == View.VISIBLE);
        assertEquals("1", state.first("goods", "productId", "501").get("zhiboState").getAsString());
        assertEquals("￥100.00", ShopJobsTest.text(anchor, R.id.explain_goods_price));
        // The banner image opens GoodsDetailActivity for product 501.
        click(anchor, R.id.explain_goods_img);
        Intent detail = shadowOf(anchor).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getIntExtra("productId", -1));

        click(anchor, R.id.shop_package);
        // Reopening the list shows "取消讲解". Tapping it sets zhiboState back to "0" and hides the
        // banner.
        TestBackend.waitFor(() -> "取消讲解".equals(((Button) goods.getAdapter().getView(0, null, goods).findViewById(R.id.go_buy)).getText().toString()));
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.go_buy).performClick();
        TestBackend.waitFor(() -> "0".equals(state.first("goods", "productId", "501").get("zhiboState").getAsString()));
        assertEquals(View.GONE, anchor.findViewById(R.id.explain).getVisibility());
    }

    /** On the anchor's chat a viewer's name opens the user card; a WeChat user's does not */
    @Test
    public void chatNameOpensTheUserCard() {
        AnchorLiveActivity anchor = anchor("live-key-1", "room-1");
        goLive(anchor);
        RecyclerView chat = anchor.findViewById(R.id.message_view).findViewById(R.id.listview);
        // A viewer line of type "1" makes the name open a UserInfoPop with that nickname.
        chat("2", "观众小李", "1");
        lastChatName(chat, "观众小李").performClick();
        PopupWindow card = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card instanceof UserInfoPop && card.isShowing());
        assertEquals("观众小李", ((TextView) card.getContentView().findViewById(R.id.userinfo_nickname)).getText().toString());
        card.dismiss();

        // A line of type "wx" only toasts; the latest popup is still the dismissed card, so no new
        // card opened.
        chat("9", "微信用户", "wx");
        lastChatName(chat, "微信用户").performClick();
        assertEquals("微信用户不可点击", ShopJobsTest.toast());
        assertTrue(card == shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** the anchor screen of a room, before going live */
    private static AnchorLiveActivity anchor(String liveKey, String roomId) {
        // Same extras as the other anchor screens, with the RTMP URL built from the live key.
        Intent intent = new Intent().putExtra("live_url", "rtmp://127.0.0.1/live/" + liveKey).putExtra("room_id", roomId)
                .putExtra("live_key", liveKey).putExtra("update_cert", "").putExtra("hs", "竖屏");
        return Robolectric.buildActivity(AnchorLiveActivity.class, intent).setup().get();
    }

    /** the start button and its countdown, until the room's chat shows */
    private static void goLive(AnchorLiveActivity anchor) {
        // After start, each poll advances the main looper by one second so the countdown runs,
        // until the chat list has its adapter.
        click(anchor, R.id.live_start_btn);
        RecyclerView chat = anchor.findViewById(R.id.message_view).findViewById(R.id.listview);
        // the countdown starts once livestart has answered
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return chat.getAdapter() != null;
        });
    }

    /** a viewer's chat line in room-1, as the viewer's screen sends it */
    static void chat(String userId, String nickname, String type) {
        // Sends the line as Gson JSON in a chatroom text message to room-1, from "viewer-" plus
        // the user id.
        LiveRoomMessage line = new LiveRoomMessage();
        line.setNickname(nickname);
        line.setHead_url("");
        line.setLevel("2");
        line.setMsg("主播好");
        line.setUser_id(userId);
        line.setType(type);
        line.setFanFlag("0");
        line.setAssistantFlag(false);
        EMMessage message = EMMessage.createTxtSendMessage(new Gson().toJson(line), "room-1");
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setFrom("viewer-" + userId);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private static View lastChatName(RecyclerView chat, String nickname) {
        // Waits until the last chat row's name contains the nickname. card() lays the list out so
        // the row's holder exists.
        TestBackend.waitFor(() -> {
            View line = card(chat, chat.getAdapter().getItemCount() - 1);
            return ((TextView) line.findViewById(R.id.name)).getText().toString().contains(nickname);
        });
        return card(chat, chat.getAdapter().getItemCount() - 1).findViewById(R.id.name);
    }

    /**
     * Returns the first match in depth-first order; with none, get(0) throws.
     */
    private static View byClass(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(view, (Class<View>) type, found);
        return found.get(0);
    }

    /**
     * Idles first so a popup opened by the last click is the latest one, then returns its content
     * view.
     */
    private static View popupView() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /**
     * Pre-order walk: a parent is added before its children, so matches come out in layout order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }
}
