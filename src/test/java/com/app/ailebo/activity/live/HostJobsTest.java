package com.app.ailebo.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.server.State;
import com.app.ailebo.testing.TestBackend;
import com.google.gson.JsonObject;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Hosting a live (issue 15) as the seeded anchor 1. */
@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {
    private BackendServer server;
    private State state;

    @Before
    public void setUp() {
        server = TestBackend.start();
        state = server.getState();
        SaveCache.setToken("token-anchor-1");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.stop(server);
    }

    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after a post
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    /** A1: the refusals, then a cover, a title and an area create the room and open the anchor screen */
    @Test
    public void goLiveNow() throws Exception {
        NewLiveRoomActivity screen = Robolectric.buildActivity(NewLiveRoomActivity.class).setup().get();
        TestBackend.waitFor(() -> !((TextView) screen.findViewById(R.id.new_live_rule)).getText().toString().isEmpty());
        click(screen, R.id.new_live_btn);
        assertEquals("请选择直播封面", ShopJobsTest.toast());

        File cover = new File(screen.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.takeSuccess(TResult.of(TImage.of(cover.getAbsolutePath(), TImage.FromType.CAMERA)));
        // the cover is compressed off the main thread; the start button is tapped until it is taken
        TestBackend.waitFor(() -> {
            screen.findViewById(R.id.new_live_btn).performClick();
            return !"请选择直播封面".equals(ShopJobsTest.toast());
        });
        assertEquals("请输入直播标题", ShopJobsTest.toast());

        ((EditText) screen.findViewById(R.id.new_live_title)).setText("今晚开播");
        click(screen, R.id.new_live_btn);
        assertEquals("请选择直播区域", ShopJobsTest.toast());

        click(screen, R.id.ll_reserve_area);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        click(screen, R.id.new_live_btn);
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnchorLiveActivity.class.getName(), next.getComponent().getClassName());
        JsonObject live = state.first("lives", "live_key", next.getStringExtra("live_key"));
        assertNotNull(live);
        assertEquals("今晚开播", live.get("title_name").getAsString());
        assertEquals(live.get("hx_chatroom_id").getAsString(), next.getStringExtra("room_id"));

        AnchorLiveActivity anchor = Robolectric.buildActivity(AnchorLiveActivity.class, next).setup().get();
        click(anchor, R.id.live_start_btn);
        TestBackend.waitFor(() -> "1".equals(live.get("status").getAsString()));
    }

    /** A8: ending a live opens the summary; its audience button lists who watched, for all minutes */
    @Test
    public void endLiveAndReviewAudience() {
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
        click(anchor, R.id.live_start_btn);
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        TestBackend.waitFor(() -> "直播中".equals(((TextView) anchor.findViewById(R.id.live_room_state)).getText().toString()));
        click(anchor, R.id.live_main_close_room);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_left).performClick();
        TestBackend.waitFor(() -> shadowOf(anchor).peekNextStartedActivity() != null);
        Intent summary = shadowOf(anchor).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("1", summary.getStringExtra("count"));
        assertEquals("2", state.first("lives", "live_key", "live-key-1").get("status").getAsString());

        LiveFinishActivity finish = Robolectric.buildActivity(LiveFinishActivity.class, summary).setup().get();
        click(finish, R.id.finish_people_list);
        Intent next = shadowOf(finish).getNextStartedActivity();
        assertEquals(ZhiBoScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("all_minute", -1));
        ZhiBoScreenActivity audience = Robolectric.buildActivity(ZhiBoScreenActivity.class, next).setup().get();
        android.support.v7.widget.RecyclerView list = audience.findViewById(R.id.rcy_list);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
