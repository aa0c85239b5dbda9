/*
 * Serializes an in-memory workbook into OpenDocument spreadsheet XML fragments, each written by a
 * public method to a stream the caller supplies. While sheets are written, style and validation
 * names that start with "temp" are replaced by the name of an equal existing definition or a newly
 * numbered one, and that name is cached in changedTempNames. Runs of equal adjacent cells, rows
 * and columns are collapsed into one element with a repeat count. Every style name, validation
 * name and number style a written sheet uses is recorded in the writer's sets. The style and
 * validation writers emit those entries and drop older unlisted ones from the workbook, so
 * writeSheetXML must run for every sheet before writeAutomaticStyleXML and
 * writeContentValidationsXml. Static helpers copy template folders or assets into a zip.
 */
package com.adventnet.zoho.websheet.model.writer;

import android.content.res.AssetManager;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Attachment;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.DrawControl;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Form;
import com.adventnet.zoho.websheet.model.FormProperty;
import com.adventnet.zoho.websheet.model.FormRange;
import com.adventnet.zoho.websheet.model.Forms;
import com.adventnet.zoho.websheet.model.Frame;
import com.adventnet.zoho.websheet.model.Image;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.ScriptEventListener;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.SpecialRange;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.parser.Names;
import com.adventnet.zoho.websheet.model.parser.ODSNameSpace;
import com.adventnet.zoho.websheet.model.parser.XmlName;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.pivot.PivotDisplayInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotFieldReference;
import com.adventnet.zoho.websheet.model.pivot.PivotLayoutInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotLevel;
import com.adventnet.zoho.websheet.model.pivot.PivotMember;
import com.adventnet.zoho.websheet.model.pivot.PivotSortInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotSubtotal;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.EmbeddedText;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.GraphicStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.style.NumberElement;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.Style;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The class to write the <code>Workbook</code>(model) into the ODS file.
 */
public class WorkbookToXML {

    /**
     * Accumulates XML text for the current section; each public write method writes it to its
     * stream and installs a fresh builder, and writeAndFlush drains it early once it passes 8192
     * characters.
     */
    private StringBuilder buff;
    private Workbook workbook = null;

    /**
     * Names of cell styles referenced by written cells, column defaults and conditional formats,
     * plus their direct parents; setCellStyleXML writes exactly these, and initDataStyleSet may
     * add older styles a sheet still lists.
     */
    private final Set<String> cellStyleSet = new HashSet<String>();
    /**
     * Number style names reachable from the kept cell styles; filled by initDataStyleSet and read
     * by setNumberStyleXML to decide which number styles to write and which to remove.
     */
    private final Set<String> dataStyleSet = new HashSet<String>();
    /**
     * This set and the next three collect the table, row and column style names and validation
     * names that writeSheetXML emitted; the matching writers emit listed entries and treat the
     * rest as candidates for removal.
     */
    private final Set<String> tableStyleSet = new HashSet<String>();
    private final Set<String> rowStyleSet = new HashSet<String>();
    private final Set<String> columnStyleSet = new HashSet<String>();
    private final Set<String> contentValidationSet = new HashSet<String>();

    /**
     * Caches the result of merging a number pattern into a cell style, keyed "<cell style name or
     * null>_<number style name or null>", so each distinct pair is matched only once per writer;
     * for example "ce3_N5" might map to "ce7".
     */
    private final Map<String, String> cellStylePatternMap = new HashMap<String, String>();

    /**
     * Set when getMatchingElement or getMatchingNumberStyle had to add a new definition to the
     * workbook instead of reusing an equal one; the validation flag below plays the same role for
     * validations.
     */
    private boolean isStylesChanged = false;
    private boolean isContentValidationChanged = false;
    /**
     * Hands out the next free numbered name per kind of definition, for example "ce8" after "ce7".
     */
    private final NextStyleNamesObject nextStyleNames = new NextStyleNamesObject();

    /**
     * Shared by cells, column headers, rows, conditional styles and validations across every sheet
     * this writer handles, so a temp name is matched against the workbook once and later
     * references reuse the cached final name.
     */
    private final Map<String, String> changedTempNames = new HashMap<String, String>(); // Contains stylenames starting with temp as keys.
    /**
     * Cell styles applied by conditional formats; initDataStyleSet always keeps their number
     * styles, because no cell names them directly.
     */
    private final Set<String> conditionalCellStyleNameSet = new HashSet<String>();
    /**
     * While false, the merge loops in getCellXML and getRowXML clone the pending cell or row
     * before raising its repeat count, so the model object's own count is not altered; getRowXML
     * resets it after each written row.
     */
    private boolean isRowCloned = false;
    public static Logger logger = Logger.getLogger(WorkbookToXML.class.getName());

    /**
     * These three names are computed lazily the first time a "default_co", "default_ro" or default
     * table style placeholder is met, then reused for every later placeholder.
     */
    private String nameForDefaultColumnStyle;
    private String nameForDefaultRowStyle;
    private String nameForDefaultTableStyle;
    /**
     * Maps each formula expression of the sheet being written to its shared name ("f0", "f1",
     * ...); writeSheetXML replaces it per sheet, so names restart at "f0" for every sheet.
     */
    private HashMap<Expression, String> currSheetsExpressionToExpressionNameMap;
    /**
     * Definitions created at or after this instant are never removed by the pruning writers, even
     * when no sheet lists them; only older unlisted ones are dropped.
     */
    private final long saveStartTime = System.currentTimeMillis();

    /**
     * The stream writeAndFlush writes to; each public write method points it at its own output
     * before building XML.
     */
    private OutputStream fos;

    /**
     * Only stores the workbook; output streams are given later, one per write call.
     */
    public WorkbookToXML(Workbook workbook) {
        this.workbook = workbook;
        this.buff = new StringBuilder();
    }

    /**
     * Writes a number:embedded-text element with its XML-encoded content; the end tag is always
     * written, so an element with no content is still opened and closed explicitly.
     */
    private void addEmbeddedTextTag(EmbeddedText embeddedText) {
        String startTag = XMLWriter.createStartTagOpen("number:embedded-text", embeddedText.getAttributes(), embeddedText.getValues(), false);
        buff.append(startTag);
        if (embeddedText.getContent() != null) {
            buff.append(XMLWriter.xmlEncode(embeddedText.getContent()));
        }
        buff.append("</number:embedded-text>");
    }

    /**
     * A "fill-character" element is written as loext:fill-character holding only the encoded
     * repeat character; any other tag becomes number:<tag> with its content, embedded texts, a
     * space-index child and a repeat-index child, each only when present.
     */
    private void addNumberElementTag(NumberElement numberElement) {
        if (numberElement.getTagName().equals("fill-character")) {
            String startTag = XMLWriter.createStartTagOpen("loext:fill-character", new String[]{}, new String[]{}, false);
            buff.append(startTag);
            buff.append(XMLWriter.xmlEncode(numberElement.getRepeatChar()));
            buff.append("</loext:fill-character>");
        } else {
            String startTag = XMLWriter.createStartTagOpen("number:" + numberElement.getTagName(), numberElement.getAttributes(), numberElement.getValues(), false);
            buff.append(startTag);
            if (numberElement.getContent() != null) {
                buff.append(XMLWriter.xmlEncode(numberElement.getContent()));
            }

            if (numberElement.getEmbeddedTextsList() != null && !numberElement.getEmbeddedTextsList().isEmpty()) {
                for (EmbeddedText et : numberElement.getEmbeddedTextsList()) {
                    addEmbeddedTextTag(et);
                }
            }

            // Space indexes are joined with ";" and no trailing separator, so the list [2, 5, 9]
            // becomes "2;5;9".
            if (numberElement.getSpaceIndexs() != null && !numberElement.getSpaceIndexs().isEmpty()) {
                String spaceIndexStr = "";
                String seperator = ";";
                List<Integer> spaces = numberElement.getSpaceIndexs();
                for (int i = 0; i < spaces.size(); i++) {
                    // The separator is cleared before the last index is appended, which is what
                    // keeps the joined text free of a trailing ";".
                    if (i == spaces.size() - 1) {
                        seperator = "";
                    }
                    spaceIndexStr = spaceIndexStr + String.valueOf(spaces.get(i)) + seperator;
                }
                addSpaceIndexs(spaceIndexStr);
            }

            // A repeat index of -1 means the element has no repeat character, so no repeat-index
            // child is written.
            if (numberElement.getRepeatIndex() != -1) {
                addRepeatIndex(numberElement.getRepeatIndex(), numberElement.getRepeatChar(), numberElement.getRepeatLocation().toString());
            }
            buff.append("</number:" + numberElement.getTagName() + ">");
        }
    }

    /**
     * Writes an empty number:repeat-indexs element whose two attributes carry the repeat index and
     * repeat character.
     */
    private void addRepeatIndex(int repeatIndex, String repeatChar, String repeatLocation) {
        String startTag = XMLWriter.createStartTagOpen("number:repeat-indexs", new String[]{"number:repeat-index", "number:repeat-char"}, new String[]{String.valueOf(repeatIndex), repeatChar}, false);
        buff.append(startTag);
        buff.append("</number:repeat-indexs>");
    }

    /**
     * Writes an empty number:space-indexs element carrying the joined index string from
     * addNumberElementTag.
     */
    private void addSpaceIndexs(String spaceIndexStr) {
        String startTag = XMLWriter.createStartTagOpen("number:space-indexs", new String[]{"number:space-indexs-string"}, new String[]{spaceIndexStr}, false);
        buff.append(startTag);
        buff.append("</number:space-indexs>");
    }

    /**
     * Accepts a CellImpl or a ColumnHeader; any other object fails the cast. Only names starting
     * with "temp" are replaced, by the cached final name or by the name of the matching workbook
     * style, and names that do not start with "temp" are left as they are.
     */
    private void changeCellStyleName(Object obj) { // Objects which have styles.

        String styleName;
        boolean isCell = obj instanceof Cell;
        if (isCell) {
            styleName = ((CellImpl) obj).getStyleName();
        } else {
            styleName = ((ColumnHeader) obj).getDefaultCellStyleName();
        }
        // The cache is consulted first, so each temp name is matched against the workbook only
        // once; later cells with the same temp name reuse the cached result.
        if (styleName != null && styleName.startsWith("temp")) {
            String newName = changedTempNames.get(styleName);
            if (newName == null) {
                CellStyle cellStyle;
                if (isCell) {
                    cellStyle = ((CellImpl) obj).getCellStyleReadOnly();
                } else {
                    cellStyle = ((ColumnHeader) obj).getCellStyleReadOnly();
                }
                if (cellStyle != null) {
                    newName = getMatchingStyle(cellStyle).getStyleName();
                    changedTempNames.put(styleName, newName);
                }
            }
            // Cells go through setCellStyleName, which clears the name when it equals the column's
            // default cell style, while column headers take the new name directly.
            if (isCell) {
                setCellStyleName((Cell) obj, newName);
            } else {
                ((ColumnHeader) obj).setDefaultCellStyleNameFromWriter(newName);
            }
        }
    }

    /**
     * If Style Name starts with "temp", replace that name.
     *
     * @param columnHeader
     */
    private void changeColumnStyleName(ColumnHeader columnHeader) { // Objects which have styles.

        // The row and column style names are read without a null check, so a header with no style
        // name fails here.
        String styleName = columnHeader.getStyleName();
        if (styleName.startsWith("temp")) {
            String newName = changedTempNames.get(styleName);
            if (newName == null) {
                Style colStyle = columnHeader.getColumnStyleReadOnly();
                colStyle = getMatchingStyle(colStyle);
                newName = colStyle.getStyleName();
                changedTempNames.put(styleName, newName);
            }
            columnHeader.setStyleNameFromWriter(newName);
        } else if ("default_co".equals(styleName)) {
            if (nameForDefaultColumnStyle == null) {
                setDefaultColumnStyleName();
            }
            columnHeader.setStyleNameFromWriter(nameForDefaultColumnStyle);
        }
    }

    /**
     * If Style Name starts with "temp", replace that name.
     *
     * @param row
     */
    private void changeRowStyleName(Row row) {
        String styleName = row.getStyleName();
        if (styleName.startsWith("temp")) {
            String newName = changedTempNames.get(styleName);
            if (newName == null) {
                Style rowStyle = row.getRowStyleReadOnly();
                rowStyle = getMatchingStyle(rowStyle);
                newName = rowStyle.getStyleName();
                changedTempNames.put(styleName, newName);
            }

            row.setStyleNameFromWriter(newName);
        } else if ("default_ro".equals(styleName)) {
            if (nameForDefaultRowStyle == null) {
                setDefaultRowStyleName();
            }
            row.setStyleNameFromWriter(nameForDefaultRowStyle);
        }
    }

    // Writes the files inside the directory into the zip recursively.
    public static void exploreFolder(String docName, ZipOutputStream zout, File tfolder) throws Exception {

        // Entry names are built relative to the starting folder, so a file "manifest.xml" in
        // subfolder "META-INF" is stored as "META-INF/manifest.xml", and files directly in the top
        // call use docName as their prefix.
        File f[];
        String docName1;

        // Get the files
        f = tfolder.listFiles();
        for (File f2 : f) {
            if (f2.isDirectory()) {

                // Recurse into the sub folder
                docName1 = docName + "/" + f2.getName();
                // The recursion extends the entry prefix with the subfolder name, so nested
                // folders keep their relative path inside the zip.
                exploreFolder(docName1, zout, f2);
            } else if (f2.isFile()) {

                // Write the contents of f2 into a Zip entry
                writeFile(docName, zout, f2);

            }
        }
    }

    /**
     * Walks an asset folder like exploreFolder walks a disk folder. Assets under tfolder/reqPath
     * are listed, each one is probed by opening it, openable entries are copied with reqPath as
     * their zip prefix, and the rest are recursed into with reqPath extended by their name. Entry
     * names are therefore relative to tfolder.
     */
    public static void exploreFolderFixer(String tfolder, ZipOutputStream zout, String reqPath, AssetManager manager) throws Exception {

        String f[];
        boolean bool;

        // retrieve the file
        f = manager.list(tfolder + "/" + reqPath);

        for (int i = 0; i < f.length; i++) {

            String fname = f[i];
            File f1 = new File(tfolder + "/" + reqPath, fname);
            bool = true;
            try {
                // An entry that cannot be opened is treated as a folder.
                InputStream probe = manager.open(f1.getPath());
                // The probe stream is closed at once; it only decides whether the name is a file,
                // and the copy below opens the asset again.
                if (probe != null) {
                    bool = false;
                    probe.close();
                }
            } catch (IOException e) {
                bool = true;
            }
            if (bool) {

                // Recurse into the sub folder
                String docName1 = reqPath + "/" + fname;
                exploreFolderFixer(tfolder, zout, docName1, manager);
            } else if (!bool) {
                String docName1 = fname;
                // A fresh stream is opened for the copy and handed to writeFileFixer, which closes
                // it whether or not the copy succeeds.
                writeFileFixer(reqPath, zout, manager.open(f1.getPath()), docName1);
            }

        }
    }

    /**
     * The cell must carry an annotation. Its content is encoded and split on newlines, and each
     * line becomes a text:p with empty lines written as <text:p/>, so "a\n\nb" yields three
     * paragraphs. Java's split drops trailing empty strings, so a final newline adds no paragraph.
     */
    private void getAnnotationXML(Cell cell) {

        Annotation anno = cell.getAnnotation();
        String startTagOpenStr = XMLWriter.createStartTagOpen("office:annotation", anno.getAttributes(), anno.getValues(), false);
        buff.append(startTagOpenStr);
        String[] allParas = XMLWriter.xmlEncode(anno.getContent()).split("\\n");
        for (String para : allParas) {
            if (para.length() == 0) {
                buff.append("<text:p/>");
            } else {
                buff.append("<text:p>" + para + "</text:p>");
            }
        }
        buff.append("</office:annotation>");
    }

    private void getAttachmentXML(Attachment att) {
        String startTagOpenStr = XMLWriter.createStartTagOpen("table:attachment", att.getAttributes(), att.getValues(), false);
        buff.append(startTagOpenStr);
        buff.append("</table:attachment>");
    }

    /**
     * Walks the row's columns from 0 to the sheet's column count, stepping by each cell's
     * colsRepeated. A gap of missing cells is covered by one transient cell repeated over the gap.
     * Real cells have their style and validation names resolved first. An equal neighbour is
     * folded into the pending cell by adding repeat counts, and the pending cell is written only
     * when a different cell follows or the row ends.
     */
    private void getCellXML(Row row) {
        // Flushing at the start of each row lets a large sheet stream out in row-sized pieces once
        // the buffer passes its threshold, rather than holding the whole sheet in memory.
        writeAndFlush();
        int columnCount = row.getSheet().getColNum();
        Cell nextCell = null; // previous cell declared and initilized for counting rows-repeated 
        // and rows-spanned.
        Cell cell;
        for (int i = 0; i < columnCount; i += cell.getColsRepeated()) {
            cell = row.getCellReadOnly(i);
            if (cell == null) {
                // If no cell object is returned then Dummy cell is created for the counting.
                cell = new CellImpl(row, row.getSheet().getColumn(i));
                int k = i + 1;
                int colsRepeated = 1;
                // Counts the run of missing cells: if columns 3, 4 and 5 are missing and column 6
                // exists, the transient cell at 3 gets colsRepeated 3 and the loop jumps straight
                // to 6.
                while (k < columnCount && row.getCellReadOnly(k) == null) { // We could have checked for the cell's null|| cell.isEmpty(). Not strictly necessary.
                    colsRepeated++;
                    k++;
                }
                cell.setColsRepeated(colsRepeated);
            } else {
                setCellStyleForCell(cell);
                setContentValidation(cell);
            }

            if (nextCell != null) {
                if (isCellsEqual(nextCell, cell)) {
                    if (!isRowCloned) {
                        // Cloning keeps the model cell's repeat count intact; only the copy's
                        // count grows as equal neighbours are folded in.
                        nextCell = nextCell.clone();
                    }
                    int val = nextCell.getColsRepeated();
                    // The pending count grows by the new cell's count, so a pending cell repeated
                    // 2 times followed by an equal cell repeated 3 times becomes one cell repeated
                    // 5 times.
                    nextCell.setColsRepeated(cell.getColsRepeated() + val);
                } else {
                    getTableCellTag(nextCell);
                    nextCell = cell;
                }
            } else {
                nextCell = cell;
            }
        }

        if (nextCell != null) {
            getTableCellTag(nextCell);
        }

        // After writing, trailing empty slots are removed from the row's cell list, so the list
        // ends at its last real cell.
        while (row.getCells().size() > 0 && row.getCells().get(row.getCells().size() - 1) == null) { // time when the row goes out of sync causing the outofbound exception.
            row.getCells().remove(row.getCells().size() - 1); // This is to remove the last columns empty cells.
        }
    }

    /**
     * Builds a self-closing table:table-column element and, as a side effect, marks the header's
     * default cell style and its column style as used, both in the writer's sets and on the sheet.
     */
    private String getColumnHeaderTag(ColumnHeader ch) {
        String prevColTagStr = XMLWriter.createStartTagClose("table:table-column", ch.getAttributes(), ch.getValues(), false);
        updateUsedCellStyleSet(ch.getColumn().getSheet(), ch.getDefaultCellStyleName());
        logger.log(Level.INFO,"setColumnStyleProperty >>>getColumnHeaderTag"+ch.getColumn().getColumnIndex()+","+ch.getStyleName());
        columnStyleSet.add(ch.getStyleName());
        ch.getColumn().getSheet().addUsedColumnStyleName(ch.getStyleName());
        return prevColTagStr;
    }

    /**
     * Collapses column headers the same way getCellXML collapses cells, but a missing header is
     * replaced by a real ColumnHeader stored back into the sheet's header list. Each header has
     * its number pattern merged into its default cell style and its column style name resolved
     * before it is compared with the pending header through equals.
     */
    private void getColumnHeaderXML(Sheet sheet) {
        int columnHeaderCount = sheet.getColumnHeaders().size();
        ColumnHeader previousColumnHeader = null; // previous cell declared and initilized for counting rows-repeated 
        // and rows-spanned.
        ColumnHeader columnHeader;
        for (int i = 0; i < columnHeaderCount; i += columnHeader.getColsRepeated()) {
            columnHeader = sheet.getColumnHeaderReadOnly(i);
            if (columnHeader == null) {
                columnHeader = new ColumnHeader(sheet.getColumn(i)); // Creates the Dummy Cell for the counting.
                int k = i + 1;
                int colsRepeated = 1;
                while (k < columnHeaderCount && sheet.getColumnHeaderReadOnly(k) == null) { // We could have checked for the cell's null|| cell.isEmpty(). Not strictly necessary.
                    colsRepeated++;
                    k++;
                }
                columnHeader.setColsRepeated(colsRepeated);
                // Unlike the transient cells in getCellXML, the filler header is written into the
                // sheet's list, so the model keeps one header covering the whole gap.
                sheet.getColumnHeaders().set(i, columnHeader);
            }
            setCellStyleForColumn(columnHeader);

            logger.log(Level.INFO,"setColumnStyleProperty >>>entering changeColumnStyleName"+columnHeader.getColumn().getColumnIndex()+","+columnHeader.getStyleName());
            changeColumnStyleName(columnHeader);
            if (previousColumnHeader != null) {
                // Headers are compared after their names were resolved, so two headers with
                // different temp names that match the same style count as equal and merge.
                if (columnHeader.equals(previousColumnHeader)) {
                    previousColumnHeader = previousColumnHeader.clone();
                    int val = previousColumnHeader.getColsRepeated();
                    previousColumnHeader.setColsRepeated(columnHeader.getColsRepeated() + val);
                } else {
                    buff.append(getColumnHeaderTag(previousColumnHeader));
                    previousColumnHeader = columnHeader;
                }
            } else {
                previousColumnHeader = columnHeader;
            }
        }

        if (previousColumnHeader != null) {
            buff.append(getColumnHeaderTag(previousColumnHeader));
        }
        // Trailing empty header slots are trimmed after writing, the same clean-up getCellXML does
        // for cells.
        while (sheet.getColumnHeaders().size() > 0 && sheet.getColumnHeaderReadOnly(sheet.getColumnHeaders().size() - 1) == null) { // time when the row goes out of sync causing the outofbound exception.
            sheet.getColumnHeaders().remove(sheet.getColumnHeaders().size() - 1); // This is to remove the last columns empty cells.
        }
    }

    /**
     * Writes a style:style element whose only child is the self-closing table-column properties of
     * the column style.
     */
    private void getColumnStyleTag(ColumnStyle columnStyle) {
        String startTagOpenStr = XMLWriter.createStartTagOpen("style:style", columnStyle.getStyleAttributes(), columnStyle.getStyleValues(), false);

        String str2 = XMLWriter.createStartTagClose("style:table-column-properties", columnStyle.getAttributes(), columnStyle.getValues(), false);
        buff.append(startTagOpenStr);
        buff.append(str2);
        buff.append("</style:style>");
    }

    /**
     * Writes nothing when the sheet has no conditional styles. Each format's priority attribute is
     * its index in the UID list, so for the list [7, 3, 9] style 9 is written first with priority
     * 2, then 3 with priority 1, then 7 with priority 0.
     */
    private void getConditionalFormatsXML(Sheet sheet) {
        if (sheet.getConditionalStyleMap().isEmpty()) {
            return;
        }
        buff.append("<calcext:conditional-formats>");
        // Exported in reverse order.
        for (int index = sheet.getConditionalStyleUIDList().size() - 1; index >= 0; index--) {
            int uid = sheet.getConditionalStyleUIDList().get(index);
            ConditionalStyleObject style = sheet.getConditionalStyleMap().get(uid);
            SpecialRange range = style.getSpecialRange();
            buff.append(new StringBuilder().
                    append(XMLWriter.createStartTagOpen("calcext:conditional-format", new String[]{"calcext:target-range-address", "calcext:priority"}, new String[]{range.getXmlRangeAddresses(), String.valueOf(index)}, false)).
                    append(getConditionalStyleXML(sheet, style)).
                    append("</calcext:conditional-format>"));
        }
        buff.append("</calcext:conditional-formats>");
    }

    /**
     * Only a MapStyle's applied cell style is resolved. A temp name is replaced through the cache
     * or by matching, and the map style is repointed to the workbook style of that name. The
     * resolved name is marked used and remembered as conditional, so initDataStyleSet keeps its
     * number style even though no cell names it.
     */
    private StringBuilder getConditionalStyleXML(Sheet sheet, ConditionalStyleObject style) {
        StringBuilder styleBuff = new StringBuilder();
        ConditionalStyle condStyle = style.getConditionalStyle();
        if (condStyle instanceof MapStyle) {
            MapStyle mapStyle = ((MapStyle) condStyle);
            CellStyle cellStyle = (CellStyle) mapStyle.getApplyStyle();
            String styleName = cellStyle.getStyleName();
            if (styleName.startsWith("temp")) {
                String name = changedTempNames.get(styleName);
                if (name == null) {
                    Style matchedStyle = getMatchingStyle(cellStyle);
                    name = matchedStyle.getStyleName();
                    changedTempNames.put(styleName, name);
                }
                // The map style is repointed at the workbook's own style object of the final name,
                // so the XML it writes next refers to that name instead of the temp one.
                mapStyle.changeApplyStyleFromWriter(sheet.getWorkbook().getCellStyle(name));
                styleName = name;
            }
            updateUsedCellStyleSet(sheet, styleName);
            conditionalCellStyleNameSet.add(styleName);
        }
        styleBuff.append(condStyle.getStyleXML(sheet.getWorkbook(), style.isChangeTextColor(), style.isHideText()));
        return styleBuff;
    }

    /**
     * Encodes one line of text, turning leading and trailing spaces into text:s elements and a
     * leading tab into text:tab, with the trimmed text between them. "  ab " becomes <text:s
     * text:c="2"/>ab<text:s/>.
     */
    private String getContentTag(String text) {
        StringBuilder buff = new StringBuilder();
        int i = getSpaceTagCount(true, text);
        insertTabTag(text, buff);
        if (i > 0) {
            if (i > 1) {
                buff.append("<text:s text:c=\"" + i + "\"/>");
            } else {
                buff.append("<text:s/>");
            }
        }
        // trim removes spaces and tabs at both ends, which is why those characters are written
        // only through the tags built here.
        buff.append(XMLWriter.xmlEncode(text.trim()));
        // For an all-space string such as "   " the leading count 3 equals the length, so this
        // check skips the trailing count and the spaces are not written twice.
        if (text.length() > i) {
            i = getSpaceTagCount(false, text);
            if (i > 0) {
                if (i > 1) {
                    buff.append("<text:s text:c=\"" + i + "\"/>");
                } else {
                    buff.append("<text:s/>");
                }
            }
        }
        return buff.toString();
    }

    /**
     * The validation's values are computed against the workbook; the help message and the error
     * message become nested children only when present.
     */
    private void getContentValidationTag(Workbook workbook, ContentValidation cv) {
        String[] values = cv.getValues(workbook);
        String startTagOpenStr = XMLWriter.createStartTagOpen("table:content-validation", cv.getAttributes(), values, false);
        buff.append(startTagOpenStr);
        DVHelpMessage helpMessage = cv.getHelpMessage();
        if (helpMessage != null) {
            getHelpMessageTag(helpMessage);
        }
        DVErrorMessage errMessage = cv.getErrorMessage();
        if (errMessage != null) {
            getErrorMessageTag(errMessage);
        }
        buff.append("</table:content-validation>");
    }

    /**
     * Writes each validation some written cell used. A validation created before the save started
     * is written if some sheet still lists it, and removed from the workbook if no sheet does.
     * Newer unused validations are neither written nor removed. The loop runs over a copied array,
     * so the removal does not disturb it.
     */
    private void getContentValidationXml() {
        ContentValidation[] cvs = workbook.getContentValidationMap().values().toArray(new ContentValidation[0]);
        ContentValidation cv;
        for (int i = 0; i < cvs.length; ++i) {
            cv = cvs[i];
            if (contentValidationSet.contains(cv.getName())) {
                getContentValidationTag(workbook, cv);
            } else if (saveStartTime > cv.getCreatedTime()) {
                boolean isUsed = true;
                for (Sheet sheet : getWorkbook().getSheets()) {
                    if (sheet.getUsedContentValidationList().contains(cv.getName())) {
                        isUsed = false;
                        break;
                    }
                }
                if (isUsed) {
                    workbook.removeContentValidation(cv.getName());
                } else {
                    getContentValidationTag(workbook, cv);
                }
            }
        }
    }

    /**
     * Text comes from a string value or an error's message, or from getContent when the cell has
     * links. With no text nothing is written. Each newline-separated paragraph becomes a text:p in
     * which link labels are written as text:a elements at their start offsets, with the text
     * between them passed through getContentTag.
     */
    private void getContentXML(Cell cell) {
        String cellData = null;
        List<Link> links = null;
        if (cell.getValue().getType() == Cell.Type.STRING) {
            cellData = (String) cell.getValue().getValue();
        } else if (cell.getValue().getType() == Cell.Type.ERROR) {
            cellData = ((Throwable) cell.getValue().getValue()).getMessage();
        }

        if (cell.getLinks() != null && !cell.getLinks().isEmpty()) {
            links = new ArrayList<>();
            links.addAll(cell.getLinks());
            cellData = cell.getContent(); // This is done so as to skip formatting of content when no links are present.
        }
        if(cellData == null) return;
        String[] paras;
        // A single link whose label is the whole text is kept as one paragraph, so a newline
        // inside such a label does not split it.
        if (links != null && links.size() == 1 && cellData.equals(links.get(0).getLabel())) {
            paras = new String[]{cellData};
        } else {
            paras = cellData.split("\n");
        }
        // Link start indexes count from the start of the whole content; lengthOfParas holds the
        // length of the paragraphs already written plus one per newline, turning them into offsets
        // within the current paragraph.
        int lengthOfParas = 0;
        int linkcount = 0;
        for (String para : paras) {
            buff.append("<text:p>");
            if (links != null) {
                int align = 0;
                // Links are consumed in list order across paragraphs. For content "see x\ngo y"
                // with a link at 9 labelled "y", the second paragraph starts at offset 6, so the
                // link lands at index 3, "go " is written, then the link, and align reaches 4, the
                // paragraph's end.
                while (linkcount < links.size()) {
                    Link link = links.get(linkcount);
                    int textIndex = (link.getStartIndex() - lengthOfParas);
                    // A link whose offset lies before the current position is skipped, while one
                    // lying past this paragraph stops the loop without advancing linkcount, so it
                    // is tried again in the next paragraph.
                    if (textIndex >= align) {
                        if (textIndex < para.length() && align < para.length()) {

                            String text = para.substring(align, textIndex);
                            String textTag = getContentTag(text);
                            buff.append(textTag);
                            buff.append("<text:a xlink:href=\"" + XMLWriter.xmlEncode(link.getUrl()) + "\">" + XMLWriter.xmlEncode(link.getLabel()) + "</text:a>");
                            // The label is written in place of the characters it covers, so the
                            // position advances by the label's length; this assumes the paragraph
                            // text at that offset has the label's length.
                            align = align + text.length() + link.getLabel().length();
                        } else {
                            break;
                        }
                    }
                    linkcount++;
                }
                if (align < para.length()) {
                    buff.append(getContentTag(para.substring(align)));
                }
            } else {
                String textTag = getContentTag(para);
                buff.append(textTag);
            }
            buff.append("</text:p>");
            lengthOfParas += (para.length() + 1); // Always 1 for '\n'
        }
    }

    private void getDetectiveXML(Cell cell) {
    }

    private String getDrawControlXML(DrawControl drawControl) {
        return XMLWriter.createStartTagClose("draw:control", drawControl.getAttributes(), drawControl.getValues(), false);
    }

    private void getErrorMessageTag(DVErrorMessage errMessage) {
        String startTagOpenStr = XMLWriter.createStartTagOpen("table:error-message", errMessage.getAttributes(), errMessage.getValues(), false);
        buff.append(startTagOpenStr);
        getMessageTag(errMessage.getContent());
        buff.append("</table:error-message>");
    }

    /**
     * The first time an expression is seen it is named "f" plus the current map size, giving f0,
     * f1, ... in order of first use; expressions equal under equals and hashCode share one name
     * and one entry in the expressions list.
     */
    private String getExpressionName(Expression exp) {
        String expressionName = currSheetsExpressionToExpressionNameMap.get(exp);
        if (expressionName == null) {
            expressionName = "f" + currSheetsExpressionToExpressionNameMap.size();
            currSheetsExpressionToExpressionNameMap.put(exp, expressionName);
        }
        return expressionName;
    }

    /**
     * Writes every expression named while the sheet's rows were written, so it has to run after
     * getRowXML; entries follow the HashMap's order, not the numeric order of their names.
     */
    private void getExpressionsXML() {
        buff.append(XMLWriter.createStartTagOpen(Names.expressions.prefix + ":" + Names.expressions.lName, new String[]{}, new String[]{}, false));
        String expressionName;
        String expressionFormula;
        for (Map.Entry<Expression, String> entry : currSheetsExpressionToExpressionNameMap.entrySet()) {
            expressionName = entry.getValue();
            expressionFormula = FormulaUtil.getFormula(entry.getKey().getNode(),workbook, 0, 0, true);
            buff.append(XMLWriter.createTag(Names.expression, new XmlName[]{Names.expressionName}, new String[]{expressionName}, expressionFormula));
        }
        buff.append(XMLWriter.createEndTag(Names.expressions.prefix + ":" + Names.expressions.lName));
    }

    /**
     * Writes the filter's element, then any child filter recursively, then its own conditions as
     * self-closing elements, all inside the same element, so nested filters end up inside their
     * parent.
     */
    private void getFilterXML(Filter filter) {
        buff.append("<" + filter.getTagName() + ">");
        if (filter.getChildFilter() != null) {
            getFilterXML(filter.getChildFilter());
        }
        List<FilterCondition> allFilter = filter.getFilterConditionList();
        for (FilterCondition fltr : allFilter) {
            String startTagOpenStr = XMLWriter.createStartTagClose("table:filter-condition", fltr.getAttributes(), fltr.getValues(), false);
            buff.append(startTagOpenStr);
        }
        buff.append("</" + filter.getTagName() + ">");
    }

    private void getFontFaceXML() {
        String fontFaceStr = getFontFaceXML(this.getWorkbook());
        buff.append(fontFaceStr);
    }

    private void getFormPropertyXML(FormProperty formProperty) {
        String startTagOpenStr = XMLWriter.createStartTagClose("form:property", formProperty.getAttributes(), formProperty.getValues(), false);
        buff.append(startTagOpenStr);
    }

    /**
     * Writes a form element with its properties and event listeners, each wrapper only when its
     * list is not empty, and then recurses into the nested form elements before closing the tag.
     */
    private void getFormXML(Form form) {
        String startTagOpenStr = XMLWriter.createStartTagOpen(form.getTagName(), form.getAttributes(), form.getValues(), false);
        buff.append(startTagOpenStr);
        if (!form.getFormPropertyList().isEmpty()) {
            buff.append("<form:properties>");
            for (FormProperty property : form.getFormPropertyList()) {
                getFormPropertyXML(property);
            }
            buff.append("</form:properties>");
        }
        if (!form.getScriptEventListenerList().isEmpty()) {
            buff.append("<office:event-listeners>");
            for (ScriptEventListener listener : form.getScriptEventListenerList()) {
                getScriptEventListenerXML(listener);
            }
            buff.append("</office:event-listeners>");
        }

        for (Form form1 : form.getFormElementList()) {
            getFormXML(form1);
        }
        buff.append("</" + form.getTagName() + ">");
    }

    /**
     * A sheet without forms writes nothing; otherwise every form is written inside one
     * office:forms element.
     */
    private void getFormsXML(Sheet sheet) {
        Forms forms = sheet.getForms();
        if (forms == null) {
            return;
        }
        String startTagOpenStr = XMLWriter.createStartTagOpen("office:forms", forms.getAttributes(), forms.getValues(), false);
        buff.append(startTagOpenStr);
        for (Form form : forms.getFormList()) {
            getFormXML(form);
        }
        buff.append("</office:forms>");
    }

    /**
     * The frame's image element comes first, followed by the optional encoded title and
     * description; the whole frame is returned as text instead of being appended to the buffer.
     */
    private String getFrameXML(Frame frame) {
        String startTagOpenStr = XMLWriter.createStartTagOpen("draw:frame", frame.getAttributes(), frame.getValues(), false);
        Image image = frame.getImage();
        String title = frame.getTitle();
        String desc = frame.getDesc();
        startTagOpenStr += getImageXML(image);
        if(title != null) startTagOpenStr += "<svg:title>"+XMLWriter.xmlEncode(title)+"</svg:title>"; // no i18n
        if(desc != null) startTagOpenStr += "<svg:desc>"+XMLWriter.xmlEncode(desc)+"</svg:desc>"; // no i18n
        startTagOpenStr += "</draw:frame>";
        return startTagOpenStr;
    }

    private void getHelpMessageTag(DVHelpMessage helpMessage) {
        String startTagOpenStr = XMLWriter.createStartTagOpen("table:help-message", helpMessage.getAttributes(), helpMessage.getValues(), false);
        buff.append(startTagOpenStr);
        getMessageTag(helpMessage.getContent());
        buff.append("</table:help-message>");
    }

    private String getImageXML(Image image) {
        return XMLWriter.createStartTagClose("draw:image", image.getAttributes(), image.getValues(), false);
    }

    private String getMapStyleXML(Workbook wb, MapStyle mapStyle) {
        return XMLWriter.createStartTagClose("style:map", mapStyle.getNumberStyleAttributes(), mapStyle.getNumberStyleValues(wb), false);
    }

    private ContentValidation getMatchingContentValidation(ContentValidation cv) {
        return (ContentValidation) getMatchingElement(cv);
    }

    /**
     * Looks for an equal definition among the existing non-temp entries of the map for the
     * element's kind, and returns that entry so the caller reads its name. When none matches, or
     * the scan threw and was logged, the element gets the next numbered name and is added to the
     * workbook. For example, with ce1 to ce9 present and no equal style, a temp cell style becomes
     * "ce10".
     */
    private Object getMatchingElement(Object elem) {
        Map collectionToCheck = null;
        int STYLETYPE = -1;
        try {
            // Only cell, row, column and table styles and content validations are matched; any
            // other object is logged and returned unchanged, with no name assigned.
            if (elem instanceof Style) {
                final Style style = ((Style) elem);
                style.getStyleName();
                if (style instanceof CellStyle) {
                    collectionToCheck = workbook.getCellStyleMap();
                    STYLETYPE = NextStyleNamesObject.CELLSTYLE;
                } else if (style instanceof RowStyle) {
                    collectionToCheck = workbook.getRowStyleMap();
                    STYLETYPE = NextStyleNamesObject.ROWSTYLE;
                } else if (style instanceof ColumnStyle) {
                    collectionToCheck = workbook.getColumnStyleMap();
                    STYLETYPE = NextStyleNamesObject.COLUMNSTYLE;
                } else if (style instanceof TableStyle) {
                    collectionToCheck = workbook.getTableStyleMap();
                    STYLETYPE = NextStyleNamesObject.TABLESTYLE;
                } else {
                    logger.log(Level.INFO, "SHOULD BE FIXED. Object should be instance of Style or ContentValidation. But got : {0}", elem.getClass());
                    return elem;
                }
            } else if (elem instanceof ContentValidation) {
                final ContentValidation contentVal = (ContentValidation) elem;
                contentVal.getName();
                collectionToCheck = workbook.getContentValidationMap();
                STYLETYPE = NextStyleNamesObject.CONTENTVALIDATION;
            } else {
                logger.log(Level.INFO, "SHOULD BE FIXED. Object should be instance of Style or ContentValidation. But got : {0}", elem.getClass());
                return elem;
            }

            for (Iterator it = collectionToCheck.keySet().iterator(); it.hasNext();) {
                String styleName = (String) it.next();
                // Entries still named "temp..." are skipped, so a new definition is only ever
                // matched against definitions that already have final names.
                if (!styleName.startsWith("temp")) {
                    Object checkStyle = collectionToCheck.get(styleName);
                    if (checkStyle.equals(elem)) {
                        return (checkStyle);
                    }
                }
            }
        } catch (ConcurrentModificationException ce) {
            logger.log(Level.INFO, "ConcurrentModificationException in getMatchingStyle.....");
        } catch (Exception e) {
            logger.log(Level.INFO, "Save Error : Should be fixed..... ", e);
        }
        // Reaching this point means a new definition is being added, which is what the changed
        // flags report to callers.
        if (elem instanceof Style) {
            isStylesChanged = true;
        } else {
            isContentValidationChanged = true;
        }
        final String styleName = nextStyleNames.getNextStyleName(STYLETYPE, collectionToCheck.keySet());
        if (elem instanceof Style) {
            ((Style) elem).setStyleName(styleName);
        } else if (elem instanceof ContentValidation) {
            ((ContentValidation) elem).setName(styleName);
        }
        // New styles go straight into their workbook map under the new name, while validations are
        // added through addContentValidation.
        if (elem instanceof Style) {
            collectionToCheck.put(styleName, elem);
        } else {
            workbook.addContentValidation((ContentValidation) elem);
        }

        return (elem);
    }

    /**
     * Returns null for a missing or empty pattern. Otherwise returns the pattern's known number
     * style, or the first workbook number style with an equal pattern, or a newly created number
     * style with the next "N" name. The chosen style is linked to the pattern, which is why the
     * final line can read it back from the pattern.
     */
    private NumberStyle getMatchingNumberStyle(Pattern pattern) {

        if (pattern == null || pattern.equals(Pattern.EMPTY_PATTERN)) {
            return null;
        } else {
            if (pattern.getNumberStyle(workbook) == null) {
                try {
                    // Number style names containing "P" are never reused for a pattern; the
                    // existing comment gives the reason.
                    for (NumberStyle numberStyle : workbook.getNumberStyleMap().values()) {
                        // NumberStyles cannot be with "P" because "P" is the default apply style of CellStyle for Datetime cells.

                        if (!numberStyle.getStyleName().contains("P")) {
                            Pattern checkPattern = numberStyle.getPattern(workbook);
                            if (checkPattern != null && (pattern.equals(checkPattern))) {
                                pattern.setNumberStyle(numberStyle, workbook);
                                return numberStyle;
                            }
                        }
                    }
                } catch (ConcurrentModificationException ce) {
                    logger.log(Level.INFO, "ConcurrentModificationException in getMatchingNumberStyle.....");
                } catch (Exception e) {
                    logger.log(Level.INFO, "Save Error : Should be fixed..... ", e);
                }
                final String styleName;
                isStylesChanged = true;
                // Reaching here means no equal number style exists, so the flag is raised and the
                // next free "N" name is taken from the current number style names, for example
                // "N6" after "N5".
                styleName = nextStyleNames.getNextStyleName(NextStyleNamesObject.NUMBERSTYLE, workbook.getNumberStyleMap().keySet());
                try {
                    Pattern.createNumberStyle(styleName, pattern, workbook);
                } catch (Exception e) {
                    logger.log(Level.INFO, "Error while creating NumberStyle from Pattern >>> {0}", pattern);
                }


            }
            // If creation failed and was logged above, this reads back whatever the pattern holds,
            // which may be null.
            return pattern.getNumberStyle(workbook);
        }

    }

    private Style getMatchingStyle(Style cellStyle) {
        return (Style) getMatchingElement(cellStyle);
    }

    /**
     * The content must not be null; each newline-separated line becomes a text:p with its spaces
     * and leading tab handled by getContentTag.
     */
    private void getMessageTag(String content) {
        String[] paras = content.split("\n");
        for (String para : paras) {
            buff.append("<text:p>");
            String textTag = getContentTag(para);
            buff.append(textTag);
            buff.append("</text:p>");
        }
    }


    /**
     * Writes the workbook's named ranges and expressions from a copied list, then for each sheet
     * writes its form range, protection ranges, discussion ranges and checkbox ranges, all as
     * table:named-range elements.
     */
    private void getNamedExpressionXML() {
        List<NamedExpression> namedExprs = new ArrayList<>(this.getWorkbook().getNamedExpressions());
        Map<Protection, List<Range>> protectionRangeMap;
        Map<String, Range> discussionRangeMap;
        for (NamedExpression ne : namedExprs) {
            String endTagStr;
            if (ne.isRange()) {
                endTagStr = XMLWriter.createStartTagClose("table:named-range", ne.getAttributes(), ne.getValues(getWorkbook()), false);
            } else {
                endTagStr = XMLWriter.createStartTagClose("table:named-expression", ne.getAttributes(), ne.getValues(getWorkbook()), false);
            }
            buff.append(endTagStr);
        }
        String[] protectionAttributes = Protection.getAttributes();

        for (Sheet sheet : workbook.getSheets()) {
            FormRange formRange = sheet.getFormRange();
            if (formRange != null) {
                String formRangeTagStr = XMLWriter.createStartTagClose("table:named-range", formRange.getAttributes(), formRange.getValues(), false);
                buff.append(formRangeTagStr);
            }

            int j = 0, k = 0;
            protectionRangeMap = sheet.getProtectionRangeMap(); // There might be multiple ranges for a single protection object.
            for (Protection protection : protectionRangeMap.keySet()) {
                k = 0;
                for (Range range : protectionRangeMap.get(protection)) {
                    // Protection range names join the sheet index, the protection's position j and
                    // the range's position k with no separator, so the first range of the second
                    // protection on sheet 2 is named "zs_inbuilt_cp210".
                    String protectionStr = XMLWriter.createStartTagClose("table:named-range", protectionAttributes, protection.getValues(range, "zs_inbuilt_cp" + String.valueOf(range.getSheet().getSheetIndex()) + j + k), false);
                    buff.append(protectionStr);
                    k++;
                }
                j++;
            }

            String[] discussionAttr = new String[]{"table:name", "table:base-cell-address", "table:cell-range-address"}; // no i18n

            discussionRangeMap = sheet.getDiscussionRangeMap();
            for (String discussionName : discussionRangeMap.keySet()) {
                Range discussionRange = discussionRangeMap.get(discussionName);
                // Both addresses are absolute and quote the sheet name; rows are written 1-based,
                // so a start row index of 4 appears as $5, and the range address runs from the
                // top-left to the bottom-right cell.
                String[] discussionValues = new String[]{discussionName, "$'" + discussionRange.getSheet().getName() + "'.$" + CellUtil.getColumnReference(discussionRange.getStartColIndex()) + "$" + (discussionRange.getStartRowIndex() + 1), "$'" + discussionRange.getSheet().getName() + "'.$" + CellUtil.getColumnReference(discussionRange.getStartColIndex()) + "$" + (discussionRange.getStartRowIndex() + 1) + ":$" + CellUtil.getColumnReference(discussionRange.getEndColIndex()) + "$" + (discussionRange.getEndRowIndex() + 1)};

                String discussionStr = XMLWriter.createStartTagClose("table:named-range", discussionAttr, discussionValues, false);
                buff.append(discussionStr);
            }
            String[] cbxAttr = getRangeAttributes();
            List<Range> cbxRanges = sheet.getCheckboxRangeList();
            for (int i = 0; i < cbxRanges.size(); i++) {
                Range range = cbxRanges.get(i);
                // Checkbox ranges are named by sheet index followed by the position in the list,
                // so the third range on sheet 0 is "zs_inbuilt_cbx02"; getRangeValues uses the
                // sheet's $A$1 as the base cell.
                String[] cbxValues = getRangeValues("zs_inbuilt_cbx"+String.valueOf(range.getSheet().getSheetIndex()) + i, range); // no i18n
                String cbxstr = XMLWriter.createStartTagClose("table:named-range", cbxAttr, cbxValues, false);
                buff.append(cbxstr);
            }
        }
    }

    private String getParagraphPropsXML(ParagraphStyle paraStyle) {
        return XMLWriter.createStartTagClose("style:paragraph-properties", paraStyle.getAttributes(), paraStyle.getValues(), false);
    }

    /**
     * Incomplete pivot tables are skipped, and so are tables whose getValues throws; that failure
     * is logged as a warning. Each field is written with its level (members, subtotals, display,
     * sort and layout info) and its optional field reference.
     */
    private void getPivotTableXML(PivotTable pivotTable) {
        if(!pivotTable.isCompleted()) {
            return;
        }
        
        String[] pivotTableValues = null;
        try {
            pivotTableValues = pivotTable.getValues();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception in getValues method of PivotTable", e);
        }
        
        if(pivotTableValues != null) {
            buff.append(XMLWriter.createStartTagOpen("table:data-pilot-table", pivotTable.getAttributes(), pivotTableValues, false));
            
            PivotCellRange srcCellRange = pivotTable.getSourceCellRange();
            if(srcCellRange != null) {
                buff.append(XMLWriter.createStartTagClose("table:source-cell-range", srcCellRange.getAttributes(), srcCellRange.getValues(), true));
            }
    
            List<PivotField> pivotFields = pivotTable.getPivotFields();
            for (PivotField pivotField : pivotFields) {
                buff.append(XMLWriter.createStartTagOpen("table:data-pilot-field", pivotField.getAttributes(), pivotField.getValues(), false));
                
                PivotLevel pivotLevel = pivotField.getPivotLevel();
                if(pivotLevel != null) {
                    buff.append(XMLWriter.createStartTagOpen("table:data-pilot-level", pivotLevel.getAttributes(), pivotLevel.getValues(), false));
                    if(!pivotLevel.getPivotMembers().isEmpty()) {
                        buff.append("<table:data-pilot-members>");
                        
                        Map<String, PivotMember> pivotMembers = pivotLevel.getPivotMembers();
                        for (String pivotMemberName : pivotMembers.keySet()) {
                            PivotMember pivotMember = pivotMembers.get(pivotMemberName);
                            buff.append(XMLWriter.createStartTagClose("table:data-pilot-member", pivotMember.getAttributes(), pivotMember.getValues(), true));
                        }
                        
                        buff.append("</table:data-pilot-members>");
                    }
                    List<PivotSubtotal> pivotSubtotals = pivotLevel.getPivotSubtotals(); 
                    buff.append("<table:data-pilot-subtotals>");
                    // The subtotals wrapper is always written for a level, but its entries appear
                    // only when the table has subtotals on and the level has some.
                    if(pivotTable.isSubTotalON() && !pivotSubtotals.isEmpty()) {
                        for(PivotSubtotal pivotSubtotal : pivotSubtotals) {
                            buff.append(XMLWriter.createStartTagClose("table:data-pilot-subtotal", pivotSubtotal.getAttributes(), pivotSubtotal.getValues(), true));
                        }
                    }
                    buff.append("</table:data-pilot-subtotals>");
    
                    PivotDisplayInfo pivotDisplayInfo = pivotLevel.getPivotDisplayInfo();
                    if(pivotDisplayInfo != null) {
                        buff.append(XMLWriter.createStartTagClose("table:data-pilot-display-info", pivotDisplayInfo.getAttributes(), pivotDisplayInfo.getValues(), true));
                    }
                    PivotSortInfo pivotSortInfo = pivotLevel.getPivotSortInfo();
                    if(pivotSortInfo != null) {
                        buff.append(XMLWriter.createStartTagClose("table:data-pilot-sort-info", pivotSortInfo.getAttributes(), pivotSortInfo.getValues(), true));
                    }
                    PivotLayoutInfo pivotLayoutInfo = pivotLevel.getPivotLayoutInfo();
                    if(pivotLayoutInfo != null) {
                        buff.append(XMLWriter.createStartTagClose("table:data-pilot-layout-info", pivotLayoutInfo.getAttributes(), pivotLayoutInfo.getValues(), true));
                    }
                }
                
                PivotFieldReference pivotFieldReference = pivotField.getPivotFieldReference();
                if(pivotFieldReference != null) {
                    buff.append(XMLWriter.createStartTagClose("table:data-pilot-field-reference", pivotFieldReference.getAttributes(), pivotFieldReference.getValues(), true));
                }
                
                buff.append("</table:data-pilot-field>");
            }
            
            buff.append("</table:data-pilot-table>");
        }
    }

    private String[] getRangeAttributes() {
        return new String[]{"table:name", "table:base-cell-address", "table:cell-range-address"}; // no i18n
    }

    /**
     * The base cell is always the sheet's $A$1, whatever the range, while the range address comes
     * from the range itself.
     */
    private String[] getRangeValues(String name, Range range) {
        return new String[]{name, "$'" + range.getSheet().getName() + "'.$A$1", range.getCellRangeAddress()};
    }

    /**
     * Writes a style:style element whose only child is the self-closing table-row properties of
     * the row style.
     */
    private void getRowStyleTag(RowStyle rowStyle) {
        String startTagOpenStr = XMLWriter.createStartTagOpen("style:style", rowStyle.getStyleAttributes(), rowStyle.getStyleValues(), false);
        String rowDataStr = XMLWriter.createStartTagClose("style:table-row-properties", rowStyle.getAttributes(), rowStyle.getValues(), false);
        buff.append(startTagOpenStr);
        buff.append(rowDataStr);
        buff.append("</style:style>");
    }

    /**
     * Walks rows 0 to 1048575, stepping by each row's repeat count, and fills gaps of missing rows
     * with transient rows repeated over the gap. Each row's style name is resolved, and an equal
     * neighbour, as judged by isRowsEqual, is folded into the pending row. The pending row is
     * written with its cells only when a different row follows or the sheet ends.
     */
    private void getRowXML(Sheet sheet) {
        // Row index 65535 is the 65536th row; its row style name, when present, becomes the style
        // given to rows at or beyond index 65536.
        Row templateRow = sheet.getReadOnlyRow(65535).getRow(); // Might return null;
        Row rowRepeated = null;
        String defaultStyleName = null;
        if (templateRow != null) {
            RowStyle templateRowStyle = templateRow.getRowStyleReadOnly();
            if (templateRowStyle != null) {
                defaultStyleName = templateRowStyle.getStyleName();
            }
        }
        Row row;
        // For example, if rows 0 and 1 exist and are equal and nothing follows, a transient row at
        // index 2 is repeated 1048574 times, and if it also equals the pending row everything is
        // written as one row repeated 1048576 times.
        for (int i = 0; i < 1048576; i += row.getRowsRepeated()) {
            row = sheet.getRowReadOnly(i);
            if (row == null) {
                row = new Row(sheet, i); // for counting repeated and empty rows.
                int k = i + 1;
                int spanCount = 1;
                while (k < 1048576 && sheet.getRowReadOnly(k) == null) {
                    spanCount++;
                    k++;
                }
                row.setRowsRepeated(spanCount);
            }

            // Rows beyond the template row get its style.
            if (row.getRowIndex() >= 65536) {
                // Only the first row of a run is checked, so a gap that starts below index 65536
                // keeps its own style even when it stretches past that index.
                row.setStyleNameFromWriter(defaultStyleName);
            }
            changeRowStyleName(row);

            if (rowRepeated != null) {
                if (isRowsEqual(rowRepeated, row)) {
                    if (!isRowCloned) {
                        rowRepeated = rowRepeated.clone();
                    }
                    int val = rowRepeated.getRowsRepeated();
                    rowRepeated.setRowsRepeated(row.getRowsRepeated() + val);
                } else {
                    // Writing the pending row also writes its cells and marks its style used; the
                    // flag is then reset so the next pending row is cloned again before it grows.
                    getTableRowTag(rowRepeated);
                    isRowCloned = false;
                    rowRepeated = row;
                }
            } else {
                rowRepeated = row;
            }
        }
        if (rowRepeated != null) {
            getTableRowTag(rowRepeated);
            isRowCloned = false;
        }
        // Trailing empty slots are trimmed from the sheet's row list after writing, so it ends at
        // its last real row.
        while (sheet.getRows().size() > 0 && sheet.getRowReadOnly(sheet.getRows().size() - 1) == null) { // time when the row goes out of sync causing the outofbound exception.
            sheet.getRows().remove(sheet.getRows().size() - 1); // This is to remove the last empty rows.
        }
    }

    private void getScriptEventListenerXML(ScriptEventListener eventListener) {
        String eventlistenerStr = XMLWriter.createStartTagClose("script:event-listener", eventListener.getAttributes(), eventListener.getValues(), false);
        buff.append(eventlistenerStr);
    }

    private void getShapesXML(Sheet sheet) {
        List<DrawControl> drawControlList = sheet.getDrawControlShapes();
        if (drawControlList == null) {
            return;
        }

        buff.append("<table:shapes>");
        for (DrawControl drawControlTag : drawControlList) {
            String drawControlStr = getDrawControlXML(drawControlTag);
            buff.append(drawControlStr);
        }

        buff.append("</table:shapes>");
    }

    /**
     * Only the first character is checked, so a tab anywhere else in the text gets no text:tab
     * element.
     */
    private static void insertTabTag(String text, StringBuilder tagData) {
        if (text.length() > 0 && text.charAt(0) == '\t') {
            tagData.append("<text:tab/>");
        }
    }

    /**
     * Counts consecutive ' ' characters from the start when isLeading is true and from the end
     * otherwise; for "  a " it gives 2 and 1, and an empty string gives 0.
     */
    private static int getSpaceTagCount(boolean isLeading, String text) {
        int spaceCount = 0;
        int noOfChars = 0;
        if ((noOfChars = text.length()) > 0) {
            // The bounds test runs before charAt, so an all-space string counts every character in
            // either direction without indexing past either end.
            for (int i = isLeading ? 0 : noOfChars - 1, increment = isLeading ? 1 : -1;
                    i < noOfChars && i >= 0 && ' ' == text.charAt(i); i += increment) {
                spaceCount++;
            }
        }
        return spaceCount;
    }

    private StringBuilder getSparklinePropertiesXML(SparklinesGroup sparklinesGroup) {

        StringBuilder sparklineProperties = new StringBuilder();

        SparklinesGroup.SparklineProperties sp = sparklinesGroup.getSparklineProperties();
        // The literal text "null" is written as the colour of any point marker that is switched
        // off.
        String negativePoint = "null", highPoint = "null", lowPoint = "null", firstPoint = "null", lastPoint = "null"; // no i18n
        if (sp.isNegativePointMarkerRequired()) {
            negativePoint = sp.getNegativePointColor();
        }
        if (sp.isHighPointMarkerRequired()) {
            highPoint = sp.getHighPointColor();
        }
        if (sp.isLowPointMarkerRequired()) {
            lowPoint = sp.getLowPointColor();
        }
        if (sp.isFirstPointMarkerRequired()) {
            firstPoint = sp.getFirstPointColor();
        }
        if (sp.isLastPointMarkerRequired()) {
            lastPoint = sp.getLastPointColor();
        }
        // The attribute names and values are two parallel arrays of 15 entries each; adding or
        // moving a property means changing both at the same position.
        sparklineProperties.append(XMLWriter.createStartTagOpen("calcext:Property", new String[]{"calcext:type", "calcext:marker", "calcext:sparklineColor", "calcext:negativeColor", "calcext:markerColor", "calcext:highColor", "calcext:lowColor", "calcext:firstColor", "calcext:lastColor", "calcext:minimumType", "calcext:maximumType", "calcext:xaxis", "calcext:hidden", "calcext:emptycell", "calcext:reverse"}, new String[]{sp.getSparklineType().toString(), Boolean.toString(sp.isMarkerRequired()), sp.getSparklineColor(), negativePoint, sp.getMarkerColor(), highPoint, lowPoint, firstPoint, lastPoint, sp.getVerticalAxesMinimum().toString(), sp.getVerticalAxesMaximum().toString(), Boolean.toString(sp.isShowXAxis()), Boolean.toString(sp.isShowHiddenData()), sp.getShowEmptyCellsAs().toString(), Boolean.toString(sp.isReversed())}, false));
        sparklineProperties.append("</calcext:Property>"); // no i18n
        return sparklineProperties;

    }

    /**
     * Writes nothing when the sheet has no sparkline groups. Each group is built in its own
     * builder, properties first and then one element per sparkline, and appended whole.
     */
    private void getSparklinesXML(Sheet sheet) {
        List<SparklinesGroup> sparklinesGroupList = sheet.getSparklinesGroupList();
        if (sparklinesGroupList.isEmpty()) {
            return;
        }

        buff.append("<calcext:Sparklines>");
        for (SparklinesGroup sparklinesGroup : sparklinesGroupList) {
            StringBuilder sparklinesGroupXML = new StringBuilder("<calcext:SparklinesGroup>");
            sparklinesGroupXML.append(getSparklinePropertiesXML(sparklinesGroup));

            List<SparklinesGroup.Sparkline> sparklinesList = sparklinesGroup.getSparklinesList();
            for (SparklinesGroup.Sparkline sparkline : sparklinesList) {
                // Minimum and maximum come from the group, not from the sparkline, and are written
                // as double text, so 0 becomes "0.0".
                sparklinesGroupXML.append(XMLWriter.createStartTagOpen("calcext:Sparkline", new String[]{"calcext:source", "calcext:destination", "calcext:orientation", "calcext:minimum", "calcext:maximum"}, new String[]{sparkline.getSourceStringForXML(sheet.getWorkbook()), sparkline.getDestinationRange().getRangeString(), sparkline.getSourceOrientation().toString(), Double.toString(sparklinesGroup.getVerticalAxisMinimum().doubleValue()), Double.toString(sparklinesGroup.getVerticalAxisMaximum().doubleValue())}, false));
                sparklinesGroupXML.append("</calcext:Sparkline>"); // no i18n
            }

            sparklinesGroupXML.append("</calcext:SparklinesGroup>"); // no i18n
            buff.append(sparklinesGroupXML);
        }

        buff.append("</calcext:Sparklines>"); // no i18n
    }

    /**
     * A null cell writes a bare <table:table-cell/>, and a cell repeated 0 times writes nothing.
     * Otherwise the cell's children follow in the order annotation, attachments, text paragraphs,
     * draw controls, after which the cell's style is marked used and its validation name recorded.
     */
    private void getTableCellTag(Cell cell) {
        if(cell == null) {
            buff.append("<table:table-cell/>"); // no i18n
            return;
        }
        if(cell.getColsRepeated() == 0) {
            return;
        }
        // The attribute arrays are copied into lists so the expression-name attribute can be
        // appended without changing the arrays the cell returned.
        ArrayList<String> al = new ArrayList<>(Arrays.asList(cell.getAttributes()));
        ArrayList<String> vlaues = new ArrayList<>(Arrays.asList(cell.getValues()));
        // A formula cell refers by name to an entry in the sheet's expressions list instead of
        // carrying its formula inline.
        if (cell.isFormula()) {
            String expressionName = Names.cellExpressionName.prefix + ":" + Names.cellExpressionName.lName;
            String expressionValue = getExpressionName(cell.getExpression());
            al.add(expressionName);
            vlaues.add(expressionValue);
        }
        String startTagOpenStr = XMLWriter.createStartTagOpen("table:table-cell", al.toArray(new String[al.size()]), vlaues.toArray(new String[vlaues.size()]), false);
        buff.append(startTagOpenStr);

        if (cell.getAnnotation() != null) {
            getAnnotationXML(cell);
        }

        List<Attachment> attachList = cell.getAttachments();
        if (attachList != null && !attachList.isEmpty()) {
            for (Attachment att : attachList) {
                getAttachmentXML(att);
            }
        }

        getContentXML(cell);

        List<DrawControl> drawControlList = cell.getDrawControlList();
        if (drawControlList != null) {
            for (DrawControl drawControlTag : drawControlList) {
                String drawControlStr = getDrawControlXML(drawControlTag);
                buff.append(drawControlStr);
            }
        }
        buff.append("</table:table-cell>");

        // The bookkeeping happens after the element is written, so a merged run records the
        // pending cell's style and validation once.
        updateUsedCellStyleSet(cell.getRow().getSheet(), cell.getStyleName());
        if (cell.getContentValidationName() != null) {
            contentValidationSet.add(cell.getContentValidationName());
            cell.getRow().getSheet().addUsedContentValidation(cell.getContentValidationName());
        }
    }

    /**
     * Writes the row element and then its cells from this row object, so a merged run of rows is
     * written with the first row's cells, which isRowsEqual has checked are interchangeable.
     */
    private void getTableRowTag(Row row) {
        String startTagOpenStr = XMLWriter.createStartTagOpen("table:table-row", row.getAttributes(), row.getValues(), false);
        buff.append(startTagOpenStr);
        getCellXML(row);
        buff.append("</table:table-row>");
        // The row's style name is recorded both for this writer and on the sheet, which
        // setRowStyleXML uses to decide what to write or remove.
        rowStyleSet.add(row.getStyleName());
        row.getSheet().addUsedRowStyleName(row.getStyleName());
    }

    /**
     * Writes a style:style element whose only child is the self-closing table properties of the
     * table style.
     */
    private void getTableStyleTag(TableStyle tableStyle) {
        String str1, str2 = "";
        str1 = XMLWriter.createStartTagOpen("style:style", tableStyle.getStyleAttributes(), tableStyle.getStyleValues(), false);
        str2 += XMLWriter.createStartTagClose("style:table-properties", tableStyle.getAttributes(), tableStyle.getValues(), false);
        buff.append(str1);
        buff.append(str2);
        buff.append("</style:style>");
    }

    /**
     * As a side effect, a font name missing from the workbook's font faces is registered with that
     * name as its family and pitch "variable", so font-face declarations only include it if they
     * are written after the styles.
     */
    private String getTextPropsXML(TextStyle textStyle) {
        String fontName = textStyle.getFontName();
        if (fontName != null && !workbook.getFontFaceMap().keySet().contains(fontName)) {
            FontFace fontFace = new FontFace();
            fontFace.setStyleName(fontName);
            fontFace.setFontFamily(fontName);
            fontFace.setFontPitch("variable");
            workbook.addFontFace(fontFace);
        }
        return XMLWriter.createStartTagClose("style:text-properties", textStyle.getAttributes(), textStyle.getValues(), false);
    }

    /**
     * getting the Workbook Object which is being serialized.
     *
     * @return Workbook object being serialized
     */
    private Workbook getWorkbook() {
        return workbook;
    }

    /**
     * Decides which cell styles stay and which number styles they need. Default and conditional
     * styles always keep their number style. Other styles not in the built-in default list are
     * kept when used, or when older than the save and still listed by a sheet. Older ones no sheet
     * lists are removed from the workbook, while newer unused ones are left untouched.
     */
    private void initDataStyleSet() { // This is executed after fetching all the used Cellnames.
        logger.log(Level.OFF, "workbooktoxml -- init dataStyleSet", this);
        for (CellStyle cStyle : workbook.getCellStyleMap().values()) {
            if (cStyle.isDefaultStyle() || getConditionalCellStyleNameSet().contains(cStyle.getStyleName())) {
                updateDataStyleSet(cStyle);
            } else if (!"Default".equals(cStyle.getStyleName()) && !CellUtil.getDefaultCellStyles().contains(cStyle.getStyleName())) {
                if (cellStyleSet.contains(cStyle.getStyleName())) {
                    updateDataStyleSet(cStyle);
                } else if (saveStartTime > cStyle.getCreatedTime()) {
                    boolean isUsed = true;
                    for (Sheet sheet : getWorkbook().getSheets()) {
                        if (sheet.getUsedCellStyleNameList().contains(cStyle.getStyleName())) {
                            isUsed = false;
                            break;
                        }
                    }
                    if (isUsed) {
                        getWorkbook().getCellStyleMap().remove(cStyle.getStyleName());
                    } else {
                        cellStyleSet.add(cStyle.getStyleName());
                        updateDataStyleSet(cStyle);
                    }
                }
            }
        }
    }

    /**
     * Cells are equal for merging only when they hold equal values and are free of formulas, merge
     * spans, annotations, attachments, controls and links, and share the same validation and style
     * names (both null counts as equal); formula cells therefore never merge.
     */
    private boolean isCellsEqual(Cell cell1, Cell cell2) { // cell1 and cell2 are repeated cell objects.
        return (
                cell1.getValue().equals(cell2.getValue()) // First Condition
                && !cell1.isFormula()
                && !cell2.isFormula()
                && cell1.getRow().getSheet().getMergeCellSpanRange(cell1) == null
                && cell2.getRow().getSheet().getMergeCellSpanRange(cell2) == null
                && cell1.getAnnotation() == null
                && cell2.getAnnotation() == null
                && cell1.getAttachments().isEmpty()
                && cell2.getAttachments().isEmpty()
                && cell1.getDrawControlList() == null
                && cell2.getDrawControlList() == null
                && cell1.getLinks() == null
                && cell2.getLinks() == null
                && (cell1.getContentValidationName() == null ? cell2.getContentValidationName() == null : cell1.getContentValidationName().equals(cell2.getContentValidationName()))
                && (cell1.getStyleName() == null ? cell2.getStyleName() == null : cell1.getStyleName().equals(cell2.getStyleName())));
    }

    /**
     * Rows are equal for merging when their style names and visibility match and their cells are
     * interchangeable. Over the shorter cell list, each pair must be both missing or both free
     * cells with matching validation, pattern and style after their temp names are resolved. Any
     * extra cells in the longer list must be missing or empty.
     */
    private boolean isRowsEqual(Row row1, Row row2) {
        // The first row's style name is read without a null check, so it must be set.
        if (!((row1.getStyleName()).equals(row2.getStyleName()))) {
            return false;
        } else if (!row1.getVisibility().equals(row2.getVisibility())) {
            return false;
        }
        List<Cell> row1Cells = row1.getCells();
        List<Cell> row2Cells = row2.getCells();
        int sizeRow1 = row1Cells.size();
        int sizeRow2 = row2Cells.size();
        int smallerSize;

        if (sizeRow1 > sizeRow2) {
            smallerSize = sizeRow2;
        } else {
            smallerSize = sizeRow1;
        }
        Cell cell1, cell2;
        for (int i = 0; i < smallerSize; i++) {
            cell1 = row1.getCellReadOnly(i);
            cell2 = row2.getCellReadOnly(i);

            // A cell present in one row but missing from the other makes the rows unequal.
            if (cell2 == null ? cell1 != null : cell1 == null) {
                return false;
            }
            if (cell1 != null && cell2 != null) {
                // Only free cells (no value, formula, merge, annotation, attachment or control) can be repeated.
                if (cell2.getValue().getValue() == null
                        && cell1.getValue().getValue() == null
                        && !cell2.isFormula()
                        && !cell1.isFormula()
                        && !((CellImpl) cell1).isMergeParent()
                        && !((CellImpl) cell2).isMergeParent()
                        && cell2.getAnnotation() == null
                        && cell1.getAnnotation() == null
                        && cell2.getAttachments().isEmpty()
                        && cell1.getAttachments().isEmpty()
                        && cell2.getDrawControlList() == null
                        && cell1.getDrawControlList() == null) {
                    // Temp validation and style names are resolved in place before comparing, so
                    // two temp names that match the same definition compare equal; the cells keep
                    // the final names afterwards.
                    setContentValidation(cell1);
                    setContentValidation(cell2);
                    if (cell2.getContentValidationName() == null ? cell1.getContentValidationName() != null : !cell2.getContentValidationName().equals(cell1.getContentValidationName())) {
                        return false;
                    }
                    changeCellStyleName(cell1);
                    changeCellStyleName(cell2);
                    Pattern pattern2 = ((CellImpl) cell2).getPatternFromWriter();
                    Pattern pattern1 = ((CellImpl) cell1).getPatternFromWriter();
                    if (pattern2 != null ? !pattern2.equals(pattern1) : pattern1 != null) {
                        return false;
                    }
                    String styleName2 = cell2.getStyleName();
                    String styleName1 = cell1.getStyleName();
                    if (styleName2 != null ? !styleName2.equals(styleName1) : styleName1 != null) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }

        // row1 is repointed at the row with more cells, so that with 3 and 5 cells the loop below
        // checks the longer row's cells at 3 and 4.
        row1 = (sizeRow1 > sizeRow2 ? row1 : row2);
        for (int i = smallerSize, length = row1.getCells().size(); i < length; i++) {
            cell1 = row1.getCellReadOnly(i);
            if (cell1 != null && !((cell1.isEmpty()))) { // isEmpty means the cell is a free cell
                return false;
            }
        }
        return true;
    }

    /**
     * Merges the NumberStyle matching the given pattern into the given CellStyle. The matching NumberStyle is created in the
     * Workbook in case it is not found.
     *
     * @param cellStyle the CellStyle of the cell or column, may be null
     * @param pattern the input Pattern
     * @return name of the matching CellStyle, or null when the CellStyle already uses the pattern's NumberStyle
     */
    private String mergePatternToCellStyle(CellStyle cellStyle, Pattern pattern) {
        // A missing pattern changes nothing, and a pattern of type UNDEFINED is treated as having
        // no number style.
        if (pattern == null) {
            return null;
        }
        NumberStyle matchingNumberStyle = pattern.getType() != Cell.Type.UNDEFINED ? getMatchingNumberStyle(pattern) : null;
        String numberStyleName = matchingNumberStyle != null ? matchingNumberStyle.getStyleName() : null;
        String dataStyleName = (cellStyle != null ? cellStyle.getDataStyleName() : null);
        // When the number style differs from the cell style's data style, the pair is looked up by
        // key: cell style "ce3" with pattern style "N5" gives "ce3_N5", and a cell with no style
        // and no number style gives "null_null".
        if ((numberStyleName == null) ? dataStyleName != null : !numberStyleName.equals(dataStyleName)) {
            StringBuilder cellPatternHashInput = new StringBuilder();
            if (cellStyle == null) {
                cellPatternHashInput.append("null");
            } else {
                cellPatternHashInput.append(cellStyle.getStyleName());
            }
            cellPatternHashInput.append("_").append(Utility.masknull(numberStyleName, "null"));

            String cellStyleName = cellStylePatternMap.get(cellPatternHashInput.toString());
            if (cellStyleName == null) {
                Style newStyle;
                // With no cell style, a new CellStyle whose parent is "Default" is created;
                // otherwise the existing style is cloned, so the shared style object is not
                // modified.
                if (cellStyle == null) {
                    newStyle = new CellStyle();
                    ((CellStyle) newStyle).setParenStyleName("Default");
                } else {
                    newStyle = cellStyle.clone();
                }
                ((CellStyle) newStyle).setDataStyleName(numberStyleName);
                // A unique temp name lets getMatchingElement give the new style the next numbered
                // name if no equal style exists, or hand back the equal one otherwise.
                newStyle.setStyleName("temp" + UUID.randomUUID());
                Style matchedStyle = getMatchingStyle((CellStyle) newStyle);
                cellStyleName = matchedStyle.getStyleName();
                cellStylePatternMap.put(cellPatternHashInput.toString(), cellStyleName);
            }
            return cellStyleName;
        }
        return null;
    }

    /**
     * Resolves a temp style name first, then folds the cell's number pattern into its style. The
     * style object is passed only when the cell has a style name or a pattern.
     */
    private void setCellStyleForCell(Cell cell) {
        changeCellStyleName(cell);
        Pattern pattern = ((CellImpl) cell).getPattern(1);
        String cellStyleName = mergePatternToCellStyle((((cell.getStyleName() == null) && (pattern == null)) ? null : ((CellImpl)cell).getCellStyleReadOnly()), pattern);

        if (cellStyleName != null) {
            setCellStyleName(cell, cellStyleName);
        }
    }

    /**
     * Does for a column header's default cell style what setCellStyleForCell does for a cell,
     * storing any new name as the header's default cell style name.
     */
    private void setCellStyleForColumn(ColumnHeader columnHeader) {
        changeCellStyleName(columnHeader);
        Pattern pattern = columnHeader.getPatternFromWriter();
        CellStyle stk = columnHeader.getCellStyleReadOnly();
        String cellStyleName = mergePatternToCellStyle(stk, pattern);
        if (cellStyleName != null) {
            columnHeader.setDefaultCellStyleNameFromWriter(cellStyleName);
        }
    }

    /**
     * The name must not be null. When it equals the default cell style of the cell's column
     * header, the cell's style name is cleared so the column default applies instead, and a
     * differing name is stored as given.
     */
    private void setCellStyleName(Cell cell, String cellStyleName) {
        Sheet sheet = cell.getRow().getSheet();
        ColumnHeader columnHeader = sheet.getReadOnlyColumnHeader(cell.getColumnIndex()).getColumnHeader();
        if (columnHeader != null && cellStyleName.equals(columnHeader.getDefaultCellStyleName())) {
            int cellRepeat = cell.getColsRepeated();
            int colRepeat = columnHeader.getColsRepeated();
            // For example, a cell repeated 5 times at column 2 under a header repeated 3 times
            // makes the sheet fetch the cell at column 5, the first column past the header's run.
            if (cellRepeat > colRepeat) {
                // Makes sure a cell exists past the column header's repeat range.
                sheet.getCell(cell.getRowIndex(), cell.getColumnIndex() + colRepeat);
            }
            ((CellImpl) cell).setStyleName(null, false); // Setting null as Default cell Styles are Set as Default cell style name of colheaders.
        } else {
            ((CellImpl) cell).setStyleName(cellStyleName, false);
        }
    }

    /**
     * Writes each cell style in cellStyleSet, flushing the buffer between styles; a name with no
     * style in the workbook is logged and skipped.
     */
    private void setCellStyleXML() {
        for (String cellStyleName : cellStyleSet) {
            writeAndFlush();
            CellStyle cellStyle = getWorkbook().getCellStyle(cellStyleName);
            if (cellStyle == null) {
                logger.log(Level.INFO, "SHOULD BE FIXED : cellStyle object not found with name : {0}", cellStyleName);
                continue;
            }
            getCellStyleTag(cellStyle, true);
        }
    }

    /**
     * A used column style is written. An unused one older than the save is written if some sheet
     * lists it and removed if none does. A newer unused one is left alone.
     */
    private void setColumnStyleXML() {
        for (ColumnStyle colStyle : workbook.getColumnStyleMap().values()) {
            String columnStyleName = colStyle.getStyleName();
            if (columnStyleSet.contains(columnStyleName)) {
                getColumnStyleTag(colStyle);
            } else if (saveStartTime > colStyle.getCreatedTime()) {
                boolean isUsed = true;
                for (Sheet sheet : getWorkbook().getSheets()) {
                    if (sheet.getUsedColumnStyleNameList().contains(columnStyleName)) {
                        isUsed = false;
                        break;
                    }
                }
                if (isUsed) {
                    workbook.getColumnStyleMap().remove(columnStyleName);
                } else {
                    getColumnStyleTag(colStyle);
                }
            }
        }
    }

    /**
     * A temp validation name is replaced by the cached or matched name. When the validation object
     * itself is missing, the failure is logged and the cell's validation name is set to null.
     */
    private void setContentValidation(Cell cell) {
        String name = cell.getContentValidationName();
        if (name != null && name.startsWith("temp")) {
            String newName = changedTempNames.get(name);
            if (newName == null) {
                ContentValidation contentVal = ((CellImpl) cell).getContentValidationReadOnly();
                if (contentVal != null) {
                    contentVal = getMatchingContentValidation(contentVal);
                    newName = contentVal.getName();
                    changedTempNames.put(name, newName);
                } else {
                    logger.log(Level.INFO, "SHOULD BE FIXED ::: Content validation object not available with name : {0} >> in map : {1}", new Object[]{name, workbook.getContentValidationMap()});
                }
            }
            ((CellImpl) cell).setContentValidationName(newName, false);
        }
    }

    /**
     * Matching a fresh default column style reuses an equal existing style's name or adds a new
     * numbered one; the result is cached by the caller's null check.
     */
    private void setDefaultColumnStyleName() {
        ColumnStyle defaultStyle = workbook.createDefaultColumnStyle();
        Style newStyle = getMatchingStyle(defaultStyle);
        nameForDefaultColumnStyle = newStyle.getStyleName();
    }

    private void setDefaultRowStyleName() {
        RowStyle defaultStyle = workbook.createDefaultRowStyle();
        Style newstyle = getMatchingStyle(defaultStyle);
        nameForDefaultRowStyle = newstyle.getStyleName();
    }

    private void setDefaultTableStyleName() {
        // The default table style is cloned first, because matching may rename and store the
        // element it is given, and the shared default must keep its own name.
        TableStyle defaultStyle = TableStyle.DEFAULT_TABLESTYLE.clone();
        Style newStyle = getMatchingStyle(defaultStyle);
        nameForDefaultTableStyle = newStyle.getStyleName();
    }

    /**
     * Every graphic style is written; its properties element is left out when it has no
     * attributes.
     */
    private void setGraphicStyleXML() {
        for (GraphicStyle gStyle : getWorkbook().getGraphicStyleMap().values()) {
            String startTagOpenStr = XMLWriter.createStartTagOpen("style:style", gStyle.getStyleAttributes(), gStyle.getStyleValues(), false);
            String styleStr = XMLWriter.createStartTagClose("style:graphic-properties", gStyle.getAttributes(), gStyle.getValues(), false);
            buff.append(startTagOpenStr);
            if (!styleStr.equals("<style:graphic-properties/>")) {
                buff.append(styleStr);
            }
            buff.append("</style:style>");
        }
    }

    /**
     * Number styles in the built-in default list are neither written nor removed. Others are
     * written when initDataStyleSet recorded them and removed from the workbook otherwise, so this
     * must run after initDataStyleSet.
     */
    private void setNumberStyleXML() {
        Map<String, NumberStyle> styleMap = workbook.getNumberStyleMap();
        for (NumberStyle numberStyle : styleMap.values()) {
            if(CellUtil.getDefaultNumberStyles().contains(numberStyle.getStyleName())) {
                continue;
            }
            if (dataStyleSet.contains(numberStyle.getStyleName())) {
                String numberTagStart = XMLWriter.createStartTagOpen("number:" + numberStyle.getStyleType(), numberStyle.getAttributes(), numberStyle.getValues(), false);
                buff.append(numberTagStart);
                TextStyle ts = numberStyle.getTextStyle();
                if (ts != null) {
                    buff.append(getTextPropsXML(ts));
                }
                for (NumberElement numberElement : numberStyle.getNumberElementList()) {
                    addNumberElementTag(numberElement);
                }
                for (MapStyle mapStyle : numberStyle.getMapStyleList()) {
                    buff.append(getMapStyleXML(workbook, mapStyle));
                }
                buff.append("</number:" + numberStyle.getStyleType() + ">");
            } else {
                getWorkbook().getNumberStyleMap().remove(numberStyle.getStyleName());
            }
        }
    }

    /**
     * Every paragraph style is written; empty paragraph and text properties are left out, and
     * computing the text properties may register a missing font face.
     */
    private void setParagraphStyleXML() {
        for (ParagraphStyle pStyle : getWorkbook().getParagraphStyleMap().values()) {
            String startTagOpenStr = XMLWriter.createStartTagOpen("style:style", pStyle.getStyleAttributes(), pStyle.getStyleValues(), false);
            buff.append(startTagOpenStr);
            if (!getParagraphPropsXML(pStyle).equals("<style:paragraph-properties/>")) {
                buff.append(getParagraphPropsXML(pStyle));
            }
            TextStyle ts = pStyle.getTextStyle();
            if (!getTextPropsXML(ts).equals("<style:text-properties/>")) {
                buff.append(getTextPropsXML(ts));
            }
            buff.append("</style:style>");
        }
    }

    /**
     * A used row style is written. An unused one older than the save is written if some sheet
     * lists it and removed if none does. A newer unused one is left alone.
     */
    private void setRowStyleXML() {
        for (RowStyle rowStyle : workbook.getRowStyleMap().values()) {
            String rowStyleName = rowStyle.getStyleName();
            if (rowStyleSet.contains(rowStyleName)) {
                getRowStyleTag(rowStyle);
            } else if (saveStartTime > rowStyle.getCreatedTime()) {
                boolean isUsed = true;
                for (Sheet sheet : getWorkbook().getSheets()) {
                    if (sheet.getUsedRowStyleNameList().contains(rowStyleName)) {
                        isUsed = false;
                        break;
                    }
                }
                if (isUsed) {
                    workbook.getRowStyleMap().remove(rowStyleName);
                } else {
                    getRowStyleTag(rowStyle);
                }
            }
        }
    }

    /**
     * The order matters. initDataStyleSet must run before setNumberStyleXML, which relies on
     * dataStyleSet, and before setCellStyleXML, because it can add older still-listed styles to
     * cellStyleSet. The whole sequence also relies on the used-name sets filled by earlier
     * writeSheetXML calls.
     */
    private void setStyles() {

        setColumnStyleXML();
        setTableStyleXML();
        setRowStyleXML();
        initDataStyleSet();
        setNumberStyleXML();
        setCellStyleXML();
        setParagraphStyleXML();
        setTextStyleXML();
        setGraphicStyleXML();

    }

    /**
     * A temp table style is matched and the sheet repointed to the result. A sheet using the
     * default table style's name is repointed to a numbered style equal to the default, computed
     * once per writer.
     */
    private void setTableStyle(Sheet sheet) {
        Style tableStyle = sheet.getTableStyleReadOnly();
        if (tableStyle.getStyleName().startsWith("temp")) {
            tableStyle = getMatchingStyle(tableStyle);
            sheet.setStyleNameFromWriter(tableStyle.getStyleName());
        } else if (TableStyle.DEFAULT_TABLESTYLE.getStyleName().equals(sheet.getStyleName())) {
            if (nameForDefaultTableStyle == null) {
                setDefaultTableStyleName();
            }
            sheet.setStyleNameFromWriter(nameForDefaultTableStyle);
        }
    }

    /**
     * Usage is judged by each sheet's current table style name rather than a recorded list;
     * otherwise the pruning follows the same rules as for row and column styles.
     */
    private void setTableStyleXML() {
        for (TableStyle tableStyle : workbook.getTableStyleMap().values()) {
            String styleName = tableStyle.getStyleName();
            if (tableStyleSet.contains(styleName)) {
                getTableStyleTag(tableStyle);
            } else if (saveStartTime > tableStyle.getCreatedTime()) {
                boolean isUsed = true;
                for (Sheet sheet : getWorkbook().getSheets()) {
                    if (sheet.getStyleName().equals(styleName)) {
                        isUsed = false;
                        break;
                    }
                }
                if (isUsed) {
                    workbook.getTableStyleMap().remove(styleName);
                } else {
                    getTableStyleTag(tableStyle);
                }
            }
        }
    }

    /**
     * Every text style is written, with its properties omitted when empty; computing them may
     * register a missing font face.
     */
    private void setTextStyleXML() {
        for (TextStyle tStyle : getWorkbook().getTextStyleMap().values()) {
            String startTagOpenStr = XMLWriter.createStartTagOpen("style:style", tStyle.getStyleAttributes(), tStyle.getStyleValues(), false);
            buff.append(startTagOpenStr);
            if (!getTextPropsXML(tStyle).equals("<style:text-properties/>")) {
                buff.append(getTextPropsXML(tStyle));
            }
            buff.append("</style:style>");
        }
    }

    private void setWorkbook(Workbook workbook) {
        this.workbook = workbook;
    }

    /**
     * Records the cell style's number style and any number style applied by its map styles, so
     * conditional number formats survive setNumberStyleXML.
     */
    private void updateDataStyleSet(CellStyle cellStyle) {
        NumberStyle numberStyle = getWorkbook().getNumberStyle(cellStyle.getDataStyleName());
        if (numberStyle != null) { // Might never be null though.
            dataStyleSet.add(numberStyle.getStyleName());
            if (!numberStyle.getMapStyleList().isEmpty()) {
                for (MapStyle mapStyle : numberStyle.getMapStyleList()) {
                    String dataName = ((NumberStyle) mapStyle.getApplyStyle()).getStyleName();
                    if (dataName != null) {
                        dataStyleSet.add(dataName);
                    }
                }
            }
        }
    }

    private void updateUsedCellStyleSet(Sheet sheet, String styleName) {
        // Null and "Default" are never recorded.
        if (styleName != null && !styleName.equals("Default")) {
            CellStyle cellStyle = getWorkbook().getCellStyle(styleName);
            if (cellStyle == null) {
                logger.log(Level.INFO, "Engine : CellStyle(WorkbookToXML) found null. StyleName : {0}", styleName);
                // An unknown name gets a placeholder style whose parent is "Default", added to the
                // workbook, so every recorded name has a style for setCellStyleXML to write.
                cellStyle= new CellStyle();
                cellStyle.setStyleName(styleName);
                cellStyle.setParenStyleName("Default");
                workbook.addCellStyle(cellStyle);
            }
            cellStyleSet.add(styleName);
            sheet.addUsedCellStyleName(styleName);

            // Resolve parent names also.
            String parenStyle = cellStyle.getParenStyleName();
            // Only the direct parent is recorded; a parent's own parent is not followed.
            if (parenStyle != null && !parenStyle.equals("Default")) {
                cellStyleSet.add(parenStyle);
                sheet.addUsedCellStyleName(parenStyle);
            }
        }
    }

    /**
     * Drains the buffer to the current stream once it holds more than 8192 characters, using the
     * platform's default charset; write errors are logged, not thrown, and the buffer is cleared
     * either way.
     */
    private void writeAndFlush() {
        if(buff.length() > 8192) {
            String str = buff.toString();
            try {
                fos.write(str.getBytes());
            } catch (Exception e) {
                logger.log(Level.WARNING, null, e);
            }
            buff.delete(0, buff.length());
        }
    }

    /**
     * Copies one disk file into a new zip entry named after the file, prefixed by docName unless
     * docName is empty, so "styles.xml" with an empty prefix stays "styles.xml". The file is read
     * into an array of its full length; failures are logged and the input stream is closed.
     */
    public static void writeFile(String docName, ZipOutputStream zout, File f) throws Exception {
        int len;
        InputStream in = null;

        // Entry name inside the zip
        String docName1 = f.getName();
        if (!docName.equals("")) {
            docName1 = docName + "/" + f.getName();
        }

        // Get the file
        len = (int) f.length();
        byte fBuffer[] = new byte[len];
        try {
            zout.putNextEntry(new ZipEntry(docName1));
            in = new FileInputStream(f);
            in.read(fBuffer);

            // Write the contents of f into the Zip entry
            zout.write(fBuffer, 0, len);
        } catch (Exception e) {
            logger.log(Level.WARNING, "EXCEPTION ---->", e);
        } finally {
            if (in != null) {
                in.close();
            }
        }


    }

    /**
     * Streams an already open input into a new zip entry in 10240-byte chunks, naming it as
     * writeFile does; failures are logged, and the input is closed in every case.
     */
    public static void writeFileFixer(String docName, ZipOutputStream zout, InputStream in, String fname) throws Exception {

        int len;
        byte[] buffer = new byte[10240];
        String docName1 = fname;
        if (!docName.equals("")) {
            docName1 = docName + "/" + fname;
        }
        try {
            zout.putNextEntry(new ZipEntry(docName1));
            while ((len = in.read(buffer, 0, 10240)) != -1) {
                zout.write(buffer, 0, len);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "EXCEPTION ---->", e);
        } finally {
            in.close();
        }

    }

    /**
     * Builds a style:style element from the cell style's table-cell, paragraph and text
     * properties, leaving out each one that is empty. The text is appended to the buffer only when
     * isWriteXML is true and is returned either way.
     */
    public String getCellStyleTag(CellStyle cellStyle, boolean isWriteXML) {
        if (cellStyle == null) {
            logger.log(Level.INFO, "SHOULD BE FIXED : cellStyle parameter is null in WorkbookToXML.getCellStyleTag() method");
            return "";
        }

        // The parent style name is changed from its temp name to the matched one.
        String pstyleName = cellStyle.getParenStyleName();
        // A temp parent name is rewritten only when the cache already maps it; an unmapped temp
        // parent is written as is.
        if (pstyleName != null && pstyleName.startsWith("temp")) {
            String newName = changedTempNames.get(pstyleName);
            if (newName != null) {
                cellStyle.setParenStyleName(newName);
            }
        }

        StringBuilder cellTagData = new StringBuilder();
        String startTagOpenStr = XMLWriter.createStartTagOpen("style:style", cellStyle.getStyleAttributes(), cellStyle.getStyleValues(), false);
        String cellDataStr = XMLWriter.createStartTagClose("style:table-cell-properties", cellStyle.getAttributes(), cellStyle.getValues(), false);
        cellTagData.append(startTagOpenStr);
        if (!cellDataStr.equals("<style:table-cell-properties/>")) {
            cellTagData.append(cellDataStr);
        }
        cellDataStr = getParagraphPropsXML(cellStyle.getParagraphStyle());
        if (!cellDataStr.equals("<style:paragraph-properties/>")) {
            cellTagData.append(cellDataStr);
        }
        cellDataStr = getTextPropsXML(cellStyle.getTextStyle());
        if (!cellDataStr.equals("<style:text-properties/>")) {
            cellTagData.append(cellDataStr);
        }
        cellTagData.append("</style:style>");
        if (isWriteXML) {
            buff.append(cellTagData);
        }

        return cellTagData.toString();
    }

    /**
     * Returns the live set, so callers see conditional style names added during later writes.
     */
    public Set<String> getConditionalCellStyleNameSet() {
        return conditionalCellStyleNameSet;
    }

    /**
     * Splits the cached temp-to-final mappings by which workbook map contains the final name,
     * trying cell, then row, then column styles; names found in none of the three are left out,
     * and with no mappings the result is an empty map with no keys.
     */
    public Map<String, Map<String, String>> getTemporaryChangedStyleNames() {
        Map<String, Map<String, String>> temporaryChangedStyleNames = new HashMap<String, Map<String, String>>();
        if (!changedTempNames.isEmpty()) {
            Map<String, String> cellNames = new HashMap<String, String>();
            Map<String, String> rowNames = new HashMap<String, String>();
            Map<String, String> columnNames = new HashMap<String, String>();
            Map<String, CellStyle> cellStylesMap = workbook.getCellStyleMap();
            Map<String, RowStyle> rowStylesMap = workbook.getRowStyleMap();
            Map<String, ColumnStyle> columStylesMap = workbook.getColumnStyleMap();
            String tempKey, changedKey;
            for (Iterator it = changedTempNames.keySet().iterator(); it.hasNext();) {
                tempKey = (String) it.next();
                changedKey = changedTempNames.get(tempKey);
                if (cellStylesMap.containsKey(changedKey)) {
                    cellNames.put(tempKey, changedKey);
                } else if (rowStylesMap.containsKey(changedKey)) {
                    rowNames.put(tempKey, changedKey);
                } else if (columStylesMap.containsKey(changedKey)) {
                    columnNames.put(tempKey, changedKey);
                }
            }
            temporaryChangedStyleNames.put("cellStyle", cellNames); // no i18n
            temporaryChangedStyleNames.put("rowStyle", rowNames); // no i18n
            temporaryChangedStyleNames.put("colStyle", columnNames); // no i18n
        }
        return temporaryChangedStyleNames;
    }

    /**
     * Reports whether any validation had to be added as new while names were resolved.
     */
    public boolean isContentValidationChanged() {
        return isContentValidationChanged;
    }

    /**
     * Reports whether any style or number style had to be added as new while names were resolved.
     */
    public boolean isStylesChanged() {
        return isStylesChanged;
    }

    /**
     * Packs a document zip from files on disk. A content.xml entry is built from three temp files,
     * then the template folder's files and subfolders are added. styles.xml is swapped for a
     * locale-specific copy under the engine directory when one of the engine flags is set. The zip
     * is written to a temp file, copied to the destination, and the temp file is deleted; any
     * exception returns false.
     */
    public boolean testCreateODSFile(Workbook wb, String UserName) throws Exception {

        final long s = System.currentTimeMillis();
        final int docId = wb.hashCode();
        final long tempFileCounter = System.currentTimeMillis();
        final String junkDir = "C:\\Documents and Settings\\" + UserName + "\\Desktop\\junk";
        final String destinationFileName = junkDir + "/" + "output" + ".ods";
        final String tempFile = junkDir + "/" + "output" + "-" + docId + "-" + tempFileCounter + ".ods~";
        String tempContentFileName = junkDir + "/" + "tempcontent.xml";
        String tempPstyleFileName = junkDir + "/" + "tempstyle.xml";
        String tempPrologFileName = junkDir + "/" + "tempprolog.xml";

        InputStream bis = null;
        OutputStream bos = null;
        try {
            new WorkbookToXML(wb);
            String usrDocPath = "C:\\Documents and Settings\\" + UserName + "\\Desktop\\template";
            File folder = new File(usrDocPath);

            OutputStream out = null;
            FileOutputStream fos_con = null;
            FileOutputStream fos_sty = null;
            FileOutputStream fos_pro = null;
            FileInputStream fin_pro = null;
            FileInputStream fin_sty = null;
            FileInputStream fin_con = null;
            ZipOutputStream zos = null;
            try {
                out = new FileOutputStream(tempFile);
                fos_con = new FileOutputStream(tempContentFileName);
                fos_sty = new FileOutputStream(tempPstyleFileName);
                fos_pro = new FileOutputStream(tempPrologFileName);
                fos_con.close();
                fos_sty.close();
                fos_pro.close();
                byte[] buffer = new byte[10240];
                zos = new ZipOutputStream(out);
                // content.xml receives the prolog file, then the style file, then the content
                // file, in that order, because the three parts are concatenated into a single XML
                // document.
                zos.putNextEntry(new ZipEntry("content.xml")); // Name of the File in the Zip file..
                int len;
                fin_pro = new FileInputStream(tempPrologFileName);
                while ((len = fin_pro.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, len);
                }
                fin_pro.close();
                fin_sty = new FileInputStream(tempPstyleFileName);
                while ((len = fin_sty.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, len);
                }
                fin_sty.close();
                fin_con = new FileInputStream(tempContentFileName);
                while ((len = fin_con.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, len);
                }
                fin_con.close();
                // Copies the template entries, with a locale specific styles.xml where configured.
                for (File files : folder.listFiles()) {
                    if (files.isFile()) {
                        boolean bool = files.getName().equals("styles.xml");
                        if (bool) {
                            if (EngineConstants.ISMKI || EngineConstants.ISNTT) {
                                files = new File(EngineConstants.ENGINEDIR + File.separator + "ja" + File.separator + "styles.xml"); // no i18n
                            } else if (EngineConstants.ISBAIHUI) {
                                files = new File(EngineConstants.ENGINEDIR + File.separator + "zh" + File.separator + "styles.xml"); // no i18n
                            } else if (EngineConstants.ISFUJIXEROX) {
                                files = new File(EngineConstants.ENGINEDIR + File.separator + "fuji" + File.separator + "styles.xml"); // no i18n
                            }
                        }
                        writeFile("", zos, files);
                    } else if (files.isDirectory()) {
                        exploreFolder(files.getName(), zos, files);
                    }
                }
            } finally {
                if (fin_con != null) {
                    fin_con.close();
                }
                if (fin_sty != null) {
                    fin_sty.close();
                }
                if (fin_pro != null) {
                    fin_pro.close();
                }
                if (fos_con != null) {
                    fos_con.flush();
                    fos_con.close();
                }
                if (fos_sty != null) {
                    fos_sty.flush();
                    fos_sty.close();
                }
                if (fos_pro != null) {
                    fos_pro.flush();
                    fos_pro.close();
                }
                if (zos != null) {
                    try {
                        zos.flush();
                        zos.close();
                    } catch (Exception ee) {
                        logger.log(Level.WARNING, "Engine: Exception caught while closing ZipOutputStream1111111...." + "output", ee);
                    }
                }
                if (out != null) {
                    out.flush();
                    out.close();
                }
            }

            // A missing temp file raises an exception that the outer catch turns into a false
            // result.
            if (!new File(tempFile).exists()) {
                logger.log(Level.INFO, "Engine: Temp file not created while saving for docId :{0}", "output");
                throw new Exception("Problem while saving document");
            }
            bis = new BufferedInputStream(new FileInputStream(tempFile));
            bos = new BufferedOutputStream(new FileOutputStream(destinationFileName, false));
            byte[] copyBuffer = new byte[10240];
            int len;
            while ((len = bis.read(copyBuffer, 0, 10240)) != -1) {
                bos.write(copyBuffer, 0, len);
            }
            bos.flush();
            bos.close();
            bis.close();
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Engine: Error while writing to ODS file.........." + "output", ex);
            return false;
        } finally {
            if (bos != null) {
                bos.flush();
                bos.close();
            }
            if (bis != null) {
                bis.close();
            }
            // The temp zip is deleted in every case, after success as well as after failure.
            if (new File(tempFile).exists()) {
                new File(tempFile).delete();
            }
        }
        long endtime = System.currentTimeMillis();
        logger.log(Level.INFO, "Time Taken to Write ===>{0}ms.....{1}", new Object[]{endtime - s, "output"});
        return true;
    }

    /**
     * Writes each content section with this class's public methods into its own single-entry zip,
     * one per sheet plus one per section. It then concatenates those parts into the content.xml
     * entry of a new zip, adds the template files as testCreateODSFile does, copies the result to
     * the destination and deletes the temp file. Any exception returns false.
     */
    public boolean testCreateODSFile1(Workbook wb, String UserName) throws Exception {
        final long s = System.currentTimeMillis();
        final int docId = wb.hashCode();
        final long tempFileCounter = System.currentTimeMillis();
        final String junkDir = "C:\\Documents and Settings\\" + UserName + "\\Desktop\\test1";
        final String destinationFileName = junkDir + "/" + "output" + ".ods"; // no i18n
        final String tempFile = junkDir + "/" + "output" + "-" + docId + "-" + tempFileCounter + ".ods~"; // no i18n
        String tempContentFileName = junkDir + "/" + "tempcontent.xml";

        InputStream bis = null;
        OutputStream bos = null;
        try {
            WorkbookToXML writetoxml2 = new WorkbookToXML(wb);
            String usrDocPath = "C:\\Documents and Settings\\" + UserName + "\\Desktop\\template";
            File tfolder = new File(usrDocPath);

            ZipOutputStream zos = null;
            FileInputStream fin_con = null;
            try {
                ZipOutputStream cZos;
                // Sheets are written first so the used-name sets are complete before the automatic
                // styles and validations are written from them.
                for (Sheet s1 : wb.getSheets()) {
                    long starttime1 = System.currentTimeMillis();
                    // Each sheet gets its own part, so a sheet named "Data" is written to
                    // "0#Data.zip" holding the entry "0#Data.xml".
                    cZos = new ZipOutputStream(new FileOutputStream(junkDir + "/" + "0" + "#" + s1.getName() + ".zip"));
                    cZos.putNextEntry(new ZipEntry("0" + "#" + s1.getName() + ".xml"));
                    writetoxml2.writeSheetXML(s1, cZos);
                    cZos.close();
                    logger.log(Level.INFO, "Time taken to write sheet ::: {0}", System.currentTimeMillis() - starttime1);
                }
                cZos = new ZipOutputStream(new FileOutputStream(junkDir + "/" + "namedranges" + ".zip"));
                cZos.putNextEntry(new ZipEntry("namedranges" + ".xml"));
                writetoxml2.writeNamedExpressionsXML(cZos);
                cZos.close();

                cZos = new ZipOutputStream(new FileOutputStream(junkDir + "/" + "pivots" + ".zip"));
                cZos.putNextEntry(new ZipEntry("pivots" + ".xml"));
                writetoxml2.writePivotTablesXML(cZos);
                cZos.close();

                cZos = new ZipOutputStream(new FileOutputStream(junkDir + "/" + "filters" + ".zip"));
                cZos.putNextEntry(new ZipEntry("filters" + ".xml"));
                writetoxml2.writeFilterRangesXML(cZos);
                cZos.close();

                // Automatic styles are written before font faces because writing text properties
                // can register new font faces that the font-face part must include.
                cZos = new ZipOutputStream(new FileOutputStream(junkDir + "/" + "astyles" + ".zip"));
                cZos.putNextEntry(new ZipEntry("astyles" + ".xml"));
                writetoxml2.writeAutomaticStyleXML(cZos);
                cZos.close();

                cZos = new ZipOutputStream(new FileOutputStream(junkDir + "/" + "contentvalidations" + ".zip"));
                cZos.putNextEntry(new ZipEntry("contentvalidations" + ".xml"));
                writetoxml2.writeContentValidationsXml(cZos);
                cZos.close();

                cZos = new ZipOutputStream(new FileOutputStream(junkDir + "/" + "fontfaces" + ".zip"));
                cZos.putNextEntry(new ZipEntry("fontfaces" + ".xml"));
                writetoxml2.writeFontFaceDeclsXML(cZos);
                cZos.close();

                cZos = new ZipOutputStream(new FileOutputStream(junkDir + "/" + "prolog" + ".zip"));
                cZos.putNextEntry(new ZipEntry("prolog" + ".xml"));
                writetoxml2.writePrologXML(cZos);
                cZos.close();

                byte[] buffer = new byte[10240];
                zos = new ZipOutputStream(new FileOutputStream(tempFile));
                zos.putNextEntry(new ZipEntry("content" + ".xml"));
                // getNextEntry positions the stream at the part's single entry, and read then
                // returns that entry's uncompressed bytes until -1.
                ZipInputStream zis = new ZipInputStream(new FileInputStream(junkDir + "/" + "prolog" + ".zip"));
                zis.getNextEntry();
                int len;
                while ((len = zis.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zis.close();
                zis = new ZipInputStream(new FileInputStream(junkDir + "/" + "fontfaces" + ".zip"));
                zis.getNextEntry();
                while ((len = zis.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zis.close();
                zis = new ZipInputStream(new FileInputStream(junkDir + "/" + "astyles" + ".zip"));
                zis.getNextEntry();
                while ((len = zis.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zis.close();
                // The body opens only after the prolog, font faces and automatic styles, matching
                // the order OpenDocument gives the children of office:document-content.
                zos.write("<office:body>".getBytes());
                zos.write("<office:spreadsheet>".getBytes());
                zis = new ZipInputStream(new FileInputStream(junkDir + "/" + "contentvalidations" + ".zip"));
                zis.getNextEntry();
                while ((len = zis.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zis.close();
                // Sheet parts are appended in the workbook's sheet order, after the validations
                // and before named ranges and filters.
                for (Sheet s1 : wb.getSheets()) {
                    zis = new ZipInputStream(new FileInputStream(junkDir + "/" + "0" + "#" + s1.getName() + ".zip"));
                    zis.getNextEntry();
                    while ((len = zis.read(buffer, 0, 10240)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                    zis.close();
                }
                zis = new ZipInputStream(new FileInputStream(junkDir + "/" + "namedranges" + ".zip"));
                zis.getNextEntry();
                while ((len = zis.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zis.close();
                zis = new ZipInputStream(new FileInputStream(junkDir + "/" + "filters" + ".zip"));
                zis.getNextEntry();
                while ((len = zis.read(buffer, 0, 10240)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zis.close();
                zos.write("</office:spreadsheet>".getBytes());
                zos.write("</office:body>".getBytes());

                // An extra content file is appended after the body only when it exists on disk.
                if (new File(tempContentFileName).exists()) {
                    fin_con = new FileInputStream(tempContentFileName);
                    while ((len = fin_con.read(buffer, 0, 10240)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                    fin_con.close();
                }
                // This closes the element the prolog opened.
                zos.write("</office:document-content>".getBytes());

                // Copies the template entries, with a locale specific styles.xml where configured.
                for (File files : tfolder.listFiles()) {
                    if (files.isFile()) {
                        boolean bool = files.getName().equals("styles.xml");
                        if (bool) {
                            if (EngineConstants.ISMKI || EngineConstants.ISNTT) {
                                files = new File(EngineConstants.ENGINEDIR + File.separator + "ja" + File.separator + "styles.xml"); // no i18n
                            } else if (EngineConstants.ISBAIHUI) {
                                files = new File(EngineConstants.ENGINEDIR + File.separator + "zh" + File.separator + "styles.xml"); // no i18n
                            } else if (EngineConstants.ISFUJIXEROX) {
                                files = new File(EngineConstants.ENGINEDIR + File.separator + "fuji" + File.separator + "styles.xml"); // no i18n
                            }
                        }
                        writeFile("", zos, files);
                    } else if (files.isDirectory()) {
                        exploreFolder(files.getName(), zos, files);
                    }
                }
            } finally {
                if (fin_con != null) {
                    fin_con.close();
                }
                if (zos != null) {
                    try {
                        zos.flush();
                        zos.close();
                    } catch (Exception ee) {
                        logger.log(Level.WARNING, "Engine: Exception caught while closing ZipOutputStream1111111......................" + "output", ee);
                    }
                }
            }

            if (!new File(tempFile).exists()) {
                logger.log(Level.INFO, "Engine: Temp file not created while saving for docId :{0}", "output");
                throw new Exception("Problem while saving document");
            }
            bis = new BufferedInputStream(new FileInputStream(tempFile));
            bos = new BufferedOutputStream(new FileOutputStream(destinationFileName, false));
            byte[] copyBuffer = new byte[10240];
            int len;
            while ((len = bis.read(copyBuffer, 0, 10240)) != -1) {
                bos.write(copyBuffer, 0, len);
            }
            bos.flush();
            bos.close();
            bis.close();
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Engine: Error while writing to ODS file.........." + "output", ex);
            return false;
        } finally {
            if (bos != null) {
                bos.flush();
                bos.close();
            }
            if (bis != null) {
                bis.close();
            }
            if (new File(tempFile).exists()) {
                new File(tempFile).delete();
            }
        }
        long endtime = System.currentTimeMillis();
        logger.log(Level.INFO, "Time Taken to Write ===>{0}ms.....{1}", new Object[]{endtime - s, "output"});
        return true;
    }

    /**
     * Must run after writeSheetXML for every sheet, since the style writers rely on the used-name
     * sets. The stream is stored first so setCellStyleXML can flush early parts, and the rest of
     * the buffer is written at the end.
     */
    public void writeAutomaticStyleXML(OutputStream out){
        this.fos = out;
        buff.append("<office:automatic-styles>");
        setStyles();
        buff.append("</office:automatic-styles>");
        String str = buff.toString();
        try {
            out.write(str.getBytes());
        } catch (IOException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        buff = new StringBuilder();
    }
    
    /**
     * Must run after the sheets are written, since the validation writer emits names recorded
     * while their cells were written.
     */
    public void writeContentValidationsXml(OutputStream out){
        this.fos = out;
        buff.append("<table:content-validations>");
        getContentValidationXml();
        buff.append("</table:content-validations>");
        String str = buff.toString();
        try {
            out.write(str.getBytes());
        } catch (IOException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        buff = new StringBuilder();
    }
    
    /**
     * Writes one database range per sheet that has a filter range, with its filter nested inside
     * when present.
     */
    public void writeFilterRangesXML(OutputStream out){
        this.fos = out;
        buff.append("<table:database-ranges>");
        Sheet[] sheets = getWorkbook().getSheets();
        for (Sheet sheet : sheets) {
            FilterRange filterRange = sheet.getFilterRange();
            if (filterRange != null) {
                String filterRangeStartTag = XMLWriter.createStartTagOpen("table:database-range", filterRange.getAttributes(), filterRange.getValues(), false);
                buff.append(filterRangeStartTag);
                Filter filter = filterRange.getFilter();
                if (filter != null) {
                    getFilterXML(filter);
                }
                buff.append("</table:database-range>");
            }
        }
        buff.append("</table:database-ranges>");
        String str = buff.toString();
        try {
            out.write(str.getBytes());
        } catch (IOException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        buff = new StringBuilder();
    }
    
    /**
     * Should follow writeAutomaticStyleXML, because writing text properties can add font faces
     * that belong in this list.
     */
    public void writeFontFaceDeclsXML(OutputStream out) {
        this.fos = out;
        buff.append("<office:font-face-decls>");
        getFontFaceXML();
        buff.append("</office:font-face-decls>");
        String str = buff.toString();
        try {
            out.write(str.getBytes());
        } catch (IOException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        buff = new StringBuilder();
    }
    
    /**
     * Wraps everything getNamedExpressionXML produces in one table:named-expressions element.
     */
    public void writeNamedExpressionsXML(OutputStream out) {
        this.fos = out;
        buff.append("<table:named-expressions>");
        getNamedExpressionXML();
        buff.append("</table:named-expressions>");
        String str = buff.toString();
        try {
            out.write(str.getBytes());
        } catch (IOException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        buff = new StringBuilder();
    }
    
    /**
     * A null pivot table list still yields an empty table:data-pilot-tables wrapper.
     */
    public void writePivotTablesXML(OutputStream out){
        this.fos = out;
        buff.append("<table:data-pilot-tables>");
        List<PivotTable> pivotTables = workbook.getPivotTables();
        if (pivotTables != null) {
            for (PivotTable pivotTable : pivotTables) {
                getPivotTableXML(pivotTable);
            }
        }
        buff.append("</table:data-pilot-tables>");
        String str = buff.toString();
        try {
            out.write(str.getBytes());
        } catch (IOException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        buff = new StringBuilder();
    }
    
    /**
     * Writes the XML declaration and opens office:document-content with every namespace
     * declaration; the element is left open, so the caller has to write its end tag.
     */
    public void writePrologXML(OutputStream out){
        this.fos = out;
        buff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buff.append("<office:document-content " + new ODSNameSpace().getAllNS() + "office:version=\"1.2\">");
        String str = buff.toString();
        try {
            out.write(str.getBytes());
        } catch (IOException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        buff = new StringBuilder();
    }
    
    /**
     * Writes one sheet as a table:table element. The sheet's table style is resolved, then forms,
     * shapes, columns, rows, conditional formats and sparklines are written, and finally the
     * expressions the rows collected. The sheet's used-name lists are then trimmed, and its table
     * style is recorded.
     */
    public void writeSheetXML(Sheet sheet, OutputStream out) {

        this.fos = out;

        // A fresh map per sheet makes expression names restart at "f0" for each sheet.
        this.currSheetsExpressionToExpressionNameMap = new HashMap<Expression, String>();

        setTableStyle(sheet);
        String sheetTagStr = XMLWriter.createStartTagOpen("table:table", sheet.getAttributes(), sheet.getValues(), false);

        buff.append(sheetTagStr);
        getFormsXML(sheet);
        getShapesXML(sheet);
        logger.log(Level.INFO,"setColumnStyleProperty >>>entering writesheetxml"+sheet.getName());
        getColumnHeaderXML(sheet);
        getRowXML(sheet);
        getConditionalFormatsXML(sheet);
        getSparklinesXML(sheet);
        // The expressions list must come after the rows, because formula cells name their
        // expressions only while the rows are written.
        getExpressionsXML();
        buff.append("</table:table>");

        // The sets are cumulative across every sheet this writer has handled, so names used only
        // by earlier sheets also survive in this sheet's lists.
        sheet.getUsedCellStyleNameList().retainAll(cellStyleSet);
        sheet.getUsedRowStyleNameList().retainAll(rowStyleSet);
        sheet.getUsedColumnStyleNameList().retainAll(columnStyleSet);
        sheet.getUsedContentValidationList().retainAll(contentValidationSet);

        tableStyleSet.add(sheet.getStyleName());

        // The sheet's remaining XML is written in one piece here, after any earlier parts flushed
        // by writeAndFlush.
        String str = buff.toString();
        try {
            out.write(str.getBytes());
        } catch (IOException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        buff = new StringBuilder();
    }
    
    /**
     * Writes one self-closing style:font-face element per font face, in the map's iteration order;
     * it can be used without a writer instance.
     */
    public static String getFontFaceXML(Workbook wb) {
        StringBuilder fontFaceTagData = new StringBuilder();
        Map<String, FontFace> fontFaceMap = wb.getFontFaceMap();
        Collection<FontFace> fontFaceCollection = fontFaceMap.values();
        Iterator<FontFace> itr = fontFaceCollection.iterator();
        FontFace fontFace;
        while (itr.hasNext()) {
            fontFace = itr.next();
            fontFaceTagData.append(XMLWriter.createStartTagClose("style:font-face", fontFace.getAttributes(), fontFace.getValues(), false));
        }
        return fontFaceTagData.toString();
    }

    /**
     * Tracks the last number used for each kind of definition name. The counter is seeded lazily
     * from the highest numeric suffix among existing names with that kind's prefix and then counts
     * up. With cell styles ce1, ce7, ceX and Default it returns "ce8", then "ce9". Names added to
     * the workbook by others after seeding are not re-read.
     */
    public static class NextStyleNamesObject {

        /**
         * One slot per kind, indexed by the constants below; a slot stays null until that kind's
         * first name is requested.
         */
        private final Integer[] lastStyleNames;
        private static final int CONTENTVALIDATION = 5;
        private static final int CELLSTYLE = 3;
        private static final int TABLESTYLE = 2;
        private static final int ROWSTYLE = 1;
        private static final int COLUMNSTYLE = 0;
        private static final int NUMBERSTYLE = 4;

        private NextStyleNamesObject() {
            lastStyleNames = new Integer[6];
        }

        private String getNextStyleName(int STYLETYPE, Set<String> stylenames) {
            String styleNamePrefix = getStyleNamePrefix(STYLETYPE);
            if (lastStyleNames[STYLETYPE] == null) {
                // Finds the highest number in use for this prefix.
                int maxVal = 0;
                for (String name : stylenames) {
                    if (name.startsWith(styleNamePrefix)) {

                        try {
                            // Names whose suffix is not a number, such as "ceX", fail to parse and
                            // are ignored.
                            int value = Integer.parseInt(name.substring(styleNamePrefix.length()));
                            if (value > maxVal) {
                                maxVal = value;
                            }
                        } catch (NumberFormatException ge) {
                        }
                    }
                }
                lastStyleNames[STYLETYPE] = maxVal;
            }
            // The counter is increased and stored before it is appended to the prefix, so
            // consecutive calls give consecutive numbers.
            return styleNamePrefix + (lastStyleNames[STYLETYPE] = lastStyleNames[STYLETYPE] + 1);
        }

        /**
         * Maps each kind constant to its name prefix; any other value throws
         * IllegalArgumentException.
         */
        private String getStyleNamePrefix(int STYLETYPE) {
            switch (STYLETYPE) {
                case COLUMNSTYLE:
                    return "co"; // no i18n
                case ROWSTYLE:
                    return "ro"; // no i18n
                case TABLESTYLE:
                    return "ta"; // no i18n
                case CELLSTYLE:
                    return "ce"; // no i18n
                case CONTENTVALIDATION:
                    return "val"; // no i18n
                case NUMBERSTYLE:
                    return "N"; // no i18n
                default:
                    throw new IllegalArgumentException("STYLETYPE not valid >>> " + STYLETYPE); // no i18n
            }
        }
    }
}
