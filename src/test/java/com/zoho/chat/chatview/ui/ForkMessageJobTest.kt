package com.zoho.chat.chatview.ui

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.ui.ContactActivity
import com.zoho.chat.ui.MyBaseActivity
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
        var pushed = false
        support.afterRequest = { socket, _ ->
            if (!pushed) {
                pushed = true
                socket.send("""{"type":"custom","msg":{"zuid":"7001","zoid":"900","dname":"Bob Stone","stype":"0","scode":1,"email":"bob@example.org","uc":"1","status":1}}""")
            }
        }
        val window = MessageActionsSupport.openChat(support, "CT_35", "Bob Stone", CHATS, TRANSCRIPT)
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
