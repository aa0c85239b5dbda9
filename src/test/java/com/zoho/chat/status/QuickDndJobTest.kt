package com.zoho.chat.status

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.status.ui.viewmodels.DNDSettingsViewModel
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.status.data.StatusDataHelper
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDOptions
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J55 quick Do-Not-Disturb: a 30-minute DND status reaching the app shows as the selected quick option with its time left. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuickDndJobTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(500) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
    }

    @Test
    fun timedDndShowsAsSelectedOptionWithTimeLeft() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        CliqSdk.init(app, "test", "chat")
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "5501").commit()
        val user = CommonUtil.getCurrentUser()

        // The quick DND screen as it opens, before any DND is set.
        val viewModel = DNDSettingsViewModel()
        viewModel.getQuickDNDSettings(false)
        waitFor { viewModel.quickDNDDetails.value.selectedOption != null }
        assertTrue(viewModel.quickDNDDetails.value.selectedOption is QuickDNDOptions.Off)
        assertEquals(5, viewModel.quickDNDDetails.value.availableOptions.size)
        assertNull(viewModel.dndDurationLeft.value)

        // The server reports DND until 30 minutes from now.
        val expiry = System.currentTimeMillis() + 30 * 60 * 1000L
        StatusDataHelper.updateTimedStatus(user, Status.DND.statusCode, "Do not disturb", expiry, true)
        waitFor { viewModel.dndDurationLeft.value != null }

        assertTrue(viewModel.quickDNDDetails.value.selectedOption is QuickDNDOptions.ExpireDND.ThirtyMinutes)
        assertEquals(expiry, viewModel.quickDNDDetails.value.dndExpiryValue)
        val left = viewModel.dndDurationLeft.value!!.durationLeft
        assertTrue("seconds left: $left", left in 1790..1800)
    }
}
