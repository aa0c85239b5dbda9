package com.zoho.chat.ui.settings

import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.chat.R
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.ui.ThemeSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J87: the analytics screen shows the stored consent, and turning crash reports off keeps usage sharing only. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AnalyticsConsentJobTest {

    @Test
    fun turningCrashReportsOffIsStoredAndShownOnReopen() {
        // The user had agreed to usage and crash reports with their email.
        AppticsSettings.trackingStatus = AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII

        val screen = Robolectric.buildActivity(AnalyticsActivity::class.java).setup().visible().get()
        com.zoho.chat.JobSupport.draw(screen, "settings_analytics")
        val usage = screen.findViewById<ThemeSwitch>(R.id.shareusageswitch)!!
        val crash = screen.findViewById<ThemeSwitch>(R.id.enablecrashswitch)!!
        val email = screen.findViewById<ThemeSwitch>(R.id.includeemailswitch)!!
        assertTrue(usage.isChecked && crash.isChecked && email.isChecked)

        // The user taps the crash-report switch.
        crash.isPressed = true
        crash.performClick()

        assertEquals(AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII, AppticsSettings.trackingStatus)
        assertFalse(AppticsClient.isCrashReportingEnabled())
        assertTrue(AppticsClient.isUsageTrackingEnabled())

        val reopened = Robolectric.buildActivity(AnalyticsActivity::class.java).setup().get()
        assertTrue(reopened.findViewById<ThemeSwitch>(R.id.shareusageswitch)!!.isChecked)
        assertFalse(reopened.findViewById<ThemeSwitch>(R.id.enablecrashswitch)!!.isChecked)
        assertTrue(reopened.findViewById<ThemeSwitch>(R.id.includeemailswitch)!!.isChecked)
    }
}
