/*
 * Long-presses a message in a list of two chats, picks Forward on its sheet, and builds the
 * forward activity from the intent the window started. The test waits until "Bob Stone", the title
 * of the other chat, is laid out, then taps that chat's row and the action button. Last, it checks
 * that the forward request names target chat CT_34 and message M33.
 */
package com.zoho.chat.chatview.ui

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ChatWindowSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J33: a message long-pressed in the chat window is forwarded to another chat picked on the forward screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ForwardMessageJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun longPressForwardListsChats() {
        val window = MessageActionsSupport.openChat(support, "CT_33", "Design team", CHATS, TRANSCRIPT)
        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        MessageActionsSupport.tap(sheet, window.getString(com.zoho.chat.R.string.chat_forward_title))

        val forward = shadowOf(window).nextStartedActivity
        assertEquals(ForwardActivity::class.java.name, forward.component!!.className)
        val screen = Robolectric.buildActivity(ForwardActivity::class.java, forward).setup().visible().get()
        // width > 0 skips text views that are shown but not yet laid out.
        assertTrue("the chats to forward to are not listed", JobSupport.until(10_000) {
            JobSupport.find(screen.window.decorView) { it is TextView && it.isShown && it.width > 0 && it.text.toString().contains("Bob Stone") } != null
        })
        JobSupport.draw(screen, "forward_to")

        // Tap the chat to forward to, then the send button.
        val bob = JobSupport.find(screen.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Bob Stone" }!!
        var row = bob
        // Climbs from the title text to the list's direct child, the row that takes the click.
        while ((row.parent as android.view.View).id != com.zoho.chat.R.id.forward_recyclerview) row = row.parent as android.view.View
        row.performClick()
        // Waits half a second, with a condition that is never true, so the selection shows before
        // drawing.
        JobSupport.until(500) { false }
        JobSupport.draw(screen, "forward_picked")
        screen.findViewById<android.view.View>(com.zoho.chat.R.id.forwardactionbutton).performClick()
        val sent = support.server.await("POST /api/v1/chats/CT_33/forward")
        assertTrue("no forward request was sent", sent != null)
        val body = sent!!.body.readUtf8()
        // The target must appear as the single string "CT_34" under fwdchidlists, and the body
        // must name message M33.
        assertTrue(body, body.contains("\"fwdchidlists\":\"CT_34\"") && body.contains("M33"))
    }

    companion object {
        /**
         * CT_34 is the second chat, the one offered as the forward target.
         */
        const val CHATS = """[{"chatid":"CT_33","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100},""" +
            """{"chatid":"CT_34","chat_type":1,"title":"Bob Stone","pcount":2,"lmtime":1700000000050}]"""
        const val TRANSCRIPT = """[{"msguid":"M33","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
