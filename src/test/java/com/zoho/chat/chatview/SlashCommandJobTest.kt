/*
 * Drives the chat window's slash-command flow from start to finish against stubbed server routes.
 * Typing "/" must fetch the commands and list "/weather". Picking it fills the box and hides the
 * dropdown, and typed argument text triggers a suggestions POST. A picked suggestion completes the
 * text, and the send button puts the message out carrying the command's id. Each step waits on the
 * result of the one before, so the order of stubbing, sign-in, opening the chat and typing
 * matters.
 */
package com.zoho.chat.chatview

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J29: "/" typed in the chat window lists the user's commands from the server; once a picked command's argument is
 * typed, the command's suggestions are fetched and listed, and the command is sent with the picked one and its id.
 */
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
        // The command's id 9001 reappears in the suggestions route and in the sent params, and
        // has_suggestions is set true because this flow expects suggestions to be asked for once
        // an argument is typed.
        support.server.on("GET /api/v2/commands",
            """{"data":[{"id":"9001","name":"weather","hint":"Shows the forecast for a city","type":"bot","has_suggestions":true}],"sync_token":"t1"}""")
        support.server.on("POST /api/v1/commands/9001/suggestions",
            """{"status":"ok","data":{"status":"success","result":{"output":[{"title":"Chennai"},{"title":"Chengdu"}]}}}""")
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

        // Picking the command must append a trailing space and close the dropdown before any
        // argument is typed.
        list.getChildAt(0).performClick()
        assertEquals("/weather ", window.viewHolder.msgEditText.text.toString())
        assertFalse(window.viewHolder.msgdropdownparent.isShown)
        window.viewHolder.msgEditText.append("Che")
        // Steps the main looper's clock by 800 ms so that delayed work posted after the typing,
        // such as the suggestions fetch, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val asked = support.server.await("POST /api/v1/commands/9001/suggestions")
        assertNotNull("the command's suggestions were not asked for", asked)
        // The body is form-encoded, so "/weather Che" arrives as %2Fweather+Che: the whole typed
        // text is sent, not just the argument.
        assertTrue(asked!!.body.readUtf8().contains("message=%2Fweather+Che"))
        assertTrue("the suggestions are not listed", JobSupport.until {
            window.viewHolder.msgdropdownparent.isShown && list.childCount == 2 && (list.getChildAt(0) as TextView).text.toString() == "Chennai"
        })
        JobSupport.draw(window, "slash_command_suggestions")
        list.getChildAt(0).performClick()
        assertEquals("/weather Chennai", window.viewHolder.msgEditText.text.toString())
        window.findViewById<View>(R.id.chatbottomsendbutton).performClick()

        val sent = support.awaitRequest("chats/CT_29/message")
        assertNotNull("the command did not go out over the channel", sent)
        assertEquals("POST", sent!!.getString("method"))
        val params = sent.getJSONObject("params")
        assertEquals("/weather Chennai", params.getString("msg"))
        // The id comes from the listed command, which ties the sent message to entry 9001 rather
        // than to its plain text.
        assertEquals("9001", params.getString("commandid"))
    }
}
