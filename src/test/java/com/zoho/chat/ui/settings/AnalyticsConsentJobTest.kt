/*
 * Opens Settings, then Security, then the Analytics screen from the intent Security started, and
 * compares its two switches with AppticsClient's consent values. After a tap on the crash switch,
 * only the crash value may change. The same intent then builds a second screen whose switches must
 * show the new pair.
 */
package com.zoho.chat.ui.settings

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.ui.ThemeSwitch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J87: Settings → Security and privacy → Analytics shows the consent the app keeps; tapping the crash-report switch
 * changes only crash reporting, and the screen opened again shows the new choice.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AnalyticsConsentJobTest {

    @Test
    fun crashReportChoiceIsStoredAndShownOnReopen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val opened = SettingsSteps.openSettings(app, server)
        val security = SettingsSteps.openRow(opened.menu, app.getString(R.string.chat_settings_home_security), SecurityActivity::class.java).get()
        security.findViewById<View>(R.id.analyticsnavigator)!!.performClick()
        val toAnalytics = shadowOf(security).nextStartedActivity
        val screen = Robolectric.buildActivity(AnalyticsActivity::class.java, toAnalytics).setup().visible().get()
        JobSupport.draw(screen, "settings_analytics")
        val usage = screen.findViewById<ThemeSwitch>(R.id.shareusageswitch)!!
        val crash = screen.findViewById<ThemeSwitch>(R.id.enablecrashswitch)!!
        // Both switches must start out mirroring AppticsClient, whatever the values are in this
        // run.
        assertEquals(AppticsClient.isUsageTrackingEnabled(), usage.isChecked)
        assertEquals(AppticsClient.isCrashReportingEnabled(), crash.isChecked)
        // The starting states are captured rather than assumed, so the test holds whether each
        // consent starts on or off. For example, crash on before means crash off is expected
        // after.
        val usageBefore = usage.isChecked
        val crashBefore = crash.isChecked

        // The user taps the crash-report switch.
        crash.isPressed = true
        crash.performClick()
        assertEquals(!crashBefore, AppticsClient.isCrashReportingEnabled())
        // Usage tracking must not move when only the crash switch was tapped.
        assertEquals(usageBefore, AppticsClient.isUsageTrackingEnabled())

        // A fresh activity from the same intent can only show the flipped crash choice if it was
        // kept outside the first screen; visible() is not needed to read switch states.
        val reopened = Robolectric.buildActivity(AnalyticsActivity::class.java, toAnalytics).setup().get()
        assertEquals(usageBefore, reopened.findViewById<ThemeSwitch>(R.id.shareusageswitch)!!.isChecked)
        assertEquals(!crashBefore, reopened.findViewById<ThemeSwitch>(R.id.enablecrashswitch)!!.isChecked)
        runCatching { server.shutdown() }
    }
}
