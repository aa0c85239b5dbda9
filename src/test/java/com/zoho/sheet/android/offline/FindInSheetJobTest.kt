package com.zoho.sheet.android.offline

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.zoho.chat.JobSupport
import com.zoho.sheet.android.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** J77: in an opened spreadsheet, Find from the menu moves the selection to the cell that holds the text. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FindInSheetJobTest {
    @Test
    fun findsTextFromMenu() {
        val app = RuntimeEnvironment.getApplication()
        val reader = SheetSupport.openLocal(app, SheetSupport.file("Stock.csv", "Name,Qty\nApple,3\nPear,4.5\nPlum,2\n"))
        reader.findViewById<View>(R.id.more_options_touch).performClick()
        // the menu opens 200 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val menu = shadowOf(app).latestPopupWindow!!.contentView
        menu.findViewById<View>(R.id.option_find_and_replace).performClick()
        assertEquals(View.VISIBLE, reader.findViewById<View>(R.id.findAndReplaceLayout).visibility)
        val find = reader.findViewById<EditText>(R.id.findEditText)
        find.setText("pear")
        find.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val sheet = reader.workbook.activeSheet!!
        assertTrue("the selection moves to A3", JobSupport.until { sheet.activeInfo.getActiveCellRange()?.startRow == 2 })
        assertEquals(0, sheet.activeInfo.getActiveCellRange()!!.startCol)
        JobSupport.draw(reader, "find_in_sheet")
    }
}
