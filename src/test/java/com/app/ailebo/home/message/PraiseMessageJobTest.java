/*
 * Checks that a like sent by another account shows up in the anchor's like-message list, with that
 * user's name and the like's stored time. The viewer's like goes through OtherUser straight to the
 * backend. PraiseMessageLstActivity then loads the list as the anchor, and the test lays out the
 * RecyclerView so it can read the first row.
 */
package com.app.ailebo.home.message;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.message.view.activity.PraiseMessageLstActivity;
import com.app.ailebo.server.BackendServer;
import com.app.ailebo.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The anchor (user 1, video 1) sees who liked the video: the viewer (user 2) likes it first.
 */
@RunWith(RobolectricTestRunner.class)
public class PraiseMessageJobTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The anchor is logged in through the cache alone. User id, token and login flag are all
        // set before any screen is built.
        SaveCache.setUserId("1");
        SaveCache.setToken("token-anchor-1");
        SaveCache.setIsLogin(true);
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void theLikeOfAnotherUserShowsInMyLikes() {
        // As the viewer, type 1 with object_id 1 likes the anchor's video 1.
        OtherUser.does(server, "praise", "type", "1", "object_id", "1");
        // The time the backend stored for the like is read back, so the list has to show exactly
        // that string.
        String likedAt = server.getState().find("praises", "object_id", "1").get(0).get("create_time").getAsString();

        PraiseMessageLstActivity activity = Robolectric.buildActivity(PraiseMessageLstActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Without measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("观众小王", name.getText().toString());
        assertEquals(likedAt,
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_create_time)).getText().toString());
    }
}
