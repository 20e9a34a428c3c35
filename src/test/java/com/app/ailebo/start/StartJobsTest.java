/*
 * Drives the app's launch path under Robolectric, against a BackendServer started fresh for each
 * test: SplashActivity's policy dialog, version check and update download, the launch ad, and
 * HomeActivity's visitor start, user start and daily sign-in. Each test seeds state through
 * SaveCache and the server's tables, builds an activity, then polls with TestBackend.waitFor,
 * which idles the main looper until a condition holds or 10 s pass. Helpers gather shown dialogs
 * of one class, drain the intents a screen started, and grant permissions. setUp also sets the
 * place that AMapLocationClient reports.
 */
package com.app.ailebo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.H5CoinActivity;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.ZhengCeDialog;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.index.view.dialog.SignInDialog;
import com.app.ailebo.home.index.view.dialog.SignInSuccessDialog;
import com.app.ailebo.home.view.UpdateDialog;
import com.app.ailebo.login.view.activity.XieYiActivity;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.splash.view.activity.AdsActivity;
import com.app.ailebo.splash.view.activity.SplashActivity;
import com.app.ailebo.testing.TestBackend;
import com.app.ailebo.util.DeviceCodeUtils;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The start path, from SplashActivity and HomeActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Replaced in every setUp; startWithoutAnAnswerOpensHome sets it to null after stopping it,
     * and TestBackend.stop skips a null server.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Also sets ServerUrl.PROPERTY to this server's address, so the app's requests reach it.
        server = TestBackend.start();
        // AMapLocationClient.read splits this on commas into adCode 330106, city and province;
        // homeStartsAVisitorThenAUser later expects 330106 as the user's locationCode.
        System.setProperty(AMapLocationClient.PROPERTY, "330106,杭州市,浙江省");
    }

    @After
    public void tearDown() {
        // Both properties are cleared so the next test starts with no place and a fresh server
        // address.
        System.clearProperty(AMapLocationClient.PROPERTY);
        TestBackend.stop(server);
    }

    /** The policy dialog on a first launch: its links, declining, accepting */
    @Test
    public void firstLaunchAsksForThePolicy() {
        // setup() runs the lifecycle up to resume, and the policy dialog must already be shown by
        // then; this relies on SaveCache starting with the policy not yet accepted.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog policy = dialogs(ZhengCeDialog.class).get(0);
        assertTrue(policy.isShowing());
        TextView text = policy.findViewById(R.id.base_dialog_subtitle);
        Spanned spanned = (Spanned) text.getText();
        // Clicks the first ClickableSpan in the subtitle, which should start XieYiActivity with
        // the title extra checked below.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(XieYiActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("服务协议", link.getStringExtra("title"));

        // The left button declines: the splash finishes and the accepted flag stays false.
        policy.findViewById(R.id.base_dialog_left).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SaveCache.isShowZhengCeDialog());

        // A second launch shows a new ZhengCeDialog; the shown-dialog list still holds the first,
        // so the new one is at index 1, and its right button accepts.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialogs(ZhengCeDialog.class).get(1).findViewById(R.id.base_dialog_right).performClick();
        assertTrue(SaveCache.isShowZhengCeDialog());
        // Accepting leads to two starts, HomeActivity first and then AdsActivity, and the splash
        // finishes.
        List<Intent> started = waitForStarts(splash, 2);
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(AdsActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Later launches check the version; a newer one opens UpdateDialog and downloads it */
    @Test
    public void laterLaunchOffersANewerVersion() {
        // Marks the policy as accepted so the splash goes straight to the version check.
        SaveCache.setIsShowZhengCeDialog(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the versions table still empty this launch shows no UpdateDialog.
        waitForStarts(splash, 2);
        assertTrue(dialogs(UpdateDialog.class).isEmpty());

        // A row for Android 1.4.0 with is_pop "1" and is_must "0"; the next launch reads it from
        // the server's versions table.
        JsonObject version = new JsonObject();
        version.addProperty("os", "android");
        version.addProperty("version", "1.4.0");
        version.addProperty("describe", "修复已知问题");
        version.addProperty("download_url", "https://download.example/vn4.1/download/ailebo.apk?version=1.4.0");
        version.addProperty("is_must", "0");
        version.addProperty("is_pop", "1");
        server.getState().table("versions").add(version);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for exactly one UpdateDialog, since the earlier launch showed none.
        TestBackend.waitFor(() -> dialogs(UpdateDialog.class).size() == 1);
        Dialog update = dialogs(UpdateDialog.class).get(0);
        // The version is shown with a "V" prefix: "1.4.0" becomes "V1.4.0".
        assertEquals("V1.4.0", text(update, R.id.tuotuo_manager_version_tv));
        assertEquals("修复已知问题", text(update, R.id.tuotuo_manager_update_content_tv));

        // The OK button leads the screen to ask for permissions; allowRequestedPermissions grants
        // that request and reports the result back.
        update.findViewById(R.id.tuotuo_manager_update_ok).performClick();
        allowRequestedPermissions(splash);
        SplashActivity screen = splash;
        // The screen finishes once the download is done, so this wait also covers the download.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("100%", text(update, R.id.tuotuo_manager_dialog_download_progress_tv));
        // After the download the screen starts an install intent with the APK MIME type.
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name is built from the shown version: "V1.4.0" gives ulb_V1.4.0.apk in the
        // app's external Download directory; more than 60,000 bytes shows a real body was written.
        File apk = new File(splash.getExternalFilesDir("Download"), "ulb_V1.4.0.apk");
        assertTrue(apk.length() > 60_000);
    }

    /** A newer version with fewer parts ("2.0") is offered too */
    @Test
    public void laterLaunchOffersAMajorVersionOfTwoParts() {
        SaveCache.setIsShowZhengCeDialog(true);
        JsonObject version = new JsonObject();
        version.addProperty("os", "android");
        // Two parts, "2.0", while the earlier test uses three; this version must still count as
        // newer and be offered.
        version.addProperty("version", "2.0");
        version.addProperty("describe", "全新版本");
        version.addProperty("download_url", "https://download.example/vn4.1/download/ailebo.apk?version=2.0");
        version.addProperty("is_must", "0");
        version.addProperty("is_pop", "1");
        server.getState().table("versions").add(version);
        // No earlier launch in this test, so the single UpdateDialog comes from this one.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestBackend.waitFor(() -> dialogs(UpdateDialog.class).size() == 1);
        assertEquals("V2.0", text(dialogs(UpdateDialog.class).get(0), R.id.tuotuo_manager_version_tv));
    }

    /** With the server out of reach (no version, no ads) the start still ends on HomeActivity */
    @Test
    public void startWithoutAnAnswerOpensHome() {
        SaveCache.setIsShowZhengCeDialog(true);
        // The field is set to null so tearDown does not stop it twice; ServerUrl.PROPERTY still
        // points at the closed address, so every request fails.
        server.stop();
        server = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only one start is expected: HomeActivity, with no ad screen.
        List<Intent> started = waitForStarts(splash, 1);
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    /** The launch ad over HomeActivity: countdown, tap to the ad's page; none: straight home */
    @Test
    public void launchAdOpensOverHome() {
        SaveCache.setIsShowZhengCeDialog(true);
        // This token is appended to the ad page's URL checked below.
        SaveCache.setToken("token-viewer-2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The second start is AdsActivity's intent; Robolectric does not run started activities,
        // so it is built here from that intent.
        Intent adIntent = waitForStarts(splash, 2).get(1);
        AdsActivity ad = Robolectric.buildActivity(AdsActivity.class, adIntent).setup().get();
        // Advancing the main looper clock by 1 s runs the countdown; its label must read one of
        // "1s" to "5s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(ad, R.id.tv_downtimer).matches("[1-5]s"));
        // After 5 more seconds, 6 in all, the countdown has ended and the ad screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(ad.isFinishing());

        // A fresh ad screen from the same intent; tapping the image opens H5CoinActivity with the
        // ad's URL plus the token and finishes the ad.
        ad = Robolectric.buildActivity(AdsActivity.class, adIntent).setup().get();
        ad.findViewById(R.id.iv_ads).performClick();
        Intent page = shadowOf(ad).getNextStartedActivity();
        assertEquals(H5CoinActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/vn4.1/h5/activity?id=1&token=token-viewer-2", page.getStringExtra("url"));
        assertTrue(ad.isFinishing());

        // Removes every ad whose type is "start", so the next launch has no ad and starts only
        // HomeActivity.
        for (JsonObject startAd : server.getState().find("ads", "type", "start")) {
            server.getState().table("ads").remove(startAd);
        }
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<Intent> started = waitForStarts(splash, 1);
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    /** HomeActivity's own start, as a new visitor and then as a logged-in user */
    @Test
    public void homeStartsAVisitorThenAUser() {
        // Permissions are granted first so HomeActivity's start does not stop at a permission
        // request.
        grant();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without a login HomeActivity registers a visitor, which shows up as a users row with
        // visitor "1"; waitSlow allows up to three 10 s waits.
        waitSlow(() -> !server.getState().find("users", "visitor", "1").isEmpty());
        waitSlow(SaveCache::getIsVisitor);
        // Five pages in the ViewPager and three entries in MyApp.mLevelList once the visitor start
        // is done.
        assertEquals(5, ((android.support.v4.view.ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(3, MyApp.mLevelList.size());
        // The visitor row is found through the user id SaveCache now holds, and its device_code
        // must equal this device's code.
        JsonObject visitor = server.getState().user(SaveCache.getUserId());
        assertEquals(DeviceCodeUtils.getDeviceCode(home), visitor.get("device_code").getAsString());
        assertFalse(SaveCache.isIsLogin());

        // Switches SaveCache to logged-in user 2 and relaunches HomeActivity.
        SaveCache.setIsVisitor(false);
        SaveCache.setIsLogin(true);
        SaveCache.setToken("token-viewer-2");
        SaveCache.setUserId("2");
        SaveCache.setPhone("13800000002");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The logged-in start signs in to EMClient with the phone number as its user name.
        TestBackend.waitFor(() -> "13800000002".equals(EMClient.getInstance().getCurrentUser()));
        // The adCode 330106 from setUp reaches the server as user 2's locationCode; jsonField
        // gives null until then, so the poll keeps waiting.
        TestBackend.waitFor(() -> "330106".equals(jsonField(server.getState().user("2"), "locationCode")));
        // The share URL arrives once the start is done and ends with user 2's invite code.
        TestBackend.waitFor(() -> SaveCache.getmShareUrl() != null && SaveCache.getmShareUrl().endsWith("inv_code=100002"));
        // Still exactly one row for this device code: the logged-in start registered no second
        // visitor.
        assertEquals(1, server.getState().find("users", "device_code", DeviceCodeUtils.getDeviceCode(home)).size());
    }

    /** The daily sign-in calendar, signing once, the refusal the same day, the new day shown */
    @Test
    public void signInOncePerDay() {
        grant();
        SaveCache.setIsLogin(true);
        SaveCache.setToken("token-viewer-2");
        SaveCache.setUserId("2");
        // For a logged-in user HomeActivity opens a SignInDialog on its own during the start.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitSlow(() -> dialogs(SignInDialog.class).size() == 1);
        Dialog first = dialogs(SignInDialog.class).get(0);
        // Zero days signed so far, and the sign-in button is enabled.
        assertEquals("0", text(first, R.id.tv_sign_day));
        assertTrue(first.findViewById(R.id.btn_sign_in).isEnabled());

        // Opens a second SignInDialog; the first one stays in the shown list, so the new one is at
        // index 1.
        home.findViewById(R.id.iv_sign_in).performClick(); // HomeFragment's sign-in button
        TestBackend.waitFor(() -> dialogs(SignInDialog.class).size() == 2);
        // Signing in shows SignInSuccessDialog with 5 points, and user 2's int_value on the server
        // reads 25 afterwards.
        dialogs(SignInDialog.class).get(1).findViewById(R.id.btn_sign_in).performClick();
        TestBackend.waitFor(() -> dialogs(SignInSuccessDialog.class).size() == 1);
        assertEquals("5", text(dialogs(SignInSuccessDialog.class).get(0), R.id.Tv_integral));
        assertEquals("25", server.getState().user("2").get("int_value").getAsString());

        // The first dialog's button, still enabled, sends a second sign-in the same day; the
        // refusal appears as a toast.
        first.findViewById(R.id.btn_sign_in).performClick();
        TestBackend.waitFor(() -> "今天已经签到过了".equals(toast()));

        // A third dialog reads the new state: one day signed, button disabled, first day cell
        // drawn with sign_in_sign.
        home.findViewById(R.id.iv_sign_in).performClick();
        TestBackend.waitFor(() -> dialogs(SignInDialog.class).size() == 3);
        Dialog again = dialogs(SignInDialog.class).get(2);
        assertEquals("1", text(again, R.id.tv_sign_day));
        assertFalse(again.findViewById(R.id.btn_sign_in).isEnabled());
        assertEquals(R.drawable.sign_in_sign,
                shadowOf(again.findViewById(R.id.iv_1).getBackground()).getCreatedFromResId());
    }

    /** the dialogs of a kind shown so far, oldest first */
    private static List<Dialog> dialogs(Class<? extends Dialog> kind) {
        // Matches with isInstance, so subclasses of the kind count too; indexes keep growing
        // across launches within one test.
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog)) {
                found.add(dialog);
            }
        }
        return found;
    }

    /** HomeActivity's first start (its tabs, their requests) is slow on a busy host: up to 30 s */
    private static void waitSlow(Callable<Boolean> condition) {
        // Calls waitFor up to three times, each up to 10 s, and rethrows the third failure;
        // waitFor reports both a timeout and a failing condition as AssertionError.
        for (int i = 0; ; i++) {
            try {
                TestBackend.waitFor(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    /** the activities the screen starts, in the order it starts them; the main looper's clock runs on */
    private static List<Intent> waitForStarts(Activity activity, int count) {
        // Each poll advances the main looper clock by 10 ms so delayed posts run, then drains
        // every started intent.
        List<Intent> started = new ArrayList<>();
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // Inserting each drained intent at index 0 reverses the drain order; callers
                // expect HomeActivity before AdsActivity.
                started.add(0, intent);
            }
            // At least count: more intents may already be in the list.
            return started.size() >= count;
        });
        return started;
    }

    /** the user allows what the screen asks for in the system's permission dialog */
    private static void allowRequestedPermissions(Activity activity) {
        // The last request the screen made; it must exist, or the screen never asked.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[n] is all zeros, which is PERMISSION_GRANTED, so every requested permission
        // reads as allowed.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** storage and location allowed on an earlier launch */
    private static void grant() {
        // Granted directly on the application, so no request dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    private static String text(Dialog dialog, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the text of the latest toast (ToastUtil shows it in its own view) */
    private static String toast() {
        // Null until a toast is shown, so a poll on it keeps waiting instead of throwing.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    private static String jsonField(JsonObject row, String field) {
        // Null when the field is absent, so polls wait rather than fail on a row not yet updated.
        return row.has(field) ? row.get(field).getAsString() : null;
    }
}
