/*
 * Drives the chat window end to end under Robolectric. Each test signs in with a one-chat list
 * through ChatWindowSupport, opens that chat and acts on its views, then checks what went out,
 * what the list shows and what the local store holds. The send test waits on three outcomes in
 * order: the outgoing request, the listed row and the stored SENT status. The search test stubs
 * three server hits and steps between them with the arrows. Each class builds its own
 * ChatWindowSupport and shuts it down after every test.
 */
package com.zoho.chat.chatview

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J19: a chat opened from the chat list; a text typed and sent goes out over the channel, is listed and turns SENT. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OpenChatSendTextJobTest {
    /**
     * JUnit makes a new instance per test method, so the application lookup and the support built
     * on it are fresh for each test.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun typedTextIsSentListedAndMarkedSent() {
        // The list's only chat, CT_19, is the one opened next, and its title is what the toolbar
        // check below compares against.
        support.signInWithChats("""[{"chatid":"CT_19","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000}]""", "CT_19")
        val window = support.openChat("CT_19", "Design team").get()
        JobSupport.draw(window, "chat_window_empty")
        assertEquals("Design team", window.viewHolder.toolbarTitle.text.toString())
        assertEquals(View.VISIBLE, window.viewHolder.msgEditText.visibility)
        // This checks layout, not just presence: on the qualifier's 891dp-tall screen, the message
        // list must fill more than half the window's decor height.
        assertTrue(window.viewHolder.chatRecyclerView.height > window.window.decorView.height / 2)

        window.viewHolder.msgEditText.setText("hello there")
        // Send is pressed through the button's own click handler, as a user would press it.
        window.findViewById<View>(R.id.chatbottomsendbutton).performClick()

        // Blocks until this chat's message request is seen; a null result fails the next assertion
        // with a readable message, and the JSON holds the method and params the client sent.
        val sent = support.awaitRequest("chats/CT_19/message")
        assertNotNull("the text did not go out over the channel", sent)
        assertEquals("POST", sent!!.getString("method"))
        assertEquals("hello there", sent.getJSONObject("params").getString("msg"))
        // The composer is already empty once the request has gone out.
        assertEquals("", window.viewHolder.msgEditText.text.toString())

        val list = window.viewHolder.chatRecyclerView
        // Both checks are polled through JobSupport.until, because the row and the stored status
        // arrive after the send rather than at once.
        assertTrue("the sent text is not listed", JobSupport.until { rowTexts(list).contains("hello there") })
        assertTrue("the message did not turn SENT", JobSupport.until { statusOf(support, "hello there") == ZohoChatContract.MSGSTATUS.SENT.value() })
        JobSupport.draw(window, "chat_window_sent")
    }

    /**
     * Collects the msg_text of each child the RecyclerView currently holds; mapNotNull drops
     * children that have no such view. Rows not laid out are not seen.
     */
    private fun rowTexts(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.msg_text)?.text?.toString() }

    /**
     * Reads CT_19's stored history with a cursor and returns the STATUS of the first row whose
     * MESSAGE equals the text. It returns -1 when no row has that text, so the poll keeps waiting.
     */
    private fun statusOf(support: ChatWindowSupport, text: String): Int {
        val c = ChatHistoryMessageQueries.getChatHistoryMessages(support.signedIn.user, "CT_19", -1)!!
        // use closes the cursor even when the loop returns early from inside it.
        c.use {
            while (it.moveToNext()) {
                if (text == it.getString(it.getColumnIndexOrThrow("MESSAGE"))) return it.getInt(it.getColumnIndexOrThrow("STATUS"))
            }
        }
        return -1
    }
}

/** The chat's search: a query with three hits starts at the newest; the lit up arrow steps to the older one and down back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChatSearchArrowsJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun searchHitsAreSteppedWithTheUpArrow() {
        support.signInWithChats("""[{"chatid":"CT_19","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000}]""", "CT_19")
        // The three stubbed hits carry times 1000, 2000 and 3000; the counter below expects the
        // first hit shown to read 1 of 3.
        support.server.on("/api/v1/messagesearch", """{"data":{"messages":[{"time":"1000"},{"time":"2000"},{"time":"3000"}]}}""")
        val window = support.openChat("CT_19", "Design team").get()
        // clickMenuItem's boolean result is asserted, so a search action that cannot be clicked
        // fails here rather than later.
        assertTrue(org.robolectric.Shadows.shadowOf(window).clickMenuItem(R.id.action_search))
        window.viewHolder.msgEditText.setText("budget")
        // The query is typed into the same field that composes messages and submitted with the IME
        // search action.
        window.viewHolder.msgEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        assertNotNull("the search did not reach the server", support.server.await("/api/v1/messagesearch"))
        assertTrue("the hits were not counted", JobSupport.until { window.viewHolder.msgsrchtextview.text.toString() == "1 of 3" })
        // An alpha of exactly 1 is taken to mean the arrow is lit.
        assertTrue("the up arrow is not lit", window.viewHolder.msgsrchtoggleup.alpha == 1f)

        // Unmended, this tap stepped past the list's end and the app crashed; with the bounds check alone it did nothing.
        window.viewHolder.msgsrchtoggleup.performClick()
        // Read right after the click with no polling, so each arrow step must update the counter
        // at once: up gives 2 of 3 and down returns to 1 of 3.
        assertEquals("2 of 3", window.viewHolder.msgsrchtextview.text.toString())
        window.viewHolder.msgsrchtoggledown.performClick()
        assertEquals("1 of 3", window.viewHolder.msgsrchtextview.text.toString())
    }
}
