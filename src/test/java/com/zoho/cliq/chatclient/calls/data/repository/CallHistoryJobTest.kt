package com.zoho.cliq.chatclient.calls.data.repository

import android.app.Application
import android.view.View
import com.zoho.chat.JobSupport
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import androidx.test.core.app.ApplicationProvider
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.calls.data.local.CallsLocalDataSource
import com.zoho.cliq.chatclient.calls.domain.entities.CallStatus
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J14 call history: a page of media sessions from the server is stored in the user's call table and
 * read back grouped under day headers, back-to-back calls with the same person folded into one row,
 * ongoing calls left out and missed calls counted for the signed-in user (fetched by home's Calls tab).
 */
@RunWith(RobolectricTestRunner::class)
class CallHistoryJobTest {

    private fun at(daysAgo: Int, hour: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysAgo); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
    }.timeInMillis

    private fun call(id: String, caller: String, callee: String, status: String, type: String, start: Long, end: Long) =
        """{"id":"$id","caller_id":"$caller","caller_name":"U$caller","callee_id":"$callee","callee_name":"U$callee",
           "status_code":"$status","type":"$type","start_time":$start,"end_time":$end,"session_id":"s$id",
           "notes":false,"is_partial":false,"whiteboards":false,"recording":false,"participant_count":2}"""

    @Test
    fun fetchedCallsAreStoredAndListedByDay() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        // The org turns call history on; the server keeps a page of the user's calls.
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}}},"serviceconfigs":{"isCallHistoryEnabled":{"value":true}}}}"""
            )
        }
        var me = ""
        server.on("/api/v2/mediasessions") {
            MockResponse().setBody("""{"url":"/api/v2/mediasessions","type":"mediasessions","data":[
            ${call("c1", me, "55", "CALL_END", "audio", at(0, 10), at(0, 11))},
            ${call("c2", "55", me, "CALL_END", "video", at(0, 9), at(0, 10))},
            ${call("live", me, "77", "CALL_CONNECTED", "audio", at(0, 8), -1)},
            ${call("c3", "66", me, "CALL_MISSED", "audio", at(1, 10), at(1, 10))},
            ${call("m1", "", "", "CALL_END", "video_conference", at(1, 9), at(1, 10))}]}""")
        }
        val signedIn = JobSupport.signIn(app, server)
        me = signedIn.zuid
        val home = signedIn.openHome().get()

        // Home's Calls tab fetches the page and stores it.
        val calls = home.bottomNavigationView.menu.let { m -> (0 until m.size()).map { m.getItem(it) }.first { it.title == "Calls" } }
        home.bottomNavigationView.findViewById<View>(calls.itemId).performClick()
        assertNotNull(server.await("GET /api/v2/mediasessions"))
        val repository = CallsRepository(CallsLocalDataSource(app))
        assertTrue(JobSupport.until(10_000) { runBlocking { repository.getCallsCount() } == 4 })

        val rows = repository.getCalls().first()
        val today = app.getString(R.string.chat_day_today)
        val yesterday = app.getString(R.string.chat_day_yesterday)
        assertEquals(listOf(today, null, yesterday, null, null), rows.map { it.header })
        assertEquals(
            listOf(Triple("55", CallStatus.Outgoing, 2), Triple("66", CallStatus.IncomingMissed, 1), Triple(null, CallStatus.Meeting, 1)),
            rows.mapNotNull { it.data }.map { Triple(it.userId, it.callStatus, it.count) }
        )
        assertEquals(4, repository.getCallsCount())
        assertEquals(1, repository.getMissedCallsCount())
        assertEquals(1, repository.getMeetingsCount())
        server.shutdown()
    }
}
