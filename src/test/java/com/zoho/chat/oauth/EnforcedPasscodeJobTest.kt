/*
 * Signs in against a mock server, then sets the app's managed restrictions so the
 * passcode-enforcement key is true, and opening home must start the enforce-passcode screen. That
 * screen must show its title, the set-passcode option and sign-out. A click on the set-passcode
 * row must open the passcode settings with the same key set true and the signed-in user's id as
 * the current user.
 */
package com.zoho.chat.oauth

import android.app.Application
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.applock.PassCodeSettingsActivity
import com.zoho.chat.kotlin.ui.EnforcePasscodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J9 enforced passcode: the device's managed configuration requires a passcode and none is set, so home gives way to
 * the passcode screen, which offers to set one (opening the passcode settings in enforced mode) or to sign out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EnforcedPasscodeJobTest {

    @Test
    fun homeGivesWayToThePasscodeScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)
        // The organisation's device management requires a passcode for the app.
        val key = app.getString(R.string.restrict_enforce_password_protection_key)
        // The restriction is set after sign-in and before home opens, so it is in place when home
        // is created.
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle().apply { putBoolean(key, true) })

        val home = signedIn.openHome().get()
        // Home is expected to hand off at once: its first started activity is the passcode screen.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(EnforcePasscodeActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(EnforcePasscodeActivity::class.java, next).setup().visible().get()
        JobSupport.draw(screen, "enforced_passcode")
        val texts = JobSupport.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.chat_mdm_enforce_passcode_title),
            app.getString(R.string.chat_mdm_enforce_passcode_set), app.getString(R.string.chat_dialog_title_signout))))

        screen.findViewById<View>(R.id.set_password_parent).performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(PassCodeSettingsActivity::class.java.name, settings.component!!.className)
        // The settings screen is told it is in enforced mode through an extra named by the same
        // restriction key.
        assertTrue(settings.getBooleanExtra(key, false))
        assertEquals(signedIn.zuid, settings.getStringExtra("currentuser"))
        server.shutdown()
    }
}
