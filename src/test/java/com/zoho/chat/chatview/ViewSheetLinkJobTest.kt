package com.zoho.chat.chatview

import android.app.AlertDialog
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.sheet.android.data.workbook.WorkbookImpl
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.type.namedRange.NameRange
import com.zoho.sheet.android.offline.SheetSupport
import com.zoho.sheet.android.reader.ReaderActivity
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel
import com.zoho.sheet.android.reader.feature.print.DownloadDialogFragment
import com.zoho.sheet.android.viewer.R
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

/**
 * J74: a spreadsheet link behind a chat message's button is tapped: the sheet reader opens the document, its load goes to the
 * sheet server (played locally, its answers made by the engine from a file the test makes) and draws the sheet's grid.
 * J78: the document is exported as CSV from the reader's menu: the export download is requested for the document; a
 * row's plain-text copy keeps an empty cell's place. A tap on a link's cell shows the link's menu at the cell,
 * placed from its own link's width.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ViewSheetLinkJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun tappedSheetLinkOpensTheReader() {
        Locale.setDefault(Locale.US)
        // a normal permission the manifest asks for, which the platform grants at install
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        SheetSupport.playSheetServer(app, support.server, "RID74", "Stock", SheetSupport.ods("Stock", "Apple" to "3", "Pear" to "4.5",
            "<text:a xmlns:xlink=\"http://www.w3.org/1999/xlink\" xlink:href=\"https://x.io/\">x.io</text:a>" to "1",
            "<text:a xmlns:xlink=\"http://www.w3.org/1999/xlink\" xlink:href=\"https://x.io/a/longer/link\">x.io/a</text:a>" to "2"))
        // a link of the user's sheet server (https://sheet.<the user's data-centre domain>) behind a message's button
        val link = "https://sheet.1:${support.server.web.port}/open/RID74"
        val transcript = """[{"msguid":"M74","msgid":"1700000000100_77","time":"1700000000100","sender":"b-77","dname":"Reports bot",""" +
            """"msg":"Stock sheet is ready","mtype":"0","meta":{"usermessagedetails":{"buttons":[{"label":"Open sheet",""" +
            """"action":{"type":"open.url","data":{"web":"$link"}}}]}}}]"""
        val window = MessageActionsSupport.openChat(support, "CT_74", "Reports", CHATS, transcript)
        MessageActionsSupport.row(window, "Stock sheet is ready")
        val button = MessageActionsSupport.findText(window.viewHolder.chatRecyclerView, "Open sheet")!!
        JobSupport.draw(window, "sheet_link_button")

        button.performClick()
        MessageActionsSupport.settle()
        val opened = shadowOf(window).nextStartedActivity
        assertNotNull("the tap opened nothing", opened)
        assertEquals(ReaderActivity::class.java.name, opened.component!!.className)
        assertEquals("RID74", opened.getStringExtra("RESOURCE_ID"))

        val reader = Robolectric.buildActivity(ReaderActivity::class.java, opened).setup().visible().get()
        assertNotNull("the reader did not load the document", support.server.await("GET /sheet/open/RID74?"))
        // the document's sheets come from the server's load answer
        assertTrue("the sheet did not load", JobSupport.until(15_000) {
            reader.findViewById<View>(R.id.editor_loading_progress_bar).visibility != View.VISIBLE &&
                runCatching { reader.workbook.activeSheet?.name }.getOrNull() == "Stock"
        })
        assertNotNull("the reader fetched no data", support.server.await("POST /sheet/open/RID74"))
        // the visible cells come from the server's answer to the reader's viewport fetch, asked for after a 100 ms
        // timer (a delayed post): the test's clock is stepped
        assertTrue("the grid got no cell values", JobSupport.until(15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
            runCatching { reader.workbook.activeSheet?.getCellContent(1, 0)?.getDisplayValue() }.getOrNull() == "Pear"
        })
        // the grid redraws once the cells are in
        JobSupport.until(2_000) { false }
        JobSupport.draw(reader, "sheet_reader_online")
        // a tap on A3, a link's cell, shows the link's menu at the cell: just below it (a row is 57 px here), as the
        // sheet's top leaves no room above it
        SheetSupport.tap(reader.findViewById(R.id.gridview_layout), 200f, 225f)
        val menu = reader.findViewById<View>(R.id.open_link_context_menu)
        assertEquals(View.VISIBLE, menu.visibility)
        assertTrue("the link's menu is away from its cell", menu.top - 225 in 0..57)
        // then one on A4, a longer link in the same column, places its wider menu from its own width, at the same start
        val start = menu.left
        SheetSupport.tap(reader.findViewById(R.id.gridview_layout), 200f, 282f)
        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals(start, menu.left)
        // a column inserted before A (as the server's insert-column message applies it): row 1's header is tapped, and
        // its plain text, as a copy puts it on the clipboard, keeps Apple in the second column
        reader.workbook.activeSheet!!.insertColumn(0, 1, 80f)
        SheetSupport.tap(reader.findViewById(R.id.gridview_layout), 30f, 100f)
        assertEquals("\tApple", ContextMenuViewModel().apply { workbook = reader.workbook }.getPlainText())

        // J78: Export from the menu, as CSV
        reader.findViewById<View>(R.id.more_options_touch).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val export = JobSupport.windows().last().findViewById<View>(R.id.option_export)
        assertEquals("the menu offers no Export", View.VISIBLE, export.visibility)
        export.performClick()
        // the menu item acts 200 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        MessageActionsSupport.draw(dialog, "export_dialog")
        assertNotNull("the dialog has no title", MessageActionsSupport.findText(dialog.window!!.decorView, reader.getString(R.string.export_dialog_title)))
        assertTrue("no format is chosen", dialog.findViewById<RadioButton>(R.id.excelButton)!!.isChecked)
        dialog.findViewById<View>(R.id.export_csv_layout)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertTrue("no export download is requested", JobSupport.until { downloads.requestCount > 0 })
        val url = shadowOf(downloads.getRequest((downloads.requestCount - 1).toLong())).uri.toString()
        assertTrue(url, url.contains("ftype=.csv") && url.contains("doc=RID74"))
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_74","chat_type":1,"title":"Reports","pcount":2,"lmtime":1700000000300}]"""
    }
}

/**
 * J74: in a sheet the user may edit (109), column C's header is tapped and its resize handle dragged left until the
 * column is at its narrowest, on past that, then 30 px back: the width shown is 1 plus those 30 px (10 at this density).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ResizeColumnJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun dragBackFromNarrowestGrowsByTheWayBack() {
        Locale.setDefault(Locale.US)
        SheetSupport.playSheetServer(app, support.server, "RID74", "Stock", SheetSupport.ods("Stock", "Apple" to "3", "Pear" to "4.5"))
        val load = support.server.routes["GET /sheet/open/RID74"]!!
        support.server.on("GET /sheet/open/RID74") { request ->
            val body = JSONObject(load(request).getBody()!!.readUtf8())
            val doc = body.getJSONObject("23").getJSONObject("RID74")
            MockResponse().setBody(body.also { doc.put("76", doc.getJSONObject("76").put("109", 1)) }.toString())
        }
        val link = "https://sheet.1:${support.server.web.port}/open/RID74"
        val transcript = """[{"msguid":"M74","msgid":"1700000000100_77","time":"1700000000100","sender":"b-77","dname":"Reports bot",""" +
            """"msg":"Stock sheet is ready","mtype":"0","meta":{"usermessagedetails":{"buttons":[{"label":"Open sheet",""" +
            """"action":{"type":"open.url","data":{"web":"$link"}}}]}}}]"""
        val window = MessageActionsSupport.openChat(support, "CT_74", "Reports", ViewSheetLinkJobTest.CHATS, transcript)
        MessageActionsSupport.row(window, "Stock sheet is ready")
        MessageActionsSupport.findText(window.viewHolder.chatRecyclerView, "Open sheet")!!.performClick()
        MessageActionsSupport.settle()
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(window).nextStartedActivity).setup().visible().get()
        assertTrue("the sheet did not load", JobSupport.until(15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
            runCatching { reader.workbook.activeSheet?.getCellContent(1, 0)?.getDisplayValue() }.getOrNull() == "Pear"
        })

        val grid = reader.findViewById<ViewGroup>(R.id.gridview_layout)
        SheetSupport.tap(grid, 690f, 35f)
        assertEquals(2, reader.workbook.activeSheet!!.activeInfo.getActiveRange()!!.startCol)
        // the column's resize handle: the row handle's image turned a quarter turn
        val handle = (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { it is ImageView && it.rotation == 90f }
        assertNotNull("column C shows no resize handle", handle)
        val time = SystemClock.uptimeMillis()
        for ((i, x) in listOf(700f, 100f, 50f, 130f).withIndex()) {
            handle!!.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, 40f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertEquals(reader.getString(R.string.col_width_label) + " : 11 px", reader.findViewById<TextView>(R.id.resize_text).text.toString())
        handle!!.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, 130f, 40f, 0))
    }
}

/**
 * J74: the reader keeps the document's named ranges in step with its sheets. Columns deleted left of a range move it left;
 * a relative range reaching left of column A wraps round to the sheet's last columns, as rows wrap to its last rows.
 */
@RunWith(RobolectricTestRunner::class)
class SheetNamedRangesTest {
    @Test
    fun deletedColumnsMoveTheRangeLeft() {
        val workbook = WorkbookImpl(StringBuffer("RID74"))
        workbook.setActiveSheet("S1")
        workbook.addSheet("S1", "Stock", 0, null, false)
        val sheet = workbook.getActiveSheet()!!
        sheet.getActiveInfo().setActiveCellRange(RangeImpl(0, 0, 0, 0), 0, 0)
        val corner = { row: Int, col: Int -> """{"t":"REF","v":{"r":{"rMod":"A","v":$row},"c":{"rMod":"A","v":$col}}}""" }
        workbook.initNamedExpressions(JSONArray("""[["Prices",1,{"t":"RNG","v":{"asn":"S1"},"ch":[${corner(0, 5)},${corner(3, 6)}]}]]"""))
        assertEquals("Stock.\$F\$1:\$G\$4", workbook.getNamedRangeManager()!!.getNamedExpList()!![0]!!.expressionStr)

        sheet.deleteColumn(1, 2)
        assertEquals("Stock.\$D\$1:\$E\$4", workbook.getNamedRangeManager()!!.getNamedExpList()!![0]!!.expressionStr)
    }

    @Test
    fun rangeLeftOfColumnAWrapsToTheLastColumns() {
        val range = NameRange("S1", "Stock", 65536, 256).getOrderedNamedRange(0, 0, -2, 0)!!
        assertEquals(listOf(0, 254), listOf(range.startCol, range.endCol))
        val rows = NameRange("S1", "Stock", 65536, 256).getOrderedNamedRange(-2, 0, 0, 0)!!
        assertEquals(listOf(0, 65534), listOf(rows.startRow, rows.endRow))
    }
}

/** J78: the print's download dialog, up when the app's process is killed, does not come back empty on the return. */
@RunWith(RobolectricTestRunner::class)
class PrintDownloadDialogJobTest {
    @Test
    fun dialogRecreatedAfterProcessDeathCloses() {
        val before = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        DownloadDialogFragment().apply { contentView = FrameLayout(before.get()) }.show(before.get().supportFragmentManager, "Task_Fragment")
        shadowOf(Looper.getMainLooper()).idle()
        val state = Bundle().also { before.saveInstanceState(it) }
        // the process is killed: a new activity is made from the saved state alone
        val after = Robolectric.buildActivity(FragmentActivity::class.java).setup(state).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(after.supportFragmentManager.findFragmentByTag("Task_Fragment"))
    }
}
