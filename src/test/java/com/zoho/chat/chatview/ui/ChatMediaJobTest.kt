/*
 * Opens a group chat's info activity and drives its Media tab against a media handler that answers
 * according to the type query parameter. A request with type file gets one PDF item; any other
 * request gets one PNG item; each answer holds a one-item list. The test selects the Media tab by
 * its title, waits for the image request and for the grid to gain a child, then clicks the Files
 * chip. Finally it waits for the files request and for "report.pdf" to show in the same grid view.
 */
package com.zoho.chat.chatview.ui

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatactions.ActionsActivity
import com.zoho.chat.chatview.ChatWindowSupport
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
 * J40: the Media tab of a chat's info (from the chat window's menu) asks the server for the chat's photos and shows
 * them; its Files chip asks for the files and lists them by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChatMediaJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun mediaTabFetchesAndShowsPhotosThenFiles() {
        // One handler serves both requests. A request with no type parameter, or any value other
        // than "file", gets the image item.
        support.server.on("GET /api/v2/chats/CT_40/media") { r ->
            val type = r.requestUrl!!.queryParameter("type")
            val item = if (type == "file") """{"id":"MU2","time":1700000000200,"sender":{"id":"77","name":"Bob"},"type":"file","content":{"fName":"report.pdf","size":2048,"content":"application/pdf","id":"A2"}}"""
            else """{"id":"MU1","time":1700000000100,"sender":{"id":"77","name":"Bob"},"type":"image","content":{"fName":"photo.png","size":1024,"content":"image/png","id":"A1"}}"""
            okhttp3.mockwebserver.MockResponse().setBody("""{"list":[$item],"next_token":""}""")
        }
        val window = MessageActionsSupport.openChat(support, "CT_40", "Design team", CHATS, TRANSCRIPT)
        shadowOf(window).clickMenuItem(R.id.action_info)
        // The intent from the Info menu item is built straight into the info activity.
        val info = Robolectric.buildActivity(ActionsActivity::class.java, shadowOf(window).nextStartedActivity).setup().visible().get()
        val tabs = (0 until info.tabLayout.tabCount).map { info.tabLayout.getTabAt(it)!! }
        // first throws if no tab carries the Media title.
        tabs.first { it.customView!!.findViewById<TextView>(R.id.mytabtitle).text == info.getString(R.string.chat_title_tab_media) }.select()

        val photos = support.server.await("GET /api/v2/chats/CT_40/media")
        assertNotNull("the media tab asked for no media", photos)
        // The first media request must ask for type image, the photos view.
        assertEquals("image", photos!!.requestUrl!!.queryParameter("type"))
        val grid = info.findViewById<RecyclerView>(R.id.gridview)
        // Polls for up to ten seconds. childCount stays 0 until the photo's row is laid out.
        val shown = JobSupport.until(10_000) { grid.isShown && grid.childCount > 0 }
        JobSupport.draw(info, "chat_info_media")
        assertTrue("the photo is not shown", shown)

        val chips = info.findViewById<ChipGroup>(R.id.media_filter)
        // The cast fails the test if the chip group holds any view that is not a Chip.
        val files = (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == info.getString(R.string.chat_actions_media_files) }
        files.performClick()
        // Names the exact query, limit 100 and type file, that the files request is expected to
        // carry.
        assertNotNull("the files were not asked for", support.server.await("GET /api/v2/chats/CT_40/media?limit=100&type=file"))
        // The files are shown in the same gridview, and findText searches it for the file name.
        val listed = JobSupport.until(10_000) { MessageActionsSupport.findText(grid, "report.pdf") != null }
        JobSupport.draw(info, "chat_info_media_files")
        assertTrue("the file is not listed", listed)
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_40","chat_type":1,"title":"Design team","pcount":3,"customgroup":true,"lmtime":1700000000100}]"""
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
