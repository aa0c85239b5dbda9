/*
 * Signs in through ChatWindowSupport with a clientsync that allows deleting messages and points
 * the messaging channel at the local socket. It then opens chat CT_5, whose transcript holds one
 * message from the signed-in user, and deletes that message through the long-press sheet and its
 * confirmation. The handlers are registered before sign-in because signing in and opening the chat
 * fetch clientsync and the transcript. The test checks the DELETE request's auth header and JSON
 * body, then polls until the chat shows the deleted-message text. The support's servers are shut
 * down after each test.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.MessageActionsSupport
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J20 delete a sent message: the message's long-press Delete, confirmed, sends DELETE for the message to the chats
 * API (with the message's ack key and the channel's session), and on 204 the row shows the message as deleted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DeleteMessageJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun deleteActionRemovesMessageOnServer() {
        // A 204 with no body is the success reply; it is registered before the action so that the
        // request finds a handler.
        support.server.on("DELETE /api/v2/chats/CT_5/messages/MU_77") { MockResponse().setResponseCode(204) }
        // The chat's transcript holds a message the signed-in user sent.
        support.server.on("GET /api/v2/chats/CT_5/transcript") {
            // The sender is set to the signed-in zuid, which makes this the user's own message.
            MockResponse().setBody("""[{"msguid":"MU_77","msgid":"1700000000123_77","time":"1700000000123","sender":"${support.signedIn.zuid}",""" +
                """"dname":"Ann","msg":"Wrong channel, sorry","mtype":"0"}]""")
        }
        // A user whose org lets users delete their messages (and has group chats, as the chat is).
        support.server.on("GET /api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{"deletemessage":{"value":true}},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},""" +
                    """"moduleconfig":{"value":{"group_chat":{"status":"enabled"}}}},""" +
                    """"serviceconfigs":{"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${support.channel.port}","wmssubdomain":""}}}}}"""
            )
        }
        support.signInWithChats("""[{"chatid":"CT_5","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000123}]""", "CT_5")
        val window = support.openChat("CT_5", "Design team").get()
        val sheet = MessageActionsSupport.longPress(window, "Wrong channel, sorry")
        MessageActionsSupport.tap(sheet, window.getString(R.string.chat_action_bottomsheet_delete))
        val confirm = MessageActionsSupport.latest()
        MessageActionsSupport.draw(confirm, "delete_confirm")
        confirm.findViewById<View>(R.id.delete_message_confirm).performClick()

        val req = support.server.await("DELETE /api/v2/chats/CT_5/messages/MU_77")
        assertNotNull("the delete was not sent", req)
        assertTrue(req!!.getHeader("Authorization")!!.isNotBlank())
        val body = JSONObject(req.body.readUtf8())
        assertEquals("1700000000123_77", body.getString("msgack_key"))
        // sid carries the messaging channel's session, which is expected to be s1 with this
        // support setup.
        assertEquals("s1", body.getString("sid"))
        // The row changes only after the 204 is handled, so it is polled instead of being checked
        // once.
        assertTrue("the row does not show the message as deleted",
            JobSupport.until { MessageActionsSupport.findText(window.viewHolder.chatRecyclerView, window.getString(R.string.chat_message_deleted)) != null })
        JobSupport.draw(window, "message_deleted")
    }
}
