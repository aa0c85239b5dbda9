/*
 * Drives sign-out end to end under Robolectric. It registers the chat content provider, serves one
 * chat from the mock server, signs in and opens Settings, then taps Sign out and confirms the
 * dialog. The test waits for home to store the chat before signing out, so the later count of zero
 * shows the rows were removed and not that they never arrived. After confirming, it checks that
 * the account entry, the chat rows and the current user are gone, and that the sign-in screen was
 * started in a fresh task. The private helper counts chat-history rows with a raw query.
 */
package com.zoho.chat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.JobSupport;
import com.zoho.chat.R;
import com.zoho.chat.oauth.OauthLoginActivity;
import com.zoho.chat.settings.ui.activities.SettingsActivity;
import com.zoho.chat.ui.settings.SettingsSteps;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;
import com.zoho.cliq.chatclient.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J4 sign out: Settings' Sign out, confirmed, removes the only signed-in user's chats and account entry and opens the
 * sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SignOutJobTest {

    @Test
    public void signOutClearsUserDataAndOpensSignIn() {
        Application app = ApplicationProvider.getApplicationContext();
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        JobSupport.Server server = JobSupport.server();
        // The user's chat list, which home fetches and stores.
        server.on("GET /api/v1/chats", "{\"data\":{\"chats\":[{\"chatid\":\"CT_41\",\"chat_type\":1,\"title\":\"Team\",\"pcount\":3,\"lmtime\":500}]}}");
        SettingsSteps.Opened opened = SettingsSteps.openSettings(app, server);
        String zuid = opened.getSignedIn().getZuid();
        CliqUser user = opened.getSignedIn().getUser();
        // The 15-second poll covers home's asynchronous fetch and store; without it, the later
        // assertion of zero rows could pass without proving anything.
        assertTrue("home did not store the chat list", JobSupport.until(15_000, () -> chats(user) == 1));

        // Settings' Sign out asks first; the user confirms.
        SettingsActivity menu = opened.getMenu();
        shadowOf(app).clearNextStartedActivities(); // only what the sign-out starts counts
        assertTrue(JobSupport.tapText(menu.getWindow().getDecorView(), app.getString(R.string.chat_dialog_title_signout)));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        JobSupport.drawView(confirm.getWindow().getDecorView(), "sign_out_confirm");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the positive button's click posted before the
        // polling begins.
        shadowOf(Looper.getMainLooper()).idle();

        // Sign-out completes in the background, so the test polls up to 10 seconds for the account
        // entry to disappear before checking the rows and the current user.
        assertTrue(JobSupport.until(10_000, () -> !CommonUtil.isUserExist(app, zuid)));
        assertEquals(0, chats(user));
        assertNull(CommonUtil.getCurrentUser(app));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OauthLoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared with equals, so any extra flag on the intent fails the test;
        // together these two flags start the sign-in screen in a new task and clear the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(menu.isFinishing());
        // The sign-in screen is built from the captured intent, so it starts with what sign-out
        // passed it, and it must not finish itself right away.
        OauthLoginActivity signIn = Robolectric.buildActivity(OauthLoginActivity.class, next).setup().visible().get();
        assertFalse(signIn.isFinishing());
        JobSupport.draw(signIn, "signed_out");
        server.shutdown();
    }

    /**
     * Counts rows in the user's zohochathistory table. count(*) always yields exactly one row, so
     * moveToFirst succeeds even on an empty table, and try-with-resources closes the cursor.
     */
    private static int chats(CliqUser user) {
        try (Cursor c = CursorUtility.INSTANCE.executeRawQuery(user, "select count(*) from zohochathistory")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
