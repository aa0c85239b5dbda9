/*
 * Drives a chat window through recording a voice message, playing back its preview and sending it,
 * then checks the chat's stored history. ChatWindowSupport signs in with one chat, opens its
 * window and owns the mock server, which tearDown shuts down after the test. Send only records an
 * intent, so the test reads that intent for the recording's uri and builds the upload preview
 * activity from it by hand. The test then polls the local history table until a message naming the
 * recorded file appears. Before each screenshot, frame idles the main looper.
 */
package com.zoho.chat.chatview

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries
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
 * J28: the chat window's microphone records a voice message (the platform's recorder stand-in), a second tap
 * shows its preview, and Send hands the recording to the upload preview, whose Send stores it in the chat and
 * uploads it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class VoiceMessageJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new instance for each test method, so each test gets its own sign-in and
     * server here, released in tearDown.
     */
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun recordedVoiceMessageGoesToTheUploadPreviewAndIsSent() {
                // The chat list holds one chat. Its id CT_28 is also the chat opened next and the
                // id storedMessages reads history for.
                support.signInWithChats("""[{"chatid":"CT_28","chat_type":1,"title":"Voice notes","pcount":2,"lmtime":1000}]""", "CT_28")
        val window = support.openChat("CT_28", "Voice notes").get()

        // The first tap on the record button starts recording. The record bar replaces the text
        // input and shows the recording label.
        window.findViewById<View>(R.id.chatbottom_record).performClick()
        assertEquals(View.VISIBLE, window.viewHolder.chatbottom_record_parent.visibility)
        assertEquals(View.GONE, window.viewHolder.chatbottom_input_parent.visibility)
        assertEquals(app.getString(R.string.chat_recording), window.viewHolder.recordtext.text.toString())
        frame()
        JobSupport.draw(window, "voice_recording")

        // A second tap on the same button ends recording. The play button can appear later, so it
        // is polled for up to one second.
        window.findViewById<View>(R.id.chatbottom_record).performClick()
        JobSupport.until(1_000) { window.viewHolder.recordPlay.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, window.viewHolder.recordPlay.visibility)
        window.viewHolder.recordPlay.performClick()
        assertEquals(View.VISIBLE, window.viewHolder.recordpauseicon.visibility)
        frame()
        JobSupport.draw(window, "voice_preview")

        // Robolectric does not start the next activity itself, so nextStartedActivity returns the
        // intent for the test to build. Sending also brings the text input back.
        window.findViewById<View>(R.id.chatrecord_send_parent).performClick()
        val next = shadowOf(window).nextStartedActivity
        assertNotNull("Send did not open the upload preview", next)
        assertEquals(FileUploadPreviewActivity::class.java.name, next.component!!.className)
        val uris = next.getStringArrayListExtra("urilist")!!
        // single() fails unless exactly one uri was handed over.
        assertTrue(uris.single().endsWith(".m4a"))
        assertEquals(View.VISIBLE, window.viewHolder.chatbottom_input_parent.visibility)

        val preview = Robolectric.buildActivity(FileUploadPreviewActivity::class.java, next).setup().visible().get()
        frame()
        JobSupport.draw(preview, "voice_upload_preview")
        preview.findViewById<View>(R.id.upload_preview_send).performClick()
        // For a uri ending in "/rec.m4a" the name is "rec.m4a". The stored message text is
        // searched for this name.
        val name = uris.single().substringAfterLast('/')
        // The platform's recorder stand-in writes no audio, so the upload itself has no file to send.
        assertTrue("the voice message was not stored in the chat", JobSupport.until { storedMessages(support.signedIn.user).any { it.contains(name) } })
    }

    /** Lets the window lay out what changed before it is drawn. */
    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    private fun storedMessages(user: com.zoho.cliq.chatclient.CliqUser): List<String> {
        // Reads every history row of CT_28 for the user. The !! fails the test if the query
        // returns null. A null MESSAGE becomes an empty string, so the list keeps one entry per
        // row, and use closes the cursor.
        val c = ChatHistoryMessageQueries.getChatHistoryMessages(user, "CT_28", -1)!!
        val out = ArrayList<String>()
        c.use { while (it.moveToNext()) out += it.getString(it.getColumnIndexOrThrow("MESSAGE")) ?: "" }
        return out
    }
}
