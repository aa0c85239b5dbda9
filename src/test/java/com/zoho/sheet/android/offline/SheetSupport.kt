package com.zoho.sheet.android.offline

import android.app.Activity
import android.app.Application
import android.view.View
import com.zoho.chat.JobSupport
import com.zoho.sheet.android.integration.SheetReaderOffline
import com.zoho.sheet.android.viewer.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** What the sheet reader's job tests share: files the test makes, opened in the reader as the app opens them. */
object SheetSupport {
    /** A file of the given name and content in a fresh folder. */
    fun file(name: String, content: ByteArray): File =
        File(Files.createTempDirectory("sheet").toFile(), name).apply { writeBytes(content) }

    fun file(name: String, text: String): File = file(name, text.toByteArray())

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

    /**
     * A user signs in, and [file] is opened as the app opens a local file (SheetReaderOffline.openFilePath):
     * the offline reader it starts is drawn and its sheet loaded.
     */
    fun openLocal(app: Application, file: File): OfflineReaderActivity {
        Locale.setDefault(Locale.US)
        JobSupport.signIn(app, JobSupport.server())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SheetReaderOffline.openFilePath(from, file.path, false)
        val reader = Robolectric.buildActivity(OfflineReaderActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        assertTrue("the sheet loads", JobSupport.until { reader.findViewById<View>(R.id.editor_loading_progress_bar).visibility == View.GONE })
        return reader
    }
}
