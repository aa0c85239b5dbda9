package com.zoho.cliq.chatclient.calls.data.repository

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.calls.data.local.CallsLocalDataSource
import com.zoho.cliq.chatclient.calls.data.remote.entities.CallsResponse
import com.zoho.cliq.chatclient.calls.domain.entities.CallStatus
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.APIErrorResponse
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J14 call history: a page of media sessions from the server is stored in the user's call table and
 * read back grouped under day headers, back-to-back calls with the same person folded into one row,
 * ongoing calls left out and missed calls counted for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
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
        CliqSdk.init(app, "test", "chat")
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), Context.MODE_PRIVATE)
            .edit().putString("wmsid", "8101").commit()

        val me = "8101"
        val json = """{"url":"/api/v2/mediasessions","type":"mediasessions","data":[
            ${call("c1", me, "55", "CALL_END", "audio", at(0, 10), at(0, 11))},
            ${call("c2", "55", me, "CALL_END", "video", at(0, 9), at(0, 10))},
            ${call("live", me, "77", "CALL_CONNECTED", "audio", at(0, 8), -1)},
            ${call("c3", "66", me, "CALL_MISSED", "audio", at(1, 10), at(1, 10))},
            ${call("m1", "", "", "CALL_END", "video_conference", at(1, 9), at(1, 10))}]}"""
        val page = RetrofitBuilder.gson.fromJson(json, CallsResponse::class.java)

        val repository = CallsRepository(CallsLocalDataSource(app))
        insertFetchedCalls(APIResult.success<CallsResponse, APIErrorResponse>(200, page), repository, CallTabType.All)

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
    }
}
