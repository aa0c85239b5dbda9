/*
 * Drives the mentions flow end to end under Robolectric against a local server. It stubs the chat
 * list, a client sync that enables group chats, and a mentions answer, then signs in, opens home
 * and taps the drawer's Mentions row. It follows the recorded intent into MentionsActivity, waits
 * for the fetch and checks the adapter's order. It then taps the newest row and checks the chat
 * intent that row starts. The mentions stub is a lambda that reads `me` each time a request
 * arrives, so the zuid set after sign-in reaches every answer.
 */
package com.zoho.chat.ui

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.ChatActivity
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
 * J39 mentions list: the drawer's Mentions fetches the user's mentions and shows them newest first, each with its
 * sender and chat; tapping one opens its chat at the mentioned message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MentionsListJobTest {

    @Test
    fun drawerMentionsListsNewestFirstAndOpensChatAtMention() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = PeopleSteps.server()
        // The chat CT_39 must be stored locally before the drawer is used; the check after home
        // opens waits until getChatObj finds it.
        server.on("GET /api/v1/chats", """{"data":{"chats":[{"chatid":"CT_39","chat_type":1,"title":"Design","pcount":3,"lmtime":2000}]}}""")
        // The org allows group chats (their mentions are listed).
        server.on("/api/v2/clientsync") {
            okhttp3.mockwebserver.MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},""" +
                    """"moduleconfig":{"value":{"group_chat":{"status":"enabled"}}}},"serviceconfigs":{}}}"""
            )
        }
        // Stays empty until sign-in gives the zuid; the lambda captures the variable, not its
        // current value, so answers built after the assignment below carry the real id as
        // mentionedid.
        var me = ""
        // Two mentions in one chat: msgtime 1000 from 77 (Bob) and msgtime 2000 from 78 (Cara).
        // They are listed oldest first here, so the newest-first check shows the screen orders
        // them itself.
        val mentions = { _: okhttp3.mockwebserver.RecordedRequest ->
            okhttp3.mockwebserver.MockResponse().setBody(
                """{"data":{"mentions":{""" +
                    """"M_1":{"chid":"CT_39","sender":"77","title":"Design","msg":"@ann see the plan","msgtime":"1000","mentionon":"1","mentionedid":"$me","joined":"true","status":"0","mine":"false"},""" +
                    """"M_2":{"chid":"CT_39","sender":"78","title":"Design","msg":"@ann budget is ready","msgtime":"2000","mentionon":"1","mentionedid":"$me","joined":"true","status":"0","mine":"false"}""" +
                    """}},"meta":{"userdnames":{"77":"Bob","78":"Cara"}}}"""
            )
        }
        server.on("GET /getmymentions.api", mentions)
        val signedIn = JobSupport.signIn(app, server)
        me = signedIn.zuid
        val home = signedIn.openHome().get()
        // Home lists the chats the mentions were made in.
        check(JobSupport.until(15_000) { com.zoho.cliq.chatclient.utils.core.ChatServiceUtil.getChatObj(signedIn.user, "CT_39") != null }) { "the chat list did not store CT_39" }
        // drawerRow opens the drawer, clicks the Mentions row and returns true only once the
        // drawer is no longer visible, so the started intent can be read right after.
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.MENTIONS))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(MentionsActivity::class.java.name, open.component!!.className)
        // The shadow only records the intent; the activity is built by hand from it so it gets the
        // same extras.
        val controller = Robolectric.buildActivity(MentionsActivity::class.java, open).setup().visible()
        val screen = controller.get()

        val get = server.await("GET /getmymentions.api")
        assertNotNull("the mentions were not fetched: " + server.requests.map { it.path }, get)
        // The fetch must ask for exactly limit=100 after the path.
        assertTrue(get!!.path, get.path!!.endsWith("getmymentions.api?limit=100"))
        // Newest first: Cara's 2000 before Bob's 1000, read as STIME from the adapter. If the wait
        // runs out, the failure message shows the last list read.
        assertTrue(times(screen).toString(), JobSupport.until(10_000) { times(screen) == listOf(2000L, 1000L) })
        // The condition never holds, so this only lets time pass before the screen is drawn.
        JobSupport.until(300) { false }
        JobSupport.draw(screen, "mentions")
        val shown = JobSupport.texts(screen)
        assertTrue(shown.toString(), shown.contains("@ann budget is ready") && shown.any { it.contains("Cara") } && shown.any { it.contains("Design") })

        // Tapping the newest mention opens its chat at that message.
        val list = screen.findViewById<RecyclerView>(R.id.chatmentionsrecylerview)
        // viewWithText returns the TextView itself, which need not be clickable; the loop climbs
        // to the first clickable ancestor, as PeopleSteps.tap does.
        val row = PeopleSteps.viewWithText(list, "@ann budget is ready")!!
        var v = row
        while (!v.isClickable && v.parent is android.view.View) v = v.parent as android.view.View
        v.performClick()
        val chat = shadowOf(screen).nextStartedActivity
        assertNotNull("tapping the mention opened nothing", chat)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("CT_39", chat.getStringExtra("chid"))
        // The chat must open at the mention's time, 2000 for the newest; the default 0 would show
        // that the extra was missing.
        assertEquals(2000L, chat.getLongExtra("time", 0))
        controller.pause().stop().destroy()
        server.shutdown()
    }

    /**
     * Returns an empty list while the adapter is null, so the polling above keeps waiting instead
     * of failing on a null adapter.
     */
    private fun times(screen: MentionsActivity): List<Long> {
        val adapter = screen.chatmessageadpater ?: return emptyList()
        return (0 until adapter.itemCount).map { adapter.getItem(it)["STIME"] as Long }
    }
}
