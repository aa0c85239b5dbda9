package com.zoho.chat.ui

import android.app.Application
import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.calls.ui.info.CallsInfoActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J14 call history: home's Calls tab asks the server for the user's calls and lists them; a call opened in the list leads to its details. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CallHistoryJobTest {

    @Test
    fun callsTabListsTheCallsTheServerKeeps() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        // The org turns call history on.
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}}},"serviceconfigs":{"isCallHistoryEnabled":{"value":true}}}}"""
            )
        }
        var me = ""
        server.on("/api/v2/mediasessions") {
            MockResponse().setBody(
                """{"url":"/api/v2/mediasessions","type":"mediasessions","sync_token":"s1","data":[{"id":"C1","nrs_id":"C1","session_id":"C1","type":"audio","scope":"personal","caller_id":"1","caller_name":"Bob Stone","caller_mailid":"bob@example.org","callee_id":"$me","callee_name":"Ann","callee_mailid":"ann@example.org","status_code":"CALL_END","call_ended_by":"1","start_time":1765800000000,"attend_time":1765800005000,"end_time":1765800300000,"modified_time":"1765800300000","notes":false,"is_partial":false,"chat_id":"","title":"","whiteboards":false,"recording":false,"participant_count":2},{"id":"C2","nrs_id":"C2","session_id":"C2","type":"video","scope":"personal","caller_id":"$me","caller_name":"Ann","caller_mailid":"ann@example.org","callee_id":"2","callee_name":"Carol King","callee_mailid":"carol@example.org","status_code":"CALL_END","call_ended_by":"2","start_time":1765790000000,"attend_time":1765790005000,"end_time":1765790300000,"modified_time":"1765790300000","notes":false,"is_partial":false,"chat_id":"","title":"","whiteboards":false,"recording":false,"participant_count":2}]}"""
            )
        }
        val signedIn = JobSupport.signIn(app, server)
        me = signedIn.zuid
        val home = signedIn.openHome().get()

        val calls = home.bottomNavigationView.menu.let { m -> (0 until m.size()).map { m.getItem(it) }.first { it.title == "Calls" } }
        home.bottomNavigationView.findViewById<View>(calls.itemId).performClick()
        assertNotNull(server.await("GET /api/v2/mediasessions"))
        assertTrue(JobSupport.until { home.supportFragmentManager.findFragmentById(R.id.fragment_container) is CallHistoryFragment })
        // The call the server sent is listed under the All filter (Compose lays its list out when the screen is drawn).
        assertTrue(JobSupport.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); JobSupport.draw(home, "calls_tab"); shows(home.window.decorView, "Bob Stone") })
        JobSupport.draw(home, "calls_tab")

        // Tapping Bob's row opens its card with the call's actions, each an image over a word (the list redraws the row).
        fun row() = JobSupport.find(home.window.decorView) { it.id == R.id.call_view && shows(it, "Bob Stone") }
        row()!!.performClick()
        assertTrue(JobSupport.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); JobSupport.draw(home, "calls_tab_open"); row()?.let { r -> listOf("Chat", "Audio", "Video", "Details").all { shows(r, it) } } == true })
        JobSupport.draw(home, "calls_tab_open")
        // Details opens this call's info screen.
        JobSupport.find(row()!!) { it is TextView && it.isShown && it.text.toString() == "Details" }!!.performClick()
        val info = shadowOf(home).nextStartedActivity
        assertEquals(CallsInfoActivity::class.java.name, info.component?.className)
        assertEquals("C1", info.getStringExtra("call_history_call_id"))
        // It shows the caller and the call, read from what the list stored.
        val details = Robolectric.buildActivity(CallsInfoActivity::class.java, info).setup().visible().get()
        assertTrue(JobSupport.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); JobSupport.draw(details, "call_details"); JobSupport.composeTexts(details.window.decorView).containsAll(listOf("Bob Stone", "Incoming call", "4 min")) })
        JobSupport.draw(details, "call_details")
        server.shutdown()
    }

    /** [v] or a view in it shows [text]: laid out, visible and not faded out (a list row fades in and out). */
    private fun shows(v: View, text: String): Boolean = v.isShown && v.alpha == 1f &&
        ((v is TextView && v.width > 0 && v.text.toString() == text) || (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) }))
}

/** A missed call's icon points the call's way: outgoing for the user who placed it, incoming for the one who missed it. */
@RunWith(RobolectricTestRunner::class)
class MissedCallIconJobTest {

    @Test
    fun missedCallIconFollowsTheCallsDirection() {
        val me = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(ApplicationProvider.getApplicationContext(), "5001")
        fun icon(caller: String) = shadowOf(com.zoho.chat.utils.CallInfoIconProvider.getCallIcon(me, caller, "CALL_MISSED")).createdFromResId
        assertEquals(R.drawable.ic_call_missed_outgoing_24dp, icon("5001"))
        assertEquals(R.drawable.ic_call_missed_24dp, icon("6002"))
    }
}
