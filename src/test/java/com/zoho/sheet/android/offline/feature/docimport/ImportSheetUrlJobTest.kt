package com.zoho.sheet.android.offline.feature.docimport

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zoho.chat.JobSupport
import com.zoho.sheet.android.integration.SheetReaderOffline
import com.zoho.sheet.android.offline.OfflineReaderActivity
import com.zoho.sheet.android.offline.SheetSupport
import com.zoho.sheet.android.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URLDecoder
import java.time.Duration
import java.util.Locale

/**
 * J76: a spreadsheet at a URL is imported (no storage permission is asked): the sheet server imports it and the
 * reader opens the imported document and shows its cells, its answers made by the engine from a file the test makes.
 * Nothing in the app calls the reader's URL entry (SheetReaderOffline.openUrl), so the test calls it from a bare
 * activity, as a host app would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ImportSheetUrlJobTest {
    @Test
    fun importsUrlAndOpensTheReader() {
        Locale.setDefault(Locale.US)
        val app = RuntimeEnvironment.getApplication()
        val server = JobSupport.server()
        JobSupport.signIn(app, server)
        SheetSupport.playSheetServer(app, server, "RID76", "Stock", SheetSupport.ods("Stock", "Apple" to "3", "Pear" to "4.5"))
        server.on("POST /sheet/authremotedoc.do", """{"doc":"RID76"}""")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        SheetReaderOffline.openUrl(from, "https://files.example/Stock.ods")
        val import = Robolectric.buildActivity(OfflineImportActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        JobSupport.draw(import, "import_url")
        val request = server.await("POST /sheet/authremotedoc.do")
        assertNotNull("the import was not asked of the server", request)
        assertEquals("https://files.example/Stock.ods", URLDecoder.decode(request!!.requestUrl!!.queryParameter("xurl"), "UTF-8"))
        var opened: android.content.Intent? = null
        assertTrue("the reader did not open", JobSupport.until { opened = shadowOf(import).nextStartedActivity; opened != null })
        assertEquals("RID76", opened!!.getStringExtra("RESOURCE_ID"))

        val reader = Robolectric.buildActivity(OfflineReaderActivity::class.java, opened).setup().visible().get()
        assertTrue("the imported document did not load", JobSupport.until(15_000) {
            reader.findViewById<View>(R.id.editor_loading_progress_bar).visibility != View.VISIBLE &&
                runCatching { reader.workbook.activeSheet?.name }.getOrNull() == "Stock"
        })
        assertNotNull("the reader fetched no data", server.await("POST /sheet/h/r/RID76"))
        // the grid asks for its visible cells after a 100 ms timer (a delayed post): the test's clock is stepped
        assertTrue("the grid got no cell values", JobSupport.until(15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
            runCatching { reader.workbook.activeSheet?.getCellContent(1, 0)?.getDisplayValue() }.getOrNull() == "Pear"
        })
        // the grid redraws once the cells are in
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)) }
        JobSupport.draw(reader, "imported_sheet")
    }
}

/** A URL with no dot in it (a local host's name) gets the unsupported-format message, not a crash. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ImportDotlessUrlJobTest {
    @Test
    fun dotlessUrlShowsTheUnsupportedMessage() {
        Locale.setDefault(Locale.US)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        SheetReaderOffline.openUrl(from, "https://localhost/sheet")
        val opened = shadowOf(from).nextStartedActivity
        val crash = runCatching { Robolectric.buildActivity(OfflineImportActivity::class.java, opened).setup().visible() }.exceptionOrNull()
        assertNull("the import screen crashed: $crash", crash)
        assertTrue("the unsupported-format message was not shown", JobSupport.until {
            JobSupport.windows().any { w -> JobSupport.find(w) { it.isShown && (it as? TextView)?.text?.toString() == from.getString(R.string.unsupported_file_format_message) } != null }
        })
    }
}
