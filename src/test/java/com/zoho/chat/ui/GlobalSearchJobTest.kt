package com.zoho.chat.ui

import android.app.Application
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J15 global search: text typed in home's search box lists the matching contacts (pushed by the server over the
 * messaging channel) on the All tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GlobalSearchJobTest {

    @Test
    fun searchListsMatchingContacts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val channel = PeopleSteps.channel(listOf(
            ContactsListJobTest.contact("1502", "Bob Stone", "2", 1), ContactsListJobTest.contact("1503", "Alice Brown", "5", 1)))
        PeopleSteps.clientSync(server, channel)
        val signedIn = JobSupport.signIn(app, server)
        val home = PeopleSteps.connectedHome(signedIn)
        assertTrue("no contacts stored", JobSupport.until(10_000) {
            CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select ZUID from zohocontacts_v2 where ZUID='1503'").use { it.count == 1 }
        })
        try {
            assertTrue(shadowOf(home).clickMenuItem(R.id.action_search))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            val search = home.searchFragment!!
            // The user types in the search box.
            val box = home.search_menu.findItem(R.id.action_filter_search).actionView as SearchView
            box.setQuery("stone", false)
            // The matching contact is listed; the other one is left out.
            assertTrue("the matching contact is not listed", JobSupport.until(15_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                shown(search).isNotEmpty()
            })
            assertEquals(listOf("Bob Stone"), shown(search))
            JobSupport.draw(home, "global_search_contacts")
        } finally {
            // The search text is held app-wide; leave none behind.
            Search.getInstance()?.updateData(null)
            server.shutdown()
            channel.shutdown()
        }
    }

    /** Names of the contacts the All tab lists, top to bottom. */
    private fun shown(search: SearchFragment): List<String?> {
        val adapter = search.globalSearchAdapter ?: return emptyList()
        return (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? GlobalSearchUserObject)?.dName }
    }
}
