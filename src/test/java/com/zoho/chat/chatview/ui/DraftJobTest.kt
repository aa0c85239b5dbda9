/*
 * Covers the composer's draft syncing and its link preview, using one chat window controller so
 * the test can drive pause and resume itself. Pausing with text posts the draft. Pausing with an
 * empty composer deletes it. Then, with an unfurl answer registered, typing a link makes the
 * window post that link and show the returned title above the composer. The preview's position is
 * checked against the newest message.
 */
package com.zoho.chat.chatview.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ChatWindowSupport
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J41: text left in the composer is saved as the chat's draft on the server; emptied, the draft is cleared there. A link
 * typed in the composer is previewed above it with the server's title for it, below the newest message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DraftJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun leftTextIsSavedAsDraftAndClearedWhenEmptied() {
        support.server.on("POST /api/v2/chats/CT_41/draft", """{"data":{}}""")
        support.server.on("DELETE /api/v2/chats/CT_41/draft") { okhttp3.mockwebserver.MockResponse().setResponseCode(204) }
        MessageActionsSupport.openChat(support, "CT_41", "Design team", CHATS, TRANSCRIPT)
        // The controller behind the window just opened. The !! fails the test if openChat did not
        // set it.
        val window = MessageActionsSupport.openChatController!!
        window.get().viewHolder.msgEditText.setText("half a thought")
        JobSupport.draw(window.get(), "draft_typed")
        // The test relies on pause, not on typing, to send the draft.
        window.pause()
        val saved = support.server.await("POST /api/v2/chats/CT_41/draft")
        assertNotNull("the draft was not saved on the server", saved)
        // The body is URL-decoded before the search, so encoded spaces still match "half a
        // thought".
        assertTrue(java.net.URLDecoder.decode(saved!!.body.readUtf8(), "UTF-8").contains("half a thought"))

        // The controller is resumed before each edit, so each later pause is a fresh one.
        window.resume()
        window.get().viewHolder.msgEditText.setText("")
        window.pause()
        assertNotNull("the emptied draft was not cleared on the server", support.server.await("DELETE /api/v2/chats/CT_41/draft"))

        // Registered only now, after the draft steps have finished.
        support.server.on("POST /getunfurleddata.api", """[{"objString":{"title":"Release plan","description":"What ships when"}}]""")
        window.resume()
        window.get().viewHolder.msgEditText.setText("see https://example.org/plan")
        // Advances the main looper by one second, so work posted with a delay after typing can run
        // before the request is awaited.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val unfurl = support.server.await("POST /getunfurleddata.api")
        assertNotNull("the link was not previewed", unfurl)
        assertTrue(java.net.URLDecoder.decode(unfurl!!.body.readUtf8(), "UTF-8").contains("https://example.org/plan"))
        val preview = window.get().findViewById<android.view.View>(com.zoho.chat.R.id.unfurlpopupparent)
        assertTrue("no preview is shown", JobSupport.until { MessageActionsSupport.findText(preview, "Release plan") != null })
        JobSupport.draw(window.get(), "link_preview")
        // The newest message stays above the preview.
        val row = MessageActionsSupport.row(window.get(), "Ship it today")
        val rowAt = IntArray(2).also { row.getLocationInWindow(it) }
        val previewAt = IntArray(2).also { preview.getLocationInWindow(it) }
        // getLocationInWindow fills x then y. For example, a row at y 800 with height 120 ends at
        // 920, so the preview's top must be at 920 or lower.
        assertTrue("the preview covers the newest message", rowAt[1] + row.height <= previewAt[1])
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_41","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100}]"""
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
