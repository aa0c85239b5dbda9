package com.zoho.chat.ui

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatactions.ActionsActivity
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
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
 * J44 edit a channel: a channel from the Channels tab opens its chat; the chat's info, on its details tab, offers
 * Edit to the channel's admin; the edit screen starts from the channel's name and description and Save sends the
 * new ones to the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChannelEditJobTest {

    @Test
    fun chatInfoEditSavesNameAndDescription() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("PUT /api/v1/channels/O1", """{"data":{"channelid":"O1","name":"#dev-crew","description":"Builds and releases"}}""")
        val (signedIn, info, channel) = openChannelInfo(app, server)
        // Its details tab offers Edit to the admin.
        selectTab(info, R.string.chat_title_tab_details)
        JobSupport.draw(info, "channel_details")
        assertTrue("Edit is not offered", shadowOf(info).clickMenuItem(R.id.action_edit_channel))
        val edit = shadowOf(info).nextStartedActivity
        assertEquals(ChannelEditActivity::class.java.name, edit.component!!.className)

        val form = Robolectric.buildActivity(ChannelEditActivity::class.java, edit).setup().visible().get()
        val title = form.findViewById<android.widget.EditText>(R.id.channel_title)
        val description = form.findViewById<android.widget.EditText>(R.id.channel_description)
        assertEquals("dev-team", title.text.toString())
        assertEquals("Dev talk", description.text.toString())
        title.setText("dev-crew")
        description.setText("Builds and releases")
        JobSupport.until(500) { false }
        JobSupport.draw(form, "channel_edit")
        val save = form.findViewById<View>(R.id.save_parent)
        assertTrue(save.isShown && save.height > 0)
        assertTrue(save.performClick())
        val put = server.await("PUT /api/v1/channels/O1")
        assertNotNull("the edit was not sent", put)
        val body = put!!.body.readUtf8()
        assertTrue(body, body.contains("name=\"name\"\r\n\r\ndev-crew\r\n"))
        assertTrue(body, body.contains("name=\"description\"\r\n\r\nBuilds and releases\r\n"))
        // The saved name is stored for the channel's chat.
        assertTrue(JobSupport.until(5_000) { ChatServiceUtil.getChatObj(signedIn.user, "CT_1")?.title == "#dev-crew" })
        server.shutdown()
        channel.shutdown()
    }

    companion object {
        /** A joined organization channel whose admin (role 0) is the signed-in user. */
        const val JOINED = """{"chid":"CT_1","oc_id":"O1","cn":"#dev-team","cd":"Dev talk","un":"dev-team","channelorgid":"77","sc":"1","st":"1","currole":"0","pc":"3","lmtime":"2000"}"""

        /**
         * Signs in with an org whose organization channels may be edited (the messaging channel sends [pushes]), lists
         * the joined channel [joined] on the Channels tab, taps it to open its chat and opens the chat's info from the chat's menu, drawn.
         */
        fun openChannelInfo(app: Application, server: JobSupport.Server, joined: String = JOINED, asked: MutableList<org.json.JSONObject>? = null,
                            pushes: List<String> = emptyList()): Triple<JobSupport.SignedIn, ActionsActivity, okhttp3.mockwebserver.MockWebServer> {
            val channel = PeopleSteps.channel(pushes, asked)
            // The org turns channels on and lets organization channels be edited (team channels are on too).
            PeopleSteps.clientSync(server, channel, """{"channels":{"status":"enabled"},"org_channels":{"status":"enabled","actions":{"edit":"enabled"}},"team_channels":{"status":"enabled"}}""")
            server.on("GET /api/v1/channels", """{"meta":{"admin":false},"data":{"joined":[$joined]}}""")
            server.on("GET /api/v2/chats/CT_1/transcript", "[]")
            val signedIn = JobSupport.signIn(app, server)
            val home = PeopleSteps.connectedHome(signedIn)

            // The Channels tab lists the channel; tapping it opens its chat.
            val tab = home.bottomNavigationView.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.first { it.title == app.getString(R.string.chat_tab_channels) } }
            home.bottomNavigationView.findViewById<View>(tab.itemId).performClick()
            assertNotNull("the tab did not ask for the channels", server.await("GET /api/v1/channels"))
            assertTrue("the channel is not listed", JobSupport.until(10_000) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                JobSupport.composeTexts(home.window.decorView).contains("dev-team")
            })
            JobSupport.draw(home, "channels_tab")
            assertTrue(JobSupport.tapText(home.window.decorView, "dev-team"))
            val open = shadowOf(home).nextStartedActivity
            assertEquals(ChatActivity::class.java.name, open.component!!.className)
            val window = Robolectric.buildActivity(ChatActivity::class.java, open).setup().visible().get()
            JobSupport.until(2_000) { false }

            // The chat's menu opens its info.
            shadowOf(window).clickMenuItem(R.id.action_info)
            val next = shadowOf(window).nextStartedActivity
            assertEquals(ActionsActivity::class.java.name, next.component!!.className)
            val info = Robolectric.buildActivity(ActionsActivity::class.java, next).setup().visible().get()
            return Triple(signedIn, info, channel)
        }

        /** Selects the info screen's tab labelled [label]. */
        fun selectTab(info: ActionsActivity, label: Int) {
            val tabs = (0 until info.tabLayout.tabCount).map { info.tabLayout.getTabAt(it)!! }
            val labels = tabs.map { it.customView!!.findViewById<android.widget.TextView>(R.id.mytabtitle).text.toString() }
            val index = labels.indexOf(info.getString(label))
            assertTrue(labels.toString(), index >= 0)
            tabs[index].select()
            JobSupport.until(1_000) { false }
        }
    }
}
