/*
 * Checks that an edited message, long-pressed in the chat window, offers Edit history, and that
 * the screen this opens fetches the message's versions and lists both. The versions endpoint is
 * stubbed first. MessageActionsSupport then opens the chat, long-presses the row and taps the
 * action. The started intent is read back and built into the history screen by hand. The test
 * finishes by waiting for the list to fill and then checking its size and texts.
 */
package com.zoho.chat.chatview.ui

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.ui.MessageEditHistoryActivity
import org.junit.After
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

/** J37: an edited message long-pressed in the chat window offers Edit history, which lists the message's versions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MessageEditHistoryJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun longPressEditHistoryListsVersions() {
        // Stubbed before the window opens, so the history screen's request already has an answer.
        // Both entries share msguid M37 and differ only in time and text: the older text comes
        // first, and the current one is 400 ms later.
        support.server.on("GET /api/v2/chats/CT_37/transcript/M37", """{"transcript":[""" +
            """{"msguid":"M37","time":"1700000000100","msg":"Ship it tomorrow"},""" +
            """{"msguid":"M37","time":"1700000000500","msg":"Ship it today"}]}""")
        val window = MessageActionsSupport.openChat(support, "CT_37", "Design team", CHATS, TRANSCRIPT)
        JobSupport.draw(window, "edit_history_chat")

        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        MessageActionsSupport.draw(sheet, "edit_history_sheet")
        // tap climbs from the label to its nearest clickable parent, so the string resource must
        // match the shown label exactly, or the error lists what is offered.
        MessageActionsSupport.tap(sheet, window.getString(R.string.chat_bottomsheet_more_edithistory))
        // Robolectric only records the started intent and does not launch the screen, which is why
        // it is built from that intent on the next line.
        val next = shadowOf(window).nextStartedActivity
        assertEquals(MessageEditHistoryActivity::class.java.name, next.component!!.className)
        val history = Robolectric.buildActivity(MessageEditHistoryActivity::class.java, next).setup().visible().get()
        assertNotNull("the versions were not asked for", support.server.await("GET /api/v2/chats/CT_37/transcript/M37"))
        val list = history.findViewById<RecyclerView>(R.id.messagehistorysrecylerview)
        // Two items means one row for each version in the stubbed answer.
        JobSupport.until(5_000) { (list.adapter?.itemCount ?: 0) >= 2 }
        // The condition is never true, so this call only runs out its time limit before the screen
        // is drawn.
        JobSupport.until(300) { false }
        JobSupport.draw(history, "edit_history")
        assertTrue("the list has no room", list.width > 0 && list.height > 0)
        val shown = JobSupport.texts(history)
        assertTrue(shown.toString(), shown.contains("Ship it tomorrow") && shown.contains("Ship it today"))
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_37","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000500}]"""
        /**
         * The second entry repeats msguid M37, adds an origin_time equal to the first entry's time
         * and uses a different mtype. It is the row the long-press finds by its current text.
         */
        const val TRANSCRIPT = """[{"msguid":"M37","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it tomorrow","mtype":"0"},""" +
            """{"msguid":"M37","msgid":"1700000000500_77","time":"1700000000500","origin_time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"64"}]"""
    }
}
