package com.zoho.sheet.android.offline

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.JobSupport
import com.zoho.sheet.android.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J75: a signed-in user opens a local spreadsheet file; the offline reader shows its grid, title and sheet tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OpenLocalSheetJobTest {
    @Test
    fun opensCsvAndDrawsGrid() {
        val app = RuntimeEnvironment.getApplication()
        val reader = SheetSupport.openLocal(app, SheetSupport.file("Prices.csv", "Name,Qty\nApple,3\nPear,4.5\n"))
        JobSupport.draw(reader, "offline_reader")

        assertEquals("Prices", reader.findViewById<TextView>(R.id.sheetTitleName).text.toString())
        val tab = reader.findViewById<RecyclerView>(R.id.rv_sheet_tabs).getChildAt(0)
        assertEquals("Prices", tab.findViewById<TextView>(R.id.sheet_tab_title).text.toString())
        val sheet = reader.workbook.activeSheet!!
        assertEquals("Pear", sheet.getCellContent(2, 0)!!.getDisplayValue())
        assertEquals("4.5", sheet.getCellContent(2, 1)!!.getDisplayValue())
    }
}
