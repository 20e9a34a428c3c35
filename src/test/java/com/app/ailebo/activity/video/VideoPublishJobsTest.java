/*
 * Robolectric tests drive the app's recording and publishing screens against a local test backend,
 * started fresh for each test and logged in as user 2. The recording test clicks through
 * VideoActivity and follows the started intents into PlaybackActivity and UploadVideoActivty,
 * checking the video path and the cover frame that are passed along. The publishing tests open
 * UploadVideoActivty directly with file extras, fill in the form and send it. They then read the
 * backend's stored rows and files, or post form calls to its push.php endpoint, to check the feed,
 * the user's works and the failure cases.
 */
package com.app.ailebo.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.timepicker.city.WheelView;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Recording (VideoActivity -> PlaybackActivity -> UploadVideoActivty) and publishing (from
 * UploadVideoActivty: requestvideo, the Qiniu upload stand-in sending video and cover to the backend
 * stand-in), as the viewer (user 2).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishJobsTest {
    /**
     * Created in setUp and stopped in tearDown, so each test sees a fresh backend; assertions read
     * its state to see what the app actually sent.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The session is written before any screen is built; the post helper reads this same
        // token, so its calls also run as user 2.
        SaveCache.setUserId("2");
        SaveCache.setToken("token-viewer-2");
        SaveCache.setAreacode("86");
        SaveCache.setIsLogin(true);
    }

    @After
    public void tearDown() {
        // Pending main-looper work runs first, while the backend is still up, so queued callbacks
        // do not fire against a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.stop(server);
    }

    @Test
    public void recordAClipAndGoOnToPublishIt() {
        Activity recorder = Robolectric.buildActivity(VideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // First click on the record button starts the countdown and then filming.
        recorder.findViewById(R.id.video_play).performClick();
        // 3-2-1, then four seconds of filming
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Polls until the app's custom toast shows the recording-started text, so the following
        // four seconds are filming time rather than countdown.
        TestBackend.waitFor(() -> "录制开始".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Second click on the same button stops the recording, and the main looper is idled so the
        // file gets finalised before moving on.
        recorder.findViewById(R.id.video_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        recorder.findViewById(R.id.video_next).performClick();
        // The intent is taken from the application's started-activity queue, and its video_path
        // must point at a file that is not empty.
        Intent playback = waitForStarted(PlaybackActivity.class);
        String path = playback.getStringExtra("video_path");
        assertTrue(new File(path).length() > 0);

        // the device gives the clip's first frame for the cover
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 0,
                Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        // PlaybackActivity is built from the captured intent, so it sees exactly the extras that
        // the recorder sent.
        Activity player = Robolectric.buildActivity(PlaybackActivity.class, playback).setup().get();
        player.findViewById(R.id.playback_next).performClick();
        Intent upload = waitForStarted(UploadVideoActivty.class);
        assertEquals(path, upload.getStringExtra("video_path"));
        // The cover extra must name a file that exists, written from the frame registered at time
        // 0 above.
        assertTrue(new File(upload.getStringExtra("video_frame")).isFile());
    }

    @Test
    public void publishUploadsVideoAndCoverAndTheVideoAppearsInTheLists() throws Exception {
        // Known text is written to both files, so the bytes the backend stores can be compared one
        // to one.
        File video = file("clip.mp4", "recorded clip");
        File cover = file("clip.jpg", "first frame");
        UploadVideoActivty screen = openUpload(video, cover);

        ((EditText) screen.findViewById(R.id.upload_video_content)).setText("周末去爬山");
        // Wheel item 1 is picked; the label check confirms the picker wrote its choice back to the
        // screen.
        chooseColumn(screen, 1);
        assertEquals("生活", ((TextView) screen.findViewById(R.id.upload_video_fenlei_tv)).getText().toString());
        screen.findViewById(R.id.upload_video_send).performClick();

        // Publishing ends by opening HomeActivity, so waiting for that intent means the whole
        // upload sequence has finished.
        waitForStarted(HomeActivity.class);
        JsonObject row = server.getState().first("videos", "title_name", "周末去爬山");
        assertEquals("2", row.get("user_id").getAsString());
        // Picker item 1 is stored as column_id 2 in the backend row.
        assertEquals("2", row.get("column_id").getAsString());
        // Status 1 marks a published video; the failure test expects 0 for a row whose upload
        // failed.
        assertEquals("1", row.get("status").getAsString());
        assertEquals("recorded clip", new String(server.getState().file(row.get("video_name").getAsString()), "UTF-8"));
        assertEquals("first frame", new String(server.getState().file(row.get("cover_name").getAsString()), "UTF-8"));
        // newest first in the recommended feed, and in my works
        String feed = post("broadcastlist", "column_id", "V1");
        // The new title has to appear earlier in the first feed page than the seeded video, which
        // shows newest-first order.
        assertTrue(feed.indexOf("周末去爬山") < feed.indexOf("我的第一条视频"));
        // The user's works list reports a total of 2 after this publish.
        assertTrue(post("userhome", "type", "1").contains("\"total\":2"));
    }

    @Test
    public void publishErrorPaths() throws Exception {
        UploadVideoActivty screen = openUpload(file("a.mp4", "clip"), file("a.jpg", "frame"));
        screen.findViewById(R.id.upload_video_send).performClick();
        // With the description still empty, sending stops at the first check, so the description
        // is validated before the category.
        assertEquals("请写下这一刻的想法", toast());
        // Idling lets the first toast settle, so the next assertion reads the toast shown for the
        // second click.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.upload_video_content)).setText("没有分类");
        screen.findViewById(R.id.upload_video_send).performClick();
        // With text present but no category picked, the second check fails.
        assertEquals("请选择分类", toast());

        // the recorded file went missing: the upload fails and nothing is published
        UploadVideoActivty missing = openUpload(new File("/nonexistent/clip.mp4"), file("b.jpg", "frame"));
        ((EditText) missing.findViewById(R.id.upload_video_content)).setText("丢了的视频");
        // A category is picked here so that validation passes and the upload itself is reached.
        chooseColumn(missing, 0);
        missing.findViewById(R.id.upload_video_send).performClick();
        TestBackend.waitFor(() -> "发布失败".equals(toast()));
        // A row for the title is still stored, but its status stays 0.
        assertEquals("0", server.getState().first("videos", "title_name", "丢了的视频").get("status").getAsString());
        assertTrue(!post("broadcastlist", "column_id", "V1").contains("丢了的视频"));
        // No screen is started, so the user stays on the upload form after the failure.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private UploadVideoActivty openUpload(File video, File cover) {
        // Builds the same extras the playback screen sends, with absolute paths, so tests can
        // start at the upload form with any files.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadVideoActivty.class);
        intent.putExtra("video_path", video.getAbsolutePath());
        intent.putExtra("video_frame", cover.getAbsolutePath());
        UploadVideoActivty screen = Robolectric.buildActivity(UploadVideoActivty.class, intent).setup().get();
        // Idling lets startup requests and posted UI work finish before the test touches the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** the category picker (getcolumn type 1): turn the wheel to the item and confirm */
    private void chooseColumn(UploadVideoActivty screen, int item) {
        // The popup shown before the click is remembered, so the wait below needs a new popup
        // rather than one left open by an earlier pick.
        PopupWindow before = latestPopup();
        screen.findViewById(R.id.upload_video_fenlei_lin).performClick();
        // The picker appears only after the column list arrives, so the helper polls instead of
        // reading the popup at once.
        TestBackend.waitFor(() -> latestPopup() != null && latestPopup() != before);
        View choose = latestPopup().getContentView();
        ((WheelView) choose.findViewById(R.id.choose_list_wheel)).setCurrentItem(item);
        // Turning the wheel alone changes nothing; the OK button carries the choice back to the
        // form.
        choose.findViewById(R.id.choose_list_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent waitForStarted(Class<?> screen) {
        // A one-element array holds the result because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> {
            // getNextStartedActivity removes each intent from the queue, so intents for other
            // classes seen while polling are dropped.
            Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    private static File file(String name, String content) throws Exception {
        // Files go into the app's cache dir and overwrite any file of the same name left by an
        // earlier call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    private static PopupWindow latestPopup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's toasts use their own layout, so the text is read from toast_tv; null means no
        // toast has been shown yet.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /**
     * Each call carries command, the current token and page 1; params are name/value pairs, so
     * post("userhome", "type", "1") adds type=1, and an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private String post(String command, String... params) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("command", command)
                .add("token", SaveCache.getToken()).add("page", "1");
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try {
            return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(server.getBaseUrl() + "/vn4.1/apis/push.php").post(form.build()).build()).execute().body().string();
        } catch (java.io.IOException e) {
            // Network errors fail the test directly instead of forcing checked exceptions on every
            // caller.
            throw new AssertionError(e);
        }
    }
}
