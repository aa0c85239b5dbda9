package com.zoho.chat.chatview.ui

import android.app.Application
import android.view.View
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.ui.ContactActivity
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import org.junit.After
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J33: Fork on a long-pressed message opens the contacts in fork mode; the member picked there and the message go to
 * the server's fork, and the chat it answers with opens from home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ForkMessageJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun longPressForkSendsForkAndOpensNewChat() {
        support.server.on("POST /api/v1/chats/CT_35/fork", """{"data":{"chatid":"CT_90","title":"Bob Stone"}}""")
        // The user's contacts arrive over the messaging channel.
        val contactStored = pushContact(support)
        val window = MessageActionsSupport.openChat(support, "CT_35", "Bob Stone", CHATS, TRANSCRIPT)
        // The user forks once the channel's contact is stored.
        assertTrue("the contact did not arrive", JobSupport.until(30_000, contactStored))
        MessageActionsSupport.tap(MessageActionsSupport.longPress(window, "Ship it today"), window.getString(R.string.chat_bottomsheet_more_fork))
        val next = shadowOf(window).nextStartedActivity
        assertEquals(ContactActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(ContactActivity::class.java, next).setup().visible().get()
        var bob: View? = null
        val offered = JobSupport.until(10_000) {
            bob = JobSupport.find(screen.findViewById(R.id.contactlist)) { it is android.widget.TextView && it.isShown && it.text.toString() == "Bob Stone" }
            bob != null
        }
        assertTrue("the chat's member is not offered", offered)
        var row = bob!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val send = screen.findViewById<View>(R.id.multiselectbtm)
        assertTrue("picking a member offers no send", JobSupport.until(2_000) { send.isShown })
        JobSupport.draw(screen, "fork_members")
        send.performClick()

        val fork = support.server.await("POST /api/v1/chats/CT_35/fork")
        assertNotNull("the fork did not reach the server", fork)
        val body = fork!!.body.readUtf8()
        assertTrue(body, body.contains("M35") && body.contains("7001") && body.contains("includeparticipants"))
        // Home gets the new chat and opens its window.
        val home = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MyBaseActivity::class.java.name }
        assertNotNull("the forked chat was not handed to home", home)
        Robolectric.buildActivity(MyBaseActivity::class.java, home).setup()
        val chat = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        assertEquals("CT_90", chat?.getStringExtra("chid"))
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_35","chat_type":1,"title":"Bob Stone","pcount":2,"lmtime":1700000000100,""" +
            """"recipantssummary":"[{\"zuid\":\"7001\",\"dname\":\"Bob Stone\"}]"}]"""
        const val TRANSCRIPT = """[{"msguid":"M35","msgid":"1700000000100_7001","time":"1700000000100","sender":"7001","dname":"Bob Stone","msg":"Ship it today","mtype":"0"}]"""
    }
}

/**
 * J33, a larger group: its fork shows the include-participants box unticked, and the fork the server gets leaves the
 * group's other participants out (includeparticipants false), as the box says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ForkFromGroupUntickedJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun untickedIncludeBoxForksWithoutParticipants() {
        support.server.on("POST /api/v1/chats/CT_36/fork", """{"data":{"chatid":"CT_91","title":"Launch crew"}}""")
        // The user's contacts arrive over the messaging channel.
        val contactStored = pushContact(support)
        val window = MessageActionsSupport.openChat(support, "CT_36", "Launch crew", CHATS, TRANSCRIPT)
        // The user forks once the channel's contact is stored.
        assertTrue("the contact did not arrive", JobSupport.until(30_000, contactStored))
        MessageActionsSupport.tap(MessageActionsSupport.longPress(window, "Ship it today"), window.getString(R.string.chat_bottomsheet_more_fork))
        val next = shadowOf(window).nextStartedActivity
        assertEquals(ContactActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(ContactActivity::class.java, next).setup().visible().get()
        // A group of five: the box starts unticked, and the user leaves it so.
        val include = screen.findViewById<View>(R.id.includeparentlayout).findViewById<CompoundButton>(R.id.includecheckbox)
        assertFalse("the include box starts ticked for a group of five", include.isChecked)
        var bob: View? = null
        val offered = JobSupport.until(10_000) {
            bob = JobSupport.find(screen.findViewById(R.id.contactlist)) { it is android.widget.TextView && it.isShown && it.text.toString() == "Bob Stone" }
            bob != null
        }
        assertTrue("Bob Stone is not offered", offered)
        var row = bob!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val send = screen.findViewById<View>(R.id.multiselectbtm)
        assertTrue("picking a member offers no send", JobSupport.until(2_000) { send.isShown })
        JobSupport.draw(screen, "fork_group_unticked")
        send.performClick()

        val fork = support.server.await("POST /api/v1/chats/CT_36/fork")
        assertNotNull("the fork did not reach the server", fork)
        val body = JSONObject(fork!!.body.readUtf8())
        assertEquals(body.toString(), "M36", body.optString("msguid"))
        assertEquals(body.toString(), "7001", body.optString("userids"))
        assertEquals("the fork asks for the participants the unticked box leaves out", "false", body.optString("includeparticipants"))
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_36","chat_type":1,"title":"Launch crew","pcount":5,"lmtime":1700000000100,""" +
            """"recipantssummary":"[{\"zuid\":\"7001\",\"dname\":\"Bob Stone\"},{\"zuid\":\"7002\",\"dname\":\"Cara Lind\"},""" +
            """{\"zuid\":\"7003\",\"dname\":\"Dev Roy\"},{\"zuid\":\"7004\",\"dname\":\"Eve Park\"}]"}]"""
        const val TRANSCRIPT = """[{"msguid":"M36","msgid":"1700000000100_7001","time":"1700000000100","sender":"7001","dname":"Bob Stone","msg":"Ship it today","mtype":"0"}]"""
    }
}

/**
 * The channel sends the user's contact after its first answer on each socket, and again every two seconds on the socket
 * that connected last until the contact is stored (a push sent while the channel is still settling can be lost, and the
 * chat may be opened before the channel answers any request); the returned check says it is stored.
 */
private fun pushContact(support: ChatWindowSupport): () -> Boolean {
    val contact = """{"type":"custom","msg":{"zuid":"7001","zoid":"900","dname":"Bob Stone","stype":"0","scode":1,"email":"bob@example.org","uc":"1","status":1}}"""
    var channel: okhttp3.WebSocket? = null
    support.afterRequest = { socket, _ -> if (channel != socket) { channel = socket; socket.send(contact) } }
    var polls = 0
    return {
        if (++polls % 100 == 0) support.socket?.send(contact)
        CursorUtility.INSTANCE.executeRawQuery(CommonUtil.getCurrentUser(), "select ZUID from zohocontacts_v2 where ZUID='7001'").use { it.count == 1 }
    }
}
