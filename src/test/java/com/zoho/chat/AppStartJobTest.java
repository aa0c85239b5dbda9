/*
 * Builds the launcher activity under Robolectric with the app's own Application class and no
 * signed-in user, and checks that it starts the sign-in activity and finishes itself. The recorded
 * intent then builds the sign-in screen, which must stay open.
 */
package com.zoho.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;
import org.robolectric.RobolectricTestRunner;

import com.zoho.chat.oauth.OauthLoginActivity;
import com.zoho.chat.ui.MyBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app's start: its own Application, then the launcher activity, which sends a signed-out user to sign-in (J1). */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobTest {

    @Test
    public void launcherSendsSignedOutUserToSignIn() {
        Context app = ApplicationProvider.getApplicationContext();
        // Robolectric creates the Application the manifest names, so this checks the manifest's
        // class is in use.
        assertTrue(app instanceof MyApplication);
        // A device without managed-configuration restrictions hands the app an empty bundle.
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(new Bundle());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume, so the redirect has happened before the checks.
        ActivityController<MyBaseActivity> home = Robolectric.buildActivity(MyBaseActivity.class, launch).setup();

        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(OauthLoginActivity.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself, so Back does not return to it.
        assertTrue(home.get().isFinishing());

        OauthLoginActivity signIn = Robolectric.buildActivity(OauthLoginActivity.class, next).setup().get();
        // The sign-in screen must not finish itself on creation.
        assertTrue(!signIn.isFinishing());
    }
}
