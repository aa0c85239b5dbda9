package com.zoho.chat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.JobSupport;
import com.zoho.chat.MyApplication;
import com.zoho.chat.oauth.OauthLoginActivity;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4 sign out: the only signed-in user's chats and account entry are removed and the sign-in screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SignOutJobTest {

    @Test
    public void signOutClearsUserDataAndOpensSignIn() {
        Application app = ApplicationProvider.getApplicationContext();
        // A user signed in through the app's own sign-in.
        JobSupport.Server server = JobSupport.server();
        String zuid = JobSupport.signIn(app, server).getZuid();
        CliqUser user = CommonUtil.getCurrentUser(app);
        assertTrue(CommonUtil.isUserExist(app, zuid));
        CursorUtility.INSTANCE.insertHistory(user, app.getContentResolver(), "CT_41", "Team", null, null, 0, 500L, "hi", 1, 0, "2", null);
        assertEquals(1, chats(user));

        // The app is already in the foreground (its start-up location client is not part of this job).
        MyApplication.setAppLive((MyApplication) app, true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities(); // only what the sign-out starts counts
        new SignOutUtils().execute(user, screen);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, chats(user));
        assertNull(CommonUtil.getCurrentUser(app));
        assertFalse(CommonUtil.isUserExist(app, zuid));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OauthLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(screen.isFinishing());
        server.shutdown();
    }

    private static int chats(CliqUser user) {
        try (Cursor c = CursorUtility.INSTANCE.executeRawQuery(user, "select count(*) from zohochathistory")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
