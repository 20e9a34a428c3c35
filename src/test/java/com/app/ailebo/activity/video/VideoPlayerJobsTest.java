/*
 * Drives the video player screen end to end under Robolectric against a local backend that each
 * test starts anew. Each test seeds or reads the server's tables, builds the player's launch
 * intent with the feed's extras, and clicks through the visible page and its pop-ups. It then
 * waits until the UI or the server state reflects the job. Two kinds of helper share the `server`
 * and `controller` fields and the static SaveCache login: `list` and `post` call the backend
 * directly over HTTP, while `start`, `currentPage`, `text`, `toast` and `latestPopup` read the
 * running activity. Async results are awaited by TestBackend.waitFor polling, and the main looper
 * is idled after starts and swipes so posted UI work runs.
 */
package com.app.ailebo.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.fragment.VideoPlayerFragment;
import com.app.ailebo.activity.video.view.VerticalViewPager;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.timepicker.city.WheelView;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.testing.TestBackend;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.responsedata.VideoRoomsResponse;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The jobs on the video player (VideoPlayerActivity / VideoPlayerFragment and its pop-ups),
 * against the backend stand-in. The player is opened with the extras the feed sends.
 * Seed: user 1 (anchor) has videos 1 and 2, user 2 (viewer, follows 1) has video 3.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobsTest {
    /**
     * A fresh instance from TestBackend.start for every test; tests read and mutate its getState()
     * tables directly, bypassing HTTP, to seed data and to check what the player wrote.
     */
    private BackendServer server;
    /**
     * Stays null until start assigns it, and each start overwrites it, so tearDown only destroys
     * the latest player; tests that open a second player destroy the first themselves.
     */
    private ActivityController<VideoPlayerActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Every test begins as viewer user 2; both the player and post() read the token from
        // SaveCache, so a test acting as someone else calls loginAs before opening the player.
        loginAs("2", "token-viewer-2");
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncing (a static flag) re-enable clicks for the next test
        shadowOf(Looper.getMainLooper()).idle();
        // Guards a test that failed before start assigned a controller.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The server stops last, after the activity it served is torn down.
        TestBackend.stop(server);
    }

    @Test
    public void watchTheFeedCountsTheViewAndLoadsTheNextPage() {
        // These 22 videos by user 1 plus the seeded ones make the recommended list 25 long: a
        // first page of 20 and a second page of 5.
        for (int i = 0; i < 22; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("video_id", String.valueOf(10 + i));
            video.addProperty("user_id", "1");
            video.addProperty("title_name", "视频" + (10 + i));
            video.addProperty("column_id", "1");
            video.addProperty("video_url", "http://media.example/" + (10 + i) + ".mp4");
            server.getState().table("videos").add(video);
        }
        // Only page 1 comes back here; its data list becomes the player's video_info extra and its
        // total the all_size extra.
        VideoRoomsResponse first = list("broadcastlist", "column_id", "V1");
        assertEquals(25, first.getTotal().intValue());
        // position 16 of the first page of 20: page 2 is asked for at once
        View page = open(first.getData(), 1, 16, "1", first.getTotal());

        // The row at position 16 is video 15, and its show_num reaching 1 means the player
        // reported the view.
        TestBackend.waitFor(() -> shows("15") == 1);
        assertEquals("视频15", text(page, R.id.video_info_video_title));
        assertEquals("主播小李", text(page, R.id.video_info_user_name));

        // page 2 of the recommended list arrives (appended to the list the feed handed over);
        // swiping to the last video shows it
        List<VideoRoomsModel> loaded = first.getData();
        // 20 rows from page 1 plus the 5 of page 2 give 25, so the player has appended page 2 to
        // this same list object.
        TestBackend.waitFor(() -> loaded.size() == 25);
        ((VerticalViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(24);
        // Idling runs the page change, so the fragment for item 24 becomes the user-visible one
        // that currentPage finds.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 24 is the last of the 25, and its title comes from the seeded data, not from the
        // generated videos.
        TestBackend.waitFor(() -> "第一条视频".equals(text(currentPage(), R.id.video_info_video_title)));
    }

    @Test
    public void openedNearTheEndOfTheFirstPageTheNextPageAddsPages() {
        for (int i = 0; i < 22; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("video_id", String.valueOf(10 + i));
            video.addProperty("user_id", "1");
            video.addProperty("title_name", "视频" + (10 + i));
            server.getState().table("videos").add(video);
        }
        VideoRoomsResponse first = list("broadcastlist", "column_id", "V1");
        List<VideoRoomsModel> loaded = first.getData();
        // position 18: the pager counts only the 20 loaded (its neighbours up to 21 are not); the
        // stand-in's lock held, page 2 comes after the pager has laid out its pages, as on a phone
        View playing;
        synchronized (server.getState()) {
            playing = open(loaded, 1, 18, "1", first.getTotal());
        }
        // Once the synchronized block has exited, the adapter count is expected to grow from 20 to
        // 25.
        VerticalViewPager pager = controller.get().findViewById(R.id.viewpager);
        TestBackend.waitFor(() -> pager.getAdapter().getCount() == 25);
        // assertSame checks identity: the fragment for item 18 keeps its view when the adapter
        // gains pages.
        assertSame(playing, currentPage());  // the video playing is not rebuilt when pages are added
        // The test steps through 19 to 20, where 20 is the first index of page 2.
        pager.setCurrentItem(19);
        pager.setCurrentItem(20);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected title is read from loaded.get(20), the first row of page 2, instead of
        // being written out.
        TestBackend.waitFor(() -> loaded.get(20).getTitle_name().equals(text(currentPage(), R.id.video_info_video_title)));
    }

    @Test
    public void fromAnotherUsersPageTheNextPageOfTheirWorksLoadsAndIStayLoggedIn() {
        for (int i = 0; i < 22; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("video_id", String.valueOf(10 + i));
            video.addProperty("user_id", "1");
            video.addProperty("title_name", "作品" + (10 + i));
            server.getState().table("videos").add(video);
        }
        // Type 1 with other_user_id 1 lists user 1's works: the 2 seeded videos plus the 22 added
        // here make 24.
        VideoRoomsResponse first = list("otheruserhome", "type", "1", "other_user_id", "1");
        assertEquals(24, first.getTotal().intValue());
        // Type "4" with the userid and zhuye_type extras opens the player as if from that user's
        // page, so it pages that user's works rather than the feed.
        Intent intent = playerIntent(first.getData(), 1, 16, "4", first.getTotal());
        intent.putExtra("userid", "1");
        intent.putExtra("zhuye_type", "1");
        start(intent);
        // the player asks userhome with the author's id in the token field: their page 2 arrives
        List<VideoRoomsModel> loaded = first.getData();
        // 20 rows from page 1 plus 4 from page 2 make 24, all by user 1.
        TestBackend.waitFor(() -> loaded.size() == 24);
        assertEquals("1", loaded.get(23).getUser_id());
        // The login flag must survive the player's userhome call made with the author's id.
        assertTrue(SaveCache.isIsLogin());
    }

    @Test
    public void watchingToTheEndCreditsPointsUpToTheDailyLimit() {
        // Position 1 of the three seeded feed videos is video 2, and all_size 3 matches that feed.
        Intent intent = playerIntent(list("broadcastlist", "column_id", "V1").getData(), 1, 1, "1", 3);
        // This extra turns on the watch task, whose credit appears in jifen_tv.
        intent.putExtra("is_show_renwu", true);
        View page = start(intent);
        // Waiting for the recorded view first makes sure playback has started before the clock is
        // moved.
        TestBackend.waitFor(() -> shows("2") == 31);

        // This advances the paused main-looper clock by 16 seconds, long enough for the player's
        // end-of-video step to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TestBackend.waitFor(() -> "+2".equals(text(page, R.id.jifen_tv)));
        // User 2's points end at 22, which is the 2 shown in jifen_tv added to the earlier
        // balance.
        assertEquals("22", server.getState().user("2").get("int_value").getAsString());
        // SaveCache records one credited video and that its id was 2.
        assertEquals(1, SaveCache.getSee_video_count());
        assertEquals("2", SaveCache.getVideo_see_id());

        // the daily limit: 50 videos credited today, the 51st brings nothing
        for (int i = 0; i < 49; i++) {
            // Copying the one existing task row 49 times leaves 50 rows for today, so the next
            // claim reaches the limit: times reads 50, int_score 0, and the balance stays at 22.
            JsonObject task = server.getState().rows("video_tasks").get(0).deepCopy();
            server.getState().table("video_tasks").add(task);
        }
        JsonObject reply = post("video_task");
        assertEquals("50", reply.getAsJsonObject("row").get("times").getAsString());
        assertEquals("0", reply.getAsJsonObject("row").get("int_score").getAsString());
        assertEquals("22", server.getState().user("2").get("int_value").getAsString());
    }

    @Test
    public void likeAndUnlikeChangeTheCountAndStayOnReload() {
        View page = openVideo("2");
        TestBackend.waitFor(() -> shows("2") == 31);
        // This label shows while the like count is zero.
        assertEquals("点赞", text(page, R.id.video_info_zan_count));

        page.findViewById(R.id.video_info_zan).performClick();
        TestBackend.waitFor(() -> "1".equals(text(page, R.id.video_info_zan_count)));
        // The like is stored on the server as a praises row for object 2.
        assertEquals(1, server.getState().find("praises", "object_id", "2").size());

        // The first player has to go before openVideo's start replaces the controller, because
        // tearDown only destroys the latest one.
        controller.pause().stop().destroy();
        View again = openVideo("2");
        // The count of 1 is reloaded from the server by the new player.
        TestBackend.waitFor(() -> "1".equals(text(again, R.id.video_info_zan_count)));
        again.findViewById(R.id.video_info_zan).performClick();
        TestBackend.waitFor(() -> "点赞".equals(text(again, R.id.video_info_zan_count)));
        assertEquals(0, server.getState().find("praises", "object_id", "2").size());
    }

    @Test
    public void commentAndReplyShowInTheListAndAnEmptyCommentIsRefused() {
        View page = openVideo("2");
        // Video 2 starts with one seeded comment.
        TestBackend.waitFor(() -> "1".equals(text(page, R.id.video_info_pinglun_count)));
        page.findViewById(R.id.video_info_pinglun).performClick();
        // latestPopup returns the most recently shown pop-up, so it must be read right after the
        // click that opens it.
        View comments = latestPopup().getContentView();
        ListView list = comments.findViewById(R.id.pinglun_list);
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);

        comments.findViewById(R.id.pinglun_edit_rela).performClick();
        View send = latestPopup().getContentView();
        // An empty send is refused synchronously with a toast; the assertion does not wait.
        send.findViewById(R.id.pinglun_send).performClick();
        assertEquals("内容不能为空", toast());
        ((EditText) send.findViewById(R.id.pinglun_edittext)).setText("拍得真好");
        send.findViewById(R.id.pinglun_send).performClick();
        // The new comment takes row 0 and pushes the anchor's comment down to row 1.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("评论成功", toast());
        assertEquals("拍得真好", text(row(list, 0), R.id.item_pinglun_tv));
        assertEquals("2", text(page, R.id.video_info_pinglun_count));

        // reply to the anchor's comment (now the second thread)
        row(list, 1).findViewById(R.id.item_pinglun_huifu).performClick();
        View reply = latestPopup().getContentView();
        EditText replyText = reply.findViewById(R.id.pinglun_edittext);
        assertEquals("回复 主播小李的评论", replyText.getHint().toString());
        replyText.setText("谢谢主播");
        reply.findViewById(R.id.pinglun_send).performClick();
        // The reply counts toward the video's total: 2 comments plus 1 reply make 3.
        TestBackend.waitFor(() -> "3".equals(text(page, R.id.video_info_pinglun_count)));
        // The adapter stays null until replies exist; row() builds a fresh view on each poll, so
        // the latest data is read each time.
        TestBackend.waitFor(() -> ((ListView) row(list, 1).findViewById(R.id.item_huifu_listview)).getAdapter() != null
                && ((ListView) row(list, 1).findViewById(R.id.item_huifu_listview)).getAdapter().getCount() == 1);
        ListView replies = row(list, 1).findViewById(R.id.item_huifu_listview);
        assertEquals("谢谢主播", text(replies.getAdapter().getView(0, null, replies), R.id.item_pinglun_tv));
    }

    @Test
    public void followTheAuthorFromThePlayer() {
        // User 1 does not follow user 2, so the follow button is visible on user 2's video 3.
        loginAs("1", "token-anchor-1");
        View page = openVideo("3");
        TestBackend.waitFor(() -> page.findViewById(R.id.video_info_user_guanzhu).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.video_info_user_guanzhu).performClick();
        TestBackend.waitFor(() -> page.findViewById(R.id.video_info_user_guanzhu).getVisibility() == View.GONE);
        // The follow is stored with followee 2, the video's author.
        assertEquals(1, server.getState().find("follows", "followee_id", "2").size());
    }

    @Test
    public void shareToWeChatSaysItIsMissingAndQqGetsTheLink() {
        // The share link is this URL with the video id and share type appended, as checked below.
        SaveCache.setmShareUrl("https://h5.example/invite?inv_code=100002");
        View page = openVideo("2");
        TestBackend.waitFor(() -> shows("2") == 31);
        page.findViewById(R.id.video_info_fenxiang).performClick();
        View share = latestPopup().getContentView();
        share.findViewById(R.id.share_wx).performClick();
        // Idling lets the toast posted by the WeChat check appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有安装微信，无法分享", toast());

        // Installing a package named as QQ in the Robolectric package manager makes the QQ share
        // start an activity instead of refusing.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        share.findViewById(R.id.share_qq).performClick();
        // getNextStartedActivity hands back the intent the share started, so its package and text
        // can be checked.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://h5.example/invite?inv_code=100002&videoId=2&shareType=0"));
    }

    @Test
    public void collectShowsInTheFavouritesAndUncollectRemovesIt() {
        View page = openVideo("2");
        TestBackend.waitFor(() -> shows("2") == 31);
        page.findViewById(R.id.video_info_fenxiang).performClick();
        // Collecting happens from the same share sheet.
        latestPopup().getContentView().findViewById(R.id.share_soucang).performClick();
        TestBackend.waitFor(() -> "收藏成功".equals(toast()));
        // The favourites list is read with user 2's token.
        VideoRoomsResponse favourites = list("collectionlist");
        assertEquals(1, favourites.getTotal().intValue());
        // The title is video 2's seeded title.
        assertEquals("西湖边的傍晚", favourites.getData().get(0).getTitle_name());

        page.findViewById(R.id.video_info_fenxiang).performClick();
        View share = latestPopup().getContentView();
        // Reopening the sheet shows the toggled label, which proves the player knows the video is
        // collected.
        assertEquals("取消收藏", text(share, R.id.share_collect_tv));
        share.findViewById(R.id.share_soucang).performClick();
        // This polls the list call until the uncollect has landed on the server.
        TestBackend.waitFor(() -> list("collectionlist").getTotal() == 0);
    }

    @Test
    public void reportAVideo() {
        View page = openVideo("2");
        TestBackend.waitFor(() -> shows("2") == 31);
        page.findViewById(R.id.video_info_fenxiang).performClick();
        // The share sheet is kept so that the next pop-up can be told apart from it by identity.
        PopupWindow share = latestPopup();
        share.getContentView().findViewById(R.id.share_jubao).performClick();
        TestBackend.waitFor(() -> latestPopup() != share);
        View choose = latestPopup().getContentView();
        assertEquals("请选择举报内容", text(choose, R.id.choose_list_title));
        ((WheelView) choose.findViewById(R.id.choose_list_wheel)).setCurrentItem(1);
        choose.findViewById(R.id.choose_list_ok).performClick();
        TestBackend.waitFor(() -> "举报成功!".equals(toast()));
        JsonObject report = server.getState().first("tipoffs", "source_id", "2");
        assertEquals("2", report.get("tipoff_type").getAsString());
        assertEquals("1", report.get("type").getAsString());
    }

    @Test
    public void downloadWritesTheWatermarkedCopy() throws Exception {
        // Write permission is granted before the download so the copy can be written to external
        // storage.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View page = openVideo("2");
        TestBackend.waitFor(() -> shows("2") == 31);
        page.findViewById(R.id.video_info_fenxiang).performClick();
        latestPopup().getContentView().findViewById(R.id.share_xiazai).performClick();
        TestBackend.waitFor(() -> String.valueOf(toast()).startsWith("视频保存地址:"));
        // The saved path is parsed from the toast text after its prefix.
        File saved = new File(toast().substring("视频保存地址:".length()));
        assertTrue(saved.getName().endsWith("_ailebo.mp4"));
        // The file's bytes, read as UTF-8, must equal the body the server serves for video 2.
        assertEquals("stand-in video bytes: evening by the lake", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    /** A download that fails (the file is gone) says so and closes its loading dialog */
    @Test
    public void failedDownloadSaysSo() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<VideoRoomsModel> feed = list("broadcastlist", "column_id", "V1").getData();
        // This points the first video at a path the server does not have, so the download fails.
        feed.get(0).setVideo_url(server.getBaseUrl() + "/files/gone.mp4");
        View page = open(feed, 1, 0, "1", feed.size());
        page.findViewById(R.id.video_info_fenxiang).performClick();
        latestPopup().getContentView().findViewById(R.id.share_xiazai).performClick();
        TestBackend.waitFor(() -> "下载失败".equals(toast()));
        // The latest dialog is the loading dialog, which must be dismissed after the failure.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteMyOwnVideo() {
        // Video 3 belongs to user 2, the logged-in viewer, so the sheet offers delete.
        View page = openVideo("3");
        // The count reaches 4 once this view is recorded.
        TestBackend.waitFor(() -> shows("3") == 4);
        page.findViewById(R.id.video_info_fenxiang).performClick();
        View share = latestPopup().getContentView();
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_delete).getVisibility());
        share.findViewById(R.id.share_delete).performClick();
        // The confirm dialog is found through ShadowDialog, not latestPopup.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("是否删除该视频？", text(dialog.getWindow().getDecorView(), R.id.base_dialog_title));
        // The right-hand button confirms the delete.
        dialog.findViewById(R.id.base_dialog_right).performClick();
        TestBackend.waitFor(() -> "删除成功".equals(toast()));
        // the page goes from the player (the feed had 3 videos)
        VerticalViewPager pager = controller.get().findViewById(R.id.viewpager);
        // The three-video feed drops to 2 pages after the delete.
        TestBackend.waitFor(() -> pager.getAdapter().getCount() == 2);
        assertNull(server.getState().first("videos", "video_id", "3"));
        // userhome with type 1 lists user 2's own works, now empty.
        assertEquals(0, list("userhome", "type", "1").getTotal().intValue());
    }

    @Test
    public void errorPathsOfThePlayer() {
        // someone else's video: no delete in the share sheet
        View page = openVideo("2");
        TestBackend.waitFor(() -> shows("2") == 31);
        page.findViewById(R.id.video_info_fenxiang).performClick();
        // The delete entry is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, latestPopup().getContentView().findViewById(R.id.share_delete).getVisibility());
        controller.pause().stop().destroy();

        // a video deleted after the feed was loaded: "播放失败"
        List<VideoRoomsModel> feed = list("broadcastlist", "column_id", "V1").getData();
        // The row is removed straight from the table, so the fetched feed still lists it.
        server.getState().table("videos").remove(server.getState().first("videos", "video_id", "3"));
        // Opening at position 0 is expected to reach the removed video and fail to play.
        open(feed, 1, 0, "1", feed.size());
        TestBackend.waitFor(() -> "播放失败".equals(toast()));

        // the stand-in refuses what the screens don't check: deleting another's video, an empty comment
        assertEquals("只能删除自己的视频", post("delvideo", "video_id", "1").getAsJsonObject("result").get("message").getAsString());
        assertEquals("内容不能为空", post("vcomment", "video_id", "1", "father_id", "", "contents", "")
                .getAsJsonObject("result").get("message").getAsString());
        // Video 1 survives the refused delete.
        assertNotNull(server.getState().first("videos", "video_id", "1"));
    }

    // ---------------------------------------------------------------- helpers

    private static void loginAs(String userId, String token) {
        // These are static values shared by the app code and post(), so they hold until
        // overwritten.
        SaveCache.setUserId(userId);
        SaveCache.setToken(token);
        SaveCache.setIsLogin(true);
    }

    /** the player on one video of the recommended feed, as the feed opens it */
    private View openVideo(String videoId) {
        // The feed is fetched fresh, so the player starts from the server's current data.
        List<VideoRoomsModel> feed = list("broadcastlist", "column_id", "V1").getData();
        int position = 0;
        // An id that is not on page 1 ends in IndexOutOfBoundsException, failing the test.
        while (!feed.get(position).getVideo_id().equals(videoId)) {
            position++;
        }
        // The list size is passed as all_size, with page 1 and type "1".
        return open(feed, 1, position, "1", feed.size());
    }

    private View open(List<VideoRoomsModel> videos, int page, int position, String type, int allSize) {
        return start(playerIntent(videos, page, position, type, allSize));
    }

    private Intent playerIntent(List<VideoRoomsModel> videos, int page, int position, String type, int allSize) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        // The cast selects putExtra(String, Serializable); Gson builds List fields as ArrayList,
        // which is Serializable.
        intent.putExtra("video_info", (Serializable) videos);
        intent.putExtra("page", page);
        intent.putExtra("position", position);
        intent.putExtra("custom_id", "-1");
        intent.putExtra("type", type);
        intent.putExtra("all_size", allSize);
        return intent;
    }

    private View start(Intent intent) {
        // setup() runs create, start, resume and visible before the looper is idled.
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // Idling runs posted work, so the pager's fragments are attached before currentPage
        // searches them.
        shadowOf(Looper.getMainLooper()).idle();
        return currentPage();
    }

    /** the page the user sees */
    private View currentPage() {
        // The pager marks only its current item with a true user-visible hint, so that fragment is
        // the one on screen.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoPlayerFragment && fragment.getUserVisibleHint()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /** the text of the last toast (ToastUtil shows its own view) */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // This reads toast_tv inside ToastUtil's own view and returns null while no toast has been
        // shown; callers use String.valueOf where it may be null.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        // The shadow of the application records every shown pop-up.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View row(ListView list, int position) {
        // Each call builds a new row view with no convertView, which reflects the current adapter
        // data but is not the row on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** how often the stand-in has counted the video as watched */
    private long shows(String videoId) {
        JsonObject video = server.getState().first("videos", "video_id", videoId);
        // A video never counted has no show_num and reads as 0.
        return video.has("show_num") ? video.get("show_num").getAsLong() : 0;
    }

    /** a list call as the logged-in user makes it (page 1) */
    private VideoRoomsResponse list(String command, String... params) {
        // The key-value pairs are copied and page=1 is appended.
        String[] all = new String[params.length + 2];
        System.arraycopy(params, 0, all, 0, params.length);
        all[params.length] = "page";
        all[params.length + 1] = "1";
        // The reply is parsed as BaseResultEntity, and its row, holding data and total, is
        // returned.
        return new Gson().<BaseResultEntity<VideoRoomsResponse>>fromJson(post(command, all),
                new TypeToken<BaseResultEntity<VideoRoomsResponse>>() {
                }.getType()).getRow();
    }

    private JsonObject post(String command, String... params) {
        // The token is read from SaveCache at call time, so a loginAs before the call changes
        // whose request this is.
        FormBody.Builder form = new FormBody.Builder().add("command", command).add("token", SaveCache.getToken());
        // The params are key-value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try {
            // Every command goes to the same endpoint, and the call runs synchronously on the test
            // thread.
            String body = new OkHttpClient().newCall(new Request.Builder()
                    .url(server.getBaseUrl() + "/vn4.1/apis/push.php").post(form.build()).build()).execute().body().string();
            return new Gson().fromJson(body, JsonObject.class);
        } catch (java.io.IOException e) {
            // An I/O failure becomes a test failure.
            throw new AssertionError(e);
        }
    }
}
