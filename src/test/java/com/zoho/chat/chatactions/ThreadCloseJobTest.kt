package com.zoho.chat.chatactions

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.cliq.chatclient.chats.ThreadChat
import com.zoho.cliq.chatclient.utils.ThreadUtil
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
import org.robolectric.shadows.ShadowAlertDialog

/**
 * J34 threads from the group chat window: "Reply in thread" on a message opens a new thread window, titled by the message and
 * listing it with the replies sent there, whose first reply carries the message's id and turns it into the thread the server makes; a message with a thread shows its replies, whose tap opens the thread, whose info closes it (stored once the
 * server confirms) and, opened again, reopens it; its follow bar unfollows it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ThreadCloseJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun startFollowCloseAndReopenThreadFromChatWindow() {
        val server = support.server
        server.on("GET /api/v2/chats/T_42/transcript", "[]")
        server.on("POST /api/v2/threads/T_42/unfollow") { MockResponse().setResponseCode(204) }
        server.on("PUT /api/v2/threads/T_42") { MockResponse().setResponseCode(204) }
        server.on("GET /api/v2/chats/CT_34/transcript", TRANSCRIPT)
        server.on("GET /api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},""" +
                    """"moduleconfig":{"value":{"update_thread_status":{"status":"enabled"},"group_chat":{"status":"enabled"}}}},""" +
                    """"serviceconfigs":{"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${support.channel.port}","wmssubdomain":""}}}}}"""
            )
        }
        support.signInWithChats(CHATS, "CT_34")
        val user = support.signedIn.user
        val window = support.openChat("CT_34", "Design team").get()

        // A new thread on a plain message: its first reply names the message it starts from.
        MessageActionsSupport.tap(MessageActionsSupport.longPress(window, "Ship it today"), window.getString(R.string.chat_thread_replyinthread))
        val fresh = openStarted(window)
        // The new thread's window is titled by the message and lists it alone, not the rest of the chat.
        assertEquals("Ship it today", fresh.viewHolder.toolbarTitle.text.toString())
        assertNotNull(MessageActionsSupport.row(fresh, "Ship it today"))
        assertEquals(null, MessageActionsSupport.findText(fresh.viewHolder.chatRecyclerView, "Release plan"))
        // The server answers the first reply by making the thread and joining the user to it.
        server.on("GET /api/v2/chats/T_50/transcript", "[]")
        var channel: okhttp3.WebSocket? = null
        support.afterRequest = { socket, frame ->
            channel = socket
            if (frame.optString("url").contains("chats/CT_34/message") && frame.optJSONObject("params")?.has("thread_message_id") == true) {
                socket.send(JSONObject().put("type", "collab").put("opr", "join").put("chid", "T_50").put("title", "Ship it today").put("pcount", "1")
                    .put("extras", JSONObject().put("parent_chat_id", "CT_34").put("thread_message_id", "M2").put("follow", true)).toString())
            }
        }
        fresh.viewHolder.msgEditText.setText("First reply")
        fresh.viewHolder.sendbutton.performClick()
        val reply = support.awaitRequest("chats/CT_34/message")
        assertNotNull("the first reply did not go out", reply)
        assertEquals("M2", reply!!.getJSONObject("params").getString("thread_message_id"))
        // The window becomes the server's thread, which lists the reply; the parent chat no longer does.
        assertTrue("the window did not become the new thread", JobSupport.until { fresh.chatdata?.chid == "T_50" && fresh.chatdata is ThreadChat })
        assertTrue(JobSupport.until { MessageActionsSupport.findText(fresh.viewHolder.chatRecyclerView, "First reply") != null })
        // The server's copy of the reply, pushed to the thread, takes the place of the moved row: it is listed once.
        channel!!.send(JSONObject().put("type", "collab").put("opr", "message").put("chid", "T_50").put("sender", user.zuid).put("dname", "Me")
            .put("msg", "First reply").put("msgid", reply.getJSONObject("params").getString("msgid")).put("msguid", "MU_R1")
            .put("time", System.currentTimeMillis().toString()).toString())
        assertTrue("the copy was not stored", JobSupport.until {
            com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries.getMessageByChIdAndMsgUId(user, "T_50", "MU_R1").use { it.count > 0 }
        })
        JobSupport.until(1_000) { false }
        val listed = ArrayList<android.view.View>()
        fresh.viewHolder.chatRecyclerView.findViewsWithText(listed, "First reply", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, listed.count { it.isShown })
        JobSupport.draw(fresh, "thread_new")
        val parent = support.openChat("CT_34", "Design team").get()
        assertNotNull(MessageActionsSupport.row(parent, "Ship it today"))
        assertEquals(null, MessageActionsSupport.findText(parent.viewHolder.chatRecyclerView, "First reply"))

        // A message with a thread shows its replies under it; tapping them opens the thread, with its follow bar.
        val info = MessageActionsSupport.row(window, "Release plan").findViewById<View>(R.id.thread_info_parent)
        assertTrue("the thread's replies are not shown", JobSupport.until { info.visibility == View.VISIBLE })
        assertEquals("2 replies", info.findViewById<TextView>(R.id.reply_count_txtview).text.toString())
        JobSupport.draw(window, "thread_parent_row")
        info.performClick()
        val thread = openStarted(window)
        assertTrue(JobSupport.until { thread.chatdata is ThreadChat && thread.viewHolder.thread_info_parent.visibility == View.VISIBLE })
        JobSupport.draw(thread, "thread_window")
        assertEquals(thread.getString(R.string.chat_thread_unfollow), thread.viewHolder.follow_thread_btn.text.toString())

        // The thread's info: Close thread, confirmed, is stored once the server confirms it.
        val closeRow = threadInfoRow(thread, "thread_info")
        assertEquals(thread.getString(R.string.chatinfo_close_thread), closeRow.text.toString())
        closeRow.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val close = server.await("PUT /api/v2/threads/T_42")
        assertEquals("""{"action":"close"}""", close!!.body.readUtf8())
        assertTrue(JobSupport.until { ThreadUtil.fetchThreadDataByTcId(user, "T_42")?.isThreadClosed == true })

        // Opened again, the info offers Reopen thread, which reopens it.
        val reopenRow = threadInfoRow(thread, "thread_info_closed")
        assertEquals(thread.getString(R.string.chat_thread_reopenthread), reopenRow.text.toString())
        val before = server.requests.size
        reopenRow.performClick()
        assertTrue(JobSupport.until { server.requests.drop(before).any { it.method == "PUT" && it.path == "/api/v2/threads/T_42" } })
        val reopen = server.requests.drop(before).first { it.method == "PUT" && it.path == "/api/v2/threads/T_42" }
        assertEquals("""{"action":"reopen"}""", reopen.body.readUtf8())
        assertTrue(JobSupport.until { ThreadUtil.fetchThreadDataByTcId(user, "T_42")?.isThreadClosed == false })

        // The follow bar unfollows the thread.
        thread.viewHolder.follow_thread_btn.performClick()
        assertNotNull("the unfollow did not go out", server.await("POST /api/v2/threads/T_42/unfollow"))
        assertTrue("the bar did not turn to Follow", JobSupport.until {
            thread.viewHolder.follow_thread_btn.text.toString() == thread.getString(R.string.chat_thread_follow)
        })
    }

    /** The chat window [from] started last, opened and drawn. */
    private fun openStarted(from: ChatActivity): ChatActivity {
        val next = shadowOf(from).nextStartedActivity
        assertNotNull("no window was started", next)
        val started = Robolectric.buildActivity(ChatActivity::class.java, next).setup().visible().get()
        JobSupport.until(3_000) { started.chatdata != null }
        return started
    }

    /** The thread window's menu opens the thread's info; its actions tab's close/reopen row. */
    private fun threadInfoRow(thread: ChatActivity, screen: String): TextView {
        shadowOf(thread).clickMenuItem(R.id.action_info)
        val next = shadowOf(thread).nextStartedActivity
        assertEquals(ActionsActivity::class.java.name, next.component!!.className)
        val info = Robolectric.buildActivity(ActionsActivity::class.java, next).setup().visible().get()
        JobSupport.until(500) { false }
        (0 until info.tabLayout.tabCount).map { info.tabLayout.getTabAt(it)!! }
            .firstOrNull { it.customView?.findViewById<TextView>(R.id.mytabtitle)?.text == info.getString(R.string.chat_title_tab_actions) }?.select()
        JobSupport.until(1_000) { false }
        JobSupport.draw(info, screen)
        val row = info.findViewById<TextView>(R.id.closethread)
        assertTrue("the thread's info shows no close/reopen: " + (0 until info.tabLayout.tabCount).map { info.tabLayout.getTabAt(it)!!.customView?.findViewById<TextView>(R.id.mytabtitle)?.text },
            JobSupport.until(3_000) { row?.visibility == View.VISIBLE })
        return row
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_34","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000200},""" +
            """{"chatid":"T_42","chat_type":11,"title":"Release plan","pcount":3,"lmtime":1700000000300,"lastmsginfo":"{\"msg\":\"Kickoff notes\",\"sender\":\"88\"}",""" +
            """"thread_message_id":"M1","parent_chat_id":"CT_34","parent_chat_title":"Design team","is_follower":true,"thread_state":"open"}]"""
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_88","time":"1700000000100","sender":"88","dname":"Bob","msg":"Release plan","mtype":"0",""" +
            """"thread_information":{"chat_id":"T_42","message_count":2,"follower_count":3,"is_follower":true,"title":"Release plan"}},""" +
            """{"msguid":"M2","msgid":"1700000000200_88","time":"1700000000200","sender":"88","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
