package com.zoho.sheet.android.offline

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.JobSupport
import com.zoho.sheet.android.integration.SheetReaderOffline
import com.zoho.sheet.android.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files
import java.util.Locale

/** J75: a signed-in user opens a local spreadsheet file; the offline reader shows its grid, title and sheet tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OpenLocalSheetJobTest {
    @Test
    fun opensCsvAndDrawsGrid() {
        Locale.setDefault(Locale.US)
        val app = RuntimeEnvironment.getApplication()
        JobSupport.signIn(app, JobSupport.server())
        val file = File(Files.createTempDirectory("sheet").toFile(), "Prices.csv").apply { writeText("Name,Qty\nApple,3\nPear,4.5\n") }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        SheetReaderOffline.openFilePath(from, file.path, false)
        val reader = Robolectric.buildActivity(OfflineReaderActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        assertTrue("the sheet loads", JobSupport.until { reader.findViewById<View>(R.id.editor_loading_progress_bar).visibility == View.GONE })
        JobSupport.draw(reader, "offline_reader")

        assertEquals("Prices", reader.findViewById<TextView>(R.id.sheetTitleName).text.toString())
        val tab = reader.findViewById<RecyclerView>(R.id.rv_sheet_tabs).getChildAt(0)
        assertEquals("Prices", tab.findViewById<TextView>(R.id.sheet_tab_title).text.toString())
        val sheet = reader.workbook.activeSheet!!
        assertEquals("Pear", sheet.getCellContent(2, 0)!!.getDisplayValue())
        assertEquals("4.5", sheet.getCellContent(2, 1)!!.getDisplayValue())
    }
}
