/*
 * Plants two files in the user's URL files directory, then checks the Storage usage screen from
 * start to end. It covers the summed total and a clear sheet with one row per kind present. It
 * then clears everything except the unchecked kind, and finally uses the Keep media period dialog.
 * Each change to the overall label is waited for on its text before the assert reads it.
 */
package com.zoho.chat.ui.settings

import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * J85 storage usage, clear cache and keep media: Settings → Data and storage → Storage usage sums the app's stored
 * files; clearing only the checked kinds deletes those and shows the new total; "Keep media" offers its periods and
 * shows the one picked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StorageUsageJobTest {

    @Test
    fun storedFilesAreSummedClearedAndKeptAsPicked() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val opened = SettingsSteps.openSettings(app, server)
        // Maps jpg and pdf in Robolectric's MimeTypeMap so the two planted files resolve to an
        // image type and a document type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        // Two downloads kept by the app: a 2 KB picture and a 1 KB document.
        val urlDir = ImageUtils.INSTANCE.fileCache.getURLFilesDir(opened.signedIn.user)
        // 2048 + 1024 = 3072 bytes, the total the overall label must show next.
        val photo = File(urlDir, "photo.jpg").apply { writeBytes(ByteArray(2048)) }
        val doc = File(urlDir, "notes.pdf").apply { writeBytes(ByteArray(1024)) }

        val data = SettingsSteps.openRow(opened.menu, app.getString(R.string.chat_settings_home_storagedata), StorageDataActivity::class.java).get()
        data.findViewById<View>(R.id.storageusageparent)!!.performClick()
        val screen = Robolectric.buildActivity(StorageUsageActivity::class.java, shadowOf(data).nextStartedActivity).setup().visible().get()
        val overall = screen.findViewById<TextView>(R.id.overallmedia)!!
        // Built with the same string and FileUtil.readableFileSize, so the expected text for 3072
        // bytes needs no hard-coded size.
        val total = screen.getString(R.string.chat_settings_storageusage_clearallcache_overallmedia, FileUtil.readableFileSize(3072))
        JobSupport.until { overall.text.toString() == total }
        assertEquals(total, overall.text.toString())
        JobSupport.draw(screen, "settings_storage_usage")

        // "Clear all" opens the sheet with a row per kind found; keep the pictures.
        screen.findViewById<View>(R.id.clearallparent)!!.performClick()
        JobSupport.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.dialog_storage_img_parent)!!.visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.dialog_storage_files_parent)!!.visibility)
        // No video was planted, so its row stays hidden while the picture and file rows show.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.dialog_storage_vid_parent)!!.visibility)
        val clear = sheet.findViewById<TextView>(R.id.dialog_storage_clear)!!
        // Tapping the picture row unchecks it, leaving only the 1024-byte PDF to clear.
        sheet.findViewById<View>(R.id.dialog_storage_img_parent)!!.performClick()
        assertFalse(sheet.findViewById<CheckBox>(R.id.dialog_storage_img_checkbox)!!.isChecked)
        // Runs queued main-thread work before the clear button's label is read.
        shadowOf(Looper.getMainLooper()).idle()
        // 1 KB is the PDF alone; had the picture stayed checked, the label would cover both files.
        assertEquals(screen.getString(R.string.chat_settings_storageusage_clear_all, "1 KB"), clear.text.toString())
        clear.performClick()
        // After clearing, only the 2048-byte photo remains, so the total drops from 3072 bytes to
        // 2 KB.
        val left = screen.getString(R.string.chat_settings_storageusage_clearallcache_overallmedia, "2 KB")
        JobSupport.until { overall.text.toString() == left }
        assertEquals(left, overall.text.toString())
        assertFalse(doc.exists())
        // The photo must survive because its kind was unchecked, which shows the clear follows the
        // sheet's choices.
        assertTrue(photo.exists())

        // "Keep media": one month is the default; picking "One week" is stored and shown.
        val kept = screen.findViewById<TextView>(R.id.storemedia_time)!!
        // One month shows before any pick, and the dialog must open with that option checked.
        assertEquals(app.getString(R.string.chat_settings_storageusage_storemedia_one_month), kept.text.toString())
        screen.findViewById<View>(R.id.storemediaparent)!!.performClick()
        JobSupport.until(500) { false }
        val keep: Dialog = ShadowDialog.getLatestDialog()
        JobSupport.drawView(keep.window!!.decorView, "settings_storage_keep_media")
        val week = keep.findViewById<RadioButton>(R.id.oneweek_radiobtn)!!
        assertEquals(app.getString(R.string.chat_settings_storageusage_storemedia_one_week), week.text.toString())
        assertTrue(week.isShown && keep.findViewById<RadioButton>(R.id.onemonth_radiobtn)!!.isChecked)
        // Tapping the row rather than its radio button must close the dialog and update the label
        // read below.
        keep.findViewById<View>(R.id.oneweek)!!.performClick()
        JobSupport.until(500) { false }
        assertFalse(keep.isShowing)
        assertEquals(app.getString(R.string.chat_settings_storageusage_storemedia_one_week), kept.text.toString())
        runCatching { server.shutdown() }
    }
}
