package com.zoho.chat.ui

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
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
 * J13 contacts: picking a person who has no chat yet (as the contact list hands the person to the chat window) creates
 * the one-to-one chat on the server and opens it by its new id.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartOneToOneChatJobTest {

    @Test
    fun pickedPersonGetsANewChat() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        server.on("POST /createim.api", """[{"objString":{"chid":"CT_5","title":"Bob Stone","pcount":2}}]""")
        val signedIn = JobSupport.signIn(app, server)

        // What the contact list starts for a person without a chat: the person's id and name.
        val pick = Intent(app, ChatActivity::class.java).putExtras(Bundle().apply {
            putString("zuid", "1502")
            putString("title", "Bob Stone")
        })
        val first = Robolectric.buildActivity(ChatActivity::class.java, pick).setup().get()
        val create = server.await("POST /createim.api")
        assertNotNull(create)
        val body = create!!.body.readUtf8()
        assertTrue(body, body.contains("userList=1502") && body.contains("type=im"))

        var next: Intent? = null
        assertTrue(JobSupport.until { next = shadowOf(first).nextStartedActivity; next != null })
        assertEquals(ChatActivity::class.java.name, next!!.component!!.className)
        assertEquals("CT_5", next!!.getStringExtra("chid"))
        assertEquals(signedIn.zuid, next!!.getStringExtra("currentuser"))
        assertTrue(first.isFinishing)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, next).setup().visible().get()
        JobSupport.until(1_000) { false }
        JobSupport.draw(chat, "new_one_to_one_chat")
        server.shutdown()
    }
}
