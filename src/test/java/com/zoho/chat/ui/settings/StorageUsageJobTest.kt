package com.zoho.chat.ui.settings

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.R
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FileUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J85 storage usage and clear cache: the screen sums the app's stored files, and clearing only the checked kinds deletes those and shows the new total. */
@RunWith(RobolectricTestRunner::class)
class StorageUsageJobTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(500) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
    }

    @Test
    fun storedFilesAreSummedAndCheckedKindsCleared() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val user = CommonUtil.getCurrentUser(app, "58501")
        // The app's services are built against its base URL; a local one (nothing is fetched here).
        SSOConstants.app_url = "https://127.0.0.1"
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        // Two downloads kept by the app: a 2 KB picture and a 1 KB document.
        val urlDir = ImageUtils.INSTANCE.fileCache.getURLFilesDir(user)
        val photo = File(urlDir, "photo.jpg").apply { writeBytes(ByteArray(2048)) }
        val doc = File(urlDir, "notes.pdf").apply { writeBytes(ByteArray(1024)) }

        val screen = Robolectric.buildActivity(StorageUsageActivity::class.java,
            Intent(app, StorageUsageActivity::class.java).putExtra("currentuser", "58501")).setup().get()
        val overall = screen.findViewById<TextView>(R.id.overallmedia)!!
        val total = screen.getString(R.string.chat_settings_storageusage_clearallcache_overallmedia, FileUtil.readableFileSize(3072))
        waitFor { overall.text.toString() == total }
        assertEquals(total, overall.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.clearallcachecontentparent)!!.visibility)

        // "Clear all" opens the sheet with a row per kind found; keep the pictures.
        screen.findViewById<View>(R.id.clearallparent)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.dialog_storage_img_parent)!!.visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.dialog_storage_files_parent)!!.visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.dialog_storage_vid_parent)!!.visibility)
        val clear = sheet.findViewById<TextView>(R.id.dialog_storage_clear)!!
        assertEquals(screen.getString(R.string.chat_settings_storageusage_clear_all, "3 KB"), clear.text.toString())
        sheet.findViewById<View>(R.id.dialog_storage_img_parent)!!.performClick()
        assertFalse(sheet.findViewById<CheckBox>(R.id.dialog_storage_img_checkbox)!!.isChecked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.chat_settings_storageusage_clear_all, "1 KB"), clear.text.toString())

        clear.performClick()
        val left = screen.getString(R.string.chat_settings_storageusage_clearallcache_overallmedia, "2 KB")
        waitFor { overall.text.toString() == left }
        assertEquals(left, overall.text.toString())
        assertFalse(sheet.isShowing)
        assertFalse(doc.exists())
        assertTrue(photo.exists())
    }
}
