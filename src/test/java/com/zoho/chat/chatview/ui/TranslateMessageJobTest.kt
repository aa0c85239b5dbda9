/*
 * Checks translating a message from its long-press. The request must carry the device language,
 * the row must then show the stubbed translation, and a second long-press must offer the way back
 * to the original. The server is stubbed first, and each step waits on the server or polls the
 * chat list.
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J35: a message long-pressed in the chat window is translated into the device language and shown translated, with a way back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslateMessageJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun longPressTranslateSendsLanguageAndShowsTranslation() {
        // The stubbed translation is the text looked for in the chat list afterwards.
        support.server.on("POST /api/v2/chats/CT_35/messages/M1/translations", """{"text":"Versende es heute"}""")
        val window = MessageActionsSupport.openChat(support, "CT_35", "Design team", CHATS, TRANSCRIPT)
        val sheet = MessageActionsSupport.longPress(window, "Ship it today")
        MessageActionsSupport.tap(sheet, window.getString(R.string.chat_action_bottomsheet_translate))

        val request = support.server.await("POST /api/v2/chats/CT_35/messages/M1/translations")
        assertNotNull("the translation was not asked for", request)
        // The body must be exactly this one form field. Under an English default locale it reads
        // target_language=en.
        assertEquals("target_language=" + java.util.Locale.getDefault().language, request!!.body.readUtf8())
        assertTrue("the translation is not shown", JobSupport.until { MessageActionsSupport.findText(window.viewHolder.chatRecyclerView, "Versende es heute") != null })
        JobSupport.draw(window, "translate_shown")
        // The row is found again by its original text, and the new sheet must offer the
        // view-original action.
        val again = MessageActionsSupport.longPress(window, "Ship it today")
        assertNotNull("no way back to the original", MessageActionsSupport.findText(again.window!!.decorView, window.getString(R.string.chat_message_translate_view_original_message)))
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_35","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100}]"""
        /**
         * M1 appears in the translation path, so a change here must also change the stub and the
         * await key.
         */
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
