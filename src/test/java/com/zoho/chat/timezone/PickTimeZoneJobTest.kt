package com.zoho.chat.timezone

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel
import com.zoho.chat.JobSupport
import com.zoho.cliq.chatclient.timezone.data.TimeZoneDataSource
import com.zoho.cliq.chatclient.timezone.data.Timezone
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J58 pick a time zone: the zone list the app downloads after sign-in is shown with the current zone first, searched, and a zone picked. */
@RunWith(RobolectricTestRunner::class)
class PickTimeZoneJobTest {

    @Test
    fun syncedZonesAreListedSearchedAndPicked() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        // The client sync names the zone list's version; the app then downloads the list.
        server.on("/api/v2/clientsync") { okhttp3.mockwebserver.MockResponse().setHeader("X-ZCOperation", "7000").setBody(
            """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}}},"serviceconfigs":{"timezones_version":{"value":3}}}}""") }
        server.on("GET /api/v2/timezones", """{"version":3,"data":[{"id":"Europe/London","offset":"+00:00","label":"London"},
            {"id":"Asia/Tokyo","offset":"+09:00","label":"Tokyo"},{"id":"Asia/Kolkata","offset":"+05:30","label":"Kolkata"},
            {"id":"America/New_York","offset":"-05:00","label":"New York"}]}""")
        val signedIn = JobSupport.signIn(app, server)
        signedIn.openHome()
        assertNotNull(server.await("GET /api/v2/timezones"))
        assertTrue(JobSupport.until(10_000) { TimeZoneDataSource.getTimeZones(signedIn.user).size == 4 })

        // The screen opens with the zone the caller had chosen.
        val current = Timezone("Asia/Kolkata", "+05:30", "Kolkata")
        val viewModel = TimeZoneViewModel(SavedStateHandle(mapOf("timeZone" to current)))
        JobSupport.until(5000) { viewModel.timezoneData.value.isSuccessFul }
        assertEquals(listOf("Asia/Kolkata", "Europe/London", "Asia/Tokyo", "America/New_York"),
            viewModel.timezoneData.value.data!!.map { it.id })

        viewModel.searchTimeZone("new y")
        JobSupport.until(5000) { viewModel.timezoneData.value.data?.size == 1 }
        val found = viewModel.timezoneData.value.data!!.single()
        assertEquals("America/New_York", found.id)

        viewModel.searchTimeZone("Mars")
        JobSupport.until(5000) { viewModel.timezoneData.value.isEmptyState }
        assertEquals(true, viewModel.timezoneData.value.isSearchResult)

        viewModel.updateTimezoneSelection(found)
        assertEquals(found, viewModel.selectedTimezone.value)
        server.shutdown()
    }
}
