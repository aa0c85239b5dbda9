/*
 * Checks the About us screen, reached through SettingsSteps, against the app's own package data.
 * The version label must equal the app_version string formatted with the installed versionName.
 * The rate button must start a view intent for the store page built from the package name.
 */
package com.zoho.chat.ui.settings

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J89 about: Settings → About us shows the app's version; "Rate the app" opens the store page of this app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AboutUsJobTest {

    @Test
    fun showsVersionAndOpensTheStore() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val opened = SettingsSteps.openSettings(app, server)
        val screen = SettingsSteps.openRow(opened.menu, app.getString(R.string.chat_settings_home_aboutus), AboutUsActivity::class.java).get()
        JobSupport.draw(screen, "settings_about")
        // Read from the package manager, so the check follows whatever version the build declares.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals(app.getString(R.string.app_version, version), screen.findViewById<TextView>(R.id.aboutusversion)!!.text.toString())

        screen.findViewById<TextView>(R.id.rateusbtn)!!.performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.packageName, store.dataString)
        // runCatching keeps a failure while stopping the server from failing a test whose checks
        // already passed.
        runCatching { server.shutdown() }
    }
}
