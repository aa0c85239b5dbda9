package com.zoho.chat.chatview.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.ui.PeopleSteps
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.chat.ui.ProfileActivity
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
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

/**
 * J50 view a user profile: tapping, in a chat's message, a mention of a user not stored locally looks the user up on
 * the server and opens the profile, which shows the user's work fields in the org's profile layout (learnt at sign-in); J51: its
 * department row lists the department's members, the lead first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ViewProfileJobTest {

    @Test
    fun mentionOfUnknownUserIsLookedUpAndOpensProfile() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = PeopleSteps.server()
        // The messaging channel brings the user's contacts (Bob Lee is not one of them).
        val sockets = java.util.concurrent.CopyOnWriteArrayList<okhttp3.WebSocket>()
        val channel = PeopleSteps.liveChannel(listOf(PeopleSteps.contact("7707", "Eve Moss"), PeopleSteps.contact("6606", "Cara Diaz")), null, sockets)
        server.on("GET /api/v1/chats", """{"data":{"chats":[{"chatid":"CT_12","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000}]}}""")
        // The client sync names the org's user fields and profile layout as changed; the app fetches both.
        PeopleSteps.userFields(server, channel)
        // The server lists the work fields out of their sequence order; the profile shows them in sequence order.
        server.on("/api/v2/users/layout", """{"data":[{"unique_name":"profile_details_android","sections":[{"label":"Work",""" +
            """"sequence_number":1,"fields":[{"label":"Reports to","unique_name":"reportingto","status":"enabled","sequence_number":3},""" +
            """{"label":"Department","unique_name":"department","status":"enabled","sequence_number":1},""" +
            """{"label":"Designation","unique_name":"designation","status":"enabled","sequence_number":2}]}]}]}""")
        server.on("/api/v2/users/5505", """{"data":{"id":"5505","name":"Bob Lee","display_name":"Bob Lee","email_id":"bob@example.com",""" +
            """"department":{"id":"D1","name":"Design"},"designation":{"id":"G1","name":"Illustrator"},"reportingto":{"id":"6606","name":"Cara Diaz"}}}""")
        val signedIn = JobSupport.signIn(app, server)
        val home = PeopleSteps.connectedHome(signedIn)
        assertTrue(JobSupport.until(10_000) {
            CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select ZUID from zohocontacts_v2 where ZUID='7707'").use { it.count == 1 }
        })
        assertNotNull(server.await("GET /api/v2/users/layout"))
        assertNotNull(server.await("GET /api/v2/userfields"))

        // The chat, opened from home's chat list, gets a message that mentions Bob; his mention is tapped.
        val profile = PeopleSteps.tapMention(app, home, sockets.last(), "CT_12", "Design team", "6606", "5505", "Bob Lee")
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(signedIn.zuid, profile.getStringExtra("currentuser"))
        assertEquals("5505", profile.getStringExtra("userid"))
        assertEquals("Bob Lee", profile.getStringExtra("username"))
        val lookup = server.await("GET /api/v2/users/5505?fields=all,checkin_status")
        assertNotNull(lookup)
        assertTrue(lookup!!.getHeader("Authorization")!!.isNotBlank())

        // The profile shows the work section's rows: department, designation and manager.
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, profile).setup().visible().get()
        assertTrue(JobSupport.texts(screen).toString(), JobSupport.until { JobSupport.texts(screen).contains("Cara Diaz") })
        JobSupport.draw(screen, "profile")
        val texts = JobSupport.texts(screen)
        for (shown in listOf("Work", "Department", "Design", "Designation", "Illustrator", "Reports to", "Cara Diaz")) {
            assertTrue("$shown in $texts", shown in texts)
        }
        val order = listOf("Department", "Designation", "Reports to").map { texts.indexOf(it) }
        assertEquals("fields not in sequence order: $texts", order.sorted(), order)

        // J51: the department row opens the department's members, which the app asks the server for.
        // The members arrive well after the department's details, as a full page usually does.
        server.on("GET /api/v2/departments/D1/members") { MockResponse().setHeadersDelay(3, TimeUnit.SECONDS).setBody(
            """{"data":[{"id":"7707","zuid":"7707","name":"Eve Moss","display_name":"Eve Moss",""" +
            """"department":{"id":"D1","name":"Design"}},{"id":"6606","zuid":"6606","name":"Cara Diaz","display_name":"Cara Diaz",""" +
            """"department":{"id":"D1","name":"Design"}}]}""") }
        server.on("GET /api/v2/departments/D1", """{"data":{"id":"D1","name":"Design","lead":{"zuid":"6606","name":"Cara Diaz","lead_mailid":"cara@example.com"}}}""")
        assertTrue(PeopleSteps.tap(screen.window.decorView, "Design"))
        var department: android.content.Intent? = null
        assertTrue(JobSupport.until(3_000) { department = shadowOf(screen).nextStartedActivity; department != null })
        assertEquals(com.zoho.chat.ui.DepartmentActivity::class.java.name, department!!.component!!.className)
        val members = Robolectric.buildActivity(com.zoho.chat.ui.DepartmentActivity::class.java, department).setup().visible().get()
        assertNotNull(server.await("GET /api/v2/departments/D1/members"))
        val listed = JobSupport.until(20_000) { JobSupport.texts(members).containsAll(listOf("Cara Diaz", "Eve Moss")) }
        JobSupport.draw(members, "department_members")
        assertTrue(JobSupport.texts(members).toString(), listed)
        assertTrue(JobSupport.texts(members).let { it.indexOf("Cara Diaz") < it.indexOf("Eve Moss") })
        server.shutdown()
        channel.shutdown()
    }

}
