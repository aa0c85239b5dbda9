package com.zoho.chat.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Looper
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** J10 see recent chats: after sign-in, home's first tab fetches the chat list from the server and lists it; its tab bar reads. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RecentChatsJobTest {

    @Test
    fun homeFetchesAndListsTheChats() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("GET /api/v1/chats") { req ->
            okhttp3.mockwebserver.MockResponse().setBody(
                if (req.path!!.contains("muted=true")) """{"data":{"chats":[]}}""" else CHATS
            )
        }
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()

        assertTrue(JobSupport.until(10_000) { server.requests.any { it.path!!.startsWith("/api/v1/chats") && !it.path!!.contains("muted=true") } })
        // The list re-reads its rows 200 ms after a refresh is asked for (a delayed post): the looper's clock moves on.
        val shown = JobSupport.until(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            JobSupport.texts(home).contains("Ann Lee")
        }
        assertTrue(JobSupport.texts(home).toString(), shown)
        JobSupport.draw(home, "home_chat_list")
        val texts = JobSupport.texts(home)
        assertTrue(texts.toString(), texts.any { it.contains("Lunch at noon?") })
        // The server's unread count is kept, and the row is drawn unread (bold title, unread mark).
        CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select UNREAD from zohochathistory where CHATID='CT_1'").use {
            assertTrue(it.moveToFirst())
            assertEquals(2, it.getInt(0))
        }
        val row = JobSupport.find(home.window.decorView) { it is TextView && it.id == R.id.historytitletext && it.text == "Ann Lee" }!!
        assertEquals(Typeface.BOLD, (row as TextView).typeface.style and Typeface.BOLD)
        assertTrue(JobSupport.find(home.window.decorView) { it.id == R.id.endicon && it.isShown } != null)
        // Home's Chats tab carries the number of unread chats.
        val menu = home.bottomNavigationView.menu
        val chatsTab = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == app.getString(R.string.chat_tab_chats) }
        assertEquals(1, home.bottomNavigationView.getBadge(chatsTab.itemId)?.number)
        // Each tab's word reads: drawn over the bar, its colour is not the bar's own.
        val bar = home.bottomNavigationView
        val back = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }.getPixel(1, bar.height - 2)
        for (i in 0 until menu.size()) {
            val label = JobSupport.find(bar) { it is TextView && it.isShown && it.text.toString() == menu.getItem(i).title.toString() } as TextView
            assertNotEquals(label.text.toString(), back, ColorUtils.compositeColors(label.currentTextColor, back))
        }
        server.shutdown()
    }

    companion object {
        const val CHATS = """{"data":{"chats":[{"chatid":"CT_1","title":"Ann Lee","chat_type":1,"pcount":2,"lmtime":1700000000000,
            "unreadmsgs":2,"lastmsginfo":"{\"msg\":\"Lunch at noon?\",\"time\":\"1700000000000\",\"sender\":\"55\",\"dname\":\"Ann Lee\",\"msgid\":\"1700000000000\"}",
            "recipantssummary":"[{\"zuid\":\"55\",\"dname\":\"Ann Lee\"}]"}]}}"""
    }
}
