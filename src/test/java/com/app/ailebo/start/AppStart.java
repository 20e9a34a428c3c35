/*
 * Boots the app from its launcher intent and plays a first-run user until HomeActivity is on
 * screen, keeping its own model of the activity task. start() builds the launcher entry, then
 * loops on pump(), which advances the main looper by the wall time that passed, answers dialogs
 * and permission requests, turns newly started intents into task entries and finished activities
 * into lifecycle calls. Every such change goes through changed(), which resets lastChange; the top
 * entry is screenshotted only once QUIET_MS has passed without one. The loop ends once home is
 * shot and quiet, when the task empties, or after 90 seconds.
 */
package com.app.ailebo.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.app.ailebo.server.BackendServer;
import com.dortania.netdata.http.ServerUrl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README "Start"): the app started under Robolectric the way Android would, from the
 * manifest's launcher activity with the manifest's Application, against the backend stand-in.
 * Each activity the app starts is followed (startActivities puts them all in the task, only the
 * top one is created; finish shows the one below), each screen reached is drawn into
 * target/screens/NN-Name.png and its visible texts are printed, up to HomeActivity. The policy
 * dialog is accepted and permission requests are granted, as a first-run user would.
 * Not a test of jobs: its name keeps it out of surefire's default run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final File SCREENS = new File("target/screens");
    private static final String HOME = "com.app.ailebo.home.HomeActivity";
    private static final String PERMISSION_DIALOG = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Milliseconds with no change before a screen counts as settled: a change at t=0 allows a shot
     * from t=1501 on.
     */
    private static final long QUIET_MS = 1500;
    private static BackendServer server;

    /** the task: bottom first; an entry's controller is null until it comes to the top */
    private final List<Entry> task = new ArrayList<>();
    /**
     * Dialogs and permission requests already answered, so that each one is handled only once
     * across pump() calls.
     */
    private final List<Object> seen = new ArrayList<>();
    private long lastChange;
    /**
     * Numbers the screenshot files in order: the first is 01-Name.png, the tenth 10-Name.png.
     */
    private int shots;

    private static class Entry {
        final Intent intent;
        ActivityController<? extends Activity> controller;
        /**
         * Set once the entry's screen was saved; reset when the entry returns to the top, so it is
         * saved again.
         */
        boolean shot;

        Entry(Intent intent) {
            this.intent = intent;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        server = new BackendServer();
        // The app's server URL is read from this system property and points at the local server
        // for the whole class; it is cleared after.
        System.setProperty(ServerUrl.PROPERTY, server.start());
        // A value given on the command line is kept; the fixed place is only a default.
        if (System.getProperty(AMapLocationClient.PROPERTY) == null) {
            // the device's place for the AMap stand-in
            System.setProperty(AMapLocationClient.PROPERTY, "330106,杭州市,浙江省");
        }
        System.out.println("backend stand-in: " + server.getBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty(ServerUrl.PROPERTY);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launcher.getComponent().getClassName());
        task.add(new Entry(launcher));
        bringUp(task.get(0));
        // Wall-clock limit; pump() also runs in wall time, so a slow splash cannot stall the run
        // beyond this.
        long end = System.currentTimeMillis() + 90_000;
        while (System.currentTimeMillis() < end && !task.isEmpty()) {
            pump();
            Entry top = task.get(task.size() - 1);
            // Waiting for quiet lets the screen's requests and layout finish before it is drawn.
            if (!top.shot && quiet()) {
                shoot(top);
            }
            if (isHome(top) && top.shot && quiet()) {
                break;
            }
        }
        // Fails both when the app closed and when the limit passed on some other screen.
        assertTrue("the start did not reach HomeActivity", !task.isEmpty() && isHome(task.get(task.size() - 1)));
        System.out.println("reached HomeActivity; screenshots in " + SCREENS.getAbsolutePath());
    }

    private static boolean isHome(Entry entry) {
        return HOME.equals(entry.activity().getClass().getName());
    }

    /** runs the main looper for a moment of wall time, then does what the system and user would */
    private void pump() throws InterruptedException {
        long before = System.currentTimeMillis();
        Thread.sleep(20);
        // Advances the looper by the real time slept, e.g. 23 ms if the sleep ran that long, so
        // posted delays fire at their real pace.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - before));
        // Dialogs and permissions are answered before starts and finishes are followed, so answers
        // that start or close activities are picked up in the same pump.
        answerDialog();
        answerPermissions();
        followStarts();
        followFinishes();
    }

    private boolean quiet() {
        return System.currentTimeMillis() - lastChange > QUIET_MS;
    }

    private void changed() {
        lastChange = System.currentTimeMillis();
    }

    private void followStarts() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // the latest comes first; the system's permission dialog is answered in answerPermissions
            if (!PERMISSION_DIALOG.equals(intent.getAction())) {
                // Inserting at index 0 turns the newest-first drain into start order, so the last
                // started intent ends up on top.
                started.add(0, intent);
            }
        }
        if (started.isEmpty()) {
            return;
        }
        // The old top is kept to pause it before the new top is created and to stop it after, the
        // order Android uses.
        Entry below = task.isEmpty() ? null : task.get(task.size() - 1);
        for (Intent intent : started) {
            // Intents that resolve to no class of this app are only logged and never enter the
            // task.
            if (activityClass(intent) == null) {
                System.out.println("-> outside the app: " + intent);
            } else {
                System.out.println("-> start " + activityClass(intent).getSimpleName());
                task.add(new Entry(intent));
            }
        }
        Entry top = task.get(task.size() - 1);
        // When only outside intents were started, the top is unchanged and no lifecycle calls are
        // made.
        if (top != below) {
            // A finishing activity is skipped here; followFinishes pauses, stops and destroys it.
            if (below != null && !below.activity().isFinishing()) {
                below.controller.pause();
            }
            bringUp(top);
            if (below != null && !below.activity().isFinishing()) {
                below.controller.stop();
            }
        }
        changed();
    }

    private void followFinishes() {
        // Walks from the top down so removing an index does not shift the entries not yet visited.
        for (int i = task.size() - 1; i >= 0; i--) {
            Entry entry = task.get(i);
            // Entries never created have no activity to check and are left in place.
            if (entry.controller == null || !entry.activity().isFinishing()) {
                continue;
            }
            boolean wasTop = i == task.size() - 1;
            System.out.println("<- finish " + entry.activity().getClass().getSimpleName());
            if (wasTop) {
                entry.controller.pause();
            }
            task.remove(i);
            if (wasTop && !task.isEmpty()) {
                Entry under = task.get(task.size() - 1);
                // An entry put in the task by startActivities but never created is created now;
                // one already created is restarted and resumed, and shot is cleared so it is saved
                // again.
                if (under.controller == null) {
                    bringUp(under);
                } else {
                    under.controller.restart().resume();
                    under.shot = false;
                }
            }
            if (wasTop) {
                entry.controller.stop();
            }
            // Every finished entry is destroyed; only the former top was paused and is stopped.
            entry.controller.destroy();
            changed();
        }
        if (task.isEmpty()) {
            System.out.println("the app closed");
        }
    }

    private void bringUp(Entry entry) {
        // setup() runs create, start, resume and visible for the new activity.
        entry.controller = Robolectric.buildActivity(activityClass(entry.intent), entry.intent).setup();
        changed();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        // An intent without a component is resolved through the package manager; only a match
        // inside the app's own package counts.
        if (name == null) {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info == null || !RuntimeEnvironment.getApplication().getPackageName().equals(info.activityInfo.packageName)) {
                return null;
            }
            name = info.activityInfo.name;
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // An unknown class name is treated like an intent outside the app.
            return null;
        }
    }

    /** a new dialog is shot with its screen; the policy dialog is accepted (its "同意" button) */
    private void answerDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits for quiet so the dialog's content has loaded; an already seen dialog is never
        // answered twice.
        if (task.isEmpty() || dialog == null || !dialog.isShowing() || seen.contains(dialog) || !quiet()) {
            return;
        }
        seen.add(dialog);
        // The screen is saved with the dialog over it before the dialog is answered.
        shoot(task.get(task.size() - 1));
        // Only a view whose text is exactly "同意" is tapped; dialogs without one are saved but left
        // open.
        View accept = findText(dialog.getWindow().getDecorView(), "同意");
        if (accept != null) {
            System.out.println("tap 同意");
            accept.performClick();
            changed();
        }
    }

    /** the system's permission dialog: the user allows */
    private void answerPermissions() {
        if (task.isEmpty()) {
            return;
        }
        Activity activity = task.get(task.size() - 1).activity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || seen.contains(request)) {
            return;
        }
        seen.add(request);
        String[] permissions = request.requestedPermissions;
        // A fresh int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // permission is reported as allowed.
        int[] results = new int[permissions.length];
        // Granted on the application's shadow too, so later permission checks by the app also see
        // them allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        System.out.println("permission request " + request.requestCode + ": allowed " + String.join(", ", permissions));
        activity.onRequestPermissionsResult(request.requestCode, permissions, results);
        changed();
    }

    /** draws the screen (and a dialog over it) into target/screens/NN-Name.png; prints its texts */
    private void shoot(Entry entry) {
        entry.shot = true;
        Activity activity = entry.activity();
        View decor = activity.getWindow().getDecorView();
        // The minimum of 1 keeps createBitmap from failing on a decor view that has not been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean withDialog = dialog != null && dialog.isShowing();
        if (withDialog) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // Dims the screen with black at alpha 128 of 255, then centres the dialog: a 600x400
            // dialog on a 720x1280 screen is drawn at (60, 440).
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - dialogDecor.getWidth()) / 2f,
                    (bitmap.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        SCREENS.mkdirs();
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A screenshot that cannot be written ends the run.
            throw new IllegalStateException(e);
        }
        System.out.println("== screen " + activity.getClass().getSimpleName() + " (" + file.getPath() + ")");
        printTexts(decor);
        if (withDialog) {
            System.out.println("  over it, " + dialog.getClass().getSimpleName() + ":");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // Hidden views and views with no part on screen are skipped together with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint instead, so empty inputs still print what the user
            // sees.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  | " + shown.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static View findText(View view, String text) {
        // Depth-first search in child order; the first exact text match wins, and null means none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
