/*
 * Checks the reply flow of a chat window. MessageActionsSupport opens a chat seeded with a single
 * message, M20 from Bob, and Reply is tapped on its long-press sheet, after which the composer
 * shows a bar quoting it. Sending then posts a request carrying M20 as repliedmsguid. The reply's
 * own row is polled until it quotes Bob and the original text.
 */
package com.zoho.chat.chatview

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.MessageActionsSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J20: a message long-pressed and replied to: the composer names the message replied to, the reply goes out with
 * that message's id, and the reply's row quotes the message (its sender and text).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReplyMessageJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun replyGoesOutAndQuotesTheMessage() {
        // The companion's chat list and transcript are served as the window opens; the
        // transcript's single message is the one long-pressed next.
        val window = MessageActionsSupport.openChat(support, "CT_20", "Design team", CHATS, TRANSCRIPT)
        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        MessageActionsSupport.tap(sheet, "Reply")
        // The bar above the composer holds the text of the message being replied to.
        val popup = window.viewHolder.chatbottompopupparent
        assertTrue("the composer does not show the message replied to", popup.isShown)
        assertEquals("Ship it today", popup.findViewById<TextView>(R.id.chatbottompopup_text).text.toString())
        JobSupport.draw(window, "reply_composing")

        window.viewHolder.msgEditText.setText("On it")
        window.findViewById<View>(R.id.chatbottomsendbutton).performClick()
        val sent = support.awaitRequest("chats/CT_20/message")
        assertNotNull("the reply did not go out", sent)
        // The reply is tied to the original by its msguid, M20, not by its msgid.
        assertEquals("M20", sent!!.getJSONObject("params").getString("repliedmsguid"))

        // Finds the reply's row by its text; the quote views inside it fill in later, so they are
        // polled.
        val row = MessageActionsSupport.row(window, "On it")
        assertTrue("the reply does not quote the message", JobSupport.until {
            // All three must hold together: the quote is visible, names Bob (M20's dname) and
            // shows M20's text.
            row.findViewById<View>(R.id.reply_clickable_parent).isShown
                && row.findViewById<TextView>(R.id.reply_name).text.toString() == "Bob"
                && row.findViewById<TextView>(R.id.reply_text_textview).text.toString() == "Ship it today"
        })
        JobSupport.draw(window, "reply_quoted")
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_20","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100}]"""
        const val TRANSCRIPT = """[{"msguid":"M20","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
