/*
 * Covers the read receipts action on the user's own message, in two cases. In the first, the
 * server lists readers and the screen shows them. In the second, the server fails and the screen
 * shows the failure text. Both tests stub the message endpoint and a transcript whose sender is
 * the signed-in user. They then open the chat, long-press the row, tap the read receipts action
 * and build the started screen from its intent. Each waits for the request and then polls the
 * screen's views.
 */
package com.zoho.chat.chatview.ui

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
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

/** J36: the read receipts of the user's own message, from its long-press, list who read it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReadReceiptsJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun ownMessageReadReceiptsListReaders() {
        // Bob has read the message and Cid has not, but only Bob's name is checked on the screen.
        support.server.on("GET /api/v2/chats/CT_36/messages/M1") {
            okhttp3.mockwebserver.MockResponse().setBody("""{"read_status":[{"id":"77","name":"Bob","is_read":true,"time":1700000000900},{"id":"78","name":"Cid","is_read":false}]}""")
        }
        // The transcript lists a message the signed-in user sent.
        support.server.on("GET /api/v2/chats/CT_36/transcript?") {
            // Only the quoted value "77" is replaced, so the sender becomes the signed-in zuid
            // while msgid "1700000000100_77" keeps its suffix. The message then counts as the
            // user's own.
            okhttp3.mockwebserver.MockResponse().setBody(TRANSCRIPT.replace("\"77\"", "\"" + support.signedIn.zuid + "\""))
        }
        val window = MessageActionsSupport.openChat(support, "CT_36", "Design team", CHATS, TRANSCRIPT)
        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        MessageActionsSupport.tap(sheet, window.getString(R.string.chat_bottomsheet_more_view_read_receipt))
        val next = shadowOf(window).nextStartedActivity
        assertEquals(com.zoho.readreceipt.ui.ReadReceiptsActivity::class.java.name, next.component!!.className)
        val receipts = Robolectric.buildActivity(com.zoho.readreceipt.ui.ReadReceiptsActivity::class.java, next).setup().visible().get()
        val request = support.server.await("GET /api/v2/chats/CT_36/messages/M1")
        assertNotNull("the read receipts were not asked for", request)
        // The request must name the read_status field in its query, not just reach the path.
        assertTrue(request!!.path, request.path!!.contains("fields=read_status"))
        // Polls the whole window for a text view reading exactly "Bob".
        assertTrue("the readers are not listed", JobSupport.until { MessageActionsSupport.findText(receipts.window.decorView, "Bob") != null })
        JobSupport.draw(receipts, "read_receipts")
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_36","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100}]"""
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}

/** J36: when the server fails the read receipts request, the screen says so instead of loading forever. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReadReceiptsFailureJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun serverErrorShowsLoadFailedState() {
        // A 500 status with an empty JSON object as body is the failing answer the screen must
        // handle.
        support.server.on("GET /api/v2/chats/CT_36/messages/M1") { okhttp3.mockwebserver.MockResponse().setResponseCode(500).setBody("{}") }
        support.server.on("GET /api/v2/chats/CT_36/transcript?") {
            // Reuses the first test's transcript with the same sender substitution, so the action
            // is offered here too.
            okhttp3.mockwebserver.MockResponse().setBody(ReadReceiptsJobTest.TRANSCRIPT.replace("\"77\"", "\"" + support.signedIn.zuid + "\""))
        }
        val window = MessageActionsSupport.openChat(support, "CT_36", "Design team", ReadReceiptsJobTest.CHATS, ReadReceiptsJobTest.TRANSCRIPT)
        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        MessageActionsSupport.tap(sheet, window.getString(R.string.chat_bottomsheet_more_view_read_receipt))
        val next = shadowOf(window).nextStartedActivity
        val receipts = Robolectric.buildActivity(com.zoho.readreceipt.ui.ReadReceiptsActivity::class.java, next).setup().visible().get()
        assertNotNull("the read receipts were not asked for", support.server.await("GET /api/v2/chats/CT_36/messages/M1"))
        val failed = receipts.getString(R.string.rr_api_failure)
        // Passes only once the failure string is shown, so a screen that keeps its loader fails at
        // the wait's limit.
        assertTrue("the screen still shows the loader, not \"$failed\"", JobSupport.until { MessageActionsSupport.findText(receipts.window.decorView, failed) != null })
    }
}
