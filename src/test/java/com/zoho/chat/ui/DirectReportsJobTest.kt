package com.zoho.chat.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.utils.CommonUtil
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
 * J51 direct reports: a colleague whose profile the user has looked up (from a mention in a chat) and who reports to
 * the user is listed by home's drawer row Direct reports, with the colleague's designation; tapping the row opens the
 * colleague's profile.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DirectReportsJobTest {

    @Test
    fun drawerListsTheUsersReportsAndOpensOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = PeopleSteps.server()
        val sockets = java.util.concurrent.CopyOnWriteArrayList<okhttp3.WebSocket>()
        val channel = PeopleSteps.liveChannel(emptyList(), null, sockets)
        server.on("GET /api/v1/chats", """{"data":{"chats":[{"chatid":"CT_14","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000}]}}""")
        PeopleSteps.userFields(server, channel)
        // Eve reports to the signed-in user.
        server.on("/api/v2/users/7707") {
            MockResponse().setBody("""{"data":{"id":"7707","name":"Eve Moss","display_name":"Eve Moss","email_id":"eve@example.com",""" +
                """"designation":{"id":"G2","name":"Designer"},"reportingto":{"id":"${CommonUtil.getCurrentUser().zuid}","name":"Me"}}}""")
        }
        val signedIn = JobSupport.signIn(app, server)
        val home = PeopleSteps.connectedHome(signedIn)
        assertNotNull(server.await("GET /api/v2/userfields"))

        // Her profile is looked up from a mention.
        val first = PeopleSteps.tapMention(app, home, sockets.last(), "CT_14", "Design team", "6606", "7707", "Eve Moss")
        val lookedUp = Robolectric.buildActivity(ProfileActivity::class.java, first).setup().visible()
        assertTrue(JobSupport.texts(lookedUp.get()).toString(), JobSupport.until { "Designer" in JobSupport.texts(lookedUp.get()) })
        lookedUp.pause().stop().destroy()

        assertTrue("the drawer offers no direct reports", PeopleSteps.drawerRow(home, SliderListItem.Types.DIRECT_REPORTS))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(DirectReportsActivity::class.java.name, open.component!!.className)
        val screen = Robolectric.buildActivity(DirectReportsActivity::class.java, open).setup().visible().get()
        JobSupport.until(500) { false }
        JobSupport.draw(screen, "direct_reports")
        // Opened for the user's own reports (the drawer hands on only "currentuser"): the screen's own title, Eve listed.
        assertEquals(screen.getString(R.string.chat_title_activity_directreports), screen.supportActionBar!!.title.toString())
        assertTrue(JobSupport.texts(screen).toString(), JobSupport.texts(screen).containsAll(listOf("Eve Moss", "Designer")))
        assertTrue(PeopleSteps.tap(screen.window.decorView, "Eve Moss"))
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("7707", profile.getStringExtra("userid"))
        server.shutdown()
        channel.shutdown()
    }
}
