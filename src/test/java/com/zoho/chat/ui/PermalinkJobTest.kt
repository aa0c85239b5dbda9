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
 * chat window and closes; the chat window fetches the chat from the server, stores it and shows it.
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
        // The server knows the chat; asked for it by id, it answers with it.
        server.on("GET /api/v1/chats") { r ->
            MockResponse().setBody(if (r.path!!.contains("chat_ids=CT_9")) """{"data":{"chats":[{"chatid":"CT_9","chat_type":1,"title":"Design review","pcount":2,"lmtime":1000}]}}""" else """{"data":{"chats":[]}}""")
        }
        JobSupport.signIn(app, server)

        // A link tapped in another app: the platform picks the app's screen that takes it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example.com/company/77/chats/CT_9"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val taker = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(PermalinkActivity::class.java.name, taker.name)
        link.setClassName(taker.packageName, taker.name)
        val permalink = Robolectric.buildActivity(PermalinkActivity::class.java, link).setup().get()
        val next = shadowOf(permalink).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
        // The link's window has no view of its own: it closes once the link is handed on.
        assertTrue(permalink.isFinishing)

        val chat = Robolectric.buildActivity(ChatActivity::class.java, next).setup().visible().get()
        assertTrue("the chat window did not show the fetched chat", JobSupport.until(10_000) { chat.viewHolder.toolbarTitle.text.toString() == "Design review" })
        assertTrue(!chat.isFinishing)
        JobSupport.draw(chat, "permalink_chat")
        server.shutdown()
    }
}
