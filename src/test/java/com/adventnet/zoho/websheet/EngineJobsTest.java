/*
 * Runs the spreadsheet engine's jobs end to end under Robolectric: parsing CSV, XLSX and ODS
 * files, evaluating formulas, applying edit actions, writing XLSX back, building pivots and client
 * responses. Before each test, setUp gives the engine its properties, an Android context, a
 * manifest and a fresh temporary folder. Inputs are built in memory: zip assembles package
 * entries, xlsx and parseOds fill them with a small two-sheet book, and save writes the bytes to
 * folder/name.extn before container wraps that path. The three-row CSV book from parseCsv (Name,
 * Qty, Price; Apple 3 1.5; Pear 4 2) underlies the formula, action and pivot tests, and their
 * expected numbers are worked from it.
 */
package com.adventnet.zoho.websheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.zoho.websheet.callback.LoadingListener;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.paste.FillPaste;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteRange;
import com.adventnet.zoho.websheet.model.pivot.PivotComponent;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotUtil;
import com.adventnet.zoho.websheet.model.parser.CSVTSVParser;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.ActionConstants;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;
import com.adventnet.zoho.websheet.parser.ODSParserHelper;
import com.adventnet.zoho.websheet.parser.XLSXParserHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertNull;

/** The engine's jobs, called the way the offline load service calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the engine alone: the app's own Application is not in the build yet
public class EngineJobsTest {

    /**
     * Temporary folder where the parsers look for their input files; setUp makes a new one before
     * each test.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Expected texts such as 1,234.6 and month/day/year dates like 3/5/20 assume US separators
        // and date order, so the default locale is pinned before any parse runs.
        Locale.setDefault(Locale.US);
        // The engine takes its settings from this in-memory stream of properties lines, so no
        // properties file is needed; only these four keys are given.
        EnginePropertyUtil.setEngineProps(new ByteArrayInputStream(("ACTIONS_QUEUE_SIZE=100\nX_ACTIONS_LIST_SIZE=100\n"
                + "REDIS_MAX_ACTIVE_CONNECTION=1\nEXECUTED_ACTIONS_LIST_WARNING_LIMIT=100\n").getBytes()));
        // The engine is given the Robolectric application as its Android context.
        EngineConstants.setContext(RuntimeEnvironment.getApplication());
        // A manifest with an empty root element is supplied as a stream, so no manifest file has
        // to exist.
        EngineConstants.setManifestFile(new ByteArrayInputStream("<manifest:manifest>\n</manifest:manifest>\n".getBytes()));
        // A new folder per test keeps one test's Book files from being read by another.
        dir = Files.createTempDirectory("engine").toFile();
    }

    /**
     * Builds a container for name.extn under dir, owned by a user with zUID 0 and full read,
     * write, save, share and delete permission; the document id is doc- plus the extension, so two
     * containers of one type get the same id even in different folders.
     */
    static WorkbookContainer container(File dir, String name, String extn) throws Exception {
        UserProfile.UserProfileEntity entity = UserProfile.getEntity();
        entity.zUID = "0";
        entity.permissionType = UserProfile.PermissionType.READ_WRITE_SAVE_SHARE_DELETE;
        return new WorkbookContainer("doc-" + extn, name, "0", dir.getPath(), extn, new UserProfile(entity), null);
    }

    /**
     * Takes alternating entry names and texts and returns the bytes of a zip holding each text as
     * a UTF-8 entry, in argument order; an odd number of arguments ends in
     * ArrayIndexOutOfBoundsException when the last name has no text.
     */
    static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try block closes the ZipOutputStream before toByteArray, which writes the zip's
        // central directory; bytes taken inside the block would not form a complete archive.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Writes the three-row book to Book.csv, overwriting any earlier one, and parses it into a new
     * Workbook; a second call therefore gives an unchanged book, which l4DeletesWholeBlocks relies
     * on between its two halves.
     */
    static Workbook parseCsv(File dir) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Book.csv"))) {
            out.write("Name,Qty,Price\nApple,3,1.5\nPear,4,2\n".getBytes(StandardCharsets.UTF_8));
        }
        WorkbookContainer container = container(dir, "Book", "csv");
        CSVTSVParser parser = new CSVTSVParser(container, "csv");
        return parser.copyDelimeterSeperatedDataToWorkbook(dir.getPath(), "Book", "csv", null);
    }

    @Test
    public void l1ParsesCsv() throws Exception {
        Sheet sheet = parseCsv(dir).getSheets()[0];
        // The sheet is named after the file name given to the parser.
        assertEquals("Book", sheet.getName());
        // getCell takes row then column: row 2, column 0 is Pear, and row 1, column 2 is Apple's
        // price 1.5, read as a number rather than text.
        assertEquals("Pear", sheet.getCell(2, 0).getContent());
        assertEquals(1.5, ((Number) sheet.getCell(1, 2).getValue().getValue()).doubleValue(), 0);
    }
    /**
     * Default spreadsheetml namespace plus the r prefix used by the sheets' r:id attributes,
     * appended inside each root element.
     */
    static final String NS = " xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\""
            + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"";
    /**
     * Left open on purpose: each use appends the relationship kind, the closing quote, Target and
     * Id.
     */
    static final String REL = "<Relationship Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

    /** Two sheets, a shared string, a bold number and a formula across sheets. */
    static byte[] xlsx() throws Exception {
        // No custom number formats; cell format 1 uses font 1, which is bold; A1 is shared string
        // 0 (Apple) and B1 is the number 5 in format 1.
        return xlsx("", "<xf fontId=\"1\" xfId=\"0\" applyFont=\"1\"/>", "<c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\" s=\"1\"><v>5</v></c>");
    }

    /** The same book with the given number formats, second cell format and first row of Data. */
    static byte[] xlsx(String numFmts, String xf, String row) throws Exception {
        // The workbook relationships map rId1 and rId2 to the two worksheets and rId3, rId4 to
        // styles and shared strings, and the sheets element points Data at rId1 and Calc at rId2.
        // cellXfs holds the default format at index 0 and the xf argument at index 1, so a cell
        // with s="1" takes the caller's format. Calc!A1 holds Data!B1*2 with the cached value 10.
        return zip("[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"/>",
                "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">" + REL
                        + "officeDocument\" Target=\"xl/workbook.xml\" Id=\"rId1\"/></Relationships>",
                "xl/workbook.xml", "<workbook" + NS + "><sheets><sheet name=\"Data\" sheetId=\"1\" r:id=\"rId1\"/>"
                        + "<sheet name=\"Calc\" sheetId=\"2\" r:id=\"rId2\"/></sheets></workbook>",
                "xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + REL + "worksheet\" Target=\"worksheets/sheet1.xml\" Id=\"rId1\"/>" + REL + "worksheet\" Target=\"worksheets/sheet2.xml\" Id=\"rId2\"/>"
                        + REL + "styles\" Target=\"styles.xml\" Id=\"rId3\"/>" + REL + "sharedStrings\" Target=\"sharedStrings.xml\" Id=\"rId4\"/></Relationships>",
                "xl/styles.xml", "<styleSheet" + NS + ">" + numFmts + "<fonts count=\"2\"><font><sz val=\"11\"/><name val=\"Arial\"/></font>"
                        + "<font><b/><sz val=\"11\"/><name val=\"Arial\"/></font></fonts><fills count=\"1\"><fill><patternFill patternType=\"none\"/></fill></fills>"
                        + "<borders count=\"1\"><border/></borders><cellStyleXfs count=\"1\"><xf fontId=\"0\"/></cellStyleXfs>"
                        + "<cellXfs count=\"2\"><xf fontId=\"0\" xfId=\"0\"/>" + xf + "</cellXfs></styleSheet>",
                "xl/sharedStrings.xml", "<sst" + NS + " count=\"1\" uniqueCount=\"1\"><si><t>Apple</t></si></sst>",
                "xl/worksheets/sheet1.xml", "<worksheet" + NS + "><sheetData><row r=\"1\">" + row + "</row></sheetData></worksheet>",
                "xl/worksheets/sheet2.xml", "<worksheet" + NS + "><sheetData><row r=\"1\"><c r=\"A1\"><f>Data!B1*2</f><v>10</v></c>"
                        + "</row></sheetData></worksheet>");
    }

    /** Like the load service, the parsers read the file at folder/name.extn. */
    static WorkbookContainer save(File dir, String name, String extn, byte[] file) throws Exception {
        // Overwrites any file of that name, so Book and Again can both be written into one folder
        // within a single test.
        Files.write(new File(dir, name + "." + extn).toPath(), file);
        return container(dir, name, extn);
    }

    /**
     * Points the helper at the file the container names, then parses the whole book.
     */
    static Workbook parseXlsx(WorkbookContainer container) throws Exception {
        XLSXParserHelper parserHelper = new XLSXParserHelper(container);
        parserHelper.setDocInfo("Book", container.getSrcfilePath(), "xlsx");
        return parserHelper.parseWorkBook(null, false);
    }

    /**
     * Holds for the book from xlsx() and for that book after a round trip: two sheets, Apple at
     * Data!A1, a bold Data!B1, and a formula at Calc!A1 whose value is 10, that is 5 times 2.
     */
    static void assertBook(Workbook workbook) {
        Sheet data = workbook.getSheet("Data");
        assertEquals(2, workbook.getSheets().length);
        assertEquals("Apple", data.getCell(0, 0).getContent());
        // The cast to CellImpl reaches the read-only cell style; the font weight is compared as
        // the text bold.
        assertEquals("bold", ((CellImpl) data.getCell(0, 1)).getCellStyleReadOnly().getTextStyle().getFontWeight());
        Cell formula = workbook.getSheet("Calc").getCell(0, 0);
        assertTrue(formula.isFormula());
        assertEquals(10, ((Number) formula.getValue().getValue()).intValue());
    }

    @Test
    public void l1ParsesXlsx() throws Exception {
        assertBook(parseXlsx(save(dir, "Book", "xlsx", xlsx())));
    }

    /** An ods file with the given automatic styles and tables, read as the load service reads it. */
    static Workbook parseOds(File dir, String styles, String tables) throws Exception {
        // Namespaces for every prefix the content uses, including calcext for conditional formats;
        // the same declarations are reused on the styles part.
        String ns = " xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\" xmlns:table=\"urn:oasis:names:tc:opendocument:xmlns:table:1.0\""
                + " xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\" xmlns:style=\"urn:oasis:names:tc:opendocument:xmlns:style:1.0\""
                + " xmlns:fo=\"urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0\" xmlns:of=\"urn:oasis:names:tc:opendocument:xmlns:of:1.2\""
                + " xmlns:calcext=\"urn:org:documentfoundation:names:experimental:calc:xmlns:calcext:1.0\"";
        // styles goes into the automatic styles and tables straight into the spreadsheet body, so
        // each test supplies its own table:table elements.
        String content = "<office:document-content" + ns + "><office:automatic-styles>" + styles + "</office:automatic-styles><office:body><office:spreadsheet>"
                + tables + "</office:spreadsheet></office:body></office:document-content>";
        // The zip holds a mimetype entry, content.xml and an empty styles.xml, and is saved as
        // Book.ods in the given folder.
        WorkbookContainer container = save(dir, "Book", "ods", zip("mimetype", "application/vnd.oasis.opendocument.spreadsheet", "content.xml", content, "styles.xml", "<office:document-styles" + ns + "><office:styles/></office:document-styles>"));
        ODSParserHelper data = new ODSParserHelper(container);
        data.setDocInfo("Book", dir.getPath(), "ods");
        // The parser gets a listener whose callbacks do nothing, except initWorkbook, which
        // answers true.
        data.setListener(new LoadingListener() {
            public boolean initWorkbook(Workbook w, String r, String n, String p, String e, String tabs) { return true; }
            public void insertSheet(String response) { }
            public void onComplete(String resourceId) { }
        });
        return data.parseWorkBook(null, false);
    }

    /**
     * Cell style ce1 sets bold text; cells name it through table:style-name and conditions through
     * apply-style-name.
     */
    static final String BOLD = "<style:style style:name=\"ce1\" style:family=\"table-cell\"><style:text-properties fo:font-weight=\"bold\"/></style:style>";

    @Test
    public void l1ParsesOds() throws Exception {
        // In ODS the formula reads of:=[Data.B1]*2 with its cached value 10 in office:value, so
        // assertBook checks the same facts as for the xlsx book.
        assertBook(parseOds(dir, BOLD, "<table:table table:name=\"Data\"><table:table-row><table:table-cell office:value-type=\"string\"><text:p>Apple</text:p></table:table-cell>"
                + "<table:table-cell table:style-name=\"ce1\" office:value-type=\"float\" office:value=\"5\"><text:p>5</text:p></table:table-cell>"
                + "</table:table-row></table:table><table:table table:name=\"Calc\"><table:table-row><table:table-cell table:formula=\"of:=[Data.B1]*2\""
                + " office:value-type=\"float\" office:value=\"10\"><text:p>10</text:p></table:table-cell></table:table-row></table:table>"));
    }

    /**
     * One condition applying ce1 when the content is greater than value; the greater-than sign is
     * escaped as &gt; inside the attribute.
     */
    static String condition(String value) {
        return "<calcext:condition calcext:apply-style-name=\"ce1\" calcext:value=\"cell-content()&gt;" + value + "\" calcext:base-cell-address=\"Data.A1\"/>";
    }

    /** Two conditions take priorities 1 and 2, the next format is bumped from 2 to 3, so one that asks for 3 moves on to 4. */
    @Test
    public void l1OdsKeepsEveryConditionalFormatWhenPrioritiesMeet() throws Exception {
        // The three formats carry 2, 2 and 1 conditions, so keeping every one of them gives 5
        // entries in the conditional style map.
        String formats = "<calcext:conditional-formats>"
                + "<calcext:conditional-format calcext:target-range-address=\"Data.A1:Data.A1\" calcext:priority=\"1\">" + condition("1") + condition("2") + "</calcext:conditional-format>"
                + "<calcext:conditional-format calcext:target-range-address=\"Data.A2:Data.A2\" calcext:priority=\"2\">" + condition("3") + condition("4") + "</calcext:conditional-format>"
                + "<calcext:conditional-format calcext:target-range-address=\"Data.A3:Data.A3\" calcext:priority=\"3\">" + condition("5") + "</calcext:conditional-format>"
                + "</calcext:conditional-formats>";
        // The conditional formats sit inside the Data table, after its only row.
        Sheet sheet = parseOds(dir, BOLD, "<table:table table:name=\"Data\"><table:table-row><table:table-cell office:value-type=\"float\" office:value=\"5\">"
                + "<text:p>5</text:p></table:table-cell></table:table-row>" + formats + "</table:table>").getSheet("Data");
        assertEquals(5, sheet.getConditionalStyleMap().size());
    }

    /** A fraction format shows a half as 1/2 and a whole number beyond the int range as itself. */
    @Test
    public void l1XlsxFractionFormatShowsLargeWholeNumber() throws Exception {
        // Format 164 is the fraction code # ?/?, applied through cell format 1 to A1 = 0.5 and B1
        // = 3000000000, which lies above Integer.MAX_VALUE, 2147483647.
        Sheet sheet = parseXlsx(save(dir, "Book", "xlsx", xlsx("<numFmts count=\"1\"><numFmt numFmtId=\"164\" formatCode=\"# ?/?\"/></numFmts>",
                "<xf numFmtId=\"164\" fontId=\"0\" xfId=\"0\" applyNumberFormat=\"1\"/>", "<c r=\"A1\" s=\"1\"><v>0.5</v></c><c r=\"B1\" s=\"1\"><v>3000000000</v></c>"))).getSheet("Data");
        assertEquals("1/2", sheet.getCell(0, 0).getContent());
        assertEquals("3000000000", sheet.getCell(0, 1).getContent());
    }

    @Test
    public void l2BuildsClientResponse() throws Exception {
        // The response is built from the same container that was parsed, with all of the book's
        // sheets.
        WorkbookContainer container = save(dir, "Book", "xlsx", xlsx());
        Workbook workbook = parseXlsx(container);
        JSONObject response = new JSONObject(ResponseUtils.generateCookbookResponse(container, workbook.getSheets()));
        // Only checks that both sheet names appear in the JSON; the response text serves as the
        // failure message.
        assertTrue(response.toString(), response.toString().contains("Data") && response.toString().contains("Calc"));
    }

    /**
     * Writes the formula into row 10, column 0 (A11), below the CSV data, evaluates that cell and
     * returns its raw value; each call overwrites the same cell, so error results are read back
     * through that cell's getContent.
     */
    static Object eval(Sheet sheet, String formula) {
        Cell cell = sheet.getCell(10, 0);
        ActionUtil.setCellValue(cell, formula);
        ((CellImpl) cell).evaluate();
        return cell.getValue().getValue();
    }

    @Test
    public void l3EvaluatesEachCategory() throws Exception {
        Sheet sheet = parseCsv(dir).getSheets()[0];
        // With B2:B3 the Qty column, ROUND(1.4,0) = 1 and ABS(-1) = 1: (3+4)*1+1-1 = 7.
        assertEquals(7.0, ((Number) eval(sheet, "=SUM(B2:B3)*ROUND(1.4,0)+ABS(-1)-1")).doubleValue(), 0);
        // UPPER of Apple is APPLE, and LEFT of Pear is P, lower-cased to p.
        assertEquals("APPLE-p", eval(sheet, "=UPPER(A2)&\"-\"&LOWER(LEFT(A3,1))"));
        // 2024 is a leap year, so 29 February is a valid date.
        assertEquals(2024.0, ((Number) eval(sheet, "=YEAR(DATE(2024,2,29))")).doubleValue(), 0);
        // B3 = 4 is above 3 and B2 = 3 is not, so both AND terms hold.
        assertEquals("big", eval(sheet, "=IF(AND(B3>3,NOT(B2>3)),\"big\",\"small\")"));
        // Pear is the second row of A2:C3 and column 3 is its price 2; the last argument 0 asks
        // for an exact match.
        assertEquals(2.0, ((Number) eval(sheet, "=VLOOKUP(\"Pear\",A2:C3,3,0)")).doubleValue(), 0);
        // (3+4)/2 = 3.5.
        assertEquals(3.5, ((Number) eval(sheet, "=AVERAGE(B2:B3)")).doubleValue(), 0);
        // At a zero rate the payment is -1000/10 = -100.
        assertEquals(-100.0, ((Number) eval(sheet, "=PMT(0,10,1000)")).doubleValue(), 1e-9);
        // 10 = 8+2, which is 1010 in binary.
        assertEquals("1010", eval(sheet, "=DEC2BIN(10)"));
        assertEquals(Boolean.TRUE, eval(sheet, "=ISTEXT(A2)"));
        // Errors surface through the displayed content, so division by zero and an unknown
        // function name are checked there.
        eval(sheet, "=1/0");
        assertEquals("#DIV/0!", sheet.getCell(10, 0).getContent());
        eval(sheet, "=NOSUCHFUNCTION(1)");
        assertEquals("#NAME!", sheet.getCell(10, 0).getContent());
    }

    /** Functions whose answers were wrong: each against the value a user expects. */
    @Test
    public void l3FunctionsGiveRightAnswers() throws Exception {
        Sheet sheet = parseCsv(dir).getSheets()[0];
        // The number 1234 compares equal to the text 1234.
        assertEquals(Boolean.TRUE, eval(sheet, "=EXACT(1234,\"1234\")"));
        // 28 February 2011 is the last day of February, so it counts as day 30, and the end day 31
        // then also counts as 30: 1 month * 30 + 0 = 30.
        assertEquals(30.0, ((Number) eval(sheet, "=DAYS360(DATE(2011,2,28),DATE(2011,3,31))")).doubleValue(), 0);
        // Only the end is the last day of February, so it stays 28: 1 month * 30 + (28-15) = 43.
        assertEquals(43.0, ((Number) eval(sheet, "=DAYS360(DATE(2011,1,15),DATE(2011,2,28))")).doubleValue(), 0);
        // OFFSET moves A1:C1 one row down to A2:C2, that is Apple, 3, 1.5; the text is skipped, so
        // 3 + 1.5 = 4.5.
        assertEquals(4.5, ((Number) eval(sheet, "=SUM(OFFSET(A1:C1,1,0))")).doubleValue(), 1e-9);
        // Four values give the rank 0.8*(4-1) = 2.4, between the third and fourth values: 2 +
        // 0.4*(5-2) = 3.2.
        assertEquals(3.2, ((Number) eval(sheet, "=PERCENTILE({1,2,2,5},0.8)")).doubleValue(), 1e-9);
        // a range over more than 256 rows is read in row blocks whose sums of squares are added
        ActionUtil.setCellValue(sheet.getCell(299, 1), "5");
        // B1 holds the text Qty and is skipped; with the 5 at B300 (row index 299), 3² + 4² + 5² =
        // 9 + 16 + 25 = 50.
        assertEquals(50.0, ((Number) eval(sheet, "=SUMOFSQUARES(B1:B300)")).doubleValue(), 1e-9);
        // February 2024 has 29 days, so day 30 cannot be read as a date.
        assertEquals(Boolean.TRUE, eval(sheet, "=ISERROR(DATEVALUE(\"2/30/2024\"))"));
        // Rounding -3.7 to a multiple of 2 gives -4 toward minus infinity and -2 toward zero.
        assertEquals(-4.0, ((Number) eval(sheet, "=FLOOR(-3.7,2)")).doubleValue(), 1e-9);
        assertEquals(-2.0, ((Number) eval(sheet, "=CEILING(-3.7,2)")).doubleValue(), 1e-9);
        assertEquals("y", eval(sheet, "=IF(TRUE,\"y\",\"n\")"));
        // Any non-zero number, -1 included, counts as TRUE.
        assertEquals("y", eval(sheet, "=IF(-1,\"y\",\"n\")"));
    }

    /** ISOWEEKNUM read from an ods file stays ISOWEEKNUM (WEEKNUM in the engine), not the add-in WEEKNUM_ADD. */
    @Test
    public void l1OdsKeepsIsoWeekNumAsWeekNum() throws Exception {
        // ODS formulas separate arguments with semicolons; 3 January 2021 is a Sunday still in ISO
        // week 53 of 2020, hence the cached 53.
        Sheet sheet = parseOds(dir, BOLD, "<table:table table:name=\"Data\"><table:table-row><table:table-cell table:formula=\"of:=ISOWEEKNUM(DATE(2021;1;3))\""
                + " office:value-type=\"float\" office:value=\"53\"><text:p>53</text:p></table:table-cell></table:table-row></table:table>").getSheet("Data");
        String formula = sheet.getCell(0, 0).getFormula();
        // The formula text must keep WEEKNUM( and must not contain WEEKNUM_ADD.
        assertTrue(formula, formula.contains("WEEKNUM(") && !formula.contains("WEEKNUM_ADD"));
    }

    @Test
    public void l4AppliesActions() throws Exception {
        Workbook workbook = parseCsv(dir);
        Sheet sheet = workbook.getSheets()[0];
        String asn = sheet.getAssociatedName();
        // DataRange takes sheet, start row, start column, end row, end column; inserting at row 1
        // over columns 0 to 2 pushes Apple from row 1 to row 2.
        ActionUtil.insertRow(workbook, Arrays.asList(new DataRange(asn, 1, 0, 1, 2)), ActionConstants.INSERT_ROW);
        assertEquals("Apple", sheet.getCell(2, 0).getContent());
        // Fig and 7 fill the new empty row 1 in columns A and B; 7 is read back as a number.
        ActionUtil.copyPasteTextContent(workbook, Arrays.asList(new DataRange(asn, 1, 0, 1, 1)), Arrays.asList(Arrays.asList("Fig", "7")));
        assertEquals(7, ((Number) sheet.getCell(1, 1).getValue().getValue()).intValue());
        // Pear moved from row 2 to row 3 with the insert, and the lower-case search text still
        // finds it.
        ReadOnlyCell found = ActionUtil.find(workbook, 0, 0, 0, "pear", true, false, false, false, 251, false);
        assertEquals(3, found.getRowIndex());
    }

    @Test
    public void l5WritesXlsxAndReadsItBack() throws Exception {
        // Parsed, written to xlsx bytes, saved as Again.xlsx beside Book.xlsx and parsed again,
        // the book must pass the same checks as after the first parse.
        Workbook workbook = parseXlsx(save(dir, "Book", "xlsx", xlsx()));
        assertBook(parseXlsx(save(dir, "Again", "xlsx", writeXlsx(workbook))));
    }

    /** A formula with a decimal and one joining text are written so that the file reads back with both. */
    @Test
    public void l5XlsxKeepsDecimalsAndJoinsInFormulas() throws Exception {
        // C1 holds B1+0.5 cached as 5.5, and D1, a text formula (t="str"), joins A1 and x, with &
        // escaped as &amp; in the XML.
        Workbook workbook = parseXlsx(save(dir, "Book", "xlsx", xlsx("", "<xf fontId=\"1\" xfId=\"0\" applyFont=\"1\"/>",
                "<c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\"><v>5</v></c><c r=\"C1\"><f>B1+0.5</f><v>5.5</v></c>"
                        + "<c r=\"D1\" t=\"str\"><f>A1&amp;\"x\"</f><v>Applex</v></c>")));
        Sheet data = parseXlsx(save(dir, "Again", "xlsx", writeXlsx(workbook))).getSheet("Data");
        // Row 0, column 2 is C1; its formula text after the round trip must still contain the
        // decimal 0.5.
        assertTrue(data.getCell(0, 2).getFormula(), data.getCell(0, 2).getFormula().contains("B1+0.5"));
        assertEquals("Applex", data.getCell(0, 3).getContent());
    }

    /** The book written as xlsx. */
    static byte[] writeXlsx(Workbook workbook) throws Exception {
        // As in zip, the output is closed before the bytes are taken so the archive is complete;
        // write must answer true or the test fails here.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            assertTrue(new com.adventnet.zoho.websheet.model.writer.xlsx.WorkbookToXML(out, workbook).write());
        }
        return bytes.toByteArray();
    }

    /** The styles part of the book written as xlsx. */
    static String writtenStyles(Workbook workbook) throws Exception {
        // Walks the entries of the written file until xl/styles.xml and returns its text; without
        // such an entry the empty string comes back, and the caller's check fails with it as
        // message.
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new ByteArrayInputStream(writeXlsx(workbook)))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if ("xl/styles.xml".equals(entry.getName())) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** A font colour filter is written with its colour in the dxf font, and the file reads back with the same filter. */
    @Test
    public void l5XlsxKeepsFontColourFilter() throws Exception {
        Workbook workbook = parseXlsx(save(dir, "Book", "xlsx", xlsx()));
        Sheet data = workbook.getSheet("Data");
        // An AND filter with one condition on column 0, keyed to the font colour #FF0000, is set
        // on a filter range over A1:B2.
        com.adventnet.zoho.websheet.model.Filter filter = new com.adventnet.zoho.websheet.model.Filter(com.adventnet.zoho.websheet.model.Filter.Type.AND);
        filter.addCondition(new com.adventnet.zoho.websheet.model.FilterCondition(0, "NUMBER", "byfontcolor(#FF0000)", "="));
        new com.adventnet.zoho.websheet.model.FilterRange(data, data.getCell(0, 0), data.getCell(1, 1), true, true).setFilter(filter);
        data = parseXlsx(save(dir, "Again", "xlsx", writeXlsx(workbook))).getSheet("Data");
        // The value of the first condition in the child filter must read back exactly as it was
        // set.
        assertEquals("byfontcolor(#FF0000)", data.getFilterRange().getFilter().getChildFilter().getFilterConditionList().get(0).getValue());
    }

    /** A conditional style with wrapped text and a border writes the dxf alignment before the border, in schema order. */
    @Test
    public void l5XlsxWritesDxfPartsInSchemaOrder() throws Exception {
        // Style ce1 carries both wrapping and a bottom border and is used only by the condition,
        // so it reaches the xlsx file as a dxf.
        Workbook workbook = parseOds(dir, "<style:style style:name=\"ce1\" style:family=\"table-cell\"><style:table-cell-properties fo:wrap-option=\"wrap\" fo:border-bottom=\"0.74pt solid #000000\"/></style:style>",
                "<table:table table:name=\"Data\"><table:table-row><table:table-cell office:value-type=\"float\" office:value=\"5\"><text:p>5</text:p></table:table-cell></table:table-row>"
                        + "<calcext:conditional-formats><calcext:conditional-format calcext:target-range-address=\"Data.A1:Data.A1\">" + condition("1") + "</calcext:conditional-format></calcext:conditional-formats></table:table>");
        String styles = writtenStyles(workbook);
        // String.matches needs the whole text to match and . does not cross line breaks, so the
        // self-closed alignment element must be followed directly by border after a dxf opening on
        // the same line.
        assertTrue(styles, styles.matches(".*<dxf>.*<alignment[^>]*/><border.*"));
    }

    /** A top-left to bottom-right diagonal border is written flagged diagonalDown. */
    @Test
    public void l5XlsxFlagsDownDiagonalBorder() throws Exception {
        // style:diagonal-tl-br is the top-left to bottom-right diagonal; here ce1 is applied to
        // the cell itself, not through a condition.
        Workbook workbook = parseOds(dir, "<style:style style:name=\"ce1\" style:family=\"table-cell\"><style:table-cell-properties style:diagonal-tl-br=\"0.74pt solid #000000\"/></style:style>",
                "<table:table table:name=\"Data\"><table:table-row><table:table-cell table:style-name=\"ce1\" office:value-type=\"float\" office:value=\"5\"><text:p>5</text:p></table:table-cell></table:table-row></table:table>");
        String styles = writtenStyles(workbook);
        assertTrue(styles, styles.contains("diagonalDown=\"1\""));
    }

    /**
     * Collects the first value of the first data column in each data grid row, in grid order; with
     * one row field the tests read these as per-row sums followed by the grand total.
     */
    static List<Object> sums(PivotComponent pivot) {
        List<Object> sums = new ArrayList<>();
        for (Object[] row : pivot.getDataGridList()) {
            sums.add(((List<?>) row[0]).get(0));
        }
        return sums;
    }

    /** Sum of Qty by Name over A1:C4, built as the engine's create-pivot model does, then refreshed after a source edit. */
    @Test
    public void l6PivotSumsARange() throws Exception {
        Workbook workbook = parseCsv(dir);
        Sheet sheet = workbook.getSheets()[0];
        String asn = sheet.getAssociatedName();
        // A4:B4 get Apple and 5, so Apple now appears twice: 3 + 5 = 8.
        ActionUtil.copyPasteTextContent(workbook, Arrays.asList(new DataRange(asn, 3, 0, 3, 1)), Arrays.asList(Arrays.asList("Apple", "5")));
        // Field lists hold column indexes within the source: rows by column 0 (Name), data from
        // column 1 (Qty), no column or page fields.
        Map<String, List<Integer>> fields = new HashMap<>();
        fields.put("rf", Arrays.asList(0));
        fields.put("df", Arrays.asList(1));
        fields.put("cf", Collections.<Integer>emptyList());
        fields.put("pf", Collections.<Integer>emptyList());
        // The pivot goes to F1 (row 0, column 5) and reads A1:C4; Apple sorts before Pear, so the
        // grid reads Apple 8, Pear 4, then the total 12.
        PivotTable pivot = ActionUtil.createPivotModel("0", 0, workbook, "Pivot1", new DataRange(asn, 0, 5, 0, 5), new DataRange(asn, 0, 0, 3, 2),
                Arrays.asList(Collections.singletonMap("sum", "none")), new HashMap<Integer, Integer>(), fields, false, false, null, null, null, null, null);
        assertEquals("Pear", pivot.getPivotComponent().getRowGridList().get(1).getFirst()[0]);
        assertEquals(Arrays.asList(8.0, 4.0, 12.0), sums(pivot.getPivotComponent()));
        JSONObject json = PivotUtil.getPivotJson(workbook, "Pivot1");
        // The stored pivot JSON keeps the row, data and function lists as given.
        assertEquals("[0] [1] [{\"sum\":\"none\"}]", json.get("rf") + " " + json.get("df") + " " + json.get("fn"));

        // B3, Pear's Qty, goes from 4 to 10, so the refresh must give Apple 8, Pear 10 and 8 + 10
        // = 18.
        ActionUtil.setCellValue(sheet.getCell(2, 1), "10");
        // The refresh request names the pivot id, the refresh action and the user zUID 0.
        JSONObject refresh = new JSONObject();
        refresh.put("id", "Pivot1");
        refresh.put("a", ActionConstants.REFRESH_PIVOT);
        refresh.put("zuid", "0");
        assertEquals(Arrays.asList(8.0, 10.0, 18.0), sums(PivotUtil.generatePivotComponent(workbook, refresh, null, true)));
    }

    /** Qty as percent of total plus Sum of Price, by Name, with the row grand total off: both Name rows stay. */
    @Test
    public void l6PivotPercentWithoutRowGrandTotalKeepsRows() throws Exception {
        Workbook workbook = parseCsv(dir);
        String asn = workbook.getSheets()[0].getAssociatedName();
        Map<String, List<Integer>> fields = new HashMap<>();
        fields.put("rf", Arrays.asList(0));
        fields.put("df", Arrays.asList(1, 2));
        fields.put("cf", Arrays.asList(-1));
        fields.put("pf", Collections.<Integer>emptyList());
        // Source A1:C3 holds only Apple 3 and Pear 4; the first data field shows Qty as a share of
        // the total 7, the second sums Price.
        PivotTable pivot = ActionUtil.createPivotModel("0", 0, workbook, "Pivot1", new DataRange(asn, 0, 5, 0, 5), new DataRange(asn, 0, 0, 2, 2),
                Arrays.asList(Collections.singletonMap("sum", "total-percentage"), Collections.singletonMap("sum", "none")), new HashMap<Integer, Integer>(),
                fields, false, false, null, null, null, null, net.sf.json.JSONArray.fromObject("[0,0,1]"));
        List<Object> shares = sums(pivot.getPivotComponent());
        // Two rows come back, one per Name and no grand total row: 3/7 for Apple and 4/7 for Pear.
        assertEquals(shares.toString(), 2, shares.size());
        assertEquals(3 / 7.0, ((Number) shares.get(0)).doubleValue(), 1e-9);
        assertEquals(4 / 7.0, ((Number) shares.get(1)).doubleValue(), 1e-9);
    }

    /** Conditional styles for a viewport are worked out from the viewport's own sheet when no sheet is asked for. */
    @Test
    public void l2ConditionalStylesForViewportWithoutRequestedSheet() throws Exception {
        Workbook workbook = parseCsv(dir);
        String asn = workbook.getSheets()[0].getAssociatedName();
        // The viewport covers rows 0 to 5 and columns 0 to 3 of the first sheet, given as JSON
        // span lists; no sheet is passed to getResponseJson, so the sheet must come from the
        // viewport.
        com.adventnet.zoho.websheet.model.util.ViewPort vp = new com.adventnet.zoho.websheet.model.util.ViewPort(asn,
                "[{\"sr\":0,\"er\":5}]", "[{\"sc\":0,\"ec\":3}]", 0, 0, 0, false);
        // Only a non-null response is required.
        assertTrue(null != com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse.getResponseJson(workbook, null, vp, null, false,
                new net.sf.json.JSONArray(), System.currentTimeMillis()));
    }

    /** A date column grouped by year lists its years ascending, as a new pivot sorts. */
    @Test
    public void l6PivotListsYearsAscending() throws Exception {
        Workbook workbook = parseCsv(dir);
        Sheet sheet = workbook.getSheets()[0];
        String asn = sheet.getAssociatedName();
        // A2:B4 get dates in 2021, 2023 and 2022, in that order, so an ascending result differs
        // from the input order.
        ActionUtil.copyPasteTextContent(workbook, Arrays.asList(new DataRange(asn, 1, 0, 3, 1)),
                Arrays.asList(Arrays.asList("3/1/2021", "3"), Arrays.asList("5/2/2023", "4"), Arrays.asList("7/3/2022", "5")));
        Map<String, List<Integer>> fields = new HashMap<>();
        fields.put("rf", Arrays.asList(0));
        fields.put("df", Arrays.asList(1));
        fields.put("cf", Collections.<Integer>emptyList());
        fields.put("pf", Collections.<Integer>emptyList());
        // The map from column 0 to 1 sets how the date column is grouped; the source A1:C4 covers
        // the header and the three dates.
        PivotTable pivot = ActionUtil.createPivotModel("0", 0, workbook, "Pivot1", new DataRange(asn, 0, 5, 0, 5), new DataRange(asn, 0, 0, 3, 2),
                Arrays.asList(Collections.singletonMap("sum", "none")), Collections.singletonMap(0, 1), fields, false, false, null, null, null, null, null);
        List<Object> years = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            years.add(pivot.getPivotComponent().getRowGridList().get(i).getFirst()[0]);
        }
        // The first three row grid entries must be the years in ascending order.
        assertEquals(Arrays.asList("2021", "2022", "2023"), years);
    }

    /** A formula whose only reference is one cell is found to hold a reference. */
    @Test
    public void l3FindsASingleCellReference() throws Exception {
        Workbook workbook = parseCsv(dir);
        // The expression is built at the same row 10, column 0 that eval uses, in A1 reference
        // mode, and only its parse node is inspected.
        com.singularsys.jep.parser.Node node = new com.adventnet.zoho.websheet.model.ExpressionImpl(workbook, "B2+1", 10, 0, true,
                com.adventnet.zoho.websheet.model.CellReference.ReferenceMode.A1).getNode();
        assertTrue(com.adventnet.zoho.websheet.model.util.FormulaUtil.isContainsCellReferenceOrRangeNode(node));
    }

    /** Deleting the block A:B deletes exactly those two columns; deleting the block of rows 2-3 deletes both rows. */
    @Test
    public void l4DeletesWholeBlocks() throws Exception {
        Workbook workbook = parseCsv(dir);
        Sheet sheet = workbook.getSheets()[0];
        // Rows 0 to 65535 over columns 0 and 1 are deleted as whole columns A and B, so Price
        // shifts into column A and column B is left empty.
        ActionUtil.deleteColumn(workbook, Arrays.asList(new DataRange(sheet.getAssociatedName(), 0, 0, 65535, 1)));
        assertEquals("Price", sheet.getCell(0, 0).getContent());
        assertNull(sheet.getCell(0, 1).getContent());
        // A fresh parse restores the three rows before the row delete.
        workbook = parseCsv(dir);
        sheet = workbook.getSheets()[0];
        // Rows 1 and 2 over columns 0 to 255 remove Apple and Pear, leaving the header with an
        // empty row 1 below it.
        ActionUtil.deleteRow(workbook, Arrays.asList(new DataRange(sheet.getAssociatedName(), 1, 0, 2, 255)));
        assertEquals("Name", sheet.getCell(0, 0).getContent());
        assertNull(sheet.getCell(1, 0).getContent());
    }

    /** A fill series from one number with a step of 2 writes 5, 7, 9 below the 3 it starts from. */
    @Test
    public void l4FillsNumberSeriesWithStep() throws Exception {
        Sheet sheet = parseCsv(dir).getSheets()[0];
        // The source is B2 holding 3; the destination B4:B6 is rows 3 to 5 of column 1, filled
        // linearly with step 2: 3+2 = 5, then 7, then 9.
        new FillPaste(Locale.US, sheet.getCell(1, 1), new Range(sheet, 3, 1, 5, 1), FillPaste.SeriesType.NUMBER,
                FillPaste.NumberIncrementType.LINEAR, null, 2, 100, FillPaste.FillSeriesType.FILL_SERIES).paste();
        assertEquals("5 7 9", sheet.getCell(3, 1).getContent() + " " + sheet.getCell(4, 1).getContent() + " " + sheet.getCell(5, 1).getContent());
    }

    /** A checkbox pasted through the block made without visible-row helpers lands on both destination rows. */
    @Test
    public void l4PastesCheckboxBlock() throws Exception {
        Workbook workbook = parseCsv(dir);
        Sheet sheet = workbook.getSheets()[0];
        // A checkbox is added at B2, then pasted from B2 into B6:B7, rows 5 and 6.
        ActionUtil.addCheckbox(workbook, Arrays.asList(new DataRange(sheet.getAssociatedName(), 1, 1, 1, 1)));
        new PasteRange(Arrays.asList(new Range(sheet, 1, 1, 1, 1)), Arrays.asList(new Range(sheet, 5, 1, 6, 1)), false, false).pasteCheckBox();
        boolean pasted = false;
        // Any stored range that starts in column 1 and spans rows 5 through 6 counts, whether or
        // not it also covers more rows.
        for (Range range : sheet.getCheckboxRangeList()) {
            pasted |= range.getStartRowIndex() <= 5 && range.getEndRowIndex() >= 6 && range.getStartColIndex() == 1;
        }
        assertTrue(sheet.getCheckboxRangeList().toString(), pasted);
    }

    /** More functions whose answers were wrong: FIXED groups thousands unless no_commas is TRUE;
     *  FREQUENCY gives each count beside its own bin when the bins are not sorted; POISSON keeps a fractional mean;
     *  AVERAGEIFS after one that met an error cell divides by its own count, and one with no match gives #DIV/0!. */
    @Test
    public void l3MoreFunctionsGiveRightAnswers() throws Exception {
        Sheet sheet = parseCsv(dir).getSheets()[0];
        // 1234567.891 rounds to 1234568, shown with comma thousands grouping.
        assertEquals("1,234,568", eval(sheet, "=FIXED(1234567.891)"));
        assertEquals("1,234.6", eval(sheet, "=FIXED(1234.567,1)"));
        // TRUE as third argument drops the grouping commas but keeps the one decimal.
        assertEquals("1234.6", eval(sheet, "=FIXED(1234.567,1,TRUE)"));
        // Bins 5 and 2 are not sorted: bin 5 counts values above 2 up to 5, only 3, giving 1; bin
        // 2 counts 1 and 2, giving 2.
        assertEquals(1.0, ((Number) eval(sheet, "=INDEX(FREQUENCY({1,2,3,7,9},{5,2}),1)")).doubleValue(), 0);
        assertEquals(2.0, ((Number) eval(sheet, "=INDEX(FREQUENCY({1,2,3,7,9},{5,2}),2)")).doubleValue(), 0);
        // Probability of exactly 2 events at mean 2.5: e^-2.5 * 2.5^2 / 2!.
        assertEquals(Math.exp(-2.5) * 2.5 * 2.5 / 2, ((Number) eval(sheet, "=POISSON(2,2.5,FALSE)")).doubleValue(), 1e-9);
        // A4 becomes Fig and B4 the formula =1/0, evaluated so that B4 holds an error.
        ActionUtil.setCellValue(sheet.getCell(3, 0), "Fig");
        ActionUtil.setCellValue(sheet.getCell(3, 1), "=1/0");
        ((CellImpl) sheet.getCell(3, 1)).evaluate();
        // This call meets the error in B4; its result is not checked, it only has to run before
        // the next call.
        eval(sheet, "=AVERAGEIFS(B2:B4,A2:A4,\"<>Kiwi\")");
        // Only A2 is Apple, so the average is 3/1 = 3, untouched by the count of the call before.
        assertEquals(3.0, ((Number) eval(sheet, "=AVERAGEIFS(B2:B3,A2:A3,\"Apple\")")).doubleValue(), 0);
        // No Name equals Kiwi, so there is nothing to divide by.
        eval(sheet, "=AVERAGEIFS(B2:B3,A2:A3,\"Kiwi\")");
        assertEquals("#DIV/0!", sheet.getCell(10, 0).getContent());
    }

    /** A failed merge of the response parts reaches the caller instead of an empty response. */
    @Test
    public void l2ResponseMergeFailureReachesCaller() throws Exception {
        // A response object over a parsed book with empty or null settings; only
        // getProcessedResponse is exercised.
        com.adventnet.zoho.websheet.model.util.ResponseObjectFixerJSONImpl fixer = new com.adventnet.zoho.websheet.model.util.ResponseObjectFixerJSONImpl(
                parseCsv(dir), new JSONObject(), null, null, null, null, false, false, false, null, null, null, null, null, null, null);
        // Must throw a RuntimeException for these response parts rather than return.
        org.junit.Assert.assertThrows(RuntimeException.class, () -> fixer.getProcessedResponse(new JSONObject(), JSONObject.fromObject("{\"7\":1}"), null, "r"));
    }

    /** An ods parser still reads its own file after a parser for another container is made. */
    @Test
    public void l1OdsParserKeepsItsOwnFile() throws Exception {
        // A second folder holds another Book.ods with a sheet named Other; both containers get the
        // id doc-ods, since container derives it from the extension.
        File other = Files.createTempDirectory("engine").toFile();
        parseOds(other, "", "<table:table table:name=\"Other\"/>");
        parseOds(dir, "", "<table:table table:name=\"Data\"/>");
        com.adventnet.zoho.websheet.model.parser.ODSParser parser = new com.adventnet.zoho.websheet.model.parser.ODSParser(container(dir, "Book", "ods"));
        // Built only so that a second parser exists; the first parser must still list the Data
        // sheet from its own folder.
        new com.adventnet.zoho.websheet.model.parser.ODSParser(container(other, "Book", "ods"));
        parser.setWorkBook(new Workbook());
        parser.parseSheetList();
        assertEquals(Arrays.asList("Data"), parser.getSheetNameList());
    }

    /** A pivot grid cell given only content through setCellValue has no grid position. */
    @Test
    public void l6PivotGridCellSetByValueHasNoPosition() {
        com.adventnet.zoho.websheet.model.pivot.grid.PivotGrid grid = new com.adventnet.zoho.websheet.model.pivot.grid.PivotGrid();
        // Content is set at row 1, column 2 through setCellValue alone.
        grid.setCellValue(1, 2, "Sum");
        assertNull(grid.getCell(1, 2).getGridPos());
    }

    /** A fragment written through the store reads back through the container's read (the six-argument one). */
    @Test
    public void l5StoreReadsBackWrittenFragment() throws Exception {
        // Points the store at dir as its source folder; the second argument is null.
        com.adventnet.zoho.websheet.model.util.ZSStore.setSrcFilePath(dir.getPath(), null);
        // The write info map carries the output stream under the key OS; the styles fragment is
        // written there, and finishWrite completes the file before it is read back.
        Map info = com.adventnet.zoho.websheet.model.util.ZSStore.getWriteInfo(null, 0L, null, com.adventnet.zoho.websheet.model.util.ZSStore.FileName.STYLES, com.adventnet.zoho.websheet.model.util.ZSStore.FileExtn.ZIP, null);
        ((java.io.OutputStream) info.get("OS")).write("<styles/>".getBytes(StandardCharsets.UTF_8));
        com.adventnet.zoho.websheet.model.util.ZSStore.finishWrite(info);
        // The read stream is a zip, so the first entry must be opened before its bytes are
        // compared.
        java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(com.adventnet.zoho.websheet.model.util.ZSStore.getReadStream(0L, 0L, null,
                com.adventnet.zoho.websheet.model.util.ZSStore.FileName.STYLES, com.adventnet.zoho.websheet.model.util.ZSStore.FileExtn.ZIP, null));
        in.getNextEntry();
        assertEquals("<styles/>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A block of rows 3-5 to delete maps to its start with its own count of 3. */
    @Test
    public void l4DeleteCountsEachBlockFromItsEnds() {
        // Indexes 2 to 4 are three rows, 4 - 2 + 1 = 3, keyed by the start index 2.
        assertEquals(Collections.singletonMap(2, 3), ActionUtil.getIndexToCountForDelete(
                Arrays.asList(new com.adventnet.zoho.websheet.model.ext.LinearIntegralRange(2, 4))));
    }

    /** A date with a two-digit year, 3/5/20, lies in 2020. */
    @Test
    public void l3TwoDigitYearTakesItsCentury() throws Exception {
        Sheet sheet = parseCsv(dir).getSheets()[0];
        // The two-digit year 20 must come out as 2020, read in the US month/day/year order set in
        // setUp.
        assertEquals(2020.0, ((Number) eval(sheet, "=YEAR(DATEVALUE(\"3/5/20\"))")).doubleValue(), 0);
    }
}
