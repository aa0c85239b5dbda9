/*
 * Three tests of a received file in one chat: the file is downloaded and then opened, it is saved
 * beside a user's file that has the same name in Downloads, and a download that breaks off is
 * fetched again. They share CHATS and TRANSCRIPT, which describe chat CT_24 with three messages
 * from Bob: a file M1 with attachment ATT9, a contact M2 and a location M3. Each test serves the
 * attachment's body as "quarterly", which is 9 bytes and matches the size of 9 that the transcript
 * declares. MessageActionsSupport opens the chat and finds, taps and long-presses rows by the text
 * they show.
 */
package com.zoho.chat.chatview

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ui.MessageActionsSupport
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import android.os.Environment
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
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

/**
 * J24: a received file's row is tapped: the file is downloaded from the server; tapped again, it opens in the viewer
 * the platform offers for its type. Shared contact and location rows show their names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OpenAttachmentJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    /**
     * Closes both mock servers after every test, including one that failed.
     */
    @After
    fun tearDown() = support.shutdown()

    @Test
    fun tappedFileIsDownloadedThenOpened() {
        // The attachment's body is the 9 UTF-8 bytes of "quarterly".
        support.server.on("GET /api/v1/attachments/ATT9") { MockResponse().setBody(Buffer().writeUtf8("quarterly")) }
        val window = MessageActionsSupport.openChat(support, "CT_24", "Files", CHATS, TRANSCRIPT)
        // The file row shows the chat_message_attachment string formatted with the file's name.
        val label = window.getString(com.zoho.chat.R.string.chat_message_attachment, "report.pdf")
        MessageActionsSupport.row(window, label)
        MessageActionsSupport.row(window, "Ann Lee")
        MessageActionsSupport.row(window, "Lake office")
        JobSupport.draw(window, "attachment_rows")

        MessageActionsSupport.row(window, label).performClick()
        val download = support.server.await("GET /api/v1/attachments/ATT9")
        assertNotNull("the tapped file was not downloaded", download)
        // The download's path carries the scope=InternalApi query on the attachment id that is
        // taken from the message's url field.
        assertEquals("/api/v1/attachments/ATT9?scope=InternalApi", download!!.path)

        // A second tap opens the kept file (the app keeps files only under a device's /data/ tree; the build
        // puts the tests' temporary folder, where the platform stand-in keeps app data, under one).
        var opened: Intent? = null
        // Each pass taps the row again and takes the next started intent, so passes made before
        // the file is kept start nothing and simply repeat, for up to 10 seconds.
        JobSupport.until(10_000) {
            MessageActionsSupport.row(window, label).performClick()
            opened = shadowOf(window).nextStartedActivity
            opened != null
        }
        assertNotNull("the downloaded file did not open", opened)
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // The type matches the content field of message M1.
        assertEquals("application/pdf", opened!!.type)
        // The kept file is looked up by user, chat id and message uid.
        val kept = com.zoho.cliq.chatclient.utils.core.ChatServiceUtil.getFile(support.signedIn.user, "CT_24", "M1")!!
        assertEquals("quarterly", kept.readText())
        // The opened uri is a content uri under the app's provider authority, and its last segment
        // is the kept file's name.
        assertEquals("${app.packageName}.provider", opened!!.data!!.authority)
        assertEquals(kept.name, opened!!.data!!.lastPathSegment)
    }

    companion object {
        /**
         * lmtime equals the time of M3, the last message in TRANSCRIPT.
         */
        const val CHATS = """[{"chatid":"CT_24","chat_type":1,"title":"Files","pcount":2,"lmtime":1700000000300}]"""
        /**
         * Each msgid is the message time followed by the sender. All three messages have mtype "1"
         * and differ only in the shape of msg: fName, url and content for a file, name and extras
         * for a contact, and name with lat and lng for a location.
         */
        const val TRANSCRIPT = """[""" +
            """{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","mtype":"1",""" +
            """"msg":{"fName":"report.pdf","url":"ATT9","content":"application/pdf","dim":{"size":9}}},""" +
            """{"msguid":"M2","msgid":"1700000000200_77","time":"1700000000200","sender":"77","dname":"Bob","mtype":"1",""" +
            """"msg":{"name":"Ann Lee","extras":[{"name":"Mobile","value":"555 0100","type":"phone","typeid":"2"}]}},""" +
            """{"msguid":"M3","msgid":"1700000000300_77","time":"1700000000300","sender":"77","dname":"Bob","mtype":"1",""" +
            """"msg":{"name":"Lake office","lat":"12.5","lng":"77.25"}}]"""
    }
}

/** J24: "Save attachment" on a downloaded file while Downloads holds a larger, different file of the same name keeps the user's file and saves the attachment beside it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SaveAttachmentBesideOwnFileJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun savedAttachmentKeepsLargerFileOfSameName() {
        // At 41 characters, the user's own file is longer than the 9-byte attachment.
        val own = "my own report, longer than the attachment"
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The public Downloads folder is created, because it may not exist yet.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val mine = File(downloads, "report.pdf").apply { writeText(own) }
        support.server.on("GET /api/v1/attachments/ATT9") { MockResponse().setBody(Buffer().writeUtf8("quarterly")) }
        val window = MessageActionsSupport.openChat(support, "CT_24", "Files", OpenAttachmentJobTest.CHATS, OpenAttachmentJobTest.TRANSCRIPT)
        val label = window.getString(com.zoho.chat.R.string.chat_message_attachment, "report.pdf")
        MessageActionsSupport.row(window, label).performClick()
        assertNotNull("the tapped file was not downloaded", support.server.await("GET /api/v1/attachments/ATT9"))
        // A length of 9 means the whole body has been kept.
        assertTrue("the downloaded file was not kept", JobSupport.until(10_000) {
            com.zoho.cliq.chatclient.utils.core.ChatServiceUtil.getFile(support.signedIn.user, "CT_24", "M1")?.length() == 9L
        })

        // A long press returns the actions sheet, and the save action in it is tapped by its
        // label.
        val sheet = MessageActionsSupport.longPress(window, label)
        MessageActionsSupport.tap(sheet, window.getString(com.zoho.chat.R.string.cliq_att_save))
        // The saved copy is expected under the same name with (1) before the extension.
        val saved = File(downloads, "report(1).pdf")
        // File.length() returns 0 for a file that does not exist, so the wait covers both the file
        // not existing yet and the file being only partly written.
        assertTrue("the attachment was not saved beside the user's file", JobSupport.until(10_000) { saved.length() == 9L })
        assertEquals("quarterly", saved.readText())
        assertEquals("the user's own file was overwritten", own, mine.readText())
    }
}

/**
 * J24: a received file whose first download breaks off (the server drops the connection before the body) is downloaded
 * again and opens when the user taps it again; the fault left the file marked as downloading, so no later tap fetched it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RetryBrokenDownloadJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun fileWhoseDownloadBrokeOffOpensOnNextTap() {
        // The handler runs on the mock server's thread, so the count of GETs is kept in an
        // AtomicInteger.
        val gets = AtomicInteger()
        support.server.on("GET /api/v1/attachments/ATT9") {
            // Only the first GET breaks off. It declares a chunked body, sends no chunks and
            // closes the connection at the end, so the client reaches end of stream before any
            // body arrives.
            if (gets.incrementAndGet() == 1) {
                MockResponse().removeHeader("Content-Length").setHeader("Transfer-Encoding", "chunked")
                    .setSocketPolicy(SocketPolicy.DISCONNECT_AT_END)
            } else MockResponse().setBody(Buffer().writeUtf8("quarterly"))
        }
        val window = MessageActionsSupport.openChat(support, "CT_24", "Files", OpenAttachmentJobTest.CHATS, OpenAttachmentJobTest.TRANSCRIPT)
        val label = window.getString(com.zoho.chat.R.string.chat_message_attachment, "report.pdf")
        MessageActionsSupport.row(window, label).performClick()
        // Returns the first of the attachment GETs, the one that broke off.
        assertNotNull("the tapped file was not downloaded", support.server.await("GET /api/v1/attachments/ATT9"))

        // The user taps the file again: it is fetched again and, once kept, opens.
        var opened: Intent? = null
        // The same tap-until-opened loop as in OpenAttachmentJobTest, for up to 10 seconds.
        JobSupport.until(10_000) {
            MessageActionsSupport.row(window, label).performClick()
            opened = shadowOf(window).nextStartedActivity
            opened != null
        }
        // Exactly two GETs: the broken first one, then the one made after the user tapped again.
        assertEquals("the file was not fetched again after its download broke off", 2, gets.get())
        // The last attachment request carries the same path and query as a download that succeeds
        // on the first try.
        assertEquals("/api/v1/attachments/ATT9?scope=InternalApi", support.server.requests.last { it.path!!.startsWith("/api/v1/attachments/ATT9") }.path)
        assertNotNull("the downloaded file did not open", opened)
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("application/pdf", opened!!.type)
        val kept = com.zoho.cliq.chatclient.utils.core.ChatServiceUtil.getFile(support.signedIn.user, "CT_24", "M1")!!
        assertEquals("quarterly", kept.readText())
        // The opened uri names the file that the second download kept.
        assertEquals(kept.name, opened!!.data!!.lastPathSegment)
    }
}
