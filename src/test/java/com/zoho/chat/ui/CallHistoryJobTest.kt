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
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J14 call history: home's Calls tab asks the server for the user's calls and lists them. */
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
                """{"url":"/api/v2/mediasessions","type":"mediasessions","sync_token":"s1","data":[{"id":"C1","nrs_id":"C1","session_id":"C1","type":"audio","scope":"personal","caller_id":"1","caller_name":"Bob Stone","caller_mailid":"bob@example.org","callee_id":"$me","callee_name":"Ann","callee_mailid":"ann@example.org","status_code":"completed","call_ended_by":"1","start_time":1765800000000,"attend_time":1765800005000,"end_time":1765800300000,"modified_time":"1765800300000","notes":false,"is_partial":false,"chat_id":"","title":"","whiteboards":false,"recording":false,"participant_count":2}]}"""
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
        server.shutdown()
    }

    private fun shows(v: View, text: String): Boolean =
        (v is TextView && v.width > 0 && v.text.toString() == text) || (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })
}
