/*
 * Drives home's overflow menu in Robolectric against the JobSupport test server. After sign-in,
 * the overflow popup's list is found by a recursive view search, and its two rows are checked in
 * order. Tapping the second row must start MutedOrUnreadActivity with the unread source. That
 * intent is then built into a real activity, which must draw and stay open.
 */
package com.zoho.chat.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J11 unread chats: home's overflow menu offers the muted and unread filters; Unread chats opens its list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class UnreadChatsJobTest {

    @Test
    fun overflowMenuOpensUnreadChats() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()

        assertTrue(shadowOf(home).clickMenuItem(R.id.overflow))
        // The popup lists the two filters; Unread chats is tapped.
        val list = rows(shadowOf(app).latestPopupWindow.contentView)!!
        // Each adapter item is cast to MenuItem, so the list must hold menu entries. The order
        // asserted next fixes position 1 as Unread chats, the row tapped below.
        val titles = (0 until list.adapter.count).map { (list.adapter.getItem(it) as android.view.MenuItem).title.toString() }
        assertEquals(listOf(app.getString(R.string.chat_muted_chats), app.getString(R.string.chat_unread_chats)), titles)
        list.performItemClick(list, 1, list.adapter.getItemId(1))
        // Runs any work the item click queued on the main thread before the started activity is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val next = shadowOf(home).nextStartedActivity
        assertEquals(MutedOrUnreadActivity::class.java.name, next.component!!.className)
        // A default of -1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(MutedOrUnreadActivity.SOURCE_UNREAD, next.getIntExtra("source", -1))
        val unread = Robolectric.buildActivity(MutedOrUnreadActivity::class.java, next).setup().visible().get()
        JobSupport.until(1_000) { false }
        JobSupport.draw(unread, "unread_chats")
        assertFalse(unread.isFinishing)
        server.shutdown()
    }

    /**
     * Depth-first search that returns the first ListView at or under v, or null when there is
     * none; the caller's !! then fails the test.
     */
    private fun rows(v: android.view.View): android.widget.ListView? =
        v as? android.widget.ListView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rows(g.getChildAt(it)) } }
}
