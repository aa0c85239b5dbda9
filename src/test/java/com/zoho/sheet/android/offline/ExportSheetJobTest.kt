package com.zoho.sheet.android.offline

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.zoho.chat.JobSupport
import com.zoho.sheet.android.viewer.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** J78: from an opened spreadsheet's menu, Export as CSV and confirm; the export download is requested for the document. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExportSheetJobTest {
    @Test
    fun exportsAsCsv() {
        val app = RuntimeEnvironment.getApplication()
        // a normal permission the manifest asks for, which the platform grants at install
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        val reader = SheetSupport.openLocal(app, SheetSupport.file("Prices.csv", "Name,Qty\nApple,3\nPear,4.5\n"))
        val rid = reader.intent.getStringExtra("RESOURCE_ID")!!
        reader.findViewById<View>(R.id.more_options_touch).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.option_export).performClick()
        // the menu item acts 200 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val window = dialog.window!!.decorView
        Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
            .compress(Bitmap.CompressFormat.PNG, 100, File("target/screens/export_dialog.png").outputStream())
        dialog.findViewById<View>(R.id.export_csv_layout)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertTrue("an export download is requested", JobSupport.until { downloads.requestCount > 0 })
        val url = shadowOf(downloads.getRequest((downloads.requestCount - 1).toLong())).uri.toString()
        assertTrue(url, url.contains("ftype=.csv") && url.contains("doc=$rid"))
    }
}
