/*
 * Stubs the link-preview settings endpoint, opens Settings → Chat window, flips two switches and
 * reads the user's shared preferences for the stored values. It then waits for the stubbed
 * settings to be fetched and stored. Finally it checks that CommonPrefUtils blocks previews for
 * the listed domain and allows others.
 */
package com.zoho.chat.ui.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.preferences.CommonPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J84 chat window preferences: Settings → Chat window; the switches store the user's choices; the screen keeps the
 *  organisation's link-preview settings, which the chat rows follow. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChatWindowPrefsJobTest {

    @Test
    fun switchesStoreTheChoices() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        // Status 2 with one blacklisted domain sets up the two outcomes checked at the end:
        // blocked.example.com off, any other domain on.
        server.on("/getlinkpreviewsettings.api", """{"data":{"status":2,"blacklisteddomains":{"blocked.example.com":1}}}""")
        val opened = SettingsSteps.openSettings(app, server)
        val signedIn = opened.signedIn
        val screen = SettingsSteps.openRow(opened.menu, app.getString(R.string.chat_settings_home_personalize), ChatWindowActivity::class.java).get()
        JobSupport.until(300) { false }
        JobSupport.draw(screen, "settings_chat_window")

        val hideMuted = screen.findViewById<ThemeSwitch>(R.id.settingsmutedchatswitch)!!
        hideMuted.performClick()
        assertFalse(hideMuted.isChecked)
        val enterToSend = screen.findViewById<ThemeSwitch>(R.id.settingsrtnsndmsgswitch)!!
        enterToSend.performClick()
        val prefs = CommonUtil.getMySharedPreference(signedIn.zuid)
        // The fallbacks 1 and 0 are the opposites of the expected values, so each assert passes
        // only if a value was written.
        assertEquals(0, prefs.getInt("hidemuted", 1))
        assertEquals(1, prefs.getInt("returnkey", 0))
        assertTrue(server.await("GET /getlinkpreviewsettings.api") != null)
        // The request alone does not show its result was kept; the domain checks wait until a
        // linkpreview key is in the preferences.
        assertTrue(JobSupport.until { prefs.contains("linkpreview") })
        assertFalse(CommonPrefUtils.isLinkPreviewEnabled(signedIn.user, "blocked.example.com"))
        assertTrue(CommonPrefUtils.isLinkPreviewEnabled(signedIn.user, "docs.example.com"))
        runCatching { server.shutdown() }
    }
}
