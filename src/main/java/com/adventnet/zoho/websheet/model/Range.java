/*
 * Models a rectangular block of cells on one sheet as two cell references, and reads its row and
 * column bounds from those references' cells on every call rather than storing numbers. Ranges are
 * built from indices, from corner cells, from two reference strings (getRange), or from a full
 * address parsed by the expression parser (the last constructor), and can be written back out in
 * several address formats. Reads go through RangeIterator or getReadOnlyRange, which hand out
 * ReadOnlyCell blocks carrying row and column repeat counts that callers must expand. The class
 * also tracks dependent cells and fragment ranges, flags affected charts for regeneration, and
 * helps sort pasting by moving formula references.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.GCDLCM;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.paste.CutPaste;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteCell;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteColumnStyleToCell;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteForSort;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.JepException;
import com.singularsys.jep.functions.Add;
import com.singularsys.jep.functions.Multiply;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.zoho.sheet.chart.CellProperties;
import com.zoho.sheet.chart.Chart;
import com.zoho.sheet.chart.ChartUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ZArrayI lets formula code read the range as a 2-D array addressed by offsets from the top-left
 * cell. Iterable makes a for-each walk ReadOnlyCell blocks from the top-left, row-major, with
 * hidden cells included.
 */
public class Range implements ZArrayI, Iterable<ReadOnlyCell> {

    protected boolean isMarked = false;
    /**
     * Holds cells registered directly on this range through the add and remove methods. Being a
     * HashSet, adding the same cell twice keeps one entry. getDirectDependents does not read this
     * set; it asks the workbook instead.
     */
    private Set<Cell> dependents = new HashSet<Cell>();
    private Sheet sheet = null;
    /**
     * These two references are the only source of the bounds, because every index getter reads the
     * position of their cells.
     */
    private CellReference startCellReference = null, endCellReference = null;
    /**
     * Null until setConditionalValues assigns both together.
     */
    private Double conditionalMinValue, conditionalMaxValue;
    /**
     * Cached per evaluation cycle; see getRangeReEvaluateObject.
     */
    private ReEvaluate.RangeReEvaluateObject rangeReEvaluateObject;

    /**
     * Fetches the corner cells through sheet.getCell and marks both references relative in column
     * and row. Nothing checks that the start lies above and left of the end.
     */
    public Range(Sheet sheet, int psri, int pstci, int peri, int petci) {
        this.sheet = sheet;
        startCellReference = new CellReference(sheet.getCell(psri, pstci), true, true);
        endCellReference = new CellReference(sheet.getCell(peri, petci), true, true);
    }

    public Range(Sheet sheet, Cell psc, Cell pec) {
        this(sheet, new CellReference(psc, true, true), new CellReference(pec, true, true));
    }

    /**
     * Stores the references as given, so the caller must pass the top-left first for the size and
     * bounds methods to give non-negative results.
     */
    public Range(Sheet sheet, CellReference stacr, CellReference endCellReference) {
        this.sheet = sheet;
        this.startCellReference = stacr;
        this.endCellReference = endCellReference;
    }

    /**
     * Builds a range from the two halves of an address. The strings supply only the sheet name, a
     * bounds check and the relative/absolute flags; the corner positions come from (eri, eci) for
     * the start and (cri, cci) for the end.
     */
    public static Range getRange(Sheet refSheet, String s1, String s2, int eri, int eci, int cri, int cci) throws EvaluationException {
        //check for sheetname
        String s1Sh = "", s2Sh = "";
        // Splits at the first dot, so "Sheet2.$A$1" gives s1Sh "Sheet2" and s1 "$A$1".
        if (s1.contains(".")) {
            s1Sh = s1.substring(0, s1.indexOf("."));
            s1 = s1.substring(s1.indexOf(".") + 1);
        }
        if (s2.contains(".")) {
            s2Sh = s2.substring(0, s2.indexOf("."));
            s2 = s2.substring(s2.indexOf(".") + 1);
        }

        // both sheet names must match unless one of them is missing
        if (s1Sh.equalsIgnoreCase(s2Sh) || "".equals(s2Sh) || "".equals(s1Sh)) {

            // The sheet is taken from s1's prefix only, so with s1 "A1" and s2 "Sheet2.B5" the
            // range stays on refSheet.
            String sheetname = s1Sh;
            // A leading "$" and any single quotes are stripped before lookup, so "$'My Sheet'"
            // looks up My Sheet.
            if (s1Sh.startsWith("$")) {
                sheetname = s1Sh.substring(1);
            }
            if (s1Sh.contains("'")) {
                sheetname = sheetname.replaceAll("'", "");
            }

            // An empty name keeps the passed refSheet. Otherwise the workbook lookup must succeed,
            // or #NAME! is raised.
            if (sheetname != null && !"".equals(sheetname)) {
                refSheet = refSheet.getWorkbook().getSheet(sheetname);
                if (refSheet == null) {
                    LOGGER.info("Sheet name given in Range not available.");
                    throw new EvaluationException("#NAME!");
                }
            }
        } else {
            // Two different non-empty sheet names raise the #VALUE! error string.
            LOGGER.info("The range is spread accross Sheets, so its a error.");
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        // The range is rejected only when neither end is within sheet bounds; one in-bounds end is
        // enough to continue.
        if ((!CellUtil.isCellRangeBound(s1) && !CellUtil.isCellRangeBound(s2))) {
            LOGGER.info("Cell reference is beyond sheet size");
            throw new EvaluationException("#NAME!");
        }
        Cell psc = refSheet.getCell(eri, eci), pec = refSheet.getCell(cri, cci);
        // The flags come from the '$' markers in each half. For "$A1", the column is absolute and
        // the row relative, giving CellReference(psc, false, true).
        boolean relCol = CellUtil.isColumnRelative(s1);
        boolean relRow = CellUtil.isRowRelative(s1);
        boolean relColEnd = CellUtil.isColumnRelative(s2);
        boolean relRowEnd = CellUtil.isRowRelative(s2);
        CellReference startCellReference = new CellReference(psc, relCol, relRow);
        CellReference endCellReference = new CellReference(pec, relColEnd, relRowEnd);
        Range range = new Range(refSheet, startCellReference, endCellReference);
        return range;
    }

    public static final Logger LOGGER = Logger.getLogger(Range.class.getName());

    /**
     * Folds one value into a running aggregate. A null current returns old unchanged, except that
     * an old Value wrapping null collapses to null. All the sum- and count-style kinds add old and
     * current, so whatever count the caller passes as current is what gets accumulated.
     */
    public static Object getCumulativeValues(RangeFunctions.RangeValType fnType, Object old, Object current, Locale locale) throws EvaluationException {
        if (current == null) {
            if (old instanceof Value && ((Value) old).getValue() == null) {
                return null;
            }
            return old;
        }
        switch (fnType) {
            case SUM:
            case COUNT:
            case COUNTA:
            case COUNTBLANK:
            case SUMOFSQ: {
                return new Add().add(old, current, locale);
            }
            case PRODUCT: {
                Multiply mul = new Multiply();
                // A null old means this is the first factor, which becomes the running product.
                return old != null ? mul.mul(old, current, locale) : current;
            }
            case MIN:
            case MINA:
                if (old == null) {
                    return current;
                }
                // After the first step the result is a plain Double even when the inputs were
                // Value objects. For example, old 3 and current 5 under MIN give 3.0.
                return Math.min(FunctionUtil.objectToNumber(current).doubleValue(), FunctionUtil.objectToNumber(old).doubleValue());
            case MAX:
            case MAXA:
                if (old == null) {
                    return current;
                }
                return Math.max(FunctionUtil.objectToNumber(current).doubleValue(), FunctionUtil.objectToNumber(old).doubleValue());
            case GCD:
                // GCDLCM is built with 1 here and 2 for LCM; every other kind falls to the default
                // and returns null.
                return new GCDLCM(1).gcd_lcm(old, current, locale);
            case LCM:
                return new GCDLCM(2).gcd_lcm(old, current, locale);
            default:
                break;
        }
        return null;
    }

    public List<Cell> getExclusiveDirectDependents(boolean hidden) {
        // Passing skipMembers true drops dependents that lie inside this range itself.
        return this.getDirectDependents(true, hidden);
    }

    public Set<Cell> getDependents() {
        return dependents;
    }

    public void setDependents(Set<Cell> pDependents) {
        // Keeps the caller's set itself, so later add and remove calls change that same set.
        this.dependents = pDependents;
    }

    public void addDependents(Set<Cell> ds) {
        dependents.addAll(ds);
    }

    public void addDependent(Cell pDependent) {
        dependents.add(pDependent);
    }

    /**
     * Creates the list lazily on the first fragment and stores it in the sheet's map keyed by this
     * range. Lookups therefore go through equals and hashCode.
     */
    public void addFragmentRange(FragmentRange fragment) {
        List<FragmentRange> frRangesList = sheet.getFragmentRangesMap().get(this);
        if (frRangesList == null) {
            frRangesList = new ArrayList<FragmentRange>();
            sheet.getFragmentRangesMap().put(this, frRangesList);
        }
        frRangesList.add(fragment);
    }

    public void removeDependent(Cell pDependent) {
        dependents.remove(pDependent);
    }

    public ReEvaluate.RangeReEvaluateObject getRangeReEvaluateObject() {
        // Replaces the cache when it is missing, when it has no ReEvaluate, or when its ReEvaluate
        // is not the same object as the workbook's current one. A new evaluation cycle therefore
        // starts with fresh per-range state.
        if (this.rangeReEvaluateObject == null
                || this.rangeReEvaluateObject.getReEvaluate() == null
                || this.rangeReEvaluateObject.getReEvaluate() != this.getSheet().getWorkbook().getReEvaluate()) {
            this.rangeReEvaluateObject = new ReEvaluate.RangeReEvaluateObject(this.getSheet().getWorkbook().getReEvaluate());
        }

        return this.rangeReEvaluateObject;
    }

    /**
     * Merges two sources: cells the workbook lists as depending on this range, and the dependents
     * of every existing cell inside it. CellImpl.isMarked serves as a visited flag to drop
     * duplicates across both sources. A dependent is collected only if its flag is false on entry.
     */
    public List<Cell> getDirectDependents(boolean skipMembers, boolean showHidden) {
        List<Cell> directDependents = new ArrayList<Cell>();
        for (Cell dep : getSheet().getWorkbook().getDependentsFromRange(this)) {
            if (!((CellImpl) dep).isMarked) {
                if (!skipMembers || !isMember(dep)) {
                    ((CellImpl) dep).isMarked = true;
                    directDependents.add(dep);
                }
            }
        }
        // Visits every position in the bounds, not just the used area, so the cost grows with the
        // range's area. Positions with no cell object are skipped.
        for (int i = getStartRowIndex(), irl = getEndRowIndex(); i <= irl; i++) {
            for (int j = getStartColIndex(), jrl = getEndColIndex(); j <= jrl; j++) {
                Cell cell = getSheet().getCellReadOnly(i, j);
                if (cell != null) {
                    Collection<Cell> deps = cell.getDependents();
                    for (Cell dep : deps) {
                        if (!((CellImpl) dep).isMarked
                                && (!skipMembers
                                || !isMember(dep))) {
                            ((CellImpl) dep).isMarked = true;
                            directDependents.add(dep);
                        }
                    }
                }
            }
        }
        // Resets the flags on every collected cell so the next traversal starts with them cleared.
        for (Cell cl : directDependents) {
            ((CellImpl) cl).isMarked = false;
        }
        return directDependents;
    }

    /**
     * x is a row index and y a column index. Returns blocks that cover the area row-major, each
     * block carrying how many rows and columns it repeats. Both ends are first clamped to the
     * sheet's used indices.
     */
    public static List<ReadOnlyCell> getReadOnlyRange(Sheet sh, int x1, int y1, int x2, int y2, boolean hiddenFlag) {
        x2 = Math.min(x2, sh.getUsedRowIndex());
        y2 = Math.min(y2, sh.getUsedColumnIndex());

        ArrayList<ReadOnlyCell> cells = new ArrayList<ReadOnlyCell>();
        Row row = null;
        for (int i = x1; i <= x2;) {
            row = sh.getRowReadOnly(i);
            int rowReps = 1;
            // A missing row may still be covered by an earlier row's repeat count, so the loop
            // scans backward for the nearest stored row. A row at index 5 repeated 4 times covers
            // rows 5 to 8; for i = 7, rowReps is 4 - (7 - 5) = 2. If no earlier row reaches i, row
            // becomes null and one row is emitted.
            if (row == null) {
                rowReps = 1;
                for (int j = i - 1; j >= 0; j--) {
                    row = sh.getRowReadOnly(j);
                    if (row != null) {
                        break;
                    }
                }
                if (row != null && row.getRowsRepeated() > (i - row.getRowIndex())) {
                    rowReps = row.getRowsRepeated() - (i - row.getRowIndex());
                } else {
                    row = null;
                }
            } else {
                rowReps = row.getRowsRepeated();
            }
            // With hiddenFlag set, rows whose visibility is set and differs from "visible" emit
            // nothing, but i still advances past all their repeats.
            if (!hiddenFlag || row == null || row.getVisibility() == null
                    || "visible".equals(row.getVisibility())) {
                if (row != null) {
                    Cell cell = null;
                    int colReps = 1;
                    // Trims the block so it does not run past x2. For example, i = 8 with rowReps
                    // 5 and x2 = 10 gives 3.
                    if ((i + rowReps) > x2) {
                        rowReps = x2 - i + 1;
                    }
                    for (int j = y1; j <= y2;) {
                        cell = row.getCellReadOnly(j);
                        // Same backward search for columns within the row. A cell at column 2
                        // repeated 6 times covers j = 4 with colReps 6 - (4 - 2) = 4.
                        if (cell == null) {
                            colReps = 1;
                            for (int k = j - 1; k >= 0; k--) {
                                cell = row.getCellReadOnly(k);
                                if (cell != null) {
                                    break;
                                }
                            }
                            if (cell != null && cell.getColsRepeated() > (j - cell.getColumnIndex())) {
                                colReps = cell.getColsRepeated() - (j - cell.getColumnIndex());
                            } else {
                                cell = null;
                            }
                        } else {
                            colReps = cell.getColsRepeated();
                        }
                        // Trims the block at y2, so with j = 2, colReps 10 and y2 = 5 the block
                        // covers 4 columns.
                        if ((j + colReps) > y2) {
                            colReps = y2 - j + 1;
                        }
                        cells.add(new ReadOnlyCell(sh, cell, i, j, rowReps, colReps));
                        j = j + colReps;
                    }
                } else {
                    // With no covering row, one empty block spans the whole column range for a
                    // single row.
                    cells.add(new ReadOnlyCell(sh, null, i, y1, rowReps, y2 - y1 + 1));
                }
            }
            i = i + rowReps;
        }
        return cells;
    }

    /**
     * The two fixed false arguments are passed for every iterator made here.
     */
    public Iterator<ReadOnlyCell> iterator(RangeIterator.IterationStartPositionEnum initialPosition, boolean useCachedValues, boolean rowMajor, boolean excludeHidden) {
        return new RangeIterator(this, initialPosition, useCachedValues, false, false, rowMajor, excludeHidden);
    }

    @Override
    public Iterator<ReadOnlyCell> iterator() {
        // Starts at the top-left, reads without cached values, goes row-major and includes hidden
        // cells.
        return iterator(RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, true, false);
    }

    public Iterator<Value> valueIterator(RangeIterator.IterationStartPositionEnum initialPosition, boolean useCachedValues, boolean rowMajor, boolean excludeHidden) {
        // Yields Value objects instead of ReadOnlyCell blocks, using the same four options.
        return new RangeValueIterator(this, initialPosition, useCachedValues, rowMajor, excludeHidden);
    }

    public Iterator<Value> valueIterator() {
        return valueIterator(RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, true, false);
    }

    public Double getConditionalMaxValue() {
        return conditionalMaxValue;
    }

    public Double getConditionalMinValue() {
        return conditionalMinValue;
    }

    public void setConditionalValues(Double conditionalMinValue, Double conditionalMaxValue) {
        this.conditionalMinValue = conditionalMinValue;
        this.conditionalMaxValue = conditionalMaxValue;
    }

    public static Expression getTransposedExpressionForSort(Expression expr, Range fromRange, Range toRange, Cell fromCellOrRepSource, Cell toCell) throws JepException {
        // Deep-copies the tree first so the source cell's expression is left unchanged while its
        // references are moved.
        Node rootNode = Workbook.getDeepCopyVisitor().deepCopy(expr.getNode());
        transposeTreeForSort(rootNode, fromRange, toRange, fromCellOrRepSource, toCell);
        Expression newExpr = new ExpressionImpl(rootNode);
        return newExpr;
    }

    /**
     * Walks the tree recursively. Cell and range reference nodes are rewritten through CutPaste
     * with both flags false, and all other nodes pass the walk to their children. A JepException
     * from one child is swallowed so its siblings are still processed. When the root itself is a
     * reference node, its exception reaches the caller.
     */
    public static void transposeTreeForSort(Node node, Range fromRange, Range toRange, Cell fromCellOrRepSource, Cell toCell) throws JepException {
        if (node instanceof ASTVarNode) {
            CutPaste.transposeVarNode((ASTVarNode) node, fromCellOrRepSource, fromRange, toRange, false, false);
        } else if (node instanceof ASTRangeNode) {
            CutPaste.transposeRangeTree((ASTRangeNode) node, fromCellOrRepSource, fromRange, toRange, false, false);
        } else {
            int numOfChildren = node.jjtGetNumChildren();
            for (int i = 0; i < numOfChildren; i++) {
                try {
                    transposeTreeForSort(node.jjtGetChild(i), fromRange, toRange, fromCellOrRepSource, toCell);
                } catch (com.singularsys.jep.JepException e) {
                    //ignore
                }
            }
        }
    }

    public static void pasteCellToCellForSort(Range fromRange, Range toRange, Cell fromCellOrRepSource, Cell toCell) {
        // Pastes the source's content as a single block carrying its own row and column repeat
        // counts.
        new PasteForSort(new PasteCell(new ReadOnlyCell(fromCellOrRepSource.getRow().getSheet(), fromCellOrRepSource, fromCellOrRepSource.getRowIndex(), fromCellOrRepSource.getColumnIndex(), fromCellOrRepSource.getRow().getRowsRepeated(), fromCellOrRepSource.getColsRepeated()), toCell)).paste();
        // The column's style is pasted as well unless the source has both a style name and a
        // non-null getPattern(1).
        if (!(fromCellOrRepSource.getStyleName() != null && (((CellImpl) fromCellOrRepSource).getPattern(1) != null))) {
            new PasteForSort(new PasteColumnStyleToCell(fromCellOrRepSource.getRow().getSheet().getReadOnlyColumnHeader(fromCellOrRepSource.getColumnIndex()), toCell, fromCellOrRepSource)).paste();
        }
        // The formula is set after the paste so the moved expression replaces whatever the paste
        // wrote. A failure is only logged, and the target keeps the pasted content.
        if (fromCellOrRepSource.isFormula()) {
            try {
                toCell.setExpression(getTransposedExpressionForSort(fromCellOrRepSource.getExpression(), fromRange, toRange, fromCellOrRepSource, toCell), true);
            } catch (Exception ex) {
                LOGGER.log(Level.INFO, "################ JepException in formula : ", ex);
            }
        }
    }

    public static void swap(Range r1, Range r2) {
        int rowSize = r1.getRowSize(), colSize = r1.getColSize();
        int destRow = r2.getStartRowIndex(), destCol = r2.getStartColIndex();
        int sourceRow = r1.getStartRowIndex(), sourceCol = r1.getStartColIndex();
        Range reversedSelection = r2;
        // When the shapes differ, a range with r1's size is anchored at r2's top-left.
        if (rowSize != r2.getRowSize() || colSize != r2.getColSize()) {
            reversedSelection = new Range(r2.getSheet(), destRow, destCol, destRow + rowSize - 1, destCol + colSize - 1);
        }
        int i1 = sourceRow, i2 = destRow, j1 = sourceCol, j2 = destCol;
        for (; i1 < sourceRow + rowSize; i1++, i2++) {
            for (j1 = sourceCol, j2 = destCol; j1 < sourceCol + colSize; j1++, j2++) {
                Cell fromCell = r1.getSheet().getCell(i1, j1);
                Cell toCell = reversedSelection.getSheet().getCell(i2, j2);
                toCell.clone();
            }
        }
    }

    public String getRangeString() {
        // Joins the corners' own reference text with a colon and adds no sheet name.
        return getTopLeft().getReference() + ":" + getBottomRight().getReference();
    }

    /**
     * The address within the sheet without sheet name or $ signs, e.g. "A1:C10"; the key of the
     * sheet's shared ranges.
     */
    public String getSimpleRangeAddress() {
        return CellUtil.getCellReference(getStartColIndex(), getStartRowIndex()) + ":" + CellUtil.getCellReference(getEndColIndex(), getEndRowIndex());
    }

    /**
     * The address as spreadsheet files write it: "B2" for one cell, "A1:C10" otherwise.
     */
    public String getNormalizedRangeString() {
        if (getStartRowIndex() == getEndRowIndex() && getStartColIndex() == getEndColIndex()) {
            return CellUtil.getCellReference(getStartColIndex(), getStartRowIndex());
        }
        return getSimpleRangeAddress();
    }

    public String getRangeStringForClient() {
        StringBuilder sb = new StringBuilder();
        sb.append(CellUtil.getSheetNameEnclosed(sheet.getName())).append(".");
        // When the rows run from index 0 to 65535, only the column parts are written. When the
        // columns run from 0 to 255, only the row parts are written. The row test is checked
        // first, so a range matching both gets the column form.
        if (getStartRowIndex() == 0 && getEndRowIndex() == 65535) {
            sb.append(getTopLeft().getColReference()).append(":").append(getBottomRight().getColReference());
        } else if (getStartColIndex() == 0 && getEndColIndex() == 255) {
            sb.append(getTopLeft().getRowReference()).append(":").append(getBottomRight().getRowReference());
        } else {
            sb.append(getRangeString());
        }
        return sb.toString();
    }

    public String getPivotCompitableRangeString() {
        String sheetName = CellUtil.getSheetNameEnclosed(sheet.getName());
        // Repeats the enclosed sheet name before each corner, giving the form "S.A1:S.C3".
        return sheetName + "." + getTopLeft().getReference() + ":" + sheetName + "." + getBottomRight().getReference();
    }

    @Override
    public String toString() {
        return getTopLeft().getReference() + ":" + getBottomRight().getReference();
    }

    @Override
    public int hashCode() {
        // Mixes the sheet and corner-cell hashes in a fixed order, so swapping start and end gives
        // a different hash.
        int result = 371;
        result = 53 * (result + sheet.hashCode());
        result = 53 * (result + startCellReference.getCell().hashCode());
        result = result + endCellReference.getCell().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || !(obj instanceof Range)) {
            return false;
        }

        Range r = (Range) obj;
        // Compares the sheet by identity plus the four indices. Relative and absolute flags are
        // ignored, so "$A$1:B2" equals "A1:B2".
        if (getSheet() == r.getSheet()
                && getStartRowIndex() == r.getStartRowIndex()
                && getStartColIndex() == r.getStartColIndex()
                && getEndRowIndex() == r.getEndRowIndex()
                && getEndColIndex() == r.getEndColIndex()) {
            return true;
        }

        return false;
    }

    @Override
    public int getColSize() {
        // Bounds are inclusive: columns 2 to 4 give 3.
        return getEndColIndex() - getStartColIndex() + 1;
    }

    @Override
    public int getRowSize() {
        return getEndRowIndex() - getStartRowIndex() + 1;
    }

    public boolean isBoundAbsoluteReference(int x, int y) {
        // Converts sheet-absolute coordinates into the offsets isBound expects.
        return isBound(x - getStartRowIndex(), y - getStartColIndex());
    }

    @Override
    public boolean isBound(int x, int y) {
        // x and y are offsets from the top-left. For a range over rows 1 to 3, x = 2 is in bounds
        // (row 3), while x = 3 (row 4) and any negative x are not.
        int usedX = getStartRowIndex() + x;
        int usedY = getStartColIndex() + y;
        if (usedY
                < getStartColIndex() || usedY > getEndColIndex() || usedX < getStartRowIndex() || usedX > getEndRowIndex()) {
            return false;
        }

        return true;
    }

    @Override
    public Object getValue(int x, int y) {
        if (isBound(x, y)) {
            int x1 = getStartRowIndex() + x;
            int y1 = getStartColIndex() + y;
            Cell cell = null;

            // An in-bounds position past the sheet's used area returns null without reading a
            // cell.
            if (x1 > getSheet().getUsedRowIndex() || y1 > getSheet().getUsedColumnIndex()) {
                return null;
            } else {
                ReadOnlyCell readOnlyCell = getSheet().getReadOnlyCell(x1, y1);
                cell = readOnlyCell.getCell();
                if (cell != null) {
                    // Returns the raw object inside the cell's Value, whereas the out-of-bounds
                    // case returns a whole Value of type ERROR. Callers must handle both shapes.
                    return cell.getValue().getValue();
                }
            }
        } else {
            return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
        }

        return null;
    }

    public Object getValueForAbsoluteReference(int x, int y) {
        return getValue(x - getStartRowIndex(), y - getStartColIndex());
    }

    @Override
    public void addArrayValues(Stack pValueStack) {
        addRangeValues(pValueStack);
    }

    /**
     * Pushes one entry per covered cell by expanding each block's repeats. A 2-row by 3-column
     * block pushes the same Value object 6 times, and empty blocks push null.
     */
    public void addRangeValues(Stack pValueStack) {
        RangeIterator rangeIterator = new RangeIterator(this, RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false, false, true, false);
        while (rangeIterator.hasNext()) {
            ReadOnlyCell readOnlyCell = rangeIterator.next();
            Cell cell = readOnlyCell.getCell();
            Value value = ((cell == null) ? null : cell.getValue());
            for (int i = 0; i < readOnlyCell.getRowsRepeated(); i++) {
                for (int j = 0; j < readOnlyCell.getColsRepeated(); j++) {
                    pValueStack.push(value);
                }
            }
        }
    }

    public Cell[] getRange() {
        return getRange(false, false);
    }

    public Cell[] getUsedIndexRange() {
        return getRange(true, true);
    }

    /**
     * Clamps the end to the sheet's row and column count minus one, or to the used indices when
     * restrictToUsed is set. The start is not clamped. With start A1, a very large end and used
     * indices row 9 and column 1, the array holds 10 x 2 = 20 cells in row-major order.
     */
    private Cell[] getRange(boolean isUsedIndex, boolean restrictToUsed) {
        int startRow = getStartRowIndex();
        int startColumn = getStartColIndex();
        int endRow = getEndRowIndex();
        int endColumn = getEndColIndex();

        int endRowLimit = this.getSheet().getRowNum() - 1; //0 indexed hence -1
        int endColumnLimit = this.getSheet().getColNum() - 1; //0 indexed hence -1

        if (restrictToUsed) {
            endRowLimit = this.getSheet().getUsedRowIndex();
            endColumnLimit = this.getSheet().getUsedColumnIndex();
        }

        if (endRow > endRowLimit) {
            endRow = endRowLimit;
        }
        if (endColumn > endColumnLimit) {
            endColumn = endColumnLimit;
        }

        Cell cell[] = null;
        // A start past the clamped end, such as a range wholly beyond the used area, yields an
        // empty array rather than null.
        if (startRow > endRow || startColumn > endColumn) {
            return new Cell[0];
        }

        cell = new Cell[(endRow - startRow + 1) * (endColumn - startColumn + 1)];
        int index = 0;
        for (int i = startRow; i <= endRow; i++) {
            for (int j = startColumn; j <= endColumn; j++) {
                if (isUsedIndex) {
                    cell[index++] = getSheet().getCellInUsedIndex(i, j);
                } else {
                    cell[index++] = getSheet().getCell(i, j);
                }
            }
        }
        return cell;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public CellReference getTopLeft() {
        return startCellReference;
    }

    public CellReference getBottomRight() {
        return endCellReference;
    }

    public void clearAnnotation() {
        // Only the used area is visited, and null entries are skipped.
        Cell cl[] = getRange(true, true);
        for (Cell cl1 : cl) {
            if (cl1 != null) {
                cl1.setAnnotation(null);
            }
        }
    }

    public int getStartColIndex() {
        return startCellReference.getCell().getColumnIndex();
    }

    public int getStartRowIndex() {
        return startCellReference.getCell().getRowIndex();
    }

    public int getEndColIndex() {
        return endCellReference.getCell().getColumnIndex();
    }

    public int getEndRowIndex() {
        return endCellReference.getCell().getRowIndex();
    }

    public boolean isMember(Cell cell) {
        // The sheet comes from the cell's row, so the cell must be attached to a row.
        return isMember(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex());
    }

    public boolean isMember(Sheet refSheet, int ri, int ci) {
        // Compares sheets by identity. Row and column bounds are inclusive.
        if (refSheet != this.getSheet()) {
            return false;
        }
        if (ri < getStartRowIndex() || ri > getEndRowIndex()) {
            return false;
        }
        if (ci < getStartColIndex() || ci > getEndColIndex()) {
            return false;
        }
        return true;
    }

    public boolean isEmptyRange() {
        return RangeUtil.isBlankRange(getSheet(), getStartRowIndex(), getStartColIndex(), getEndRowIndex(), getEndColIndex(), true);
    }

    @Override
    public int getSize() {
        int rangeRowSize = getRowSize();
        int rangeColSize = getColSize();
        int rangeSize = rangeRowSize * rangeColSize;
        return rangeSize;
    }

    public String getCellRangeAddress() {
        // Puts "$" before the enclosed sheet name and writes the end corner after ":." with no
        // sheet name of its own.
        return "$" + CellUtil.getSheetNameEnclosed(this.getSheet().getName()) + "." + this.getTopLeft().toString() + ":." + this.getBottomRight().toString();
    }

    public String getCompleteRangeStringForXML() {
        return CellUtil.getSheetNameEnclosed(sheet.getName()) + "." + getRangeString();
    }

    public String getCompleteRangeString() {
        // Uses the raw sheet name without enclosing it, unlike the XML form above.
        return sheet.getName() + "." + getRangeString();
    }

    public DataRange toDataRange() {
        // Uses the sheet's associated name, the same key the chart map is read with in
        // updateChartReGenStatus.
        return new DataRange(this.getSheet().getAssociatedName(), this.getStartRowIndex(), this.getStartColIndex(), this.getEndRowIndex(), this.getEndColIndex());
    }

    /**
     * Returns null when the range starts beyond the used area. Otherwise returns one list per
     * emitted row, each holding one CellProperties entry per column.
     */
    public List<List<Object>> getRangeValues(boolean ignoreHidden, boolean ignoreEmpty) {
        if((this.getStartRowIndex() > getSheet().getUsedRowIndex()) || (this.getStartColIndex() > getSheet().getUsedColumnIndex())){
            return null;
        }
        List<List<Object>> values = new ArrayList<List<Object>>();
        int prevRowIndex = this.getStartRowIndex() - 1;
        RangeIterator readOnlyRangeIterator = new RangeIterator(this, RangeIterator.IterationStartPositionEnum.TOP_LEFT, !ignoreHidden, ignoreEmpty, false, true, false);
        int offset = 0;
        while (readOnlyRangeIterator.hasNext()) {
            ReadOnlyCell readOnlyCell = readOnlyRangeIterator.next();
            int noOfEmptyCellsInPrevRow = 0;
            // Rows the iterator skips are left out of the output, and later rows shift up. With
            // start row 0 and blocks at rows 0 and 3, the gap is 3 - 0 - 1 = 2. The offset becomes
            // 2, so row 3 lands at index 1.
            if (readOnlyCell.getRowIndex() - prevRowIndex > 1) {
                noOfEmptyCellsInPrevRow = readOnlyCell.getRowIndex() - prevRowIndex - 1;
                offset += noOfEmptyCellsInPrevRow;
            }
            // Records the last row the block covers, so the next gap is measured from the end of
            // repeated rows.
            prevRowIndex = readOnlyCell.getRowIndex() + readOnlyCell.getRowsRepeated() - 1;
            // Empty cells share one constant properties object. Existing cells get a fresh object
            // whose merged flag is true only for a row span above 1.
            CellProperties cellProperties = CellProperties.EMPTYCELLPROPERTIES;
            Cell cell = readOnlyCell.getCell();
            if (cell != null) {
                int rowSpan = readOnlyCell.getSheet().getMergeCellSpans(cell)[0];
                int varSpan = readOnlyCell.getSheet().getMergeCellSpans(cell)[1];
                cellProperties = new CellProperties();
                // value, content, prefix/suffix, merged flag, row span, content type, column span
                cellProperties.set(0, cell.getValue().getValue());
                cellProperties.set(1, cell.getContent());
                // Slot 2 holds "%" for percentages, the currency symbol for currencies, and an
                // empty string otherwise.
                cellProperties.set(2, ((cell.getContentType() == Cell.Type.PERCENTAGE) ? "%" : ((cell.getContentType() == Cell.Type.CURRENCY) ? LocaleUtil.getCurrencySymbol(cell.getCurrencyCode()) : "")));
                cellProperties.set(3, rowSpan > 1);
                cellProperties.set(4, rowSpan);
                cellProperties.set(5, cell.getContentType());
                cellProperties.set(6, varSpan);
            }
            // Gives the output index of the block's first row, after removing the skipped rows
            // counted in offset.
            int tempOffset = readOnlyCell.getRowIndex() - this.getStartRowIndex() - offset;
            for (int index1 = 0; index1 < (readOnlyCell.getRowsRepeated()); index1++) {
                List<Object> tempList = null;
                // A block continuing a row already started appends to that row's list; otherwise a
                // new list is made.
                if ((values.size() > tempOffset) && (values.get(tempOffset) != null)) {
                    tempList = values.get(tempOffset);
                } else {
                    tempList = new ArrayList<Object>();
                }
                for (int index2 = 0; index2 < (readOnlyCell.getColsRepeated()); index2++) {
                    ((List<Object>) tempList).add(cellProperties);
                }

                // New lists are appended only at the end. This relies on blocks arriving top-down,
                // so that tempOffset equals the current size whenever a row is first seen.
                if (values.size() <= tempOffset) {
                    values.add(tempList);
                }

                tempOffset++;
            }
        }
        return values;

    }

    /**
     * Flags for regeneration every chart in the workbook whose data ranges match this range
     * according to isInDataRanges. With dropOperation set, charts that include hidden cells are
     * left alone. Published charts are also pushed through ChartUtils; a failure there is logged
     * and the loop goes on.
     */
    public void updateChartReGenStatus(boolean dropOperation) {
        Workbook workbook = this.getSheet().getWorkbook();
        if (workbook == null) {
            return;
        }
        Map<String, Map<String, Chart>> charts = workbook.getChartMap();
        if (charts == null) {
            return;
        }

        DataRange dataRange = this.toDataRange();
        Sheet[] sheets = workbook.getSheets();
        // This loop variable hides the sheet field, so inside the loop "sheet" means the one being
        // scanned.
        for (Sheet sheet : sheets) {
            Map<String, Chart> chartsInSheet = charts.get(sheet.getAssociatedName());
            if (chartsInSheet != null) {
                for (Chart chart : chartsInSheet.values()) {
                    if ((chart != null) && (chart.isInDataRanges(dataRange)) && (!dropOperation || !chart.getisIncludeHiddenCells())) {
                        chart.setReGenRequired(true);
                        if (ChartUtils.isChartPublished(chart.getChartId())) {
                            try {
                                ChartUtils.updateChartsGodown(chart.getDocumentId(), chart.getSheetName(), chart.getChartId(), chart.getPublicChartName());
                            } catch (Exception e) {
                                LOGGER.log(Level.INFO, "[CHART] Exception in updating charts godown {0}", e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs a list of ranges with a conditional style object, keeping the given list reference.
     */
    public static class TempConditionalStyleObject {

        private final List<Range> dataRanges;
        private final ConditionalStyleObject cso;

        public TempConditionalStyleObject(List<Range> dataRanges, ConditionalStyleObject cso) {
            this.dataRanges = dataRanges;
            this.cso = cso;
        }

        public ConditionalStyleObject getConditionalStyleObject() {
            return this.cso;
        }

        public List<Range> getDataRanges() {
            return this.dataRanges;
        }

    }

    /**
     * Parses a full address. pSheetContext, such as "Sheet1.B3", gives the default sheet and the
     * base cell (ri, ci) used to resolve relative parts. Parsing always uses A1 mode. Fields are
     * assigned only after every step succeeds. EvaluationException is wrapped in
     * SheetEngineException, and SheetEngineException is rethrown unchanged.
     */
    public Range(Workbook pWorkbook, String pRangeAddress, String pSheetContext, CellReference.ReferenceMode refMode, boolean ignoreIllegalTokens) throws SheetEngineException {
        String sheetContext = null;
        String rangeAddress = pRangeAddress;
        int ri = 0, ci = 0;
        Sheet refSheet = null;
        CellReference startCellReference = null, endCellReference = null;
        /**
         * Parse sheet Name
         */
        try {
            if (pSheetContext != null) {
                String[] patts = CellUtil.getSheetNameAndRef(pSheetContext);
                refSheet = pWorkbook.getSheet(patts[0]);
                sheetContext = patts[1];
                ri = CellUtil.getRow(sheetContext);
                ci = CellUtil.getColumn(sheetContext);
            }

            String[] patts = CellUtil.getSheetNameAndRef(pRangeAddress);
            String sheetName = patts[0];
            String ref = patts[1];
            if (sheetName != null) {
                // Doubles embedded quotes before enclosing, so a name like Q1's Data becomes Q1''s
                // Data inside the enclosure. The name is then put back in front of the reference
                // for the parser.
                sheetName = sheetName.replace("'", "''");
                sheetName = CellUtil.getSheetNameEnclosed(sheetName);
                ref = sheetName + '.' + ref;
            }
            rangeAddress = ref;

            /**
             * Parse the above extracted ref. String
             */
            Node node;
            node = ExpressionImpl.generateNode(pWorkbook, rangeAddress, ri, ci, false, ignoreIllegalTokens, CellReference.ReferenceMode.A1);
            if (node instanceof ASTRangeNode) {
                // With no context sheet, an address whose node reports isSheetRelative is
                // rejected. Otherwise the first sheet is used.
                if (refSheet == null) {
                    if (((ASTRangeNode) node).isSheetRelative()) {
                        LOGGER.log(Level.INFO, "The specified sheet in range is invalid : sheetName : {0}", rangeAddress);
                        throw new SheetEngineException("The specified sheet in range is invalid : sheetName : " + rangeAddress);
                    }
                    refSheet = pWorkbook.getSheet(0);
                }
                Range tempRange = CellUtil.getRange((ASTRangeNode) node, refSheet, ri, ci);
                // The parsed range can name another sheet, so the sheet is taken from the result,
                // not from refSheet.
                refSheet = tempRange.getSheet();
                startCellReference = tempRange.startCellReference;
                endCellReference = tempRange.endCellReference;

            } else if (node instanceof ASTVarNode) {
                if (refSheet == null) {
                    if (((ASTVarNode) node).isSheetRelative()) {
                        LOGGER.log(Level.INFO, "The specified sheet in range is invalid : sheetName : {0}", rangeAddress);
                        throw new SheetEngineException("The specified sheet in range is invalid : sheetName : " + rangeAddress);
                    }
                    refSheet = pWorkbook.getSheet(0);
                }
                // A single-cell address gives a one-cell range whose start and end are the same
                // reference object.
                refSheet = ((ASTVarNode) node).getVarSheet(refSheet);
                startCellReference = ((ASTVarNode) node).getVarCellRef(refSheet, ri, ci);
                endCellReference = startCellReference;
            } else {
                // Any other node, such as a function call or a number, is not an address and
                // raises an exception.
                throw new SheetEngineException("Invalid range address" + rangeAddress);
            }
        } catch (SheetEngineException pSheetEngineException) {
            throw pSheetEngineException;
        } catch (EvaluationException pEvaluationException) {
            throw new SheetEngineException("Invalid range expression " + rangeAddress, pEvaluationException);
        }
        this.sheet = refSheet;
        this.startCellReference = startCellReference;
        this.endCellReference = endCellReference;
    }
}
