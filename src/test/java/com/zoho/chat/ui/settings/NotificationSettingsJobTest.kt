/*
 * Opens Settings → Notifications twice through SettingsSteps to show the mute choice outlives its
 * screen. Tapping the mute switch must check the one-hour option; the first screen is then
 * finished and destroyed. A second screen from the same menu must show the switch on, the options
 * visible and the hour checked with its time-left text. Picking 8 hours must then label the hours
 * remaining.
 */
package com.zoho.chat.ui.settings

import android.app.Application
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.ui.ThemeSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J83 notification settings: Settings → Notifications; "Mute notifications" mutes for an hour, and the screen, opened again,
 * still shows it; a mute for 8 hours shows the hours left.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationSettingsJobTest {

    @Test
    fun muteIsShownAgainOnReopen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val opened = SettingsSteps.openSettings(app, server)
        val row = app.getString(R.string.chat_settings_home_notifications)
        val screen = SettingsSteps.openRow(opened.menu, row, NotificationActivity::class.java)
        JobSupport.until(500) { false }
        JobSupport.draw(screen.get(), "settings_notifications")
        // The run starts unmuted, so the tap below turns mute on.
        assertFalse(screen.get().findViewById<ThemeSwitch>(R.id.settingsnotifysleepswitch)!!.isChecked)

        screen.get().findViewById<ThemeSwitch>(R.id.settingsnotifysleepswitch)!!.performClick()
        JobSupport.until(500) { false }
        assertTrue(screen.get().findViewById<RadioButton>(R.id.settingssleep1hourbtn)!!.isChecked)
        // finish() followed by pause, stop and destroy ends the first screen completely, so the
        // second can only learn of the mute from what was stored.
        screen.get().finish()
        screen.pause().stop().destroy()

        // Opened again from the menu: muted for the hour, with the minutes left.
        val again = SettingsSteps.openRow(opened.menu, row, NotificationActivity::class.java).get()
        JobSupport.until(500) { false }
        JobSupport.draw(again, "settings_notifications_muted")
        assertTrue(again.findViewById<ThemeSwitch>(R.id.settingsnotifysleepswitch)!!.isChecked)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.settingsnotifysleeplayout)!!.visibility)
        assertTrue(again.findViewById<RadioButton>(R.id.settingssleep1hourbtn)!!.isChecked)
        // Formatting the remaining-time string with an empty argument and trimming leaves its
        // fixed words, which are matched whatever minute count the label shows.
        assertTrue(again.findViewById<TextView>(R.id.settingssleep1hourtext)!!.text.toString().contains(app.getString(R.string.chat_actions_mute1hr_remaining, "").trim()))

        // Muted for 8 hours instead: that row tells the hours left (7 once any time has passed).
        again.findViewById<View>(R.id.settingssleep8hour)!!.performClick()
        assertTrue(again.findViewById<RadioButton>(R.id.settingssleep8hourbtn)!!.isChecked)
        val label = again.findViewById<TextView>(R.id.settingssleep8hourtext)!!.text.toString()
        // The label doubles as the failure message; the character class accepts both hour counts,
        // so the check does not depend on timing.
        assertTrue(label, Regex(".+ \\( [78] hours left \\)").matches(label))
        runCatching { server.shutdown() }
    }
}
