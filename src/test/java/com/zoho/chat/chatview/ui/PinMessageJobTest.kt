/*
 * Checks pinning a message from its long-press. The pin request must carry the message id and an
 * expiry, and the pinned bar must then name the pinner from the server's answer. Taps go through
 * the action sheet, then the duration dialog, which is picked up as the newest dialog. The checks
 * wait on the mock server and then poll the chat window's view holder.
 */
package com.zoho.chat.chatview.ui

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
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

/** J32: a message long-pressed in the chat window is pinned for the duration picked, and the pinned bar names who pinned it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PinMessageJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun longPressPinPinsForChosenTimeAndShowsWhoPinned() {
        // The answer names Ann as creator, and the pinned bar's title is later compared with
        // chat_pinned_by formatted with "Ann", so the two must stay in step.
        support.server.on("POST /api/v2/chats/CT_32/stickymessage",
            """{"data":{"chat_id":"CT_32","creator":{"id":"88","name":"Ann"},"message":{"id":"M1","content":"Ship it today"},"created_time":1700000000200,"expiry_time":-1}}""")
        val window = MessageActionsSupport.openChat(support, "CT_32", "Design team", CHATS, TRANSCRIPT)
        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        MessageActionsSupport.tap(sheet, window.getString(R.string.chat_msg_action_bottomsheet_pin))
        val durations = MessageActionsSupport.latest()
        MessageActionsSupport.draw(durations, "pin_durations")
        // The first duration option is picked and then confirmed. Without the pick, the request
        // would have no duration to carry.
        durations.findViewById<View>(R.id.pin_duration_1).performClick()
        durations.findViewById<View>(R.id.pin_duration_pin).performClick()

        val pin = support.server.await("POST /api/v2/chats/CT_32/stickymessage")
        assertNotNull("the pin did not reach the server", pin)
        val body = pin!!.body.readUtf8()
        // The body is checked for the message id M1 from the transcript, and only for the presence
        // of expiry_time, not its value.
        assertTrue(body, body.contains("\"message_id\":\"M1\"") && body.contains("expiry_time"))
        // Polls until the bar is visible and its title reads exactly the formatted string. A title
        // alone would not pass while the bar is hidden.
        assertTrue("the pinned bar did not show who pinned", JobSupport.until {
            window.viewHolder.pinned_message_parent.visibility == View.VISIBLE &&
                window.viewHolder.pinnedMessageTextTitle.text.toString() == window.getString(R.string.chat_pinned_by, "Ann")
        })
        JobSupport.draw(window, "pin_pinned_bar")
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_32","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100}]"""
        /**
         * M1 is the message the pin request and the stubbed answer both refer to.
         */
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
