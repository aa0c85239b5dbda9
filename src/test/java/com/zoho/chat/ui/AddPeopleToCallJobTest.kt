package com.zoho.chat.ui

import android.app.Application
import android.database.Cursor
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zoho.chat.JobSupport
import com.zoho.chat.gcm.ZohoChatgcmIntentService
import com.zoho.cliq.avlibrary.ZAVCallv2Handler
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.zohocalls.library.commons.AddParticipantFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J71 add people to a 1:1 call: once Bob has answered and the call is connected, the call screen's add-people button
 * opens the add-participants screen over the call; picking Cy and Add asks the server to add Bob and Cy to the call
 * (the server then turns it into a meeting: see the meeting tests).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AddPeopleToCallJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = JobSupport.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun addPeopleAsksTheServerToAddThemToTheCall() {
        // The org's meeting settings, which the request to add people carries.
        server.on("GET /api/v2/settings/calls", """{"data":{"group_call_configs":{"recording_access":"host","waiting_room":"disabled",""" +
            """"chat_access":"enabled","edit_whiteboard":"disabled","special_reactions":"disabled","reaction_view":"basic"}}}""")
        server.on("POST /api/v2/calls/CALL1/users", "{}")
        val steps = CallSteps(app, server).startCall()
        val answer = """{"action":"CALL_ANSWERED","data":{"call_id":"CALL1","caller_id":"${steps.me}","callee_id":"7001",""" +
            """"answer_description":"{\"type\":\"answer\",\"sdp\":\"v=0\"}"}}"""
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to steps.me, "rfid" to "R71", "addInfo" to answer)).build()
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get().onMessageReceived(push)
        assertNotNull(server.await("PUT /api/v2/calls/CALL1/status"))
        // The call's media connect (WebRTC's native library is not on this machine: its connection is reported as it would be).
        steps.call.get().onSessionConnected()
        val screen = steps.screen
        val add = screen.findViewById<View>(com.zoho.zohocalls.library.R.id.zohocalls_addusers_layout)
        assertTrue(JobSupport.until { add.isShown })
        JobSupport.draw(screen, "call_connected")

        // The contact lists the screen reads: its list's own, then the one its view model loads.
        val real = ZAVCallv2Util.handler!!
        val read = java.util.Collections.synchronizedList(mutableListOf<Cursor?>())
        ZAVCallv2Util.handler = object : ZAVCallv2Handler by real {
            override fun getContactList(currentUserId: String, connectedUserId: String) = real.getContactList(currentUserId, connectedUserId).also { read.add(it) }
        }
        add.performClick()
        assertTrue(JobSupport.until { screen.supportFragmentManager.fragments.any { it is AddParticipantFragment } })
        assertTrue(JobSupport.until { PeopleSteps.viewWithText(screen.window.decorView, "Cy Lane") != null })
        // The view model's contacts are closed once read.
        assertTrue(JobSupport.until { read.size > 1 && read[1]!!.isClosed })
        JobSupport.draw(screen, "call_add_people")
        assertTrue(PeopleSteps.tap(screen.window.decorView, "Cy Lane"))
        screen.findViewById<View>(com.zoho.zohocalls.library.R.id.contactinvitefab).performClick()
        val added = server.await("POST /api/v2/calls/CALL1/users", 15_000)
        assertNotNull("no one was added to the call", added)
        // The people: Bob (in the call) and Cy.
        assertEquals("[\"7001\",\"9003\"]", JSONObject(added!!.body.readUtf8()).getJSONObject("scope").get("user_ids").toString())
    }
}
