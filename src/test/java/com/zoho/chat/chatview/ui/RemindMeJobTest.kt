/*
 * Follows "Remind me" from a long-pressed message. The path runs through the time choices, the
 * create sheet and the assignee picker, and ends at the saved reminder listed under the drawer's
 * Reminders. Stubs answer the create call and the reminders list, and contacts are pushed over the
 * messaging socket after the first request. The picker's result is handed back to the chat window
 * by hand before Save. A second class feeds MsgRemindersAdapter directly and checks which rows it
 * shows after its list is replaced and after an item is inserted.
 */
package com.zoho.chat.chatview.ui

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.ui.PeopleSteps
import com.zoho.chat.ui.RemindersActivity
import com.zoho.chat.ui.RemindersFragment
import com.zoho.chat.ui.SliderListItem
import com.zoho.cliq.chatclient.utils.chat.ReminderUtils
import okhttp3.mockwebserver.MockResponse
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
import org.robolectric.shadows.ShadowToast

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
        // Fifteen minutes ahead, to match the option tapped below. For example, a current time of
        // 1700000000000 gives 1700000900000.
        val due = System.currentTimeMillis() + 15 * 60_000L
        // The server answers the created reminder itself, and keeps it with the user's reminders list.
        support.server.on("POST /api/v2/reminders") { MockResponse().setBody(reminder("R1", "Ship it today", due, support.signedIn.zuid)) }
        // The list holds R1 plus R2, which is one minute later and exists only here, so its row
        // shows that this list has arrived.
        support.server.on("GET /advancedapi/v2/reminders") {
            MockResponse().setBody("""{"next_set_token":"","time":$due,"list":[${reminder("R1", "Ship it today", due, support.signedIn.zuid)},""" +
                "${reminder("R2", "Book the room", due + 60_000L, support.signedIn.zuid)}]}")
        }
        // The user's contacts arrive over the messaging channel.
        var pushed = false
        // The flag sends the contacts only on the first request. Later requests push nothing,
        // which avoids duplicate contact messages.
        support.afterRequest = { socket, _ -> if (!pushed) { pushed = true; PEOPLE.forEach { socket.send(it) } } }
        val window = MessageActionsSupport.openChat(support, "CT_38", "Design team", CHATS, TRANSCRIPT)
        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        MessageActionsSupport.tap(sheet, window.getString(R.string.chat_reminder_setreminder))
        // The tap opened the time choices as a new dialog, so the newest dialog is that sheet. The
        // same holds for the create sheet below.
        val times = MessageActionsSupport.latest()
        MessageActionsSupport.draw(times, "reminder_times")
        MessageActionsSupport.tap(times, window.getString(R.string.actions_remind_in_15_minutes))
        val create = MessageActionsSupport.latest()
        MessageActionsSupport.draw(create, "reminder_create")
        // Add assignee opens the assignees screen, which lists the contacts and chats to pick; two people are picked.
        create.findViewById<View>(R.id.create_add).performClick()
        // The window expects a result back. Robolectric does not deliver it, so the result is
        // passed along by receiveResult further down.
        val assignees = shadowOf(window).nextStartedActivityForResult
        assertEquals(com.zoho.chat.ui.ReminderAssigneesActivity::class.java.name, assignees.intent.component!!.className)
        val picker = org.robolectric.Robolectric.buildActivity(com.zoho.chat.ui.ReminderAssigneesActivity::class.java, assignees.intent).setup().visible().get()
        // Waits for the chat list first, since the contacts come over the socket and may show
        // later.
        assertTrue("the assignees screen lists no chats", JobSupport.until(5_000) { MessageActionsSupport.findText(picker.findViewById(R.id.chatrecyclerview), "Design team") != null })
        for (name in listOf("Bob Stone", "Cara Diaz")) {
            var row: View? = null
            assertTrue("$name is not offered", JobSupport.until(5_000) { row = MessageActionsSupport.findText(picker.findViewById(R.id.contactrecyclerview), name); row != null })
            // Unlike tap, this climbs to the nearest parent with a click listener, not one merely
            // marked clickable.
            while (!row!!.hasOnClickListeners()) row = row!!.parent as View
            row!!.performClick()
        }
        MessageActionsSupport.settle()
        JobSupport.draw(picker, "reminder_assignees")
        picker.findViewById<View>(R.id.forwardactionbutton).performClick()
        // Passes the picker's own result code and intent back to the chat window. Without this
        // step the sheet never learns who was picked.
        shadowOf(window).receiveResult(assignees.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        MessageActionsSupport.settle()
        // The sheet lists both picked people.
        val picked = create.findViewById<RecyclerView>(R.id.create_assignees_recyclerview)
        for (name in listOf("Bob Stone", "Cara Diaz")) {
            // A width above zero requires the name to be laid out, not just present in the tree.
            assertTrue("$name is not shown: ${MessageActionsSupport.texts(picked)}", (MessageActionsSupport.findText(picked, name)?.width ?: 0) > 0)
        }
        MessageActionsSupport.draw(create, "reminder_create_assignees")
        // This baseline count is taken before Save. The wait below needs at least two new toasts:
        // one from Save and one from the server's answer.
        val toasts = ShadowToast.shownToastCount()
        create.findViewById<View>(R.id.create_save).performClick()

        val request = support.server.await("POST /api/v2/reminders")
        assertNotNull("the reminder did not reach the server", request)
        val body = request!!.body.readUtf8()
        // Checks the message text, the chat id and both picked zuids in the request body.
        assertTrue(body, body.contains("Ship it today") && body.contains("CT_38") && body.contains("7101") && body.contains("7102"))
        // Save shows "Reminder added", and so does the server's answer once stored; the drawer's Reminders then lists it once, on Others.
        assertTrue("the server's answer was not confirmed", JobSupport.until(10_000) { ShadowToast.shownToastCount() > toasts + 1 })
        val home = support.home.get()
        // drawerRow reports whether the Reminders row was found and tapped. The screen it starts
        // is built from the recorded intent.
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.REMINDERS))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(RemindersActivity::class.java.name, intent.component!!.className)
        val reminders = org.robolectric.Robolectric.buildActivity(RemindersActivity::class.java, intent).setup().visible().get()
        // Selects the second tab. The fragment is then found by its type argument rather than by
        // position.
        reminders.findViewById<TabLayout>(R.id.remindertabs).getTabAt(1)!!.view.performClick()
        val others = reminders.supportFragmentManager.fragments.first { it is RemindersFragment && it.requireArguments().getString("type") == ReminderUtils.Types.OTHERS_FRAGMENT }
        val list = others.requireView().findViewById<RecyclerView>(R.id.remindersrecyclerview)
        // The server's list has come in once the reminder kept there alone ("Book the room") is listed.
        assertTrue(JobSupport.until(15_000) { MessageActionsSupport.findText(list, "Book the room") != null })
        MessageActionsSupport.settle()
        JobSupport.draw(reminders, "reminders_others")
        // The filter keeps only the two titles, in list order. A second R1 row would add an entry
        // and fail the check.
        assertEquals(listOf("Ship it today", "Book the room"), MessageActionsSupport.texts(list).filter { it == "Ship it today" || it == "Book the room" })
    }

    companion object {
        /**
         * creation_time is one minute before time. The assignees are always 7101 and 7102, and
         * content is inserted without escaping.
         */
        fun reminder(id: String, content: String, time: Long, creator: String) =
            """{"id":"$id","content":"$content","time":$time,"creation_time":${time - 60_000L},"creator":{"id":"$creator","name":"Me"},""" +
                """"users":[{"id":"7101","name":"Bob Stone"},{"id":"7102","name":"Cara Diaz"}],"deleted":false}"""
        const val CHATS = """[{"chatid":"CT_38","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100}]"""
        /**
         * Each contact message carries the zuid, the shared org id and the display name that the
         * picker later shows.
         */
        val PEOPLE = listOf("7101" to "Bob Stone", "7102" to "Cara Diaz").map { (zuid, name) ->
            """{"type":"custom","msg":{"zuid":"$zuid","zoid":"${ChatWindowSupport.ORG}","dname":"$name","stype":"0","scode":1,"email":"$zuid@example.org","uc":"1","status":1}}"""
        }
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}

/** J38: the chat's reminders card shows the reminders it is given: a replacing list, a reminder added at a place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RemindersCardJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun remindersCardShowsTheRemindersItIsGiven() {
        // Signs in and opens home without a chat window. The adapter is driven directly.
        support.signInWithChats(RemindMeJobTest.CHATS, "CT_38")
        val me = support.signedIn
        val home = support.home.get()
        // The messaging session is up: it names the user's own id.
        JobSupport.until(15_000) { com.zoho.cliq.chatclient.utils.ZCUtil.getWmsID(me.user) != null }
        // Each row is a Hashtable parsed from the same reminder JSON, due one hour ahead, with the
        // task text "Task <id>".
        fun rows(vararg ids: String) = ArrayList(ids.map { com.zoho.wms.common.HttpDataWraper.getObject(RemindMeJobTest.reminder(it, "Task $it", System.currentTimeMillis() + 3_600_000L, me.zuid)) as java.util.Hashtable<*, *> })
        val adapter = com.zoho.chat.chatview.adapter.MsgRemindersAdapter(me.user, rows("R1", "R2", "R3"))
        val list = RecyclerView(home).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(home); this.adapter = adapter }
        home.setContentView(list)
        MessageActionsSupport.settle()
        // Reads only the attached children. With a row filling the card, that is one text.
        fun shown() = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.reminder_content).text.toString() }
        // The card's reminders are replaced by a shorter list: it shows just that (a row fills the card here).
        adapter.changeDataSet(rows("R4"))
        MessageActionsSupport.settle()
        assertEquals(listOf("Task R4"), shown())
        // A reminder put in first shows first.
        adapter.addItem(rows("R5")[0], 0, 0)
        list.scrollToPosition(0)
        MessageActionsSupport.settle()
        assertEquals(listOf("Task R5"), shown())
    }
}
