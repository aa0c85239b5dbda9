/*
 * Builds an in-memory pivot model from the source cell range and the row, column, page and data
 * field lists, then places it on a target sheet. generatePivotModel runs the build. Filter row
 * sets narrow the source rows, and generateLabelIdxGroupList groups row indices per label level.
 * generateLastIdxLinkedList flattens those groups into leaf holders with subtotal and grand-total
 * holders, and generateDataIdxArrayList crosses row leaves with column leaves. calcDataGrid
 * aggregates each cell through performAction, and generateGridArray builds the header label grids.
 * constructPivotTable and splitIfMerged read the cached field counts and grids that
 * generatePivotModel leaves behind, so a build must come first whenever the field lists change.
 */
package com.adventnet.zoho.websheet.model.pivot;

import androidx.compose.compiler.plugins.kotlin.lower.EngineLoopSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Operator;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.ext.functions.Count;
import com.adventnet.zoho.websheet.model.ext.functions.CountA;
import com.adventnet.zoho.websheet.model.ext.functions.Deviation;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.Mean;
import com.adventnet.zoho.websheet.model.ext.functions.Median;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.theme.Theme;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.Add;
import com.singularsys.jep.functions.Comparative;
import com.singularsys.jep.functions.Divide;
import com.singularsys.jep.functions.Multiply;
import com.singularsys.jep.functions.Round;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * Implements Cloneable so that clone(Workbook, PivotTable) can start from Object.clone's
 * field-by-field copy and then replace the parts that must belong to another workbook or stay
 * independent.
 */
public class PivotComponent implements Cloneable {

    /**
     * constructPivotTable writes these back as templateConstant + "tc" + accentConstant, so the
     * defaults give "3tc1"; setTemplate parses the same form and overwrites both.
     */
    private int templateConstant = 3;
    /**
     * Stays -1 unless setTemplate gets a type with an underscore, whose leading number is stored
     * here.
     */
    private int colorConstant = -1;
    private int accentConstant = 1;
    /**
     * Field counts cached by getFieldsSize at the start of generatePivotModel.
     * constructPivotTable, splitIfMerged and the subtotal position helpers read these cached
     * values, so they match the field lists as of the last build, not later edits.
     */
    private int rowSize;
    private int colSize;
    private int pageSize;
    private int dataSize;
    /**
     * constructPivotTable pushes ranges, totals and fields into this table, and generatePivotModel
     * skips the chart pass while it is null, as it is after the no-argument constructor.
     */
    private PivotTable pivotTable = null;
    /**
     * Every aggregate reads cells from this range's sheet by absolute row index. Display patterns
     * and currency codes come from the row just below its start row.
     */
    private PivotCellRange sourceCellRange = null;
    /**
     * Replaced by constructPivotTable when the target is recomputed, or set directly through
     * setPivotTargetCellRange.
     */
    private PivotCellRange targetCellRange = null;
    /**
     * Label levels follow the order of these lists. Data fields are addressed by their position in
     * dataList, for example by the index that getEstTotal receives.
     */
    private List<PivotField> pageList = new ArrayList<>();
    private List<PivotField> rowList = new ArrayList<>();
    private List<PivotField> colList = new ArrayList<>();
    private List<PivotField> dataList = new ArrayList<>();
    private PivotConstructor pivotConstructor;
    private PivotTargetGrid pivotTargetGrid;
    /**
     * Intersection of the rows allowed by every page field, rebuilt by setPageFilterRowIndexList
     * and null until one is set. It is passed, together with tobeFilterRowIndexList, to every
     * getFilteredRowIndexList call during grouping.
     */
    private Set<Integer> pageFilterRowIndexList = null;
    /**
     * One slot per page field, holding that field's row list; an empty slot means the field does
     * not narrow the rows.
     */
    private List<List<Integer>> pageFilterList = null;
    /**
     * Row and column fields keep per-field lists and a union of all slots for each area;
     * setTobeFilterRowIndexList joins the two unions into tobeFilterRowIndexList.
     */
    private Set<Integer> rowTobeFilterRowIndexList = null;
    private List<List<Integer>> rowFilterList = null;
    private Set<Integer> colTobeFilterRowIndexList = null;
    private List<List<Integer>> colFilterList = null;
    private Set<Integer> tobeFilterRowIndexList = null;
    private String dataPivotName;
    /**
     * When true, checkPivotOverLap accepts a target that already holds data.
     */
    private boolean createAnyway = false;
    private static final Logger LOGGER = Logger.getLogger(PivotComponent.class.getName());
    /**
     * These switches shape the index lists and header grids, not only the settings given to the
     * PivotTable.
     */
    private boolean subTotalRequired = true;
    private boolean rowGrandTotalRequired = true;
    private boolean colGrandTotalRequired = true;

    /**
     * Model outputs. dataGridList has one Object[] per body row, each cell an ArrayList of [value,
     * pattern, holder type]. rowGridList and colGridList have one LinkedList of label rows per
     * first-level label.
     */
    ArrayList<Object[]> dataGridList = null;
    ArrayList<LinkedList<Object[]>> rowGridList = null;
    ArrayList<LinkedList<Object[]>> colGridList = null;
    /**
     * Set by setDummyFieldInfo when a row or column field has column index -1. Cells then
     * aggregate with their own holder's column and function instead of the first data field's.
     */
    private boolean isRowContainDummy = false;
    private boolean isColContainDummy = false;
    private int dummyListIndex = -1;
    
    private Theme.Colors accent;
    /**
     * Chart data derived during a build; refreshChartStoredInfo clears all of it at the start of
     * each build.
     */
    private JSONArray rowGroupedCategory = null;
    private JSONArray colGroupedCategory = null;
    private ArrayList<ArrayList<ArrayList>> rowLabelGroupList = null;
    private ArrayList<ArrayList<ArrayList>> colLabelGroupList = null;
    private ArrayList<String> colGroupedList =  null;
    private JSONObject currencySymbol;
    private ArrayList dataChartGridLst = null;
    
    /**
     * When true, labels whose filtered row list is empty are still kept at the first level and
     * among the leaves, so such members keep a row or column.
     */
    private boolean isFormReport = false;
    /**
     * Requests calcPercentageDataGrid. It also makes generateLastIdxLinkedList build grand-total
     * holders when grand totals are hidden, because percentages read their denominators from them.
     */
    private boolean isReqPercCalc = false;

    public PivotComponent(PivotTable pivotTable) {
        this.pivotTable = pivotTable;
    }

    /**
     * Validates a proposed target area on the component's target sheet before anything is written.
     * It throws ProhibitedActionException with a message key at the first failed check: a partly
     * covered array formula, another pivot table, the source range, a filter, a locked range, and
     * finally any non-blank cell unless createAnyway is set. The indices are start row, start
     * column, end row, end column in that order.
     */
    public static void checkPivotOverLap(String sheetId, int functionLocale, PivotComponent component, int rwStart, int clStart, int rwEnd, int clEnd) throws Exception {
        Sheet sheet = component.pivotTargetGrid.targetSheet;
        String pivotName = component.pivotTable.getName();

        Range clone = component.getPivotSourceCellRange();
        DataRange dataRange = new DataRange(sheet.getAssociatedName(), rwStart, clStart, rwEnd, clEnd);
        if (ActionUtil.checkRangeHavingPartialArrayFormulas(sheet, rwStart, clStart, rwEnd, clEnd)) {
            throw new ProhibitedActionException("YouCannotChangeOnlyPartOfAnArray");
        }
        if (PivotUtil.isExistPivotTableOverlapping(sheet, pivotName, rwStart, clStart, rwEnd, clEnd)) {
            throw new ProhibitedActionException("Error.Pivot.Table.Overlaps.Create");
        }
        // Any cell shared by the source range and the target area rejects the target.
        if (RangeUtil.intersection(clone.toDataRange(), dataRange) != null) {
            throw new ProhibitedActionException("Error.Pivot.Table.Overlaps.With.Source");
        }
        if (PivotUtil.isPivotOverlapsWithFilter(sheet, rwStart, clStart, rwEnd, clEnd)) {
            throw new ProhibitedActionException("Error.Pivot.Filter.Exists");
        }

        if (RangeUtil.isRangeHasLockedRange(sheet, dataRange, sheetId, functionLocale)) {
            throw new ProhibitedActionException("Error.Pivot.ProtectedRange");
        }
        if (component.createAnyway == false) {
            if (PivotUtil.isBlankRange(sheet, pivotName, rwStart, clStart, rwEnd, clEnd) == false) {
                throw new ProhibitedActionException("Error.Pivot.Overwrite.Data");
            }
        }
    }

    /**
     * Returns the distinct values found in both lists, in no defined order because they pass
     * through a HashSet; neither list needs to be sorted. After the swap, larger names the shorter
     * list and smaller the longer one; the longer becomes the lookup set and the shorter is
     * scanned. Example: [4,2,2,9] and [2,9,7] give 2 and 9 once each. An empty list on either side
     * gives an empty result.
     */
    public List<Integer> getCommonElements(List<Integer> larger, List<Integer> smaller) {
        long s1 = System.nanoTime();
        // Swap so that larger holds the shorter list; with equal sizes the arguments stay as
        // passed.
        if (smaller.size() != larger.size()) {
            List<Integer> temp = larger.size() < smaller.size() ? larger : smaller;
            smaller = larger.size() > smaller.size() ? larger : smaller;
            larger = temp;
        }

        Set<Integer> temp = new HashSet<>();
        Set<Integer> commElementsSet = new HashSet<>(smaller);
        larger.forEach(i -> {
            if (commElementsSet.contains(i)) {
                temp.add(i);
            }
        });

        return new ArrayList<>(temp);
    }

    /**
     * Intersection that keeps the scan order of larger and depends on ordering. After the same
     * swap as getCommonElements, smaller holds the longer list, which must be ascending, and
     * larger is walked front to back. start..end is the still-searchable window of smaller; it
     * only shrinks, so larger is expected in ascending order as well.
     */
    public List<Integer> getComElem(List<Integer> larger, List<Integer> smaller) {
        long s1 = System.nanoTime();
        ArrayList<Integer> commElements = new ArrayList<>();
        if (smaller.size() != larger.size()) {
            List<Integer> temp = larger.size() < smaller.size() ? larger : smaller;
            smaller = larger.size() > smaller.size() ? larger : smaller;
            larger = temp;
        }
        // Values outside smaller[start]..smaller[end] are skipped without a search.
        int start = 0;
        int end = smaller.size() - 1;
        int mid = smaller.size() / 2;
        for (int index = 0; index < larger.size(); index++) {
            int val = larger.get(index);
            if (start <= end && val >= smaller.get(start) && val <= smaller.get(end)) {
                // Example: larger [1,8] and smaller [1,3,5,8]. 1 equals smaller[start], so it is
                // added and start becomes 1. 8 equals smaller[end], so it is added and the window
                // closes, giving [1,8].
                if (val == smaller.get(start)) {
                    start++;
                    commElements.add(val);
                } else if (val == smaller.get(end)) {
                    // Matching the window's top leaves start above end, so every later value of
                    // larger fails the window test and is skipped.
                    commElements.add(val);
                    start = end;
                    end--;
                } else {
                    // binary search between start and end
                    int sFrom = start;
                    int sTo = end;
                    while (sFrom <= sTo) {
                        mid = (sFrom + sTo) / 2;
                        if (smaller.get(mid) == val) {
                            // The helper's return value becomes the new window start, and moving
                            // sFrom past sTo ends the search for this value.
                            start = EngineLoopSteps.addAndAdvance(val, commElements, mid, 1);
                            sFrom = sTo + 1;
                        } else if (val > smaller.get(mid)) {
                            // On a miss to the right the window start also moves past mid. This
                            // narrows the window for later values too, which only holds when
                            // larger is ascending.
                            sFrom = mid + 1;
                            start = mid + 1;
                        } else if (val < smaller.get(mid)) {
                            sTo = mid - 1;
                        }
                    }
                }
            }
        }
        return commElements;
    }

    /**
     * Empties the four field lists and drops the grids and filter state derived from them. The
     * dummy flags are reset here because setDummyFieldInfo only ever turns them on.
     */
    public void clearAllPivotFieldsList() {
        pageList = new ArrayList<>();
        rowList = new ArrayList<>();
        colList = new ArrayList<>();
        dataList = new ArrayList<>();
        dataGridList = null;
        rowGridList = null;
        colGridList = null;
        rowFilterList = null;
        colFilterList = null;
        pageFilterList = null;
        pageFilterRowIndexList = null;
        colTobeFilterRowIndexList = null;
        rowTobeFilterRowIndexList = null;
        isRowContainDummy = false;
        isColContainDummy = false;

    }

    public void populatePivotModel() throws Exception {
    }

    /**
     * Object.clone copies every field by reference first. Ranges are then rebuilt on the sheets of
     * the given workbook, each field is cloned against that workbook, and the filter lists and
     * sets are copied element by element. The grids, chart data and any other reference not
     * rebuilt here stay shared with this instance. Any exception is logged and null is returned.
     */
    public PivotComponent clone(Workbook workbook, PivotTable pivotTable){
        try {
            PivotComponent pcObj = (PivotComponent) super.clone();
            pcObj.pivotTable = pivotTable;
            if (this.pivotTargetGrid != null) {
                pcObj.pivotTargetGrid = this.pivotTargetGrid.clone(workbook, pcObj);
            }
            if (this.sourceCellRange != null) {
                // Sheets are looked up by associated name so the copy points at the given
                // workbook's sheet with the same indices.
                pcObj.sourceCellRange = new PivotCellRange(workbook.getSheetByAssociatedName(this.sourceCellRange.getSheet().getAssociatedName()), this.sourceCellRange.getStartRowIndex(), this.sourceCellRange.getStartColIndex(), this.sourceCellRange.getEndRowIndex(), this.sourceCellRange.getEndColIndex());
            }
            if (this.targetCellRange != null) {
                pcObj.targetCellRange = new PivotCellRange(workbook.getSheetByAssociatedName(this.targetCellRange.getSheet().getAssociatedName()), this.targetCellRange.getStartRowIndex(),this.targetCellRange.getStartColIndex(), this.targetCellRange.getEndRowIndex(), this.targetCellRange.getEndColIndex());
            }
            if (this.pageList != null) {
                pcObj.pageList = new ArrayList<>();
                for (PivotField pf : this.pageList) {
                    pcObj.pageList.add(pf.clone(workbook));
                }
            }
            if (this.rowList != null) {
                pcObj.rowList = new ArrayList<>();
                for (PivotField pf : this.rowList) {
                    pcObj.rowList.add(pf.clone(workbook));
                }
            }
            if (this.colList != null) {
                pcObj.colList = new ArrayList<>();
                for (PivotField pf : this.colList) {
                    pcObj.colList.add(pf.clone(workbook));
                }
            }
            if (this.dataList != null) {
                pcObj.dataList = new ArrayList<>();
                for (PivotField pf : this.dataList) {
                    pcObj.dataList.add(pf.clone(workbook));
                }
            }
            if (this.pageFilterRowIndexList != null) {
                pcObj.pageFilterRowIndexList = new HashSet<>(this.pageFilterRowIndexList);
            }
            if (this.pageFilterList != null) {
                pcObj.pageFilterList = new ArrayList<>();
                for (List<Integer> l : this.pageFilterList) {
                    ArrayList<Integer> lst = new ArrayList<>(l);
                    pcObj.pageFilterList.add(lst);
                }
            }
            if (this.rowTobeFilterRowIndexList != null) {
                pcObj.rowTobeFilterRowIndexList = new HashSet<>(this.rowTobeFilterRowIndexList);
            }
            if (this.rowFilterList != null) {
                pcObj.rowFilterList = new ArrayList<>();
                for (List<Integer> l : this.rowFilterList) {
                    ArrayList<Integer> lst = new ArrayList<>(l);
                    pcObj.rowFilterList.add(lst);
                }
            }
            if (this.colTobeFilterRowIndexList != null) {
                pcObj.colTobeFilterRowIndexList = new HashSet<>(this.colTobeFilterRowIndexList);
            }
            if (this.colFilterList != null) {
                pcObj.colFilterList = new ArrayList<>();
                for (List<Integer> l : this.colFilterList) {
                    ArrayList<Integer> lst = new ArrayList<>(l);
                    pcObj.colFilterList.add(lst);
                }
            }
            if (this.tobeFilterRowIndexList != null) {
                pcObj.tobeFilterRowIndexList = new HashSet<>(this.tobeFilterRowIndexList);
            }
            return pcObj;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Error in cloning {0}", e);
            return null;
        }
    }

    public PivotComponent() {
        pivotTable = null;
    }

    /**
     * Places the built model. Unless ispivotRange is true, it sizes the target from the grids,
     * checks it, clears the old target and records the new range. It then gives the PivotTable the
     * theme string, both ranges, the grand-total mode and the subtotal flag, calls getRefresh if
     * fields are already present, and calls setButtons when not a range update. Finally it adds
     * the page, column, row and data fields in that order.
     */
    public void constructPivotTable(String sheetId, int functionLocale, boolean ispivotRange) throws Exception {
        if (ispivotRange == false) {
            int rwStart = pivotTargetGrid.getPivotStartRow();
            int clStart = pivotTargetGrid.getPivotStartCol();
            // rwSize is the number of body rows and clSize the number of row-label columns, at
            // least 1. rwEnd becomes the last column index and clend the last row index, as their
            // positions in the checkPivotOverLap and PivotCellRange calls show.
            int rwSize = dataGridList != null ? dataGridList.size() : 0;
            int clSize = (rowSize == 0 ? 1 : rowSize);
            int rwEnd = clSize + clStart - 1;
            int rwCOL = 0;
            // Example: start column 0, two row fields and body rows 4 cells wide give a last
            // column of 0 + 2 - 1 + 4 = 5. With no body rows the width is 1 plus the label rows of
            // every column header list.
            if (rwSize > 0) {
                rwEnd += dataGridList.get(rwSize - 1).length;
            } else {
                rwCOL = 1;
                for (LinkedList<Object[]> ll : colGridList) {
                    rwCOL += ll.size();
                }
                rwEnd += rwCOL;
            }
            int clend = 0;
            if (rwSize > 0) {
                // Last row = start row, plus the page fields and one more row when any exist, plus
                // the column-header rows (at least 1), plus the body rows. Example: start row 0, 1
                // page field, 1 column field and 10 body rows give 0 + 2 + 1 + 10 = 13.
                clend = rwStart + (pageSize != 0 ? pageSize + 1 : 0) + (colSize != 0 ? colSize : 1) + rwSize;
            } else {
                clend = 1;
                for (LinkedList<Object[]> ll : rowGridList) {
                    clend += ll.size();
                }
                clend = rwStart + (pageSize != 0 ? pageSize + 1 : 0) + (colSize != 0 ? colSize : 1) + clend;

            }
            // A target reaching row index 65536 or column index 256 is rejected before any overlap
            // check or clearing.
            if (clend >= 65536) {
                throw new Exception("Error.Row.Limit.Exceed");
            }
            if (rwEnd >= 256) {
                throw new Exception("Error.Column.Limit.Exceed");
            }
            checkPivotOverLap(sheetId, functionLocale, this, rwStart, clStart, clend, rwEnd);
            // The old target area is cleared only after the new area passed every check, so a
            // failed check leaves the old output on the sheet.
            PivotUtil.clearAllPivotRange(pivotTable.getTargetCellRange());
            PivotCellRange targetCell = new PivotCellRange(pivotTargetGrid.targetSheet, rwStart, clStart, clend, rwEnd);
            targetCellRange = targetCell;
        }
        // Same "<template>tc<accent>" form that setTemplate parses, without the colour part.
        pivotTable.setThemeConstant(templateConstant + "tc" + accentConstant);
        pivotTable.setSourceCellRange(sourceCellRange);
        pivotTable.setTargetCellRange(targetCellRange);
        // Maps the two flags to the parser's mode: "both", "row", "column" or "none"; the XOR
        // branch is the case where exactly one flag is set.
        if (rowGrandTotalRequired && colGrandTotalRequired) {
            pivotTable.setGrandTotalFromParser("both");
        } else if (rowGrandTotalRequired ^ colGrandTotalRequired) {
            String grndTotalType = rowGrandTotalRequired ? "row" : "column";
            pivotTable.setGrandTotalFromParser(grndTotalType);
        } else if (rowGrandTotalRequired == false && colGrandTotalRequired == false) {
            pivotTable.setGrandTotalFromParser("none");
        }
        pivotTable.setSubTotalON(isSubTotalRequired());
        if (pivotTable.getPivotFields().size() > 0) {
            pivotTable.getRefresh();
        }
        if (ispivotRange == false) {
            pivotTable.setButtons();
        }
        // Fields are added after getRefresh and setButtons, in page, column, row, data order.
        for (PivotField pf : pageList) {
            pivotTable.addPivotField(pf);
        }
        for (PivotField pf : colList) {
            pivotTable.addPivotField(pf);
        }
        for (PivotField pf : rowList) {
            pivotTable.addPivotField(pf);
        }
        for (PivotField pf : dataList) {
            pivotTable.addPivotField(pf);
        }
    }
   
    public void setPivotTargetCellRange(PivotCellRange targetCellRange) {
        this.targetCellRange = targetCellRange;
    }

    /**
     * Computes the same extent as constructPivotTable, with the last column in rwEnd and the last
     * row in clend, and splits merged cells over that area with no checks. It reads the grids and
     * cached sizes from generatePivotModel and always returns null.
     */
    public String splitIfMerged() throws Exception {
        int rwStart = pivotTargetGrid.getPivotStartRow();
        int clStart = pivotTargetGrid.getPivotStartCol();
        int rwSize = dataGridList != null ? dataGridList.size() : 0;
        int clSize = (rowSize == 0 ? 1 : rowSize);
        int rwEnd = clSize + clStart - 1;
        int rwCOL = 0;
        if (rwSize > 0) {
            rwEnd += dataGridList.get(rwSize - 1).length;
        } else {
            rwCOL = 1;
            for (LinkedList<Object[]> ll : colGridList) {
                rwCOL += ll.size();
            }
            rwEnd += rwCOL;
        }
        int clend = 0;
        if (rwSize > 0) {
            clend = rwStart + (pageSize != 0 ? pageSize + 1 : 0) + (colSize != 0 ? colSize : 1) + rwSize;
        } else {
            clend = 1;
            for (LinkedList<Object[]> ll : rowGridList) {
                clend += ll.size();
            }
            clend = rwStart + (pageSize != 0 ? pageSize + 1 : 0) + (colSize != 0 ? colSize : 1) + clend;

        }
        ActionUtil.splitCellRange(pivotTargetGrid.targetSheet, rwStart, clStart, clend, rwEnd);
        return null;
    }

    /**
     * Crosses the row leaf holders with the column leaf holders to give the body's index grid.
     * There is one Object[] per row holder and one cell per column holder, each cell a holder
     * whose row list is the intersection of both. Example: 3 row holders and 4 column holders give
     * 3 arrays of 4 holders. Without column holders each row is a one-cell array; without row
     * holders a single array lists the column holders. Exceptions are logged and the rows built so
     * far are returned.
     */
    public ArrayList<Object[]> generateDataIdxArrayList(LinkedList lastRIdx, LinkedList lastCIdx) {
        int l3 = 1;
        if (lastCIdx != null && (lastCIdx.isEmpty() == false)) {
            l3 = lastCIdx.size();
        }
        ArrayList<Object[]> dataIdx = new ArrayList<>();
        try {
            if (lastRIdx != null && lastRIdx.size() > 0) {
                for (int rIndex = 0; rIndex < lastRIdx.size(); rIndex++) {
                    IndexHolder rMObject = (IndexHolder) lastRIdx.get(rIndex);
                    List<Integer> rowIdxList = rMObject.getRowIdxLst();
                    Object[] rowObjLst = new Object[l3];
                    int rObjLstLen = 0;
                    if (lastCIdx != null && (lastCIdx.isEmpty() == false)) {
                        for (int cIndex = 0; cIndex < lastCIdx.size(); cIndex++) {
                            IndexHolder cMObject = (IndexHolder) lastCIdx.get(cIndex);
                            ArrayList<Integer> cIdxList = (ArrayList<Integer>) cMObject.getRowIdxLst();
                            if (cIdxList != null) {
                                // The cell copies the row holder when the row area has the dummy
                                // field, else the column holder. calcDataGrid later reads the
                                // column index and function from this copy.
                                IndexHolder newRowObj = isRowContainDummy ? (IndexHolder) rMObject.clone() : (IndexHolder) cMObject.clone();
                                // A SubTotal or GrandTotal type on either side replaces the plain
                                // RowOrCol type, the row side first, so a column subtotal within a
                                // normal row stays a subtotal cell.
                                if (rMObject.getHolderType() != PivotUtil.HolderType.RowOrCol) {
                                    newRowObj.setHolderType(rMObject.getHolderType());
                                } else if (cMObject.getHolderType() != PivotUtil.HolderType.RowOrCol) {
                                    newRowObj.setHolderType(cMObject.getHolderType());
                                }
                                newRowObj.setRowIdxLst(getCommonElements(rowIdxList, cIdxList));
                                rowObjLst[rObjLstLen] = newRowObj;
                            } else {
                                // A column holder with no row list yields an empty holder, keeping
                                // each cell aligned with its column holder.
                                rowObjLst[rObjLstLen] = new IndexHolder();
                            }
                            rObjLstLen++;
                        }
                    } else {
                        // The row holder itself is stored, not a copy, so later changes to it show
                        // in this cell as well.
                        rowObjLst[0] = rMObject;
                    }
                    dataIdx.add(rowObjLst);
                }
            } else {
                if (lastCIdx != null) {
                    int clen = 0;
                    Object colIdxLst[] = new Object[l3];
                    while (clen < lastCIdx.size()) {
                        colIdxLst[clen] = (IndexHolder) lastCIdx.get(clen);
                        clen++;
                    }
                    dataIdx.add(colIdxLst);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LOGGER.log(Level.INFO, "Exception " + ex);
        }

        return dataIdx;
    }

    /**
     * Treats the nested lists as one flat list and returns the element at that flat position, or
     * null when index is past the end. Example: inner sizes [2,3] and index 3 skip the first list
     * (index becomes 1) and return the second list's element 1.
     */
    public IndexHolder getIndexHolder(int index, ArrayList<ArrayList<IndexHolder>> indxHldArry) {
        IndexHolder indxHolder = null;
        int indx = 0;
        ArrayList<IndexHolder> indxHldLst;
        while (indx < indxHldArry.size()) {
            indxHldLst = indxHldArry.get(indx);
            if (index <= indxHldLst.size() - 1) {
                indxHolder = indxHldLst.get(index);
                break;
            }

            index -= indxHldLst.size();
            indx++;
        }
        return indxHolder;
    }

    /**
     * Builds the chart's numeric grid and currency map. list is the index grid and value the value
     * grid of the same shape, whose cells are [value, pattern, holder type] from calcDataGrid.
     * Only RowOrCol cells are kept, so subtotal and grand-total cells never reach the chart, and
     * rows left with no cell are dropped. Any exception is printed and the currency map is then
     * not stored.
     */
    public void generateChartCellProperties(ArrayList<Object[]> list, ArrayList<Object[]> value) {
        if (dataList.size() > 0) {
            dataChartGridLst = new ArrayList<>();
            try {
                int colIndex = -1;
                boolean isSingleCol = false;
                // Without a dummy field every cell takes its currency from the first data field's
                // column; otherwise from each cell's own holder.
                if ((isColContainDummy || isRowContainDummy) == false) {
                    isSingleCol = true;
                    colIndex = dataList.get(0).getColIndex();
                }
                // Keys "0" to rowList.size()-1 map to JSON null; each kept data column follows at
                // rowList.size() plus its position among the kept cells.
                JSONObject currencySymbol = new JSONObject();
                for (int i = 0; i < rowList.size(); i++) {
                    currencySymbol.put(String.valueOf(i), JSONNull.getInstance());
                }
                for (int watcher = 0; watcher < value.size(); watcher++) {
                    Object row[] = list.get(watcher);
                    ArrayList pivotDataRow = new ArrayList();
                    Object[] rowValues = value.get(watcher);
                    int rowValuesLen = rowValues.length, rCIdx = 0;
                    int dgCellIdx = 0;
                    for (int cellIndex = 0; cellIndex < rowValuesLen; cellIndex++) {
                        Object cellList = rowValues[cellIndex];
                        IndexHolder rMObject = (IndexHolder) row[rCIdx++];
                        if (isSingleCol == false) {
                            colIndex = rMObject.getColIndex();
                        }
                        Object pivotData = ((ArrayList) cellList).get(0);
                        Pattern cellPattern = (Pattern) ((ArrayList) cellList).get(1);
                        PivotUtil.HolderType htype = (PivotUtil.HolderType) ((ArrayList) cellList).get(2);
                        if (htype == PivotUtil.HolderType.RowOrCol) {
                            // Symbols come from the first body row only: the source column's
                            // currency symbol for a currency pattern, "%" for a percentage
                            // pattern, otherwise an empty string.
                            if (watcher == 0) {
                                String chartCurSym = ((cellPattern != null && cellPattern.getType() == Cell.Type.CURRENCY) && colIndex != -1) ? LocaleUtil.getCurrencySymbol(getCurrencyCode(colIndex)) : "";
                                chartCurSym = (cellPattern != null && cellPattern.getType() == Cell.Type.PERCENTAGE) ? "%" : chartCurSym;
                                currencySymbol.put(String.valueOf(rowList.size() + dgCellIdx), chartCurSym);
                            }
                            // Percentage-formatted values are multiplied by 100 for the chart and
                            // values not above zero become 0. Example: 0.125 becomes 12.5.
                            if (cellPattern != null && cellPattern.getType() == Cell.Type.PERCENTAGE) {
                                if (((pivotData instanceof Integer) && (Integer) pivotData <= 0)) {
                                    pivotData = 0;
                                } else {
                                    pivotData = ((Double) pivotData > 0 ? (Double) pivotData * 100 : 0);
                                }
                            }
                            pivotDataRow.add(pivotData);
                            dgCellIdx++;
                        }
                    }
                    if (!pivotDataRow.isEmpty()) {
                        dataChartGridLst.add(pivotDataRow);
                    }
                }
                setCurrencySymbol(currencySymbol);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Groups source row indices by the labels of each field in fieldList, level by level. It
     * returns two lists: per level the label groups, and per level the matching groups of
     * IndexHolders. Level 0 has one group; each deeper level has one group per holder of the level
     * above, in order. Example: Region [East, West] then Product [A, B] with every pair present
     * gives label groups [[East, West]] and [[A, B], [A, B]]. Data sort, top-N display and value
     * filters decide which labels survive and in what order.
     */
    public ArrayList<ArrayList> generateLabelIdxGroupList(List<PivotField> fieldList) throws Exception {

        ArrayList<ArrayList> retList = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<IndexHolder>>> cIndexList = null;
        ArrayList prevCategories = null;
        for (int index = 0; index < fieldList.size(); index++) {
            HashMap<EstimatedTotal, IndexHolder> tempHolder = new HashMap<>();
            HashMap<String, IndexHolder> erroredCols = new HashMap<>();
            HashMap<EstimatedTotal, IndexHolder> otherHolder = new HashMap<>();
            PivotSortInfo pivotSortInfo = null;
            PivotDisplayInfo pivotDisplayInfo = null;
            PivotFilterInfo filterInfo = null;
            // Only a field with a real column carries sort, display and filter settings. For the
            // dummy field these stay null, and every later read of them is behind a column-index
            // check.
            if (fieldList.get(index).getColIndex() != -1) {
                pivotSortInfo = fieldList.get(index).getPivotLevel().getPivotSortInfo();
                pivotDisplayInfo = fieldList.get(index).getPivotLevel().getPivotDisplayInfo();
                if (fieldList.get(index).getPivotLevel().getIsValueFilterApplied()) {
                    filterInfo = fieldList.get(index).getPivotLevel().getPivotFilterInfo();
                    filterInfo.getOperator();
                    filterInfo.getValue();
                    filterInfo.getValue1();
                    filterInfo.getDataFieldIndex();
                }
            }
            // First level: each unique value becomes a holder whose rows are the value's rows
            // after the page filter and the row and column filter sets.
            if (cIndexList == null) {
                prevCategories = new ArrayList(fieldList.size());
                ArrayList<ArrayList<String>> currCategories = new ArrayList<>();
                ArrayList<String> uniqElemList = new ArrayList<>();
                cIndexList = new ArrayList(fieldList.size());
                ArrayList<ArrayList<IndexHolder>> prevList = new ArrayList();
                ArrayList<IndexHolder> cMLIndex = new ArrayList();
                int count = 0;
                for (String uniqElem : fieldList.get(index).getFilteredUniqueContentList()) {
                    List<Integer> rawData = ((DataPivotUniqueContentDetails) fieldList.get(index).getUniqueContentMap().get(uniqElem)).getFilteredRowIndexList(pageFilterRowIndexList, tobeFilterRowIndexList);
                    // A value with no remaining rows is dropped unless the pivot is a form report.
                    if (!rawData.isEmpty() || isFormReport) {
                        IndexHolder cMOBject;
                        // For the dummy field the holder comes from the field's map keyed by the
                        // value's position as a string ("0", "1", ...). That is why count advances
                        // for every value, kept or dropped. This holder is used directly, not
                        // copied.
                        if (fieldList.get(index).getColIndex() == -1) {
                            cMOBject = (IndexHolder) fieldList.get(index).getDataColIdxFunctionMap().get(count + "");
                        } else {
                            cMOBject = new IndexHolder();
                        }
                        cMOBject.setRowIdxLst(rawData);

                        // A total is needed when sorting by data, showing top or bottom N, or
                        // filtering by value. It uses the filter's data field, else the display's,
                        // else the sort's, and comes raw from getEstTotal.
                        if (fieldList.get(index).getColIndex() != -1 && ((pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) || pivotDisplayInfo.isEnabled() || filterInfo != null))) {
                            Object esTotal = getEstTotal((ArrayList) rawData, filterInfo != null ? filterInfo.getDataFieldIndex() : ((pivotDisplayInfo.isEnabled() == true ? pivotDisplayInfo.getDataFieldIndex() : pivotSortInfo.getDataFieldIndex()))).get(0);
                            boolean valueFilter = true;
                            if (filterInfo != null) {
                                String operator = filterInfo.getOperator();
                                String value1 = filterInfo.getValue();
                                String value2 = filterInfo.getValue1();
                                Operator.FilterOperator oper = Operator.getFilterOperator(operator);
                                // BETWEEN is strict at both ends, and both bounds must parse as
                                // numbers; a bound that is not a number throws out of this
                                // method. EQUALS compares the total, formatted with the "#0"
                                // pattern, as text against value1. Other operators compare the
                                // total with value1 parsed as a number.
                                if (oper == Operator.FilterOperator.BETWEEN) {
                                    Double start = Double.parseDouble(value1);
                                    Double end = Double.parseDouble(value2);
                                    valueFilter = Operator.compare(esTotal, start, Operator.FilterOperator.GREATER_THAN) && Operator.compare(esTotal, end, Operator.FilterOperator.LESS_THAN);
                                } else if (oper == Operator.FilterOperator.EQUALS) {
                                    valueFilter = Operator.compare(Pattern.getCustomPattern("#0", sourceCellRange.getSheet().getWorkbook().getFunctionLocale(), false).formatValue(sourceCellRange.getSheet().getWorkbook(), Value.getInstance(Cell.Type.FLOAT, esTotal)).getContent(), value1, oper);
                                } else {
                                    valueFilter = Operator.compare(esTotal, Double.parseDouble(value1), oper);
                                }
                            }
                            if (valueFilter) {
                                // A total that is an exception, from a failed statistic in
                                // performAction, skips sorting; such members are appended after
                                // the ordered ones.
                                if (esTotal instanceof Exception) {
                                    erroredCols.put(uniqElem, cMOBject);
                                } else {
                                    tempHolder.put(new EstimatedTotal(uniqElem, esTotal), cMOBject);
                                }
                            }

                        } else {
                            // With no data sort, display or value filter, members keep the order
                            // of the field's filtered unique list.
                            cMLIndex.add(cMOBject);
                            uniqElemList.add(uniqElem);
                        }
                    }
                    count++;
                }
                if (fieldList.get(index).getColIndex() != -1) {
                    if (pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) || pivotDisplayInfo.isEnabled() || filterInfo != null) {
                        EstimatedTotal[] tempHolderArray = tempHolder.keySet().toArray(new EstimatedTotal[0]);
                        // Ascending when showing from the bottom or sorting by data ascending;
                        // descending otherwise, which puts the largest totals first for a top-N
                        // display.
                        if ((pivotDisplayInfo.isEnabled() && pivotDisplayInfo.getDisplayMemberMode().equals(PivotDisplayInfo.DisplayMemberMode.FROM_BOTTOM)) || (pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) && pivotSortInfo.getOrder().equals(PivotSortInfo.Order.ASCENDING))) {
                            Arrays.sort(tempHolderArray, new Comparator<EstimatedTotal>() {
                                @Override
                                public int compare(EstimatedTotal o1, EstimatedTotal o2) {
                                    return (o1.compareTo(o2));

                                }
                            });
                        } else {
                            Arrays.sort(tempHolderArray, new Comparator<EstimatedTotal>() {
                                @Override
                                public int compare(EstimatedTotal o1, EstimatedTotal o2) {
                                    return (o2.compareTo(o1));

                                }
                            });

                        }
                        double prev = 0;
                        int count1 = 1;
                        for (EstimatedTotal key : tempHolderArray) {
                            // Top-N at the first level takes members while the running count is
                            // within N or the total equals the previous one, so ties at the
                            // cut-off are all kept. Example: N = 2 and totals 9, 7, 7, 5 keep 9, 7
                            // and 7.
                            if (pivotDisplayInfo.isEnabled()) {
                                int countTopN = pivotDisplayInfo.getMemberCount();
                                if (prev == key.getEstimatedTotalValue().doubleValue() || count1 <= countTopN) {
                                    if (pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) && pivotSortInfo.getOrder().equals(PivotSortInfo.Order.DESCENDING)) {
                                        cMLIndex.add(tempHolder.get(key));
                                        uniqElemList.add(key.getSourceName());
                                    } else if (pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) && pivotSortInfo.getOrder().equals(PivotSortInfo.Order.ASCENDING)) {
                                        int tempIndx = countTopN - count1;
                                        cMLIndex.add(tempHolder.get(key));
                                        uniqElemList.add(key.getSourceName());
                                    } else {
                                        otherHolder.put(new EstimatedTotal(key.getSourceName(), key.getEstimatedTotal(), true), tempHolder.get(key));
                                    }
                                    prev = key.getEstimatedTotalValue().doubleValue();
                                    count1++;
                                } else {
                                    break;
                                }
                            } else {
                                cMLIndex.add(tempHolder.get(key));
                                uniqElemList.add(key.getSourceName());
                            }

                        }
                        // Errored members follow the ordered ones, in HashMap order.
                        for (String key : erroredCols.keySet()) {
                            cMLIndex.add(erroredCols.get(key));
                            uniqElemList.add(key);
                        }
                        // otherHolder is sorted ascending unless the sort is not by data and its
                        // order is descending, then appended.
                        if (cMLIndex.size() == 0) {
                            if (!otherHolder.isEmpty()) {
                                EstimatedTotal[] otherHolderList = otherHolder.keySet().toArray(new EstimatedTotal[0]);

                                if (pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) || (pivotSortInfo.getOrder().equals(PivotSortInfo.Order.DESCENDING) == false)) {
                                    Arrays.sort(otherHolderList, new Comparator<EstimatedTotal>() {
                                        @Override
                                        public int compare(EstimatedTotal o1, EstimatedTotal o2) {
                                            return (o1.compareTo(o2));

                                        }
                                    });
                                } else {
                                    Arrays.sort(otherHolderList, new Comparator<EstimatedTotal>() {
                                        @Override
                                        public int compare(EstimatedTotal o1, EstimatedTotal o2) {
                                            return (o2.compareTo(o1));

                                        }
                                    });

                                }
                                for (EstimatedTotal key : otherHolderList) {
                                    cMLIndex.add(otherHolder.get(key));
                                    uniqElemList.add(key.getSourceName());
                                }
                            }
                        }
                    }
                }
                prevList.add(cMLIndex);
                cIndexList.add(prevList);
                currCategories.add(uniqElemList);
                prevCategories.add(currCategories);
            } else {

                // Deeper levels build one group per holder of the previous level, in order, each
                // limited to the rows that the parent holder carries.
                ArrayList<ArrayList<IndexHolder>> tempcMLIndex = cIndexList.get(index - 1);
                ArrayList cMLIndex = new ArrayList();
                ArrayList<ArrayList<String>> currCategories = new ArrayList();
                for (ArrayList<IndexHolder> row : tempcMLIndex) {
                    for (IndexHolder cMObject : row) {
                        HashMap<EstimatedTotal, IndexHolder> subHolder = new HashMap<>();
                        otherHolder.clear();
                        erroredCols.clear();
                        List<Integer> rowIdxList = cMObject.getRowIdxLst();
                        ArrayList<IndexHolder> cmlist = new ArrayList();
                        ArrayList<String> csList = new ArrayList();
                        
                        int count = 0;
                        for (String uniqElem : fieldList.get(index).getFilteredUniqueContentList()) {
                            // For the dummy field, each value gets a copy of its mapped holder
                            // with the parent's row list unchanged, so every parent gets one child
                            // per value without narrowing.
                            if (fieldList.get(index).getColIndex() == -1) {
                                IndexHolder cMOBject = (IndexHolder) fieldList.get(index).getDataColIdxFunctionMap().get(count + "");
                                cMOBject = (IndexHolder) cMOBject.clone();
                                cMOBject.setRowIdxLst(rowIdxList);
                                cmlist.add(cMOBject);
                                csList.add(uniqElem);
                            } else {
                                // For a real field the child starts as a copy of the parent and
                                // keeps only the rows shared with the value's rows. getComElem
                                // computes them and expects ascending lists; a value with no
                                // shared rows is dropped here regardless of isFormReport.
                                IndexHolder cMOBject = (IndexHolder) cMObject.clone();
                                List<Integer> rawData = ((DataPivotUniqueContentDetails) fieldList.get(index).getUniqueContentMap().get(uniqElem)).getFilteredRowIndexList(pageFilterRowIndexList, tobeFilterRowIndexList);
                                if (!rawData.isEmpty()) {
                                    ArrayList<Integer> lResult = (ArrayList<Integer>) getComElem(rawData, rowIdxList);
                                    if (!lResult.isEmpty()) {
                                        cMOBject.setRowIdxLst(lResult);
                                        // Without data sort or value filter, members keep the
                                        // unique-list order. Otherwise their total over the shared
                                        // rows, using the filter's data field else the sort's,
                                        // drives filtering and sorting as at the first level.
                                        if ((pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) == false && filterInfo == null)) {
                                            cmlist.add(cMOBject);
                                            csList.add(uniqElem);
                                        } else {

                                            Object esTotal;
                                            if (filterInfo != null) {
                                                esTotal = (Object) getEstTotal(lResult, filterInfo.getDataFieldIndex()).get(0);
                                            } else {

                                                esTotal = (Object) getEstTotal(lResult, pivotSortInfo.getDataFieldIndex()).get(0);

                                            }

                                            boolean valueFilter = true;
                                            if (filterInfo != null) {
                                                String operator = filterInfo.getOperator();
                                                String value1 = filterInfo.getValue();
                                                String value2 = filterInfo.getValue1();
                                                Operator.FilterOperator oper = Operator.getFilterOperator(operator);
                                                // Same BETWEEN, EQUALS and numeric comparison rules
                                                // as at the first level.
                                                if (oper == Operator.FilterOperator.BETWEEN) {
                                                    Double start = Double.parseDouble(value1);
                                                    Double end = Double.parseDouble(value2);
                                                    valueFilter = Operator.compare(esTotal, start, Operator.FilterOperator.GREATER_THAN) && Operator.compare(esTotal, end, Operator.FilterOperator.LESS_THAN);
                                                } else if (oper == Operator.FilterOperator.EQUALS) {
                                                    valueFilter = Operator.compare(Pattern.getCustomPattern("#0", sourceCellRange.getSheet().getWorkbook().getFunctionLocale(), false).formatValue(sourceCellRange.getSheet().getWorkbook(), Value.getInstance(Cell.Type.FLOAT, esTotal)).getContent(), value1, oper);
                                                } else {
                                                    valueFilter = Operator.compare(esTotal, Double.parseDouble(value1), oper);
                                                }
                                            }
                                            if (valueFilter) {
                                                if (esTotal instanceof Exception) {
                                                    erroredCols.put(uniqElem, cMOBject);
                                                } else {

                                                    subHolder.put(new EstimatedTotal(uniqElem, esTotal), cMOBject);
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            count++;
                        }

                        if (fieldList.get(index).getColIndex() != -1) {
                            if (((pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) == true) || (pivotDisplayInfo.isEnabled() == true) || filterInfo != null)) {
                                EstimatedTotal[] tempHolderArray = (EstimatedTotal[]) subHolder.keySet().toArray(new EstimatedTotal[0]);

                                if ((pivotDisplayInfo.isEnabled() && pivotDisplayInfo.getDisplayMemberMode().equals(PivotDisplayInfo.DisplayMemberMode.FROM_BOTTOM)) || ((pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) == true) && (pivotSortInfo.getOrder().equals(PivotSortInfo.Order.ASCENDING) == true))) {
                                    Arrays.sort(tempHolderArray, new Comparator<EstimatedTotal>() {
                                        @Override
                                        public int compare(EstimatedTotal o1, EstimatedTotal o2) {
                                            return (o1.compareTo(o2));

                                        }
                                    });
                                } else {
                                    Arrays.sort(tempHolderArray, new Comparator<EstimatedTotal>() {
                                        @Override
                                        public int compare(EstimatedTotal o1, EstimatedTotal o2) {
                                            return (o2.compareTo(o1));

                                        }
                                    });

                                }
                                // Top-N here keeps exactly the first N members of the sorted
                                // order; unlike the first level there is no tie rule.
                                int count1 = 1;
                                for (EstimatedTotal val : tempHolderArray) {
                                    if (pivotDisplayInfo.isEnabled()) {
                                        int countTopN = pivotDisplayInfo.getMemberCount();
                                        if (count1 <= countTopN) {
                                            if (pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) && pivotSortInfo.getOrder().equals(PivotSortInfo.Order.DESCENDING)) {
                                                cmlist.add(subHolder.get(val));
                                                csList.add(val.getSourceName());
                                            } else if (pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) && pivotSortInfo.getOrder().equals(PivotSortInfo.Order.ASCENDING)) {
                                                int tempIndx = countTopN - count1;
                                                cmlist.add(subHolder.get(val));
                                                csList.add(val.getSourceName());
                                            } else {
                                                otherHolder.put(new EstimatedTotal(val.getSourceName(), val.getEstimatedTotal(), true), subHolder.get(val));
                                            }
                                            count1++;
                                        } else {
                                            break;
                                        }
                                    } else {
                                        cmlist.add(subHolder.get(val));
                                        csList.add(val.getSourceName());
                                    }
                                }
                                for (String key : erroredCols.keySet()) {
                                    cmlist.add(erroredCols.get(key));
                                    csList.add(key);
                                }
                                if (cmlist.size() == 0) {
                                    if (!otherHolder.isEmpty()) {
                                        EstimatedTotal[] otherHolderList = (EstimatedTotal[]) otherHolder.keySet().toArray(new EstimatedTotal[0]);

                                        if (pivotSortInfo.getSortMode().equals(PivotSortInfo.SortMode.DATA) == false && (pivotSortInfo.getOrder().equals(PivotSortInfo.Order.DESCENDING) == true)) {
                                            Arrays.sort(otherHolderList, new Comparator<EstimatedTotal>() {
                                                @Override
                                                public int compare(EstimatedTotal o1, EstimatedTotal o2) {
                                                    return (o2.compareTo(o1));

                                                }
                                            });
                                        } else {
                                            Arrays.sort(otherHolderList, new Comparator<EstimatedTotal>() {
                                                @Override
                                                public int compare(EstimatedTotal o1, EstimatedTotal o2) {
                                                    return (o1.compareTo(o2));

                                                }
                                            });

                                        }
                                        for (EstimatedTotal key : otherHolderList) {
                                            cmlist.add(otherHolder.get(key));
                                            csList.add(key.getSourceName());
                                        }
                                    }
                                }
                            }
                        }
                        // Each parent adds exactly one group, even an empty one. Group positions
                        // at this level therefore line up with holder positions at the level
                        // above, which getInitialIndex and the subtotal helpers depend on.
                        cMLIndex.add(cmlist);
                        currCategories.add(csList);
                    }
                }
                cIndexList.add(cMLIndex);
                prevCategories.add(currCategories);
            }
        }
        // Element 0 holds the label groups per level and element 1 the holder groups per level;
        // generateLastIdxLinkedList and generateGridArray read them in that order.
        retList.add(prevCategories);
        retList.add(cIndexList);
        return retList;
    }

    /**
     * Raw total of data field fIndex over the given rows, using that field's column and function.
     * The list holds only the value, which can be an empty string or an exception object.
     */
    private ArrayList getEstTotal(ArrayList<Integer> lResult, int fIndex) {
        return performAction(lResult, dataList.get(fIndex).getColIndex(), dataList.get(fIndex).getFunction(), true);
    }

    /**
     * Display variant used by calcDataGrid: returns [value, pattern].
     */
    private ArrayList performAction(ArrayList<Integer> lResult, int colIndex, PivotField.Function function) {
        return performAction(lResult, colIndex, function, false);
    }

    /**
     * Aggregates column colIndex of the source sheet over the row indices in lResult. The first
     * switch collects values and the second turns them into the result. A column of -1 or a null
     * function falls back to the first data field's. Sum, count, count of numbers, average and
     * median show zero as an empty string, and a failed deviation or variance returns the
     * exception itself. With rawValue the list holds only the value; otherwise a pattern follows.
     */
    private ArrayList performAction(ArrayList<Integer> lResult, int colIndex, PivotField.Function function, boolean rawValue) {
        ArrayList templist = new ArrayList<>(2);
        if (colIndex == -1) {
            colIndex = dataList.get(0).getColIndex();
        }
        if (function == null) {
            function = dataList.get(0).getFunction();

        }
        Object finalAvergeValue = "";
        double finalMinValue = 0.0;
        double finalMaxValue = 0.0;
        Vector valuesCountA = null;
        Vector<Number> values = null;
        ArrayList<Double> medianList = null;
        // set for the functions whose result comes from the collected numeric values
        boolean inverseTransformationRequired = false;
        Object val = null;
        switch (function) {
            // AUTO is summed like SUM. Only Number and Date values are added; text and empty cells
            // are skipped, and a failed addition is logged and skipped.
            case AUTO:
            case SUM:
                Add plus = new Add();
                double sumValue = 0;
                for (int i : lResult) {
                    val = null;
                    Cell ocells = sourceCellRange.getSheet().getReadOnlyCell(i, colIndex).getCell();
                    if (ocells != null) {
                        val = ocells.getValue().getValue();
                    }
                    if (val != null) {
                        try {
                            if (val instanceof Number || val instanceof Date) {
                                sumValue = FunctionUtil.objectToNumber(plus.add(Double.valueOf(FunctionUtil.objectToNumber(val).doubleValue()), Double.valueOf(sumValue))).doubleValue();

                            }
                        } catch (Exception e) {
                            LOGGER.log(Level.INFO, "exception: {0}", e);
                        }

                    }
                }
                // A sum of zero, which includes a group with no numeric cell, leaves the result as
                // an empty string.
                if (sumValue != 0) {
                    finalAvergeValue = sumValue;
                }
                break;
            case COUNT:
                // Every row's value goes to CountA, with empty cells as null, and CountA decides
                // what counts.
                valuesCountA = new Vector();
                for (int i : lResult) {
                    val = null;
                    Cell ocells = sourceCellRange.getSheet().getReadOnlyCell(i, colIndex).getCell();
                    if (ocells != null) {
                        val = ocells.getValue().getValue();
                    }
                    valuesCountA.add(val);
                }
                break;
            case COUNTNUMS:
            case STDEVP:
            case VARP:
            case STDEV:
            case VAR:
            case AVERAGE:
            case MEDIAN:
                // MEDIAN collects doubles in its own list; the other functions collect Numbers in
                // values, whose size the pattern step checks later.
                if (function == PivotField.Function.MEDIAN) {
                    medianList = new ArrayList<>();
                } else {
                    values = new Vector<>();
                    inverseTransformationRequired = true;
                }
                for (int i : lResult) {
                    val = null;
                    Cell ocells = sourceCellRange.getSheet().getReadOnlyCell(i, colIndex).getCell();
                    if (ocells != null) {
                        val = ocells.getValue().getValue();
                    }
                    if (val != null) {
                        try {
                            if (val instanceof Number || val instanceof Date) {
                                if (function == PivotField.Function.MEDIAN) {
                                    medianList.add(FunctionUtil.objectToNumber(val).doubleValue());
                                } else {
                                    values.add(FunctionUtil.objectToNumber(val));
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.log(Level.INFO, "exception: {0}", e);
                        }
                    }
                }
                break;
            case MIN:
            case MAX:
                // The first numeric value seeds both the minimum and the maximum; later values are
                // compared with Jep's Comparative.
                Comparative cmp = new Comparative(0);
                int maxiterated = 0;
                for (int i : lResult) {
                    val = null;
                    Cell ocells = sourceCellRange.getSheet().getReadOnlyCell(i, colIndex).getCell();
                    if (ocells != null) {
                        val = ocells.getValue().getValue();
                    }
                    try {
                        if (val instanceof Number || val instanceof Date) {
                            double tempVal = FunctionUtil.objectToNumber(val).doubleValue();
                            if (maxiterated == 0) {
                                finalMinValue = tempVal;
                                finalMaxValue = finalMinValue;
                            } else if (cmp.compare(val, finalMinValue)) {
                                finalMinValue = tempVal;
                            } else if (cmp.compare(finalMaxValue, val)) {
                                finalMaxValue = tempVal;
                            }
                            maxiterated++;
                        }
                    } catch (Exception e) {
                        LOGGER.log(Level.INFO, "exception: {0}", e);
                    }
                }
                break;
            case PRODUCT:
                Multiply mull = new Multiply();
                // The product starts at 1 with the first non-text value, so a group with no such
                // value keeps the empty-string result rather than 1.
                Object productVal = null;
                for (int i : lResult) {
                    val = null;
                    Cell ocells = sourceCellRange.getSheet().getReadOnlyCell(i, colIndex).getCell();
                    if (ocells != null) {
                        val = ocells.getValue().getValue();
                    }
                    if (val != null) {
                        try {
                            if (!(val instanceof String)) {
                                if (productVal == null) {
                                    productVal = 1;
                                }
                                productVal = mull.mul(val, productVal, sourceCellRange.getSheet().getWorkbook().getFunctionLocale());
                            }
                        } catch (Exception e) {
                            LOGGER.log(Level.INFO, "exception: {0}", e);
                        }
                    }
                }

                if (productVal != null) {
                    finalAvergeValue = (Double) productVal;
                }
                break;
            default:
                break;
        }
        // Second pass: computes the result for functions whose first pass only collected values.
        switch (function) {
            case COUNT:
                try {
                    // A count of zero becomes an empty string so the cell shows blank.
                    finalAvergeValue = new CountA().counta(valuesCountA);
                    if (((Integer) finalAvergeValue).intValue() == 0) {
                        finalAvergeValue = "";
                    }
                } catch (EvaluationException ex) {
                    LOGGER.info("Message: " + ex.getMessage());
                }
                break;
            case COUNTNUMS:
                try {
                    finalAvergeValue = new Count().count(values);
                    if (((Integer) finalAvergeValue).intValue() == 0) {
                        finalAvergeValue = "";
                    }
                } catch (EvaluationException e) {
                    LOGGER.info("Message: " + e.getMessage());
                }
                break;
            case STDEVP:
                try {
                    // Runs only when at least one numeric value was collected. An
                    // EvaluationException becomes the result itself: generateLabelIdxGroupList
                    // then files the member under errored labels, and calculatePercentage passes
                    // it through.
                    if (values.size() > 0) {
                        finalAvergeValue = new Deviation(6).getResult(values, sourceCellRange.getSheet().getWorkbook().getFunctionLocale());
                    }
                } catch (EvaluationException ex) {
                    finalAvergeValue = ex;
                    ex.getMessage();
                }
                break;
            case VARP:
                try {
                    if (values.size() > 0) {
                        finalAvergeValue = new Deviation(2).getResult(values, sourceCellRange.getSheet().getWorkbook().getFunctionLocale());
                    }
                } catch (EvaluationException ex) {
                    finalAvergeValue = ex;
                    ex.getMessage();
                }

                break;
            case STDEV:
                try {
                    if (values.size() > 0) {
                        finalAvergeValue = new Deviation(4).getResult(values, sourceCellRange.getSheet().getWorkbook().getFunctionLocale());
                    }
                } catch (EvaluationException ex) {
                    finalAvergeValue = ex;
                    ex.getMessage();
                }

                break;
            case VAR:
                try {
                    if (values.size() > 0) {
                        finalAvergeValue = new Deviation(0).getResult(values, sourceCellRange.getSheet().getWorkbook().getFunctionLocale());
                    }
                } catch (EvaluationException ex) {
                    finalAvergeValue = ex;
                    ex.getMessage();
                }
                break;
            case AVERAGE:
                try {
                    // An average of exactly zero becomes an empty string, and the median below
                    // follows the same rule.
                    Double average = Mean.average(values, sourceCellRange.getSheet().getWorkbook().getFunctionLocale());
                    finalAvergeValue = average;
                    if (average.doubleValue() == 0.0) {
                        finalAvergeValue = "";
                    }
                } catch (EvaluationException ex) {
                    LOGGER.info("Message: " + ex.getMessage());
                }

                break;
            case MEDIAN:
                try {
                    Double median = new Median().getResult(medianList);
                    finalAvergeValue = median;
                    if (median.doubleValue() == 0.0) {
                        finalAvergeValue = "";
                    }
                } catch (EvaluationException ex) {
                    LOGGER.info("Message: " + ex.getMessage());
                }
                break;
            case MIN:
                if (finalMinValue > 0.0) {
                    finalAvergeValue = finalMinValue;
                } else {
                    finalAvergeValue = "";

                }
                break;
            case MAX:
                if (finalMaxValue > 0.0) {
                    finalAvergeValue = finalMaxValue;
                } else {
                    finalAvergeValue = "";
                }
                break;
            default:
                break;
        }
        // Callers with rawValue (totals for sort, display and filter) get only the value. Grid
        // cells get [value, pattern], and calcDataGrid appends the holder type.
        if (rawValue) {
            templist.add(finalAvergeValue);
            return templist;
        } else {
            templist.add(finalAvergeValue);
            Pattern pattern = null;
            // AVERAGE uses the source column's pattern unless it is missing or UNDEFINED, falling
            // back to "#0.#####".
            if (function == PivotField.Function.AVERAGE) {
                pattern = getDataPivotPattern(colIndex);
                if (pattern == null || pattern.getType() == Cell.Type.UNDEFINED) {
                    pattern = Pattern.getCustomPattern("#0.#####", sourceCellRange.getSheet().getWorkbook().getFunctionLocale(), false);
                }
            } else if (inverseTransformationRequired == true) {
                // With no numeric values the cell is blanked whatever the function returned; the
                // source pattern is used when present, else the same fallback.
                if (values.size() <= 0) {
                    templist.set(0, "");
                }
                pattern = getDataPivotPattern(colIndex);
                if (pattern == null) {
                    pattern = Pattern.getCustomPattern("#0.#####", sourceCellRange.getSheet().getWorkbook().getFunctionLocale(), false);
                }
            } else if (function != PivotField.Function.COUNT) {

                // Remaining non-COUNT functions use the source pattern or the workbook's default
                // number pattern.
                pattern = getDataPivotPattern(colIndex);
                if (pattern == null) {

                    pattern = getdefaultPattern();
                }
            } else if (finalAvergeValue != null && finalAvergeValue instanceof Number) {
                pattern = getdefaultPattern();
            }
            templist.add(pattern);
            return templist;
        }
    }

    /**
     * Flags the row and column areas that hold a field with column index -1, stopping at the first
     * such field in each list. dummyListIndex ends as the column-list position when both areas
     * have one, since columns are scanned second.
     */
    public void setDummyFieldInfo() {
        List<PivotField> rowList1 = rowList;
        List<PivotField> colList1 = colList;
        int index = 0;
        for (PivotField pf : rowList1) {
            if (pf.getColIndex() == -1) {
                isRowContainDummy = true;
                dummyListIndex = index;
                break;
            }
            index++;
        }
        index = 0;
        for (PivotField pf : colList1) {
            if (pf.getColIndex() == -1) {
                isColContainDummy = true;
                dummyListIndex = index;
                break;
            }
            index++;
        }
    }

    public String getDataPivotTableName() {
        return dataPivotName;
    }

    public void setDataPivotTableName(String name) {
        dataPivotName = name;
    }

    /**
     * Records one page field's allowed rows and rebuilds pageFilterRowIndexList as the
     * intersection over every page field with a non-empty list. Example: field 0 allows [1,2,3]
     * and field 1 allows [2,3,4], giving {2,3}. A null list is ignored, fieldIndex must be below
     * pageList.size(), and errors are printed, not thrown.
     */
    public void setPageFilterRowIndexList(int fieldIndex, List<Integer> rowIndexList) {
        if (rowIndexList == null) {
            return;
        }
        try {
            if (pageFilterList == null) {
                pageFilterList = new ArrayList<>(pageList.size());
            }
            // Slots are created on first use, one per page field, all starting as the same empty
            // list.
            if (pageFilterList.isEmpty()) {
                ArrayList<Integer> temp = new ArrayList<>();
                for (int i = 0; i < pageList.size(); i++) {
                    pageFilterList.add(temp);
                }
            }

            // The slot is replaced, so a second call for the same field discards its earlier rows.
            pageFilterList.set(fieldIndex, rowIndexList);
            pageFilterRowIndexList = new HashSet<>();
            List<Integer> intersection = null;
            for (List<Integer> pageIndexList : pageFilterList) {
                if (intersection == null && (pageIndexList.isEmpty() == false)) {
                    intersection = pageIndexList;
                } else if (intersection != null && (pageIndexList.isEmpty() == false)) {
                    intersection = getCommonElements(intersection, pageIndexList);
                }
            }
            // When every slot is empty, intersection is still null here; the exception is caught
            // below and pageFilterRowIndexList stays the new empty set.
            for (int temp : intersection) {
                pageFilterRowIndexList.add(temp);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public boolean isSubTotalRequired() {
        return subTotalRequired;
    }

    /**
     * Stores the rows given for one row field and rebuilds rowTobeFilterRowIndexList from all row
     * fields. Unlike the page filter the lists are joined, not intersected: [1,2] and [2,5] give
     * {1,2,5}. Errors such as a fieldIndex beyond rowList.size() are printed, not thrown.
     */
    public void setRowTobeFilterRowIndexList(int fieldIndex, List<Integer> rowIndexList) {
        try {
            if (rowFilterList == null) {
                rowFilterList = new ArrayList<>(rowList.size());
            }
            if (rowFilterList.isEmpty()) {
                ArrayList<Integer> temp = new ArrayList<>();
                for (int i = 0; i < rowList.size(); i++) {
                    rowFilterList.add(temp);
                }
            }

            rowFilterList.set(fieldIndex, rowIndexList);
            rowTobeFilterRowIndexList = new HashSet<>();
            for (List<Integer> rowIndexList1 : rowFilterList) {
                for (int temp : rowIndexList1) {
                    rowTobeFilterRowIndexList.add(temp);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Column counterpart of setRowTobeFilterRowIndexList: one slot per column field, with the
     * union stored in colTobeFilterRowIndexList.
     */
    public void setColTobeFilterRowIndexList(int fieldIndex, List<Integer> rowIndexList) {
        try {
            if (colFilterList == null) {
                colFilterList = new ArrayList<>(colList.size());
            }
            if (colFilterList.isEmpty()) {
                ArrayList<Integer> temp = new ArrayList<>();
                for (int i = 0; i < colList.size(); i++) {
                    colFilterList.add(temp);
                }
            }

            colFilterList.set(fieldIndex, rowIndexList);
            colTobeFilterRowIndexList = new HashSet<>();
            for (List<Integer> rowIndexList1 : colFilterList) {
                for (int temp : rowIndexList1) {
                    colTobeFilterRowIndexList.add(temp);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Joins the row and column unions into tobeFilterRowIndexList; a side that was never set adds
     * nothing. generatePivotModel calls it before grouping labels, which pass this set to every
     * getFilteredRowIndexList call.
     */
    public void setTobeFilterRowIndexList() {
        tobeFilterRowIndexList = new HashSet<>();
        if (rowTobeFilterRowIndexList != null) {
            for (int temp : rowTobeFilterRowIndexList) {
                tobeFilterRowIndexList.add(temp);
            }
        }
        if (colTobeFilterRowIndexList != null) {
            for (int temp : colTobeFilterRowIndexList) {
                tobeFilterRowIndexList.add(temp);
            }
        }

    }

    /**
     * Lasts only until the next generatePivotModel, which ends by overwriting createAnyway with
     * its isCustomCondition argument.
     */
    public void setCreateAnywayPivot() {
        createAnyway = true;
    }

    /**
     * Turns the index grid into a value grid of the same shape. Each cell becomes performAction's
     * [value, pattern] list plus the holder type, which generateChartCellProperties reads at
     * position 2. Returns null when there are no data fields; on an exception the rows built so
     * far are returned.
     */
    public ArrayList<Object[]> calcDataGrid(ArrayList<Object[]> dataIdx) {
        int dls = dataList.size();
        ArrayList<Object[]> dGridList = null;
        if (dls > 0) {
            try {
                boolean isSingleCol = false;
                int colIndex = -1;
                PivotField.Function funct = null;
                // Without a dummy field every cell aggregates the first data field's column and
                // function; with one, each holder supplies its own.
                if ((isColContainDummy || isRowContainDummy) == false) {
                    isSingleCol = true;
                    PivotField firstPF = dataList.get(0);
                    colIndex = firstPF.getColIndex();
                    funct = firstPF.getFunction();
                }
                dGridList = new ArrayList(dataIdx.size());
                for (Object rowObj[] : dataIdx) {
                    Object[] finRowObj;
                    finRowObj = new Object[rowObj.length];
                    for (int i = 0; i < rowObj.length; i++) {
                        IndexHolder indxHolder = (IndexHolder) rowObj[i];

                        ArrayList iddxDataList = (ArrayList) indxHolder.getRowIdxLst();
                        ArrayList iddxData;
                        if (isSingleCol) {
                            iddxData = (ArrayList) performAction(iddxDataList, colIndex, funct);
                        } else {
                            iddxData = (ArrayList) performAction(iddxDataList, indxHolder.getColIndex(), indxHolder.getFunction());
                        }
                        iddxData.add(indxHolder.getHolderType());
                        finRowObj[i] = iddxData;
                    }

                    dGridList.add(finRowObj);
                }
                setDataChartGridLst(dataChartGridLst);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return dGridList;
    }

    /**
     * Builds a subtotal holder for one parent: a copy of the holder at flat position indx in
     * indxHldArry, whose row list joins the rows of every child in cIndex.get(indx). Example:
     * children with rows [4,5] and [7] give [4,5,7]. With mark 0 the rows are also added to tb;
     * generateLastIdxLinkedList passes a level above 0, so tb is untouched there. An exception
     * while reading a child is skipped.
     */
    public IndexHolder getIndexHolder(int mark, int indx, ArrayList<ArrayList<IndexHolder>> indxHldArry, ArrayList<ArrayList<IndexHolder>> cIndex, HashSet<Integer> tb) {
        ArrayList<Integer> newRowIdxLst = new ArrayList<>();
        int indx1 = 0;
        int holderIndx = indx;
        ArrayList<IndexHolder> indxHldLst;
        IndexHolder indxHolder = null;
        while (indx1 < indxHldArry.size()) {
            indxHldLst = indxHldArry.get(indx1);
            if (holderIndx <= indxHldLst.size() - 1) {
                indxHolder = indxHldLst.get(holderIndx).clone();
                break;
            }

            holderIndx -= indxHldLst.size();
            indx1++;

        }
        indxHldLst = cIndex.get(indx);
        for (IndexHolder cMObject1 : indxHldLst) {
            try {
                List<Integer> rowIdxList = cMObject1.getRowIdxLst();
                for (int val : rowIdxList) {
                    newRowIdxLst.add(val);
                    if (mark == 0) {
                        tb.add(val);
                    }
                }
            } catch (Exception e) {
            }
        }
        indxHolder.setRowIdxLst(newRowIdxLst);

        return indxHolder;
    }

    /**
     * Joins the row lists of mrowObjLst[s..e] into a copy of the holder at e. addIndex 0 appends
     * those holders and then the joined one to cmLL; -1 adds nothing; any other value inserts only
     * the joined holder at that position.
     */
    public void generateSubTotalCol(Object[] mrowObjLst, LinkedList cmLL, int s, int e, int addIndex) {
        ArrayList<Integer> newRowIdxLst = new ArrayList<>();
        Object[] rObjList = null;
        for (int index = s; index <= e; index++) {
            IndexHolder cMObject = (IndexHolder) mrowObjLst[index];
            ArrayList<Integer> rowIdxList = (ArrayList<Integer>) cMObject.getRowIdxLst();
            if (rObjList == null) {
                rObjList = new Object[1];
            }
            for (int i = 0; i < rowIdxList.size(); i++) {
                newRowIdxLst.add(rowIdxList.get(i));
            }
        }

        IndexHolder cmObject = ((IndexHolder) (mrowObjLst[e])).clone();
        cmObject.setRowIdxLst(newRowIdxLst);

        if (addIndex == 0) {
            int index = s;
            while (index <= e) {
                IndexHolder cMObject = (IndexHolder) mrowObjLst[index];
                cmLL.add(cMObject);
                index++;
            }
            cmLL.add(cmObject);
        } else if (addIndex != -1) {
            cmLL.add(addIndex, cmObject);
        }
    }

    /**
     * Reads a percentage denominator from the value grid list3 while its grand totals are still
     * present. TOTAL_PERCENTAGE reads the last row at column length - valuesSize + valueSizeIndx,
     * ROW_PERCENTAGE the same column in row val, COLUMN_PERCENTAGE the last row at column val.
     * Example: rows 7 cells wide, 2 data fields and valueSizeIndx 1 give column 6. Any other type
     * returns an empty string.
     */
    public Object getWholeValue(PivotFieldReference.PivotFieldReferenceType refType, ArrayList<Object[]> list3, int val, int valueSizeIndx, int valuesSize) {
        int ind = 0;
        Object temValue = "";
        switch (refType) {
            case TOTAL_PERCENTAGE:
                Object[] lastobj = list3.get(list3.size() - 1);
                ind = lastobj.length - valuesSize + valueSizeIndx;
                temValue = ((ArrayList) lastobj[ind]).get(0);
                break;
            case ROW_PERCENTAGE:
                lastobj = list3.get(val);
                ind = lastobj.length - valuesSize + valueSizeIndx;
                temValue = ((ArrayList) lastobj[ind]).get(0);
                break;
            case COLUMN_PERCENTAGE:
                lastobj = list3.get(list3.size() - 1);
                temValue = ((ArrayList) lastobj[val]).get(0);
                break;
        }
        return temValue;
    }

    /**
     * Returns the part divided by the whole as a ratio, not times 100; the caller pairs it with
     * the percentage pattern. An exception value passes through unchanged, an empty part becomes
     * 0, and a failure while dividing is logged and returned as the value. Example: part 25 and
     * whole 200 give 0.125.
     */
    public Object calculatePercentage(Object wholeVlaue, Object partialValue) {
        try {

            if (!(partialValue instanceof Throwable)) {
                if (!partialValue.equals("")) {

                    Divide div = new Divide();
                    Multiply mul = new Multiply();
                    Round round = new Round();
                    Double value = FunctionUtil.objectToNumber(div.div(partialValue, wholeVlaue,sourceCellRange.getSheet().getWorkbook().getFunctionLocale())).doubleValue();
                    partialValue = value;
                } else {
                    partialValue = 0;
                }

            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "exception: {0}", e);
            partialValue = e;
        }
        return partialValue;
    }

    /**
     * Rewrites the value grid newList3 in place for each data field with a percentage reference,
     * using the index grid newList to find that field's cells. It then drops grand totals that
     * were built only as denominators. It must run after calcDataGrid on grids of the same shape.
     */
    public void calcPercentageDataGrid(ArrayList<Object[]> newList, ArrayList<Object[]> newList3) {

        // Converted cells take the workbook's default percentage pattern instead of the source
        // pattern.
        Pattern defaultPattern = Pattern.getDefaultPattern(Cell.Type.PERCENTAGE, sourceCellRange.getSheet().getWorkbook().getFunctionLocale(), null);
        int dls = dataList.size();
        if (dls > 0) {
            try {
                boolean isSingleCol = false;
                if ((isColContainDummy || isRowContainDummy) == false) {
                    isSingleCol = true;
                }
                int valueSizeIndx = 0;
                int colIndx = 0;
                Iterator fieldIter = dataList.iterator();
                while (fieldIter.hasNext()) {
                    PivotField dataField = (PivotField) fieldIter.next();
                    PivotField.Function funct = dataField.getFunction();
                    PivotFieldReference pivotFieldRef = dataField.getPivotFieldReference();
                    colIndx = dataField.getColIndex();
                    Object temValue = "";
                    // Fields with no reference or with NONE are skipped but still advance
                    // valueSizeIndx, which locates each field's grand-total column.
                    if (pivotFieldRef == null || pivotFieldRef.getType() == PivotFieldReference.PivotFieldReferenceType.NONE) {
                        valueSizeIndx++;
                        continue;
                    }
                    if (pivotFieldRef.getType() == PivotFieldReference.PivotFieldReferenceType.TOTAL_PERCENTAGE) {
                        // The table total is fixed per field; the row total is read once per row
                        // and the column total once per cell below.
                        temValue = getWholeValue(pivotFieldRef.getType(), newList3, 0, valueSizeIndx, dataList.size());
                    }
                    int rowIndex = 0;
                    for (int cellRow = 0; cellRow < newList3.size(); cellRow++) {
                        Object[] newRowObject = newList3.get(cellRow);
                        Object[] cRowObject = newList.get(cellRow);

                        if (pivotFieldRef.getType() == PivotFieldReference.PivotFieldReferenceType.ROW_PERCENTAGE) {
                            temValue = getWholeValue(pivotFieldRef.getType(), newList3, rowIndex, valueSizeIndx, dataList.size());
                        }
                        for (int cellCol = 0; cellCol < cRowObject.length; cellCol++) {
                            if (pivotFieldRef.getType() == PivotFieldReference.PivotFieldReferenceType.COLUMN_PERCENTAGE) {
                                temValue = getWholeValue(pivotFieldRef.getType(), newList3, cellCol, valueSizeIndx, dataList.size());
                            }
                            IndexHolder cObject = (IndexHolder) cRowObject[cellCol];
                            if (isSingleCol) {/*isSingleCol means there is neither a row dummy nor a col dummy*/
                                Object deceidedValue = ((ArrayList) newRowObject[cellCol]).get(0);
                                deceidedValue = calculatePercentage(temValue, deceidedValue);
                                ((ArrayList) newRowObject[cellCol]).set(0, deceidedValue);
                                ((ArrayList) newRowObject[cellCol]).set(1, defaultPattern);
                            } else if (cObject.getFunction() == funct) {

                                // With a dummy field only cells whose holder has this field's
                                // function, column and reference type are converted, so two data
                                // fields over one column stay apart.
                                if (cObject.getColIndex() == colIndx && cObject.getPivotFieldRefType() == pivotFieldRef.getType()) {
                                    Object deceidedValue = ((ArrayList) newRowObject[cellCol]).get(0);
                                    deceidedValue = calculatePercentage(temValue, deceidedValue);
                                    ((ArrayList) newRowObject[cellCol]).set(0, deceidedValue);
                                    ((ArrayList) newRowObject[cellCol]).set(1, defaultPattern);
                                }
                            }
                        }
                        rowIndex++;
                    }
                    valueSizeIndx++;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The grand totals were kept as denominators. Those not asked for are dropped now:
            // first the grand-total rows at the end, then the grand-total columns at the end of
            // each row.
            if (!rowGrandTotalRequired) {
                // With the dummy field in the row area there is one grand-total row per data
                // field, so 3 data fields remove the last 3 rows; otherwise one row goes.
                int gtRows = isRowContainDummy ? dataList.size() : 1;
                for (int i = 1; i <= gtRows; i++) {
                    newList3.remove(newList3.size() - 1);
                }
            }
            if (!colGrandTotalRequired) {
                // Each row is copied into a shorter array without its last gtCols cells, one per
                // data field when the column area has the dummy field.
                int gtCols = isColContainDummy ? dataList.size() : 1;
                for (int i = 0; i < newList3.size(); i++) {
                    Object[] rowArray = newList3.get(i);
                    Object[] reducedArray = new Object[rowArray.length - gtCols];
                    for (int j = 0; j < rowArray.length - gtCols; j++) {
                        reducedArray[j] = rowArray[j];
                    }
                    newList3.set(i, reducedArray);
                }

            }
        }

    }

    /**
     * Index grid for a pivot with no row or column fields: one row of one holder with the first
     * field's rows after the page filter. fieldList must hold at least one field;
     * generatePivotModel passes dataList.
     */
    public ArrayList<Object[]> generateDataIdxArrayList(List<PivotField> fieldList) throws Exception {
        ArrayList<Object[]> dataIdx = new ArrayList<>();
        Object[] rowObjLst = new Object[1];
        List<Integer> rowIdxList = fieldList.get(0).getFilteredDataRowIndexList(pageFilterRowIndexList);
        IndexHolder indxHolder = new IndexHolder();
        indxHolder.setRowIdxLst(rowIdxList);
        rowObjLst[0] = indxHolder;
        dataIdx.add(rowObjLst);
        return dataIdx;
    }
    
    /**
     * Rebuilds the model from the current field lists. It caches sizes, finds dummy fields and
     * clears chart data. With row or column fields it groups labels, flattens them into leaf lists
     * with totals, crosses them into the index grid and builds header grids; otherwise it uses one
     * cell over all rows. Values are then aggregated, optionally turned into percentages, and fed
     * to the chart pass.
     */
    public void  generatePivotModel(boolean isCustomCondition) throws Exception{
        long s1=System.currentTimeMillis();
            ArrayList dataIdx, dgl;
            getFieldsSize();
            setDummyFieldInfo();
            refreshChartStoredInfo();
            long s2=System.nanoTime();
            
            long ds = System.nanoTime();
            if (!(rowSize <= 0 && colSize <= 0)) {
                setTobeFilterRowIndexList();
                long gllS = System.nanoTime();
                // Both groupings must exist before the leaf lists; generateLastIdxLinkedList uses
                // them to place subtotal and grand-total holders and also stores the chart label
                // groups.
                ArrayList rindxLL = generateLabelIdxGroupList(rowList);
                ArrayList cindxLL = generateLabelIdxGroupList(colList);
                LinkedList lrIDX = generateLastIdxLinkedList(rindxLL, rowList);
                LinkedList lcIDX = generateLastIdxLinkedList(cindxLL, colList);
                dataIdx = generateDataIdxArrayList(lrIDX, lcIDX);
                // Header grids are built from element 0 of each grouping, the label groups per
                // level.
                rowGridList = generateGridArray((ArrayList<ArrayList>) rindxLL.get(0), rowList);
                colGridList = generateGridArray((ArrayList<ArrayList>) cindxLL.get(0), colList);

            } else {
                rowGridList = null;
                colGridList = null;
                dataIdx = generateDataIdxArrayList(dataList);
            }
            long dlls_time = System.nanoTime();
            dgl = calcDataGrid(dataIdx);
            dataGridList=dgl;
           
            // dgl is the same list as dataGridList, so the percentage pass changes the stored grid
            // in place, including the removal of hidden grand totals.
            if(isReqPercCalc){
                calcPercentageDataGrid(dataIdx,dgl);
            }
            // Chart data is built only with a pivot table attached; chart failures are logged as
            // warnings and do not stop the build.
            if(!(pivotTable==null) && !(dataGridList == null)){
                    try{
                        generateChartCellProperties(dataIdx,dataGridList);
                        setColGroupedCategory(PivotChartUtil.constructColGroupedCategory(dataChartGridLst, colGroupedList));
                    }catch(Exception e){
                        LOGGER.log(Level.WARNING, "Exception ::{0}",e.getMessage());
                    }
            }
            // The value later seen by checkPivotOverLap is this argument, whatever
            // setCreateAnywayPivot set before.
            createAnyway = isCustomCondition;
    }
    
    /**
     * Builds the header label grid for one area from the label groups per level. It holds one
     * LinkedList per first-level label; each entry is an Object[] with one cell per level, the
     * label in its level's cell. Subtotals add rows: one blank row, or one titled row per data
     * field above the dummy level. Empty labels show as "(Blank)". Exceptions are logged and the
     * grid built so far is returned.
     */
    public ArrayList<LinkedList<Object[]>> generateGridArray(ArrayList<ArrayList> rowListLstN, List<PivotField> fieldListRowList) {
        ArrayList<LinkedList<Object[]>> grid = new ArrayList<>();
        if (rowListLstN != null) {
            boolean hasDummy = false;
            int dummyListIndx = -1;
            int fieldIndex = 0;
            // Finds the dummy field's level; when every field has a real column, hasDummy stays
            // false and dummyListIndx -1.
            while (fieldIndex < rowListLstN.size()) {
                if (fieldListRowList.get(fieldIndex).getColIndex() != -1) {
                    fieldIndex++;
                    continue;
                }
                hasDummy = true;
                break;
            }
            if (hasDummy) {
                dummyListIndx = fieldIndex;
            }
            try {
                int listLength = rowListLstN.size();
                int mainRow = 0;
                LinkedList<Object[]> cmList = null;
                int indx = 0;
                for (ArrayList<ArrayList> cmLstLst : rowListLstN) {
                    int rowIndx = 0;
                    int prevMainRow = 0;
                    int rowLev = 0;
                    for (ArrayList cmLst : cmLstLst) {
                        // below the first level, continue in the grid list of the top-level parent
                        if (indx != 0) {
                            // Groups line up with labels of the level above, so this yields the
                            // first-level label index, which is also the list's index in grid.
                            mainRow = getInitialIndex(rowListLstN, indx, rowIndx);
                            cmList = grid.get(mainRow);
                        }
                        // A different first-level list restarts the row cursor at its first row.
                        if (prevMainRow != mainRow) {
                            rowLev = 0;
                        }
                        for (int index = 0; index < cmLst.size(); index++) {
                            Object value = null;
                            if (((String) cmLst.get(index)).length() == 0) {
                                value = "(Blank)";
                            } else {
                                value = cmLst.get(index);
                            }
                          
                            // First level: each label opens its own list starting with its label
                            // row. With subtotals a multi-level grid adds one blank row when there
                            // is no dummy field, or one titled row per data field when the dummy
                            // field is deeper. No rows are added when the dummy is the second of
                            // two levels.
                            if (indx == 0) {
                                cmList = new LinkedList<>();
                                Object[] grandTotalRowobj = null;
                                cmList.add(grandTotalRowobj = new Object[listLength]);
                                grandTotalRowobj[indx] = value;
                                if (subTotalRequired) {
                                    if (!hasDummy && (listLength != 1)) {
                                        cmList.add(grandTotalRowobj = new Object[listLength]);
                                    }  else if(listLength!=1 &&  !(dummyListIndx == indx || (dummyListIndx == (listLength-1) && indx==(listLength-2)))){
                                    for (PivotField field : dataList) {
                                        field.getFunction().toString();
                                        String sourceFieldName = field.getSourceFieldName();
                                        Object[] rowobj = null;
                                        cmList.add(rowobj = new Object[listLength]);
                                        rowobj[indx] = getFieldFunctionofDataFieldMsg(field.getFunction(), value + "", sourceFieldName);
                                    }
                                    }
                                }
                                grid.add(cmList);

                            } else {
                                // The first label of a group lands on the next row whose
                                // previous-level cell is filled (getMIndex); later labels insert a
                                // row at the cursor. Example: East with A and B, no dummy,
                                // subtotals on: East's list starts as [East,null],[null,null]. A
                                // fills row 0 as [East,A], B inserts [null,B] at row 1, and the
                                // blank subtotal row ends up third.
                                if ((rowLev == 0 || index == 0)) {

                                    rowLev = getMIndex(cmList, indx, rowLev);
                                    ((Object[]) cmList.get(rowLev))[indx] = value;
                                } else {
                                    cmList.add(rowLev, new Object[listLength]);
                                    ((Object[]) cmList.get(rowLev))[indx] = value;
                                }
                                // A label that is not at the last level, at the dummy level, or
                                // just above a last-level dummy gets subtotal rows right after it:
                                // one per data field when it lies above the dummy, else one blank
                                // row.
                                if (subTotalRequired) {
                                    if (!(indx == listLength - 1 || dummyListIndx == indx || (dummyListIndx == (listLength - 1) && indx==(listLength-2)))) {
                                        if (indx < dummyListIndx) {
                                            for (PivotField field : dataList) {
                                                field.getFunction().toString();
                                                String sourceFieldName = field.getSourceFieldName();
                                                rowLev++;
                                                Object[] rowobj = null;
                                                cmList.add(rowLev, rowobj = new Object[listLength]);
                                                rowobj[indx] = getFieldFunctionofDataFieldMsg(field.getFunction(), value + "", sourceFieldName);
                                            }
                                        } else {
                                            rowLev++;
                                            Object[] rowobj = null;
                                            cmList.add(rowLev, rowobj = new Object[listLength]);
                                        }
                                    }
                                }
                               
                                // After a group's last label the cursor also steps over the
                                // parent's subtotal rows. It skips none when the parent is the
                                // dummy level or this is a last-level dummy, dataSize rows when
                                // the parent lies above the dummy, otherwise one.
                                if (subTotalRequired && index == cmLst.size() - 1) {
                                    if (dummyListIndx == (indx - 1)) {
                                        // no sub total row to skip
                                    } else if (indx == (listLength - 1) && dummyListIndx == listLength - 1) {//leaf node
                                    } else if (hasDummy && (indx - 1) < dummyListIndx) {
                                        rowLev += dataSize;

                                    } else {
                                        rowLev++;
                                    }
                                }
                            }
                            rowLev++;
                        }
                        rowIndx++;
                        prevMainRow = mainRow;
                    }

                    indx++;
                }
            } catch (Exception ex) {
                LOGGER.log(Level.INFO, "Exception: ", ex);
            }
        }
        return grid;
    }

    /**
     * Maps group groupIndex at a level to the first-level label it descends from. Groups line up
     * one to one with the labels of the level above in flat order, so it finds the parent group
     * holding that label and repeats upward. Example: level 2, groupIndex 3, level-1 groups of
     * sizes [2,2]: position 3 is label 1 of group 1, so level 1 is asked for group 1, which is
     * West, label 1 of [East, West].
     */
    public int getInitialIndex(ArrayList<ArrayList> labelLevels, int level, int groupIndex) {
        int parentLevel = level - 1;
        ArrayList parentGroups = labelLevels.get(parentLevel);
        int size = parentGroups.size();
        int position = 0;
        for (int parentGroup = 0; parentGroup <= size; parentGroup++) {
            ArrayList labels = (ArrayList) parentGroups.get(parentGroup);
            for (int labelIndex = 0; labelIndex < labels.size(); labelIndex++) {
                if (groupIndex == position) {
                    if (level == 1) {
                        return labelIndex;
                    }
                    return getInitialIndex(labelLevels, parentLevel, parentGroup);
                }
                position++;
            }
        }
        return -1;
    }

    /**
     * Returns the first row at or after rowLev whose cell at level indx-1 is neither null nor
     * empty, that is, the next row holding a parent label.
     */
    public int getMIndex(LinkedList<Object[]> cmList, int indx, int rowLev) {
        Object obj = cmList.get(rowLev)[indx - 1];
        if (obj == null || obj.equals("")) {
            return getMIndex(cmList, indx, rowLev + 1);
        }
        return rowLev;
    }

    /**
     * @return the colList
     */
    public List<PivotField> getColumnList() {
        return colList;
    }

    /**
     * @return the dataList
     */
    public List<PivotField> getDataList() {
        return dataList;
    }

    /**
     * @return the pageList
     */
    public List<PivotField> getPageList() {
        return pageList;
    }

    /**
     * @return the pivotTargetCellRange
     */
    public PivotCellRange getPivotTargetCellRange() {
        return targetCellRange;
    }

    /**
     * @return the pivotSourceCellRange
     */
    public PivotCellRange getPivotSourceCellRange() {
        return sourceCellRange;
    }

    /**
     * @param sourceCellRange the sourceCellRange to set
     */
    public void setPivotSourceCellRange(PivotCellRange sourceCellRange) {
        this.sourceCellRange = sourceCellRange;
    }

    /**
     * @return the pivotTargetGrid
     */
    public PivotTargetGrid getPivotTargetGrid() {
        return pivotTargetGrid;
    }

    /**
     * @param pivotTargetGrid the pivotTargetGrid to set
     */
    public void setPivotTargetGrid(PivotTargetGrid pivotTargetGrid) {
        this.pivotTargetGrid = pivotTargetGrid;
    }

    public void setSubTotalRequired(boolean subTotalRequired) {
        this.subTotalRequired = subTotalRequired;
    }

    public void setRowGrandTotalRequired(boolean rowGrandTotalRequired) {
        this.rowGrandTotalRequired = rowGrandTotalRequired;
    }

    public void setColGrandTotalRequired(boolean colGrandTotalRequired) {
        this.colGrandTotalRequired = colGrandTotalRequired;
    }

    /**
     * @return the rowList
     */
    public List<PivotField> getRowList() {
        return rowList;
    }

    public ArrayList<Object[]> getDataGridList() {
        return dataGridList;
    }

    /**
     * @param dataGridList the dataGridList to set
     */
    public void setDataGridList(ArrayList<Object[]> dataGridList) {
        this.dataGridList = dataGridList;
    }

    /**
     * @return the rowGridList
     */
    public ArrayList<LinkedList<Object[]>> getRowGridList() {
        return rowGridList;
    }

    /**
     * @param rowGridList the rowGridList to set
     */
    public void setRowGridList(ArrayList<LinkedList<Object[]>> rowGridList) {
        this.rowGridList = rowGridList;
    }

    /**
     * @return the colGridList
     */
    public ArrayList<LinkedList<Object[]>> getColGridList() {
        return colGridList;
    }

    /**
     * @param colGridList the colGridList to set
     */
    public void setColGridList(ArrayList<LinkedList<Object[]>> colGridList) {
        this.colGridList = colGridList;
    }

    public void setRowContainDummy(boolean isRowContainDummy) {
        this.isRowContainDummy = isRowContainDummy;
    }

    public boolean isColContainDummy() {
        return isColContainDummy;
    }

    public void setColContainDummy(boolean isColContainDummy) {
        this.isColContainDummy = isColContainDummy;
    }

    /**
     * Flattens the grouping from generateLabelIdxGroupList into the ordered leaf holders for one
     * area and inserts subtotal and grand-total holders at their display positions. It also stores
     * the area's chart label groups, picked by the first field's orientation. Levels run from the
     * deepest up, so deeper subtotals are already in the list when higher ones are inserted at
     * computed positions. The result is one side of the cross product in generateDataIdxArrayList.
     */
    public LinkedList<IndexHolder> generateLastIdxLinkedList(ArrayList<ArrayList> indx, List<PivotField> fieldList) {
        ArrayList cMList = indx.get(0);
        ArrayList<ArrayList<ArrayList<IndexHolder>>> lindxLMain = indx.get(1);
        LinkedList<IndexHolder> lrcIndxLL = new LinkedList<>();
        if (lindxLMain != null) {
            if (fieldList.get(0).getOrientation().equals(PivotField.Orientation.ROW)) {
                setRowLabelGroupList(cMList);
                setRowGroupedCategory(PivotChartUtil.constructGroupedCategory(cMList));
            }
            if (fieldList.get(0).getOrientation().equals(PivotField.Orientation.COLUMN)) {
                setColLabelGroupList(cMList);
                setColGroupedList(PivotChartUtil.constructColGroupList(cMList));
            }
            boolean isgnTotal = false;
            // isgnTotal records whether this area shows a grand total.
            if (fieldList.get(0).getOrientation().equals(PivotField.Orientation.ROW) && rowGrandTotalRequired) {
                isgnTotal = true;
            }
            if (fieldList.get(0).getOrientation().equals(PivotField.Orientation.COLUMN) && colGrandTotalRequired) {
                isgnTotal = true;
            }
            // Leaves are every holder of the deepest level in group order; holders with no rows
            // are skipped unless the pivot is a form report.
            for (ArrayList<IndexHolder> subRLst : lindxLMain.get(lindxLMain.size() - 1)) {
                for (IndexHolder cMObject : subRLst) {
                    ArrayList<Integer> rowIdListi = (ArrayList<Integer>) cMObject.getRowIdxLst();
                    if (rowIdListi == null || rowIdListi.size() <= 0) {
                        if (isFormReport) {
                            lrcIndxLL.add(cMObject);
                        }
                        continue;
                    }
                    lrcIndxLL.add(cMObject);
                }
            }
            boolean isDummyRCol = false;
            int dummyDFieldIndx = -1;
            // Level of the first field with column index -1, or -1 when there is none.
            if (cMList != null) {
                for(int lIndex=0;lIndex<cMList.size();lIndex++) {
                    if(fieldList.get(lIndex).getColIndex() == -1) {
                        isDummyRCol = true;
                        dummyDFieldIndx = lIndex;
                        break;
                    }
                }
            }
            // Rows gathered for the grand-total holders added at level 0.
            HashSet<Integer> tobeusedRowIndex = new HashSet<>();
            for (int index = cMList.size() - 1; index >= 0; index--) {
                int columnIdx = fieldList.get(index).getColIndex();

                ArrayList<ArrayList<IndexHolder>> curLabelList;
                ArrayList<ArrayList<IndexHolder>> lindxList;

                if (index != 0) {
                    lindxList = lindxLMain.get(index - 1);
                    curLabelList = lindxLMain.get(index);
                    // The level right below the dummy field gets no subtotals, and neither does a
                    // last level that is itself the dummy.
                    if (index - 1 == dummyDFieldIndx) {
                        continue;
                    }
                    if (index == cMList.size() - 1 && columnIdx == -1) {
                        continue;
                    }
                } else {
                    // A dummy field at the first level restarts the grand-total row set and marks
                    // level 0 as the dummy level.
                    if (fieldList.get(index).getColIndex() == -1) {
                        tobeusedRowIndex = new HashSet<>();
                        dummyDFieldIndx = index;
                        isDummyRCol = true;
                    }
                    lindxList = lindxLMain.get(index);
                    curLabelList = null;
                }
                ArrayList curIDXcLabel = (ArrayList) cMList.get(index);
                int startIndx = 0;
                int prevIndx = -1;
                int mainIndx = 0;
                for (int index1 = 0; index1 < curIDXcLabel.size(); index1++) {
                    ArrayList m = (ArrayList) curIDXcLabel.get(index1);
                    // Only levels above 0 get subtotals. Each group here yields a SubTotal holder
                    // for its parent label: a copy of the parent with the rows of all of the
                    // group's children.
                    if (subTotalRequired && index != 0) {
                        IndexHolder subTotalHolder = getIndexHolder(index, index1, lindxList, curLabelList, tobeusedRowIndex);
                        subTotalHolder.setHolderType(PivotUtil.HolderType.SubTotal);
                        int endIndx = m.size() + startIndx - 1;
                        // At the deepest level a subtotal goes right after its group's leaves.
                        // Example: groups of 2 and 3 leaves put subtotals at 2 and then 3 + 3 = 6,
                        // giving L L S L L L S.
                        if (index == cMList.size() - 1) {
                            int addIndex = m.size() + mainIndx;
                            lrcIndxLL.add(addIndex, subTotalHolder);
                            mainIndx = addIndex + 1;
                        } else {
                            // lastRow adds the leaves under this group's labels to where the
                            // previous insertion ended (prevIndx), and getSubTotalRowInsertPos
                            // adds the deeper subtotal rows up to this group.
                            int lastRow = getSubTotalLastRowCount(index + 1, cMList, startIndx, endIndx) + prevIndx;
                            int addIndex = getSubTotalRowInsertPos(index, index1, cMList, isDummyRCol, dummyDFieldIndx) + lastRow + 1;
                            if (index <= dummyDFieldIndx) {
                                // one sub total per data field of the dummy field
                                int count = 0;
                                // Each copy takes the dummy field's mapped holder by position
                                // string and the joined rows, so its own column and function
                                // travel with the subtotal.
                                for (String uniqElem : fieldList.get(dummyDFieldIndx).getFilteredUniqueContentList()) {
                                    IndexHolder cMobject1 = ((IndexHolder) fieldList.get(dummyDFieldIndx).getDataColIdxFunctionMap().get(count + "")).clone();
                                    ArrayList<Integer> newRowIdxLst = new ArrayList<>();
                                    for (int rIdx : subTotalHolder.getRowIdxLst()) {
                                        newRowIdxLst.add(rIdx);
                                    }
                                    cMobject1.setHolderType(PivotUtil.HolderType.SubTotal);
                                    cMobject1.setRowIdxLst(newRowIdxLst);
                                    lrcIndxLL.add(addIndex, cMobject1);
                                    addIndex++;
                                    count++;
                                }
                            } else {
                                lrcIndxLL.add(addIndex, subTotalHolder);
                            }
                            // prevIndx moves past the leaves just counted, plus dataSize rows when
                            // this level is at or above the dummy, otherwise one subtotal row.
                            prevIndx = isDummyRCol && index <= dummyDFieldIndx ? dataSize + lastRow : lastRow + 1;
                        }
                        startIndx = endIndx + 1;
                    } else if ((isReqPercCalc || isgnTotal) && index == 0) {
                        if (dummyDFieldIndx == 0) {
                            for (int rI : ((IndexHolder) lindxList.get(0).get(0)).getRowIdxLst()) {
                                tobeusedRowIndex.add(rI);
                            }
                        } else if (tobeusedRowIndex.isEmpty()) {
                            for (ArrayList<IndexHolder> lh : lindxList) {
                                for (IndexHolder cMobject1 : lh) {
                                    for (int rI : cMobject1.getRowIdxLst()) {
                                        tobeusedRowIndex.add(rI);
                                    }
                                }
                            }
                        }
                    }
                }
                // The else branch runs at level 0 when grand totals or percentages are needed, a
                // dummy field exists and there is more than one field: it appends one GrandTotal
                // holder per dummy value. Otherwise, without a dummy, a single GrandTotal copy of
                // the first level-0 holder is appended.
                if (!isReqPercCalc && !isgnTotal || !isDummyRCol || index != 0 || index > dummyDFieldIndx || fieldList.size() == 1) {
                    if ((isReqPercCalc || isgnTotal) && !isDummyRCol && index == 0 && lindxLMain.get(0).get(0).size() > 0) {
                        IndexHolder cMobject = lindxLMain.get(0).get(0).get(0).clone();
                        ArrayList<Integer> newList = new ArrayList<>();
                        for (int i : tobeusedRowIndex) {
                            newList.add(i);
                        }
                        cMobject.setHolderType(PivotUtil.HolderType.GrandTotal);
                        cMobject.setRowIdxLst(newList);
                        lrcIndxLL.addLast(cMobject);
                    }
                } else {
                    int count = 0;
                    for (String uniqElem : fieldList.get(dummyDFieldIndx).getFilteredUniqueContentList()) {
                        IndexHolder cMobject = ((IndexHolder) fieldList.get(dummyDFieldIndx).getDataColIdxFunctionMap().get(count + "")).clone();
                        ArrayList<Integer> newRowIdxLst = new ArrayList<>();
                        for (int rIdx : tobeusedRowIndex) {
                            newRowIdxLst.add(rIdx);
                        }
                        cMobject.setHolderType(PivotUtil.HolderType.GrandTotal);
                        cMobject.setRowIdxLst(newRowIdxLst);
                        lrcIndxLL.addLast(cMobject);
                        count++;
                    }
                }
            }

        }
        return lrcIndxLL;
    }

    /**
     * @return the colorConstant
     */
    public int getColorConstant() {
        return colorConstant;
    }

    /**
     * @param colorConstant the colorConstant to set
     */
    public void setColorConstant(int colorConstant) {
        this.colorConstant = colorConstant;
    }

    /**
     * @return the templateConstant
     */
    public int getTemplateConstant() {
        return templateConstant;
    }

    /**
     * Parses "[color_]<template>tc<accent>"; "2_3tc4" sets colorConstant 2, templateConstant 3,
     * accentConstant 4 and the ACCENT4 colour. Without an underscore colorConstant keeps its
     * value, and a part that is not a number throws NumberFormatException.
     */
    public void setTemplate(String type) {
        if (type.contains("_")) {
            colorConstant = Integer.parseInt(type.split("_")[0]);
            type = type.split("_")[1];
        }
        String[] template1 = type.split("tc");
        templateConstant = Integer.parseInt(template1[0]);
        accentConstant = Integer.parseInt(template1[1]);
        setAccent(accentConstant);
    }

    public PivotTemplate getTemplate() {
        return PivotTemplateContainer.getPivotTemplate(templateConstant);
    }

    /**
     * Resolved from accentConstant on first use, so the default constant still gives a colour.
     */
    public Theme.Colors getAccent() {
        if (accent == null) {
            setAccent(accentConstant);
        }
        return accent;
    }

    /**
     * 0 and 7 map to TEXT2, and 1 to 6 map to ACCENT1 to ACCENT6; any other number leaves the
     * current accent unchanged, which may still be null.
     */
    public void setAccent(int ind) {
        switch (ind) {
            case 0:
            case 7:
                accent = Theme.Colors.TEXT2;
                break;
            case 1:
                accent = Theme.Colors.ACCENT1;
                break;
            case 2:
                accent = Theme.Colors.ACCENT2;
                break;
            case 3:
                accent = Theme.Colors.ACCENT3;
                break;
            case 4:
                accent = Theme.Colors.ACCENT4;
                break;
            case 5:
                accent = Theme.Colors.ACCENT5;
                break;
            case 6:
                accent = Theme.Colors.ACCENT6;
                break;
        }
    }

    public String getTotalFunctionofFieldMsg(PivotField.Function type, String value) {
        String name1 = type.toString();
        
        name1 = name1.substring(0,1).toUpperCase() + name1.substring(1).toLowerCase();
        String name2 = "Total" + " " + "(" + name1 + " of " + value + ")";
        return "";
    }

    public String getFunctionofDataFieldMsg(PivotField.Function type, String value) {
        String name1 = type.toString();
        
        name1 = name1.substring(0,1).toUpperCase() + name1.substring(1).toLowerCase();
        String name2 = name1 + " of " + value + "";
        return "";
    }

    public String getFieldFunctionofDataFieldMsg(PivotField.Function type, String value, String field) {
        String name = type.toString();
        
        name = name.substring(0,1).toUpperCase() + name.substring(1).toLowerCase();
        String name2 = field + " " + name + " of " + value;
        return "";
    }

    /**
     * Takes the pattern of the source cell one row below the range's start row in the given
     * column. A missing cell gives null, and performAction then falls back to a default pattern.
     */
    public Pattern getDataPivotPattern(int colIndex) {
        Pattern returnPattern = null;
        Cell cell = sourceCellRange.getSheet().getReadOnlyCell(sourceCellRange.getStartRowIndex() + 1, colIndex).getCell();
        if (cell != null) {
            returnPattern = ((CellImpl) cell).getPattern(2);
        }

        return returnPattern;
    }

    /**
     * Default number pattern for the workbook's function locale, passed as both locale arguments.
     */
    public Pattern getdefaultPattern() {
        return Pattern.getDefaultPattern(Cell.Type.FLOAT, sourceCellRange.getSheet().getWorkbook().getFunctionLocale(), sourceCellRange.getSheet().getWorkbook().getFunctionLocale());
    }

    /**
     * Snapshots the four list sizes. generatePivotModel calls it first; constructPivotTable,
     * splitIfMerged and the subtotal helpers read the results later.
     */
    public void getFieldsSize() {
        rowSize = rowList.size();
        colSize = colList.size();
        dataSize = dataList.size();
        pageSize = pageList.size();
    }
    
    /**
     * Called at the start of each build so chart data from an earlier build does not survive into
     * a later one.
     */
    public void refreshChartStoredInfo() {
        rowGroupedCategory = null;
        colGroupedCategory = null;
        rowLabelGroupList = null;
        colLabelGroupList = null;
        colGroupedList = null;
        dataChartGridLst = null;
    }

    /**
     * Function of the first data field; dataList must not be empty.
     */
    public PivotField.Function getPivotFunction() {
        return dataList.get(0).getFunction();
    }

    /**
     * @return the colGroupedCategory
     */
    public JSONArray getColGroupedCategory() {
        return colGroupedCategory;
    }

    /**
     * @param colGroupedCategory the colGroupedCategory to set
     */
    public void setColGroupedCategory(JSONArray colGroupedCategory) {
        this.colGroupedCategory = colGroupedCategory;
    }

    /**
     * @return the colLabelGroupList
     */
    public ArrayList<ArrayList<ArrayList>> getColLabelGroupList() {
        return colLabelGroupList;
    }

    /**
     * @param colLabelGroupList the colLabelGroupList to set
     */
    public void setColLabelGroupList(ArrayList<ArrayList<ArrayList>> colLabelGroupList) {
        this.colLabelGroupList = colLabelGroupList;
    }

    /**
     * @return the colGroupedList
     */
    public ArrayList<String> getColGroupedList() {
        return colGroupedList;
    }

    /**
     * @param colGroupedList the colGroupedList to set
     */
    public void setColGroupedList(ArrayList<String> colGroupedList) {
        this.colGroupedList = colGroupedList;
    }

    /**
     * @return the currencySymbol
     */
    public JSONObject getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * @param currencySymbol the currencySymbol to set
     */
    public void setCurrencySymbol(JSONObject currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * @return the dataChartGridLst
     */
    public ArrayList getDataChartGridLst() {
        return dataChartGridLst;
    }

    /**
     * @param dataChartGridLst the dataChartGridLst to set
     */
    public void setDataChartGridLst(ArrayList dataChartGridLst) {
        this.dataChartGridLst = dataChartGridLst;
    }

    /**
     * @return the rowGroupedCategory
     */
    public JSONArray getRowGroupedCategory() {
        return rowGroupedCategory;
    }

    /**
     * @param rowGroupedCategory the rowGroupedCategory to set
     */
    public void setRowGroupedCategory(JSONArray rowGroupedCategory) {
        this.rowGroupedCategory = rowGroupedCategory;
    }

    /**
     * @return the rowLabelGroupList
     */
    public ArrayList<ArrayList<ArrayList>> getRowLabelGroupList() {
        return rowLabelGroupList;
    }

    /**
     * @param rowLabelGroupList the rowLabelGroupList to set
     */
    public void setRowLabelGroupList(ArrayList<ArrayList<ArrayList>> rowLabelGroupList) {
        this.rowLabelGroupList = rowLabelGroupList;
    }

    /**
     * Reads the currency code from the same cell getDataPivotPattern uses.
     * generateChartCellProperties calls it only for a currency pattern and a real column index.
     */
    public String getCurrencyCode(int colIndex) {
        Cell cell=sourceCellRange.getSheet().getReadOnlyCell(sourceCellRange.getStartRowIndex()+1, colIndex).getCell();
        String CurrencyCode = cell.getCurrencyCode();
        return CurrencyCode;
    }

    /**
     * @return the isReqPercCalc
     */
    public boolean isReqPercCalc() {
        return isReqPercCalc;
    }

    /**
     * @param isReqPercCalc the isReqPercCalc to set
     */
    public void setReqPercCalc(boolean isReqPercCalc) {
        this.isReqPercCalc = isReqPercCalc;
    }

    /**
     * @return the isRowContainDummy
     */
    public boolean isRowContainDummy() {
        return isRowContainDummy;
    }

    /**
     * @return the isFormReport
     */
    public boolean isFormReport() {
        return isFormReport;
    }

    /**
     * @param isFormReport the isFormReport to set
     */
    public void setFormReport(boolean isFormReport) {
        this.isFormReport = isFormReport;
    }

    /**
     * @return the rowGrandTotalRequired
     */
    public boolean isRowGrandTotalRequired() {
        return rowGrandTotalRequired;
    }

    /**
     * @return the colGrandTotalRequired
     */
    public boolean isColGrandTotalRequired() {
        return colGrandTotalRequired;
    }
    
    /**
     * Counts the leaf labels under groups s through e at the given level. At the last level it
     * sums the group sizes. Above it, a group's labels own a consecutive run of groups one level
     * down, starting after the labels of groups 0..s-1, and it recurses on that run. Example:
     * last-level group sizes [2,3,1] with s 0 and e 1 give 5; one level up, a group of 2 labels
     * starting at 0 recurses on groups 0..1, also giving 5.
     */
    public int getSubTotalLastRowCount(int level, ArrayList<ArrayList<ArrayList>> indx, int s, int e) {
        List cMLevelList = indx.get(level);
        int len = indx.size() - 1;
        int lastColIndex = 0;
        if (level == len) {
            for (int i = s; i <= e; i++) {
                lastColIndex += ((List<ArrayList<IndexHolder>>) cMLevelList.get(i)).size();
            }
        } else {
            int startIndex = 0;
            if (s != 0) {
                for (int index = 0; index < s; index++) {
                    startIndex += ((List<ArrayList<IndexHolder>>) cMLevelList.get(index)).size();
                }
            } else {
                startIndex = 0;
            }

            for (int k = s; k <= e; k++) {
                int endIndex = ((List<ArrayList<IndexHolder>>) cMLevelList.get(k)).size() + startIndex - 1;
                lastColIndex += getSubTotalLastRowCount(level + 1, indx, startIndex, endIndex);
                startIndex = endIndex + 1;
            }
        }
        return lastColIndex;
    }

    /**
     * Sums the label counts of groups 0 through indx at this level, then recurses one level down
     * over the groups those labels own, until the second-to-last level. Labels above the dummy
     * count dataSize each, labels at the dummy level or just above a next-level dummy count none,
     * others one. generateLastIdxLinkedList adds this sum to the leaf count to place a subtotal.
     * Example without a dummy: at the second-to-last level, group sizes [2,3] and indx 1 give 5.
     */
    public int getSubTotalRowInsertPos(int level, int indx, ArrayList<ArrayList<ArrayList>> lindxLMain, boolean isDummyColOrRow, int dummyDFieldIndx) {
        List cMLevelList = lindxLMain.get(level);
        int len = lindxLMain.size() - 2;
        int addIndex = 0;
        if (level == len) {
            for (int index = 0; index <= indx; index++) {
                ArrayList<ArrayList<IndexHolder>> cMLevelList1 = (ArrayList<ArrayList<IndexHolder>>) cMLevelList.get(index);
                if (isDummyColOrRow && ((level + 1) == dummyDFieldIndx)) {
                    LOGGER.info("dataSize: " + dataSize);
                    addIndex += 0;
                } else if (isDummyColOrRow && level < dummyDFieldIndx) {
                    addIndex += (dataSize) * cMLevelList1.size();
                } else {
                    if (level != dummyDFieldIndx) {
                        addIndex += cMLevelList1.size();
                    }
                }
            }
        } else {
            int subRowSize = 0;
            for (int index = 0; index <= indx; index++) {
                ArrayList<ArrayList<IndexHolder>> cMLevelList1 = (ArrayList<ArrayList<IndexHolder>>) cMLevelList.get(index);
                subRowSize += cMLevelList1.size();
                if (isDummyColOrRow && level == dummyDFieldIndx) {
                    addIndex += 0;
                } else {
                    if (isDummyColOrRow && dummyDFieldIndx > level) {
                        addIndex += cMLevelList1.size() * dataSize;
                    } else {
                        addIndex += cMLevelList1.size();
                    }
                }
            }
            // subRowSize - 1 is the last group index at the next level owned by the labels just
            // summed.
            addIndex += getSubTotalRowInsertPos(level + 1, subRowSize - 1, lindxLMain, isDummyColOrRow, dummyDFieldIndx);
        }
        return addIndex;
    }
}
