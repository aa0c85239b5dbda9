/*
 * Static helpers for a spreadsheet engine: length conversions between pixels, inches and other
 * units, HTML escaping, CSV and TSV export of sheet ranges, link and email validation that
 * attaches links to cells, creation of a new workbook from an empty ODS template, parsing, and
 * saving. saveDocument writes each sheet and each workbook-wide part as a separate fragment
 * through the WorkbookContainer. writeFragmentsToODSFile later joins those fragments into one
 * content.xml inside a zip, followed by the manifest and the template assets. The manifest text is
 * read once into manifestLoadStr when the class is initialised, and writeManifestXML completes it
 * for each workbook.
 */
package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Patterns;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ImageBook;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.MacroLibrary;
import com.adventnet.zoho.websheet.model.MacroModule;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds.StockDataFeed;
import com.adventnet.zoho.websheet.model.parser.ODSSheetParser;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookParser;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookTransformer;
import com.adventnet.zoho.websheet.model.parser.SettingsParser;
import com.adventnet.zoho.websheet.model.response.analyzer.impl.ResponseAnalyzerDataImpl;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.generators.heritor.DocumentResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.DocumentResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.writer.WorkbookToXML;
import com.adventnet.zoho.websheet.store.fs.Store;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.zoho.sheet.util.ClientUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.validator.routines.UrlValidator;

public class EngineUtils1 {

    public static final Logger LOGGER = Logger.getLogger(EngineUtils1.class.getName());
    /**
     * Manifest text read from EngineConstants.manifest_file when the class is initialised, with
     * every line holding the closing manifest tag left out and a newline after each kept line; it
     * is null if reading failed.
     */
    static String manifestLoadStr = readManifestonLoad();

    /**
     * Shared pattern giving at most four decimals and a literal "in" suffix, rounding half-even as
     * DecimalFormat does by default; 100 pixels at 90 dpi is 1.11111... and formats as "1.1111in".
     */
    public static final DecimalFormat INCHES_DECIMAL_FORMAT = new DecimalFormat("#.####in");

    /**
     * Builds hex digits least significant first and then reverses them. The loop stops once the
     * remaining quotient is below 16, and that quotient is always appended as one more digit, so
     * values under 16 get a leading zero: 5 gives "50", reversed to "05"; 255 gives "FF"; 128
     * gives "80"; 256 gives "100". This two-digit minimum lets getColorValueAsHex build six-digit
     * colours from components 0 to 255.
     */
    private static String Dhexadecimal(int num) throws Exception {
        String str = "";

        int n = num;
        do {
            String temp = DtoHex(n % 16);
            str = str + temp;

            n = n / 16;
        } while (n / 16 != 0);
        String temp1 = DtoHex(n % 16);
        str = str + temp1;
        String p = "";
        for (int i = str.length() - 1; i >= 0; i--) {
            p = p + str.charAt(i);
        }
        return p;
    }

    /**
     * Maps one digit value to its hex character: 10 to 15 become A to F by matching their decimal
     * text, and any other value is returned as its decimal text, so 0 to 9 stay as they are.
     */
    private static String DtoHex(int n) throws Exception {
        String p = String.valueOf(n);
        switch (p) {
            case "10":
                p = "A";
                break;
            case "11":
                p = "B";
                break;
            case "12":
                p = "C";
                break;
            case "13":
                p = "D";
                break;
            case "14":
                p = "E";
                break;
            case "15":
                p = "F";
                break;
            default:
                break;
        }
        return p;
    }

    /**
     * Keeps every line except those containing the closing manifest tag, each followed by a
     * newline, so writeManifestXML can append entries and close the element itself. Any read
     * failure is logged and gives null.
     */
    public static String readManifestonLoad() {  
        InputStreamReader in = new InputStreamReader(EngineConstants.manifest_file);
            BufferedReader reader = new BufferedReader(in);

            LOGGER.log(Level.WARNING, "Engine: writeManifestXML " + in
                    + "," + reader + "EOF");
            String line = "";
            String fullXMLASString = "";
            try {
                while ((((line = reader.readLine()) != null))) {
                    if (line.contains("</manifest:manifest>")) {
                        continue;
                    }
                    fullXMLASString = fullXMLASString + line + "\n";
                }
                reader.close();
                return fullXMLASString;
            } catch (Exception ex) {
                LOGGER.log(Level.WARNING, "Engine: Error while rewriting to manifest xml file.", ex);
                return null;
            }     
    }
    
    /**
     * Returns at once for a null or empty map. Otherwise it builds a server-action change carrying
     * the container's executed action id, lets the command executor made for these styles fill a
     * document response generator over the container's workbook, and nests the generated response
     * under the resource key inside an event object keyed "23", with "43" set to true. Any
     * exception is logged at SEVERE and swallowed.
     */
    private static void SyncStylesListToClient(Map<String, Map<String, String>> changedStyleMap, WorkbookContainer container) {
        
        try { 
            if (changedStyleMap == null || changedStyleMap.isEmpty()) {
                return;
            }
            ResponseHelper responseHelper = new ResponseHelper();
            responseHelper.includeSyncStyles = true;
            responseHelper.includeActionIdentifier = true;
            JSONObject changes = new JSONObject();
            changes.put("isServerAction", true);
            changes.put("lsid", container.getExecutedActionId());
            CommandExecutor commandExecutor = new ResponseAnalyzerDataImpl(changes,changedStyleMap,responseHelper).getCommandExecutor();
            DocumentResponseGenerator documentResponseGenerator = new DocumentResponseGeneratorImpl(container.getWorkbook(null));
            commandExecutor.execute(documentResponseGenerator);
            JSONObject generatedResponse = (JSONObject) documentResponseGenerator.generateResponse();
            
            JSONObject eventData = new JSONObject();
            eventData.put(container.getResourceKey(), generatedResponse);
            
            JSONObject eve = new JSONObject();
            eve.put(Integer.toString(23), eventData);
            eve.put(Integer.toString(43), true);
            if (container.getUserProfileList().size() > 0) {
                container.getUserProfileList().get(0).getUserName();
            }
        } catch (Exception ex) {
            LOGGER.log(Level.SEVERE, "[SYNCSTYLE]Exception occured while sending sync styles name", ex);
        }
    }

    public static String constructURL(String value) {
        if (value != null) {
            String lValue = value.toLowerCase();
            if (lValue.startsWith("http://")) {
                value = "http://" + value.substring(7);
            } else if (lValue.startsWith("https://")) {
                value = "https://" + value.substring(8);
            } else if (lValue.startsWith("ftp://")) {
                value = "ftp://" + value.substring(6);
            } else if (lValue.startsWith("telnet://")) {
                value = "telnet://" + value.substring(9);
            } else if (lValue.startsWith("gopher://")) {
                value = "gopher://" + value.substring(9);
            } else if (lValue.startsWith("rlogin://")) {
                value = "rlogin://" + value.substring(9);
            } else if (lValue.startsWith("nntp://")) {
                value = "nntp://" + value.substring(7);
            } else if (lValue.startsWith("url://")) {
                value = "url://" + value.substring(6);
            } else if (lValue.startsWith("www.")) {
                value = "www." + value.substring(4);
            } else if (lValue.startsWith("mailto:")) {
                value = "mailto:" + value.substring(7);
            }
        }
        return value;
    }

    /**
     * Converts the String of pixel values to String of inches.
     *
     * @param s - the String of pixels.
     * @return the String of inches.
     */
    public static String convertPixelsToInches(String s, int dpi) {
        // Converts through convertPixelsToInchesDouble and formats with a clone of the shared
        // pattern, since DecimalFormat is not synchronized; "100px" at 90 dpi gives "1.1111in".
        double inches = convertPixelsToInchesDouble(s, dpi);
        return ((DecimalFormat) INCHES_DECIMAL_FORMAT.clone()).format(inches);
    }

    /**
     * Converts the String of pixel values to inches.
     *
     * @param s - the String of pixels.
     * @return the double value of inches.
     */
    public static double convertPixelsToInchesDouble(String s, int dpi) {

        // Drops the last two characters whenever "px" occurs anywhere, so the unit is expected as
        // a suffix: "12px" becomes "12", while a plain "12" is parsed as it is.
        if (s.contains("px")) {
            s = s.substring(0, s.length() - 2);
        }
        // Double.valueOf throws NumberFormatException for text that is not a number, so any other
        // unit suffix, such as "12pt", fails here.
        double pixels = Double.valueOf(s);
        // Both comparisons are false for NaN as well as for the infinities, so all three are
        // rejected. A dpi of zero is not checked and makes the division give an infinity or NaN.
        if (!(pixels > Double.NEGATIVE_INFINITY) || !(pixels < Double.POSITIVE_INFINITY)) {
            throw new IllegalArgumentException("While converting to inches, Value Out of Bound for : " + s);
        } else {
            return (pixels / dpi);
        }
    }

    /**
     * Always drops the last two characters as the unit, so the input needs a two-letter suffix.
     * The unit is then found by substring in the order in, cm, mm, pt, using 0.393701 inches per
     * centimetre and 1/72 inch per point, and the result is rounded to the nearest int. For
     * example "2.54cm" at 96 dpi gives 96.00005 and so 96, "36pt" gives 48, and "10mm" is first
     * divided by 10 and gives 38. Any other suffix raises IllegalArgumentException.
     */
    public static int convertToPixels(String inputStr, int dpi) {
        double value = Double.valueOf(inputStr.substring(0, inputStr.length() - 2));
        // NaN and the infinities are rejected before the unit is applied, as in
        // convertPixelsToInchesDouble.
        if (!(value > Double.NEGATIVE_INFINITY) || !(value < Double.POSITIVE_INFINITY)) {
            throw new IllegalArgumentException("While converting to pixels, Value Out of Bound for : " + inputStr);
        }
        if (inputStr.contains("in")) {
            value = value * dpi;
        } else if (inputStr.contains("cm")) {
            value = 0.393701 * value * dpi;
        } else if (inputStr.contains("mm")) {
            value = value / 10;
            value = 0.393701 * value * dpi;
        } else if (inputStr.contains("pt")) {
            value = 0.0138888889 * value * dpi;
        } else {
            throw new IllegalArgumentException("While converting to pixels, No handling for the metric ... " + inputStr);
        }
        // Math.round returns a long that is narrowed to int; halves round up, so 47.5 gives 48.
        Long longval = Math.round(value);
        return longval.intValue();
    }

    public static ImageBook createNewImageBook() {
        ImageBook imageBook = new ImageBook();
        imageBook.setIsReadyToRender(true);
        return imageBook;
    }

    /**
     * Builds a workbook from the empty ODS template at EngineConstants.EMPTYODSFILEPATH, parsing
     * its content.xml and styles.xml entries from two separate streams of that file and then
     * applying its settings. Template sheets are renamed to the requested names by position, and
     * new client users get a different default style, column width and row height. Locale, time
     * zone and right-to-left writing mode are applied afterwards, and the workbook is marked fully
     * loaded and ready to render.
     */
    public static Workbook createNewWorkBook(WorkbookContainer container, String[] sheetNames, Locale loc, String timeZone) {
        String odsFile = EngineConstants.EMPTYODSFILEPATH;
        // With no names, only the first template sheet is renamed, to "Sheet1"; other template
        // sheets keep their names.
        if (sheetNames == null) {
            sheetNames = new String[]{"Sheet1"};
        }
        Workbook workbook = null;
        InputStream ins = null;
        InputStream contentIns = null;
        try {
           
            ODSWorkbookTransformer transformer = new ODSWorkbookTransformer();
            // The transformer is started before parsing and must be ended with endWorkbook before
            // transform builds the workbook; both entries feed the same transformer.
            transformer.constructWorkbook(null);
            ODSWorkbookParser parser = new ODSWorkbookParser(transformer);            
            contentIns = new FileInputStream(odsFile);
            parser.parse(contentIns, "content.xml");
            ins = new FileInputStream(odsFile);
            parser.parse(ins, "styles.xml");
            transformer.endWorkbook();
            workbook = transformer.transform();
            workbook.setWorkbookSettings(new SettingsParser().parse(odsFile));
            Sheet[] sheets = workbook.getSheets();
            // Only the first min(template sheets, names) sheets are renamed, so extra names are
            // ignored and extra template sheets keep their template names; a sheet that already
            // has the requested name is left alone.
            int count = Math.min(sheets.length, sheetNames.length);
            for (int i = 0; i < sheets.length; i++) {
                Sheet sheet = sheets[i];
                String name = sheet.getName();
                if (i < count && !name.equals(sheetNames[i])) {
                    sheet.setName(sheetNames[i]);
                }
                // Every sheet gets the associated name "index#", such as "0#" and "1#", whatever
                // its display name; saveDocument uses the associated name to name each sheet's
                // fragment file.
                sheet.setAssociatedName(i + "#");
            }

            // New client users get a 10pt Tahoma default style, 100px wide columns and proportional row heights.
            if(ClientUtils.isNewClientUser()){
                CellStyle defaultStyle = workbook.getCellStyle("Default");                
                defaultStyle.getTextStyle().setFontSize("10pt");
                defaultStyle.getTextStyle().setFontFamily("Tahoma");
                defaultStyle.getTextStyle().setFontName("Tahoma");
                // 100 pixels at 90 dpi, formatted as "1.1111in", is applied to every column style.
                String columnWidth = EngineUtils1.convertPixelsToInches(String.valueOf(100), 90);                
                //column width update
                for(ColumnStyle style : workbook.getColumnStyleMap().values()) {
                    style.setColumnWidth(columnWidth);
                }                 
                // Row height update
                int propotionalRowHeight = CellImpl.getPropotionalRowHeight(CellImpl.getFont(workbook, defaultStyle));
                String rowHeight = EngineUtils1.convertPixelsToInches(Integer.toString(propotionalRowHeight), 100);
                for(RowStyle style : workbook.getRowStyleMap().values()) {
                    style.setRowHeight(rowHeight);
                }                
                // The default column width is 100 for new client users and 80 otherwise.
                workbook.setDefaultColumnWidthFromParser(100);
            }
            else {
                workbook.setDefaultColumnWidthFromParser(80);
            }
        } catch (Exception ex) {
            // A failure while reading the template is logged and not rethrown, and both template
            // streams are closed in the finally block either way; a close failure is only logged.
            LOGGER.log(Level.WARNING, null, ex);
        } finally {
            try {
                if (contentIns != null) {
                    contentIns.close();
                }
                if (ins != null) {
                    ins.close();
                }
            } catch (Exception ex) {
                LOGGER.log(Level.WARNING, null, ex);
            }
        }
        try {

            workbook.setFunctionLocale(loc);
            workbook.setUserTimezone(timeZone);
            // The right-to-left flag on the workbook is set only from inside this loop, so a
            // workbook with no table styles never gets it, even for a right-to-left language.
            for (TableStyle tableStyle : workbook.getTableStyleMap().values()) {
                if(DocumentUtils.checkIfRTLEnabled() && DocumentUtils.isRTLLanguage(loc.getLanguage())){
                    WorkbookContainer.logger.info("New sheet created in RTL:::");
                    tableStyle.setWritingMode("rl-tb"); //RTL languages get "rl-tb" as default writing mode in table style
                    workbook.setSheetDir(Boolean.TRUE);
                }
            }
        } catch (Exception ex) {
            // Failures while applying locale, time zone or direction are logged with the document
            // id and not rethrown.
            LOGGER.log(Level.WARNING, "ERROR DOCID: {0} Exception while trying to update the locale info to ZFS. {1}", new Object[]{container.getDocId(), ex});
        }
        // Set last, so the workbook is reported loaded and ready even when one of the locale steps
        // above failed and was only logged.
        workbook.setIsPartialLoaded(false);
        workbook.setIsReadyToRender(true);

        return workbook;
    }

    /**
     * Escapes angle brackets without trimming; the length -1 is never read because trim is false.
     */
    public static String encodeHTML(String s) {
        return encodeHTML(s, false, -1);
    }

    /**
     * Uppercases the attribute and checks it against StockDataFeed.Attribute, returning "Invalid
     * Function." when getAttribute rejects it. Every other path, including a null or empty symbol
     * and a recognised attribute, returns "Invalid Symbol.".
     */
    public static String fetchStockData(String symbol, String attribute) throws Exception {
        if (symbol != null && !symbol.equals("")) {
            if (attribute != null && !"".equals(attribute)) {
                attribute = attribute.toUpperCase();
                try {
                    StockDataFeed.Attribute.getAttribute(attribute);
                } catch (IllegalArgumentException ie) {
                    return "Invalid Function.";
                }
            }
            symbol = symbol.toUpperCase();
        }
        return "Invalid Symbol.";
    }

    /**
     * Escapes six characters in one pass, so the entities produced are never escaped again. For
     * example, "a<b&" gives "a&lt;b&amp;".
     */
    public static String forHTMLTag(String aTagFragment) {
        final StringBuffer result = new StringBuffer();
        final StringCharacterIterator iterator = new StringCharacterIterator(aTagFragment);
        char character = iterator.current();
        // The iterator returns DONE at once for an empty string, giving an empty result; a literal
        // U+FFFF character equals DONE and also ends the scan at that point.
        while (character != CharacterIterator.DONE) {
            if (character == '<') {
                result.append("&lt;");
            } else if (character == '>') {
                result.append("&gt;");
            } else if (character == '\"') {
                result.append("&quot;");
            } else if (character == '\'') {
                result.append("&#039;");
            } else if (character == '\\') {
                result.append("&#092;");
            } else if (character == '&') {
                result.append("&amp;");
            } else {
                //the char is not a special one
                //add it to the result as is
                result.append(character);
            }

            character = iterator.next();
        }
        return result.toString();
    }

    /**
     * Returns the String[] in the form of JSONArray
     */
    public static JSONArray getAryAsJSON(String[] ary) {
        // Keeps the array order; a null array makes the for-each loop throw NullPointerException.
        JSONArray jSONArray = new JSONArray();
        for (String value : ary) {
            jSONArray.put(value);
        }
        return jSONArray;
    }

    /**
     * CSV variant: comma separated, with every non-empty cell quoted by getCSVorTSVData.
     */
    public static StringBuffer getCSVData(Sheet sheet, int minRow, int minColumn, int maxRow, int maxColumn, boolean displayText) throws ParseException {
        return getCSVorTSVData(sheet, minRow, minColumn, maxRow, maxColumn, ",", displayText);
    }

    /**
     * Clamps the end row and column to the sheet's used indexes, but not the start ones, then
     * writes one line per row ending in "\n", with the delimiter between cells and none after the
     * last column. A cell with no content adds nothing but its separators. For CSV, a row holding
     * the string say "hi" and the number 5 gives "say ""hi""","5"; for TSV the 5 stays unquoted.
     */
    private static StringBuffer getCSVorTSVData(Sheet sheet, int minRow, int minColumn, int maxRow, int maxColumn, String delimeter, boolean displayText) throws ParseException {
        StringBuffer data = new StringBuffer();
        int lastRow = sheet.getUsedRowIndex();
        int lastColumn = sheet.getUsedColumnIndex();
        maxRow = maxRow > lastRow ? lastRow : maxRow;
        maxColumn = maxColumn > lastColumn ? lastColumn : maxColumn;
        // A start row beyond the clamped end gives an empty buffer; a start column beyond the end
        // column still writes one empty line per row.
        for (int i = minRow; i <= maxRow; i++) {
            for (int j = minColumn; j <= maxColumn; j++) {
                Cell cell = sheet.getReadOnlyCell(i, j).getCell();
                if (cell != null && cell.getContent() != null) {
                    Cell.Type type = cell.getType();
                    String value = cell.getContent();
                    // With displayText, the cell's value object is printed instead of its stored
                    // content, but quoting still follows the cell type.
                    if (displayText) {
                        value = cell.getValue().getValue().toString();
                    }
                    // strings are double quoted with inner quotes doubled; for CSV other values are quoted too
                    if (type == Cell.Type.STRING) {
                        value = value.replaceAll("\"", "\"\"");
                        value = "\"" + value + "\"";
                    }
                    else if (delimeter.equals(","))  {
                        value = "\"" + value + "\"";
                    }
                    data.append(value);
                }
                // Compared with the clamped maxColumn, so no trailing delimiter follows the last
                // used column.
                if (j != maxColumn) {
                    data.append(delimeter);
                }
            }
            data.append("\n");
        }
        return data;
    }

    /**
     * Used to get the index of the cell based on the row and column number's
     *
     * @param sheet : current sheet.
     * @param row : current row index.
     * @param column : current column index.
     * @param keyCode : type of movement control key (1 down, 2 up, 3 right, 4 left).
     * @return cellindex of the specified cell
     */
    public static ReadOnlyCell getCellIndex(Sheet sheet, int row, int column, int keyCode) {
        // Scans away from the start cell in the key's direction, up to one past the used range
        // going down or right, or to index 0 going up or left. Starting on a filled cell, it stops
        // at the first empty cell and returns the cell just before it, the end of the filled
        // block; if that empty cell is next to the start, it keeps going and returns the next
        // filled cell instead. Starting on an empty cell, it returns the first filled cell. A scan
        // that reaches its bound without stopping returns null.
        ReadOnlyCell readOnlyCell = sheet.getReadOnlyCell(row, column);
        boolean isPossible = (readOnlyCell != null && readOnlyCell.getCell() != null && readOnlyCell.getCell().getValue() != null ? readOnlyCell.getCell().getValue().getType() != Cell.Type.UNDEFINED : false);
        int minRow = row;
        int minColumn = column;
        // Only the bound along the direction of travel changes and the other stays at the start,
        // so the nested loops walk one column when moving up or down and one row when moving left
        // or right. Moving down on a sheet whose used row index is 9 scans up to row 10.
        if (keyCode != 1) {
            if (keyCode == 2) {
                minRow = 0;
            } else if (keyCode == 3) {
                minColumn = sheet.getUsedColumnIndex() + 1;
            } else if (keyCode == 4) {
                minColumn = 0;
            }
        } else {
            minRow = sheet.getUsedRowIndex() + 1;
        }
        if (keyCode == 1 || keyCode == 3) //iterate either rows or columns based on direction
        {
            ReadOnlyCell currentCell = null;
            ReadOnlyCell prevCell = null;
            for (int rowId = row; rowId <= minRow; rowId++) {
                boolean isVisible = true;
                for (int columnId = column; columnId <= minColumn; columnId++) {
                    // The start cell itself is skipped, so its own content never stops the scan.
                    if (rowId == row && columnId == column) {
                        continue;
                    }
                    currentCell = sheet.getReadOnlyCell(rowId, columnId);
                    String cellContent = null;
                    Cell cellObj = currentCell.getCell();
                    if (cellObj != null) {
                        // Moving down, a row whose visibility is "filter" counts as hidden: its
                        // content is not read, a gap inside it is skipped, and it never becomes
                        // the remembered previous cell.
                        if (keyCode == 1 && "filter".equals(cellObj.getRow().getVisibility())) {
                            isVisible = false;
                        } else {
                            cellContent = cellObj.getContent();
                        }
                    }
                    if (isPossible && cellContent == null) {
                        if (keyCode == 1) {
                            if (!isVisible) {
                                continue;
                            }
                            // An empty cell right below the start means the start sits at a block
                            // edge, so the mode flips to searching for the next filled cell
                            // instead of returning. Example: rows 0 to 3 filled and row 4 empty;
                            // starting at row 0 returns row 3, while starting at row 3 flips and
                            // returns the next filled row below 4.
                            if (rowId - 1 != row) {
                                return prevCell;
                            }
                        } else {
                            // Moving right, the cell left of the gap is returned directly, because
                            // the scan stays within one row.
                            if (columnId - 1 != column) {
                                return sheet.getReadOnlyCell(rowId, columnId - 1);
                            }
                        }
                        isPossible = false;
                    } else if (!isPossible && cellContent != null && isVisible) {
                        return currentCell;
                    }
                }
                // prevCell holds the last visible cell of the row just scanned, which is what
                // moving down returns at a gap.
                if (isVisible) {
                    prevCell = currentCell;
                }
            }
        } else if (keyCode == 2 || keyCode == 4) {
            ReadOnlyCell currentCell = null;
            ReadOnlyCell prevCell = null;
            // Mirror of the scan above, counting rows or columns down towards index 0.
            for (int rowId = row; rowId >= minRow; rowId--) {
                boolean isVisible = true;
                for (int columnId = column; columnId >= minColumn; columnId--) {
                    if (rowId == row && columnId == column) {
                        continue;
                    }
                    currentCell = sheet.getReadOnlyCell(rowId, columnId);
                    String cellContent = null;
                    Cell cellObj = currentCell.getCell();
                    if (cellObj != null) {
                        if (keyCode == 1 && "filter".equals(cellObj.getRow().getVisibility())) {
                            isVisible = false;
                        } else {
                            cellContent = cellObj.getContent();
                        }
                    }
                    if (isPossible && cellContent == null) {
                        if (keyCode == 2 && isVisible) {
                            // An empty cell directly above the start flips the mode as in the
                            // downward case; otherwise the cell below the gap, held in prevCell,
                            // is returned.
                            if (rowId + 1 != row) {
                                return prevCell;
                            }
                        } else {
                            // Moving left, the cell to the right of the gap is returned.
                            if (columnId + 1 != column) {
                                return sheet.getReadOnlyCell(rowId, columnId + 1);
                            }
                        }
                        isPossible = false;
                    } else if (!isPossible && cellContent != null && isVisible) {
                        return currentCell;
                    }
                }
                if (isVisible) {
                    prevCell = currentCell;
                }
            }
        }
        // Reached when the scan runs to its bound without finding a stop.
        return null;
    }

    /**
     * returns Byte Stream as byte[]
     */
    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead = -1;
            while ((bytesRead = is.read(buffer)) > 0) {
                os.write(buffer, 0, bytesRead);
            }
            return os.toByteArray();
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Exception in readStream", ex);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception ex) {
                LOGGER.log(Level.WARNING, null, ex);
            }
        }
        return null;
    }

    /**
     * Marks the response with "is_ex" and "irb" set to true and the given error code under
     * "rb_ec".
     */
    public static void rollbackAction(JSONObject response, String errorCode) {
        Boolean isTrue = Boolean.TRUE;
        response.set("is_ex", isTrue);
        response.set("irb", isTrue);
        response.set("rb_ec", errorCode);
    }

    /**
     * Expects "r,g,b" decimal components, each trimmed and turned into at least two hex digits by
     * Dhexadecimal: "255, 0, 128" gives "#FF0080". Fewer than three parts or a part that is not a
     * number is logged and gives "". A component above 255 gives more than two digits, so 256
     * gives "100".
     */
    public static String getColorValueAsHex(String value) {
        String hexcolor = "";
        try {
            String col[] = value.split(",");
            hexcolor = "#" + Dhexadecimal(Integer.parseInt(col[0].trim())) + Dhexadecimal(Integer.parseInt(col[1].trim())) + Dhexadecimal(Integer.parseInt(col[2].trim()));
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, null, ex);
        }
        return hexcolor;
    }

    /**
     * Given a Cell, return formatted comment
     * information, if present. Otherwise return null.
     */
    public static String getComments(Cell cell) {
        // Returns a JSON string holding the trimmed, encoded comment under "v", with every "+" in
        // the encoded text replaced by "%20". When both box positions exist it also holds "x" and
        // "y" in pixels at 96 dpi, so "1in" gives 96. No annotation, or empty content, gives null.
        JSONObject annotationValue = null;
        String annotationStr = null;
        Annotation annotation = cell.getAnnotation();
        if (annotation != null) {
            String comment = annotation.getContent();
            if ((comment == null) || comment.equals("")) {
                return null;
            }

            annotationValue = new JSONObject();
            annotationValue.put("v", Utility.getEncodedString(comment.trim()).replace("+", "%20"));
            // Comment box x,y values.
            if (annotation.getX() != null && annotation.getY() != null) {
                // convertToPixels needs a two-letter unit suffix on the stored positions and
                // throws IllegalArgumentException for an unknown unit.
                int x = convertToPixels(annotation.getX(), 96);
                int y = convertToPixels(annotation.getY(), 96);
                annotationValue.put("x", x);
                annotationValue.put("y", y);
            }
            
        }
        if (annotationValue != null) {
            annotationStr = annotationValue.toString();
        }
        return annotationStr;
    }

    /**
     * Given a Cell, return the comment text and comment box position,
     * if present. Otherwise return an empty list.
     */
    public static List getCommentsArr(Cell cell) {
        // Same data as getComments, as a list: [text], or [text, x, y] when both positions exist.
        // An empty list stands for no comment, where getComments returns null.
        List annotationValue = new ArrayList();
        Annotation annotation = cell.getAnnotation();
        if (annotation != null) {
            String comment = annotation.getContent();
            if (comment != null && !comment.equals("")) {
                annotationValue.add(Utility.getEncodedString(comment.trim()).replace("+", "%20"));
                // Comment box x,y values.            
                if (annotation.getX() != null && annotation.getY() != null) {
                    int x = convertToPixels(annotation.getX(), 96);
                    int y = convertToPixels(annotation.getY(), 96);
                    annotationValue.add(x);
                    annotationValue.add(y);
                }
            }
        }
        return annotationValue;
    }

    /**
     * Throws IllegalArgumentException for a null symbol; any non-null pair returns 0.0.
     */
    public static double getCurrencyExchangeRate(String fromSymbol, String toSymbol) throws Exception {
        if (fromSymbol == null) {
            throw new IllegalArgumentException("from-symbol can't be null");
        }
        if (toSymbol == null) {
            throw new IllegalArgumentException("to-symbol can't be null");
        }
        return 0.0;
    }

    /**
     * Uppercases the code so matching ignores case, so "usd" gives "DOLLAR"; a null or unlisted
     * code gives "STANDARD".
     */
    public static String getCurrencyFormat(String currencySymbol, Locale locale) {
        String curFormat = "STANDARD";
        if (currencySymbol == null) {
            return curFormat;
        }
        currencySymbol = currencySymbol.toUpperCase();
        switch (currencySymbol) {
            case "USD":
                curFormat = "DOLLAR";
                break;
            case "CNY":
                curFormat = "RMB";
                break;
            case "EUR":
                curFormat = "EURO";
                break;
            case "GBP":
                curFormat = "POUND";
                break;
            case "JPY":
                curFormat = "YEN";
                break;
            case "INR":
                curFormat = "RUPEE";
                break;
            default:
        }
        return curFormat;
    }

    /**
     * Returns a two-element array of display names and associated names paired by index, such as
     * [["Sheet1","Sheet2"],["0#","1#"]]. The associated-name array must be at least as long as the
     * sheet-name array.
     */
    public static JSONArray getSheetNamesMetaAry(Workbook selectedBook) {
        JSONArray sheetNamesMeta = new JSONArray();
        JSONArray sheetNames = new JSONArray();
        JSONArray associatedSheetNames = new JSONArray();
        String[] workBookSheetNames = selectedBook.getAssociatedSheetNames();
        String sheets[] = selectedBook.getSheetNames(false);
        for (int i = 0; i < sheets.length; i++) {
            sheetNames.put(sheets[i]);
            associatedSheetNames.put(workBookSheetNames[i]);
        }
        sheetNamesMeta.put(sheetNames);
        sheetNamesMeta.put(associatedSheetNames);
        return sheetNamesMeta;
    }

    /**
     * For a sheet-based share, only the profile's sheet names are listed, in the profile's order;
     * otherwise every workbook sheet is listed. Each associated name is looked up by sheet name,
     * so every listed name has to resolve to a sheet of the workbook.
     */
    public static JSONArray getSheetNamesMetaAry(Workbook selectedBook, UserProfile userProfile) {
        JSONArray sheetNamesMeta = new JSONArray();
        JSONArray sheetNames = new JSONArray();
        JSONArray associatedSheetNames = new JSONArray();
        String[] sheets;
        if (userProfile != null && userProfile.isSheetBasedShare()) {
            sheets = userProfile.getSheetNames();
        } else {
            sheets = selectedBook.getSheetNames(false);
        }
        for (String sheetName : sheets) {
            sheetNames.put(sheetName);
            associatedSheetNames.put(selectedBook.getSheet(sheetName).getAssociatedName());
        }
        sheetNamesMeta.put(sheetNames);
        sheetNamesMeta.put(associatedSheetNames);
        return sheetNamesMeta;
    }

    /**
     * Appends the fields of the first line, then of the second, and so on, into one flat list, so
     * line boundaries are not kept.
     */
    public static ArrayList getStockDataList(BufferedReader bufferedReader) {
        ArrayList dataList = new ArrayList();
        CSVReader csvReader = new CSVReader(bufferedReader, ',', '\"', true, true);
        String nextline;
        try {
            // The loop has no exit condition; it ends only when a read throws, and everything read
            // before that stays in the list.
            for (;;) {
                Vector readLine = csvReader.getAllFieldsInLine();
                for (int i = 0; i < readLine.size(); i++) {
                    nextline = readLine.get(i).toString();
                    dataList.add(nextline);
                }
            }
        } catch (Exception Ex) {
            // reading ends when the reader has no more lines
        }
        return dataList;
    }

    /**
     * Falls back to the default type when the given one is null or UNDEFINED, and to "STANDARD" if
     * that is also null or UNDEFINED: (UNDEFINED, DATE) gives "DATE" and (null, null) gives
     * "STANDARD".
     */
    public static String getFormatString(Cell.Type cellType, Cell.Type defaultCellType) {
        String format = "STANDARD";
        if (cellType == null || cellType == Cell.Type.UNDEFINED) {
            cellType = defaultCellType;
        }
        if (cellType != null && cellType != Cell.Type.UNDEFINED) {
            format = getFormatString(cellType);
        }
        return format;
    }

    /**
     * Most results match the enum constant's name, except PERCENTAGE, which gives "PERCENT";
     * constants not listed give "STANDARD". A null type makes the switch throw
     * NullPointerException, so callers must pass a non-null value, as the overload above does.
     */
    public static String getFormatString(Cell.Type format) {
        String formatString = "STANDARD";
        switch (format) {
            case PERCENTAGE:
                formatString = "PERCENT";
                break;
            case BOOLEAN:
                formatString = "BOOLEAN";
                break;
            case CURRENCY:
                formatString = "CURRENCY";
                break;
            case FRACTION:
                formatString = "FRACTION";
                break;
            case SCIENTIFIC:
                formatString = "SCIENTIFIC";
                break;
            case STRING:
                formatString = "STRING";
                break;
            case DATE:
                formatString = "DATE";
                break;
            case TIME:
                formatString = "TIME";
                break;
            case DATETIME:
                formatString = "DATETIME";
                break;
            case ERROR:
                formatString = "ERROR";
                break;
            case FLOAT:
                formatString = "FLOAT";
        }
        return formatString;
    }

    /**
     * TSV variant: tab separated, with only string cells quoted.
     */
    public static StringBuffer getTSVData(Sheet sheet, int minRow, int minColumn, int maxRow, int maxColumn, boolean displayText) throws ParseException {
        return getCSVorTSVData(sheet, minRow, minColumn, maxRow, maxColumn, "\t", displayText);
    }

    /**
     * Iterates a copy of each sheet's formula-cell collection, so the loop does not walk the live
     * collection; if that collection changes while it is copied, the
     * ConcurrentModificationException is taken as a yes.
     */
    private static boolean hasRecalculateFormulaCells(Workbook workbook) {
        try {
            for (Sheet sheet : workbook.getSheets()) {
                Iterator iterator = new ArrayList<>(sheet.getFormulaCells()).iterator();
                while (iterator.hasNext()) {
                    if (((Cell) iterator.next()).getExpression().hasDynamicFunction()) {
                        return true;
                    }
                }
            }
            return false;
        } catch (ConcurrentModificationException ex) {
            return true;
        }
    }

    /**
     * Exact, case-sensitive match against a fixed list of font names; null gives false, and so
     * does a name that differs only in case.
     */
    public static boolean isAsianFont(String fontName) {
        if (fontName == null) {
            return false;
        }
        return fontName.equals("SimSun") || fontName.equals("FangSong_GB2312") || fontName.equals("SimHei") || fontName.equals("KaiTi_GB2312")
                || fontName.equals("LiSu") || fontName.equals("NSimSun") || fontName.equals("YouYuan")
                || fontName.equals("Simsun (Founder Extended)") || fontName.equals("FZShuTi") || fontName.equals("FZYaoti")
                || fontName.equals("STCaiyun") || fontName.equals("STFangsong") || fontName.equals("STHupo") || fontName.equals("STKaiti")
                || fontName.equals("STLiti") || fontName.equals("STSong") || fontName.equals("STXinwei") || fontName.equals("STXihei")
                || fontName.equals("STXingkai") || fontName.equals("STZhongsong") || fontName.equals("Microsoft YaHei")
                || fontName.equals("Microsoft YaHei bold") || fontName.equals("GE Inspira") || fontName.equals("GE Inspira Pitch")
                || fontName.equals("MS Gothic") || fontName.equals("MS PGothic") || fontName.equals("MS Mincho") || fontName.equals("MS P Mincho")
                || fontName.equals("MS Sans Serif");
    }

    /**
     * Parses each element's string form as a JSON object and reads its int "a", returning true as
     * soon as one action is 163 or 164. An element without "a", or text that is not JSON, makes
     * the parse or getInt throw; an empty list gives false.
     */
    private static boolean isRecordUndoRequired(List actionList) {
        for (int i = 0; i < actionList.size(); i++) {
            int action = new JSONObject(String.valueOf(actionList.get(i))).getInt("a");
            if (action == 163 || action == 164) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the given workbook rather than creating one. The transformer is started on wb, and the
     * parse runs through the container, store and doc id, with a sheet parser built on the
     * supplied content.xml text or, when that is null, the workbook parser. endWorkbook must
     * follow the parse. Failures are logged and rethrown unchanged.
     */
    private static Workbook parseODSFile(WorkbookContainer container, Workbook wb, Store store, long docId, String contentXml) throws Exception {
        ODSWorkbookTransformer transformer = new ODSWorkbookTransformer();
        try {
            LOGGER.info("Engine: Parsing ODS file starts ... ");
            transformer.constructWorkbook(wb, null);
            ODSWorkbookParser parser;
            if (contentXml != null) {
                LOGGER.info("Engine: Using ODS Sheet parser ... ");
                parser = new ODSSheetParser(transformer, contentXml, false);
            } else {
                LOGGER.info("Engine: Using ODS Workbook parser ... ");
                parser = new ODSWorkbookParser(transformer);
            }
            parser.parse(container, store, docId);
            transformer.endWorkbook();
            if (contentXml == null) {
                Sheet[] sheets = wb.getSheets();
                for (int i = 0; i < sheets.length; i++) {
                    sheets[i].getAssociatedName();
                }
            }
            return wb;
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Engine: Exception while parsing ODS File.", ex);
            throw ex;
        }
    }

    /**
     * Public entry that delegates to parseODSFile; the returned workbook is wb itself.
     */
    public static Workbook parseWorkbook(WorkbookContainer container, Workbook wb, Store store, long docId, String contentXml) throws Exception {
        return parseODSFile(container, wb, store, docId, contentXml);
    }

    /**
     * Reads the stored order JSON file for docId as one JSON object per line, in file order; an
     * empty file gives an empty list. Any failure, including a line that is not JSON, is logged
     * and rethrown as "Problem while parsing document" with the cause attached, and the reader is
     * closed either way.
     */
    public static List<JSONObject> readSheetOrderFile(WorkbookContainer container, long docId) throws Exception {
        ArrayList<JSONObject> sheetOrder = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(container.getReadStream(null, Long.valueOf(docId), ZSStore.FileName.ORDER, ZSStore.FileExtn.JSON, null)));
            String line;
            while ((line = reader.readLine()) != null) {
                sheetOrder.add(new JSONObject(line));
            }
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Engine: Error while reading the sheet order file : {0}", ex);
            throw new Exception("Problem while parsing document", ex);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    LOGGER.log(Level.WARNING, null, ex);
                }
            }
        }
        return sheetOrder;
    }

    /**
     * Saves the container's save workbook as fragments. Sheets over the row limit fail the save,
     * sheets over 256 used columns lose the extra columns, and the whole save fails if the
     * workbook exceeds 2,000,000 used cells. Each sheet is then written as its own fragment,
     * followed by the workbook-wide fragments, and styles.xml is rebuilt when default or
     * conditional styles call for it. Size errors are rethrown as they are, and every other
     * failure becomes "Error.Document.Save".
     */
    public static boolean saveDocument(WorkbookContainer container) throws Exception {
        LOGGER.log(Level.INFO, "Save started for document : RESOURCE_ID : {0}", new Object[]{container.getResourceKey()});
        container.getDocId();
        Workbook workbook = container.getWorkbookForSave();
        // Cell dependencies are brought up to date before anything is written.
        if (!workbook.isDependenciesUpdated()) {
            workbook.updateCellDependencies();
        }
        long stTime = System.currentTimeMillis();
        try {
            boolean allFragmentsModified = workbook.isAllFragmentsModified();
            ArrayList<JSONObject> sheetList = new ArrayList<>();
            ArrayList<String> associatedNames = new ArrayList<>();
            Sheet[] sheets = workbook.getSheets();
            int cellCount = 0;
            for (Sheet sheet : sheets) {
                int rowCount = sheet.getUsedRowIndex() + 1;
                int colCount = sheet.getUsedColumnIndex() + 1;
                // Counts are used index plus one. When only the rows exceed 65536, the save fails
                // with the size error. When the columns exceed 256, the columns from index 256 on
                // are removed, so 300 used columns removes 44, and the rows are not checked again.
                if (rowCount > 65536 || colCount > 256) {
                    LOGGER.log(Level.INFO, "Engine: Save. Rows or Columns size exceed. RESOURCE_ID : {0} : Sheet : {1} : usedRow : {2} : usedCol : {3}",
                            new Object[]{container.getResourceKey(), sheet.getName(), Integer.valueOf(rowCount - 1), Integer.valueOf(colCount - 1)});
                    if (colCount <= 256) {
                        throw new Exception("Error.SizeExceed.Document.Save");
                    }
                    long removeStTime = System.currentTimeMillis();
                    int extraColumns = colCount - 256;
                    LOGGER.log(Level.INFO, "Engine: RESOURCE_ID: {0} has exceeded MAXNUMOFCOLS: {1} so removing {2} no of columns. starts...",
                            new Object[]{container.getResourceKey(), Integer.valueOf(256), Integer.valueOf(extraColumns)});
                    sheet.removeColumn(256, extraColumns);
                    LOGGER.log(Level.INFO, "Engine: RESOURCE_ID: {0} has exceeded MAXNUMOFCOLS: {1} so removing {2} no of columns. ends... new usedColumnIndex {3}",
                            new Object[]{container.getResourceKey(), Integer.valueOf(256), Integer.valueOf(extraColumns), Integer.valueOf(sheet.getUsedColumnIndex())});
                    LOGGER.log(Level.INFO, "Time taken to remove columns ::: {0}", Long.valueOf(System.currentTimeMillis() - removeStTime));
                }
                // The product uses the counts read before any column removal, so a 10-row sheet
                // with 300 used columns adds 3000.
                cellCount += rowCount * colCount;
            }
            // The limit applies to the sum over all sheets.
            if (cellCount > 2000000) {
                LOGGER.log(Level.INFO, "Engine: Save. Exceed One million cells : cell count :{0} : RESOURCE_ID : {1}",
                        new Object[]{Integer.valueOf(cellCount), container.getResourceKey()});
                throw new Exception("Error.SizeExceed.Document.Save");
            }
            WorkbookToXML workbookToXML = new WorkbookToXML(workbook);
            WorkbookUtil.hasRecalculateFormulaCells(workbook);
            boolean hasArrayFormulas = false;
            for (Sheet sheet : sheets) {
                String associatedName = sheet.getAssociatedName();
                // Each sheet's fragment is named by its associated name, and the sheet is marked
                // unmodified right after it is written.
                writeFragmentedFile(workbookToXML, sheet, container, ZSStore.FileName.SHEETS, ZSStore.FileExtn.ZIP, associatedName);
                sheet.setIsModified(false);
                if (!hasArrayFormulas && !sheet.getArrayFormulaCells().isEmpty()) {
                    hasArrayFormulas = true;
                }
                JSONObject sheetObj = new JSONObject();
                sheetObj.put("fn", sheet.getAssociatedName());
                sheetObj.put("name", sheet.getName());
                sheetList.add(sheetObj);
                associatedNames.add(sheet.getAssociatedName());
                // Set for every sheet written, so once the workbook has a sheet, all the
                // conditional workbook-wide fragments below are rewritten; only a workbook without
                // sheets keeps the value read from isAllFragmentsModified.
                allFragmentsModified = true;
            }
            if (workbook.isNamedExpressionChanged() || allFragmentsModified) {
                writeFragmentedFile(workbookToXML, null, container, ZSStore.FileName.NAMEDRANGES, ZSStore.FileExtn.ZIP, null);
            }
            if (workbook.isPivotTableChanged() || allFragmentsModified) {
                writeFragmentedFile(workbookToXML, null, container, ZSStore.FileName.PIVOTS, ZSStore.FileExtn.ZIP, null);
            }
            if (workbook.isContentvalidationChanged() || workbookToXML.isContentValidationChanged() || allFragmentsModified) {
                writeFragmentedFile(workbookToXML, null, container, ZSStore.FileName.CONTENTVALIDATIONS, ZSStore.FileExtn.ZIP, null);
            }
            // The filters fragment is written on every save, with no change check.
            writeFragmentedFile(workbookToXML, null, container, ZSStore.FileName.FILTERS, ZSStore.FileExtn.ZIP, null);
            if (workbook.isStylesChanged() || workbookToXML.isStylesChanged() || allFragmentsModified) {
                writeFragmentedFile(workbookToXML, null, container, ZSStore.FileName.ASTYLES, ZSStore.FileExtn.ZIP, null);
            }
            if (workbook.isFontFaceChanged() || allFragmentsModified) {
                writeFragmentedFile(workbookToXML, null, container, ZSStore.FileName.FONTFACES, ZSStore.FileExtn.ZIP, null);
            }
            // styles.xml under id 0 is rebuilt when isDefaultStyle() is true, or when changed
            // styles include conditional cell styles. An existing stored styles.xml is read from
            // the first entry of its zip and used as the base; without one, writeStylesXML reads
            // the engine template instead.
            if (workbook.isDefaultStyle() || (workbookToXML.isStylesChanged() && !workbookToXML.getConditionalCellStyleNameSet().isEmpty())) {
                boolean fileExist = container.isFileExist(Long.valueOf(0L), ZSStore.FileName.STYLES, ZSStore.FileExtn.ZIP);
                Map writeInfo = null;
                InputStream is = null;
                ZipInputStream zis = null;
                try {
                    BufferedReader reader = null;
                    if (fileExist) {
                        is = container.getReadStream(Long.valueOf(0L), ZSStore.FileName.STYLES, ZSStore.FileExtn.ZIP, null);
                        zis = new ZipInputStream(is);
                        zis.getNextEntry();
                        reader = new BufferedReader(new InputStreamReader(zis));
                    }
                    writeInfo = container.getWriteInfo(0L, ZSStore.FileName.STYLES, ZSStore.FileExtn.ZIP, null);
                    OutputStream os = (OutputStream) writeInfo.get("OS");
                    ZipOutputStream zos = new ZipOutputStream(os);
                    writeStylesXML(zos, workbookToXML, workbook, reader);
                    zos.close();
                } catch (Exception ex) {
                    // A failure here only marks the write as not written and is not rethrown, so
                    // the save still succeeds; finishWrite is called and the input streams are
                    // closed in any case.
                    if (writeInfo != null) {
                        writeInfo.put("fileWritten", Boolean.FALSE);
                    }
                } finally {
                    container.finishWrite(writeInfo);
                    if (zis != null) {
                        zis.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                }
            }
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Engine: Error while writing the file.........." + container.getResourceKey(), ex);
            LOGGER.log(Level.WARNING, "Engine: Exception message..........{0}", ex.getMessage());
            // The size error is rethrown unchanged; every other failure is replaced by a new
            // "Error.Document.Save" exception without the original cause.
            if (ex.getMessage() != null && ex.getMessage().contains("Error.SizeExceed.Document.Save")) {
                throw ex;
            }
            throw new Exception("Error.Document.Save");
        }
        // The saved timestamp is set only after a save that did not throw.
        container.setLastSavedTimeStamp(System.currentTimeMillis());
        long endTime = System.currentTimeMillis();
        LOGGER.log(Level.INFO, "Engine: Total Time Taken to Save ===>{0}ms.....{1}", new Object[]{Long.valueOf(endTime - stTime), container.getResourceKey()});
        return true;
    }

    /**
     * With a url, the url is validated and, if valid, replaces all the cell's links with one link
     * whose text is the whole text, starting at 0; an invalid url returns false and keeps the
     * existing links. Without a url, each token of the text is validated and every valid one is
     * added as a link, without removing earlier links. A null text returns false.
     */
    public static boolean setLink(String text, String url, Cell cell) {
        if (text == null) {
            return false;
        }
        if (url != null) {
            String link = validateLink(url, cell.getRow().getSheet().getWorkbook());
            if (link != null) {
                cell.removeLinks();
                cell.addLink(new Link(link, text, 0));
                return true;
            }
            return false;
        }
        // Tokens are split on space, the listed punctuation, tab and newline; a run of delimiters
        // yields no empty tokens.
        StringTokenizer tokenizer = new StringTokenizer(text, " [!`<>,;\"[]$*|{}\n\t");
        ArrayList<String> tokens = new ArrayList<>(tokenizer.countTokens());
        boolean isLinkAdded = false;
        int tokenIndex = 0;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            tokens.add(token);
            String link = validateLink(token, cell.getRow().getSheet().getWorkbook());
            if (link != null) {
                // offset of the token: length of the preceding tokens plus one delimiter each
                int j = 0;
                int precedingLength = 0;
                for (; j < tokenIndex; j++) {
                    precedingLength += tokens.get(j).length();
                }
                int offset = precedingLength + j;
                int startIndex = text.indexOf(token, offset);
                cell.addLink(new Link(link, token, startIndex));
                isLinkAdded = true;
            }
            tokenIndex++;
        }
        return isLinkAdded;
    }

    /**
     * Cuts to length characters and adds "...", so ("abcdef", 3) gives "abc...". A value within
     * length, or null, is returned unchanged, and a negative length makes substring throw.
     */
    public static String stripValuesWithDots(String value, int length) {
        return value != null && value.length() > length ? value.substring(0, length) + "..." : value;
    }

    /**
     * Removes every "mailto:" occurrence when the address starts with it, then matches the whole
     * remainder against Android's Patterns.EMAIL_ADDRESS. A null address throws inside the try and
     * gives false.
     */
    public static boolean validateEmail(String email) {
        try {
            String address = email.startsWith("mailto:") ? email.replace("mailto:", "") : email;
            return Patterns.EMAIL_ADDRESS.matcher(address).matches();
        } catch (Exception ex) {
            return false;
        }
    }

    @TargetApi(24)
    public static String validateLink(String link, Workbook workbook) {
        try {
            if (link.startsWith("http://") || link.startsWith("https://")) {
                return link;
            }
            if (link.startsWith("www.")) {
                link = "http://".concat(link);
            }
            if (UrlValidator.getInstance().isValid(link)) {
                return link;
            }
            if (validateEmail(link)) {
                if (!link.startsWith("mailto:")) {
                    link = "mailto:".concat(link);
                }
                return link;
            }
            // For "#'Sheet 2'.A1:B5" the "#" and the quotes are removed and the rest is split on
            // "." into ["Sheet 2", "A1:B5"]; sheet names are compared in upper case, so the match
            // ignores case.
            if (link.startsWith("#")) {
                List<String> sheetNames = Arrays.asList(workbook.getSheetNames(false));
                // Arrays.asList is fixed-size but supports replaceAll, which uppercases the names
                // in place.
                sheetNames.replaceAll(String::toUpperCase);
                String[] parts = link.replaceFirst("#", "").replace("'", "").split("\\.");
                if (parts.length == 1) {
                    if (CellUtil.isCellRangeBound(parts[0])) {
                        return link;
                    }
                    if (sheetNames.contains(parts[0].toUpperCase())) {
                        return link;
                    }
                } else if (sheetNames.contains(parts[0].toUpperCase())) {
                    // With a sheet part, every ":"-separated bound must pass
                    // CellUtil.isCellRangeBound, or the link is rejected at once without trying
                    // named expressions; parts after the second are not checked.
                    for (String bound : parts[1].split(":")) {
                        if (!CellUtil.isCellRangeBound(bound)) {
                            return null;
                        }
                    }
                    return link;
                }
                // A single part that is neither a bound nor a sheet, or a first part that is not a
                // sheet, can still match the name of a range-type named expression, ignoring case.
                for (NamedExpression expression : workbook.getNamedExpressions()) {
                    Node node = expression.getNode();
                    if ((node instanceof ASTRangeNode || node instanceof ASTVarNode) && expression.isRange()
                            && parts[0].equalsIgnoreCase(expression.getName())) {
                        return link;
                    }
                }
            } else if (link.startsWith("tel:")) {
                return link;
            }
            return null;
        } catch (Exception ex) {
            WorkbookContainer.logger.log(Level.WARNING, "Problem while setting LINK." + link, ex);
            return null;
        }
    }

    /**
     * Writes a zip at filePath holding content.xml, styles.xml from the engine template and the
     * manifest; cacheFileName is only printed. content.xml is built in this order: the prolog
     * copied unchanged, font faces, automatic styles, the body opening, content validations, each
     * sheet, named ranges, pivot tables, filters, then the closing tags.
     */
    public static File workbookToOds(String filePath, Workbook workbook) throws Exception {
        workbook.hashCode();
        String.valueOf(System.currentTimeMillis());
        Context context = EngineConstants.context;
        String cacheFileName = filePath + ".ods";
        File file = new File(filePath);
        file.createNewFile();
        System.out.println("cacheFile >>>" + cacheFileName);
        long stTime = System.currentTimeMillis();
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file))) {
            WorkbookToXML workbookToXML = new WorkbookToXML(workbook);
            zos.putNextEntry(new ZipEntry("content.xml"));
            // The prolog stream comes from EngineConstants and is closed by this
            // try-with-resources once it has been copied.
            try (InputStream prologFile = EngineConstants.prolog_file) {
                byte[] buffer = new byte[10240];
                int read;
                while ((read = prologFile.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, read);
                }
                prologFile.close();
            }
            workbookToXML.writeFontFaceDeclsXML(zos);
            workbookToXML.writeAutomaticStyleXML(zos);
            zos.write("<office:body>".getBytes());
            zos.write("<office:spreadsheet>".getBytes());
            workbookToXML.writeContentValidationsXml(zos);
            for (Sheet sheet : workbook.getSheets()) {
                long sheetStTime = System.currentTimeMillis();
                workbookToXML.writeSheetXML(sheet, zos);
                LOGGER.log(Level.INFO, "Time taken to write sheet ::: {0}", Long.valueOf(System.currentTimeMillis() - sheetStTime));
            }
            workbookToXML.writeNamedExpressionsXML(zos);
            workbookToXML.writePivotTablesXML(zos);
            workbookToXML.writeFilterRangesXML(zos);
            zos.write("</office:spreadsheet>".getBytes());
            zos.write("</office:body>".getBytes());
            zos.write("</office:document-content>".getBytes());
            // putNextEntry for styles.xml also closes the content.xml entry; the null reader makes
            // writeStylesXML read the engine's styles template.
            writeStylesXML(zos, workbookToXML, workbook, null);
            writeManifestXML(zos, workbook);
            AssetManager assetManager = context.getAssets();
            String[] files = assetManager.list("ClientEngine/template");
            for (int i = 0; i < files.length; i++) {
                boolean isRAMFile = true;
                File templateFile = new File("ClientEngine/template", files[i]);
                // AssetManager.open throws IOException for a folder, so only an entry that opens
                // is treated as a file.
                try {
                    InputStream assetIs = assetManager.open(templateFile.getPath());
                    if (assetIs != null) {
                        isRAMFile = false;
                        assetIs.close();
                    }
                } catch (IOException e) {
                }
                LOGGER.log(Level.WARNING, "workbook extended started test >>>" + templateFile + "," + files[i] + isRAMFile);
                if (!isRAMFile) {
                    files[i].equals("styles.xml");
                } else {
                    files[i].equals("META-INF");
                }
            }
        }
        LOGGER.log(Level.OFF, "[workbookToODS-time-taken] :{0}", new Object[]{Long.valueOf(System.currentTimeMillis() - stTime)});
        return file;
    }

    /**
     * Writes one fragment through the container: the sheet when one is given, otherwise the
     * workbook-wide part whose name, the associated name or else the lowercased file name, equals
     * one of the ZSStore file-name constants. A name matching none writes nothing but still
     * finishes the write. On failure the write is marked not written, logged and rethrown as a
     * generic exception. The stream is always closed before the container is told the write is
     * finished.
     */
    public static void writeFragmentedFile(WorkbookToXML workbookToXML, Sheet sheet, WorkbookContainer container, ZSStore.FileName fileName, ZSStore.FileExtn fileExtn, String associatedName) throws Exception {
        long stTime = System.currentTimeMillis();
        String name = associatedName != null ? associatedName : fileName.toString().toLowerCase();
        Map writeInfo = null;
        OutputStream os = null;
        try {
            writeInfo = container.getWriteInfo(null, fileName, fileExtn, associatedName);
            os = (OutputStream) writeInfo.get("OS");
            if (sheet != null) {
                workbookToXML.writeSheetXML(sheet, os);
            } else if (name.equals(ZSStore.FILENAME_NAMEDRANGES)) {
                workbookToXML.writeNamedExpressionsXML(os);
            } else if (name.equals(ZSStore.FILENAME_PIVOTS)) {
                workbookToXML.writePivotTablesXML(os);
            } else if (name.equals(ZSStore.FILENAME_CONTENTVALIDATIONS)) {
                workbookToXML.writeContentValidationsXml(os);
            } else if (name.equals(ZSStore.FILENAME_FILTERS)) {
                workbookToXML.writeFilterRangesXML(os);
            } else if (name.equals(ZSStore.FILENAME_ASTYLES)) {
                workbookToXML.writeAutomaticStyleXML(os);
            } else if (name.equals(ZSStore.FILENAME_FONTFACES)) {
                workbookToXML.writeFontFaceDeclsXML(os);
            }
        } catch (Exception ex) {
            if (writeInfo != null) {
                writeInfo.put("fileWritten", Boolean.FALSE);
            }
            LOGGER.log(Level.WARNING, "Error Occured while writing: " + name + " RESOURCE_ID: " + container.getResourceKey(), ex);
            throw new Exception("Problem while saving document");
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    LOGGER.log(Level.WARNING, "IOException:: ", e);
                }
            }
            if (writeInfo != null) {
                container.finishWrite(writeInfo);
            }
        }
        LOGGER.log(Level.OFF, "[time-taken-for-fragment-file]:{0} :{1} ", new Object[]{fileName, Long.valueOf(System.currentTimeMillis() - stTime)});
    }

    /**
     * Lists the save workbook's sheets in their current order as JSON strings with "fn" (the
     * associated name) and "name", then writes the ODS file for docId through the container in
     * that order.
     */
    public static void writeFragmentsToODSFile(WorkbookContainer container, long docId, ZSStore.FileName fileName, boolean deleteOldSheet) throws Exception {
        List<String> sheetsList = new ArrayList<>();
        for (Sheet sheet : container.getWorkbookForSave().getSheets()) {
            JSONObject sheetObj = new JSONObject();
            sheetObj.put("fn", sheet.getAssociatedName());
            sheetObj.put("name", sheet.getName());
            sheetsList.add(sheetObj.toString());
        }
        writeFragmentsToODSFile(container, container.getWriteInfo(Long.valueOf(docId), fileName, ZSStore.FileExtn.ODS, null), deleteOldSheet, sheetsList);
    }

    /**
     *
     * @param container
     * @param wbook
     * @param contentXml - this will be present if the content.xml is available
     * as String
     * @param encryptedStr
     * @param password
     * @param isDocOpen
     * @return
     * @throws java.lang.Exception
     */
    public static Workbook getWorkBook(WorkbookContainer container, Workbook wb, String contentXml, boolean isFromSavePoint) throws Exception {
        // A null workbook is replaced by a new empty one, and isFromSavePoint is passed in the
        // isDocOpen position.
        return getWorkBook(container, wb == null ? new Workbook() : wb, contentXml, null, null, isFromSavePoint);
    }

    public static Workbook getWorkBook(WorkbookContainer container, Workbook wbook, String contentXml, String encryptedStr, String password, boolean isDocOpen) throws Exception {
        // The container's doc id must be numeric or parseLong throws; parsing goes through a new
        // Store.
        long docId = Long.parseLong(container.getDocId());
        Store store = new Store();
        return parseWorkbook(container,wbook,store, docId,contentXml);
    }

    /**
     * Builds content.xml from the stored fragments in the order the file format needs: prolog,
     * font faces, automatic styles, the body opening, content validations, the sheets, named
     * ranges, pivot tables and filters, then the closing tags. After that it adds the manifest and the template
     * files. Each sheetsList entry is a JSON string whose "fn" names a sheet fragment. The list
     * order becomes the sheet order in the file.
     */
    public static void writeFragmentsToODSFile(WorkbookContainer container, Map writeInfo, boolean deleteOldSheet, List<String> sheetsList) throws Exception {
        // Fails early with NumberFormatException when the container's doc id is not numeric; the
        // parsed value is not kept.
        Long.parseLong(container.getDocId());
        OutputStream os = ((OutputStream) writeInfo.get("OS"));
        long stTime = System.currentTimeMillis();
        InputStream is = null;
        ZipOutputStream zos = null;
        boolean isFailed = false;
        try {
            byte buffer[] = null;
            int read;
            ArrayList<JSONObject> sheetList = new ArrayList<>();
            // A malformed entry aborts the whole write before the zip stream is created.
            for (int i = 0; i < sheetsList.size(); i++) {
                sheetList.add(new JSONObject(sheetsList.get(i)));
            }
           
            Store docStore = new Store();
            buffer = new byte[10240];
            zos = new ZipOutputStream(os);
            zos.putNextEntry(new ZipEntry("content.xml"));
            Context mContext = EngineConstants.context;
            // The prolog is read from the app's assets through EngineConstants.context, unlike the
            // other parts, which come from the container under the id -1.
            InputStream prologIs = mContext.getAssets().open("ClientEngine/prolog.xml");
            LOGGER.log(Level.WARNING, "workbook extended started prolog" + prologIs);

            // Every "/>" in the prolog becomes ">", so its elements stay open until the closing
            // tags written at the end. Only the bytes read are decoded.
            // trim() drops surrounding whitespace.
            while ((read = prologIs.read(buffer, 0, 10240)) != -1) {
                String tempStr = new String(buffer, 0, read, StandardCharsets.UTF_8);
                LOGGER.log(Level.WARNING, "workbook extended started prolog"+ buffer.equals(new String(buffer).getBytes()));
                tempStr = tempStr.replace("/>",">");
                tempStr=tempStr.trim();
                zos.write(tempStr.getBytes(), 0, tempStr.getBytes().length);
            }
            prologIs.close();
            //FONTFACES
            is = container.getReadStream(docStore, Long.valueOf(-1L), ZSStore.FileName.FONTFACES, ZSStore.FileExtn.ZIP, null);
            LOGGER.log(Level.WARNING, "workbook extended started FONTFACES" + is);
            ZipInputStream zis = new ZipInputStream(is);
            zis.getNextEntry();
            buffer = new byte[10240];
            LOGGER.log(Level.WARNING, "workbook extended started fontfaces");
            while ((read = zis.read(buffer, 0, 10240)) != -1) {
               LOGGER.log(Level.WARNING, "workbook extended started fontfaces" + new String(buffer, StandardCharsets.UTF_8));
                zos.write(buffer, 0, read);
            }
            zis.close();
            is.close();
            buffer = new byte[10240];
            // With deleteOldSheet, each fragment is deleted from the store once it has been
            // copied.
            if (deleteOldSheet) {
                docStore.delete(container.getFolderPath(), Long.valueOf(-1L), "fontfaces", "zip");
            }
            //ASTYLES
            is = container.getReadStream(docStore, Long.valueOf(-1L), ZSStore.FileName.ASTYLES, ZSStore.FileExtn.ZIP, null);
            zis = new ZipInputStream(is);
            zis.getNextEntry();
            LOGGER.log(Level.WARNING, "workbook extended started astyles");
            while ((read = zis.read(buffer, 0, 10240)) != -1) {
                LOGGER.log(Level.WARNING, "workbook extended started astyles"+ new String(buffer, StandardCharsets.UTF_8));
                zos.write(buffer, 0, read);
            }
            zis.close();
            is.close();
            buffer = new byte[10240];
            if (deleteOldSheet) {
                docStore.delete(container.getFolderPath(), Long.valueOf(-1L), "astyles", "zip");
            }
            // The body opens here, after the styles, and is closed only after the last fragment.
            zos.write("<office:body>".getBytes());
            zos.write("<office:spreadsheet>".getBytes());
            

            is = container.getReadStream(docStore, Long.valueOf(-1L), ZSStore.FileName.CONTENTVALIDATIONS, ZSStore.FileExtn.ZIP, null);
            if (is != null) {
                zis = new ZipInputStream(is);
                zis.getNextEntry();
                while ((read = zis.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, read);
                }
                zis.close();
                is.close();
                buffer = new byte[10240];

                
                if (deleteOldSheet) {
                    docStore.delete(container.getFolderPath(), Long.valueOf(-1L), "contentvalidations", "zip");
                }
            }
            //for main sheets
            for (JSONObject sheetObj : sheetList) {
                String fileName = sheetObj.getString("fn");
                is = container.getReadStream(docStore, Long.valueOf(-1L), ZSStore.FileName.SHEETS, ZSStore.FileExtn.ZIP, fileName);
                zis = new ZipInputStream(is);
                zis.getNextEntry();
                LOGGER.log(Level.WARNING, "workbook extended started sheets" + fileName);
                while ((read = zis.read(buffer, 0, 10240)) != -1) {
                 
                    LOGGER.log(Level.WARNING, "workbook extended started sheets" + new String(buffer, StandardCharsets.UTF_8));
                    zos.write(buffer, 0, read);
                }
                zis.close();
                is.close();
                buffer = new byte[10240];
                if (deleteOldSheet) {
                    docStore.delete(container.getFolderPath(), Long.valueOf(-1L), ZSStore.FileName.SHEETS.toString().toLowerCase() + File.separator + fileName, "zip");
                }
            }
            // After all sheet fragments are copied, the sheets folder itself is deleted, passing a
            // null extension.
            if (deleteOldSheet) {
                docStore.delete(container.getFolderPath(), Long.valueOf(-1L), ZSStore.FileName.SHEETS.toString().toLowerCase(), null);
            }
            is = container.getReadStream(docStore, Long.valueOf(-1L), ZSStore.FileName.NAMEDRANGES, ZSStore.FileExtn.ZIP, null);
            zis = new ZipInputStream(is);
            zis.getNextEntry();
            
            LOGGER.log(Level.WARNING, "workbook extended started NamedRanges");
            while ((read = zis.read(buffer, 0, 10240)) != -1) {
              LOGGER.log(Level.WARNING, "workbook extended started NamedRanges" + new String(buffer, StandardCharsets.UTF_8));
                zos.write(buffer, 0, read);
            }
            zis.close();
            is.close();
            buffer = new byte[10240];
            if (deleteOldSheet) {
                docStore.delete(container.getFolderPath(), Long.valueOf(-1L), "namedranges", "zip");
            }
            //PIVOTS
            is = container.getReadStream(docStore, Long.valueOf(-1L), ZSStore.FileName.PIVOTS, ZSStore.FileExtn.ZIP, null);
            if (is != null) {
                zis = new ZipInputStream(is);
                zis.getNextEntry();
                while ((read = zis.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, read);
                }
                zis.close();
                is.close();
                buffer = new byte[10240];
            }
            // Unlike content validations, the pivots fragment is deleted whether or not a stream
            // was returned.
            if (deleteOldSheet) {
                docStore.delete(container.getFolderPath(), Long.valueOf(-1L), "pivots", "zip");
            }
            //FILTERS
            is = container.getReadStream(docStore, Long.valueOf(-1L), ZSStore.FileName.FILTERS, ZSStore.FileExtn.ZIP, null);
            zis = new ZipInputStream(is);
            zis.getNextEntry();
            
            LOGGER.log(Level.WARNING, "workbook extended started Filters");
            while ((read = zis.read(buffer, 0, 10240)) != -1) {
                
                LOGGER.log(Level.WARNING, "workbook extended started Filters" + new String(buffer, StandardCharsets.UTF_8));
                zos.write(buffer, 0, read);
            }
            
            zis.close();
            is.close();
            
            if (deleteOldSheet) {
                docStore.delete(container.getFolderPath(), Long.valueOf(-1L), "filters", "zip");
            }
           
            // Closing tags are written innermost first: spreadsheet, body, then document-content.
            zos.write("</office:spreadsheet>".getBytes());
            zos.write("</office:body>".getBytes());
            zos.write("</office:document-content>".getBytes());
            
            // putNextEntry inside writeManifestXML closes the content.xml entry, so nothing more
            // can go into content.xml after this.
            writeManifestXML(zos, container.getWorkbookForSave());

            //template files
            AssetManager assetManager = mContext.getAssets();
            // Opening a folder through AssetManager throws IOException, which is what marks an
            // entry as a folder here; files are copied whole through writeFileFixer, and
            // META-INF/manifest.xml has already been written just above.
            String [] files = assetManager.list("ClientEngine/template");
            for (int i = 0; i < files.length; i++) {               
                String filePath = "ClientEngine/template/" + files[i];
                boolean isRAMFile;
                try{
                    InputStream assetIs = assetManager.open(filePath);
                    if (assetIs != null) {
                        isRAMFile = false;
                        assetIs.close();
                    } else {
                        isRAMFile = true;
                    }
                }catch (IOException e) {
                    isRAMFile=true;
                }

                LOGGER.log(Level.WARNING, "workbook extended started test >>>" + filePath + "," + files[i] + isRAMFile);
                if(!isRAMFile){
                    files[i].equals("styles.xml");
                    try (InputStream assetIs = assetManager.open(filePath)) {
                        WorkbookToXML.writeFileFixer("", zos, assetIs, files[i]);
                    }
                }
                else {
                    LOGGER.log(Level.WARNING, "workbook extended ram \t" + files[i].equals("META-INF")+","+files[i]  + ","+isRAMFile);
                    // folders other than META-INF are copied from the template
                    if(!files[i].equals("META-INF")){
                        WorkbookToXML.exploreFolderFixer("ClientEngine/template", zos, files[i], assetManager);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged, flagged and rethrown as a generic exception without its
            // cause.
            LOGGER.log(Level.WARNING, "workbook extended started Engine: Error while writing the fragments to ODS file.........." + container.getResourceKey(), e);
            isFailed = true;
            e.printStackTrace();
            throw new Exception("workbook extended started Problem while saving document");
            
        } finally {
            // Cleanup runs after success and failure alike: the last input stream is closed, the
            // zip is finished and closed, and finishWrite is always called. Errors here are only
            // logged.
            try {
                if (is != null) {
                    is.close();
                }
                if (zos != null) {
                    zos.finish();
                    zos.flush();
                    zos.closeEntry();
                    zos.close();
                }
               
                container.finishWrite(writeInfo);
            } catch (Exception ex) {
                LOGGER.log(Level.WARNING, "workbook extended started Engine: Error while closing streams (writeFragmentsToODSFile).........." + container.getResourceKey(), ex);
            }
            // A failed write is only logged here; this method does not remove the partly written
            // file.
            if (isFailed) {
                LOGGER.info("workbook extended started Engine: Deleting corrupted ods (writing fragments to ods) file....... Need to handle ~Alex"); //NO I18N
            }
        }
        LOGGER.log(Level.INFO, "workbook extended started Time taken to write Fragments to ODS alone :: {0} for file :: ", Long.valueOf(System.currentTimeMillis() - stTime));
    }

    /**
     * Starts from the cached manifest text and appends an images.json entry. For a workbook with
     * macros it also appends an entry for Basic/script-lc.xml plus one per library and one per
     * module: a library "Lib1" with module "Mod1" adds "Basic/Lib1/script-lb.xml" and
     * "Basic/Lib1/Mod1.xml". It then closes the manifest element and writes the text as
     * META-INF/manifest.xml. Errors are logged and not rethrown.
     */
    public static void writeManifestXML(ZipOutputStream zos, Workbook workBook) throws Exception {
         LOGGER.log(Level.WARNING, "Engine: writeManifestXML "  + manifestLoadStr + "EOF");
         // Appending to a local string leaves manifestLoadStr unchanged for the next write.
         String xmlAsString=manifestLoadStr; 
         try{                      
           xmlAsString+= " <manifest:file-entry manifest:media-type=\"json\" manifest:full-path=\"images.json\"/>";
           if (workBook.containsMacro()){
               xmlAsString+=" <manifest:file-entry manifest:media-type=\"text/xml\" manifest:full-path=\"Basic/script-lc.xml\"/>\n";
               List<MacroLibrary> macroLibraryList = workBook.getMacroLibraryList(); 
               for(MacroLibrary macroLibrary:macroLibraryList){
                  xmlAsString+=" <manifest:file-entry manifest:media-type=\"text/xml\" manifest:full-path=\"Basic/"+macroLibrary.getLibraryName()+"/script-lb.xml\"/>\n";
                  List<MacroModule> macroModuleList = macroLibrary.getMacroModuleList();  
                  for(MacroModule macroModule:macroModuleList){
                     xmlAsString+=" <manifest:file-entry manifest:media-type=\"text/xml\" manifest:full-path=\"Basic/"+macroLibrary.getLibraryName()+"/"+macroModule.getName()+".xml\"/>\n";
                  }
               }
           }
           xmlAsString+="</manifest:manifest>"; 
           zos.putNextEntry(new ZipEntry("META-INF/manifest.xml"));
           byte[] buffer = xmlAsString.getBytes();
           zos.write(buffer, 0, buffer.length);
                     
           LOGGER.log(Level.WARNING, "Engine: File has MACROS so rewriting manifest xml ." + xmlAsString);
       } catch (Exception ex) {
           LOGGER.log(Level.WARNING, "Engine: Error while rewriting to manifest xml file.", ex);
       }
    }

    /**
     * Copies a styles.xml source line by line into a "styles.xml" zip entry, changing three
     * things: the self-closing Default table-cell style becomes the workbook's Default style tag,
     * missing conditional cell styles are added before the closing styles tag, and the font-face
     * declarations are replaced by the workbook's font faces. With a null reader the engine's own
     * template is read and closed here; a reader passed by the caller is left open.
     */
    public static void writeStylesXML(ZipOutputStream zos, WorkbookToXML workbookToXML, Workbook workbook, BufferedReader reader) throws Exception {
        CellStyle defaultCellStyle = workbook.getCellStyle("Default");
        // Without a Default cell style the empty string is used, so the Default table-cell tag is
        // removed from the output.
        String defaultTableCellStyleTag = defaultCellStyle == null ? "" : workbookToXML.getCellStyleTag(defaultCellStyle, false);
        boolean isEngineReader = reader == null ? true : false; //if true the engine's styles.xml template is read

        if (isEngineReader) {
            File styles_file=null;
            // The template is picked by EngineConstants flags: a "ja" folder, a "zh" folder or
            // another variant folder under ENGINEDIR, or otherwise the relative
            // template/styles.xml.
            if(EngineConstants.ISMKI || EngineConstants.ISNTT){
                styles_file  = EngineConstants.ISMKI ? new File(EngineConstants.ENGINEDIR+File.separator+"ja"+File.separator + "styles.xml") : new File(EngineConstants.ENGINEDIR+File.separator+"ja"+File.separator + "styles.xml");
            }
            else{
                styles_file=new File(EngineConstants.ISBAIHUI ? EngineConstants.ENGINEDIR+File.separator+"zh"+File.separator + "styles.xml" : EngineConstants.ISFUJIXEROX?EngineConstants.ENGINEDIR+File.separator+"fuji"+File.separator + "styles.xml" :"template"+File.separator + "styles.xml");
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(styles_file)));
        }

        String readNextLine, writeNextLine, fullXMLAsString = "";

        String defaultTableCellStyleStartTag = "<style:style style:name=\"Default\" style:family=\"table-cell\"/>"; //NO I18N
        int startIndex, endIndex, indexOfStart, indexOfEnd;

        try {
            // readLine drops line breaks and the lines are joined without them, so the whole file
            // is written as one line.
            while ((readNextLine = reader.readLine()) != null) {
                writeNextLine = readNextLine;
                startIndex = readNextLine.indexOf(defaultTableCellStyleStartTag);

                if (startIndex != -1) {
                    writeNextLine = readNextLine.substring(0, startIndex) + defaultTableCellStyleTag;
                    endIndex = startIndex + defaultTableCellStyleStartTag.length();
                    writeNextLine += readNextLine.substring(endIndex);
                }

                indexOfStart = writeNextLine.indexOf("</office:styles>");
                if (indexOfStart != -1) {
                    Iterator<String> iterator = workbookToXML.getConditionalCellStyleNameSet().iterator();
                    String value = "";
                    while (iterator.hasNext()) {
                        String styleName = iterator.next();
                        CellStyle cellStyle = workbook.getCellStyle(styleName);
                        // A conditional style is added only if its name does not already appear on
                        // this same line; a name on another line does not count.
                        if (cellStyle != null && !writeNextLine.contains(cellStyle.getStyleName())) {
                            String tag = workbookToXML.getCellStyleTag(cellStyle, false);
                            value += tag;
                        }

                    }
                    if (value.length() > 0) {
                        String currentLine = writeNextLine;
                        writeNextLine = currentLine.substring(0, indexOfStart) + value;
                        writeNextLine += currentLine.substring(indexOfStart);
                    }
                }

                indexOfStart = writeNextLine.indexOf("<office:font-face-decls>");
                if (indexOfStart != -1) {
                    // Replacement happens only when both font-face tags are on the same line:
                    // everything between them is swapped for the generated declarations, so
                    // "<office:font-face-decls><old/></office:font-face-decls>" keeps both tags
                    // around the new content.
                    indexOfEnd = writeNextLine.indexOf("</office:font-face-decls>");
                    if (indexOfEnd != -1) {
                        String fontFaces = WorkbookToXML.getFontFaceXML(workbook);
                        String currentLine = writeNextLine;
                        writeNextLine = currentLine.substring(0, indexOfStart + "<office:font-face-decls>".length()) + fontFaces;
                        writeNextLine += currentLine.substring(indexOfEnd);
                    }
                }
                fullXMLAsString += writeNextLine;
            }

            // The entry is written only after the whole source has been processed; any failure
            // becomes "Problem while saving document".
            zos.putNextEntry(new ZipEntry("styles.xml"));
            byte[] buffer = fullXMLAsString.getBytes();
            zos.write(buffer, 0, buffer.length);
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Engine: Error while writing to styles xml file.", ex);
            throw new Exception("Problem while saving document");
        } finally {
            if (isEngineReader) {
                reader.close();
            }
        }
    }

    /**
     * A null input gives "". For text containing a link anchor, the anchor's opening tag, its
     * closing tag and its attribute ending are swapped for placeholder tokens, every other "<" and
     * ">" is escaped, and then the anchors are restored; both spellings of the attribute ending
     * come back as the one with a space before ">". Text without an anchor just has "<" and ">"
     * escaped, so "a<b" gives "a&lt;b".
     */
    private static String encodeHTML(String input, boolean trim, int trimLength) {
        if (input == null) {
            return "";
        }

        try {
            if (input.contains("<a idx='link")) // No I18N
            {
                input = input.replace("<a idx='link'", "html--1__ENCODEone");
                input = input.replace("</a>", "html--2__ENCODEtwo");
                input = input.replace("text-decoration:underline;color:blue\' target=\'_blank\'>", "html--3__ENCODEthree");
                input = input.replace("text-decoration:underline;color:blue\' target=\'_blank\' >", "html--3__ENCODEthree");
                input = input.replace("<", "&lt;");
                input = input.replace(">", "&gt;");
                input = input.replace("html--1__ENCODEone", "<a idx='link'");
                input = input.replace("html--2__ENCODEtwo", "</a>");
                input = input.replace("html--3__ENCODEthree", "text-decoration:underline;color:blue\' target=\'_blank\' >");
            } else {
                input = input.replace("<", "&lt;");
                input = input.replace(">", "&gt;");
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, null, e);
        }
        // Trimming, when asked for, counts the escaped text, so "&lt;" takes four characters of
        // the length.
        return trim ? stripValuesWithDots(input, trimLength) : input;
    }

    /**
     * Instance variant: starts the transformer on wb, constructs a parser chosen by whether
     * contentXml is given, ends the workbook and returns wb itself; failures are logged and
     * rethrown unchanged.
     */
    private Workbook parseWorkbook(Workbook wb, Store store, long docId, String contentXml) throws Exception {
        ODSWorkbookTransformer transformer = new ODSWorkbookTransformer();
        try {
            LOGGER.log(Level.INFO, "Engine: Parsing ODS file starts ... ");
            transformer.constructWorkbook(wb, null);
            if (contentXml != null) {
                LOGGER.info("Engine: Using ODS Sheet parser ... ");
                new ODSSheetParser(transformer, contentXml, false);
            } else {
                LOGGER.info("Engine: Using ODS Workbook parser ... ");
                new ODSWorkbookParser(transformer);
            }
            transformer.endWorkbook();

            if (contentXml == null) {
                Sheet[] sheets = wb.getSheets();
                for (int i = 0; i < sheets.length; i++) {

                    Sheet sheet = sheets[i];
                    sheet.getAssociatedName();
                }
            }
            return wb;
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Engine: Exception while parsing ODS File.", ex);
            throw ex;
        }
    }

}
