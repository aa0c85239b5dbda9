package com.zoho.chat.chatview

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.moreoptionviews.FolderFragment
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity
import com.zoho.chat.chatview.ui.MediaGalleryActivity
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.chat.chatview.util.ChatBottomSheetBehavior
import okhttp3.mockwebserver.MockResponse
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
 * J23: the chat window's attachment button opens the attachment sheet with its named pages (gallery, files, contacts,
 * location); the Files page asks for the device's photos and videos, and once allowed its "Files on this device" row
 * opens the system's file picker, and the picked file goes to the upload preview; the gallery page's gallery tile
 * opens the device's gallery.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AttachmentSheetJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun attachmentButtonOpensTheSheet() {
        support.signInWithChats("""[{"chatid":"CT_23","chat_type":1,"title":"Files","pcount":2,"lmtime":1000}]""", "CT_23")
        val window = support.openChat("CT_23", "Files").get()
        window.findViewById<View>(R.id.chatbottom_more).performClick()
        frame()
        val sheet = window.viewHolder.chatAttachmentUploadParent
        assertEquals(View.VISIBLE, sheet.visibility)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, ChatBottomSheetBehavior.from(sheet).state)
        val tabs = window.viewHolder.tabLayout
        assertEquals(listOf("Gallery", "Files", "Contacts", "Location", "Close attachments"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.contentDescription.toString() })
        assertTrue(window.viewHolder.attachmentuploadpager.adapter != null)
        JobSupport.draw(window, "attachment_sheet")

        // The Files page asks for the device's photos and videos first; the user allows them and its named rows show.
        tabs.getTabAt(1)!!.select()
        frame()
        val filesPage = window.supportFragmentManager.fragments.filterIsInstance<FolderFragment>().single().requireView()
        assertTrue(filesPage.findViewById<View>(R.id.permission_view).isShown)
        JobSupport.draw(window, "attachment_files_permission")
        filesPage.findViewById<View>(R.id.permission_button).performClick()
        support.allow(window, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        assertTrue(!filesPage.findViewById<View>(R.id.permission_view).isShown && filesPage.findViewById<View>(R.id.root_folder_view).isShown)
        // "Files on this device" opens the system's file picker, and the file picked there (a document of the device,
        // played here by the app's own file provider) goes to the upload preview.
        val storage = MessageActionsSupport.findText(window.viewHolder.attachmentuploadpager, "Files on this device")
        assertNotNull("the Files page names no row for the device's files", storage)
        assertTrue(MessageActionsSupport.findText(window.viewHolder.attachmentuploadpager, "Photos and videos")!!.isShown)
        JobSupport.draw(window, "attachment_files")
        (storage!!.parent as View).performClick()
        val picker = shadowOf(window).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("*/*", picker.intent.type)
        val picked = java.io.File(app.cacheDir, "minutes.txt").apply { writeText("Minutes of the design review") }
        val document = FileProvider.getUriForFile(app, "${app.packageName}.provider", picked)
        shadowOf(window).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(document))
        var preview: Intent? = null
        JobSupport.until { preview = shadowOf(window).nextStartedActivity; preview != null }
        assertNotNull("the picked file did not go to the upload preview", preview)
        assertEquals(FileUploadPreviewActivity::class.java.name, preview!!.component!!.className)
        val files = preview!!.getStringArrayListExtra("urilist")!!
        assertEquals(1, files.size)
        assertEquals("Minutes of the design review", java.io.File(files[0]).readText())

        // Back on the gallery page, allowed now, the gallery tile opens the device's gallery, its albums' pages with
        // Cancel and Send under them.
        tabs.getTabAt(0)!!.select()
        frame()
        val grid = window.findViewById<RecyclerView>(R.id.galleyview)
        // The tiles load off the main thread once the page shows; the gallery tile is tapped.
        var tile: View? = null
        assertTrue(JobSupport.until(3_000) { frame(); tile = MessageActionsSupport.findText(grid, "Gallery"); tile != null })
        while (tile!!.parent !== grid) tile = tile!!.parent as View
        tile!!.performClick()
        val galleryIntent = shadowOf(window).nextStartedActivityForResult
        assertEquals(MediaGalleryActivity::class.java.name, galleryIntent.intent.component!!.className)
        val gallery = Robolectric.buildActivity(MediaGalleryActivity::class.java, galleryIntent.intent).setup().visible().get()
        frame()
        assertTrue(JobSupport.texts(gallery).containsAll(listOf("Photos", "Videos", "Cancel", "Send")))
        JobSupport.draw(gallery, "attachment_gallery")

        // The location page (J25) draws its share bar under the map (the platform has no map services here).
        tabs.getTabAt(3)!!.select()
        frame()
        assertEquals(3, window.viewHolder.attachmentuploadpager.currentItem)
        JobSupport.draw(window, "attachment_location")
        assertTrue(window.findViewById<View>(R.id.sharelocationbutton).isShown)
    }

    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
}

/** J23: a file picked from a provider that reports no size still goes to the upload preview. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AttachmentWithoutSizeJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun fileFromAProviderThatReportsNoSizeStillGoesToThePreview() {
        support.signInWithChats("""[{"chatid":"CT_23","chat_type":1,"title":"Files","pcount":2,"lmtime":1000}]""", "CT_23")
        val window = support.openChat("CT_23", "Files").get()
        window.findViewById<View>(R.id.chatbottom_more).performClick()
        frame()
        window.viewHolder.tabLayout.getTabAt(1)!!.select()
        frame()
        val filesPage = window.supportFragmentManager.fragments.filterIsInstance<FolderFragment>().single().requireView()
        filesPage.findViewById<View>(R.id.permission_button).performClick()
        support.allow(window, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val storage = MessageActionsSupport.findText(window.viewHolder.attachmentuploadpager, "Files on this device")
        (storage!!.parent as View).performClick()
        val picker = shadowOf(window).nextStartedActivityForResult
        // A document of a provider (a cloud drive, say) that answers no size query: its content can still be read.
        val document = android.net.Uri.parse("content://com.example.clouddrive.documents/document/notes.txt")
        shadowOf(app.contentResolver).registerInputStreamSupplier(document) { "Notes of the planning call".byteInputStream() }
        shadowOf(window).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(document))
        var preview: Intent? = null
        JobSupport.until { preview = shadowOf(window).nextStartedActivity; preview != null }
        assertNotNull("a file whose size the provider does not report was dropped without a word", preview)
        assertEquals(FileUploadPreviewActivity::class.java.name, preview!!.component!!.className)
        val files = preview!!.getStringArrayListExtra("urilist")!!
        assertEquals(1, files.size)
        assertEquals("Notes of the planning call", java.io.File(files[0]).readText())
    }

    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
}

/** J23: a file sent from the attachment sheet that the server refuses with an error shows in the chat as not sent, to retry. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AttachmentUploadRefusedJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun aFileTheServerRefusesShowsAsNotSent() {
        support.server.on("/api/v1/attachments") {
            MockResponse().setResponseCode(500).setBody("""{"code":"internal_server_error","message":"The file could not be stored."}""")
        }
        support.signInWithChats("""[{"chatid":"CT_23","chat_type":1,"title":"Files","pcount":2,"lmtime":1000}]""", "CT_23")
        val window = support.openChat("CT_23", "Files").get()
        window.findViewById<View>(R.id.chatbottom_more).performClick()
        frame()
        window.viewHolder.tabLayout.getTabAt(1)!!.select()
        frame()
        val filesPage = window.supportFragmentManager.fragments.filterIsInstance<FolderFragment>().single().requireView()
        filesPage.findViewById<View>(R.id.permission_button).performClick()
        support.allow(window, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val storage = MessageActionsSupport.findText(window.viewHolder.attachmentuploadpager, "Files on this device")
        (storage!!.parent as View).performClick()
        val picker = shadowOf(window).nextStartedActivityForResult
        val picked = java.io.File(app.cacheDir, "minutes.txt").apply { writeText("Minutes of the design review") }
        shadowOf(window).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(app, "${app.packageName}.provider", picked)))
        var next: Intent? = null
        JobSupport.until { next = shadowOf(window).nextStartedActivity; next != null }
        assertEquals(FileUploadPreviewActivity::class.java.name, next!!.component!!.className)
        val preview = Robolectric.buildActivity(FileUploadPreviewActivity::class.java, next).setup().visible().get()
        frame()
        preview.findViewById<View>(R.id.upload_preview_send).performClick()
        assertNotNull("the file was not uploaded", support.server.await("/api/v1/attachments"))

        // The server answered with an error. The user closes the sheet: the message shows its retry mark, the band offers the retry.
        window.viewHolder.tabLayout.getTabAt(4)!!.view.performClick()
        frame()
        val list = window.viewHolder.chatRecyclerView
        assertTrue("the refused file is not shown as not sent", JobSupport.until {
            frame()
            (0 until list.childCount).map { list.getChildAt(it) }.any {
                it.findViewById<TextView>(R.id.msg_text)?.text?.toString() == "Attachment minutes.txt" && it.findViewById<View>(R.id.resend_layout_image).isShown
            }
        })
        assertTrue(window.viewHolder.failureparent.isShown)
        assertEquals("1 message not sent. Tap to retry.", window.viewHolder.failureview.text.toString())
        JobSupport.draw(window, "attachment_not_sent")
    }

    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
}

/** J23: the Files page lists the device's recent files; showing them does not buzz the phone (a long press does). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AttachmentRecentFilesJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun recentFilesShowWithoutBuzzing() {
        // The device's media store holds one recent file.
        app.contentResolver.insert(android.provider.MediaStore.Files.getContentUri("external"), android.content.ContentValues().apply {
            put("_display_name", "minutes.txt"); put("mime_type", "text/plain"); put("_size", 28L); put("date_modified", 1700000000L)
        })
        support.signInWithChats("""[{"chatid":"CT_23","chat_type":1,"title":"Files","pcount":2,"lmtime":1000}]""", "CT_23")
        val window = support.openChat("CT_23", "Files").get()
        window.findViewById<View>(R.id.chatbottom_more).performClick()
        frame()
        window.viewHolder.tabLayout.getTabAt(1)!!.select()
        frame()
        val filesPage = window.supportFragmentManager.fragments.filterIsInstance<FolderFragment>().single().requireView()
        filesPage.findViewById<View>(R.id.permission_button).performClick()
        support.allow(window, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val rows = filesPage.findViewById<RecyclerView>(R.id.list_recent_files)
        assertTrue("the recent file is not listed", JobSupport.until { frame(); MessageActionsSupport.findText(rows, "minutes.txt") != null })
        val row = rows.getChildAt(0)
        assertEquals("a row buzzed the phone as it showed", -1, shadowOf(row).lastHapticFeedbackPerformed())
        // A long press on the row still gives the long-press feedback.
        assertTrue(row.performLongClick())
        assertEquals(android.view.HapticFeedbackConstants.LONG_PRESS, shadowOf(row).lastHapticFeedbackPerformed())
    }

    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
}

/** J23: in a chat whose attachments are restricted, the attachment button is hidden, also beside a band that tells the reply time. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AttachmentRestrictedJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun restrictedAttachmentsHideTheButtonBesideTheReplyTimeBand() {
        support.signInWithChats("""[{"chatid":"CT_23","chat_type":1,"title":"Files","pcount":2,"lmtime":1000}]""", "CT_23")
        val window = support.openChat("CT_23", "Files").get()
        // The chat's restrictions arrive: attachments are off, and the band tells when the user may reply.
        com.zoho.cliq.chatclient.local.CliqDataBase.getDatabase(app, support.signedIn.user).chatRestrictionsDao().insertRestriction(
            com.zoho.cliq.chatclient.local.entities.ChatRestrictions("CT_23", infoMsg = "You can reply after \$time", replyTime = 1_700_000_000_000L,
                restrictedAttachment = com.zoho.cliq.chatclient.local.entities.RestrictedAttachment(0, 0)))
        assertTrue(JobSupport.until { window.viewHolder.restrictedMessageBandText.text.startsWith("You can reply after") })
        assertEquals(View.GONE, window.findViewById<View>(R.id.chatbottom_more).visibility)
    }
}
