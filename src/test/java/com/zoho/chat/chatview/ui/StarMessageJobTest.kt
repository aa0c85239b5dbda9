/*
 * Checks starring a message from its long-press. The action sheet opens the star level sheet, and
 * the To-do level is tapped there. The server must then receive a star request for this message
 * and chat. The level sheet is taken as the newest dialog after the first tap.
 */
package com.zoho.chat.chatview.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J31: a message long-pressed in the chat window is starred with the level picked on the star sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StarMessageJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun longPressStarPicksLevelAndStars() {
        // An empty data object is enough for the star request to count as answered.
        support.server.on("POST /api/v1/stars", """{"data":{}}""")
        val window = MessageActionsSupport.openChat(support, "CT_31", "Design team", CHATS, TRANSCRIPT)
        JobSupport.draw(window, "star_chat_window")

        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        MessageActionsSupport.draw(sheet, "star_action_sheet")
        MessageActionsSupport.tap(sheet, window.getString(R.string.chat_title_tab_star))
        val levels = MessageActionsSupport.latest()
        MessageActionsSupport.draw(levels, "star_levels")
        // The level is picked by its label, and the request body checks it below.
        MessageActionsSupport.tap(levels, window.getString(R.string.chat_star_todo))

        val star = support.server.await("POST /api/v1/stars")
        assertNotNull("the star did not reach the server", star)
        val body = star!!.body.readUtf8()
        // The body is form-encoded. The To-do pick must send type=2 with the message's msguid and
        // chat id.
        assertTrue(body, body.contains("type=2") && body.contains("msguid=M31") && body.contains("chid=CT_31"))
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_31","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100}]"""
        /**
         * M31 is the msguid the request must name.
         */
        const val TRANSCRIPT = """[{"msguid":"M31","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
