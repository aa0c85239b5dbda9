package com.zoho.sheet.android.offline

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.sheet.android.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** What the sheet reader's job tests share: files the test makes, opened in the reader from a chat as the app opens them. */
object SheetSupport {
    /** A zip of (name, text) pairs: the body of an xlsx or ods file. */
    fun zip(vararg namesAndTexts: String): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            for (i in namesAndTexts.indices step 2) {
                zip.putNextEntry(ZipEntry(namesAndTexts[i]))
                zip.write(namesAndTexts[i + 1].toByteArray())
                zip.closeEntry()
            }
        }
    }.toByteArray()

    /** An ods file with one sheet [name] of (text, number) rows, its blank rest written as repeats the way ods files are. */
    fun ods(name: String, vararg rows: Pair<String, String>): ByteArray {
        val ns = " xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\" xmlns:table=\"urn:oasis:names:tc:opendocument:xmlns:table:1.0\"" +
            " xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\" xmlns:style=\"urn:oasis:names:tc:opendocument:xmlns:style:1.0\""
        val body = rows.joinToString("") { (text, number) ->
            "<table:table-row><table:table-cell office:value-type=\"string\"><text:p>$text</text:p></table:table-cell>" +
                "<table:table-cell office:value-type=\"float\" office:value=\"$number\"><text:p>$number</text:p></table:table-cell>" +
                "<table:table-cell table:number-columns-repeated=\"254\"/></table:table-row>"
        }
        val content = "<office:document-content$ns><office:body><office:spreadsheet><table:table table:name=\"$name\">$body" +
            "<table:table-row table:number-rows-repeated=\"${65536 - rows.size}\"><table:table-cell table:number-columns-repeated=\"256\"/></table:table-row>" +
            "</table:table></office:spreadsheet></office:body></office:document-content>"
        return zip("mimetype", "application/vnd.oasis.opendocument.spreadsheet", "content.xml", content,
            "styles.xml", "<office:document-styles$ns><office:styles/></office:document-styles>")
    }

    /**
     * The sheet server played by [server] for document [rid], its answers made by the spreadsheet engine from [ods]
     * (an ods file's bytes): the version check, the document's load and its data fetches. The signed-in user's
     * data centre (the sign-in stand-in's `iam_local_dc`) is pointed at [server].
     */
    fun playSheetServer(app: Application, server: JobSupport.Server, rid: String, name: String, ods: ByteArray) {
        System.setProperty("iam_local_dc", "https://127.0.0.1:${server.web.port}")
        val dir = Files.createTempDirectory("server").toFile()
        File(dir, "$name.ods").writeBytes(ods)
        val engine = com.adventnet.zoho.websheet.Preprocessor().apply { setEngineProperties(app) }
        val container = com.adventnet.zoho.websheet.model.WorkbookContainer(rid, name, "0", dir.path, "ods", engine.profile, null)
        // the user's open tab, the one a fetch that names none ("01") records its viewport in
        engine.profile.addNewTabInfo("01", "01", com.adventnet.zoho.websheet.model.TabInfo.TabType.CACHED)
        val parser = com.adventnet.zoho.websheet.parser.ODSParserHelper(container)
        parser.setDocInfo(name, dir.path, "ods")
        parser.setListener(object : com.adventnet.zoho.websheet.callback.LoadingListener {
            override fun initWorkbook(w: com.adventnet.zoho.websheet.model.Workbook, r: String, n: String, p: String, e: String, t: String) = true
            override fun insertSheet(response: String) {}
            override fun onComplete(resourceId: String) {}
        })
        val book = parser.parseWorkBook(null, false)
        val cookbook = org.json.JSONObject(com.adventnet.zoho.websheet.model.response.helper.ResponseUtils.generateCookbookResponse(container, book.sheets))
            // the server's document meta (76) names the document (24)
            .apply { optJSONObject("23")?.optJSONObject(rid)?.let { it.put("76", (it.optJSONObject("76") ?: org.json.JSONObject()).put("24", name)) } }
            .toString()
        server.on("/sheet/getAppVersionInfo.do", "{}")
        server.on("GET /sheet/open/$rid", cookbook)
        // an imported (remote) document loads from /sheet/ar/<rid>
        server.on("GET /sheet/ar/$rid", cookbook)
        val fetch = { request: okhttp3.mockwebserver.RecordedRequest ->
            val form = org.json.JSONObject()
            request.body.clone().readUtf8().split("&").filter { it.isNotEmpty() }.forEach {
                val kv = it.split("=", limit = 2)
                form.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), java.net.URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8"))
            }
            // The document's data fetches (action 902) are answered by the engine, the cells of the ranges asked for
            // included; other actions get an empty answer.
            val answer = if (form.optString("action") == "902") com.zoho.sheet.action.FetchDataAction.execute(container, form.toString()) else "{}"
            okhttp3.mockwebserver.MockResponse().setBody(answer)
        }
        server.on("POST /sheet/open/$rid", fetch)
        server.on("POST /sheet/ar/$rid", fetch)
        server.on("POST /sheet/h/r/$rid", fetch)
    }

    /** A chat message from Bob carrying the file [name] (the server's attachment [url], [size] bytes), as a transcript lists it. */
    fun fileMessage(msguid: String, time: Long, name: String, url: String, mime: String, size: Int) =
        """{"msguid":"$msguid","msgid":"${time}_77","time":"$time","sender":"77","dname":"Bob","mtype":"1",""" +
            """"msg":{"fName":"$name","url":"$url","content":"$mime","dim":{"size":$size}}}"""

    /**
     * The file row of [name] in the open chat is tapped (the file is downloaded from the server), then tapped again:
     * the app opens the downloaded spreadsheet in its offline reader, which is drawn and its sheet loaded.
     */
    fun openFileRow(window: ChatActivity, name: String): OfflineReaderActivity {
        val label = window.getString(com.zoho.chat.R.string.chat_message_attachment, name)
        MessageActionsSupport.row(window, label).performClick()
        var opened: Intent? = null
        assertTrue("the file row opened nothing", JobSupport.until(10_000) {
            MessageActionsSupport.row(window, label).performClick()
            opened = shadowOf(window).nextStartedActivity
            opened != null
        })
        assertEquals(OfflineReaderActivity::class.java.name, opened!!.component!!.className)
        val reader = Robolectric.buildActivity(OfflineReaderActivity::class.java, opened).setup().visible().get()
        assertTrue("the sheet does not load", JobSupport.until { reader.findViewById<View>(R.id.editor_loading_progress_bar).visibility == View.GONE })
        return reader
    }

    /** A finger's tap at ([x], [y]) of [view], and the reader's delayed reactions to it. */
    fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
