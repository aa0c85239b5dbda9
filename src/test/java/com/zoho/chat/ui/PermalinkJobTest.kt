package com.zoho.chat.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J7 permalinks: a chat link opened in another app, for a chat not on the device: the link's window hands it to the
 * chat window and closes; the chat window fetches the chat from the server, stores it and shows it. A channel chat's
 * link: its channel (never stored, as the Channels tab was not opened) is fetched too and the window shows its data.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PermalinkJobTest {

    @Test
    fun linkToAChatNotOnTheDeviceOpensIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        // The server knows the chats and the channel; asked for one by id, it answers with it.
        server.on("GET /api/v1/chats") { r ->
            MockResponse().setBody(when {
                r.path!!.contains("chat_ids=CT_9") -> """{"data":{"chats":[{"chatid":"CT_9","chat_type":1,"title":"Design review","pcount":2,"lmtime":1000}]}}"""
                r.path!!.contains("chat_ids=CT_8") -> """{"data":{"chats":[{"chatid":"CT_8","chat_type":8,"title":"#launch","lmtime":1000}]}}"""
                else -> """{"data":{"chats":[]}}"""
            })
        }
        server.on("GET /api/v1/channels?chid=CT_8", """{"meta":{},"data":{"chid":"CT_8","oc_id":"O_8","cn":"#launch","un":"launch","sc":"1","pc":"12"}}""")
        JobSupport.signIn(app, server)

        val chat = openLink(app, "https://chat.example.com/company/77/chats/CT_9")
        assertTrue("the chat window did not show the fetched chat", JobSupport.until(10_000) { chat.viewHolder.toolbarTitle.text.toString() == "Design review" })
        assertTrue(!chat.isFinishing)
        JobSupport.draw(chat, "permalink_chat")

        // The channel chat opens with its channel's member count.
        val channel = openLink(app, "https://chat.example.com/company/77/chats/CT_8")
        assertTrue("the chat window did not show the channel", JobSupport.until(10_000) {
            channel.viewHolder.toolbarTitle.text.toString() == "#launch" && channel.viewHolder.toolbarSubTitle.text.toString() == "12 members"
        })
        assertTrue(!channel.isFinishing)
        JobSupport.draw(channel, "permalink_channel")
        server.shutdown()
    }

    /** A link tapped in another app: the platform picks the app's screen that takes it, which hands it to the chat window. */
    private fun openLink(app: Application, url: String): ChatActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        val taker = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(PermalinkActivity::class.java.name, taker.name)
        link.setClassName(taker.packageName, taker.name)
        val permalink = Robolectric.buildActivity(PermalinkActivity::class.java, link).setup().get()
        val next = shadowOf(permalink).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
        // The link's window has no view of its own: it closes once the link is handed on.
        assertTrue(permalink.isFinishing)
        return Robolectric.buildActivity(ChatActivity::class.java, next).setup().visible().get()
    }
}
