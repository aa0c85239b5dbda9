package com.zoho.chat.timezone

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.timezone.data.Timezone
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J58 pick a time zone: the stored zone list is shown with the current zone first, searched, and a zone picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PickTimeZoneJobTest {

    private fun zone(id: String, offset: String, label: String) =
        Hashtable<String, String>().apply { put("id", id); put("offset", offset); put("label", label) }

    private fun waitFor(done: () -> Boolean) {
        repeat(500) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
    }

    @Test
    fun storedZonesAreListedSearchedAndPicked() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        CliqSdk.init(app, "test", "chat")
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "5801").commit()
        // The list as the time-zone download stores it for the user.
        val list = ArrayList<Any>(listOf(
            zone("Europe/London", "+00:00", "London"),
            zone("Asia/Tokyo", "+09:00", "Tokyo"),
            zone("Asia/Kolkata", "+05:30", "Kolkata"),
            zone("America/New_York", "-05:00", "New York")
        ))
        CommonUtil.getMySharedPreference("5801").edit()
            .putString("cliqtimezones", HttpDataWraper.getString(list)).putInt("timezoneversion", 3).commit()

        // The screen opens with the zone the caller had chosen.
        val current = Timezone("Asia/Kolkata", "+05:30", "Kolkata")
        val viewModel = TimeZoneViewModel(SavedStateHandle(mapOf("timeZone" to current)))
        waitFor { viewModel.timezoneData.value.isSuccessFul }
        assertEquals(listOf("Asia/Kolkata", "Europe/London", "Asia/Tokyo", "America/New_York"),
            viewModel.timezoneData.value.data!!.map { it.id })

        viewModel.searchTimeZone("new y")
        waitFor { viewModel.timezoneData.value.data?.size == 1 }
        val found = viewModel.timezoneData.value.data!!.single()
        assertEquals("America/New_York", found.id)

        viewModel.searchTimeZone("Mars")
        waitFor { viewModel.timezoneData.value.isEmptyState }
        assertEquals(true, viewModel.timezoneData.value.isSearchResult)

        viewModel.updateTimezoneSelection(found)
        assertEquals(found, viewModel.selectedTimezone.value)
    }
}
