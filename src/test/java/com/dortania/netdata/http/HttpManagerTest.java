/*
 * Sends a GetUserInfoPostApi through HttpManager, the way a screen does, to a BackendServer
 * started per test, and checks what reaches the listener. Recorder is both the HttpOnNextListener
 * and an EventBus subscriber, so one object holds the parsed entity, the thread onNext ran on,
 * onError's code and throwable, and any TokenInvalidEvent. Tests poll its fields through
 * TestBackend.waitFor, which idles the main looper so callbacks posted there run. @Config uses a
 * plain Application, so the app's own application class is not started.
 */
package com.dortania.netdata.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.app.ailebo.R;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.testing.TestBackend;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.exception.HttpConnectException;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetUserInfoPostApi;
import com.dortania.netdata.responsedata.UserInfoResponse;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

/**
 * A real PostApi (e_userinfo) sent through HttpManager to the backend stand-in, as a screen does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {
    private BackendServer server;
    private RxAppCompatActivity activity;
    /**
     * One Recorder per test instance; its fields stay null or zero until a callback arrives.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The activity is passed to the PostApi as its lifecycle owner.
        activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // Registered before any request so a TokenInvalidEvent is not missed; the default EventBus
        // is process-wide, hence the unregister in tearDown.
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
        TestBackend.stop(server);
    }

    @Test
    public void userInfoComesBackToTheListenerOnTheMainThread() {
        // A known token: result code "1" and the user's row as parsed into UserInfoResponse.
        send("token-viewer-2");
        TestBackend.waitFor(() -> recorder.entity != null);
        assertTrue(recorder.onMainThread);
        assertEquals("1", recorder.entity.getResult().getCode());
        UserInfoResponse user = recorder.entity.getRow();
        assertEquals("观众小王", user.getNickname());
        assertEquals("1", user.getFollow_num());
        assertNull(recorder.error);
    }

    @Test
    public void unknownTokenPostsTokenInvalidEventAndCallsOnError() {
        // An unknown token ends in onError with HttpCode.LOGINOUT, posts a TokenInvalidEvent, and
        // never calls onNext.
        send("token-nobody");
        TestBackend.waitFor(() -> recorder.error != null);
        assertEquals(HttpCode.LOGINOUT, recorder.errorCode);
        assertNotNull(recorder.tokenEvent);
        assertNull(recorder.entity);
    }

    @Test
    public void noServerGivesTheConnectErrorMessage() throws Exception {
        // Binding port 0 takes a free port; closing the socket leaves nothing listening there, so
        // the connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Overrides the address TestBackend.start set; tearDown clears the property.
        System.setProperty(ServerUrl.PROPERTY, "http://127.0.0.1:" + closedPort);
        send("token-viewer-2");
        TestBackend.waitFor(() -> recorder.error != null);
        assertTrue(recorder.error instanceof HttpConnectException);
        // The connect failure reaches onError as HttpConnectException with the app's
        // network-failure message.
        assertEquals("网络连接失败,请检查网络", recorder.error.getMessage());
    }

    /** as the personal page does it */
    private void send(String token) {
        // The Recorder is the listener, and the activity ties the request to its lifecycle.
        GetUserInfoPostApi postEntity = new GetUserInfoPostApi(recorder, activity);
        postEntity.setBuild(new GetUserInfoPostApi.Params.Builder()
                .command("e_userinfo")
                .token(token)
                .build());
        // No progress dialog, so nothing besides the request touches the screen.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    public static class ScreenActivity extends RxAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place before AppCompat builds the
            // window.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    public static class Recorder extends HttpOnNextListener<BaseResultEntity<UserInfoResponse>> {
        BaseResultEntity<UserInfoResponse> entity;
        boolean onMainThread;
        int errorCode;
        Throwable error;
        TokenInvalidEvent tokenEvent;

        @Override
        public void onNext(BaseResultEntity<UserInfoResponse> entity) {
            this.entity = entity;
            // True only when onNext ran on the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(int code, Throwable e) {
            // The code lets the tests tell a logout from a connection failure.
            errorCode = code;
            error = e;
        }

        @Subscribe
        public void onTokenInvalidEvent(TokenInvalidEvent event) {
            // Set only while the Recorder is registered, between setUp and tearDown.
            tokenEvent = event;
        }
    }
}
