package com.app.ailebo.home.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.personal.view.activity.FanKuiActivity;
import com.app.ailebo.home.personal.view.activity.PointsCoinActivity;
import com.app.ailebo.home.personal.view.activity.RealNameActivity;
import com.app.ailebo.home.personal.view.activity.RealNameSuccessActivity;
import com.app.ailebo.home.personal.view.activity.YaoQingMaActivity;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.server.State;
import com.app.ailebo.testing.TestBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal centre's jobs (issue 17), logged in as the seeded viewer (user 2). */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    private BackendServer server;
    private State state;
    private JsonObject me;

    @Before
    public void setUp() {
        server = TestBackend.start();
        state = server.getState();
        me = state.user("2");
        SaveCache.setToken("token-viewer-2");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.stop(server);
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

    /** a click, the looper run after it (ButterKnife lets the next click through only then) */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** P12: feedback is stored; empty text is refused by the screen */
    @Test
    public void feedback() {
        FanKuiActivity screen = Robolectric.buildActivity(FanKuiActivity.class).setup().get();
        click(screen, R.id.submit);
        assertEquals("请输入反馈内容", toast());

        type(screen, R.id.content, "希望增加夜间模式");
        click(screen, R.id.submit);
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("反馈成功", toast());
        assertEquals("希望增加夜间模式", state.rows("advices").get(0).get("content").getAsString());
    }

    /** P13: an unknown code is refused, the anchor's code gives both of them points, once */
    @Test
    public void inviteCode() {
        YaoQingMaActivity screen = Robolectric.buildActivity(YaoQingMaActivity.class).setup().get();
        click(screen, R.id.lingqu_btn);
        assertEquals("请输入邀请码", toast());

        type(screen, R.id.yaoqingma_edit, "999999");
        click(screen, R.id.lingqu_btn);
        TestBackend.waitFor(() -> "邀请码不存在".equals(toast()));

        type(screen, R.id.yaoqingma_edit, "100001");
        click(screen, R.id.lingqu_btn);
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("领取成功", toast());
        assertEquals("70", me.get("int_value").getAsString());
        assertEquals("370", state.user("1").get("int_value").getAsString());

        YaoQingMaActivity again = Robolectric.buildActivity(YaoQingMaActivity.class).setup().get();
        type(again, R.id.yaoqingma_edit, "100001");
        click(again, R.id.lingqu_btn);
        TestBackend.waitFor(() -> "您已填写过邀请码".equals(toast()));
    }

    /** P7: name and ID (digits and X) verified, then the success page */
    @Test
    public void realName() {
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        type(screen, R.id.edit_name, "王小明");
        type(screen, R.id.edit_id, "11010519491231002X");
        click(screen, R.id.btn_bottom);
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RealNameSuccessActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", me.get("is_real_name").getAsString());
        assertEquals("1", SaveCache.getIsShiMing());
    }

    /** P5: 100 points = 1 coin; the maximum is checked by the screen, the exchange by the stand-in */
    @Test
    public void exchangePointsForCoins() {
        me.addProperty("int_value", "250");
        PointsCoinActivity screen = Robolectric.buildActivity(PointsCoinActivity.class).setup().get();
        TextView points = screen.findViewById(R.id.tv_points);
        TestBackend.waitFor(() -> points.getText().toString().contains("250"));

        type(screen, R.id.edit_content, "3");
        click(screen, R.id.btn_ok);
        assertEquals("您最多可兑换2个乐豆", toast());

        type(screen, R.id.edit_content, "2");
        click(screen, R.id.btn_ok);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.base_dialog_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.waitFor(() -> "兑换成功".equals(toast()));
        assertEquals("50", me.get("int_value").getAsString());
        TestBackend.waitFor(() -> points.getText().toString().contains("50"));
    }
}
