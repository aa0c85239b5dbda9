/*
 * Holds one worksheet as sparse lists of rows, columns and column headers, where a null slot may
 * be covered by the nearest earlier entry whose repeat count reaches it; writable lookups split
 * such runs. Around the grid it keeps merge spans, conditional formats, content validations,
 * protected, discussion and checkbox ranges, a filter, forms, draw controls, formula cell sets and
 * cross-sheet reference counts. Whole row and column edits rewrite formulas through CutPaste,
 * shift the stored lists, then realign the side ranges through updateSpecialRanges or the shift
 * helpers. Precedent and dependent searches share the isMarked flags of cells and ranges.
 */
package com.adventnet.zoho.websheet.model;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.paste.CopyPaste;
import com.adventnet.zoho.websheet.model.paste.CutPaste;
import com.adventnet.zoho.websheet.model.paste.FillPaste;
import com.adventnet.zoho.websheet.model.paste.PasteAction;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.util.ActionConstants;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.zoho.sheet.chart.ChartUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Sheet implements Cloneable{
    public static final Logger LOGGER = Logger.getLogger(Sheet.class.getName());
    private String sheetName,printRanges;
    private String styleName;
    /**
     * Last row index treated as in use. getCellInUsedIndex returns null past it, insertRow and
     * removeRow move it with the rows, and getAbsoulteUsedRowIndex bounds its scan by it.
     * setUsedRowIndex sets it without touching isModified.
     */
    private int usedRowIndex;
    /**
     * Column counterpart of usedRowIndex; insertColumn refuses to run when this index plus the
     * inserted count would reach 256.
     */
    private int usedColumnIndex;
    private String protectionKey,printStatus;
    private boolean isProtected;
    private Forms formsObj;
    private FormRange formRange;
    private FilterRange filterRange;
    /**
     * Handed out by getNewSparklinesGroupID with a post-increment, so the first group ID is 0;
     * super.clone copies the counter into a cloned sheet.
     */
    private int sparklinesGroupCount = 0;
    /**
     * Named ranges returned live by getRanges; clone gives the copy an empty map rather than the
     * original's entries.
     */
    private Map<String, Range> rangeList = new HashMap<String, Range>();
    /**
     * Cache of range fragments, emptied at the end of updateSpecialRanges so nothing indexed by
     * pre-insert or pre-delete coordinates survives a row or column shift.
     */
    private FragmentRangePool fragmentRangePool = new FragmentRangePool();
    /**
     * Discussion id to the range it covers; counted as a built-in named expression in
     * isZsInBuiltNamedExpressionPresent, and carried into a clone only on a sheet copy.
     */
    private transient Map<String, Range> discussionRangeMap = new HashMap<String, Range>();
    /**
     * Cells registered through signAsFormulaCell; the CellImpl.isSigned flag mirrors membership so
     * a cell is added and removed once.
     */
    private Set<Cell> formulaCellSet = new HashSet<Cell>();
    private Set<Cell> arrayFormulaCellSet = new HashSet<Cell>();
    /**
     * Auto array formula cells mapped to {rowSpan, colSpan} as captured when first added; later
     * span changes are not reflected until the cell is removed and added again.
     */
    private Map<Cell, int[]> autoArrayFormulaCells = new HashMap<Cell, int[]>();
    /**
     * Style names collected through the addUsed methods; clone copies the three style sets, while
     * tempUsedContentValidationList stays shared with the original after super.clone.
     */
    transient Set<String> tempUsedCellStyleList = new HashSet<String>();
    transient Set<String> tempUsedRowStyleList = new HashSet<String>();
    transient Set<String> tempUsedColumnStyleList = new HashSet<String>();
    transient Set<String> tempUsedContentValidationList = new HashSet<String>();
    /**
     * Last conditional format UID; generateConditionalStyleUID pre-increments it, so UIDs start at
     * 1, and clone copies it so the copy keeps generating above the existing UIDs.
     */
    private transient int csUIDCounter = 0;
    /**
     * Conditional format UIDs in their order; reorderConditionalStyleUID moves entries within it,
     * while conditionalStyleMap holds the objects under the same UIDs.
     */
    private transient List<Integer> conditionalStyleUIDList = new ArrayList<>();
    private transient Map<Integer, ConditionalStyleObject> conditionalStyleMap = new HashMap<Integer, ConditionalStyleObject>();
    private transient Map<ContentValidation, List<Range>> contentValidationRangeMap = new HashMap<ContentValidation, List<Range>>();
    /**
     * Merge parent cell to the full range it spans; CellImpl.isMergeParent mirrors whether a cell
     * is a key here, and the add, remove and flush methods update both together.
     */
    private transient Map<Cell, Range> mergeCellDetails = new HashMap<Cell, Range>();
    private List<Cell> drawControlCellList = new ArrayList<Cell>();
    /**
     * Stays null until addDrawControlShape first stores a control, so readers of
     * getDrawControlShapes must handle null.
     */
    private List<DrawControl> drawControlShapeList = null;
    private Workbook workbook;
    /**
     * Starts true, and clone sets it true again, so a new or copied sheet reads as changed until
     * setIsModified(false) is called.
     */
    private boolean isModified = true;
    /**
     * Generated on the first call to getAssociatedName; clone clears it unless copying a sheet, so
     * a plain clone receives its own.
     */
    protected String associatedName = null;
    /**
     * View position fields, transient and reached only through their getters and setters in this
     * class.
     */
    private transient int curRowIndex = 0, curColIndex = 0, curPosLeft = 0, curPosBottom = 0;
    private transient Map<Protection, List<Range>> protectionRangeMap = new HashMap<Protection, List<Range>>();
    private Protection protection = null;
    /**
     * Associated sheet name to the count of references this sheet's formulas make to it;
     * updateSheetDependencyMap drops an entry once its count is no longer positive.
     */
    private transient Map<String, Integer> sheetFormulaDependencyMap = new HashMap<String, Integer>();
    private transient List<Range> checkboxRangeList = new ArrayList<Range>();
    /**
     * Non-null only while updateSpecialRanges runs updateRanges on the discussion ranges;
     * updateRanges compares list identity against it to mirror each removal or trim into
     * discussionRangeMap.
     */
    private transient List<Range> updatingDiscussionRanges = null;

    /**
     * Frames appended by addFrame; super.clone leaves this list shared between a sheet and its
     * clone, as it does drawControlCellList.
     */
    private ArrayList<Frame> frameList = new ArrayList<Frame>();
    private boolean containsImage = false,  containsChart = false;
    /**
     * Slot i holds row i or null; a null slot is either covered by an earlier row whose
     * rowsRepeated reaches it or is empty, and addRow pads with nulls to keep list positions equal
     * to row indexes.
     */
    private List<Row> rows = new ArrayList<Row>();
    /**
     * Column objects by index under the same null-padding rule; getColumn creates them on demand.
     */
    private List<Column> columns = new ArrayList<Column>();
    /**
     * Header runs by column index; getColNum counts from this list, so the last header's
     * colsRepeated extends the column count.
     */
    private List<ColumnHeader> columnHeaders = new ArrayList<ColumnHeader>();
    private List<SparklinesGroup> sparklinesGroupList = new ArrayList<SparklinesGroup>();

    /**
     * Sets the owning workbook; the no-arg constructor leaves it null until setWorkbook is called,
     * and methods such as removeFormRange and getAssociatedName use it.
     */
    public Sheet(Workbook workbook) {
        this();
        setWorkbook(workbook);
    }

    public Sheet() {}

    /**
     * The cell must already reference its row, which does the insertion.
     */
    public void addCellFromParser(Cell cell) {
        cell.getRow().addCell(cell);
    }

    /**
     * getColumn creates the Column at cnt if missing before the header is bound to it and stored
     * at that index, replacing any header already there.
     */
    public void addColumnHeaderFromParser(int cnt, ColumnHeader columnHeader) {
        columnHeader.setColumn(getColumn(cnt));
        addColumnHeader(columnHeader);
    }

    public void addRowFromParser(Row row) {
        addRow(row);
    }

    public ArrayList<Frame> getFrameList() {
        return frameList;
    }

    /**
     * True when either the image or the chart flag was set through its setter.
     */
    public boolean isContainsOle(){
        return (containsImage || containsChart);
    }

    public boolean isContainsChart(){
        return containsChart;
    }
    
    public boolean isContainsImage(){
        return containsImage;
    }
    
    /**
     * Looks up the cell at a position and returns null past the used bounds. Unlike the other read
     * lookups it can create rows and cells: a position covered by a repeated run is split out
     * through getRow or getCell. Example: a row stored at 3 with rowsRepeated 4 covers 3 to 6; for
     * rowIndex 5, 4 > 5 - 3, so getRow(5) materialises it.
     */
    public Cell getCellInUsedIndex (int rowIndex, int colIndex) {
        Cell cell = null;
        if (rowIndex > this.usedRowIndex || colIndex > this.usedColumnIndex) {
            return cell;
        }
        Row row = this.getRowReadOnly(rowIndex);
        if (row == null) {
            Row tempRow = null;
            for (int i = rowIndex - 1; i >= 0; i--) {
                tempRow = this.getRowReadOnly(i);
                if (tempRow != null) {
                    break;
                }
            }
            if (tempRow != null && tempRow.getRowsRepeated() > rowIndex - tempRow.getRowIndex()) {
                row = this.getRow(rowIndex);
            }
        }
        if (row != null) {
            cell = row.getCellReadOnly(colIndex);
            if (cell == null) {
                // Same run test along the row: only positions before getCellNum are considered,
                // and the backward search starts just below min(cells size, colIndex).
                if (colIndex < row.getCellNum()) {
                    Cell templCell = null;
                    for (int i = Math.min(row.getCells().size(), colIndex) - 1; i >= 0; i--) {
                        templCell = row.getCells().get(i);
                        if (templCell != null) {
                            break;
                        }
                    }
                    if (templCell != null && templCell.getColsRepeated() > colIndex - templCell.getColumnIndex()) {
                        cell = row.getCell(colIndex);
                    }
                }
            }
        }
        return cell;
    }

    public void setWorkbook(Workbook workbook) {
        this.workbook = workbook;
    }
    /**
     * getRow never returns null, so this creates the row and cell when missing and splits any run
     * that covers the position; use getCellReadOnly or getReadOnlyCell to leave the grid
     * unchanged.
     */
    public Cell getCell(int rowIndex, int colIndex) {
        Row row = this.getRow(rowIndex);
        return row.getCell(colIndex);
    }

    /**
     * Address text is turned into indexes by CellUtil before the same writable lookup.
     */
    public Cell getCell(String address) {
        return getCell(CellUtil.getRow(address), CellUtil.getColumn(address));
    }

    /**
     * Returns only a stored cell: a position covered by an earlier cell's colsRepeated or an
     * earlier row's rowsRepeated gives null here, whereas getReadOnlyCell resolves such runs.
     */
    public Cell getCellReadOnly(int rowIndex, int colIndex) {
        Row row = this.getRowReadOnly(rowIndex);
        if (row != null) {
            return row.getCellReadOnly(colIndex);
        }
        return null;
    }

    /**
     * A cell's own style wins only when the covering cell has a style name; otherwise the column
     * header's style is used, and null results when neither exists. getReadOnlyCell resolves
     * repeated runs, so a covered position reads its run's style.
     */
    public CellStyle getCellStyleReadOnly(int row, int col) {
        CellStyle cellStyle = null;
        ReadOnlyCell cell = this.getReadOnlyCell(row, col);
        if (cell.getCell() != null && cell.getCell().getStyleName() != null) {
            cellStyle = ((CellImpl)cell.getCell()).getCellStyleReadOnly();
        } else {
            ColumnHeader columnHeader = this.getReadOnlyColumnHeader(col).getColumnHeader();
            if (columnHeader != null) {
                cellStyle = columnHeader.getCellStyleReadOnly();
            }
        }
        return cellStyle;
    }

    public void addDrawControlCell(Cell cell) {
        drawControlCellList.add(cell);
        setIsModified(true);
    }

    public List<Cell> getDrawControlCells() {
        return drawControlCellList;
    }

    /**
     * Controls without a name are ignored, since getDrawControl and removeDrawControl match by
     * that name.
     */
    public void addDrawControlShape(DrawControl drawControl) {
        if (drawControl == null || drawControl.getDrawControl() == null) {
            return;
        }

        if (drawControlShapeList == null) {
            drawControlShapeList = new ArrayList<DrawControl>();
        }
        drawControlShapeList.add(drawControl);
        setIsModified(true);
    }

    public List<DrawControl> getDrawControlShapes() {
        return drawControlShapeList;
    }

    /**
     * Linear search by name; returns null when none match or no control was ever added.
     */
    public DrawControl getDrawControl(String drawControl) {
        if (drawControlShapeList != null && !drawControlShapeList.isEmpty()) {
            for (DrawControl control : drawControlShapeList) {
                if (control.getDrawControl().equals(drawControl)) {
                    return control;
                }
            }
        }
        return null;
    }

    /**
     * Only button elements are accepted; any other type is logged and null returned. The button
     * name is generated before the element joins the standard form, and one generated control name
     * serves as both the draw control's name and the element's id, which is how rmoveForm later
     * finds the shape to drop. Returns that shared name.
     */
    public String addForm(Form formElement, DrawControl drawControl) {
        if (!("button".equals(formElement.getType()))) {
            LOGGER.log(Level.INFO, "Adding of this type of fromcomponent not supported :: {0}", formElement.getType());
            return null;
        }
        if (formsObj == null) {
            formsObj = new Forms();
        }
        Form standardForm = formsObj.getStandardForm();
        formElement.setName(generatePushButtonName(standardForm.getFormElementList()));
        definePushButton(formElement);
        String generateName = generateDrawControlName();
        drawControl.setDrawControl(generateName);
        formElement.setId(generateName);
        standardForm.addFormElement(formElement);
        addDrawControlShape(drawControl);
        return generateName;
    }

    /**
     * Fills the fixed attributes of a command button; type, implementation, image position, repeat
     * delay and default control property are the same for every button added here.
     */
    private void definePushButton(Form pushButton) {
        pushButton.setType("button");
        pushButton.setControlImplementation("ooo:com.sun.star.form.component.CommandButton");
        pushButton.setImagePosition("center");
        pushButton.setDelayForRepeat("PT0.50S");
        pushButton.addFormProperty(new FormProperty("DefaultControl","string", "com.sun.star.form.control.CommandButton"));
    }

    /**
     * Scans draw controls on all sheets of the workbook and returns control followed by one more
     * than the largest trailing number found. Names whose tail does not parse as an integer are
     * skipped. Example: control2 and control7 on two sheets give control8; with no controls,
     * control1.
     */
    private String generateDrawControlName()
    {
        Sheet[] sheets = getWorkbook().getSheets();
        int lastIndex = 0;
        for (Sheet sheet : sheets) {
            if (sheet.getDrawControlShapes() != null) {
                for (DrawControl control : sheet.getDrawControlShapes()) {
                    String name = control.getDrawControl();
                    try {
                        int num = Integer.parseInt(name.substring(CellUtil.getNumberIndex(name)));
                        if (num > lastIndex) {
                            lastIndex = num;
                        }
                    } catch (NumberFormatException ex) {
                    }
                }
            }
        }
        return "control" + (lastIndex + 1);
    }

    /**
     * Searches the elements of every form by id and returns the first match, or null when there
     * are no forms or no match.
     */
    public Form getForm(String id)
    {
        if (formsObj != null) {
            for (Form form : formsObj.getFormList()) {
                for (Form formElement : form.getFormElementList()) {
                    if (formElement.getId().equals(id)) {
                        return formElement;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removes the first element with this id together with the draw control of the same name. The
     * index is remembered and the removal done after the inner loop so the list is not changed
     * while being iterated; the method returns after the first form that held the id.
     */
    public void rmoveForm(String id)
    {
        if (formsObj == null) {
            return;
        }
        for (Form form : formsObj.getFormList()) {
            List<Form> formElementList = form.getFormElementList();
            int foundIndex = -1;
            for (int i = 0; i < formElementList.size(); i++) {
                Form formElement = formElementList.get(i);
                if (id.equals(formElement.getId())) {
                    removeDrawControl(formElement.getId());
                    foundIndex = i;
                    break;
                }
            }
            if (foundIndex >= 0) {
                formElementList.remove(foundIndex);
                return;
            }
        }
    }

    public boolean isModified()
    {
        return this.isModified;
    }

    public void setIsModified(boolean isModified)
    {
        this.isModified = isModified;
    }

    /**
     * Returns PushButton followed by one more than the largest trailing number among existing
     * names; unparsable tails are skipped. Example: PushButton1 and PushButton4 give PushButton5;
     * an empty list gives PushButton1.
     */
    private String generatePushButtonName(List<Form> formElementList)
    {
        if (formElementList.isEmpty()) {
            return "PushButton" + "1";
        }

        int lastIndex = 0;
        for (Form fromElement : formElementList) {
            String name = fromElement.getName();
            String numStr = name.substring(CellUtil.getNumberIndex(name));
            try {
                int num = Integer.parseInt(numStr);
                if (num > lastIndex) {
                    lastIndex = num;
                }
            }catch (NumberFormatException ex){

            }
        }
        return "PushButton" + (lastIndex + 1);
    }

    public Forms getForms()
    {
        return formsObj;
    }

    public void setForms(Forms formsObj)
    {
        this.formsObj = formsObj;
        setIsModified(true);
    }

    /**
     * The form range is one of the built-in ranges checked by isZsInBuiltNamedExpressionPresent,
     * so its removal raises the workbook's named expression flag rather than isModified.
     */
    public void removeFormRange()
    {
        formRange = null;
        workbook.setIsNamedExpressionChanged(true);
    }

    public void createFormRange(int startRowIndex,int startColIndex,int endRowIndex,int endColIndex) {
        formRange = new FormRange(this, startRowIndex, startColIndex, endRowIndex, endColIndex);
        workbook.setIsNamedExpressionChanged(true);
    }

    public void addFormRangeFromParser(FormRange formRange)
    {
        this.formRange = formRange;
    }

    public FormRange getFormRange()
    {
        return formRange;
    }

    /**
     * Throws when no form range exists; otherwise replaces it with a new FormRange whose end
     * column grows by noOfColumns, leaving the rows and start column unchanged.
     */
    public void addColumnsToFormRange(int noOfColumns) throws Exception {
        if (formRange == null) {
            throw new Exception("FormRange is not available...");
        }
        FormRange fRange = new FormRange(this, formRange.getStartRowIndex(), formRange.getStartColIndex(), formRange.getEndRowIndex(), formRange.getEndColIndex() + noOfColumns);
        formRange = fRange;
        workbook.setIsNamedExpressionChanged(true);
    }

    public void setFilterRange(FilterRange filterRange)
    {
        this.filterRange = filterRange;
        setIsModified(true);
    }
    
    public FilterRange getFilterRange()
    {
        return filterRange;
    }

    // action: 43 = column inserted, 45 = columns deleted, 44 = rows deleted
    private boolean updateFilterDetails(int action, int index, int count)
    {
        // Returns true only for a column deletion that keeps the filter and reworks its
        // conditions, which tells removeColumn to run updateFilterInfo afterwards. Range bounds
        // here are computed in coordinates from before the change.
        boolean isFilterUpdated = false;
        if (filterRange != null) {
            Range range = filterRange.getRange();
            int startRowIndex = range.getStartRowIndex();
            int startColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            // Column insertion does not replace the filter range here; it only renumbers the field
            // offsets of the conditions.
            if (action == 43) {
                if (filterRange.getFilter() != null) {
                    updateFilterConditions(filterRange.getFilter(), action, index, count, startColIndex, endColIndex);
                }
            } else if (action == 45) {
                // A deletion covering every filtered column removes the filter entirely.
                if (index <= startColIndex && index + count > endColIndex) {
                    removeFilterRange();
                } else {
                    Range newRange = null;
                    // The deleted block overlaps the left edge, so the range restarts just after
                    // it. Example: filter columns 2 to 6, deleting 3 columns at 1 gives a start
                    // column of 4.
                    if (index <= startColIndex && index + count > startColIndex) {
                        newRange = new Range(this, startRowIndex, index + count, endRowIndex, endColIndex);
                    }
                    // The block overlaps the right edge, so the range ends just before it.
                    // Example: columns 2 to 6, deleting 3 at 5 gives an end column of 4.
                    if (index <= endColIndex && index + count > endColIndex) {
                        newRange = new Range(this, startRowIndex, startColIndex, endRowIndex, index - 1);
                    }
                    if (filterRange.getFilter() != null) {
                        updateFilterConditions(filterRange.getFilter(), action, index, count, startColIndex, endColIndex);
                        isFilterUpdated = true;
                    }
                    if (newRange != null) {
                        filterRange.setRange(newRange);
                    }
                }
            } else if (action == 44) {
                // A deletion that covers the filter's start row removes the filter.
                if (index <= startRowIndex && index + count > startRowIndex) {
                    removeFilterRange();
                } else if (index <= endRowIndex + 1) {
                    int deleteEndIndex = index + count;
                    // When the block runs past the end row, the range is stretched over the
                    // non-blank rows that follow the block. Example: range rows 0 to 10, deleting
                    // 5 rows at 8 gives deleteEndIndex 13; if row 13 is blank the end becomes 7,
                    // and if rows 13 and 14 hold data and 15 is blank the end becomes 14.
                    if (deleteEndIndex > endRowIndex) {
                        int lastRowIndex = deleteEndIndex;
                        while (!RangeUtil.isBlankRange(this, lastRowIndex, startColIndex, lastRowIndex, endColIndex, true)) {
                            lastRowIndex++;
                        }
                        int newEndIndex = lastRowIndex == deleteEndIndex ? index : lastRowIndex;
                        filterRange.setRange(new Range(this, startRowIndex, startColIndex, newEndIndex - 1, endColIndex));
                    }
                }
            }
        }
        return isFilterUpdated;
    }

    /**
     * Field numbers are column offsets from the range's start column. The child filter is handled
     * first, so every level of the chain is renumbered with the same arguments.
     */
    private void updateFilterConditions(Filter filter, int action, int index, int count, int startColIndex, int endColIndex)
    {
        if (filter.getChildFilter() != null) {
            updateFilterConditions(filter.getChildFilter(), action, index, count, startColIndex, endColIndex);
        }
        if (action == 43) {
            for (FilterCondition condition : filter.getFilterConditionList()) {
                int fieldNumber = condition.getFieldNumber();
                // Insert: a condition at or right of the insertion point moves by count, only when
                // the insertion falls strictly inside the range and the field is not the first
                // column. Example: start column 2, field 3 (column 5), inserting 2 columns at 4
                // gives field 5.
                if (fieldNumber > 0 && fieldNumber + startColIndex >= index && startColIndex < index) {
                    condition.setFieldNumber(fieldNumber + count);
                }
            }
        } else if (action == 45) {
            // Conditions on deleted columns are gathered first and removed after the loop, since
            // removing inside a for-each over the same list would throw
            // ConcurrentModificationException.
            List<FilterCondition> removedConditions = new ArrayList<FilterCondition>();
            for (FilterCondition condition : filter.getFilterConditionList()) {
                int fieldNumber = condition.getFieldNumber();
                for (int col = index; col < index + count; col++) {
                    if (fieldNumber + startColIndex == col) {
                        removedConditions.add(condition);
                    }
                }
            }
            filter.getFilterConditionList().removeAll(removedConditions);
            for (FilterCondition condition : filter.getFilterConditionList()) {
                int fieldNumber = condition.getFieldNumber();
                int deleteEndIndex = index + count;
                // Survivors right of the block shift left: by count when the block starts inside
                // the range, or by the part of the block at or after the start column when it
                // begins at or before it. Example: start column 2, deleting 4 columns at 0, field
                // 5 (column 7) becomes 5 - (4 - 2) = 3.
                if (fieldNumber + startColIndex >= deleteEndIndex && startColIndex < deleteEndIndex) {
                    condition.setFieldNumber(startColIndex < index ? fieldNumber - count : fieldNumber - (deleteEndIndex - startColIndex));
                }
            }
        }
    }

    /**
     * Rebuilds the filter tree after a column deletion removed conditions, collapsing the root,
     * child and grandchild levels so that an emptied level does not stay in place, then reapplies
     * the filter to the rows. Only these three levels are examined.
     */
    private void updateFilterInfo()
    {
        if (filterRange == null) {
            return;
        }
        Filter filter = filterRange.getFilter();
        if (filter == null) {
            return;
        }
        Filter childFilter = filter.getChildFilter();
        if (childFilter != null) {
            Filter grandChildFilter = childFilter.getChildFilter();
            List<FilterCondition> grandChildConditions = new ArrayList<FilterCondition>();
            if (grandChildFilter != null) {
                if (grandChildFilter.getFilterConditionList().size() > 0) {
                    for (FilterCondition condition : grandChildFilter.getFilterConditionList()) {
                        grandChildConditions.add(condition);
                    }
                } else {
                    childFilter.setChildFilter(null);
                }
            }
            // Child lost all conditions: with no grandchild conditions the filter is dropped, with
            // one it becomes a single-condition filter of type NONE, and with several the
            // grandchild conditions form a new child of the grandchild's type.
            if (childFilter.getFilterConditionList().isEmpty()) {
                childFilter.setChildFilter(null);
                filter.setChildFilter(null);
                if (grandChildConditions.isEmpty()) {
                    filterRange.setFilter(null);
                } else if (grandChildConditions.size() == 1) {
                    filterRange.setFilter(null);
                    Filter newFilter = new Filter(Filter.Type.NONE);
                    newFilter.addCondition(grandChildConditions.get(0));
                    filterRange.setFilter(newFilter);
                } else {
                    Filter newFilter = new Filter(grandChildFilter.getType());
                    for (FilterCondition condition : grandChildConditions) {
                        newFilter.addCondition(condition);
                    }
                    filter.setChildFilter(newFilter);
                }
            } else if (childFilter.getFilterConditionList().size() == 1) {
                if (grandChildConditions.isEmpty()) {
                    childFilter.setChildFilter(null);
                    filter.setChildFilter(null);
                    filterRange.setFilter(null);
                    Filter newFilter = new Filter(Filter.Type.NONE);
                    newFilter.addCondition((FilterCondition) childFilter.getFilterConditionList().get(0));
                    filterRange.setFilter(newFilter);
                } else if (grandChildConditions.size() == 1) {
                    FilterCondition condition = (FilterCondition) childFilter.getFilterConditionList().get(0);
                    childFilter.setChildFilter(null);
                    filter.setChildFilter(null);
                    Filter newFilter = new Filter(Filter.Type.AND);
                    newFilter.addCondition(condition);
                    newFilter.addCondition(grandChildConditions.get(0));
                    filter.setChildFilter(newFilter);
                } else if (childFilter.getType() == Filter.Type.OR && grandChildFilter.getType() == Filter.Type.AND) {
                    Filter newFilter = new Filter(grandChildFilter.getType());
                    FilterCondition condition = (FilterCondition) childFilter.getFilterConditionList().get(0);
                    childFilter.setChildFilter(null);
                    filter.setChildFilter(null);
                    newFilter.addCondition(condition);
                    for (FilterCondition grandChildCondition : grandChildConditions) {
                        newFilter.addCondition(grandChildCondition);
                    }
                    filter.setChildFilter(newFilter);
                }
            } else if (grandChildConditions.isEmpty()) {
                childFilter.setChildFilter(null);
            } else if (grandChildConditions.size() == 1) {
                childFilter.setChildFilter(null);
                childFilter.addCondition(grandChildConditions.get(0));
            }
        } else if (filter.getFilterConditionList().isEmpty()) {
            filterRange.setFilter(null);
        }
        // With a filter left, executeConditions(-1) is run and setVisibility(null) is called on
        // each row it returns; without one, setVisibility(null) is applied over the whole filter
        // range.
        if (filterRange.getFilter() != null) {
            List<Row> filteredRows = filterRange.executeConditions(-1);
            if (filteredRows != null) {
                for (Row row : filteredRows) {
                    if (row != null) {
                        row.setVisibility(null);
                    }
                }
            }
        } else {
            filterRange.setVisibility(null);
        }
    }
    
    /**
     * Resolves the position without creating anything: the row through getReadOnlyRow, then the
     * stored cell or the nearest earlier cell whose colsRepeated reaches columnIndex. The repeat
     * returned counts from columnIndex to the end of that run. Example: a cell at 2 with
     * colsRepeated 5 covers 2 to 6; for column 4 the count is 5 - (4 - 2) = 3. An uncovered
     * position yields a null cell with count 1.
     */
    public ReadOnlyCell getReadOnlyCell(int rowIndex, int columnIndex){
        ReadOnlyRow readOnlyRow = this.getReadOnlyRow(rowIndex);
        Row row = readOnlyRow.getRow();
        Cell compressedCell = null;
        Cell cell = null;
        int colRepeatCount = 1;
        if (row != null) {
            cell = row.getCellReadOnly(columnIndex);
            if (cell == null) {
                int min = Math.min(columnIndex - 1, row.getCells().size() - 1);
                for (int i = min; i >= 0; i--) {
                    compressedCell = row.getCellReadOnly(i);
                    if (compressedCell != null) {
                        break;
                    }
                }
                if (compressedCell != null && compressedCell.getColsRepeated() > columnIndex - compressedCell.getColumnIndex()) {
                    colRepeatCount = compressedCell.getColsRepeated() - (columnIndex - compressedCell.getColumnIndex());
                    cell = compressedCell;
                }
                else {
                    cell = null;
                }
            }
            else {
                colRepeatCount = cell.getColsRepeated();
            }
        }
        return new ReadOnlyCell(this, cell, rowIndex, columnIndex, readOnlyRow.getRowsRepeated(), colRepeatCount);
    }

    public void addFrame(Frame frame) {
        this.frameList.add(frame);
    }

    public boolean isLocked(String user) {
        return isLocked(user, null);
    }

    public boolean isLocked(String user,List sharedUsers) {
        return false;
    }

    public Protection getProtection() {
        return protection;
    }

    /**
     * True whenever a Protection object is set; independent of the isProtected flag, which only
     * feeds getValues.
     */
    public boolean isZProtected(){
        return protection != null;
    }

    public void lock(Protection protection){
        setProtection(protection);
    }

    public void unlock() {
        setProtection(null);
    }

    public void setProtection(Protection protection) {
        this.protection = protection;
        setIsModified(true);
    }
    /**
     * Applies removeMembers to the sheet protection and to each range protection. A null result
     * unlocks the sheet or drops that range group; range groups whose new protections are equal
     * are merged into one list, since they share a map key. The range map is then replaced with
     * the rebuilt one.
     */
    public void validateProtectionMembers(Set authorizedUsers, Set unAuthorizedUsers, boolean createdUserIncluded, boolean checkOnlyAuthUsers, boolean isSheetShared) {
        Protection newProtection;
        if (protection != null) {
            newProtection = protection.removeMembers(authorizedUsers, unAuthorizedUsers, createdUserIncluded, checkOnlyAuthUsers, isSheetShared);
            if (newProtection == null) {
                unlock();
            } else {
                this.protection = newProtection;
            }
        }
        Map<Protection, List<Range>> newProtectionRangeMap = new HashMap<Protection, List<Range>>();
        for (Map.Entry<Protection, List<Range>> entry : protectionRangeMap.entrySet()) {
            Protection protectionObj = entry.getKey();
            List<Range> ranges = entry.getValue();
            LOGGER.log(Level.INFO, "removeMembers : isSheetShared : {0} ,, ranges : {1}  ,,protection : {2}", new Object[]{isSheetShared, ranges, protectionObj});
            newProtection = protectionObj.removeMembers(authorizedUsers, unAuthorizedUsers, createdUserIncluded, checkOnlyAuthUsers, isSheetShared);
            LOGGER.log(Level.INFO, "after removeMembers : :newProtection : {0}", new Object[]{newProtection});
            if (newProtection != null) {
                List<Range> rangeList1 = newProtectionRangeMap.get(newProtection);
                if (rangeList1 == null) {
                    rangeList1 = new ArrayList<Range>();
                    newProtectionRangeMap.put(newProtection, rangeList1);
                }
                rangeList1.addAll(ranges);
            }
        }
        this.protectionRangeMap = newProtectionRangeMap;
    }

    /**
     * removeSpecialRanges returns null for a null or whole-sheet range, having emptied the map
     * itself in the whole-sheet case, so the field is replaced only when a new map comes back. The
     * named expression flag is raised either way.
     */
    public void removeLockedRanges(Range range) {
        Map<Protection, List<Range>> newMap = removeSpecialRanges(range, protectionRangeMap);
        if(newMap != null){
            protectionRangeMap = newMap;
        }
        workbook.setIsNamedExpressionChanged(true);
    }

    public Map<Protection,List<Range>> getProtectionRangeMap(){
        return protectionRangeMap;
    }

    // Moves the protected ranges lying across the inserted or deleted cells along the shift direction
    private void shiftProtectedRanges(int firstRowIndex, int firstColIndex, int rowCount, int colCount, boolean shiftForward, boolean isDelete, OptionalInt indexLimitForShifting) {
        // shiftForward moves along rows, with columns as the cross axis; otherwise the roles swap.
        // Only ranges lying within the cross span of the edited block and ending at or after its
        // start move; indexLimitForShifting, when present, skips ranges starting beyond it and
        // keeps ends beyond it in place. Example: inserting 3 rows at 5 over columns 2 to 4 moves
        // rows 6 to 8 to rows 9 to 11, and grows rows 3 to 7 into 3 to 10.
        int shiftStart = shiftForward ? firstRowIndex : firstColIndex;
        int shiftCount = shiftForward ? rowCount : colCount;
        int crossStart = shiftForward ? firstColIndex : firstRowIndex;
        int crossEnd = shiftForward ? firstColIndex + colCount - 1 : firstRowIndex + rowCount - 1;
        int maxCount = shiftForward ? 65536 : 256;
        int shiftEnd = shiftStart + shiftCount - 1;
        int offset = isDelete ? -shiftCount : shiftCount;
        boolean isChanged = false;
        for (Protection protectionObj : protectionRangeMap.keySet()) {
            List<Range> ranges = protectionRangeMap.get(protectionObj);
            for (int i = 0; i < ranges.size(); i++) {
                Range range = ranges.get(i);
                int start = shiftForward ? range.getStartRowIndex() : range.getStartColIndex();
                int end = shiftForward ? range.getEndRowIndex() : range.getEndColIndex();
                int rangeCrossStart = shiftForward ? range.getStartColIndex() : range.getStartRowIndex();
                int rangeCrossEnd = shiftForward ? range.getEndColIndex() : range.getEndRowIndex();
                if (end >= shiftStart && crossStart <= rangeCrossStart && rangeCrossEnd <= crossEnd
                        && (!indexLimitForShifting.isPresent() || start <= indexLimitForShifting.getAsInt())) {
                    // Only a start at or after the block moves; a range starting before it keeps
                    // its start and changes only its end.
                    if (start >= shiftStart) {
                        start += offset;
                    }
                    // Delete drops a range whose end falls at or before the block's last index;
                    // insert drops one pushed wholly past the last row or column. Example:
                    // deleting rows 5 to 6 drops a range ending at 6 and turns rows 4 to 9 into 4
                    // to 7.
                    if (isDelete ? end <= shiftEnd : start > maxCount - 1) {
                        ranges.remove(i);
                        i--;
                    } else {
                        if (!indexLimitForShifting.isPresent() || end <= indexLimitForShifting.getAsInt()) {
                            // The end is capped at the last index, so an inserted block cannot
                            // push a range past the sheet.
                            end = Math.min(end + offset, maxCount - 1);
                        }
                        // Rebuilt on this sheet with the cross-axis bounds unchanged.
                        Range newRange = shiftForward ? new Range(this, start, rangeCrossStart, end, rangeCrossEnd) : new Range(this, rangeCrossStart, start, rangeCrossEnd, end);
                        ranges.set(i, newRange);
                    }
                    isChanged = true;
                }
            }
        }
        // Any moved or dropped range raises the named expression flag, as removeLockedRanges does.
        if (isChanged) {
            workbook.setIsNamedExpressionChanged(true);
        }
    }

    /**
     * Non-parent cells and null give null, even when the cell lies inside a merge.
     */
    public Range getMergeCellSpanRange(Cell cell) {
        if (cell != null && ((CellImpl)cell).isMergeParent()) {
            return this.mergeCellDetails.get(cell);
        }
        return null;
    }

    /**
     * Returns {rows, columns} of the merge, or {1, 1} for a cell that is not a merge parent.
     */
    public int[] getMergeCellSpans(Cell cell) {
        int[] spans = new int[2];
        Range spanRange = getMergeCellSpanRange(cell);
        spans[0] = spanRange == null ? 1 : spanRange.getRowSize();
        spans[1] = spanRange == null ? 1 : spanRange.getColSize();
        return spans;
    }

    /**
     * Resets the parent's repeat counts so it stands as a single stored cell, then records the
     * span from the parent's position with end indexes capped at 65536 and 256, and flags the cell
     * as merge parent. Example: a parent at (2, 3) with rowSpan 3 and colSpan 2 covers rows 2 to 4
     * and columns 3 to 4.
     */
    public void addMergeCellDetails(Cell cell, int rowSpan, int colSpan) {
        ((CellImpl)cell).resetRepeatedCounts();
        int endRowIndex = cell.getRowIndex() + rowSpan - 1;
        int endColIndex = cell.getColumnIndex() + colSpan - 1;
        Range range = new Range(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), endRowIndex > 65536 ? 65536 : endRowIndex, endColIndex > 256 ? 256 : endColIndex);
        mergeCellDetails.put(cell, range);
        ((CellImpl)cell).setIsMergeParent(true);
    }
    
    /**
     * Drops the record and the parent flag; the cells the merge covered are left as they are.
     */
    public void removeMergeCellDetails(Cell cell) {
        mergeCellDetails.remove(cell);
        ((CellImpl)cell).setIsMergeParent(false);
    }

    /**
     * Read-only view over the current map; flushMergeCellDetails swaps in a new map, so a view
     * taken earlier keeps showing the old one.
     */
    public Map<Cell, Range> getMergeCellDetails(){
        return Collections.unmodifiableMap(mergeCellDetails);
    }

    public int getCurRowIndex() {
        return curRowIndex;
    }

    public void setCurRowIndex(int curRowIndex) {
        this.curRowIndex = curRowIndex;
    }

    public int getCurColIndex() {
        return curColIndex;
    }

    public void setCurColIndex(int curColIndex) {
        this.curColIndex = curColIndex;
    }

    public int getCurPosLeft() {
        return curPosLeft;
    }

    public void setCurPosLeft(int currentPosLeft) {
        
        this.curPosLeft = currentPosLeft;
    }

    public int getCurPosBottom() {
        return curPosBottom;
    }

    public void setCurPosBottom(int currentPosBottom) {
        this.curPosBottom = currentPosBottom;
    }
    
    public String getName()
    {
        return sheetName;
    }

        /**
         * Only changes the stored name; rename also updates formulas, charts, settings and
         * workbook flags.
         */
        public void setName(String name)
    {
        this.sheetName = name;
        setIsModified(true);
    }

    /**
     * Strips any # from the associated name, parses the rest as an integer and adds one. Example:
     * a remainder of 2 gives Sheet3; a non-numeric remainder throws NumberFormatException.
     */
    public String getRefName() {
        return ("Sheet" + ((Integer.parseInt(getAssociatedName().replace("#", ""))) + 1));
    }

    /**
     * Looked up by name, so it depends on the workbook knowing the sheet under its current name.
     */
    public int getSheetIndex(){
        return workbook.getSheetIndex(getName());
    }

    public String getPrintRanges()
    {
        return printRanges;
    }
    
    public void setPrintRanges(String printRanges)
    {
        this.printRanges = printRanges;
        setIsModified(true);
    }
    
    /**
     * Linear scan over merges: returns the parent whose own position matches or whose range
     * contains the position, or null.
     */
    public Cell getMergeParentCell(int rowIndex,int columnIndex){
        for(Map.Entry<Cell, Range> entry : mergeCellDetails.entrySet()){
            Cell cell = entry.getKey();
            Range range = entry.getValue();
            if((rowIndex == cell.getRowIndex()) && (columnIndex == cell.getColumnIndex())){
                return cell;
            }else if(range.isMember(this, rowIndex, columnIndex)){
                return cell;
            }
        }       
        return null;
    }

    /**
     * True only for a position inside a merge other than the parent's own cell. The scan stops at
     * the first entry whose parent matches or whose range contains the position.
     */
    public boolean isCoveredUnderMerge(int rowIndex,int columnIndex){
        for(Map.Entry<Cell, Range> entry : mergeCellDetails.entrySet()){
            Cell cell = entry.getKey();
            Range range = entry.getValue();
            if((rowIndex == cell.getRowIndex()) && (columnIndex == cell.getColumnIndex())){
                return false;
            }else if(range.isMember(this, rowIndex, columnIndex)){
                return true;
            }
        }
        return false;
    }

    public String getPrintStatus()
    {
        return printStatus;
    }

    public void setPrintStatus(String printStatus)
    {
        this.printStatus = printStatus;
        setIsModified(true);
    }

    public void setIsProtected(boolean isProtected)
    {
        this.isProtected = isProtected;
        setIsModified(true);
    }

    public String getProtectionKey()
    {
        return protectionKey;
    }

    public void setProtectionKey(String key)
    {
        this.protectionKey = key;
        setIsModified(true);
    }
    
    /**
     * A sheet without its own style name reports the default table style's name.
     */
    public String getStyleName()
    {
        if (styleName == null) {
            return TableStyle.DEFAULT_TABLESTYLE.getStyleName();
        }
        return styleName;
    }

    public void setStyleName(String styleName)
    {
        this.styleName = styleName;
        setIsModified(true);
    }

    /**
     * Same as setStyleName without marking the sheet modified.
     */
    public void setStyleNameFromWriter(String styleName)
    {
        this.styleName = styleName;
    }
    
    public int getUsedRowIndex()
    {
        return usedRowIndex;
    }

    public void setUsedRowIndex(int usedRowIndex)
    {
        this.usedRowIndex = usedRowIndex;
    }

    public int getUsedColumnIndex()
    {
        return usedColumnIndex;
    }

    public void setUsedColumnIndex(int usedColumnIndex)
    {
        this.usedColumnIndex = usedColumnIndex;
    }
    
    /**
     * Hidden means the effective table style's display attribute is the string false; each hidden
     * check is logged at INFO.
     */
    public boolean isHidden()
    {
        TableStyle tableStyle = this.getTableStyleReadOnly();
        if (tableStyle != null && (tableStyle.getDisplay() != null) && tableStyle.getDisplay().equals("false")) {
            LOGGER.log(Level.INFO, "Engine: This sheet is hidden : {0}", this.getName());
            return true;
        }
        return false;
    }

    /**
     * Works on a copy from getTableStyle, so the shared style object is not changed; setTableStyle
     * registers the copy under a new name. Example: hiding sets display to the string false.
     */
    public void setIsHidden(boolean isHidden){
        TableStyle tableStyle = this.getTableStyle();
        if (tableStyle == null) {
            tableStyle = new TableStyle();
        }
        tableStyle.setDisplay(String.valueOf(!isHidden));
        this.setTableStyle(tableStyle);
    }

    public void putSheetDependencyMap(String key, Integer refCount) {
        sheetFormulaDependencyMap.put(key, refCount);
    }
    
    /**
     * Read-only view of the formula counts alone; getSheetDependencyMap adds format and validation
     * references.
     */
    public Map getSheetFormulaDependencyMap() {
        return Collections.unmodifiableMap(sheetFormulaDependencyMap);
    }

    /**
     * Returns a new map: the format and validation counts first, then the formula counts via
     * putAll, which replaces rather than adds for a shared key. Example: format counts {A=2} and
     * formula counts {A=5} give {A=5}.
     */
    public Map<String, Integer> getSheetDependencyMap() {
        Map<String, Integer> refMap = getFormatAndValidationSheetRefs();
        refMap.putAll(sheetFormulaDependencyMap);
        return refMap;
    }

    // Counts the other sheets referred by conditional formats and list validations
    private Map<String, Integer> getFormatAndValidationSheetRefs() {
        // Runs only when the workbook has more than one sheet. Each occurrence of another sheet in
        // a conditional format formula or in a list validation counts once; list validations whose
        // value starts with a double quote hold a literal list and are skipped. Any exception is
        // logged and the counts gathered so far are returned.
        Map<String, Integer> refMap = new HashMap<String, Integer>();
        if (getWorkbook().getSheetCount() > 1) {
            try {
                for (ConditionalStyleObject csObject : getConditionalStyleMap().values()) {
                    ConditionalStyle conditionalStyle = csObject.getConditionalStyle();
                    if (conditionalStyle.hasFormulaEntry()) {
                        for (ConditionalFormatEntry entry : conditionalStyle.getConditionalStyleEntries()) {
                            if (entry.hasFormula()) {
                                for (String asn : FormulaUtil.getContainingASNs(((ExpressionImpl) entry.getValue()).getNode())) {
                                    if (!getAssociatedName().equals(asn)) {
                                        updateSheetDependencyMap(refMap, asn, false);
                                    }
                                }
                            }
                        }
                    }
                }
                for (ContentValidation validation : contentValidationRangeMap.keySet()) {
                    if (validation.getConditionType() == ConditionalFormatOperator.ConditionType.LIST && !validation.getValue(getWorkbook()).startsWith("\"")) {
                        for (String asn : FormulaUtil.getContainingASNs(validation.getExpression().getNode())) {
                            if (!getAssociatedName().equals(asn)) {
                                updateSheetDependencyMap(refMap, asn, false);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                LOGGER.log(Level.INFO, "Error while getting other sheet reference from CF and DV", ex);
            }
        }
        return refMap;
    }
    
    public void removeSheetFormulaDependency(String associatedName) {
        sheetFormulaDependencyMap.remove(associatedName);
    }

    /**
     * Adds or subtracts one and removes the key when the count is not positive. Example:
     * decrementing an absent key computes -1 and stores nothing; incrementing a count of 2 stores
     * 3.
     */
    private void updateSheetDependencyMap(Map<String,Integer> sheetDependencyMap,String associatedName,boolean minus) {
        Integer refCnt = sheetDependencyMap.get(associatedName);
        if (refCnt == null) {
            refCnt = 0;
        }
        refCnt = minus ? refCnt - 1 : refCnt + 1;
        if (refCnt > 0) {
            sheetDependencyMap.put(associatedName, refCnt);
        } else {
            sheetDependencyMap.remove(associatedName);
        }
    }
    
    public void updateSheetDependencyMap(String associatedName, boolean minus) {
        updateSheetDependencyMap(sheetFormulaDependencyMap, associatedName, minus);
    }

    /**
     * Returns the shared style object, not a copy: the default table style when the name matches
     * it or when the workbook has no style by that name. getTableStyle gives a copy for editing.
     */
    public TableStyle getTableStyleReadOnly()
    {
        String styleName = this.getStyleName();
        TableStyle tableStyle = TableStyle.DEFAULT_TABLESTYLE;
        if (tableStyle.getStyleName().equals(styleName)) {
            return tableStyle;
        }
        tableStyle = this.getWorkbook().getTableStyle(styleName);
        if (tableStyle == null) {
            LOGGER.log(Level.INFO, "Table Style is null for styleName >>> {0}", styleName);
            return TableStyle.DEFAULT_TABLESTYLE;
        }
        return tableStyle;
    }

    public TableStyle getTableStyle()
    {
        TableStyle tableStyle = this.getTableStyleReadOnly();
        if (tableStyle != null) {
            return tableStyle.clone();
        }
        return tableStyle;
    }

    /**
     * Mutates the given style by renaming it to temp_T plus a random UUID before adding it to the
     * workbook, so each call registers another workbook style, and points the sheet at the new
     * name.
     */
    public void setTableStyle(TableStyle tableStyle)
    {
        String styleName = "temp_T" + UUID.randomUUID();
        tableStyle.setStyleName(styleName);
        this.getWorkbook().addTableStyle(tableStyle);
        setStyleName(tableStyle.getStyleName());
        setIsModified(true);
    }

    /**
     * True when any of the form range, discussion ranges, protected ranges or checkbox ranges
     * exist on this sheet.
     */
    public boolean isZsInBuiltNamedExpressionPresent() {
        return this.getFormRange() != null || !this.getDiscussionRangeMap().isEmpty() || !this.getProtectionRangeMap().isEmpty() || !this.getCheckboxRangeList().isEmpty();
    }

    /**
     * Values line up index by index with getAttributes; a null entry means the attribute is
     * omitted. The protection key is given only when isProtected is set, and the authorization
     * fields come from the Protection object with empty sets turned into null. The last entry is
     * the formula dependency map's toString.
     */
    public String[] getValues()
    {
        String[] values = new String[13];
        values[0] = this.getName();
        values[1] = this.getStyleName();
        values[2] = this.isProtected ? String.valueOf(this.isProtected) : null;
        values[3] =this.isProtected ? this.getProtectionKey() : null;
        values[4] = this.getPrintRanges();
        values[5] = this.getPrintStatus();
        values[6] = this.getAssociatedName();
        Set authorizedUsers  = null;
        Set unAuthorizedUsers  = null;
        Set authorizedGroups  = null;
        Set authorizedOrgs  = null;
        Boolean isPublicAuthorized  = null;
        if(this.protection != null){
            authorizedUsers = this.protection.getAuthorizedUsers();
            unAuthorizedUsers = this.protection.getUnAuthorizedUsers();
            authorizedGroups = this.protection.getAuthorizedGroups();
            authorizedOrgs = this.protection.getAuthorizedOrgs();
            isPublicAuthorized = this.protection.isPublicAuthorized();
        }
        values[7] = (authorizedUsers != null && !authorizedUsers.isEmpty())?authorizedUsers.toString():null;
        values[8] = (unAuthorizedUsers != null && !unAuthorizedUsers.isEmpty())?unAuthorizedUsers.toString():null;
        values[9] = (authorizedGroups != null && !authorizedGroups.isEmpty())?authorizedGroups.toString():null;
        values[10] = (authorizedOrgs != null && !authorizedOrgs.isEmpty())?authorizedOrgs.toString():null;
        values[11] = (isPublicAuthorized != null)?isPublicAuthorized.toString():null;
        values[12]=this.sheetFormulaDependencyMap.toString();
        return values;
    }

    public String[] getAttributes() {
        return new String[]{"table:name", "table:style-name", "table:protected", "table:protection-key", "table:print-ranges", "table:print", "table:id",
                    "table:authusers", "table:unauthusers", "table:authgroups", "table:authorgs", "table:ispublicauthorized", "table:sheetDependencyMap"};
    }

    /**
     * Generated by the workbook on first use, so the result stays fixed for this sheet until
     * setAssociatedName or a non-copy clone resets it.
     */
    public String getAssociatedName() {
        if (associatedName == null) {
            associatedName = getWorkbook().generateSheetAssociatedName();
        }
        return associatedName;
    }

    public void setAssociatedName(String associatedName) {
        this.associatedName = associatedName;
    }

    /**
     * Counts stored slots plus the extra repeats of the last stored row, capped at 65536. Example:
     * 10 slots whose last row repeats 5 times give 14.
     */
    public int getRowNum()
    {
        int numRow = rows.size();
        if (numRow > 0) {
            Row tempRow = rows.get(numRow - 1);
            if (tempRow != null) {
                numRow += tempRow.getRowsRepeated() - 1;
            }
        }
        numRow = Math.min(numRow, 65536);
        return numRow;
    }

    /**
     * Same count over column headers, capped at 256.
     */
    public int getColNum()
    {
        int colNum = this.columnHeaders.size();
        if (colNum > 0) {
            ColumnHeader tempColumnHeader = this.columnHeaders.get(colNum - 1);
            if (tempColumnHeader != null) {
                colNum += tempColumnHeader.getColsRepeated() - 1;
            }
        }
        colNum = Math.min(colNum, 256);
        return colNum;
    }
    
    /**
     * Creates the column on demand. Past the list end it is appended with null padding and, past
     * getColNum, a header is created too so the column count covers it; a null slot inside the
     * list is filled with a new Column.
     */
    public Column getColumn(int index) {
        if (index >= columns.size()) {
            Column column = new Column(this, index);
            addColumn(column);
            if (index >= this.getColNum()) {
                getColumnHeader(index);
            }
            return column;
        } else {
            Column column = columns.get(index);
            if (column == null) {
                column = new Column(this, index);
                columns.set(index, column);
            }
            return column;
        }
    }

    /**
     * Pads with nulls so a column's list position equals its index; expects an index at or past
     * the list end. Example: list size 3 and index 6 add nulls at 3, 4 and 5.
     */
    private void addColumn(Column column){
        int size = columns.size();
        int columnIndex = column.getColumnIndex();
        while (size < columnIndex) {
            columns.add(null);
            size++;
        }
        columns.add(column);
    }

    public Column getColumnReadOnly(int columnIndex) {
        if (columnIndex < columns.size()) {
            return this.columns.get(columnIndex);
        }
        return null;
    }

    public List<Column> getColumns()
    {
        return columns;
    }

    /**
     * Same padding rule for rows: list position equals row index.
     */
    private void addRow(Row row){
        int size = rows.size();
        int rowIndex = row.getRowIndex();
        while (size < rowIndex) {
            rows.add(null);
            size++;
        }
        rows.add(row);
    }

    /**
     * Returns a writable row, creating or splitting as needed. Past the stored rows, a request
     * beyond getRowNum first adds a filler row at getRowNum repeated over the gap, then the new
     * row; a request inside the last run, or on a null slot, takes the nearest earlier row
     * covering it and splits that run. Synchronized, since even this lookup may change the list.
     */
    public synchronized Row getRow(int index) {
        Row row;
        boolean isRowAlreadyPresent = (index < rows.size());
        if (!isRowAlreadyPresent) {
            int numRow = getRowNum();
            // Example: getRowNum 10 and index 15 give a filler row at 10 repeated 5 times,
            // covering 10 to 14, then row 15; the new row is returned without the split step.
            if (index > numRow) {
                row = new Row(this, numRow);
                addRow(row);
                row.setRowsRepeated(index - numRow);
                isRowAlreadyPresent = true;
            } else {
                isRowAlreadyPresent = false;
            }
            row = new Row(this, index);
            addRow(row);
        } else {
            row = rows.get(index);
        }
        if (row == null || !isRowAlreadyPresent) {
            if (row == null) {
                row = new Row(this, index);
            }
            Row repeatRow = null;
            for (int i = index - 1; i >= 0; i--) {
                repeatRow = getRowReadOnly(i);
                if (repeatRow != null) {
                    break;
                }
            }

            // Split: the new row copies style, visibility and clones of the covering row's cells,
            // takes the rest of the run from index, and the covering row keeps the part before it.
            // Example: a row at 3 repeated 4 (3 to 6) and index 5 leave row 3 repeated 2 and row 5
            // repeated 2.
            if (repeatRow != null && repeatRow.getRowsRepeated() > index - repeatRow.getRowIndex()) {
                row.setStyleName(repeatRow.getStyleName());
                row.setVisibility(repeatRow.getVisibility(), false);
                for (Cell cell : repeatRow.getCells()) {
                    if (cell != null) {
                        Cell newCell = cell.clone();
                        newCell.setRow(row);
                        row.addCell(newCell);
                    }
                }

                int oldCount = repeatRow.getRowsRepeated();
                row.setRowsRepeated(oldCount - (index - repeatRow.getRowIndex()));
                repeatRow.setRowsRepeated(oldCount - row.getRowsRepeated());
            }
            rows.set(index, row);
            return row;
        }
        return row;
    }

    /**
     * Only stored rows; a position covered by a repeat or past the list gives null.
     */
    public Row getRowReadOnly(int index) {
        if (index < rows.size()) {
            return this.rows.get(index);
        }
        return null;
    }
    
    public ColumnHeader getColumnHeaderReadOnly(int index) {
        if (index < columnHeaders.size()) {
            return this.columnHeaders.get(index);
        }
        return null;
    }
    
    /**
     * Header counterpart of getReadOnlyCell: resolves the covering header without creating one and
     * returns the repeat left from columnIndex, or a null header with count 1.
     */
    public ReadOnlyColumnHeader getReadOnlyColumnHeader(int columnIndex) {
        ColumnHeader columnHeader = this.getColumnHeaderReadOnly(columnIndex);
        int colRepeatCount = 1;
        if (columnHeader == null) {
            int collenth = this.getColumnHeaders().size();
            int min = Math.min(columnIndex - 1, collenth - 1);
            ColumnHeader compressedColumnHeader = null;
            for (int i = min; i >= 0; i--) {
                compressedColumnHeader = this.getColumnHeaderReadOnly(i);
                if (compressedColumnHeader != null) {
                    break;
                }
            }
            if (compressedColumnHeader != null && compressedColumnHeader.getColsRepeated() > columnIndex - compressedColumnHeader.getColumn().getColumnIndex()) {
                colRepeatCount = compressedColumnHeader.getColsRepeated() - (columnIndex - compressedColumnHeader.getColumn().getColumnIndex());
                columnHeader = compressedColumnHeader;
            }
        } else {
            colRepeatCount = columnHeader.getColsRepeated();
        }
        return new ReadOnlyColumnHeader(this, columnHeader, columnIndex, colRepeatCount);
    }

    /**
     * Resolves the covering row without creating it; the repeat count runs from rowIndex to the
     * end of the run. Example: a row at 4 repeated 6 (4 to 9) gives 3 for rowIndex 7.
     */
    public ReadOnlyRow getReadOnlyRow(int rowIndex) {
        Row row = this.getRowReadOnly(rowIndex);
        int rowRepeatCount = 1;
        if (row == null) {
            int rowlen = this.getRows().size();
            int min = Math.min(rowIndex - 1, rowlen - 1);
            Row compressedrow = null;
            for (int i = min; i >= 0; i--) {
                compressedrow = this.getRowReadOnly(i);
                if (compressedrow != null) {
                    break;
                }
            }
            if (compressedrow != null && compressedrow.getRowsRepeated() > rowIndex - compressedrow.getRowIndex()) {
                rowRepeatCount = compressedrow.getRowsRepeated() - (rowIndex - compressedrow.getRowIndex());
                row = compressedrow;
            }
        }
        else {
            rowRepeatCount = row.getRowsRepeated();
        }
        return new ReadOnlyRow(this, row, rowIndex, rowRepeatCount);
    }

    /**
     * Replaces the header at an index inside the list; past the end, pads with nulls so list
     * position equals column index.
     */
    private void addColumnHeader(ColumnHeader columnHeader){
        int size = columnHeaders.size();
        int index = columnHeader.getColumn().getColumnIndex();
        if (index >= size) {
            while (size < index) {
                columnHeaders.add(null);
                size++;
            }
            columnHeaders.add(columnHeader);
        } else {
            columnHeaders.set(index, columnHeader);
        }
    }

    /**
     * Header counterpart of getRow: beyond getColNum a filler header repeated over the gap is
     * added first, and a position inside a run is split, the new header being a clone of the
     * covering one that takes the rest of the run. Example: a header at 2 repeated 5 (2 to 6) and
     * index 4 leave it repeated 2 and a clone at 4 repeated 3.
     */
    public ColumnHeader getColumnHeader(int index) {
        ColumnHeader tempColumnHeader;
        boolean isColumnPresent = (index < columnHeaders.size());
        if (!isColumnPresent) {
            int colNum = getColNum();
            if(index > colNum) {
                ColumnHeader prevColumnHeader = new ColumnHeader(getColumn(colNum));
                addColumnHeader(prevColumnHeader);
                prevColumnHeader.setColsRepeated(index - colNum);
                isColumnPresent = true;
            } else {
                isColumnPresent = false;
            }
            tempColumnHeader = new ColumnHeader(getColumn(index));
            addColumnHeader(tempColumnHeader);
        } else {
            tempColumnHeader = columnHeaders.get(index);
        }

        if (tempColumnHeader == null || !isColumnPresent) {
            if (tempColumnHeader == null) {
                tempColumnHeader = new ColumnHeader(getColumn(index));
            }

            ColumnHeader repColumnHeader = null;
            for (int i = index - 1; i >= 0; i--) {
                repColumnHeader = getColumnHeaderReadOnly(i);
                if (repColumnHeader != null) {
                    break;
                }
            }
            if (repColumnHeader != null && repColumnHeader.getColsRepeated() > index - repColumnHeader.getColumn().getColumnIndex()) {
                tempColumnHeader = repColumnHeader.clone();
                tempColumnHeader.setColumn(this.getColumn(index));
                int oldCount = repColumnHeader.getColsRepeated();
                tempColumnHeader.setColsRepeated(oldCount - (index - repColumnHeader.getColumn().getColumnIndex()));
                repColumnHeader.setColsRepeated(oldCount - tempColumnHeader.getColsRepeated());
            }
            columnHeaders.set(index, tempColumnHeader);
            return tempColumnHeader;
        } else {
            return tempColumnHeader;
        }
    }

    public List<ColumnHeader> getColumnHeaders()
    {
        return columnHeaders;
    }

    public List<Row> getRows()
    {
        return rows;
    }

    /**
     * Iterates the used area with RangeIterator from BOTTOM_LEFT and returns the last row of the
     * first cell found with a non-empty value or an annotation, counting that cell's row repeats;
     * -1 when none is found. Example: such a cell on row 20 repeated 3 times gives 22.
     */
    public int getAbsoulteUsedRowIndex() {
        RangeIterator ritr = new RangeIterator(new Range(this, 0, 0, usedRowIndex, usedColumnIndex), RangeIterator.IterationStartPositionEnum.BOTTOM_LEFT, false, false, false, true, false);
        while (ritr.hasNext()) {
            ReadOnlyCell readOnlyCell = ritr.next();
            Cell cell = readOnlyCell.getCell();
            if (cell != null && (cell.getAnnotation() != null || !cell.getValue().equals(Value.EMPTY_VALUE))) {
                return readOnlyCell.getRowIndex() + readOnlyCell.getRowsRepeated() - 1;
            }
        }
        return -1;
    }
    
    public void addUsedCellStyleName(String styleName)
    {
        tempUsedCellStyleList.add(styleName);
    }
    
    public void addUsedRowStyleName( String styleName)
    {
        tempUsedRowStyleList.add(styleName);
    }
    
    public void addUsedColumnStyleName(String styleName)
    {
        tempUsedColumnStyleList.add(styleName);
    }
    
    public void addUsedContentValidation(String contentValidationName) {
        tempUsedContentValidationList.add(contentValidationName);
    }

    public Set<String> getUsedCellStyleNameList()
    {
        return tempUsedCellStyleList;
    }
    
    public Set<String> getUsedRowStyleNameList()
    {
        return tempUsedRowStyleList;
    }
    
    public Set<String> getUsedColumnStyleNameList()
    {
        return tempUsedColumnStyleList;
    }
    
    public Set<String> getUsedContentValidationList() {
        return tempUsedContentValidationList;
    }
    
    public void addArrayCell(Cell cell) {
        if (!this.arrayFormulaCellSet.contains(cell)) {
            this.arrayFormulaCellSet.add(cell);
        }
    }

    public void removeArrayCell(Cell cell) {
        this.arrayFormulaCellSet.remove(cell);
    }

    public void addAutoArrayCell(Cell cell) {
        if (!this.autoArrayFormulaCells.containsKey(cell)) {
            this.autoArrayFormulaCells.put(cell, new int[]{((CellImpl)cell).getAutoArrayRowSpan(), ((CellImpl)cell).getAutoArrayColSpan()});
        }
    }

    public void removeAutoArrayCell(Cell cell) {
        this.autoArrayFormulaCells.remove(cell);
    }
    
    /**
     * Marks each stored cell inside the given ranges once, clears the marks, and passes the list
     * to ReEvaluate.getReEvaluateDependents; results on other sheets are dropped and each kept
     * cell is returned as a one-cell range. Positions covered only by a repeated cell are not
     * passed on, since getCellReadOnly returns only stored cells.
     */
    public List<DataRange> getDependents(List<DataRange> dependentRangeList) {
        List<Cell> visitedCell = new ArrayList<Cell>();
        for (DataRange range : dependentRangeList) {
            int curRowIndex = range.getStartRowIndex();
            int curColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            Range vRange = new Range(this, curRowIndex, curColIndex, endRowIndex, endColIndex);
            for (int i = curRowIndex; i <= endRowIndex; i++) {
                for (int j = curColIndex; j <= endColIndex; j++) {
                    Cell cell = getCellReadOnly(i, j);
                    if (cell != null) {
                        CellImpl cellImpl = (CellImpl)cell;
                        if (!cellImpl.isMarked) {
                            cellImpl.isMarked = true;
                            visitedCell.add(cell);
                        }
                    }
                }
            }
        }
        for(Cell cell : visitedCell){
            ((CellImpl)cell).isMarked = false;
        }
        List<DataRange> resultDataRangeList = new ArrayList<DataRange>();
        for(Cell cell : ReEvaluate.getReEvaluateDependents(null, visitedCell,false)){
           if (this.getName().equals(cell.getRow().getSheet().getName())) {
                DataRange cellRange = CellUtil.toDataRange(cell);
                resultDataRangeList.add(cellRange);
            }
        }
        return resultDataRangeList;
    }
    
    /**
     * Collects the cells that depend on each range as a whole, through the workbook, or on a
     * stored cell inside it, excluding dependents lying inside that same range. isMarked keeps a
     * cell from being listed twice across all ranges, and the final loop clears each mark while
     * keeping only cells on this sheet, compared by name.
     */
    public List<DataRange> getDirectDependents(List<DataRange> toFindList) {
        List<Cell> visitedCell = new ArrayList<Cell>();
        for (DataRange range : toFindList) {
            int curRowIndex = range.getStartRowIndex();
            int curColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            Range vRange = new Range(this, curRowIndex, curColIndex, endRowIndex, endColIndex);
            for (Cell cell : getWorkbook().getDependentsFromRange(vRange)) {
                CellImpl cellImpl = (CellImpl) cell;
                if (!cellImpl.isMarked && !vRange.isMember(cell)) {
                    cellImpl.isMarked = true;
                    visitedCell.add(cell);
                }
            }
            for (int i = curRowIndex; i <= endRowIndex; i++) {
                for (int j = curColIndex; j <= endColIndex; j++) {
                    Cell cell = getCellReadOnly(i, j);
                    if (cell != null) {
                        for (Cell dependent : cell.getDependents()) {
                            CellImpl cellImpl = (CellImpl) dependent;
                            if (!cellImpl.isMarked && !vRange.isMember((Cell)dependent)) {
                                cellImpl.isMarked = true;
                                visitedCell.add((Cell)dependent);
                            }
                        }
                    }
                }
            }

        }

        List<DataRange> resultDataRangeList = new ArrayList<DataRange>();
        for (Cell cell : visitedCell) {
            ((CellImpl) cell).isMarked = false;
            if (this.getName().equals(cell.getRow().getSheet().getName())) {
                DataRange cellRange = CellUtil.toDataRange(cell);
                resultDataRangeList.add(cellRange);
            }
        }
        return resultDataRangeList;
    }
    
    /**
     * One level only: for each formula cell in the ranges, its direct cell and range references
     * are gathered. One isMarked flag serves both roles, so a cell already marked as a visited
     * formula cell is not added as a reference and vice versa; getDataRangeFromPrecedents clears
     * the reference marks and the loop below clears the visited ones.
     */
    public List<DataRange> getDirectPrecedents(List<DataRange> dependentRangeList) {
        List<Object> ref = new ArrayList<Object>();
        List<Cell> visitedCell = new ArrayList<Cell>();
        for (DataRange range : dependentRangeList) {
            int curRowIndex = range.getStartRowIndex();
            int curColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            for (int i = curRowIndex; i <= endRowIndex; i++) {
                for (int j = curColIndex; j <= endColIndex; j++) {
                    CellImpl cellImpl = (CellImpl) getCellReadOnly(i, j);
                    if (cellImpl != null && cellImpl.isFormula()) {
                        if (!cellImpl.isMarked) {
                            cellImpl.isMarked = true;
                            visitedCell.add(cellImpl);
                            for (Object precede : cellImpl.getPrecedents()) {
                                if (precede instanceof CellReference) {
                                    Cell cell = ((CellReference) precede).getCell();
                                    CellImpl cellImplTemp = (CellImpl) cell;
                                    if (!cellImplTemp.isMarked) {
                                        cellImplTemp.isMarked = true;
                                        ref.add(precede);
                                    }
                                } else if (precede instanceof Range) {
                                    Range vRange = (Range) precede;
                                    if (!vRange.isMarked) {
                                        vRange.isMarked = true;
                                        ref.add(precede);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        List<DataRange> resultDataRangeList = getDataRangeFromPrecedents(ref, this);
        for (Cell cell : visitedCell) {
            ((CellImpl) cell).isMarked = false;
        }
        return resultDataRangeList;
    }
    
    /**
     * Transitive version of getDirectPrecedents: each unvisited formula cell in the ranges is
     * followed through the recursive getPrecedents.
     */
    public List<DataRange> getPrecedents(List<DataRange> dependentRangeList) {
        List<Object> ref = new ArrayList<Object>();
        List<Cell> visitedCell = new ArrayList<Cell>();
        for (DataRange range : dependentRangeList) {
            int curRowIndex = range.getStartRowIndex();
            int curColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            for (int i = curRowIndex; i <= endRowIndex; i++) {
                for (int j = curColIndex; j <= endColIndex; j++) {
                    CellImpl cell = (CellImpl) getCellReadOnly(i, j);
                    if (cell != null && cell.isFormula()) {
                        if (!cell.isMarked) {
                            cell.isMarked = true;
                            visitedCell.add(cell);
                            getPrecedents(cell, ref);
                        }
                    }
                }
            }
        }

        List<DataRange> resultDataRangeList = getDataRangeFromPrecedents(ref, this);
        for (Cell cell : visitedCell) {
            ((CellImpl) cell).isMarked = false;
        }
        return resultDataRangeList;
    }

    /**
     * Transitive precedents of one cell; the start cell is not marked, and the marks set on the
     * references are cleared by getDataRangeFromPrecedents.
     */
    public List<DataRange> getPrecedents(Cell cell) {
        List<Object> ref = new ArrayList<Object>();
        getPrecedents(cell, ref);
        return getDataRangeFromPrecedents(ref, this);
    }
    
    /**
     * Depth-first walk: a range reference is marked, recorded, and each stored cell inside it is
     * followed; a cell reference is marked, recorded and followed. Marks stop cycles, such as two
     * cells referring to each other, and a range seen before is not entered again.
     */
    private void getPrecedents(Cell cell,List<Object> ref) {
        if (cell.isFormula()) {
            for (Object precede : cell.getPrecedents()) {
                if (precede instanceof Range) {
                    Range vRange = (Range) precede;
                    if (!vRange.isMarked) {
                        vRange.isMarked = true;
                        ref.add(precede);
                        int curRowIndex = vRange.getStartRowIndex();
                        int curColIndex = vRange.getStartColIndex();
                        int endRowIndex = vRange.getEndRowIndex();
                        int endColIndex = vRange.getEndColIndex();
                        for (int i = curRowIndex; i <= endRowIndex; i++) {
                            for (int j = curColIndex; j <= endColIndex; j++) {
                                Cell cellTemp = getCellReadOnly(i, j);
                                if (cellTemp != null) {
                                    getPrecedents(cellTemp, ref);
                                }
                            }
                        }
                        continue;
                    }
                }
                if (precede instanceof CellReference) {
                    CellReference cellReference = (CellReference) precede;
                    if (!((CellImpl) cellReference.getCell()).isMarked) {
                        CellImpl cellTemp = (CellImpl) cellReference.getCell();
                        cellTemp.isMarked = true;
                        ref.add(precede);
                        getPrecedents(cellTemp, ref);
                    }
                }
            }
        }       
    }
    
    /**
     * Converts marked references to ranges on fromSheet, compared by name, clearing each mark as
     * it goes; references on other sheets are unmarked but not returned.
     */
    private static List<DataRange> getDataRangeFromPrecedents(List<Object> ref,Sheet fromSheet) {
        List<DataRange> resultDataRangeList = new ArrayList<DataRange>();
        for (Object obj : ref) {
            if (obj instanceof CellReference) {
                CellReference cellReference = (CellReference) obj;
                Cell cell = cellReference.getCell();
                CellImpl tempCellImpl = (CellImpl) cell;
                if (tempCellImpl.isMarked) {
                    tempCellImpl.isMarked = false;
                    if (fromSheet.getName().equals(cell.getRow().getSheet().getName())) {
                        DataRange range = CellUtil.toDataRange(cell);
                        resultDataRangeList.add(range);
                    }
                }
            } else if (obj instanceof Range) {
                Range vRange = (Range) obj;
                if (vRange.isMarked) {
                    vRange.isMarked = false;
                    if (fromSheet.getName().equals(vRange.getSheet().getName())) {
                        DataRange range = vRange.toDataRange();
                        resultDataRangeList.add(range);
                    }
                }
            }
        }
        return resultDataRangeList;
    }

    /**
     * Collects the formula cells a cut and paste must rework: those depending on the paste range
     * or on the parts of the source outside it, skipping dependents inside the source unless they
     * are also in the paste range, plus formula cells inside the paste range itself. Example:
     * source rows 0 to 9 and paste rows 5 to 14 in the same columns scan the paste range and
     * source rows 0 to 4. Marks are cleared before returning.
     */
    public static Collection<Cell> getDependentAndContainingFormulaCellsForCut(Range pasteRange, Range from)
    {
        List<Range> splitedRanges = new ArrayList<Range>();
        splitedRanges.add(pasteRange);
        splitedRanges.addAll(splitRanges(Arrays.asList(from), pasteRange.toDataRange()));
        List<Cell> visitedCellList = new ArrayList<Cell>();
        for (int k = 0; k < splitedRanges.size(); k++) {
            Range range = splitedRanges.get(k);
            Sheet pasteSheet = range.getSheet();
            for (Cell cell : pasteSheet.getWorkbook().getDependentsFromRange(range)) {
                CellImpl cellImpl = (CellImpl) cell;
                if (!cellImpl.isMarked && (!from.isMember(cell) || pasteRange.isMember(cell))) {
                    cellImpl.isMarked = true;
                    visitedCellList.add(cell);
                }
            }
            int curRowIndex = range.getStartRowIndex();
            int curColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            for (int i = curRowIndex; i <= endRowIndex; i++) {
                for (int j = curColIndex; j <= endColIndex; j++) {
                    Cell cell = pasteSheet.getCellReadOnly(i, j);
                    if (cell != null) {
                        // formula cells are collected only from the paste range itself
                        if (k == 0) {
                            CellImpl cellImpl = (CellImpl) cell;
                            if (!cellImpl.isMarked && cell.isFormula()) {
                                cellImpl.isMarked = true;
                                visitedCellList.add(cell);
                            }
                        }
                        for (Cell dependent : cell.getDependents()) {
                            CellImpl cellImplTemp = (CellImpl) dependent;
                            if (!cellImplTemp.isMarked && (!from.isMember(dependent) || pasteRange.isMember(dependent))) {
                                cellImplTemp.isMarked = true;
                                visitedCellList.add(dependent);
                            }
                        }
                    }
                }
            }
        }
        for (Cell cell : visitedCellList) {
            CellImpl cellImpl = (CellImpl) cell;
            cellImpl.isMarked = false;
        }

        return visitedCellList;
    }

    /**
     * Splits on double quotes with limit -1 so empty pieces survive, applies the regex only to
     * even pieces, which lie outside string literals, and rejoins with quotes. oldPartName is a
     * regex and newPartName a replacement string. Returns null when nothing changed. Example:
     * A"A"A with A replaced by X gives X"A"X.
     */
    public static String changeNameInFormula(String formula, String oldPartName, String newPartName) {
        String[] input = formula.split("[\"]", -1);
        boolean changed = false;
        for (int i = 0; i < input.length; i += 2) {
            String newStr = input[i].replaceAll(oldPartName, newPartName);
            if (!input[i].equals(newStr)) {
                changed = true;
            }
            input[i] = newStr;
        }
        StringBuilder formulaString = new StringBuilder();
        if (changed) {
            for (String str : input) {
                formulaString.append(str);
                formulaString.append("\"");
            }
            // drop the quote appended after the last part
            return formulaString.substring(0, formulaString.length() - 1);
        }
        return null;
    }

    /**
     * Replaces each renamed sheet prefix: the old name, quoted for the regex, optionally wrapped
     * in single quotes and preceded by spaces, matched only when a dot follows and the character
     * before is neither a word character nor whitespace. Quotes around a match are replaced too.
     * Entries apply one after another to the running result. Example: =Old.A1+'Old'.B2 with Old
     * mapped to New gives =New.A1+New.B2.
     */
    public static String changeSheetNamesInFormula(String formula, Map<String, String> sheetNameRemap) {
        String newRowTextTemp = formula;
        for (Map.Entry<String, String> entry : sheetNameRemap.entrySet()) {
            String oldSheetName = entry.getKey();
            String newSheetName = entry.getValue();
            if (!oldSheetName.equals(newSheetName)) {
                String oldSheetNamePrfx = "(?<![\\w\\s])[\\s]*[']?" + Pattern.quote(oldSheetName) + "[']?(?=[.])(?=.)";
                String changedFormula = changeNameInFormula(newRowTextTemp, oldSheetNamePrfx, Matcher.quoteReplacement(newSheetName));
                if (changedFormula != null) {
                    newRowTextTemp = changedFormula;
                }
            }
        }

        return newRowTextTemp;
    }

    /**
     * Renames named expressions outside string literals: the old name, used as a raw regex, must
     * not follow a word character and must not be followed by a word character or an opening
     * parenthesis, so function calls and longer names are skipped. Example: =Rate*2+Rate(1)+Rates
     * with Rate mapped to Fee gives =Fee*2+Rate(1)+Rates.
     */
    public static String changeExpressionNamesInFormula(String formula, Map<String, String> changedExpressionNames) {
        String notParenthesis = "\\w" + Pattern.quote("(");
        String newRowTextTemp = formula;
        for (Map.Entry<String, String> entry : changedExpressionNames.entrySet()) {
            String oldName = entry.getKey();
            String newName = entry.getValue();
            if (!oldName.equals(newName)) {
                String oldTextPrfx = "(?<![\\w])" + oldName + "(?![" + notParenthesis + "])";
                String changedFormula = changeNameInFormula(newRowTextTemp, oldTextPrfx, newName);
                if (changedFormula != null) {
                    newRowTextTemp = changedFormula;
                }
            }
        }
        return newRowTextTemp;
    }

    /**
     * The isSigned flag guards the set, so signing twice, or unsigning a cell that was never
     * signed, does nothing.
     */
    public void signAsFormulaCell(Cell cell) {
        CellImpl cellImpl = (CellImpl) cell;
        if (!cellImpl.isSigned) {
            formulaCellSet.add(cell);
            cellImpl.isSigned = true;
        }
    }

    public void unsignAsFormulaCell(Cell cell) {
        CellImpl cellImpl = (CellImpl) cell;
        if (cellImpl.isSigned) {
            formulaCellSet.remove(cell);
            cellImpl.isSigned = false;
        }
    }

    public Set<Cell> getFormulaCells() {
        return formulaCellSet;
    }

    /**
     * The stream calls need API level 24, hence the TargetApi annotation here and on the stream
     * methods below; each registered formula cell's expression is tested.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public boolean hasDynamicFormulaCells() {
        return getFormulaCells().stream().anyMatch(cell -> cell.getExpression().hasDynamicFunction());
    }

    public Set<Cell> getArrayFormulaCells() {
        return arrayFormulaCellSet;
    }

    public Map<Cell, int[]> getAutoArrayFormulaCells() {
        return this.autoArrayFormulaCells;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public List<Cell> getRecalculateFormulaCells() {
        return getFormulaCells().stream().filter(cell -> cell.getExpression().hasDynamicFunction()).collect(Collectors.toList());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public List<Cell> getDynamicDependentFormulaCells() {
        return getFormulaCells().stream().filter(cell -> cell.getExpression().hasDynamicDependentFunction()).collect(Collectors.toList());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public List<Cell> getFilterFormulaCells() {
        return getFormulaCells().stream().filter(cell -> cell.getExpression().hasFilterFunction()).collect(Collectors.toList());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean hasFilterFormulaCells() {
        return getFormulaCells().stream().anyMatch(cell -> cell.getExpression().hasFilterFunction());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean hasStockFormulaCells() {
        return getFormulaCells().stream().anyMatch(cell -> cell.getExpression().hasStockFunction());
    }

    /**
     * Same test as isFilterFunctionCell.
     */
    public static boolean isFilterFormulaCell(Cell cell) {
        return cell.getExpression().hasFilterFunction();
    }

    public static boolean isFilterFunctionCell(Cell cell) {
        return cell.getExpression().hasFilterFunction();
    }

    public static boolean isStockFormulaCell(Cell cell) {
        return cell.getExpression().hasStockFunction();
    }

    public static boolean hasDynamicFormulaCell(Cell cell) {
        return cell.getExpression().hasDynamicFunction();
    }

    /**
     * Same test as hasDynamicFormulaCell.
     */
    public static boolean isRecalculateFormulaCell(Cell cell) {
        return cell.getExpression().hasDynamicFunction();
    }

    public static boolean isDynamicDependentFormulaCell(Cell cell) {
        return cell.getExpression().hasDynamicDependentFunction();
    }

    public void setContainsImage(boolean containsImage)
    {
        this.containsImage = containsImage;
    }
    
    public void setContainsChart(boolean containsChart) {
        this.containsChart = containsChart;
    }

    /**
     * Removes one column position from a row, for removeColumn, which calls it from right to left.
     * A run passing through the position has its later part requested as a stored cell, and a run
     * starting earlier is shortened by one. A formula at the position is detached, a wider merge
     * parent there is narrowed to one column, and the list slot is removed so later cells move
     * left.
     */
    private void removeCell(int rowIndex, int cellIndex) {
        if (getRowReadOnly(rowIndex) != null) {
            ReadOnlyCell readOnlyCell = this.getReadOnlyCell(rowIndex, cellIndex);
            Cell cell = readOnlyCell.getCell();
            // The run continues past cellIndex, so the next position is requested through getCell
            // before the slot goes.
            if (readOnlyCell.getColsRepeated() > 1) {
                getCell(rowIndex, cellIndex + 1);
            }
            // The covering cell starts left of the deleted position, so its run loses one column.
            if (cell != null && cell.getColumnIndex() != cellIndex) {
                cell.setColsRepeated(cell.getColsRepeated() - 1);
            }
            int rowSpan = 1;
            int colSpan = 1;
            if (cell != null) {
                int[] spans = getMergeCellSpans(cell);
                rowSpan = spans[0];
                colSpan = spans[1];
            }
            if (cell != null && readOnlyCell.getRowIndex() == cell.getRowIndex() && readOnlyCell.getColIndex() == cell.getColumnIndex()) {
                if (cell.isFormula()) {
                    ((CellImpl) cell).removeFormula();
                }
                // A merge parent spanning several columns shrinks to one column; with a single
                // row, updateMergeCellDetails removes the merge.
                if (colSpan > 1) {
                    updateMergeCellDetails(cell, rowSpan, 1);
                }
            }
            Row row = this.getRow(rowIndex);
            List<Cell> cellList = row.getCells();
            if (cellIndex < cellList.size()) {
                cellList.remove(cellIndex);
            }
            // A plain cell was removed: the nearest merge parent to the left spanning more than
            // one column loses a column when its span passes cellIndex. Example: a parent at
            // column 1 spanning 4 (1 to 4) with column 3 removed gives 1 + 4 = 5 > 3, so its span
            // becomes 3.
            if (cell != null && rowSpan == 1 && colSpan == 1) {
                for (int i = cellIndex - 1; i >= 0; i--) {
                    Cell cell1 = getCellReadOnly(rowIndex, i);
                    if (cell1 != null) {
                        int[] spans = getMergeCellSpans(cell1);
                        colSpan = spans[1];
                        if (colSpan > 1) {
                            int curColSpan = cell1.getColumnIndex() + colSpan;
                            if (curColSpan < 256 && curColSpan > cellIndex) {
                                colSpan -= 1;
                                spans[1] = colSpan;
                            }
                            updateMergeCellDetails(cell1, spans[0], spans[1]);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the stored cell at or before cellIndex; when its run covers cellIndex, requests the
     * next position through getCell if it lies inside the cell list, shortens the run by one and
     * returns that cell, otherwise returns null.
     */
    private Cell resetColsRepeated(int rowIndex, int cellIndex) {
        Row row;
        Cell cell = null;
        for (int i = cellIndex; i >= 0; i--) {
            cell =getCellReadOnly(rowIndex, i);
            if (cell != null) {
                break;
            }
        }
        if (cell != null && cell.getColsRepeated() > cellIndex - cell.getColumnIndex()) {
            row = this.getRow(rowIndex);
            List<Cell> cellList = row.getCells();
            if (cellIndex < cellList.size()) {
                getCell(rowIndex, cellIndex + 1);
            }
            cell.setColsRepeated(cell.getColsRepeated() - 1);
            return cell;
        }
        return null;
    }

    /**
     * Refreshes buttons of pivot tables whose target lies on this very sheet object, compared by
     * identity, and flags pivot tables as changed only when at least one was refreshed.
     */
    public void updatePivotButtons() {
        boolean buttonUpdated = false;
        if(workbook.getPivotTables() != null )
        {
            for (PivotTable refreshTable : workbook.getPivotTables()) {

                if (refreshTable.getTargetCellRange() != null && refreshTable.getTargetCellRange().getSheet() == this) {
                    refreshTable.setButtons();
                    buttonUpdated = true;
                }
            }
        }


        if (buttonUpdated) {
            workbook.setIsPivotTableChanged(true);
        }
    }

    /**
     * Returns every named expression of the workbook, whatever the arguments.
     */
    public List<NamedExpression> getAffectedNamedExpressions(int nRow, int nCol, boolean isInsert) {
        return getWorkbook().getNamedExpressions();
    }

    public List<Cell> rename(final String newSheetName) {
        return rename(newSheetName, false);
    }

    /**
     * Outside a sheet copy, formula strings on all sheets are invalidated first and the affected
     * cells returned; a sheet copy returns null. Charts are updated through ChartUtils with the
     * new name while sheetName still holds the old one. Workbook settings keyed by the old name
     * are copied for a sheet copy and renamed otherwise, and the named expression flag is raised
     * in every case.
     */
    public List<Cell> rename(final String newSheetName, boolean isSheetCopy) {
        List<Cell> expressionchangedCellList = null;
        if (!isSheetCopy) {
            List<Sheet> allSheets = Arrays.asList(this.getWorkbook().getSheets());
            expressionchangedCellList = Workbook.invalidateFormulaStringsInSheets(allSheets);
        }
        ChartUtils.changeAffectedChartsRange(workbook, newSheetName);
        String oldSheetName = sheetName;
        sheetName = newSheetName;
        if (isSheetCopy) {
            this.getWorkbook().getWorkbookSettings().copyConfigItemMap(oldSheetName, sheetName);
        } else {
            this.getWorkbook().getWorkbookSettings().renameConfigItemMap(oldSheetName, sheetName);
        }
        if (!discussionRangeMap.isEmpty()) {
            this.getWorkbook().setIsNamedExpressionChanged(true);
        }
        if (!protectionRangeMap.isEmpty()) {
            this.getWorkbook().setIsNamedExpressionChanged(true);
        }
        if (isZsInBuiltNamedExpressionPresent()) {
            this.getWorkbook().setIsNamedExpressionChanged(true);
        }
        this.getWorkbook().setIsNamedExpressionChanged(true);
        if (!contentValidationRangeMap.isEmpty()) {
            this.getWorkbook().setIsContentValidationChanged(true);
        }
        if (!conditionalStyleMap.isEmpty()) {
            this.getWorkbook().setIsStylesChanged(true);
        }
        if(this.getWorkbook().getPivotTables() != null )
        {
            this.getWorkbook().setIsPivotTableChanged(true);
            updatePivotButtons();
        }
        setIsModified(true);
        this.getWorkbook().setIsSheetOrderChanged(true);
        return expressionchangedCellList;
    }
    /**
     * Inserts count empty columns at index. Formula references and sparklines from index onward
     * are moved by count before any list changes, then column objects, headers, rows and side
     * ranges follow; cells in checkbox ranges crossing the new columns get FALSE, and moved
     * formulas rebuild their dependencies. Returns the formula cells changed.
     */
    public List<Cell> insertColumn(int index, int count, int action) throws com.adventnet.zoho.websheet.model.exception.SheetEngineException
    {
        // Checked before any change: the used column index plus the inserted count must stay below
        // 256.
        if (getUsedColumnIndex() + count >= 256) {
            throw new com.adventnet.zoho.websheet.model.exception.SheetEngineException("Exceeding maximum number of columns.");
        }

        if (filterRange != null) {
            updateFilterDetails(43, index, count);
        }

        List<Cell> expressionchangedCellList = new ArrayList<Cell>();

        if (index > getColNum()) {
            return expressionchangedCellList;
        }
        final Range oldRange = new Range(this, 0, index, this.getRowNum(), this.getColNum());
        final Range newRange = new Range(this, 0, index + count, this.getRowNum(), this.getColNum());
        List<Cell> effectedCellList = CutPaste.changeFormulaCellAndExpression(oldRange, newRange, false);
        CutPaste.changeSparklineExpression(oldRange, newRange, false);
        int length = columns.size();
        // Renumbers each stored column from index on; the null slots inserted below then line list
        // positions up with the new indexes.
        for (int i = index; i < length; ++i) {
            Column column = columns.get(i);
            if (column != null) {
                column.setColumnIndex(column.getColumnIndex() + count);
            }
        }
        // A header run ending at or covering index - 1 absorbs the new columns. Example: a header
        // at 2 repeated 3 (2 to 4) and inserting 2 at 5 gives 3 >= 5 - 2, so it repeats 5 times.
        if (index > 0) {
            ReadOnlyColumnHeader readOnlyColumnHeader = this.getReadOnlyColumnHeader(index - 1);
            ColumnHeader columnHeader = readOnlyColumnHeader.getColumnHeader();
            if (columnHeader != null) {
                int colsR = columnHeader.getColsRepeated();
                if (colsR >= index - columnHeader.getColumn().getColumnIndex()) {
                    columnHeader.setColsRepeated(colsR + count);
                }
            }
        }
        if (index < getColumnHeaders().size()) {
            for (int i = 0; i < count; i++) {
                columnHeaders.add(index, null);
            }
        }
        if (index < length) {
            for (int i = 0; i < count; i++) {
                columns.add(index, null);
            }
        }
        if (index <= usedColumnIndex) {
            usedColumnIndex += count;
        }
        int rowSize = getRowNum();
        ReadOnlyCell repeatedCell = null;
        for (int i = 0; i < rowSize; i++) {
            Row row = this.getRowReadOnly(i);
            if (row != null) {
                int repeat = row.getRowsRepeated();
                if (index > 0) {
                    // When the cell run to the left also covers index, the cell at index is
                    // requested through getCell and given column index + count, matching where the
                    // null slots added next push it.
                    ReadOnlyCell previousCell = this.getReadOnlyCell(i, index - 1);
                    if (previousCell.getCell() != null && previousCell.getColsRepeated() > 1) {
                        Cell cell = row.getCell(index);
                        cell.setColumn(this.getColumn(index + count));
                    }
                }

                if (index < row.getCells().size()) {
                    for (int k = 0; k < count; k++) {
                        row.getCells().add(index, null);
                    }
                }
                // 141 copies the formats of the preceding column, 142 those of the following column
                if (action == 141 && index > 0) {
                    // Copying from the left applies only when the left cell's run ends at index -
                    // 1; with 142 the source is the cell now at index + count. The cell at index
                    // then gets the style, pattern and validation with colsRepeated count,
                    // covering the new columns.
                    ReadOnlyCell previousCell = this.getReadOnlyCell(i, index - 1);
                    if (previousCell.getColsRepeated() <= 1) {
                        repeatedCell = previousCell;
                    }
                } else if (action == 142 && index < this.getColNum()) {
                    repeatedCell = this.getReadOnlyCell(i, index + count);
                }
                if (repeatedCell != null && repeatedCell.getCell() != null) {
                    Cell cell = repeatedCell.getCell();
                    com.adventnet.zoho.websheet.model.style.Pattern columnPattern = ((CellImpl) cell).getPattern(1);
                    if (cell.getStyleName() != null || columnPattern != null || cell.getContentValidationName() != null) {
                        Cell cell1 = row.getCell(index);
                        String contentValidationName = cell.getContentValidationName();
                        if (contentValidationName != null) {
                            ((CellImpl) cell1).setContentValidationName(contentValidationName, false);
                        }
                        ((CellImpl) cell1).setStyleName(cell.getStyleName(), false);
                        if (columnPattern != null) {
                            ((CellImpl) cell1).setPattern(columnPattern, false);
                        }
                        cell1.setColsRepeated(count);
                    }
                }
                // Keeps the row within 256 columns: surplus slots are dropped, or the last cell's
                // run is shortened by the overshoot. Example: 250 slots whose last cell repeats 10
                // reach column 258, so the repeat becomes 7.
                if (row.getCells().size() > 256) {
                    while (row.getCells().size() > 256) {
                        row.getCells().remove(row.getCells().size() - 1);
                    }

                } else {
                    int noOfExistingCells = row.getCells().size();
                    if (noOfExistingCells > 0) {
                        Cell lastCell = row.getCells().get(noOfExistingCells - 1);
                        if (lastCell != null) {
                            int colRepeatedCells = lastCell.getColsRepeated();
                            int diff = 256 - (noOfExistingCells + colRepeatedCells - 1);
                            if (diff < 0) {
                                diff = -diff;
                                lastCell.setColsRepeated(colRepeatedCells - diff);
                            }
                        }
                    }
                }

                // Rows covered by this row's repeat are skipped.
                if (repeat > 1) {
                    i += repeat - 1;
                }
            }
            repeatedCell = null;
        }

        // Drops headers past column 256 from the top; when the count comes from the last header's
        // repeat, that repeat is cut by the overshoot instead. Example: the last header at 249
        // repeating 9 gives 258 columns and is cut to 7.
        for (int i = this.getColNum(); i > 256; i--) {
            if (i > columnHeaders.size()) {
                ColumnHeader columnHeader = columnHeaders.get(columnHeaders.size() - 1);
                columnHeader.setColsRepeated(columnHeader.getColsRepeated() - (i - 256));
                break;
            }
            columnHeaders.remove(i - 1);

        }
        for (int i = this.getColNum(); i > 256; i--) {
            if (i > columns.size()) {
                columns.remove(i - 1);
            }
        }

        updateSpecialRanges(false, false, index, count, action);

        // The new columns as a full-height area, used to find checkbox ranges that cross them.
        final DataRange spRange = new DataRange(this.getAssociatedName(), 0, index, 65535, index + count - 1);
        List<Range> checkboxRanges = getCheckboxRangeList();
        for (Range range : checkboxRanges) {
            DataRange intersectionRange = RangeUtil.intersection(range.toDataRange(), spRange);
            if (intersectionRange == null) {
                continue;
            }
            for (int i = intersectionRange.getStartRowIndex(); i <= intersectionRange.getEndRowIndex(); i++) {
                for (int j = intersectionRange.getStartColIndex(); j <= intersectionRange.getEndColIndex(); j++) {
                    this.getCell(i, j).setValue(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
                }
            }
        }
        // Dependencies are rebuilt only after every list has moved, so the moved formulas resolve
        // against the final grid.
        for (int i = 0, len = effectedCellList.size(); i < len; i++) {
            ((CellImpl) effectedCellList.get(i)).updateDependencies();
        }
        this.getWorkbook().getTabularDataPool().invalidateAllTabularData();
        updatePivotButtons();
        setIsModified(true);
        return effectedCellList;
    }
    
    /**
     * Row counterpart of insertColumn, checking the used row index against 65536 first and
     * returning an empty list when index lies past the sheet. No filter update is made here.
     */
    public List<Cell> insertRow(int index, int count, int action) throws com.adventnet.zoho.websheet.model.exception.SheetEngineException
    {
        if (getUsedRowIndex() + count >= 65536) {
            throw new com.adventnet.zoho.websheet.model.exception.SheetEngineException("Exceeding maximum number of rows.");
        }

        List<Cell> expressionchangedCellList = new ArrayList<Cell>();

        if (index > getRowNum()) {
            return expressionchangedCellList;
        }

        final Range oldRange = new Range(this, index, 0, this.getRowNum(), this.getColNum());
        final Range newRange = new Range(this, index + count, 0, this.getRowNum(), this.getColNum());
        List<Cell> effectedCellList = CutPaste.changeFormulaCellAndExpression(oldRange, newRange, false);
        CutPaste.changeSparklineExpression(oldRange, newRange, false);
        int length = rows.size();
        for (int i = index; i < length; ++i) {
            Row row = rows.get(i);
            if (row != null) {
                row.setRowIndex(row.getRowIndex() + count);
            }
        }

        Row newRow = null;
        boolean isRepeat = false;
        Row repeatRow = null;
        if (index > 0) {
            repeatRow = getReadOnlyRow(index - 1).getRow();
            if (repeatRow != null) {
                int repeated = repeatRow.getRowsRepeated();
                // A repeated row covering index - 1 and index absorbs the new rows, as does one
                // ending exactly at index - 1 with 141; no new row is built then. Example: a row
                // at 3 repeated 4 (3 to 6) and inserting 2 at 5 give 4 > 2, so it repeats 6 times.
                if (repeated > 1 && (repeated > index - repeatRow.getRowIndex() || (repeated == index - repeatRow.getRowIndex() && action == 141))) {
                    repeatRow.setRowsRepeated(repeated + count);
                    isRepeat = true;
                }
            }
        }
        Row cellFromRow = null;
        if (!isRepeat) {
            // 141 copies the formats of the row above, 142 those of the row below
            if (action == 141 && index > 0) {
                cellFromRow = getRowReadOnly(index - 1);
            } else if (action == 142 && index < 65535) {
                cellFromRow = getRowReadOnly(index);
            }
            // The format row copies the row style and, for each stored cell with a style, row
            // pattern or validation, a cell holding only those with the same column repeat; the
            // loop then skips the positions that repeat covers.
            if (cellFromRow != null) {
                newRow = new Row(this, index);
                newRow.setStyleName(cellFromRow.getStyleName());
                int colSize = getColNum();
                for (int i = 0; i <= colSize; i++) {
                    Cell cell = cellFromRow.getCellReadOnly(i);
                    CellImpl toCell = null;
                    if (cell != null) {
                        com.adventnet.zoho.websheet.model.style.Pattern rowPattern = ((CellImpl) cell).getPattern(2);
                        if (cell.getStyleName() != null || rowPattern != null || cell.getContentValidationName() != null) {
                            toCell = new CellImpl(newRow, cell.getColumn());
                            String contentValidationname = cell.getContentValidationName();
                            if (contentValidationname != null) {
                                toCell.setContentValidationName(contentValidationname, false);
                            }
                            toCell.setStyleName(cell.getStyleName(), false);
                            toCell.setPattern(rowPattern, false);
                            toCell.setColsRepeated(cell.getColsRepeated());
                        }
                    }
                    if (toCell != null) {
                        // Pads with nulls so the copied cell sits at its column index.
                        for (int j = newRow.getCells().size(); j < toCell.getColumnIndex(); j++) {
                            newRow.getCells().add(null);
                        }
                        newRow.getCells().add(toCell.getColumnIndex(), toCell);
                        i = i + toCell.getColsRepeated() - 1;
                    }
                }
                // One format row stands for all inserted rows through its repeat count.
                newRow.setRowsRepeated(count);
            }
        }
        // Slots are inserted only when index lies within the stored rows or a format row exists;
        // past the last stored row no slot is needed for empty rows. newRow may be null here,
        // leaving count null slots.
        if (index < rows.size() || newRow != null) {
            rows.add(index, newRow);
            for (int i = 1; i < count; i++) {
                rows.add(index + i, null);
            }
        }
        updateSpecialRanges(true, false, index, count, action);
        final DataRange spRange = new DataRange(this.getAssociatedName(), index, 0, index + count - 1, 255);
        List<Range> checkboxRanges = getCheckboxRangeList();
        for (Range range : checkboxRanges) {
            DataRange intersectionRange = RangeUtil.intersection(range.toDataRange(), spRange);
            if (intersectionRange == null) {
                continue;
            }
            for (int i = intersectionRange.getStartRowIndex(); i <= intersectionRange.getEndRowIndex(); i++) {
                for (int j = intersectionRange.getStartColIndex(); j <= intersectionRange.getEndColIndex(); j++) {
                    this.getCell(i, j).setValue(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
                }
            }
        }
        if (index <= usedRowIndex) {
            usedRowIndex = usedRowIndex + count;
        }
        int sheetRowNum = this.getRowNum();
        // Trims rows past 65536 the same way insertColumn trims headers: whole slots from the end,
        // or the last row's repeat cut by the overshoot.
        for (int i = sheetRowNum; i > 65536; i--) {
            if (i > rows.size()) {
                Row rowTemp = rows.get(rows.size() - 1);
                rowTemp.setRowsRepeated(rowTemp.getRowsRepeated() - (i - 65536));
                break;
            }
            rows.remove(i - 1);
        }
        // With 143 the styles of the inserted rows are cleared.
        if (action == 143) {
            RangeUtil.clearStyle(this, index, 0, index + count - 1, this.getColNum() - 1);
        }
        for (int i = 0, len = effectedCellList.size(); i < len; i++) {
            ((CellImpl) effectedCellList.get(i)).updateDependencies();
        }
        this.getWorkbook().getTabularDataPool().invalidateAllTabularData();
        updatePivotButtons();
        setIsModified(true);
        return effectedCellList;
    }
    /**
     * Deletes up to noOfCols columns at index, clipped to the sheet. Formulas and side ranges are
     * moved before cells leave the rows, cells are removed per stored row from right to left,
     * headers and columns are cut out and renumbered, and conditional format ranges are merged
     * again. updateFilterInfo runs near the end only when filter conditions were renumbered.
     */
    public List<Cell> removeColumn(int index, int noOfCols){
        
        boolean isAnyFilterUpdated = false;
        if (filterRange != null) {
            isAnyFilterUpdated = updateFilterDetails(45, index, noOfCols);
        }
        
        List<Cell> expressionchangedCellList = new ArrayList<Cell>();
        if (index >= getColNum()) {
            return expressionchangedCellList;
        }
        // Example: 10 columns, index 8 and noOfCols 5 delete 5 - (8 + 5 - 10) = 2 columns.
        int actualNoOfColsToDel = noOfCols;
        if (index + noOfCols > getColNum()) {
            actualNoOfColsToDel = noOfCols - (index + noOfCols - getColNum());
        }
        final Range oldRange = new Range(this, 0, index + actualNoOfColsToDel, this.getRowNum(), this.getColNum());
        final Range newRange = new Range(this, 0, index, this.getRowNum(), this.getColNum());
        List<Cell> effectedCellList = CutPaste.changeFormulaCellAndExpression(oldRange, newRange, false);
        CutPaste.changeSparklineExpression(oldRange, newRange, false);
        updateSpecialRanges(false, true, index, actualNoOfColsToDel, 140);
        int length = getRowNum();
        for (int i = 0; i < length; i++) {
            Row row = this.getRowReadOnly(i);
            if (row != null) {
                int repeat = row.getRowsRepeated();
                // Right to left, so each removeCell leaves the positions still to delete at their
                // indexes.
                for (int j = index + actualNoOfColsToDel; j > index; j--) {
                    removeCell(i, j - 1);
                }
                if (repeat > 1) {
                    i += repeat - 1;
                }
            }
        }
        // Requesting headers at both edges splits any run crossing them before the sublist of
        // deleted headers is cleared.
        getColumnHeader(index);
        if (index + actualNoOfColsToDel < 256) {
            getColumnHeader(index + actualNoOfColsToDel);
        }
        int delstartCOLUMNHEADER = index;
        int delendCOLUMNHEADER = index + actualNoOfColsToDel >= getColumnHeaders().size() ? getColumnHeaders().size() - 1 : index + actualNoOfColsToDel;
        columnHeaders.subList(delstartCOLUMNHEADER, delendCOLUMNHEADER).clear();
        for (int i = 0; i < actualNoOfColsToDel; i++) {
            if (index < getColumns().size()) {
                columns.remove(index);
            }
            // usedColumnIndex drops once per deleted column while index lies at or before it.
            if (index <= getUsedColumnIndex()) {
                usedColumnIndex--;
            }
        }
        int columnSize = columns.size();
        for (int i = index; i < columnSize; ++i) {
            Column column = columns.get(i);
            // Renumbers the columns that moved left; the guard skips any that would go negative.
            if (column != null && (column.getColumnIndex() - actualNoOfColsToDel >= 0)) {
                column.setColumnIndex(column.getColumnIndex() - actualNoOfColsToDel);
            }
        }
        Collection<ConditionalStyleObject> coStyleObjects = getConditionalStyleMap().values();
        for (ConditionalStyleObject coStyleObject : coStyleObjects) {
            coStyleObject.getSpecialRange().mergeSpecialRanges();
        }
        for (int i = 0, len = effectedCellList.size(); i < len; i++) {
            ((CellImpl) effectedCellList.get(i)).updateDependencies();
        }
        this.getWorkbook().getTabularDataPool().invalidateAllTabularData();
        if(isAnyFilterUpdated){
            updateFilterInfo();
        }
        updatePivotButtons();
        setIsModified(true);
        return effectedCellList;
    }
    /**
     * Deletes up to noOfRows rows at startRowIndex, clipped to the sheet. Filter, formulas and
     * side ranges are updated first; inside the block, a missing row shortens the run covering
     * startRowIndex and a stored row has its formulas detached. Then stored slots are removed,
     * later rows renumbered and conditional format ranges merged.
     */
    public List<Cell> removeRow(int startRowIndex, int noOfRows){
            
        List<Cell> expressionchangedCellList = new ArrayList<Cell>();
        if (startRowIndex >= getRowNum()) {
            return expressionchangedCellList;
        }
        // Example: 20 rows, start 18 and noOfRows 5 delete 5 - (5 + 18 - 20) = 2 rows.
        int noOfRowsToDel = noOfRows + startRowIndex > getRowNum() ? noOfRows - (noOfRows + startRowIndex - getRowNum()) : noOfRows;
        
        if (filterRange != null) {
            updateFilterDetails(44, startRowIndex, noOfRowsToDel);
        }
        
        final Range oldRange = new Range(this, startRowIndex + noOfRowsToDel, 0, this.getRowNum(), this.getColNum());
        final Range newRange = new Range(this, startRowIndex, 0, this.getRowNum(), this.getColNum());
        List<Cell> effectedCellList = CutPaste.changeFormulaCellAndExpression(oldRange, newRange, false);
        CutPaste.changeSparklineExpression(oldRange, newRange, false);
        updateSpecialRanges(true, true, startRowIndex, noOfRowsToDel, 140);
        for (int i = 0; i < noOfRowsToDel; i++) {
            Row row = this.getRowReadOnly(startRowIndex+i);
            if(row == null){
                Row tempRow = null;
                for (int j = startRowIndex - 1; j >= 0; j--) {
                    tempRow = this.getRowReadOnly(j);
                    if (tempRow != null) {
                        break;
                    }
                }
                // Each missing row in the block takes one from the run covering startRowIndex.
                // Example: a row at 2 repeated 6 (2 to 7) with rows 4 and 5 missing ends repeated
                // 4.
                if(tempRow!= null && tempRow.getRowsRepeated() > startRowIndex - tempRow.getRowIndex()){
                    tempRow.setRowsRepeated((tempRow.getRowsRepeated() - 1));
                }
            } else {
                List<Cell> cellList = row.getCells();
                for (int j = 0; j < cellList.size(); j++) {
                    Cell cell = cellList.get(j);
                    if (cell != null && cell.isFormula()) {
                        ((CellImpl) cell).removeFormula();
                    }
                }
            }
        }
        // Removes up to noOfRowsToDel slots at startRowIndex, stopping at the list end, since rows
        // past it were never stored.
        for (int i = 0; i < noOfRowsToDel && rows.size() > startRowIndex; i++) {
            rows.remove(startRowIndex);
            if (startRowIndex <= getUsedRowIndex()) {
                usedRowIndex--;
            }
        }
        int rowSize = rows.size();
        for (int i = startRowIndex; i < rowSize; ++i) {
            Row row = rows.get(i);
            if (row != null && (row.getRowIndex() - noOfRowsToDel >= 0)) {
                row.setRowIndex(row.getRowIndex() - noOfRowsToDel);
            }
        }
        Collection<ConditionalStyleObject> coStyleObjects = getConditionalStyleMap().values();
        for (ConditionalStyleObject coStyleObject : coStyleObjects) {
            coStyleObject.getSpecialRange().mergeSpecialRanges();
        }

        for (int i = 0, len = effectedCellList.size(); i < len; i++) {
            ((CellImpl) effectedCellList.get(i)).updateDependencies();
        }
        this.getWorkbook().getTabularDataPool().invalidateAllTabularData();
        updatePivotButtons();
        setIsModified(true);
        return effectedCellList;
    }

    public void addMapStyleToFormatMap(List<Range> ranges, ConditionalStyle conditionalStyle)
    {
        this.addToFormatMap(ranges, conditionalStyle, ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME, false, false);

    }

    public Map<Integer, ConditionalStyleObject> getConditionalStyleMap()
    {
        return Collections.unmodifiableMap(conditionalStyleMap);
    }

    public List<Integer> getConditionalStyleUIDList() {
        return Collections.unmodifiableList(conditionalStyleUIDList);
    }
    
    /**
     * Marks each object invalid and drops its UID while iterating the read-only view, then clears
     * the map after the loop.
     */
    public void removeAllConditionalStyles()
    {
        Map<Integer, ConditionalStyleObject> cfMap = getConditionalStyleMap();
        for(Map.Entry<Integer, ConditionalStyleObject> entry : cfMap.entrySet()){
            removeConditionalStyleUID(entry.getKey());
            (entry.getValue()).setIsInvalid(true);
        }
        conditionalStyleMap.clear();
    }
    
    public ConditionalStyleObject addToFormatMap(List<Range> rangeList, ConditionalStyle conditionalStyle, final ConditionalStyleObject.CONDITIONALSTYLE_THEME themeType, boolean ischangeTextColor, boolean isHideText) {
        return addToFormatMap(generateConditionalStyleUID(), rangeList, true, conditionalStyle, themeType, ischangeTextColor, isHideText);
    }
    
    /**
     * An object already under the UID is reused and every field overwritten. The UID order list is
     * not touched here, so new UIDs come from generateConditionalStyleUID, and clone copies the
     * list before re-adding.
     */
    public ConditionalStyleObject addToFormatMap(int uid, List<Range> rangeList, boolean isRangeSplittable, ConditionalStyle conditionalStyle, final ConditionalStyleObject.CONDITIONALSTYLE_THEME themeType, boolean ischangeTextColor, boolean isHideText)
    {
        ConditionalStyleObject csObject = getConditionalStyleMap().get(uid);
        if (csObject == null) {
            csObject = new ConditionalStyleObject();
            this.conditionalStyleMap.put(uid, csObject);
        }
        SpecialRange specialRange = new SpecialRange(rangeList, isRangeSplittable);
        csObject.setSpecialRange(specialRange);
        csObject.setConditionalStyle(conditionalStyle);
        csObject.setThemeType(themeType);
        csObject.setIsChangeTextColor(ischangeTextColor);
        csObject.setIsHideText(isHideText);
        return csObject;
    }


    /**
     * Moves uid to just after relUid, or to the front when relUid is 0 or absent, as indexOf then
     * gives -1. Example: [1, 2, 3] with uid 3 after 1 gives [1, 3, 2].
     */
    public void reorderConditionalStyleUID(Integer uid, Integer relUid) {
        removeConditionalStyleUID(uid);
        int posToInsert = 0;
        if (relUid != 0) {
            int index = this.getConditionalStyleUIDList().indexOf(relUid);
            posToInsert = index + 1;
        }
        conditionalStyleUIDList.add(posToInsert, uid);
    }

    /**
     * Removes the first format of the same theme whose ranges equal the given ones as a set,
     * ignoring order; at most one format is removed.
     */
    public void removeExistingConditionalStyleTheme(List<Range> rangeList, final ConditionalStyleObject.CONDITIONALSTYLE_THEME themeType)
    {
        Set keys = getConditionalStyleMap().keySet();
        HashSet containers = new HashSet(rangeList);
        Integer removeKey = null;
        for (Iterator itr = keys.iterator(); itr.hasNext();) {
            int key = (Integer) itr.next();
            ConditionalStyleObject csObject = getConditionalStyleMap().get(key);
            if (csObject.getThemeType() == themeType) {
                List<Range> vector = csObject.getSpecialRange().getRanges();
                HashSet existingContainers = new HashSet(vector);
                if (containers.equals(existingContainers)) {
                    removeKey = key;
                    break;
                }
            }
        }
        if (removeKey != null) {
            removeConditionalStyle(removeKey);
        }
    }

    /**
     * Rows of the range are made visible before the filter is dropped.
     */
    public void removeFilterRange() {
        if (filterRange != null) {
            filterRange.setVisibility("visible");
            filterRange = null;
            this.setIsModified(true);
        }
    }

    public boolean hasDependentConditionalStyle() {
        for (ConditionalStyleObject csObject : getConditionalStyleMap().values()) {
            ConditionalStyle conditionalStyle = csObject.getConditionalStyle();
            if (conditionalStyle.hasFormulaEntry()) {
                for (ConditionalFormatEntry entry : conditionalStyle.getConditionalStyleEntries()) {
                    if (entry.isDependsOnOtherCell()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Inserts a block of rowIndex rows by colIndex columns at the given position; both are counts.
     * Full-height column blocks become insertColumn and full-width row blocks insertRow. Otherwise
     * the cells from the block to the sheet end are cut and pasted count lines further, formats
     * are filled from a neighbour unless action is 143, and protected and discussion ranges shift.
     * Returns null when the start lies outside the sheet or the whole-line insert throws.
     */
    public Range insertCells(int firstRowIndex, int firstColIndex, int rowIndex, int colIndex, boolean shiftForward, int action) {
        if(firstRowIndex >= this.getRowNum() || firstColIndex >= this.getColNum()) {
            return null;
        }
        try {
            if(!shiftForward && firstRowIndex == 0){
                int lastRowIndex = firstRowIndex + rowIndex;
                if(lastRowIndex >= this.getRowNum()){
                    this.insertColumn(firstColIndex, colIndex, action);
                    return new Range(this, firstRowIndex, firstColIndex, lastRowIndex - 1, this.getColNum() - 1);
                }
            }
            if(shiftForward && firstColIndex == 0){
                int lastColIndex = firstColIndex + colIndex;
                if(lastColIndex == this.getColNum()){
                    this.insertRow(firstRowIndex, rowIndex, action);
                    return new Range(this, firstRowIndex, firstColIndex, this.getRowNum() - 1, lastColIndex - 1);
                }
            }
        } catch (SheetEngineException ex) {
            return null;
        }
        int lastRowIndex = firstRowIndex + rowIndex;
        int lastColIndex = firstColIndex + colIndex;
        Range cutRange;
        Cell cell;
        if(shiftForward){
            // Moving down: the cut spans the block's columns from firstRowIndex to the block's end
            // or the last row, whichever lies further down.
            int lastRow = Math.max(lastRowIndex - 1, this.getRowNum() - 1);
            int lastCol = lastColIndex - 1;
            // A cut larger than 64 * 1024 cells is cut short to about that many cells, but never
            // ending before the used row index. Example: 4 columns from row 10 allow 16384 rows,
            // so lastRow is the larger of the used row index and 16393, at most 65535.
            boolean needMoreRows = new Range(this, firstRowIndex, firstColIndex, lastRow, lastCol).getSize() > 64 * 1024 ;
            if(needMoreRows){
                int availableRows = getUsedRowIndex();
                int maxAccRows = 64 * 1024 / colIndex;
                lastRow = Math.min(64 * 1024 - 1 , Math.max(availableRows, firstRowIndex + maxAccRows - 1));
            }
            // Ends the cut early enough that the moved cells stay within row 65535.
            int shiftedEndRow = lastRow + rowIndex;
            if(shiftedEndRow > 65535){
                lastRow = lastRow - (shiftedEndRow - 65535);
            }
            cutRange = new Range(this, firstRowIndex, firstColIndex, lastRow, lastCol);
            // The paste target is where the block's first cell lands after the move.
            cell = this.getCell(lastRowIndex, firstColIndex);
        }else{
            int lastAvlRow = lastRowIndex - 1;
            int lastAvlCol = Math.max(lastColIndex - 1, this.getColNum() - 1);
            boolean needMoreCols = new Range(this, firstRowIndex, firstColIndex, lastAvlRow, lastAvlCol).getSize() > 64 * 1024;
            if(needMoreCols){
                int availableCols = this.getUsedColumnIndex();
                int requiredColSize = 64 * 1024 / rowIndex;
                lastAvlCol = Math.min(255,Math.max(availableCols, firstColIndex + requiredColSize - 1));
            }
            int shiftedEndCol = lastAvlCol + colIndex;
            if(shiftedEndCol > 255){
                lastAvlCol = lastAvlCol - (shiftedEndCol - 255);
            }
            cutRange = new Range(this, firstRowIndex, firstColIndex, lastAvlRow, lastAvlCol);
            cell = this.getCell(firstRowIndex, lastColIndex);
        }

        Range pastedRange = ActionUtil.cutPaste(this, cutRange.getStartRowIndex(), cutRange.getStartColIndex(), cutRange.getEndRowIndex(),cutRange.getEndColIndex(), cell.getRowIndex(), cell.getColumnIndex(), null);
        // 143 leaves the inserted cells as they are; otherwise formats are filled from the neighbouring cells
        if(action != 143){
            Range fillRange = null;
            // Fill source: the line before the block for 141, otherwise the line after it, which
            // after the move holds the cells that were displaced.
            if(action == 141){
                if(shiftForward){
                    if(firstRowIndex > 0){
                        fillRange = new Range(this, firstRowIndex - 1, firstColIndex, firstRowIndex - 1, lastColIndex - 1);
                    }
                }else if(firstColIndex > 0){
                    fillRange = new Range(this, firstRowIndex, firstColIndex - 1, lastRowIndex - 1, firstColIndex - 1);
                }
            }else if(shiftForward){
                if(firstRowIndex < 65535){
                    fillRange = new Range(this, lastRowIndex, firstColIndex, lastRowIndex, lastColIndex - 1);
                }
            }else if(firstColIndex < 255){
                fillRange = new Range(this, firstRowIndex, lastColIndex, lastRowIndex - 1, lastColIndex);
            }
            Range insertedRange = new Range(this, firstRowIndex, firstColIndex, lastRowIndex - 1, lastColIndex - 1);
            // Without a neighbour to copy, as at the sheet's first or last line, the inserted
            // cells lose their styles.
            if(fillRange != null){
                FillPaste fillCellRange = new FillPaste(this.getWorkbook().getFunctionLocale(), fillRange,
                            insertedRange, FillPaste.Direction.TO_BOTTOM, false, FillPaste.FillSeriesType.FILL_FORMATS);
                fillCellRange.paste();
            } else{
                RangeUtil.clearStyle(this, insertedRange.getStartRowIndex(), insertedRange.getStartColIndex(), insertedRange.getEndRowIndex(), insertedRange.getEndColIndex());
            }
        }

        shiftProtectedRanges(firstRowIndex, firstColIndex, rowIndex, colIndex, shiftForward, false, OptionalInt.empty());
        shiftDiscussionRanges(firstRowIndex, firstColIndex, rowIndex, colIndex, shiftForward, false, OptionalInt.empty());

        this.setIsModified(true);
        // From the cut start to the paste end: the whole area touched by the move.
        return new Range(this, cutRange.getStartRowIndex(), cutRange.getStartColIndex(), pastedRange.getEndRowIndex(), pastedRange.getEndColIndex());
    }

    /**
     * Opens a gap without filling formats, moves the source along when the insert displaced it,
     * then copy-pastes the source into the gap. Returns the inserted area, or the paste
     * destination when insertCells returned null.
     */
    public Range insertCopyCells(int firstRowIndex, int firstColIndex, int rowIndex, int colIndex, boolean shiftForward, DataRange srcRange, boolean copyMode) {
        Range insertedRange = insertCells(firstRowIndex, firstColIndex, rowIndex, colIndex, shiftForward, 143);
        updateSrcDataRangeForInsertCutCopyCells(firstRowIndex, firstColIndex, rowIndex, colIndex, srcRange, shiftForward);
        Range sourceRange = new Range(getWorkbook().getSheetByAssociatedName(srcRange.getAssociatedSheetName()), srcRange.getStartRowIndex(), srcRange.getStartColIndex(), srcRange.getEndRowIndex(), srcRange.getEndColIndex());
        Range destRange = new Range(this, firstRowIndex, firstColIndex, firstRowIndex + rowIndex - 1, firstColIndex + colIndex - 1);
        PasteAction pasteAction = new CopyPaste(copyMode, Arrays.asList(new Range[]{sourceRange}), Arrays.asList(new Range[]{destRange}), ActionConstants.PasteSpecialEnum.ALL, false, false);
        pasteAction.paste();
        return insertedRange == null ? (Range) pasteAction.getDestRanges().get(0) : insertedRange;
    }

    /**
     * Like insertCopyCells but moves the source: the cut-paste target is a cell built only to
     * carry the gap's position. When the source lies in the same line, removeCells then closes the
     * hole it left, shifting the same way.
     */
    public Range insertCutCells(int firstRowIndex, int firstColIndex, int rowIndex, int colIndex, boolean shiftForward, DataRange srcRange, boolean copyMode) {
        Range insertedRange = insertCells(firstRowIndex, firstColIndex, rowIndex, colIndex, shiftForward, 143);
        boolean isSameLine = updateSrcDataRangeForInsertCutCopyCells(firstRowIndex, firstColIndex, rowIndex, colIndex, srcRange, shiftForward);
        Range sourceRange = new Range(getWorkbook().getSheetByAssociatedName(srcRange.getAssociatedSheetName()), srcRange.getStartRowIndex(), srcRange.getStartColIndex(), srcRange.getEndRowIndex(), srcRange.getEndColIndex());
        PasteAction pasteAction = new CutPaste(sourceRange, new CellImpl(new Row(this, firstRowIndex), new Column(this, firstColIndex)));
        pasteAction.paste();
        if (isSameLine) {
            removeCells(sourceRange.getStartRowIndex(), sourceRange.getStartColIndex(), sourceRange.getRowSize(), sourceRange.getColSize(), shiftForward, OptionalInt.empty());
        }
        return insertedRange == null ? (Range) pasteAction.getDestRanges().get(0) : insertedRange;
    }

    // Moves the source range along with the inserted cells when it lies in the same line of this sheet
    private boolean updateSrcDataRangeForInsertCutCopyCells(int firstRowIndex, int firstColIndex, int rowIndex, int colIndex, DataRange srcRange, boolean shiftForward) {
        // Changes srcRange in place. Same line means the same sheet and the same start column when
        // moving down, or the same start row when moving right; only a source starting strictly
        // after the insert point moves. Example: 3 rows inserted at 5 down column 2 move a source
        // at rows 8 to 9 of column 2 to rows 11 to 12.
        boolean isSameLine = srcRange.getAssociatedSheetName().equals(getAssociatedName())
                && (shiftForward && srcRange.getStartColIndex() == firstColIndex || !shiftForward && srcRange.getStartRowIndex() == firstRowIndex);
        if (isSameLine) {
            if (shiftForward) {
                if (srcRange.getStartRowIndex() > firstRowIndex) {
                    srcRange.setStartRowIndex(srcRange.getStartRowIndex() + rowIndex);
                    srcRange.setEndRowIndex(srcRange.getEndRowIndex() + rowIndex);
                }
            } else if (srcRange.getStartColIndex() > firstColIndex) {
                srcRange.setStartColIndex(srcRange.getStartColIndex() + colIndex);
                srcRange.setEndColIndex(srcRange.getEndColIndex() + colIndex);
            }
        }
        return isSameLine;
    }

    /**
     * Deletes a block of rowIndex rows by colIndex columns and closes the gap by moving the
     * following cells back. indexLimitForShifting, when present, is the last line moved, and an
     * exception is thrown when it falls inside the block. After the cut-paste, protected and
     * discussion ranges shift and the cells left behind at the old end are cleared. Full-height or
     * full-width blocks become removeColumn or removeRow.
     */
    public Range removeCells(int firstRowIndex, int firstColIndex, int rowIndex, int colIndex, boolean shiftForward, OptionalInt indexLimitForShifting) {
        if(firstRowIndex >= this.getRowNum() || firstColIndex >= this.getColNum()) {
            return null;
        }
        if(!shiftForward && firstRowIndex == 0){
            int lastRowIndex = firstRowIndex + rowIndex;
            if(lastRowIndex >= this.getRowNum()){
                int lastColIndex = this.getColNum() - 1;
                this.removeColumn(firstColIndex, colIndex);
                return new Range(this, firstRowIndex, firstColIndex, lastRowIndex - 1, lastColIndex);
            }
        }
        if(shiftForward && firstColIndex == 0){
           int lastColIndex = firstColIndex + colIndex;
            if(lastColIndex >= this.getColNum()){
                int lastRowIndex = this.getRowNum() - 1;
                this.removeRow(firstRowIndex, rowIndex);
                return new Range(this, firstRowIndex, firstColIndex, lastRowIndex, lastColIndex - 1);
            }
        }

        Range cutRange;
        if(shiftForward){
            // The row count is clipped to the rows present, then the cut starts just below the
            // block and runs to the limit or the last row.
            rowIndex = Math.min(this.getRowNum() - firstRowIndex, rowIndex);
            if (indexLimitForShifting.isPresent() && indexLimitForShifting.getAsInt() < firstRowIndex + rowIndex - 1) {
                throw new IllegalArgumentException("rowIndex: " + firstRowIndex + "  noOfRows: " + rowIndex + " indexLimitForShifting: " + indexLimitForShifting.getAsInt());
            }
            int endRowIndex = firstRowIndex + rowIndex;
            // Example: deleting 2 rows at 5 in column 3 with limit 20 cuts rows 7 to 20 and pastes
            // them at row 5.
            cutRange = new Range(this, endRowIndex, firstColIndex, Math.max(endRowIndex, indexLimitForShifting.orElse(this.getRowNum() - 1)), Math.min(firstColIndex + colIndex, this.getColNum()) - 1);
            // Same 64 * 1024 cell cap as insertCells, never ending before the used row index.
            boolean needMoreRows = cutRange.getSize() > 64*1024;
            if(needMoreRows){
                int availableRows = getUsedRowIndex();
                int maxAccRows = 64*1024/colIndex;
                int minrow=Math.min(65535, Math.max(availableRows, cutRange.getStartRowIndex()+maxAccRows-1));
                cutRange = new Range(this, cutRange.getStartRowIndex(), cutRange.getStartColIndex(), minrow, cutRange.getEndColIndex());
            }
        }else{
            colIndex = Math.min(this.getColNum() - firstColIndex, colIndex);
            if (indexLimitForShifting.isPresent() && indexLimitForShifting.getAsInt() < firstColIndex + colIndex - 1) {
                throw new IllegalArgumentException("colIndex: " + firstColIndex + "  noOfCols: " + colIndex + " indexLimitForShifting: " + indexLimitForShifting.getAsInt());
            }
            int endColIndex = firstColIndex + colIndex;
            cutRange = new Range(this, firstRowIndex, endColIndex, Math.min(firstRowIndex + rowIndex, this.getRowNum()) - 1, Math.max(endColIndex, indexLimitForShifting.orElse(this.getColNum() - 1)));
            boolean needMoreCols = cutRange.getSize() > 64*1024;
            if(needMoreCols){
                int availableCols = getUsedColumnIndex();
                int maxAccCols = 64*1024/rowIndex;
                int mincol=Math.min(255, Math.max(availableCols, cutRange.getStartColIndex()+maxAccCols-1));
                cutRange = new Range(this, cutRange.getStartRowIndex(), cutRange.getStartColIndex(), cutRange.getEndRowIndex(), mincol);
            }
        }
        Range copyRange = ActionUtil.cutPaste(this, cutRange.getStartRowIndex(), cutRange.getStartColIndex(), cutRange.getEndRowIndex(), cutRange.getEndColIndex(), firstRowIndex, firstColIndex, null);
       
        shiftProtectedRanges(firstRowIndex, firstColIndex, rowIndex, colIndex, shiftForward, true, indexLimitForShifting);
        shiftDiscussionRanges(firstRowIndex, firstColIndex, rowIndex, colIndex, shiftForward, true, indexLimitForShifting);
        this.setIsModified(true);
        // For a downward shift the result spans row 0 to the cut end in the block's columns; for a
        // rightward shift, column 0 to the cut end in the block's rows.
        Range resultRange = new Range(this, shiftForward ? 0 : copyRange.getStartRowIndex(), shiftForward ? copyRange.getStartColIndex() : 0, cutRange.getEndRowIndex(), cutRange.getEndColIndex());
        // Clearing starts after the last pasted line. Example: rows 7 to 20 pasted at 5 end at 18,
        // so rows 19 to 20 are cleared.
        int startRow = shiftForward ? Math.max(copyRange.getEndRowIndex(), resultRange.getStartRowIndex()) + 1 : firstRowIndex;
        int startCol = shiftForward ? firstColIndex : Math.max(copyRange.getEndColIndex(), resultRange.getStartColIndex()) + 1;
        RangeUtil.clearForCutPaste(this, startRow, startCol, resultRange.getEndRowIndex(), resultRange.getEndColIndex());
        return resultRange;
    }

    /**
     * Takes inclusive end indexes and converts them to counts. Example: rows 2 to 4 become 3 rows.
     */
    public Range removeCell(int firstRowIndex, int firstColIndex, int lastRowIndex, int lastColIndex, boolean shiftForward, OptionalInt indexLimitForShifting) {
        return removeCells(firstRowIndex, firstColIndex, lastRowIndex - firstRowIndex + 1, lastColIndex - firstColIndex + 1, shiftForward, indexLimitForShifting);
    }
    
    public List<SparklinesGroup> getSparklinesGroupList() {
        return sparklinesGroupList;
    }
    
    /**
     * Linear search by group ID; null when none match.
     */
    public SparklinesGroup getSparklinesGroup(int groudID) {
        SparklinesGroup group = null;
        for (SparklinesGroup sparklines : sparklinesGroupList) {
            if (sparklines.getSparklinesGroupID() == groudID) {
                group = sparklines;
                break;
            }
        }
        return group;
    }
    
    /**
     * A whole-sheet range clears the list; otherwise only the parts of each range outside it are
     * kept, through splitRanges.
     */
    public void removeCheckboxRanges(Range rangeToRemove) {
        DataRange removeDataRange = rangeToRemove.toDataRange();
        if (removeDataRange.getStartRowIndex() == 0 && removeDataRange.getStartColIndex() == 0 && removeDataRange.getEndRowIndex() == 65535 && removeDataRange.getEndColIndex() == 255) { 
            checkboxRangeList.clear();
            this.getWorkbook().setIsNamedExpressionChanged(true);
            return;
        } 
        checkboxRangeList = splitRanges(checkboxRangeList, removeDataRange);
        this.getWorkbook().setIsNamedExpressionChanged(true);
    }

    public List<Range> getCheckboxRangeList()
    {
        return checkboxRangeList;
    }

    /**
     * Pre-increment, so UIDs start at 1; each new UID goes to the end of the order list.
     */
    private int generateConditionalStyleUID()
    {
        conditionalStyleUIDList.add(++csUIDCounter);
        return csUIDCounter;
    }

    /**
     * The Integer parameter selects List.remove(Object), removing the value rather than the
     * element at that position.
     */
    private void removeConditionalStyleUID(Integer uid)
    {
        conditionalStyleUIDList.remove(uid);
    }

    /**
     * Returns null only when no format exists; otherwise marks the removed object invalid before
     * returning it.
     */
    public ConditionalStyleObject removeConditionalStyle(Integer uid)
    {
        if (conditionalStyleMap.isEmpty()) {
            return null;
        }
        removeConditionalStyleUID(uid);
        ConditionalStyleObject csStyleObj = conditionalStyleMap.remove(uid);
        csStyleObj.setIsInvalid(true);
        return csStyleObj;
    }

    /**
     * Trims the range out of each format; a format whose ranges changed is merged again and
     * flagged for a range-level reset. With isBatchRemove, formats left without ranges are dropped
     * afterwards.
     */
    public void removeConditionalStyleRanges(final Range rangeToRemove, final boolean removeEmptyAttr, final boolean isBatchRemove)
    {
        Set<Integer> uidSet = this.getConditionalStyleMap().keySet();
        for (Integer uid : uidSet) {
            ConditionalStyleObject csObject = this.getConditionalStyleMap().get(uid);
            SpecialRange sRange = csObject.getSpecialRange();
            if (sRange.removeRanges(rangeToRemove.toDataRange(), removeEmptyAttr)) {
                sRange.mergeSpecialRanges();
                csObject.setIsResetRangeLevel(true);
            }
        }
        if (isBatchRemove) {
            flushUnusedConditionalStyleObjects();
        }
    }

    /**
     * Collects UIDs first and removes them after the loop, so the map is not changed while its
     * entries are iterated.
     */
    public void flushUnusedConditionalStyleObjects()
    {
        Set<Map.Entry<Integer, ConditionalStyleObject>> entries = this.getConditionalStyleMap().entrySet();
        List<Integer> liuid = new LinkedList<Integer>();
        for (Map.Entry<Integer, ConditionalStyleObject> entry : entries) {
            int uid = entry.getKey();
            ConditionalStyleObject csstylObj = entry.getValue();
            SpecialRange sRange = csstylObj.getSpecialRange();
            List<Range> ranges = sRange.getRanges();
            if (ranges.isEmpty()) {
                liuid.add(uid);
            }
        }
        for (Integer uid : liuid) {
            removeConditionalStyle(uid);
        }
    }

    public Map<ContentValidation, List<Range>> getContentValidationRangeMap() {
        return contentValidationRangeMap;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void addContentValidationRangesFromParser(Map<String, Collection<Range>> formatNNames) {
        formatNNames.entrySet().stream().forEach(this::mergeContentValidationEntry);
    }

    /**
     * Unknown validation names are skipped; ranges for a known one are appended to its list,
     * created on first use.
     */
    private void mergeContentValidationEntry(Map.Entry<String, Collection<Range>> entry) {
        String formatName = entry.getKey();
        ContentValidation validation = this.getWorkbook().getContentValidation(formatName);
        if (validation != null) {
            Collection<Range> ranges = entry.getValue();
            List<Range> addRanges = contentValidationRangeMap.get(validation);
            if (addRanges == null) {
                addRanges = new ArrayList<Range>();
                contentValidationRangeMap.put(validation, addRanges);
            }
            addRanges.addAll(ranges);
        }
    }

    /**
     * Delegates to the static version, which updates the sheet owning the first cell in the list.
     */
    public void addContentValidationRanges(List<Cell> cellList) {
        addContentValidations(cellList);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static void addContentValidations(List<Cell> cellList) {
        // Groups cells whose validation is known and not yet covered by a range of it, merges each
        // group into rectangles, clears those areas from every validation on the sheet, then adds
        // them to their own validation. All cells are handled against the first cell's sheet.
        if (cellList == null || cellList.isEmpty()) {
            return;
        }
        Sheet validationSheet = cellList.get(0).getRow().getSheet();
        Map<String, List<Cell>> cellMap = new HashMap<String, List<Cell>>();
        for (Cell cell : cellList) {
            if (cell == null || cell.getContentValidationName() == null || cell.getRow().getSheet().getWorkbook().getContentValidation(cell.getContentValidationName()) == null) {
                continue;
            }
            ContentValidation validation = validationSheet.getWorkbook().getContentValidation(cell.getContentValidationName());
            List<Range> addRanges = validationSheet.contentValidationRangeMap.get(validation);
            boolean isFound = false;
            if (addRanges != null) {
                for (Range range : addRanges) {

                    if (range.isMember(cell)) {
                        isFound = true;
                        break;
                    }
                }
            }
            if (!isFound) {
                String validationName = cell.getContentValidationName();
                List<Cell> cells = cellMap.get(validationName);
                if (cells == null) {
                    cells = new ArrayList<Cell>();
                    cellMap.put(validationName, cells);
                }
                cells.add(cell);
            }
        }
        Map<String, RangeUtil.MergeCells> mergeCellsMap = cellMap.entrySet().stream()
                .collect(Collectors.toMap(entry -> entry.getKey(), entry -> new RangeUtil.MergeCells(entry.getValue())));
        for (Map.Entry<String, RangeUtil.MergeCells> entry : mergeCellsMap.entrySet()) {
            String refName = entry.getKey();
            List<Range> ranges = entry.getValue().toRanges();
            for (Range range : ranges) {
                // Clearing first keeps a cell under one validation; the list is looked up
                // afterwards because removeContentValidationRanges may replace the map and its
                // lists.
                validationSheet.removeContentValidationRanges(range);
            }
            ContentValidation validation = validationSheet.getWorkbook().getContentValidation(refName);
            List<Range> addrange = validationSheet.contentValidationRangeMap.get(validation);
            // A validation without an entry is stored with the merged ranges list itself; for an
            // existing entry, each range is merged into its list by
            // RangeUtil.mergeAndAddRangeToList.
            if (addrange == null) {
                addrange = new ArrayList<Range>();
                validationSheet.contentValidationRangeMap.put(validation, ranges);

            }
            for (Range range : ranges) {
                RangeUtil.mergeAndAddRangeToList(range, addrange);
            }
        }
    }

    public void addConditionalStyleRangesFromParser(Map<String, List<MapStyle>> attrs, List<Cell> cellList) {
        addMapStyles(attrs, cellList);

    }

    /**
     * Groups cells by the map style list stored under their cell style's resolved name; cells with
     * no entry are skipped. Each group is merged into rectangles, and each map style of the list
     * becomes a separate conditional format over them through addMapStyleToFormatMap.
     */
    private static void addMapStyles(Map<String, List<MapStyle>> attrs, List<Cell> cellList) {
        if (cellList == null || cellList.isEmpty()) {
            return;
        }
        Sheet formatSheet = cellList.get(0).getRow().getSheet();
        Workbook workbook = formatSheet.getWorkbook();
        Map<List<MapStyle>, List<Cell>> cellMap = new HashMap<List<MapStyle>, List<Cell>>();
        for (Cell cell : cellList) {
            if (cell == null) {
                continue;
            }
            List<MapStyle> mapStyles = attrs.get(workbook.getCellStyle(cell.getStyleName()).getStyleName());
            if (mapStyles == null) {
                continue;
            }
            List<Cell> cells = cellMap.get(mapStyles);
            if (cells == null) {
                cells = new ArrayList<Cell>();
                cellMap.put(mapStyles, cells);
            }
            cells.add(cell);
        }
        for (List<MapStyle> mapStyles : cellMap.keySet()) {
            List<Cell> cells = cellMap.get(mapStyles);
            List<Range> ranges = new RangeUtil.MergeCells(cells).toRanges();
            for (MapStyle attr : mapStyles) {
                formatSheet.addMapStyleToFormatMap(ranges, attr);
            }

        }
    }

    /**
     * Replaced only when removeSpecialRanges returns a map, as with protected ranges.
     */
    public void removeContentValidationRanges(Range range) {
        Map<ContentValidation, List<Range>> rangeMap = removeSpecialRanges(range, contentValidationRangeMap);
        if(rangeMap != null){
            contentValidationRangeMap = rangeMap;
        }
    }

    
    /**
     * Returns null for a null range, and for a whole-sheet range after clearing rangeMap itself.
     * Otherwise leaves rangeMap untouched and returns a new map of the pieces outside the range,
     * omitting keys with nothing left.
     */
    public static Map removeSpecialRanges(Range range,Map rangeMap) {
        if(range == null) {
            return null;
        }
        DataRange removeDataRange = range.toDataRange();
        if (removeDataRange.getStartRowIndex() == 0 && removeDataRange.getStartColIndex() == 0 && removeDataRange.getEndRowIndex() == 65535 && removeDataRange.getEndColIndex() == 255) {
            rangeMap.clear();
            return null;
        }
        Map newMap = new HashMap();
        Iterator itr = rangeMap.keySet().iterator();
        while (itr.hasNext()) {
            Object key = itr.next();
            List<Range> ranges = (List<Range>)rangeMap.get(key);
            List<Range> newRanges = splitRanges(ranges, removeDataRange);
            if(!newRanges.isEmpty()) {
                newMap.put(key, newRanges);
            }
        }
        return newMap;
    }

    // Returns the parts of the given ranges lying outside removeRange
    public static List<Range> splitRanges(Collection<Range> ranges, DataRange removeRange) {
        // Up to four pieces per overlapping range, with no overlap between them: the band above,
        // the left part, the band below and the right part. Example: rows 0 to 9 and columns 0 to
        // 9 minus rows 3 to 5 and columns 3 to 5 give rows 0-2 by columns 0-9, 3-9 by 0-2, 6-9 by
        // 3-9 and 3-5 by 6-9. Ranges clear of it are kept as they are.
        List<Range> splitedRanges = new ArrayList<Range>();
        for (Range range : ranges) {
            DataRange dataRange = range.toDataRange();
            if (RangeUtil.intersection(removeRange, dataRange) == null) {
                splitedRanges.add(range);
                continue;
            }
            int startRowIndex = dataRange.getStartRowIndex();
            int startColIndex = dataRange.getStartColIndex();
            int endRowIndex = dataRange.getEndRowIndex();
            int endColIndex = dataRange.getEndColIndex();
            if (startRowIndex < removeRange.getStartRowIndex()) {
                splitedRanges.add(new Range(range.getSheet(), startRowIndex, startColIndex, removeRange.getStartRowIndex() - 1, endColIndex));
                startRowIndex = removeRange.getStartRowIndex();
            }
            if (startColIndex < removeRange.getStartColIndex()) {
                splitedRanges.add(new Range(range.getSheet(), startRowIndex, startColIndex, endRowIndex, removeRange.getStartColIndex() - 1));
                startColIndex = removeRange.getStartColIndex();
            }
            if (endRowIndex > removeRange.getEndRowIndex()) {
                splitedRanges.add(new Range(range.getSheet(), removeRange.getEndRowIndex() + 1, startColIndex, endRowIndex, endColIndex));
                endRowIndex = removeRange.getEndRowIndex();
            }
            if (endColIndex > removeRange.getEndColIndex()) {
                splitedRanges.add(new Range(range.getSheet(), startRowIndex, removeRange.getEndColIndex() + 1, endRowIndex, endColIndex));
            }
        }
        return splitedRanges;
    }

    /**
     * A whole-sheet area drops all merges. Otherwise each merge is split by splitRanges and every
     * piece becomes a merge with its top-left cell as parent, materialised through getCell;
     * single-cell pieces end up unmerged.
     */
    public void removeMergeRanges(DataRange containerRange) {
        if(containerRange.getStartRowIndex() == 0 && containerRange.getStartColIndex() == 0 && containerRange.getEndRowIndex() == 65535 && containerRange.getEndColIndex() == 255) {
            flushMergeCellDetails();
            return;
        }
        Map<Cell, Range> oldMergCells = new HashMap<Cell, Range>(mergeCellDetails);
        flushMergeCellDetails();
        for (Map.Entry<Cell, Range> entry : oldMergCells.entrySet()) {
            List<Range> splitedRanges = splitRanges(Arrays.asList(entry.getValue()), containerRange);
            for (Range range : splitedRanges) {
                updateMergeCellDetails(range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
            }
        }
    }

    /**
     * Clears the parent flag on every current parent, then swaps in a new map.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void flushMergeCellDetails() {
        mergeCellDetails.keySet().forEach(cell -> ((CellImpl) cell).setIsMergeParent(false));
        mergeCellDetails = new HashMap<Cell, Range>();
    }

    /**
     * Takes inclusive end indexes despite the parameter names. Example: (2, 3, 4, 3) gives a 3-row
     * by 1-column merge.
     */
    public void updateMergeCellDetails(int firstRowIndex, int firstColIndex, int rowIndex, int colIndex){
        Cell cell = getCell(firstRowIndex, firstColIndex);
        updateMergeCellDetails(cell, rowIndex - firstRowIndex + 1, colIndex - firstColIndex + 1);
    }
    
    /**
     * A 1 by 1 size removes the merge; anything larger records it.
     */
    public void updateMergeCellDetails(Cell cell, int rowSize, int colSize){
        if (rowSize == 1 && colSize == 1) {
            removeMergeCellDetails(cell);
        } else {
            addMergeCellDetails(cell, rowSize, colSize);
        }
    }

    // Adjusts the special ranges (formats, validations, protections, discussions, checkboxes, merges) after rows or columns are inserted or deleted
    private void updateSpecialRanges(boolean isRow, boolean isDelete, int index, int count, int action) {
        // Conditional formats left without ranges are removed after the loop; changed ones get a
        // fresh SpecialRange built as not splittable. Protected and merge ranges are passed 140
        // instead of the action, so the 141 and 142 branches of updateRanges never extend them.
        // Merges that changed are rebuilt from scratch.
        List<Integer> emptyUids = new ArrayList<Integer>();
        for (Map.Entry<Integer, ConditionalStyleObject> entry : getConditionalStyleMap().entrySet()) {
            Integer uid = entry.getKey();
            ConditionalStyleObject csObject = entry.getValue();
            List<Range> ranges = csObject.getSpecialRange().getRanges();
            if (updateRanges(ranges, isRow, isDelete, index, count, action)) {
                if (ranges.isEmpty()) {
                    emptyUids.add(uid);
                    continue;
                }
                csObject.setSpecialRange(new SpecialRange(ranges, false));
            }
        }
        for (Integer uid : emptyUids) {
            removeConditionalStyle(uid);
        }
        for (List<Range> ranges : getContentValidationRangeMap().values()) {
            updateRanges(ranges, isRow, isDelete, index, count, action);
        }
        boolean isProtectionChanged = false;
        for (List<Range> ranges : getProtectionRangeMap().values()) {
            isProtectionChanged = updateRanges(ranges, isRow, isDelete, index, count, 140) || isProtectionChanged;
        }
        // Discussion ranges are updated on a copy while updatingDiscussionRanges points at it, so
        // updateRanges can mirror each change into discussionRangeMap by position; this relies on
        // the copy keeping the map's iteration order.
        List<Range> discussionRanges = new ArrayList<Range>(getDiscussionRangeMap().values());
        updatingDiscussionRanges = discussionRanges;
        boolean isDiscussionChanged = updateRanges(discussionRanges, isRow, isDelete, index, count, action);
        updatingDiscussionRanges = null;
        boolean isCheckboxChanged = updateRanges(checkboxRangeList, isRow, isDelete, index, count, action);
        if (isProtectionChanged || isCheckboxChanged || isDiscussionChanged) {
            workbook.setIsNamedExpressionChanged(true);
        }
        List<Range> mergeRanges = new ArrayList<Range>(mergeCellDetails.values());
        if (updateRanges(mergeRanges, isRow, isDelete, index, count, 140)) {
            flushMergeCellDetails();
            for (Range range : mergeRanges) {
                updateMergeCellDetails(range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
            }
        }
        fragmentRangePool.clear();
    }

    // Trims deleted lines out of the ranges, or extends ranges touching the inserted lines (141/142); returns whether any range may have changed
    private boolean updateRanges(List<Range> ranges, boolean isRow, boolean isDelete, int index, int count, int action) {
        // Returns true for any range not wholly before index, even when it was left as it was.
        // Ranges are not moved with the shift here; only those inside or across an edge of the
        // deleted block, or touching the inserted block under 141 or 142, change.
        if (ranges == null) {
            return false;
        }
        int insertEndIndex = index + count;
        int lastIndex = insertEndIndex - 1;
        boolean isChanged = false;
        for (int i = 0; i < ranges.size(); i++) {
            Range range = ranges.get(i);
            int start = isRow ? range.getStartRowIndex() : range.getStartColIndex();
            int end = isRow ? range.getEndRowIndex() : range.getEndColIndex();
            isChanged = isChanged || !(start < index && end < index);
            if (isDelete) {
                // Delete: a range inside the block is removed; one overlapping an edge keeps the
                // part outside. Example: deleting 5 to 7 removes 5 to 7, turns 3 to 6 into 3 to 4
                // and 6 to 10 into 8 to 10; a range spanning 3 to 10 is left unchanged.
                if (index <= end && lastIndex >= start && (index <= start || lastIndex >= end)) {
                    if (index <= start && lastIndex >= end) {
                        ranges.remove(i);
                        if (ranges == updatingDiscussionRanges) {
                            updateDiscussionRange(true, i, new Range(this, 0, 0, 0, 0));
                        }
                        i--;
                    } else {
                        if (start >= index) {
                            start = lastIndex + 1;
                        } else {
                            end = index - 1;
                        }
                        Range newRange = new Range(this, isRow ? start : range.getStartRowIndex(), isRow ? range.getStartColIndex() : start,
                                isRow ? end : range.getEndRowIndex(), isRow ? range.getEndColIndex() : end);
                        if (ranges == updatingDiscussionRanges) {
                            updateDiscussionRange(false, i, newRange);
                        }
                        ranges.set(i, newRange);
                    }
                }
            } else {
                int newStart = start;
                int newEnd = end;
                // Insert: 141 grows a range ending just before the new lines by count, and 142
                // grows one starting just after them backwards by count. Example: inserting 2 at 5
                // turns 2 to 4 into 2 to 6 under 141 and 7 to 9 into 5 to 9 under 142.
                if (action == 141 && end == index - 1 || action == 142 && start == insertEndIndex) {
                    if (action == 142) {
                        newStart = start - count;
                    }
                    if (action == 141) {
                        newEnd = end + count;
                    }
                    isChanged = true;
                }
                // Ranges starting past the last row or column are dropped, and ends are capped at
                // it.
                int maxCount = isRow ? 65536 : 256;
                if (newStart >= maxCount) {
                    ranges.remove(i);
                    i--;
                } else {
                    int boundedEnd = Math.min(newEnd, maxCount - 1);
                    if (newStart != start || boundedEnd != end) {
                        ranges.set(i, new Range(this, isRow ? newStart : range.getStartRowIndex(), isRow ? range.getStartColIndex() : newStart,
                                isRow ? boundedEnd : range.getEndRowIndex(), isRow ? range.getEndColIndex() : boundedEnd));
                    }
                }
            }
        }
        return isChanged;
    }

    // Moves the discussion ranges lying across the inserted or deleted cells along the shift direction
    private void shiftDiscussionRanges(int firstRowIndex, int firstColIndex, int rowCount, int colCount, boolean shiftForward, boolean isDelete, OptionalInt indexLimitForShifting) {
        // Same movement rules as shiftProtectedRanges, for discussion ranges; removals and
        // replacements are collected and applied after the loop so the map is not changed while
        // its keys are iterated.
        int shiftStart = shiftForward ? firstRowIndex : firstColIndex;
        int shiftCount = shiftForward ? rowCount : colCount;
        int crossStart = shiftForward ? firstColIndex : firstRowIndex;
        int crossEnd = shiftForward ? firstColIndex + colCount - 1 : firstRowIndex + rowCount - 1;
        int maxCount = shiftForward ? 65536 : 256;
        int shiftEnd = shiftStart + shiftCount - 1;
        int offset = isDelete ? -shiftCount : shiftCount;
        List<String> removedKeys = new LinkedList<String>();
        Map<String, Range> shiftedRanges = new HashMap<String, Range>();
        boolean isChanged = false;
        for (String key : discussionRangeMap.keySet()) {
            Range range = discussionRangeMap.get(key);
            int start = shiftForward ? range.getStartRowIndex() : range.getStartColIndex();
            int end = shiftForward ? range.getEndRowIndex() : range.getEndColIndex();
            int rangeCrossStart = shiftForward ? range.getStartColIndex() : range.getStartRowIndex();
            int rangeCrossEnd = shiftForward ? range.getEndColIndex() : range.getEndRowIndex();
            if (end >= shiftStart && crossStart <= rangeCrossStart && rangeCrossEnd <= crossEnd) {
                if (indexLimitForShifting.isPresent() && start > indexLimitForShifting.getAsInt()) {
                    continue;
                }
                if (start >= shiftStart) {
                    start += offset;
                }
                if (isDelete ? end <= shiftEnd : start > maxCount - 1) {
                    removedKeys.add(key);
                } else {
                    if (!indexLimitForShifting.isPresent() || end <= indexLimitForShifting.getAsInt()) {
                        end = Math.min(end + offset, maxCount - 1);
                    }
                    shiftedRanges.put(key, shiftForward ? new Range(this, start, rangeCrossStart, end, rangeCrossEnd) : new Range(this, rangeCrossStart, start, rangeCrossEnd, end));
                }
                isChanged = true;
            }
        }
        discussionRangeMap.keySet().removeAll(removedKeys);
        discussionRangeMap.putAll(shiftedRanges);
        if (isChanged) {
            workbook.setIsNamedExpressionChanged(true);
        }
    }

    /**
     * Walks the keys up to position discussionNumber and replaces or removes that entry; a
     * position past the last key changes nothing. The range argument is not used when deleting.
     */
    public void updateDiscussionRange(boolean isForDelete, int discussionNumber ,Range range) {
        int j = 0;
        Set<String> keys = this.getDiscussionRangeMap().keySet();
        for (String key : keys) {
            if (j != discussionNumber) {
                j++;
                continue;
            }
            if (!isForDelete) {
                this.getDiscussionRangeMap().put(key, range);
            } else {
                this.getDiscussionRangeMap().remove(key);
            }
            break;
        }
    }

    /**
     * Live map; changes made through it reach the sheet directly.
     */
    public Map getDiscussionRangeMap() {
        return discussionRangeMap;
    }

    public void setSparklinesGroupList(List<SparklinesGroup> sparklineGroupList) {
        this.sparklinesGroupList = sparklineGroupList;
    }

    public int getNewSparklinesGroupID() {
        return sparklinesGroupCount++;
    }

    public void addSparklinesGroup(SparklinesGroup sparklines) {
        sparklinesGroupList.add(sparklines);
    }

    public boolean removeSparklinesGroup(SparklinesGroup sparklines) {
        return sparklinesGroupList.remove(sparklines);
    }

    public Workbook getWorkbook()
    {
        return workbook;
    }

    /**
     * Inner class tied to its sheet; clear empties both maps together and is called from
     * updateSpecialRanges.
     */
    public class FragmentRangePool {

        private final Map<Range, List<FragmentRange>> rangeToFragRangeMap;
        private final Map<Integer, Map<FragmentRange, FragmentRange>> fragmentPool;

        public FragmentRangePool() {
            this.rangeToFragRangeMap = new HashMap<Range, List<FragmentRange>>();
            this.fragmentPool = new HashMap<Integer, Map<FragmentRange, FragmentRange>>();
        }

        public void clear() {
            rangeToFragRangeMap.clear();
            fragmentPool.clear();
        }

        public Map<Integer, Map<FragmentRange, FragmentRange>> getFragmentPool() {
            return this.fragmentPool;
        }
        
        public Map<Range, List<FragmentRange>> getRangeToFragRangeMap() {
            return this.rangeToFragRangeMap;
        }
    }

    public Map<String, Range> getRanges() {
        return rangeList;
    }

    public Map<Range, List<FragmentRange>> getFragmentRangesMap() {
        return fragmentRangePool.getRangeToFragRangeMap();
    }

    public Map<Integer, Map<FragmentRange, FragmentRange>> getFragmentPool() {
        return fragmentRangePool.getFragmentPool();
    }
    /**
     * Clone into the same workbook as a non-copy: no associated name, protection removed,
     * protected and discussion ranges dropped.
     */
    @Override
    public Sheet clone()
    {
        return clone(workbook, Boolean.FALSE);
    }

    /**
     * Starts from Object.clone, which shares every field, then replaces the grid, formula sets,
     * merges, formats, validations and other range holders with copies bound to the new sheet.
     * Fields not reassigned, such as frameList, drawControlCellList and autoArrayFormulaCells,
     * stay shared with the original. isSheetCopy keeps the associated name and protection and
     * copies cells and conditional styles with absoluteClone; otherwise the clone gets a fresh
     * name and is unlocked.
     */
    public Sheet clone(Workbook workbook, Boolean isSheetCopy)
    {
        Sheet sheet;
        try {
            sheet = (Sheet) super.clone();
        } catch (CloneNotSupportedException ex) {
            LOGGER.severe("Sheet can't clone");
            return null;
        }
        sheet.isModified = true;

        if (!isSheetCopy) {
            sheet.associatedName = null;
        }
        sheet.workbook = workbook;
        sheet.formulaCellSet = new HashSet();
        sheet.arrayFormulaCellSet = new HashSet();
        sheet.rangeList = new HashMap<String, Range>();
        if (formsObj != null) {
            sheet.formsObj = formsObj.clone();
        }

        // Columns come first because the headers and cells below bind to the clone's columns
        // through sheet.getColumn.
        sheet.columns = new ArrayList();
        for (Column column : this.columns) {
            Column newColumn = null;
            if (column != null) {
                newColumn = column.clone();
                newColumn.setSheet(sheet);
            }
            sheet.columns.add(newColumn);
        }

        sheet.columnHeaders = new ArrayList();
        for (ColumnHeader columnHeader : this.columnHeaders) {
            ColumnHeader newHeader = null;
            if (columnHeader != null) {
                newHeader = columnHeader.clone();
                newHeader.setColumn(sheet.getColumn(columnHeader.getColumn().getColumnIndex()));
                newHeader.setPattern(columnHeader.getPattern(), false);
            }
            sheet.columnHeaders.add(newHeader);
        }
        if (drawControlShapeList != null) {
            sheet.drawControlShapeList = new ArrayList<DrawControl>();
            for (DrawControl drawControl : this.drawControlShapeList) {
                sheet.drawControlShapeList.add(drawControl.clone());
            }
        }
        Map<Cell, int[]> arrayCells = new HashMap<Cell, int[]>();
        sheet.rows = new ArrayList();
        for (Row row : this.rows) {
            Row newRow = null;
            if (row != null) {
                newRow = row.shallowCopy(sheet);

                List<Cell> cells = new ArrayList();
                for (Cell cell : row.getCells()) {
                    Cell newCell = null;
                    if (cell != null) {
                        // absoluteClone receives the new row; a plain clone is attached to it
                        // afterwards.
                        if (isSheetCopy) {
                            newCell = cell.absoluteClone(newRow);
                        } else {
                            newCell = cell.clone();
                        }
                        if (!isSheetCopy) {
                            newCell.setRow(newRow);
                        }
                        newCell.setColumn(sheet.getColumn(cell.getColumnIndex()));
                        // Formula cells are registered in the clone's own fresh set.
                        if (cell.isFormula()) {
                            sheet.signAsFormulaCell(newCell);
                        }
                        if (cell.getArrayRowSpan() > 0 || cell.getArrayColSpan() > 0) {
                            arrayCells.put(newCell, new int[]{cell.getArrayRowSpan(), cell.getArrayColSpan()});
                        }
                    }
                    cells.add(newCell);
                }
                newRow.setCells(cells);
            }
            sheet.rows.add(newRow);
        }

        // Array spans are applied only after all rows exist.
        for (Map.Entry<Cell, int[]> entry : arrayCells.entrySet()) {
            entry.getKey().setArraySpan(entry.getValue()[0], entry.getValue()[1]);
        }
        // Merges are rebuilt through updateMergeCellDetails, which looks parents up with getCell
        // on the clone, so this must follow the row copy.
        sheet.mergeCellDetails = new HashMap<Cell, Range>();
        for (Range range : mergeCellDetails.values()) {
            sheet.updateMergeCellDetails(range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
        }
        sheet.tempUsedCellStyleList = new HashSet<String>();
        sheet.tempUsedCellStyleList.addAll(this.tempUsedCellStyleList);
        sheet.tempUsedRowStyleList = new HashSet<String>();
        sheet.tempUsedRowStyleList.addAll(this.tempUsedRowStyleList);
        sheet.tempUsedColumnStyleList = new HashSet<String>();
        sheet.tempUsedColumnStyleList.addAll(this.tempUsedColumnStyleList);

        // The UID counter and order are copied, and each format is re-added under its existing UID
        // with non-splittable ranges rebound to the clone; the ConditionalStyle itself is shared
        // unless copying a sheet.
        sheet.csUIDCounter = csUIDCounter;
        sheet.conditionalStyleUIDList = new ArrayList();
        sheet.conditionalStyleUIDList.addAll(this.conditionalStyleUIDList);
        sheet.conditionalStyleMap = new HashMap();
        for (Integer uid : conditionalStyleUIDList) {
            ConditionalStyleObject obj = getConditionalStyleMap().get(uid);
            SpecialRange spe = obj.getSpecialRange();
            List<Range> addRanges = spe.getRanges();
            List<Range> newAddRanges = new ArrayList<Range>();
            for (Range range : addRanges) {
                newAddRanges.add(new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
            }
            ConditionalStyle newConditionalStyle = obj.getConditionalStyle();
            if (isSheetCopy) {
                newConditionalStyle = obj.getConditionalStyle().absoluteClone(workbook);
            }
            sheet.addToFormatMap(uid, newAddRanges, false, newConditionalStyle, obj.getThemeType(), obj.isChangeTextColor(), obj.isHideText());
        }

        // Validation objects are shared as keys; only their ranges are rebound to the clone.
        sheet.contentValidationRangeMap = new HashMap<ContentValidation, List<Range>>();
        Iterator<ContentValidation> itr = contentValidationRangeMap.keySet().iterator();
        while (itr.hasNext()) {
            ContentValidation cb = itr.next();
            List<Range> addRanges = contentValidationRangeMap.get(cb);
            List<Range> newAddRanges = new ArrayList<Range>();
            for (Range range : addRanges) {
                newAddRanges.add(new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
            }
            sheet.contentValidationRangeMap.put(cb, newAddRanges);
        }

        // Protected ranges are carried only for a sheet copy, under the same Protection keys.
        sheet.protectionRangeMap = new HashMap<Protection, List<Range>>();
        if (isSheetCopy) {
            for (Protection protection1 : protectionRangeMap.keySet()) {
                List<Range> ranges = protectionRangeMap.get(protection1);
                List<Range> newRanges = new ArrayList<Range>();
                for (Range range : ranges) {
                    Range range1 = new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
                    newRanges.add(range1);
                }
                sheet.protectionRangeMap.put(protection1, newRanges);
            }
        }
        sheet.checkboxRangeList = new ArrayList<Range>();
        for (Range range : getCheckboxRangeList()) {
            Range newRange = new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
            sheet.checkboxRangeList.add(newRange);
            workbook.isNamedExpressionChanged();
        }

        sheet.sparklinesGroupList = new ArrayList<SparklinesGroup>();
        for (SparklinesGroup sparklines : getSparklinesGroupList()) {
            SparklinesGroup newSparklines = sparklines.clone();
            sheet.sparklinesGroupList.add(newSparklines);
        }

        if (this.formRange != null) {
            sheet.formRange = new FormRange(sheet, this.formRange.getStartRowIndex(), this.formRange.getStartColIndex(), this.formRange.getEndRowIndex(), this.formRange.getEndColIndex());
        }

        sheet.discussionRangeMap = new HashMap<String, Range>();
        if (isSheetCopy) {
            for (String discussionId : discussionRangeMap.keySet()) {
                Range rangeTemp = new Range(sheet, discussionRangeMap.get(discussionId).getStartRowIndex(), discussionRangeMap.get(discussionId).getStartColIndex(), discussionRangeMap.get(discussionId).getEndRowIndex(), discussionRangeMap.get(discussionId).getEndColIndex());
                sheet.discussionRangeMap.put(discussionId, rangeTemp);
            }
        }
        // The filter is cloned and its range rebound; setFilterRange marks the clone modified.
        if (this.getFilterRange() != null) {
            FilterRange filterRangeTemp = this.getFilterRange().clone();
            filterRangeTemp.setRange(new Range(sheet, this.getFilterRange().getRange().getStartRowIndex(), this.getFilterRange().getRange().getStartColIndex(), this.getFilterRange().getRange().getEndRowIndex(), this.getFilterRange().getRange().getEndColIndex()));
            sheet.setFilterRange(filterRangeTemp);
        }
        if (!isSheetCopy && sheet.isZProtected()) {
            sheet.unlock();
        }
        // Formula dependency counts start empty and the fragment cache is fresh.
        sheet.sheetFormulaDependencyMap = new HashMap<String, Integer>();
        sheet.fragmentRangePool = new FragmentRangePool();
        return sheet;
    }

    /**
     * Returns whole merge ranges that touch the area, not clipped to it.
     */
    public List<DataRange> getCoveredArea(int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
        DataRange checkRange = new DataRange(associatedName, startRowIndex, startColIndex, endRowIndex, endColIndex);
        List<DataRange> dataRanges = new ArrayList<DataRange>();
        List<Range> ranges = new ArrayList<Range>(mergeCellDetails.values());
        for (Range range : ranges) {
            DataRange altRange = range.toDataRange();
            DataRange intersectionRange = RangeUtil.intersection(altRange, checkRange);
            if (intersectionRange != null) {
                dataRanges.add(altRange);
            }
        }
        return dataRanges;
    }
    
    /**
     * Removes the first control with that name.
     */
    private void removeDrawControl(String drawObjectname) {
        if (drawControlShapeList == null || drawControlShapeList.isEmpty()) {
            return;
        }
        int foundIndex = -1;
        for (int i = 0; i < drawControlShapeList.size(); i++) {
            if (drawControlShapeList.get(i).getDrawControl().equals(drawObjectname)) {
                foundIndex = i;
                break;
            }
        }
        if (foundIndex >= 0) {
            drawControlShapeList.remove(foundIndex);
        }
    }

    public static void clearMergeParent(Cell cell) {
        ((CellImpl) cell).setIsMergeParent(false);
    }

    public static String getEntryKey(Map.Entry entry) {
        return (String) entry.getKey();
    }

    /**
     * The cells of a name-to-cells entry as merged ranges.
     */
    public static RangeUtil.MergeCells toMergeCells(Map.Entry entry) {
        return new RangeUtil.MergeCells((List<Cell>) entry.getValue());
    }

    /**
     * Adds the ranges of a validation-name-to-ranges entry to the sheet's validation ranges.
     */
    public static void addContentValidationRangesFromEntry(Sheet sheet, Map.Entry entry) {
        sheet.mergeContentValidationEntry((Map.Entry<String, Collection<Range>>) entry);
    }
}
