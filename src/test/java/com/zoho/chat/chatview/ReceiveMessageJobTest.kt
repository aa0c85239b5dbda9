package com.zoho.chat.chatview

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import java.util.concurrent.atomic.AtomicReference
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A message another member sends into the open chat, pushed over the messaging channel, is stored and listed; a tap on
 * the link in its text opens the link, and a link to a chat on the app's own server opens that chat in the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReceiveMessageJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun pushedMessageIsStoredAndListed() {
        val socket = keepChannelSocket(support)
        support.signInWithChats("""[{"chatid":"CT_7","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000}]""", "CT_7")
        val window = support.openChat("CT_7", "Design team").get()
        assertTrue("the messaging channel did not connect", JobSupport.until(30_000) { socket.get() != null })

        val now = System.currentTimeMillis().toString()
        socket.get().send(JSONObject().put("type", "collab").put("opr", "message").put("chid", "CT_7")
            .put("sender", "55").put("dname", "Ann Lee").put("msg", "Lunch at noon? $MENU").put("msgid", now)
            .put("msguid", "MU_1").put("time", now).toString())

        assertTrue("the pushed message was not stored", JobSupport.until {
            ChatHistoryMessageQueries.getChatHistoryMessages(support.signedIn.user, "CT_7", -1)!!.use { c ->
                generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("MESSAGE")) else null }.any { it == "Lunch at noon? $MENU" }
            }
        })
        val list = window.viewHolder.chatRecyclerView
        assertTrue("the pushed message is not listed", JobSupport.until { rowTexts(list).contains("Lunch at noon? $MENU") })
        JobSupport.draw(window, "chat_window_received")

        val text = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.msg_text) }.first { it.text.contains(MENU) }
        ChatWindowSupport.tap(text, text.text.indexOf(MENU) + 4)
        val opened = shadowOf(app).nextStartedActivity
        assertNotNull("the link opened nothing", opened)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(MENU, opened.dataString)

        // A link to another chat on the app's own server opens that chat in the app, not in the browser.
        val chatLink = URLConstants.getAppUrl(support.signedIn.user) + "/company/77/chats/CT_8"
        val later = (System.currentTimeMillis() + 1).toString()
        socket.get().send(JSONObject().put("type", "collab").put("opr", "message").put("chid", "CT_7")
            .put("sender", "55").put("dname", "Ann Lee").put("msg", "See $chatLink").put("msgid", later)
            .put("msguid", "MU_2").put("time", later).toString())
        assertTrue("the second message is not listed", JobSupport.until { rowTexts(list).contains("See $chatLink") })
        val linkText = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.msg_text) }.first { it.text.contains(chatLink) }
        ChatWindowSupport.tap(linkText, linkText.text.indexOf(chatLink) + 10)
        val chat = shadowOf(app).nextStartedActivity
        assertNotNull("the chat link opened nothing", chat)
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        assertEquals("CT_8", chat.getStringExtra("chid"))
    }

    companion object {
        const val MENU = "https://menu.example.com/today"
    }
}

private fun rowTexts(list: RecyclerView): List<String> =
    (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.msg_text)?.text?.toString() }

/**
 * The channel's first session is the test's: it confirms the session, answers requests and keeps the socket, through
 * which the test then pushes messages.
 */
private fun keepChannelSocket(support: ChatWindowSupport): AtomicReference<WebSocket> {
    val socket = AtomicReference<WebSocket>()
    support.channel.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = JSONObject(text)
            when (frame.getString("type")) {
                "connect" -> {
                    socket.set(webSocket)
                    // The session's id is the signed-in user's (the channel connects once the sign-in made it current).
                    val wmsid = com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl.getCurrentUserData()?.zuid ?: ""
                    webSocket.send(JSONObject().put("type", "connected").put("sid", "s1").put("wmsid", wmsid).toString())
                }
                "request" -> webSocket.send(JSONObject().put("type", "response").put("id", frame.getString("id"))
                    .put("status", 200).put("data", JSONObject()).toString())
            }
        }
    }))
    return socket
}

/**
 * A pushed message that mentions a member and later names that member again as plain "@name" is listed in full: the
 * mention shows as "@name" and the rest of the text, the later name included, stays as sent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReceiveMentionRepeatJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun mentionedNameRepeatedLaterIsListedInFull() {
        val socket = keepChannelSocket(support)
        support.signInWithChats("""[{"chatid":"CT_7","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000}]""", "CT_7")
        val window = support.openChat("CT_7", "Design team").get()
        assertTrue("the messaging channel did not connect", JobSupport.until(30_000) { socket.get() != null })

        val now = System.currentTimeMillis().toString()
        socket.get().send(JSONObject().put("type", "collab").put("opr", "message").put("chid", "CT_7")
            .put("sender", "55").put("dname", "Bob Stone").put("msg", "Ask [Ann](zohoid:7001) then ping @Ann today").put("msgid", now)
            .put("msguid", "MU_1").put("time", now).toString())

        val list = window.viewHolder.chatRecyclerView
        var shown = emptyList<String>()
        val listed = JobSupport.until { shown = rowTexts(list); shown.contains("Ask @Ann then ping @Ann today") }
        assertTrue("the message is not listed in full: $shown", listed)
        JobSupport.draw(window, "chat_window_mention_repeat")
    }
}

/**
 * A pushed markdown message (revision 1) holding inline code with markdown markers in it is listed with the code as
 * sent: the asterisks inside the code stay and are not removed as bold markers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReceiveInlineCodeJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun markersInsideInlineCodeAreListedLiterally() {
        val socket = keepChannelSocket(support)
        support.signInWithChats("""[{"chatid":"CT_7","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000}]""", "CT_7")
        val window = support.openChat("CT_7", "Design team").get()
        assertTrue("the messaging channel did not connect", JobSupport.until(30_000) { socket.get() != null })

        val now = System.currentTimeMillis().toString()
        socket.get().send(JSONObject().put("type", "collab").put("opr", "message").put("chid", "CT_7")
            .put("sender", "55").put("dname", "Bob Stone").put("msg", "Run `a *b* c` now").put("msgid", now)
            .put("msguid", "MU_1").put("time", now).put("meta", JSONObject().put("revision", 1)).toString())

        val list = window.viewHolder.chatRecyclerView
        var shown = emptyList<String>()
        val listed = JobSupport.until { shown = rowTexts(list); shown.any { it.startsWith("Run ") } }
        assertTrue("the message is not listed: $shown", listed)
        assertTrue("the code is not shown as sent: $shown", shown.contains("Run a *b* c now"))
        JobSupport.draw(window, "chat_window_inline_code")
    }
}
