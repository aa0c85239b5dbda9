package com.zoho.sheet.android.offline

import com.zoho.chat.JobSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J75's rule for ods files: one whose styles name no "Default" cell style (as some spreadsheet programs write it) opens too. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OdsWithoutDefaultStyleTest {
    @Test
    fun opensOdsWithoutDefaultStyle() {
        val ns = """ xmlns:office="urn:oasis:names:tc:opendocument:xmlns:office:1.0" xmlns:table="urn:oasis:names:tc:opendocument:xmlns:table:1.0"""" +
            """ xmlns:text="urn:oasis:names:tc:opendocument:xmlns:text:1.0" xmlns:style="urn:oasis:names:tc:opendocument:xmlns:style:1.0""""
        val content = "<office:document-content$ns><office:body><office:spreadsheet><table:table table:name=\"Fruit\"><table:table-row>" +
            "<table:table-cell office:value-type=\"string\"><text:p>Plum</text:p></table:table-cell>" +
            "<table:table-cell office:value-type=\"float\" office:value=\"7\"><text:p>7</text:p></table:table-cell>" +
            "</table:table-row></table:table></office:spreadsheet></office:body></office:document-content>"
        val ods = SheetSupport.zip("mimetype", "application/vnd.oasis.opendocument.spreadsheet", "content.xml", content,
            "styles.xml", "<office:document-styles$ns><office:styles/></office:document-styles>")
        val reader = SheetSupport.openLocal(RuntimeEnvironment.getApplication(), SheetSupport.file("Fruit.ods", ods))
        JobSupport.draw(reader, "offline_reader_ods")
        val sheet = reader.workbook.activeSheet!!
        assertEquals("Plum", sheet.getCellContent(0, 0)!!.getDisplayValue())
        assertEquals("7", sheet.getCellContent(0, 1)!!.getDisplayValue())
    }
}
