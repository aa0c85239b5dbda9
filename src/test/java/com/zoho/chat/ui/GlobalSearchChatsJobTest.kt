package com.zoho.chat.ui

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import com.zoho.cliq.chatclient.models.search.GlobalSearchChatObject
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J15 global search: text typed in home's search box lists the matching chats the server sent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GlobalSearchChatsJobTest {

    @Test
    fun typedTextListsMatchingChats() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        // The org turns group chats on; the server's chat list holds one group chat.
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},"moduleconfig":{"value":{"group_chat":{"status":"enabled"}}}},"serviceconfigs":{}}}"""
            )
        }
        server.on("GET /api/v1/chats", """{"data":{"chats":[{"chatid":"CT_15","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000}]}}""")
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()
        check(JobSupport.until(15_000) { com.zoho.cliq.chatclient.utils.core.ChatServiceUtil.getChatObj(signedIn.user, "CT_15") != null }) { "home did not store the chat list" }
        try {
            assertTrue(shadowOf(home).clickMenuItem(R.id.action_search))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            val search = home.searchFragment!!
            // The user types in the search box.
            val box = home.search_menu.findItem(R.id.action_filter_search).actionView as SearchView
            box.setQuery("design", false)
            assertTrue(JobSupport.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Search.getInstance()?.getSearchText() == "design" })
            // The search page is drawn over home and lists the matching chat.
            assertTrue("the matching chat is not listed", JobSupport.until(10_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                JobSupport.find(search.requireView()) { it is TextView && it.isShown && it.width > 0 && it.text.toString() == "Design team" } != null
            })
            JobSupport.draw(home, "global_search")
            assertEquals("design", Search.getInstance()?.getSearchText())
        } finally {
            Search.getInstance()?.updateData(null)
            server.shutdown()
        }
    }
}
