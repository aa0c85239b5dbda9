/*
 * Two reader tests that open a CSV file from a chat's file row in the offline spreadsheet reader,
 * by way of ChatWindowSupport and SheetSupport. The first taps column B's header and waits for the
 * sum in the quick functions bar. It then opens A2's cell menu and starts Find from the
 * more-options popup. Searching "pear" must move the selection to A3 and close the menu. Back must
 * hide the Find bar and leave the reader open, and a drag over the grid must close a cell menu.
 * The second class serves a column whose sum is larger than an Int can hold and expects the exact
 * whole number in the bar. Both use the same screen qualifiers and native graphics, so the tap
 * coordinates land on the same cells.
 */
package com.zoho.sheet.android.offline

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.sheet.android.viewer.R
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Locale

/**
 * J77: in a spreadsheet opened from a chat's file row, a column header's tap shows the column's sum in the status bar;
 * Find from the menu moves the selection to the cell that holds the text (the cell menu shown before goes away), and
 * Back closes Find, not the reader. A scroll takes the cell menu away too (L7).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FindInSheetJobTest {
    /**
     * Each test instance gets its own support with its own server, shut down after the test.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun sumsFindsAndGoesBack() {
        // A US locale fixes the decimal point, so the sum reads "9.5" and not "9,5".
        Locale.setDefault(Locale.US)
        // Column B holds 3, 4.5 and 2 under a header row, so its sum is 9.5.
        val csv = "Name,Qty\nApple,3\nPear,4.5\nPlum,2\n".toByteArray()
        support.server.on("GET /api/v1/attachments/ATT77") { MockResponse().setBody(Buffer().write(csv)) }
        // The message's size is the byte count of the body the server returns for ATT77.
        val transcript = "[" + SheetSupport.fileMessage("M1", 1700000000100, "Stock.csv", "ATT77", "text/csv", csv.size) + "]"
        val window = MessageActionsSupport.openChat(support, "CT_77", "Files", CHATS, transcript)
        val reader = SheetSupport.openFileRow(window, "Stock.csv")
        val grid = reader.findViewById<View>(R.id.gridview_layout)
        val sheet = reader.workbook.activeSheet!!

        // column B's header
        SheetSupport.tap(grid, 290f, 50f)
        // Columns are numbered from zero, so startCol 1 is column B.
        assertEquals(1, sheet.activeInfo.getActiveRange()!!.startCol)
        val bar = reader.findViewById<View>(R.id.quick_functions_bar)
        // windowed(2) pairs each text of the bar with the next one, so this waits, for up to 5
        // seconds, for a label starting with Sum that is directly followed by its value.
        assertTrue("the status bar shows no sum", JobSupport.until(5_000) {
            MessageActionsSupport.texts(bar).windowed(2).any { it[0].startsWith("Sum") && it[1] == "9.5" }
        })
        JobSupport.draw(reader, "sheet_column_sum")

        // A2's menu is up when Find moves the selection
        SheetSupport.tap(grid, 180f, 192f)
        SheetSupport.tap(grid, 180f, 192f)
        val shareAs = reader.getString(R.string.share_as_label)
        // The Share as label only appears while the cell menu is up, so finding or not finding it
        // stands for the menu's state.
        assertNotNull("A2 shows no menu", MessageActionsSupport.findText(reader.window.decorView, shareAs))
        reader.findViewById<View>(R.id.more_options_touch).performClick()
        // the menu opens 200 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.option_find_and_replace).performClick()
        assertEquals(View.VISIBLE, reader.findViewById<View>(R.id.findAndReplaceLayout).visibility)
        val find = reader.findViewById<EditText>(R.id.findEditText)
        // The cell holds "Pear", so the lowercase search has to match regardless of case.
        find.setText("pear")
        find.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Rows are numbered from zero with the header in row 0, so Apple is row 1 and Pear is row
        // 2, which is A3.
        assertTrue("the selection moves to A3", JobSupport.until { sheet.activeInfo.getActiveCellRange()?.startRow == 2 })
        assertEquals(0, sheet.activeInfo.getActiveCellRange()!!.startCol)
        assertNull("the cell menu stays over the cells", MessageActionsSupport.findText(reader.window.decorView, shareAs))
        JobSupport.draw(reader, "find_in_sheet")

        reader.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The reader is still open, and the back press only hid the Find bar.
        assertFalse("Back closed the reader", reader.isFinishing)
        assertEquals(View.GONE, reader.findViewById<View>(R.id.findAndReplaceLayout).visibility)

        // the menu again, then a finger scrolls the sheet up
        SheetSupport.tap(grid, 180f, 192f)
        SheetSupport.tap(grid, 180f, 192f)
        assertNotNull("A2 shows no menu", MessageActionsSupport.findText(reader.window.decorView, shareAs))
        val time = SystemClock.uptimeMillis()
        // The finger goes down at y 1200, then each of ten moves, 16 ms apart, goes 40 px higher,
        // ending at y 800 where it lifts: a 400 px upward drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 600f, 1200f, 0))
        for (step in 1..10) {
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16L, MotionEvent.ACTION_MOVE, 600f, 1200f - step * 40f, 0))
            // Idling the looper after each move lets the grid handle the drag frame by frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 600f, 800f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull("the cell menu stays after a scroll", MessageActionsSupport.findText(reader.window.decorView, shareAs))
    }

    companion object {
        /**
         * The chat list is shared with ColumnSumBigNumbersJobTest, which opens the same chat.
         */
        const val CHATS = """[{"chatid":"CT_77","chat_type":1,"title":"Files","pcount":2,"lmtime":1700000000300}]"""
    }
}

/** J77: the column sum of big whole numbers shows whole, not wrapped to a negative number. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ColumnSumBigNumbersJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun sumsBigWholeNumbers() {
        Locale.setDefault(Locale.US)
        // 3000000000 is larger than the largest Int, 2147483647, so the sum 3000000001 can only
        // show whole if it is added in a wider type.
        val csv = "Name,Qty\nApple,3000000000\nPear,1\n".toByteArray()
        support.server.on("GET /api/v1/attachments/ATT77") { MockResponse().setBody(Buffer().write(csv)) }
        val transcript = "[" + SheetSupport.fileMessage("M1", 1700000000100, "Stock.csv", "ATT77", "text/csv", csv.size) + "]"
        val window = MessageActionsSupport.openChat(support, "CT_77", "Files", FindInSheetJobTest.CHATS, transcript)
        val reader = SheetSupport.openFileRow(window, "Stock.csv")

        // column B's header
        SheetSupport.tap(reader.findViewById(R.id.gridview_layout), 290f, 50f)
        val bar = reader.findViewById<View>(R.id.quick_functions_bar)
        // The message includes the bar's texts, so a failure shows what the bar held instead.
        assertTrue("the status bar shows no sum 3000000001: " + MessageActionsSupport.texts(bar), JobSupport.until(5_000) {
            MessageActionsSupport.texts(bar).windowed(2).any { it[0].startsWith("Sum") && it[1] == "3000000001" }
        })
    }
}
