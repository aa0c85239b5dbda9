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

/**
 * J38: "Remind me" on a long-pressed message opens the times, then the create sheet, whose assignees are picked from
 * the user's contacts and whose Save sends the reminder.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RemindMeJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun longPressRemindMeCreatesReminderOfMessage() {
        support.server.on("POST /api/v2/reminders", """{"data":{"id":"R1","content":"Ship it today"}}""")
        // The user's contacts arrive over the messaging channel.
        var pushed = false
        support.afterRequest = { socket, _ -> if (!pushed) { pushed = true; PEOPLE.forEach { socket.send(it) } } }
        val window = MessageActionsSupport.openChat(support, "CT_38", "Design team", CHATS, TRANSCRIPT)
        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        MessageActionsSupport.tap(sheet, window.getString(R.string.chat_reminder_setreminder))
        val times = MessageActionsSupport.latest()
        MessageActionsSupport.draw(times, "reminder_times")
        MessageActionsSupport.tap(times, window.getString(R.string.actions_remind_in_15_minutes))
        val create = MessageActionsSupport.latest()
        MessageActionsSupport.draw(create, "reminder_create")
        // Add assignee opens the assignees screen, which lists the contacts and chats to pick; two people are picked.
        create.findViewById<View>(R.id.create_add).performClick()
        val assignees = shadowOf(window).nextStartedActivityForResult
        assertEquals(com.zoho.chat.ui.ReminderAssigneesActivity::class.java.name, assignees.intent.component!!.className)
        val picker = org.robolectric.Robolectric.buildActivity(com.zoho.chat.ui.ReminderAssigneesActivity::class.java, assignees.intent).setup().visible().get()
        assertTrue("the assignees screen lists no chats", JobSupport.until(5_000) { MessageActionsSupport.findText(picker.findViewById(R.id.chatrecyclerview), "Design team") != null })
        for (name in listOf("Bob Stone", "Cara Diaz")) {
            var row: View? = null
            assertTrue("$name is not offered", JobSupport.until(5_000) { row = MessageActionsSupport.findText(picker.findViewById(R.id.contactrecyclerview), name); row != null })
            while (!row!!.hasOnClickListeners()) row = row!!.parent as View
            row!!.performClick()
        }
        MessageActionsSupport.settle()
        JobSupport.draw(picker, "reminder_assignees")
        picker.findViewById<View>(R.id.forwardactionbutton).performClick()
        shadowOf(window).receiveResult(assignees.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        create.findViewById<View>(R.id.create_save).performClick()

        val request = support.server.await("POST /api/v2/reminders")
        assertNotNull("the reminder did not reach the server", request)
        val body = request!!.body.readUtf8()
        assertTrue(body, body.contains("Ship it today") && body.contains("CT_38") && body.contains("7101") && body.contains("7102"))
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_38","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100}]"""
        val PEOPLE = listOf("7101" to "Bob Stone", "7102" to "Cara Diaz").map { (zuid, name) ->
            """{"type":"custom","msg":{"zuid":"$zuid","zoid":"${ChatWindowSupport.ORG}","dname":"$name","stype":"0","scode":1,"email":"$zuid@example.org","uc":"1","status":1}}"""
        }
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
