package com.app.ailebo.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.index.view.fragment.HomeLiveFragment;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.server.State;
import com.app.ailebo.testing.TestBackend;
import com.google.gson.JsonObject;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Issue 14: watching anchor 1's room (live-key-1, chat room room-1) as the seeded viewer, user 2
 * (100 coins, 20 points). The room is entered from the home live list, as LiveMainFragment opens it.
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

    /** W1: the tap on the open room in the home list opens it; audience, player and chat follow */
    @Test
    public void w1WatchARoom() {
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

    /** W3: a tap on the heart is a like of the live; the room's count shows it on the next poll */
    @Test
    public void w3LikeTheLive() {
        SeeLiveActivity room = enter();
        click(room, R.id.live_main_zan);
        TestBackend.waitFor(() -> state.find("praises", "object_id", "live-key-1").size() == 1);
        assertEquals("2", state.find("praises", "object_id", "live-key-1").get(0).get("type").getAsString());
        TextView count = room.findViewById(R.id.live_main_user_praise_cnt);
        tick(6);
        TestBackend.waitFor(() -> "1 本场点赞".equals(count.getText().toString()));
    }

    /** W4: the viewer follows anchor 1 (seed); unfollow, then follow again */
    @Test
    public void w4UnfollowAndFollowTheAnchor() {
        SeeLiveActivity room = enter();
        click(room, R.id.live_main_user_guanzhus);
        TestBackend.waitFor(() -> "取消关注成功".equals(toast()));
        assertEquals(0, state.find("follows", "follower_id", "2").size());
        click(room, R.id.live_main_user_guanzhu);
        TestBackend.waitFor(() -> "关注成功".equals(toast()));
        assertEquals("1", state.find("follows", "follower_id", "2").get(0).get("followee_id").getAsString());
    }

    /** W16: the anchor ends the live; the viewer's next poll leaves the room and closes it */
    @Test
    public void w16LiveEndedClosesTheScreen() {
        SeeLiveActivity room = enter();
        state.first("lives", "live_key", "live-key-1").addProperty("status", "2");
        tick(2);
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            return room.isFinishing();
        });
        assertEquals(0, state.find("live_audience", "live_key", "live-key-1").size());
    }

    // ---------------------------------------------------------------- helpers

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
