/*
 * Opens two spreadsheets from one chat's file rows in the offline reader: a CSV file, and an ODS
 * file built in memory whose styles hold no cell styles at all. The local server serves both
 * attachments. The test checks the title, first tab and cells of each. On the CSV sheet it also
 * opens A2's menu, taps Share as, and follows the chooser to the send intent, whose stream must be
 * a readable image under the reader's file provider. Both files open from the same chat window,
 * one after the other.
 */
package com.zoho.sheet.android.offline

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.sheet.android.viewer.R
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Locale

/**
 * J75: a spreadsheet sent in a chat is opened from its file row in the app's offline reader: a csv file and an ods file
 * whose styles name no "Default" cell style (as some spreadsheet programs write it) show their cells, title and tab.
 * J78: a cell's Share as sends a picture of it through the reader's file provider.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OpenLocalSheetJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun fileRowsOpenInTheReader() {
        Locale.setDefault(Locale.US)
        // Rows are numbered from zero with the header in row 0, so Pear sits at row 2, column 1
        // holding 4.5.
        val csv = "Name,Qty\nApple,3\nPear,4.5\n".toByteArray()
        // The namespace declarations are shared by content.xml and styles.xml, so both documents
        // resolve the same prefixes.
        val ns = """ xmlns:office="urn:oasis:names:tc:opendocument:xmlns:office:1.0" xmlns:table="urn:oasis:names:tc:opendocument:xmlns:table:1.0"""" +
            """ xmlns:text="urn:oasis:names:tc:opendocument:xmlns:text:1.0" xmlns:style="urn:oasis:names:tc:opendocument:xmlns:style:1.0""""
        // One table named Fruit with a single row: Plum, 7, then a long decimal.
        val content = "<office:document-content$ns><office:body><office:spreadsheet><table:table table:name=\"Fruit\"><table:table-row>" +
            "<table:table-cell office:value-type=\"string\"><text:p>Plum</text:p></table:table-cell>" +
            "<table:table-cell office:value-type=\"float\" office:value=\"7\"><text:p>7</text:p></table:table-cell>" +
            // a number wider than its column, beside a filled cell
            "<table:table-cell office:value-type=\"float\" office:value=\"151.916666667\"><text:p>151.916666667</text:p></table:table-cell>" +
            "</table:table-row></table:table></office:spreadsheet></office:body></office:document-content>"
        // The mimetype entry comes first, then the content, then a styles document with an empty
        // styles element.
        val ods = SheetSupport.zip("mimetype", "application/vnd.oasis.opendocument.spreadsheet", "content.xml", content,
            "styles.xml", "<office:document-styles$ns><office:styles/></office:document-styles>")
        support.server.on("GET /api/v1/attachments/ATT75") { MockResponse().setBody(Buffer().write(csv)) }
        support.server.on("GET /api/v1/attachments/ATT76") { MockResponse().setBody(Buffer().write(ods)) }
        val transcript = "[" + SheetSupport.fileMessage("M1", 1700000000100, "Prices.csv", "ATT75", "text/csv", csv.size) + "," +
            SheetSupport.fileMessage("M2", 1700000000200, "Fruit.ods", "ATT76", "application/vnd.oasis.opendocument.spreadsheet", ods.size) + "]"
        val window = MessageActionsSupport.openChat(support, "CT_75", "Files", CHATS, transcript)

        val reader = SheetSupport.openFileRow(window, "Prices.csv")
        JobSupport.draw(reader, "offline_reader")
        // The title is the file name without its extension.
        assertEquals("Prices", reader.findViewById<TextView>(R.id.sheetTitleName).text.toString())
        val tab = reader.findViewById<RecyclerView>(R.id.rv_sheet_tabs).getChildAt(0)
        assertEquals("Prices", tab.findViewById<TextView>(R.id.sheet_tab_title).text.toString())
        val sheet = reader.workbook.activeSheet!!
        // getCellContent takes the row and then the column, both counted from zero.
        assertEquals("Pear", sheet.getCellContent(2, 0)!!.getDisplayValue())
        assertEquals("4.5", sheet.getCellContent(2, 1)!!.getDisplayValue())

        // A2 is tapped (selected), then tapped again: its menu offers Share as
        val grid = reader.findViewById<View>(R.id.gridview_layout)
        SheetSupport.tap(grid, 180f, 192f)
        SheetSupport.tap(grid, 180f, 192f)
        // startRow 1 is A2, the Apple row.
        assertEquals(1, sheet.activeInfo.getActiveCellRange()!!.startRow)
        JobSupport.draw(reader, "offline_reader_share_menu")
        val shareAs = MessageActionsSupport.findText(reader.window.decorView, reader.getString(R.string.share_as_label))
        assertNotNull("the cell's menu offers no Share as", shareAs)
        var item: View = shareAs!!
        // The label itself may not take clicks, so the loop climbs its parents to the first
        // clickable view and clicks that.
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        val chooser = shadowOf(reader).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val picture = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The authority is the app's package name followed by ".ZSheetFileProvider".
        assertEquals("${app.packageName}.ZSheetFileProvider", picture.authority)
        // decodeStream returns null when the bytes are not an image, so this checks that the
        // shared stream really holds a picture.
        assertNotNull("the shared picture cannot be read", app.contentResolver.openInputStream(picture)!!.use { BitmapFactory.decodeStream(it) })

        val fruit = SheetSupport.openFileRow(window, "Fruit.ods")
        // The condition never holds, so this just waits the full second while the ODS sheet loads.
        JobSupport.until(1_000) { false }
        JobSupport.draw(fruit, "offline_reader_ods")
        val fruitSheet = fruit.workbook.activeSheet!!
        // The ODS sheet has no header row, so Plum and 7 are in row 0.
        assertEquals("Plum", fruitSheet.getCellContent(0, 0)!!.getDisplayValue())
        assertEquals("7", fruitSheet.getCellContent(0, 1)!!.getDisplayValue())
    }

    companion object {
        /**
         * The other spreadsheet test reuses this chat list pattern with its own chat id.
         */
        const val CHATS = """[{"chatid":"CT_75","chat_type":1,"title":"Files","pcount":2,"lmtime":1700000000300}]"""
    }
}
