package com.zoho.chat.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J10 see recent chats: after sign-in, home's first tab fetches the chat list from the server and lists it. */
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
        val shown = JobSupport.until(10_000) { JobSupport.texts(home).contains("Ann Lee") }
        assertTrue(shown)
        JobSupport.draw(home, "home_chat_list")
        val texts = JobSupport.texts(home)
        assertTrue(texts.toString(), texts.any { it.contains("Lunch at noon?") })
        CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select UNREAD from zohochathistory where CHATID='CT_1'").use {
            assertTrue(it.moveToFirst())
            assertEquals(2, it.getInt(0))
        }
        server.shutdown()
    }

    companion object {
        const val CHATS = """{"data":{"chats":[{"chatid":"CT_1","title":"Ann Lee","chat_type":1,"pcount":2,"lmtime":1700000000000,
            "unreadmsgs":2,"lastmsginfo":"{\"msg\":\"Lunch at noon?\",\"time\":\"1700000000000\",\"sender\":\"55\",\"dname\":\"Ann Lee\",\"msgid\":\"1700000000000\"}",
            "recipantssummary":"[{\"zuid\":\"55\",\"dname\":\"Ann Lee\"}]"}]}}"""
    }
}
