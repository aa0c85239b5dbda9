package com.zoho.chat.chatview

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J29: "/" typed in the chat window lists the user's commands from the server; a picked command is sent with its id. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SlashCommandJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun slashListsCommandsAndPickedCommandIsSent() {
        support.server.on("GET /api/v2/commands",
            """{"data":[{"id":"9001","name":"weather","hint":"Shows the forecast for a city","type":"bot"}],"sync_token":"t1"}""")
        support.signInWithChats("""[{"chatid":"CT_29","chat_type":1,"title":"Ops","pcount":2,"lmtime":1000}]""", "CT_29")
        val window = support.openChat("CT_29", "Ops").get()

        window.viewHolder.msgEditText.setText("/")
        assertNotNull("the commands were not fetched", support.server.await("GET /api/v2/commands"))
        val list = window.viewHolder.msgdropdownrecyclerview
        assertTrue("the command is not listed", JobSupport.until {
            window.viewHolder.msgdropdownparent.visibility == View.VISIBLE && list.childCount > 0 &&
                list.getChildAt(0).findViewById<TextView>(R.id.suggestion_title).text.toString() == "/weather"
        })
        JobSupport.draw(window, "slash_commands")

        list.getChildAt(0).performClick()
        assertEquals("/weather ", window.viewHolder.msgEditText.text.toString())
        assertFalse(window.viewHolder.msgdropdownparent.isShown)
        window.viewHolder.msgEditText.append("Chennai")
        window.findViewById<View>(R.id.chatbottomsendbutton).performClick()

        val sent = support.awaitRequest("chats/CT_29/message")
        assertNotNull("the command did not go out over the channel", sent)
        assertEquals("POST", sent!!.getString("method"))
        val params = sent.getJSONObject("params")
        assertEquals("/weather Chennai", params.getString("msg"))
        assertEquals("9001", params.getString("commandid"))
    }
}
