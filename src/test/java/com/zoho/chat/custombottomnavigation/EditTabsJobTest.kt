package com.zoho.chat.custombottomnavigation

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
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
 * J16 tabs: with more tabs than the bottom bar holds, home's More tab shows the rest in a grid; its Edit tabs button
 * opens the tab editor with every tab listed, under a toolbar whose close button leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EditTabsJobTest {

    @Test
    fun moreTabShowsTheRestAndOpensTheEditor() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        // The org turns channels, widgets, call history and events on.
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},""" +
                    """"moduleconfig":{"value":{"channels":{"status":"enabled"},"org_channels":{"status":"enabled"},"applets":{"status":"enabled"},"events":{"status":"enabled"}}}},""" +
                    """"serviceconfigs":{"isCallHistoryEnabled":{"value":true},"events_in_android":{"value":true}}}}"""
            )
        }
        // The user's tabs, in order: five built-in ones.
        val tabs = listOf("chats", "channels", "calls", "widgets", "events").mapIndexed { i, m ->
            """{"id":"t$i","module":"default","module_id":"$m","locked":false,"system_locked":false}"""
        }
        server.on("GET /api/v2/tabs", """{"type":"tabs","url":"/api/v2/tabs","data":[${tabs.joinToString(",")}]}""")
        val home = JobSupport.signIn(app, server).openHome().get()

        // The bottom bar ends with More once the server's tabs are in.
        var more: android.view.MenuItem? = null
        assertTrue("no More tab", JobSupport.until(10_000) {
            val menu = home.bottomNavigationView.menu
            more = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title == "More" }
            more != null
        })
        home.bottomNavigationView.findViewById<View>(more!!.itemId).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val grid = home.findViewById<View>(R.id.more_tab_content_parent)
        assertEquals(View.VISIBLE, grid.visibility)
        assertTrue("the fifth tab is not in the grid", JobSupport.until(5_000) {
            JobSupport.find(grid) { it is TextView && it.isShown && it.width > 0 && it.text.toString() == "Events" } != null
        })
        JobSupport.draw(home, "more_tab")

        // Edit tabs opens the editor.
        home.findViewById<View>(R.id.edit_bottom_nav_parent).performClick()
        val edit = shadowOf(home).nextStartedActivity
        assertNotNull(edit)
        assertEquals(EditBottomNavigationActivity::class.java.name, edit.component!!.className)
        val editor = Robolectric.buildActivity(EditBottomNavigationActivity::class.java, edit).setup().visible().get()
        assertTrue("the editor does not list the tabs", JobSupport.until(5_000) {
            JobSupport.find(editor.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Channels" } != null
        })
        JobSupport.draw(editor, "edit_tabs")
        // Its toolbar carries the title and a close button; with nothing changed, close leaves the editor.
        assertTrue(JobSupport.texts(editor).contains(app.getString(R.string.edit_tabs)))
        assertTrue(shadowOf(editor).clickMenuItem(android.R.id.home))
        assertTrue(editor.isFinishing)
        server.shutdown()
    }
}
