package com.zoho.chat.chatview

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity
import com.zoho.chat.chatview.ui.ScannerCropFragment
import com.zoho.chat.chatview.ui.ScannerEditFragment
import com.zoho.chat.chatview.ui.ScannerPreviewFragment
import com.zoho.chat.viewmodel.ScannerView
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
 * J27: the attachment sheet's gallery page asks for the photos and videos, then shows its tiles; the scanner tile
 * asks for the camera, then opens the document scanner; in Auto mode the page (the camera stand-in's
 * frames) is found at its edges and captured by itself, and shows as a thumbnail; the thumbnail opens the edit screen,
 * Crop crops the page at its detected edges; a manual capture opens the preview at the page's edges and Keep scan adds
 * it cropped; Send hands the pages to the upload preview, which shows them and whose Send uploads them to the chat.
 * Needs the JVM option --add-opens=java.base/java.io=ALL-UNNAMED: the platform's BitmapFactory.decodeFile, which the
 * cropper uses, closes its stream through Robolectric's file-descriptor interceptor, which reflects into java.io.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ScanDocumentJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun aScannedPageIsCroppedAndSent() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        support.server.on("/api/v1/attachments", "{}")
        support.signInWithChats("""[{"chatid":"CT_27","chat_type":1,"title":"Scans","pcount":2,"lmtime":1000}]""", "CT_27")
        val window = support.openChat("CT_27", "Scans").get()
        window.findViewById<View>(R.id.chatbottom_more).performClick()
        frame()
        // The gallery page asks for the photos and videos first; the user allows them and the tiles show.
        val grid = window.findViewById<RecyclerView>(R.id.galleyview)
        JobSupport.draw(window, "scan_attachment_permission")
        (grid.parent as View).findViewById<View>(R.id.permission_button).performClick()
        allow(window, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        JobSupport.until(3_000) { grid.findViewHolderForAdapterPosition(2) != null }
        JobSupport.draw(window, "scan_attachment_sheet")
        // The scanner tile asks for the camera; the user allows it and the scanner opens.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        allow(window, Manifest.permission.CAMERA)

        val next = shadowOf(window).nextStartedActivityForResult
        assertEquals(ScannerView::class.java.name, next?.intent?.component?.className)
        val scanner = Robolectric.buildActivity(ScannerView::class.java, next!!.intent).setup().visible().get()
        frame()
        JobSupport.draw(scanner, "scan_camera")

        // Auto mode: the edge scanner finds the page in the camera's frames and captures it once it holds still.
        assertTrue("the page was not auto-captured", JobSupport.until(10_000) { frame(); scanner.imageArray.isNotEmpty() })
        frame()
        assertEquals(1, scanner.imageArray.size)
        assertEquals(View.VISIBLE, scanner.findViewById<View>(R.id.savebtn).visibility)
        JobSupport.draw(scanner, "scan_captured")

        // The thumbnail opens the edit screen; Crop opens the cropper at the page's edges; Done crops it.
        scanner.findViewById<View>(R.id.imgpreview).performClick()
        frame()
        assertTrue(scanner.supportFragmentManager.findFragmentById(R.id.preview_image_page) is ScannerEditFragment)
        assertEquals("1/1", scanner.findViewById<TextView>(R.id.imgposition).text.toString())
        JobSupport.draw(scanner, "scan_edit")
        scanner.findViewById<View>(R.id.cropbtn).performClick()
        frame()
        assertTrue(scanner.supportFragmentManager.findFragmentById(R.id.preview_image_page) is ScannerCropFragment)
        JobSupport.until(1_500) { frame(); false }
        JobSupport.draw(scanner, "scan_crop")
        val taken = scanner.imageArray[0]
        scanner.findViewById<View>(R.id.donebtn).performClick()
        assertTrue("the page was not cropped", JobSupport.until(5_000) { frame(); scanner.imageArray[0] !== taken })
        val page = scanner.imageArray[0]
        assertTrue("${page.width}x${page.height}", page.width in 560..640 && page.height in 760..840)
        frame()
        JobSupport.draw(scanner, "scan_edit_cropped")
        scanner.findViewById<View>(R.id.donebtn).performClick()
        frame()

        // Manual capture: the page opens in the preview at its detected edges; Keep scan adds it cropped.
        scanner.findViewById<View>(R.id.autoshutterbtn).performClick()
        assertEquals(app.getString(R.string.chat_scanner_manual), scanner.findViewById<TextView>(R.id.capturemode).text.toString())
        scanner.findViewById<View>(R.id.capture_btn).performClick()
        frame()
        assertTrue(scanner.supportFragmentManager.findFragmentById(R.id.preview_image_page) is ScannerPreviewFragment)
        JobSupport.until(1_500) { frame(); false }
        JobSupport.draw(scanner, "scan_manual_preview")
        scanner.findViewById<View>(R.id.keepscanbtn).performClick()
        assertTrue("the kept page was not added", JobSupport.until(5_000) { frame(); scanner.imageArray.size == 2 })
        assertTrue("${scanner.imageArray[1].width}x${scanner.imageArray[1].height}", scanner.imageArray[1].width in 560..640)
        frame()

        scanner.findViewById<View>(R.id.savebtn).performClick()
        val upload = shadowOf(scanner).nextStartedActivityForResult
        assertNotNull("Send opened nothing", upload)
        assertEquals(FileUploadPreviewActivity::class.java.name, upload.intent.component!!.className)
        val files = upload.intent.getStringArrayListExtra("urilist")!!
        assertEquals(2, files.size)
        assertTrue(files[1], java.io.File(files[1]).length() > 0)
        val preview = Robolectric.buildActivity(FileUploadPreviewActivity::class.java, upload.intent).setup().visible().get()
        frame()
        // The page's picture loads off the main thread (the image loader); it must show before the screen is drawn.
        val shown = preview.findViewById<android.widget.ImageView>(R.id.preview_image)
        assertTrue("the scanned page shows no picture", JobSupport.until(5_000) { frame(); shown.drawable != null })
        JobSupport.draw(preview, "scan_upload_preview")
        preview.findViewById<View>(R.id.upload_preview_send).performClick()
        val request = support.server.await("/api/v1/attachments")
        assertNotNull("the scanned page was not uploaded", request)
        val body = request!!.body.readUtf8()
        // The pages upload side by side; the first to arrive is either of them.
        assertTrue(files.any { body.contains(it.substringAfterLast('/')) } && body.contains("CT_27"))
    }

    /** The app asked the system for exactly [permissions]; the user allows them in the system's dialog. */
    private fun allow(activity: android.app.Activity, vararg permissions: String) {
        val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .lastOrNull { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertNotNull("no permission was asked for", asked)
        assertEquals(permissions.toList(), asked!!.intent.getStringArrayExtra(NAMES)!!.toList())
        shadowOf(app).grantPermissions(*permissions)
        shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_OK, android.content.Intent()
            .putExtra(NAMES, permissions).putExtra(RESULTS, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }))
        frame()
    }

    private companion object {
        const val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }

    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
}
