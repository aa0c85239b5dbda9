/*
 * Reads an ODS content stream through pull-parser callbacks and reports sheets, rows, cells and
 * row and column styles to an ODSEventListener, skipping every subtree it does not need. One
 * target table is chosen either by name (case-insensitive) or by a 1-based index, which curIndex
 * counts over visible tables only. The four flags decide which parts are read. Table-style display
 * values collected in processStyleNode feed isVisibleTable, so hidden tables are skipped and do
 * not advance curIndex. Cell content is never read: a value attribute or text paragraph only marks
 * the cell non-empty. Once the target table is done, parsing stops unless sheet names are still
 * wanted.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.DrawControl;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

/**
 * Parser to Initialize Cells belonging to a Sheet from an ods file.
 * Depending on the provided values it will return the following detail
 * 1. SheetNames
 * 2. UsedRange of a Sheet
 * 3. RowDimensions
 * 4. Col Dimensions
 */
public class OdsInitParser extends QualifiedNameODSWorkbookParser {

    public static Logger logger = Logger.getLogger(OdsInitParser.class.getName());
    /**
     * 1-based position of the target table among visible tables; consulted only while
     * activeSheetName is null.
     */
    private int sheetIndex;
    private ODSEventListener listener;

    /**
     * Position of the next visible table, starting at 1 to match the 1-based sheetIndex;
     * processTableNode increments it after each visible table.
     */
    private int curIndex = 1;

    /**
     * When non-null it selects the target table by name; processTableNode overwrites it with the
     * matched table's name, so later tables are compared by name rather than by index.
     */
    private String activeSheetName;
    /**
     * Non-null while the current cell has a value; set by processCellNode or processTextNode and
     * reset after each cell is published.
     */
    String cellValue = null;
    boolean isSheetNamesNeeded, isUsedRangeNeeded, isRowDimensionNeeded, isColDimensionNeeded;

    /**
     * SheetNames will be parsed only if the map is instantiated
     */
    protected Map<String, String> tableStyleDisplayMap = null;

    /**
     * Requests all four details for the sheet with the given name.
     */
    public OdsInitParser(String activeSheetName, ODSEventListener listener) throws XmlPullParserException {
        this(activeSheetName, listener, true, true, true, true);
    }

    public OdsInitParser(String activeSheetName, ODSEventListener listener, boolean isSheetNamesNeeded, boolean isUsedRangeNeeded, boolean isRowDimensionNeeded, boolean isColDimensionNeeded) throws XmlPullParserException {
        super(listener, false);
        this.activeSheetName = activeSheetName;
        this.listener = listener;
        this.isSheetNamesNeeded = isSheetNamesNeeded;
        this.isUsedRangeNeeded = isUsedRangeNeeded;
        this.isRowDimensionNeeded = isRowDimensionNeeded;
        this.isColDimensionNeeded = isColDimensionNeeded;

        /** SheetNames will be parsed only if the map is instantiated**/
        if (isSheetNamesNeeded) {
            tableStyleDisplayMap = new HashMap<String, String>();
        }
    }

    /**
     * Requests all four details for the sheet at the given 1-based position.
     */
    public OdsInitParser(int sheetIndex, ODSEventListener listener) throws XmlPullParserException {
        this(sheetIndex, listener, true, true, true, true);
        this.sheetIndex = sheetIndex;
        this.listener = listener;
    }

    public OdsInitParser(int sheetIndex, ODSEventListener listener, boolean isSheetNamesNeeded, boolean isUsedRangeNeeded, boolean isRowDimensionNeeded, boolean isColDimensionNeeded) throws XmlPullParserException {
        super(listener, false);

        // Reject anything below 1 because curIndex starts at 1 and only counts upward, so such an
        // index could never match.
        if (sheetIndex < 1) {
            throw new IllegalArgumentException("The given sheetIndex " + sheetIndex + " is incorrect. Indexing starts at 1");
        }
        this.sheetIndex = sheetIndex;
        this.listener = listener;
        this.isSheetNamesNeeded = isSheetNamesNeeded;
        this.isUsedRangeNeeded = isUsedRangeNeeded;
        this.isRowDimensionNeeded = isRowDimensionNeeded;
        this.isColDimensionNeeded = isColDimensionNeeded;

        /** SheetNames will be parsed only if the map is instantiated**/
        if (isSheetNamesNeeded) {
            tableStyleDisplayMap = new HashMap<String, String>();
        }
    }

    /**
     * The name comparison reads the table-name attribute of the current start tag, so this is
     * meaningful only while the parser sits on a table element.
     */
    private boolean isThisSheet() {
        if (activeSheetName == null) {
            return (sheetIndex == curIndex);
        }
        return activeSheetName.equalsIgnoreCase(getAttribute(aTableName));
    }

    /**
     * UsedRange of sheet will be parsed only if true
     *
     * @return isToTraverseRowNode
     */
    private boolean isToTraverseRowNode() {
        return isUsedRangeNeeded;
    }

    /**
     * row dimension will be parsed only if true
     *
     * @return isToTraverseRowStyleNode
     */
    private boolean isToTraverseRowStyleNode() {
        return isRowDimensionNeeded;
    }

    /**
     * The parser will stop when all the information has been parsed
     *
     * @return parser's flag
     */
    private boolean isToStopParserInRowNode() {
        // Column dimensions do not count here: only row dimensions, used range and sheet names
        // keep this false.
        return (!isRowDimensionNeeded && !isUsedRangeNeeded && !isSheetNamesNeeded);
    }

    /**
     * The table is traversed only if it is <b>thisSheet</b>
     * and the <b>used range</b>, the <b>row dimension</b> or the <b>column dimension</b> is needed,
     * otherwise the table will be skipped
     *
     * @return if the table needs to be traversed or not
     */
    private boolean isToTraverseTableNode() {
        return isThisSheet() && (isUsedRangeNeeded || isRowDimensionNeeded || isColDimensionNeeded);
    }

    /**
     * A table is hidden only when its style's recorded display value is exactly "false". An
     * unknown style, a null style name (HashMap accepts a null key) or a null map (sheet names not
     * requested) all count as visible.
     */
    private boolean isVisibleTable(String tableStyle) {
        return (tableStyleDisplayMap == null || !("false".equals(tableStyleDisplayMap.get(tableStyle))));
    }

    public String getActiveSheetName() {
        return activeSheetName;
    }

    @Override
    public void processAnnotateNode() throws IOException, XmlPullParserException {
        skipSubTree();
    }

    @Override
    public void processCellNode() throws IOException, XmlPullParserException, Exception {
        Integer numColsRepeated;
        CellImpl cell = new CellImpl();
        // A cell without a column-repeat attribute counts as one column.
        numColsRepeated = Utility.masknull(getAttribute(aNoColsRepeated), 1);
        cell.setColsRepeated(numColsRepeated);
        // Any typed value attribute marks the cell non-empty before its children are read; a text
        // paragraph found during traversal sets the same flag through processTextNode.
        if (getAttribute(aTableValue) != null || getAttribute(aTableStringVal) != null || getAttribute(aTableBoolVal) != null || getAttribute(aTableTimeVal) != null || getAttribute(aTableDateVal) != null) {
            cellValue = "InTextNode";
        }
        traverseNode(nTableCell);
        if (cellValue != null) {
            // The TRUE boolean is only a marker that the cell holds something; the real value is
            // not kept.
            cell.setValueFromParser(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
        }
        publishCellNode(cell);
        // Reset so the next cell does not inherit this cell's flag.
        cellValue = null;
    }

    @Override
    public void processCoveredCellNode() throws IOException, XmlPullParserException {
        assertStartTag(nCoveredTableCell);
        // Covered cells only report their column repeat count, 1 when the attribute is absent.
        listener.updateDummyCellRepeated(Utility.masknull(getAttribute(aNoColsRepeated), 1));
    }

    @Override
    public void processFilterRangeNode() throws IOException, XmlPullParserException {
        skipSubTree();
    }


    @Override
    public void processFontDeclsNode() throws IOException, XmlPullParserException, Exception {
        traverseNode(nFontDecls);
    }


    @Override
    public void processFormsNode(XmlName nForms) throws IOException, XmlPullParserException {
        skipSubTree();
    }


    @Override
    public void processNamedExprssionsNode() throws IOException, XmlPullParserException {
        skipSubTree();
    }


    @Override
    public void processScriptsNode(XmlName nScripts) throws IOException, XmlPullParserException {
        skipSubTree();
    }


    @Override
    public void processStyleNode() throws IOException, XmlPullParserException, Exception {
        String name;
        XmlName nStyle = Names.nStyle;
        // Without namespace awareness the element name keeps its prefix, which is stripped so
        // "table:default-style" compares as "default-style".
        boolean bUsePrefix = !isNameSpaceAware();
        String cName = xpp.getName();
        if (bUsePrefix) {
            cName = cName.substring(cName.indexOf(":") + 1);
        }

        if ("default-style".equals(cName)) {
            // Default styles close with a different end tag, so traversal must stop on that name
            // instead of the plain style name.
            nStyle = nDefaultStyle;
        }
        name = getAttribute(aStyleName);
        // Kept in a field so the handlers called during traversal can tell which family they are
        // filling; it is cleared at the end.
        styleFamily = getAttribute(aStyleFamily);
        if ("table-column".equals(styleFamily)) {
            // Column styles are always parsed and reported, whatever isColDimensionNeeded says.
            columnStyle = new ColumnStyle();
            columnStyle.setStyleName(name);
            traverseNode(nStyle);
            listener.updateColumnStyle(columnStyle);
        } else if ("table-row".equals(styleFamily)) {
            if (isToTraverseRowStyleNode()) {
                rowStyle = new RowStyle();
                rowStyle.setStyleName(name);
                traverseNode(nStyle);
                listener.updateRowStyle(rowStyle);
            } else {
                skipSubTree();
            }
        } else if ("table".equals(styleFamily)) {
            if (isSheetNamesNeeded) {
                tableStyle = new TableStyle();
                tableStyle.setStyleName(name);
                traverseNode(nStyle);
                // Records each table style's display value by style name; isVisibleTable later
                // reads it to decide whether a table is hidden.
                tableStyleDisplayMap.put(name, tableStyle.getDisplay());
            } else {
                skipSubTree();
            }
        } else if ("table-cell".equals(styleFamily)) {
            super.processStyleNode();
        } else {
            skipSubTree();
        }

        // Cleared so a later node is not read as belonging to this family.
        styleFamily = null;
    }

    @Override
    public void processTableNode(boolean shouldBuildUsedRanges) throws IOException, XmlPullParserException, Exception {
        XmlName nTable = Names.nTable;
        String needToAdd;
        assertStartTag(nTable);

        Sheet sheet = new Sheet();
        sheet.setAssociatedName(getAttribute(aTableId));
        sheet.setName(getAttribute(aTableName));
        needToAdd = getAttribute(aTableStyleName);
        // Hidden tables are skipped without startSheet and without advancing curIndex. For
        // example, with sheetIndex 2 and tables A (visible), B (hidden), C (visible): A is skipped
        // and curIndex becomes 2, B is skipped silently, and C matches.
        if (isVisibleTable(needToAdd)) {
            // Called for every visible table, so the listener sees each sheet name even when the
            // table itself is skipped.
            listener.startSheet(sheet);
            if (isToTraverseTableNode()) {
                activeSheetName = getAttribute(aTableName);
                traverseNode(nTable);
                if (getDrawControlShapeList() != null) {
                    // Draw controls gathered during traversal are moved onto this sheet, and the
                    // list is cleared so they are not attached to a later sheet.
                    for (DrawControl items : getDrawControlShapeList()) {
                        sheet.addDrawControlShape(items);
                    }
                    setDrawControlShapeList(null);
                }
                // The target table is done; keep going only when later tables still have to report
                // their names.
                if (!isSheetNamesNeeded)
                    stop();
            } else {
                skipSubTree();
            }
            curIndex++;
            listener.endSheet(sheet);
        } else {
            skipSubTree();
        }
    }


    @Override
    public void processTableRowNode() throws IOException, XmlPullParserException, Exception {
        Row row;
        XmlName nTableRow = Names.nTableRow;
        assertStartTag(nTableRow);
        row = new Row();
        row.setStyleName(getAttribute(aTableStyleName));
        // A row without a repeat attribute counts as one row.
        row.setRowsRepeated(Utility.masknull(getAttribute(aNoRowsRepeated), 1));
        row.setVisibility(getAttribute(aVisibility));
        // Sent before the used-range decision, so row style, repeat and visibility reach the
        // listener even when the row's cells are skipped.
        listener.startRow(row);
        if (isToTraverseRowNode()) {
            traverseNode(nTableRow);
            publishTableRowNode(row);
        } else {
            skipSubTree();
        }

    }

    @Override
    public void processTextNode() throws IOException, XmlPullParserException {
        assertStartTag(nTextP);
        // A text paragraph means the enclosing cell is non-empty; its text is skipped.
        cellValue = "InTextNode";
        skipSubTree();
    }

    /**
     * Advances the pull parser to the end tag matching the current start tag, consuming all nested
     * content.
     */
    public void skipSubTree() throws IOException, XmlPullParserException {
        XmlPullUtil.skipSubTree(xpp);
    }
}
