/*
 * Drives pending invites end to end. REST stubs list two pending users and their profiles. A local
 * WebSocket server plays the messaging channel: it records each request frame and answers
 * approvecontact.api with the status it was sent. After home connects, the drawer row opens
 * PendingInvitesActivity. Accept on Dana's profile and Reject on Omar's are each checked in the
 * recorded frames and in the local contacts table. Each return to the list is a pause and resume;
 * once no one is left, the list finishes and the drawer drops the row.
 */
package com.zoho.chat.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * J52 pending invites: home learns the server's pending users, the drawer's row opens their list; Accept on one's
 * profile and Reject on the other's answer the requests, and once both are answered the drawer offers the row no more.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PendingInvitesJobTest {

    @Test
    fun drawerListsPendingUsersWhoAreAcceptedAndRejected() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = PeopleSteps.server()
        server.on("GET /api/v2/users?status=pending", """{"data":[{"id":"7301","name":"Dana Reyes","email_id":"dana@example.com"},""" +
            """{"id":"7302","name":"Omar Haddad","email_id":"omar@example.com"}]}""")
        server.on("GET /api/v2/users/7302", """{"data":{"id":"7302","name":"Omar Haddad","email_id":"omar@example.com"}}""")
        server.on("GET /api/v2/users/7301", """{"data":{"id":"7301","name":"Dana Reyes","email_id":"dana@example.com"}}""")
        // The messaging channel: it records the requests it is asked to make and answers an approval as accepted.
        val asked = CopyOnWriteArrayList<JSONObject>()
        val channel = okhttp3.mockwebserver.MockWebServer()
        // Queues four upgrade responses, one per WebSocket connection, so up to four connections
        // from the app each get a channel.
        repeat(4) {
            channel.enqueue(okhttp3.mockwebserver.MockResponse().withWebSocketUpgrade(object : okhttp3.WebSocketListener() {
                override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                    val frame = JSONObject(text)
                    when (frame.getString("type")) {
                        "connect" -> webSocket.send(JSONObject().put("type", "connected").put("sid", "s1").toString())
                        "request" -> {
                            asked += frame
                            // An approval is answered with status true and an operation that
                            // echoes the params status, accept or reject; every other request gets
                            // an empty data object.
                            val data = if (frame.getString("url").contains("approvecontact.api"))
                                JSONObject("""{"d":[{"objString":{"status":"true","operation":"${frame.getJSONObject("params").getString("status")}"}}]}""") else JSONObject()
                            // The response repeats the frame's id so it can be matched to its
                            // request.
                            webSocket.send(JSONObject().put("type", "response").put("id", frame.getString("id")).put("status", 200).put("data", data).toString())
                        }
                    }
                }

                // Answers a close from the other side with a normal close, code 1000.
                override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                    webSocket.close(1000, null)
                }
            }))
        }
        channel.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        // The client sync names this channel as the messaging server before sign-in requests it.
        PeopleSteps.clientSync(server, channel)
        val signedIn = JobSupport.signIn(app, server)
        // connectedHome returns only once the sid from the channel is stored.
        val home = PeopleSteps.connectedHome(signedIn)
        assertNotNull(server.await("GET /api/v2/users?status=pending"))

        // The drawer offers Pending invites once the server's pending users are stored.
        assertTrue(JobSupport.until(10_000) { PeopleSteps.drawerRow(home, SliderListItem.Types.PENDING_INVITES) })
        val open = shadowOf(home).nextStartedActivity
        assertEquals(PendingInvitesActivity::class.java.name, open.component!!.className)
        val listScreen = Robolectric.buildActivity(PendingInvitesActivity::class.java, open).setup().visible()
        val list = listScreen.get()
        JobSupport.until(500) { false }
        JobSupport.draw(list, "pending_invites")
        assertTrue(PeopleSteps.tap(list.window.decorView, "Dana Reyes"))

        val next = shadowOf(list).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, next.component!!.className)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, next).setup().visible().get()
        JobSupport.until(1000) { false }
        JobSupport.draw(profile, "pending_profile")
        // The request is answered with Accept or Reject.
        assertTrue(JobSupport.texts(profile).toString(), JobSupport.texts(profile).contains(app.getString(R.string.people_invite_reject)))
        assertTrue(PeopleSteps.tap(profile.window.decorView, app.getString(R.string.chat_contact_invite_accept)))

        // The app asked the messaging server to approve Dana, and Dana is now a contact.
        assertTrue(JobSupport.until(10_000) { asked.any { it.getString("url").contains("approvecontact.api") } })
        // Takes the first approval frame, which at this point can only be Dana's accept.
        val approve = asked.first { it.getString("url").contains("approvecontact.api") }
        assertEquals(approve.toString(), "accept", approve.getJSONObject("params").getString("status"))
        assertTrue(JobSupport.until(10_000) {
            // Dana's row in zohocontacts_v2 must end with SCODE 0. moveToFirst is false while the
            // row is missing, so the poll keeps going.
            CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select SCODE from zohocontacts_v2 where ZUID='7301'").use { it.moveToFirst() && it.getInt(0) == 0 }
        })

        // Back on the list, only Omar waits; Reject on his profile declines him.
        listScreen.pause().resume()
        assertTrue(JobSupport.texts(list).toString(), JobSupport.until { JobSupport.texts(list).contains("Omar Haddad") && !JobSupport.texts(list).contains("Dana Reyes") })
        assertTrue(PeopleSteps.tap(list.window.decorView, "Omar Haddad"))
        val omar = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(list).nextStartedActivity).setup().visible().get()
        // The condition never holds, so this only lets Omar's profile load before the tap.
        JobSupport.until(1000) { false }
        assertTrue(PeopleSteps.tap(omar.window.decorView, app.getString(R.string.people_invite_reject)))
        // Searches all approval frames for one with status reject, since Dana's accept is also
        // among them.
        assertTrue(JobSupport.until(10_000) { asked.any { it.getString("url").contains("approvecontact.api") && it.getJSONObject("params").getString("status") == "reject" } })
        assertTrue(JobSupport.until(10_000) {
            // Rejecting removes Omar's row from the contacts table entirely, so the count is 0.
            CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select ZUID from zohocontacts_v2 where ZUID='7302'").use { it.count == 0 }
        })
        // None is left: the list closes and the drawer no longer offers the row.
        listScreen.pause().resume()
        // With no one left pending, the resume finishes the list screen.
        assertTrue(list.isFinishing)
        // Passes once drawerRow returns false. It returns false when no Pending invites row is
        // found, and also when the tap fails or the drawer stays open.
        assertTrue(JobSupport.until(5_000) { !PeopleSteps.drawerRow(home, SliderListItem.Types.PENDING_INVITES) })
        channel.shutdown()
        server.shutdown()
    }
}
