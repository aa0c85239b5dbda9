package com.zoho.chat.ui

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.time.Duration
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
 * J15 global search: home's search icon opens the search page; text typed in its box lists the matching contact
 * (pushed over the messaging channel), channel (from the Channels tab) and chat (from the chat list), each section
 * under its heading, the rows laid out apart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GlobalSearchJobTest {

    @Test
    fun typedTextListsMatchingContactChannelAndChat() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        val channel = PeopleSteps.channel(listOf(
            ContactsListJobTest.contact("1502", "Ann Designer", "2", 1), ContactsListJobTest.contact("1503", "Bob Stone", "5", 1),
            // a capital dotted I lower-cases to two characters, so the name's highlight must be placed on the name as shown
            ContactsListJobTest.contact("1504", "İz Design", "2", 1)))
        // The org turns channels and group chats on.
        PeopleSteps.clientSync(server, channel, """{"channels":{"status":"enabled"},"org_channels":{"status":"enabled"},"group_chat":{"status":"enabled"}}""")
        server.on("GET /api/v1/chats", """{"data":{"chats":[{"chatid":"CT_15","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000,""" +
            """"lastmsginfo":"{\"msg\":\"Mock-ups are up\",\"time\":\"1000\",\"sender\":\"1502\",\"dname\":\"Ann Designer\"}"}]}}""")
        server.on("GET /api/v1/channels", """{"meta":{"admin":false},"data":{"joined":[{"chid":"CT_16","oc_id":"O16","cn":"#design-crew","cd":"Mock-ups and reviews","un":"design-crew","channelorgid":"77","sc":"1","st":"1","pc":"4","lmtime":"2000"}]}}""")
        val signedIn = JobSupport.signIn(app, server)
        val home = PeopleSteps.connectedHome(signedIn)
        assertTrue("no contacts stored", JobSupport.until(10_000) {
            CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select ZUID from zohocontacts_v2 where ZUID='1503'").use { it.count == 1 }
        })
        assertTrue("home did not store the chat list", JobSupport.until(15_000) { ChatServiceUtil.getChatObj(signedIn.user, "CT_15") != null })
        try {
            // The user has looked at the Channels tab, which fetched the joined channels.
            val tabs = home.bottomNavigationView.menu
            val channels = (0 until tabs.size()).map { tabs.getItem(it) }.first { it.title.toString() == app.getString(R.string.chat_tab_channels) }
            home.bottomNavigationView.findViewById<View>(channels.itemId).performClick()
            assertNotNull(server.await("GET /api/v1/channels"))
            assertTrue("the channel is not stored", JobSupport.until(10_000) {
                CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select CHATID from zohochannel where CHATID='CT_16'").use { it.count == 1 }
            })

            // Home's toolbar: the search icon opens the search page with its box.
            home.findViewById<View>(R.id.action_search).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            val search = home.searchFragment!!
            val box = JobSupport.find(home.window.decorView) { it is SearchView && it.isShown } as SearchView
            box.setQuery("design", false)
            assertTrue(JobSupport.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Search.getInstance()?.getSearchText() == "design" })
            val names = listOf("Ann Designer", "İz Design", "#design-crew", "Design team")
            assertTrue("the matches are not listed", JobSupport.until(15_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                names.all { shown(search.requireView(), it) != null }
            })
            assertTrue(shown(search.requireView(), "Bob Stone") == null)
            JobSupport.draw(home, "global_search")
            // Each heading shows; the channel's name and its description sit apart, right of its photo.
            listOf(R.string.chat_search_section_channels, R.string.chat_search_section_chats).forEach {
                assertNotNull(shown(search.requireView(), app.getString(it)))
            }
            val name = shown(search.requireView(), "#design-crew")!!
            val row = name.parent as View
            val desc = row.findViewById<TextView>(R.id.channelsrchdescription)
            val photo = row.findViewById<View>(R.id.channelsrchphoto)
            assertEquals("Mock-ups and reviews", desc.text.toString())
            assertFalse(Rect.intersects(bounds(name), bounds(desc)))
            assertFalse(Rect.intersects(bounds(name), bounds(photo)))
        } finally {
            // The search text is held app-wide; leave none behind.
            Search.getInstance()?.updateData(null)
            server.shutdown()
            channel.shutdown()
        }
    }

    /** The shown text view whose text is [text] (highlighting aside). */
    private fun shown(root: View, text: String): TextView? =
        JobSupport.find(root) { it is TextView && it.isShown && it.width > 0 && it.text.toString() == text } as TextView?

    private fun bounds(v: View): Rect {
        val at = IntArray(2)
        v.getLocationOnScreen(at)
        return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
    }
}

/** J15 global search, a typed quote: the search, and the message pass after it, keep the text as typed (quotes doubled once). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GlobalSearchQuoteJobTest {

    @Test
    fun typedQuoteIsSearchedAsTyped() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        val home = JobSupport.signIn(app, server).openHome().get()
        try {
            home.findViewById<View>(R.id.action_search).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            (JobSupport.find(home.window.decorView) { it is SearchView && it.isShown } as SearchView).setQuery("it's", false)
            JobSupport.until(4000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Search.getInstance()?.getSearchText() != "it''s" }
            assertEquals("it''s", Search.getInstance()?.getSearchText())
        } finally {
            Search.getInstance()?.updateData(null)
            server.shutdown()
        }
    }
}
