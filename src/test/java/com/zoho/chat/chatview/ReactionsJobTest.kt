/*
 * Walks the reaction flow of one message in a chat window under Robolectric. Before sign-in, the
 * mock server is stubbed for the reaction POST, DELETE and GET, the transcript and the client
 * sync, so the chat opens with M1 already carrying one reaction. The test then runs a single path
 * in order, each step relying on the state the previous one left: add, take back, list the
 * reactors, open the picker and pick. The helpers chip and countOf find the first shown reaction
 * chip in the list and read its counter, and every count check polls them.
 */
package com.zoho.chat.chatview

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TextSwitcher
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.chat.ui.ViewReactionsActivity
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog

/**
 * J21: a message's reactions are drawn under it; tapping a reaction adds the user's own (sent to the server and
 * counted in the row) and tapping it again takes it back; a long press on a reaction lists who reacted, as the
 * server tells; the long-press sheet's add-reaction button opens the reaction picker.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReactionsJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun reactionsAreShownAddedAndPicked() {
        // Stubs are registered before sign-in, so the first fetches already reach them; both
        // writes answer 204 with no body.
        support.server.on("POST /api/v2/chats/CT_21/messages/M1/reactions") { MockResponse().setResponseCode(204) }
        support.server.on("DELETE /api/v2/chats/CT_21/messages/M1/reactions") { MockResponse().setResponseCode(204) }
        // The GET answer lists two entries under one emoji code; the viewer is later expected to
        // show the names Bob and Carol from them.
        support.server.on("GET /api/v2/chats/CT_21/messages/M1/reactions",
            """{"data":{"\uD83D\uDC4D":["1700000000150:77:Bob","1700000000160:78:Carol"]}}""")
        support.server.on("GET /api/v2/chats/CT_21/transcript", TRANSCRIPT)
        // An org with reactions (and group chats, as the chat is) on.
        support.server.on("GET /api/v2/clientsync") {
            // The channel domain points at the support's local channel port, and reactions are set
            // true among the service configs.
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},""" +
                    """"moduleconfig":{"value":{"group_chat":{"status":"enabled"}}}},""" +
                    """"serviceconfigs":{"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${support.channel.port}","wmssubdomain":""}},"reactions":{"value":true}}}}"""
            )
        }
        support.signInWithChats(CHATS, "CT_21")
        val window = support.openChat("CT_21", "Design team").get()
        // Brings M1's row into the list; the transcript seeds it with one reaction entry, so the
        // chip first counts 1.
        MessageActionsSupport.row(window, "Ship it today")
        assertTrue("the reaction is not drawn", JobSupport.until { countOf(window) == "1" })
        JobSupport.draw(window, "reactions_row")

        // A tap on the chip adds the user's own reaction, so the count goes from 1 to 2.
        chip(window)!!.performClick()
        val sent = support.server.await("POST /api/v2/chats/CT_21/messages/M1/reactions")
        assertNotNull("the reaction was not sent", sent)
        // The POST body must carry the same emoji code that the transcript used for the chip.
        assertEquals("\uD83D\uDC4D", JSONObject(sent!!.body.readUtf8()).getString("emoji_code"))
        // The chip's selected state marks the user's own reaction; count and selection are polled
        // together, so both must hold at once.
        assertTrue("the user's reaction is not counted", JobSupport.until { countOf(window) == "2" && chip(window)!!.isSelected })
        JobSupport.draw(window, "reactions_added")

        // Tapped again, the user's reaction is taken back.
        chip(window)!!.performClick()
        // The second tap sends a DELETE with the same emoji_code in its body; the count falls back
        // to 1 and the chip is no longer selected.
        val removed = support.server.await("DELETE /api/v2/chats/CT_21/messages/M1/reactions")
        assertNotNull("the reaction was not taken back", removed)
        assertEquals("\uD83D\uDC4D", JSONObject(removed!!.body.readUtf8()).getString("emoji_code"))
        assertTrue("the taken-back reaction is still counted", JobSupport.until { countOf(window) == "1" && !chip(window)!!.isSelected })

        // A long press on the reaction lists who reacted, as the server tells.
        chip(window)!!.performLongClick()
        // Robolectric only records the started intent, so the viewer is built from that intent by
        // hand to watch it load.
        val viewerIntent = shadowOf(window).nextStartedActivity
        assertEquals(ViewReactionsActivity::class.java.name, viewerIntent.component!!.className)
        val viewer = Robolectric.buildActivity(ViewReactionsActivity::class.java, viewerIntent).setup().visible().get()
        // The viewer fetches the reactors itself; the await confirms the GET reached the server
        // before the names are polled.
        assertNotNull(support.server.await("GET /api/v2/chats/CT_21/messages/M1/reactions"))
        assertTrue("the reactors are not listed: ${JobSupport.texts(viewer)}",
            JobSupport.until { JobSupport.texts(viewer).containsAll(listOf("Bob", "Carol")) })
        JobSupport.draw(viewer, "reactions_viewer")

        // Opens the long-press sheet for the same message; the add-reaction button is the first
        // child of add_reaction_parent.
        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        val add = sheet.findViewById<ViewGroup>(R.id.add_reaction_parent)
        assertNotNull("the sheet offers no add-reaction button", add)
        add.getChildAt(0).performClick()
        MessageActionsSupport.settle()
        // The newest dialog must differ from the sheet, so a sheet that merely stayed the latest
        // dialog fails this check.
        val picker = ShadowDialog.getLatestDialog()
        assertTrue("the reaction picker did not open", picker !== sheet && picker.isShowing)
        assertNotNull(picker.findViewById<View>(R.id.reactions_view_pager))
        MessageActionsSupport.draw(picker, "reaction_picker")

        // The first smiley of the picker is picked: it is sent as a reaction to the message.
        val grid = JobSupport.find(picker.findViewById(R.id.reactions_view_pager)) { it is RecyclerView && it.isShown } as RecyclerView
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.hasOnClickListeners() }
        cell.performClick()
        MessageActionsSupport.settle()
        // The chip tap already sent one POST, so picking must raise the count of POSTs on this
        // path to 2, after which the picker is expected to be closed.
        assertTrue("the picked smiley was not sent", JobSupport.until {
            support.server.requests.count { it.method == "POST" && it.path!!.startsWith("/api/v2/chats/CT_21/messages/M1/reactions") } == 2
        })
        assertTrue(!picker.isShowing)
    }

    /**
     * Returns the first shown reaction chip anywhere in the chat list, or null when none is shown;
     * with a single message, that chip is M1's.
     */
    private fun chip(window: com.zoho.chat.chatview.ui.ChatActivity): View? =
        JobSupport.find(window.viewHolder.chatRecyclerView) { it.id == R.id.reaction_clickable_parent && it.isShown }

    /**
     * Reads the TextSwitcher's currentView, the child now shown. It returns null while no chip is
     * shown, which fails each polled comparison.
     */
    private fun countOf(window: com.zoho.chat.chatview.ui.ChatActivity): String? {
        val count = chip(window)?.findViewById<TextSwitcher>(R.id.reaction_count) ?: return null
        return (count.currentView as TextView).text.toString()
    }

    /**
     * The chat list's lmtime equals the time of M1, the transcript's only message.
     */
    companion object {
        const val CHATS = """[{"chatid":"CT_21","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100}]"""
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob",""" +
            """"msg":"Ship it today","mtype":"0","reactions":{"\uD83D\uDC4D":["1700000000150:77:Bob"]}}]"""
    }
}
