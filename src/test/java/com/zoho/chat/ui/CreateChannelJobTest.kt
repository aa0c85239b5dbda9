/*
 * Drives channel creation end to end against a stubbed HTTP server and a messaging channel. The
 * create endpoint's reply and an org configuration that enables org channels and their creation
 * are set up before sign-in. The test then walks home, the Channels tab, the channels-to-join
 * screen and the create form. Each screen is built from the intent the previous screen started. It
 * ends by checking the multipart POST, that CT_9 is stored as joined, and that the new channel's
 * chat is started.
 */
package com.zoho.chat.ui

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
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

/** J43 create a channel: the Channels tab's + opens the form; Create posts it to the channels API and the new channel is stored as joined. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CreateChannelJobTest {

    @Test
    fun channelsTabFormCreatesChannelStoredAsJoined() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        // The stub is registered before sign-in so it is ready when the form posts. The chid CT_9
        // in this reply is the id later checked as joined.
        server.on("POST /api/v1/channels", """{"data":{"CHANNEL":{"chid":"CT_9","cn":"#design-crew","st":"1","oc_id":"O9","sc":"1","lmtime":"5000"}}}""")
        val channel = PeopleSteps.channel()
        // The org turns channels on and lets its members create organization channels.
        PeopleSteps.clientSync(server, channel, """{"channels":{"status":"enabled"},"org_channels":{"status":"enabled","actions":{"create":"enabled"}}}""")
        val signedIn = JobSupport.signIn(app, server)
        val home = PeopleSteps.connectedHome(signedIn)
        // Finds the tab by its localized title rather than by position. first throws if no tab has
        // that title, which fails the test.
        val tab = home.bottomNavigationView.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.first { it.title == app.getString(R.string.chat_tab_channels) } }
        home.bottomNavigationView.selectedItemId = tab.itemId
        // The condition never holds, so this call serves only its 1000 ms timeout, letting the tab
        // settle before the screenshot.
        JobSupport.until(1000) { false }
        JobSupport.draw(home, "channels_tab")
        // The tab's + opens the channels to join, whose first row creates one.
        assertTrue(home.findViewById<View>(R.id.fabparent).performClick())
        val browse = shadowOf(home).nextStartedActivity
        assertEquals(ChannelToJoinActivity::class.java.name, browse.component!!.className)
        val toJoin = Robolectric.buildActivity(ChannelToJoinActivity::class.java, browse).setup().visible().get()
        var createRow: View? = null
        // The row is looked up again on every poll because it appears only after the screen loads.
        // The == true comparison treats a missing row as not yet shown.
        assertTrue(JobSupport.until(10_000) { createRow = toJoin.findViewById(R.id.channeltojoincreatebtn); createRow?.isShown == true })
        createRow!!.performClick()
        val open = shadowOf(toJoin).nextStartedActivity
        assertEquals(CreateChannelActivity::class.java.name, open.component!!.className)
        val form = Robolectric.buildActivity(CreateChannelActivity::class.java, open).setup().visible().get()
        form.findViewById<android.widget.EditText>(R.id.crchanneltitle).setText("#design-crew")
        form.findViewById<android.widget.EditText>(R.id.crchanneldesc).setText("Design talk")
        JobSupport.until(500) { false }
        JobSupport.draw(form, "create_channel")
        val create = form.findViewById<View>(R.id.channelcreatebtn)
        // The button must be shown and laid out with nonzero height, so the click stands for a tap
        // a user could make.
        assertTrue(create.isShown && create.height > 0)
        assertTrue(create.performClick())
        val post = server.await("POST /api/v1/channels")
        assertNotNull(post)
        assertTrue(post!!.getHeader("Authorization")!!.isNotBlank())
        val body = post.body.readUtf8()
        // The body is multipart form data: each field's name header is followed by a blank line,
        // the value and CRLF. Matching the whole run therefore checks the exact value.
        assertTrue(body, body.contains("name=\"name\"\r\n\r\n#design-crew\r\n"))
        assertTrue(body, body.contains("name=\"description\"\r\n\r\nDesign talk\r\n"))
        assertTrue(body, body.contains("name=\"sid\"\r\n\r\ns1\r\n"))
        assertTrue(JobSupport.until(10_000) { ChannelServiceUtil.isChatChannelJoined(signedIn.user, "CT_9") })
        // The new channel's chat opens.
        var chat: android.content.Intent? = null
        // The chat is started only after the create reply is handled, so the started intent is
        // polled for.
        assertTrue(JobSupport.until(10_000) { chat = shadowOf(form).nextStartedActivity; chat != null })
        assertEquals(com.zoho.chat.chatview.ui.ChatActivity::class.java.name, chat!!.component!!.className)
        server.shutdown()
        channel.shutdown()
    }

}
