/*
 * Builds a grouped summary table from spreadsheet ranges and computes an aggregate over the cells
 * grouped under each table entry. generateHeadersRange goes through each groupable range: it
 * collects row and column labels, and through getHeaderSheetRanges, createRowColumnHeaders,
 * getHeadersCount, createHeaders and getHeaderLabelRecursive it counts header lines and gathers
 * header cells to exclude, merging them into header ranges. createDataTable then walks each
 * range's data area and files every data cell into the VirtualTable's Guava Table under a row and
 * column key, found from its position or by looking up its header text through getHeaderContent,
 * which can bucket numbers and dates. calculate reduces the cells listed for one entry. The
 * VirtualTable and the lists passed in (labels, addedCells, excludeList, headerRanges) are shared
 * state that these calls change, so header counts must be set before createDataTable reads them.
 */
package com.adventnet.zoho.websheet.model.action;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.ext.functions.Count;
import com.adventnet.zoho.websheet.model.ext.functions.Deviation;
import com.adventnet.zoho.websheet.model.ext.functions.Median;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.google.common.collect.Table;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.Add;
import com.singularsys.jep.functions.Divide;
import com.singularsys.jep.functions.MinMax;
import com.singularsys.jep.functions.Multiply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Holds only static helpers and no fields; all state lives in the VirtualTable and the lists that
 * callers pass in.
 */
public class ClusterUtils {

    /**
     * Reduces the cells at index-aligned positions (sheets.get(i), rows.get(i), columns.get(i))
     * with the chosen function, so the three lists must line up. An empty rows list gives null.
     * Except for COUNT and COUNT_DISTINCT, cells go through isValidCellValue, so missing, text,
     * date and datetime cells are skipped.
     */
    public static Object calculate(Cluster.FunctionType functionType, List<Integer> rows, List<Integer> columns, List<Sheet> sheets) throws EvaluationException {
        Object result = null;
        if (rows.isEmpty()) {
            return null;
        }
        // The function locale comes from the first sheet's workbook only, so sheets must be
        // non-empty whenever rows is.
        Locale locale = sheets.get(0).getWorkbook().getFunctionLocale();
        switch (functionType) {
            case AVERAGE:
                Divide division = new Divide();
                // AVERAGE calls this method again for SUM, so both use the same skipping rules,
                // and the count below must filter cells the same way.
                Object sumResult = calculate(Cluster.FunctionType.SUM, rows, columns, sheets);
                // The divisor counts only the cells SUM added. For example, 2, 4 and a text cell
                // give 6 / 2 = 3.
                int addedCount = 0;
                for (int i = 0; i < rows.size(); i++) {
                    if (isValidCellValue(sheets.get(i).getReadOnlyCell(rows.get(i), columns.get(i)).getCell())) {
                        addedCount++;
                    }
                }
                result = division.div(sumResult, addedCount, locale);
                break;
            case SUM:
                Add addition = new Add();
                Cell.Type cellType = null;
                // Keeps a running total over valid cells, in list order.
                for (int i = 0; i < rows.size(); i++) {
                    try {
                        Cell cell = sheets.get(i).getReadOnlyCell(rows.get(i), columns.get(i)).getCell();
                        if (isValidCellValue(cell)) { //Dont add anything when empty cell and string type
                            if (cellType == null) { //setting the datatype of first result
                                cellType = cell.getType();
                            }
                            // A value whose text does not parse as a double, or a null value, is
                            // replaced by 0. It adds nothing to SUM but still counts in AVERAGE's
                            // divisor, so 2, 4 and such a cell give 6 / 3 = 2.
                            Object value = cell.getValue().getValue();
                            try {
                                Double.parseDouble(value.toString());
                            } catch (NumberFormatException | NullPointerException e) {
                                value = 0;
                            }
                            // The running total starts as null and is passed as the second operand
                            // on every step.
                            result = addition.add(value, result, locale);
                        }
                    } catch (EvaluationException e) {
                        throw e;
                    }
                }
                break;
            case MEDIAN:
                Median median = new Median();
                ArrayList<Double> cellValues = new ArrayList<>();
                for (int i = 0; i < rows.size(); i++) {
                    Cell cell = sheets.get(i).getReadOnlyCell(rows.get(i), columns.get(i)).getCell();
                    if (isValidCellValue(cell)) { //Dont add anything when empty cell and string type
                        if (result == null) {
                            result = cell.getType();
                        }
                        Object value = cell.getValue().getValue();
                        // Only Number values reach the median; a valid cell whose value is not a
                        // Number is left out. For example 3, 1 and 2 pass the list [3.0, 1.0, 2.0]
                        // to Median.
                        if (value instanceof Number) {
                            cellValues.add(((Number) value).doubleValue());
                        }
                    }
                }
                result = median.getResult(cellValues);
                break;
            case COUNTNUMBERS:
                // COUNTNUMBERS gathers the raw values of valid cells into an untyped Vector and
                // lets Count.count decide which of them it counts.
                Vector values = new Vector();
                for (int i = 0; i < rows.size(); i++) {
                    Cell cell = sheets.get(i).getReadOnlyCell(rows.get(i), columns.get(i)).getCell();
                    if (isValidCellValue(cell)) {
                        values.add(cell.getValue().getValue());
                    }
                }
                // The cast requires Count.count to return a Double; any other type throws
                // ClassCastException here.
                result = ((Double) Count.count(values)).doubleValue();
                break;
            case COUNT:
                //Promote it upto the number of entities referenced (it will count null and string also)
                result = (double) rows.size();
                break;
            case COUNT_DISTINCT:
                // Distinct cells are judged by their content text, so contents a, a and b give 2.
                // Missing cells are skipped, and the result is an Integer rather than the Double
                // that COUNT returns.
                Set<String> set = new HashSet<>();
                // The bound here is sheets.size(), so in this case the sheets list decides how
                // many positions are read.
                for (int i = 0; i < sheets.size(); i++) {
                    int row = rows.get(i);
                    int column = columns.get(i);
                    Cell cell = sheets.get(i).getCellReadOnly(row, column);
                    if (cell != null) {
                        set.add(cell.getContent());
                    }
                }
                result = set.size();
                break;
            case MIN:
            case MAX:
                // Valid values are packed at the front of the array and the unused tail stays
                // null; for example, five positions with two text cells leave two trailing nulls,
                // and these are passed to MinMax too.
                Object[] allObjects = new Object[rows.size()];
                int j = 0;
                cellType = null;
                for (int i = 0; i < rows.size(); i++) {
                    Cell cell = sheets.get(i).getReadOnlyCell(rows.get(i), columns.get(i)).getCell();
                    if (isValidCellValue(cell)) { //Dont add anything when empty cell and string type
                        if (cellType == null) {
                            cellType = cell.getType();
                        }
                        allObjects[j] = cell.getValue().getValue();
                        j++;
                    }
                }
                // MAX and MIN share the collection loop and differ only in which MinMax helper
                // gets the array.
                result = (functionType == Cluster.FunctionType.MAX) ? MinMax.max(allObjects) : MinMax.min(allObjects);
                break;
            case PRODUCT:
                Multiply multiply = new Multiply();
                // product stays null until the first Number value is seen, so it is seeded with 1
                // rather than with 0.
                Object product = null;
                for (int i = 0; i < rows.size(); i++) {
                    Cell cell = sheets.get(i).getReadOnlyCell(rows.get(i), columns.get(i)).getCell();
                    if (isValidCellValue(cell)) { //Dont add anything when empty cell and string type
                        if (result == null) {
                            result = cell.getType();
                        }
                        Object value = cell.getValue().getValue();
                        if (value instanceof Number) {
                            if (product == null) {
                                product = 1; //to init the value since  for eg: if result is 0, multiplying with any other value will also result in 0
                            }
                            product = multiply.mul(value, product, locale);
                        }
                    }
                }
                // The result is null when no valid cell held a Number, because product is only
                // seeded inside the Number branch.
                result = product;
                break;
            case STDDEV:
            case STDDEVP:
            case VAR:
            case VARP:
                // Each function maps to a fixed variant code for Deviation: STDDEV 4, STDDEVP 6,
                // VAR 0, and every other case reaching here (VARP) 2.
                int variant = functionType == Cluster.FunctionType.STDDEV ? 4 : (functionType == Cluster.FunctionType.STDDEVP ? 6 : (functionType == Cluster.FunctionType.VAR ? 0 : 2));
                Deviation deviationCalculator = new Deviation(variant);
                Vector<Number> cellValuesInVector = new Vector<>();
                for (int i = 0; i < rows.size(); i++) {
                    Cell cell = sheets.get(i).getReadOnlyCell(rows.get(i), columns.get(i)).getCell();
                    if (isValidCellValue(cell)) { //Dont add anything when empty cell and string type
                        if (result == null) {
                            result = cell.getType();
                        }
                        Object value = cell.getValue().getValue();
                        // As for MEDIAN, only Number values are handed to the calculator.
                        if (value instanceof Number) {
                            cellValuesInVector.add(((Number) value));
                        }
                    }
                }
                result = deviationCalculator.getResult(cellValuesInVector, locale);
                break;
        }
        return result;
    }

    /**
     * Files every data cell of groupableRange into the VirtualTable's Guava Table under an (x key,
     * y key) pair. If filterHeaders is given, it first scans the label line to record which row or
     * column indices are kept (in addedCells) and which were scanned (in excludeList). Keys come
     * either from positions, adjusted for removed labels and for entries already in the table, or
     * from matching the cell's header text against the headers. It returns the addedCells list it
     * was given, with the kept indices added.
     */
    public static List<Integer> createDataTable(Range groupableRange, VirtualTable virtualTable, Cluster.FunctionType functionType, Cluster.Label currentElementLabel, Cluster.Label elementLabel,
            Map<String, String> filterHeaders, boolean order, int baseGroupRow, int baseGroupColumn, List<Integer> addedCells, List<Range> selectedRanges, List<Integer> excludeList,
            List<Range> headerRanges, Cluster.CombineRangeType combineRangeType, String initialSheet, List<Integer> filterList) {
        VirtualTable.Headers rowHeader = virtualTable.getRowHeaders();
        VirtualTable.Headers columnHeader = virtualTable.getColumnHeaders();
        Table<Integer, Integer, VirtualTable.TableElement> dataTable = virtualTable.getDataTable();

        int removedCount = 0;
        Sheet currentSheet = groupableRange.getSheet();
        int startRow = groupableRange.getStartRowIndex();
        int startCol = groupableRange.getStartColIndex();
        int endRow = groupableRange.getEndRowIndex();
        int endCol = groupableRange.getEndColIndex();
        // These are the offsets of this range from the base group's top-left corner. For example,
        // a range starting at row 10 with the base at row 2 gives 8, so a label cell at row 12 is
        // compared with row 4 when appending.
        int xAxisVariantCombine = startRow - baseGroupRow;
        int yAxisVariantCombine = startCol - baseGroupColumn;
        RangeIterator.IterationStartPositionEnum topleft = RangeIterator.IterationStartPositionEnum.TOP_LEFT; //Always from top left when collecting the labels
        // Data is read by rows when order is true and by columns otherwise; every iterator in this
        // method uses the same direction.
        boolean iterateByColumn = !order;
        // With filters, the label line is scanned first, so that labels matching a filter key are
        // counted as removed and the others are kept as indices.
        if (filterHeaders != null) {
            RangeIterator iterator = null;
            boolean iterColumn = false;
            // When iterColumn is set, the filter checks below test each cell's row index;
            // otherwise they test its column index.
            if (currentElementLabel == Cluster.Label.TOP) {
                if (filterList != null && filterList.contains(startCol)) {
                    iterColumn = true;
                }
                // For a TOP label, the scan covers the range's first column, from startRow to
                // endRow.
                iterator = new RangeIterator(currentSheet, startRow, startCol, endRow, startCol, topleft, iterateByColumn, false, false, true, false);
            } else if (elementLabel == Cluster.Label.LEFT) {
                if (filterList != null) {
                    filterList.contains(startRow);
                }
                // For a LEFT label, the scan covers the range's first row, from startCol to
                // endCol.
                iterator = new RangeIterator(currentSheet, startRow, startCol, startRow, endCol, topleft, iterateByColumn, false, false, true, false);
            }
            if (iterator != null) {
                while (iterator.hasNext()) {
                    ReadOnlyCell cell = iterator.next();
                    if (cell != null) {
                        // Filtered positions are skipped before their content is read, so they
                        // count neither as kept nor as removed.
                        if (iterColumn) {
                            if (filterList.contains(cell.getRowIndex())) {
                                continue;
                            }
                        } else {
                            if (filterList.contains(cell.getColIndex())) {
                                continue;
                            }
                        }
                        Object content = cell.getCell().getValue().getValue();
                        // An appended range is classified by the label at the same offset in the
                        // initial sheet, or in the current sheet when that name is null or not
                        // found. The cell's own content is used when the shifted cell does not
                        // exist.
                        if (combineRangeType == Cluster.CombineRangeType.APPENDRANGE) {
                            Sheet sh = (initialSheet != null && currentSheet.getWorkbook().getSheet(initialSheet) != null) ? currentSheet.getWorkbook().getSheet(initialSheet) : currentSheet;
                            int rowIndex = cell.getRowIndex() - xAxisVariantCombine;
                            int colIndex = cell.getColIndex() - yAxisVariantCombine;
                            Cell ccell = sh.getCellReadOnly(rowIndex, colIndex);
                            if (ccell != null) {
                                content = ccell.getValue().getValue();
                            }
                        }
                        // A label whose text is a filter key raises removedCount; any other label
                        // adds its index (column for LEFT, row otherwise) to addedCells. Either
                        // way the index then goes into excludeList.
                        if (!filterHeaders.keySet().contains(String.valueOf(content))) {
                            addedCells.add((elementLabel == Cluster.Label.LEFT) ? cell.getColIndex() : cell.getRowIndex());
                        } else {
                            removedCount++;
                        }
                        (excludeList).add((elementLabel == Cluster.Label.LEFT) ? cell.getColIndex() : cell.getRowIndex());
                    }
                }
            }
        }

        // Total rows and columns over all selected ranges; two ranges of 5 and 3 rows give 8.
        int rowSizeOfLabel = selectedRanges.stream().map(Range::getRowSize).reduce(0, (x, y) -> x + y);
        int colSizeOfLabel = selectedRanges.stream().map(Range::getColSize).reduce(0, (x, y) -> x + y);
        // Unless appending, filterList must be non-null here. If the label size differs from the
        // header count plus the filtered entries and no label was kept, nothing is placed and the
        // empty list is returned.
        if (combineRangeType != Cluster.CombineRangeType.APPENDRANGE
                && ((elementLabel == Cluster.Label.LEFT) ? !(colSizeOfLabel == virtualTable.getColumnHeaders().getHeadersCount() + filterList.size())
                        : !(rowSizeOfLabel == virtualTable.getRowHeaders().getHeadersCount() + filterList.size()))) {
            if (addedCells.isEmpty()) {
                return addedCells;
            }
        }
        // Each flag is set when every scanned label was removed. For example, a LEFT label line
        // over columns 0 to 4 with one filtered column needs 4 removals.
        boolean allCellsRemovedForTopHeader = (filterHeaders != null && elementLabel == Cluster.Label.LEFT) && (removedCount == ((endCol - startCol) - filterList.size()) + 1);
        boolean allCellsRemovedForLeftHeader = (filterHeaders != null && currentElementLabel == Cluster.Label.TOP) && (removedCount == ((endRow - startRow) - filterList.size()) + 1);
        // num is how many rows to skip before the data starts. With every left label removed it is
        // the row header count minus one. With filters or several selected ranges it is 1 only for
        // a LEFT label with no initial sheet, when not appending or when this range is the base
        // group, and 0 otherwise. Without either it is the full row header count, so two header
        // rows start the data two rows down.
        int num = allCellsRemovedForLeftHeader ? rowHeader.getHeadersCount() - 1 : (((filterHeaders != null) || (selectedRanges.size() > 1)) ? ((elementLabel == Cluster.Label.LEFT && initialSheet == null && (combineRangeType != Cluster.CombineRangeType.APPENDRANGE || ((startRow == baseGroupRow && startCol == baseGroupColumn)))) ? 1 : 0) : rowHeader.getHeadersCount());
        int dataStartRow = startRow + num;
        int num1 = allCellsRemovedForTopHeader ? columnHeader.getHeadersCount() - 1 : (((filterHeaders != null) || (selectedRanges.size() > 1)) ? ((currentElementLabel == Cluster.Label.TOP && initialSheet == null && (combineRangeType != Cluster.CombineRangeType.APPENDRANGE || ((startRow == baseGroupRow && startCol == baseGroupColumn)))) ? 1 : 0) : columnHeader.getHeadersCount());
        int dataStartCol = startCol + num1;

        // When the skip passes the range end, for example a one-row range with one header row, the
        // data start falls back to the range start so the range still yields cells.
        if (dataStartRow > endRow) {
            dataStartRow = startRow;
        }
        if (dataStartCol > endCol) {
            dataStartCol = startCol;
        }

        // These are the table's key counts before this range adds anything. Later ranges offset
        // their positional keys by them, so they stack after earlier ones.
        int sizeForRowLabel = dataTable.rowKeySet().size();
        int sizeForColumnLabel = dataTable.columnKeySet().size();

        //Skipping the rows & columns from which labels fetches
        boolean iterColumn = false;
        if (currentElementLabel == Cluster.Label.TOP) {
            if (filterList != null && filterList.contains(startCol)) {
                iterColumn = true;
            }
        } else if (elementLabel == Cluster.Label.LEFT && filterList != null) {
            filterList.contains(startRow);
        }
        // Walks the data area only, from the computed data start to the range's end.
        RangeIterator iterator = new RangeIterator(currentSheet, dataStartRow, dataStartCol, groupableRange.getEndRowIndex(), groupableRange.getEndColIndex(), topleft, iterateByColumn, false, false, true, false);
        // Holds the last filtered row or column index; it is used below to shift positional keys
        // back over filtered lines.
        int lastExcludedId = 0;
        while (iterator.hasNext()) {
            ReadOnlyCell cell = iterator.next();
            if (cell == null) {
                continue;
            }
            // The iterator returns one cell for a run of repeated rows or columns; each repeat is
            // expanded here to its own offset i, j.
            for (int i = 0; i < cell.getRowsRepeated(); i++) {
                for (int j = 0; j < cell.getColsRepeated(); j++) {
                    // Filtered repeats are skipped, and the index is remembered in lastExcludedId.
                    if (iterColumn ? filterList.contains(cell.getRowIndex() + i) : filterList.contains(cell.getColIndex() + j)) {
                        lastExcludedId = iterColumn ? cell.getRowIndex() + i : cell.getColIndex() + j;
                        continue;
                    }
                    // An empty addedCells means no label filtering took place; otherwise only kept
                    // rows or columns are placed.
                    if (addedCells.isEmpty() || addedCells.contains((elementLabel == Cluster.Label.LEFT) ? cell.getColIndex() + j : cell.getRowIndex() + i)) {
                        int rowHeaderCount = rowHeader.getHeadersCount();
                        int colHeaderCount = columnHeader.getHeadersCount();

                        // With kept labels, the positional key is the number of kept indices below
                        // this one. For example, addedCells [1, 3, 6] and column 6 give 2. The
                        // loop stops at the first index that is not smaller, so it relies on
                        // addedCells being ascending.
                        if (!addedCells.isEmpty()) {
                            if (elementLabel == Cluster.Label.LEFT) {
                                colHeaderCount = 0;
                                for (Integer listItem : addedCells) {
                                    if (listItem < (cell.getColIndex() + j)) {
                                        colHeaderCount++;
                                        continue;
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                rowHeaderCount = 0;
                                for (Integer listItem : addedCells) {
                                    if (listItem < (cell.getRowIndex() + i)) {
                                        rowHeaderCount++;
                                        continue;
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }

                        int iRow = (cell.getRowIndex() + i);
                        int iCol = (cell.getColIndex() + j);
                        // Repeats that run past the range's last row or column are ignored.
                        if (iRow <= endRow && iCol <= endCol) {
                            // Removed labels shift positions only along the axis that carried the
                            // labels.
                            int rowRemovedCount = (removedCount > 0 && (currentElementLabel == Cluster.Label.TOP)) ? removedCount : 0;
                            int colRemovedCount = (removedCount > 0 && (elementLabel == Cluster.Label.LEFT)) ? removedCount : 0;

                            if (allCellsRemovedForLeftHeader) {
                                rowHeaderCount = 0;
                            } else {
                                // A non-appended range that is not the base group stacks after
                                // earlier entries. For example, 3 existing row keys, iRow 2 below
                                // startRow and nothing removed give key 5.
                                if ((combineRangeType != Cluster.CombineRangeType.APPENDRANGE) && (currentElementLabel == Cluster.Label.TOP) && ((startRow != baseGroupRow) || (startCol != baseGroupColumn))){
                                    rowHeaderCount = iRow - (startRow) - rowRemovedCount + sizeForRowLabel;
                                } else {
                                    // Otherwise, without kept labels, the key is the offset past
                                    // the header rows, less the span up to the last excluded line.
                                    // For example, iRow 7, startRow 2, one header row and nothing
                                    // excluded give 4.
                                    if (addedCells.isEmpty()) {
                                        rowHeaderCount = iRow - (startRow + rowHeaderCount) - ((lastExcludedId > 0) ? lastExcludedId - startRow : 0);
                                    }
                                }
                            }
                            if (allCellsRemovedForTopHeader) {
                                colHeaderCount = 0;
                            } else {
                                if ((combineRangeType != Cluster.CombineRangeType.APPENDRANGE) && (elementLabel == Cluster.Label.LEFT) && ((startCol != baseGroupColumn) || (startRow != baseGroupRow))){
                                    colHeaderCount = iCol - startCol - colRemovedCount + sizeForColumnLabel;
                                } else if (addedCells.isEmpty()) {
                                    colHeaderCount = iCol - (startCol + colHeaderCount) - ((lastExcludedId > 0) ? lastExcludedId - startCol : 0);
                                }
                            }
                            // A negative result falls back to the raw offset from the range start.
                            if (rowHeaderCount < 0) {
                                rowHeaderCount = iRow - startRow;
                            }
                            if (colHeaderCount < 0) {
                                colHeaderCount = iCol - startCol;
                            }
                            // The y key defaults to the positional column key. When row headers
                            // exist, it is replaced by the index of the matching header text.
                            ArrayList<Integer> yAxis = new ArrayList();
                            yAxis.add(colHeaderCount);
                            if (rowHeader.getSize() > 0) {
                                yAxis = new ArrayList();
                                List<String> headerContent = new ArrayList<>();
                                // value is this cell's offset along the labelled axis; it selects
                                // the matching line inside each header range.
                                int value = elementLabel == Cluster.Label.LEFT ? iRow - startRow : iCol - startCol;
                                int baseGroupRefAxisVariant = elementLabel == Cluster.Label.LEFT ? baseGroupRow : baseGroupColumn;
                                int startRef = 0;
                                // startRef is taken from the first header range only, so every
                                // header range is indexed from that origin.
                                for (int ref = 0; ref < headerRanges.size(); ref++) {
                                    Range headerRange = headerRanges.get(ref);
                                    if (ref == 0) { // calculating the axis variant only for the first header
                                        startRef = elementLabel == Cluster.Label.LEFT ? headerRange.getStartRowIndex() : headerRange.getStartColIndex();
                                    }
                                    RangeIterator rangeIterator = null;
                                    Cluster.Label axisType = null;
                                    if (elementLabel == Cluster.Label.LEFT) { //if the sheet label is LEFT always pick header from start column
                                        int y = startRef + value;
                                        // Header ranges that do not contain the target line add
                                        // nothing.
                                        if (y < headerRange.getStartRowIndex() || y > headerRange.getEndRowIndex()) {
                                            continue;
                                        }
                                        // A LEFT label reads header row y across the header
                                        // range's columns.
                                        rangeIterator = new RangeIterator(headerRange.getSheet(), y, headerRange.getStartColIndex(), y, headerRange.getEndColIndex(), topleft, iterateByColumn, false, false, true, true);
                                        axisType = Cluster.Label.LEFT;
                                    } else if (currentElementLabel == Cluster.Label.TOP) { //if the sheet label is TOP always pick header from start row
                                        int y = startRef + value;
                                        if (y < headerRange.getStartColIndex() || y > headerRange.getEndColIndex()) {
                                            continue;
                                        }
                                        // A TOP label reads header column y down the header
                                        // range's rows.
                                        rangeIterator = new RangeIterator(headerRange.getSheet(), headerRange.getStartRowIndex(), y, headerRange.getEndRowIndex(), y, topleft, iterateByColumn, false, false, true, true);
                                        axisType = Cluster.Label.TOP;
                                    }
                                    if (rangeIterator != null) {
                                        while (rangeIterator.hasNext()) {
                                            ReadOnlyCell readOnlyCell = rangeIterator.next();
                                            Cell cellData = readOnlyCell.getCell();
                                            if (cellData == null) {
                                                continue;
                                            }
                                            // A covered cell in a merged area reports the merge
                                            // parent's content, so every cell under a merged
                                            // header matches the same text.
                                            Cell mainCell = currentSheet.getMergeParentCell(readOnlyCell.getRowIndex(), readOnlyCell.getColIndex());
                                            if (mainCell != null) {
                                                cellData = mainCell;
                                            }
                                            // Each header cell's text, bucketed by
                                            // getHeaderContent when a filter grouping applies, is
                                            // added in iteration order; the whole list is looked
                                            // up as one heading path.
                                            headerContent.add(getHeaderContent(filterHeaders, headerRange, cellData, axisType, combineRangeType, baseGroupRefAxisVariant));
                                        }
                                    }
                                }
                                // With no header text found, the positional key is used.
                                yAxis.add(!headerContent.isEmpty() ? rowHeader.indexOfHeadings(headerContent) : colHeaderCount);
                            }
                            // The x key mirrors the y key: it is positional by default and
                            // replaced through the column headers when they exist.
                            ArrayList<Integer> xAxis = new ArrayList();
                            xAxis.add(rowHeaderCount);
                            // This block repeats the header walk above, but it matches the text
                            // against the column headers.
                            if (columnHeader.getSize() > 0) {
                                xAxis = new ArrayList();
                                List<String> headerContent = new ArrayList<>();
                                int value;
                                if (elementLabel == Cluster.Label.LEFT) {
                                    value = iRow - startRow;
                                } else {
                                    value = iCol - startCol;
                                }
                                int baseGroupRefAxisVariant = elementLabel == Cluster.Label.LEFT ? baseGroupRow : baseGroupColumn;
                                int startRef = 0;
                                for (int ref = 0; ref < headerRanges.size(); ref++) {
                                    Range headerRange = headerRanges.get(ref);
                                    if (ref == 0) { // calculating the axis variant only for the first header
                                        startRef = elementLabel == Cluster.Label.LEFT ? headerRange.getStartRowIndex() : headerRange.getStartColIndex();
                                    }
                                    RangeIterator rangeIterator = null;
                                    Cluster.Label axisType = null;
                                    if (elementLabel == Cluster.Label.LEFT) { //if the sheet label is LEFT always pick header from start column
                                        int y = startRef + value;
                                        if (y < headerRange.getStartRowIndex() || y > headerRange.getEndRowIndex()) {
                                            continue;
                                        }
                                        rangeIterator = new RangeIterator(headerRange.getSheet(), y, headerRange.getStartColIndex(), y, headerRange.getEndColIndex(), topleft, iterateByColumn, false, false, true, true);
                                        axisType = Cluster.Label.LEFT;
                                    } else if (currentElementLabel == Cluster.Label.TOP) { //if the sheet label is TOP always pick header from start row
                                        int y = startRef + value;
                                        if (y < headerRange.getStartColIndex() || y > headerRange.getEndColIndex()) {
                                            continue;
                                        }
                                        rangeIterator = new RangeIterator(headerRange.getSheet(), headerRange.getStartRowIndex(), y, headerRange.getEndRowIndex(), y, topleft, iterateByColumn, false, false, true, true);
                                        axisType = Cluster.Label.TOP;
                                    }
                                    if (rangeIterator != null) {
                                        while (rangeIterator.hasNext()) {
                                            ReadOnlyCell readOnlyCell = rangeIterator.next();
                                            Cell cellData = readOnlyCell.getCell();
                                            if (cellData == null) {
                                                continue;
                                            }
                                            Cell mainCell = currentSheet.getMergeParentCell(readOnlyCell.getRowIndex(), readOnlyCell.getColIndex());
                                            if (mainCell != null) {
                                                cellData = mainCell;
                                            }
                                            headerContent.add(getHeaderContent(filterHeaders, headerRange, cellData, axisType, combineRangeType, baseGroupRefAxisVariant));
                                        }
                                    }
                                }
                                // When no header text was found, the x key stays the positional
                                // row key.
                                if (!headerContent.isEmpty()) {
                                    rowHeaderCount = columnHeader.indexOfHeadings(headerContent);
                                }
                                xAxis.add(rowHeaderCount);
                            }

                            // xAxis and yAxis each hold exactly one key at this point, so each
                            // data cell lands in exactly one table element, which is created on
                            // first use.
                            for (Integer xAxisIndicator : xAxis) {
                                for (Integer yAxisIndicator : yAxis) {
                                    VirtualTable.TableElement element = dataTable.get(xAxisIndicator, yAxisIndicator);
                                    if (element == null) {
                                        element = new VirtualTable.TableElement();
                                        dataTable.put(xAxisIndicator, yAxisIndicator, element);
                                    }
                                    // The entry records the run's first coordinates rather than
                                    // iRow and iCol, so each expanded repeat adds the same
                                    // coordinates again.
                                    element.addEntries(cell.getRowIndex(), cell.getColIndex(), cell.getSheet());
                                    // The empty flag is cleared at the first qualifying cell. With
                                    // filters, only COUNT or COUNT_DISTINCT, or a value that is
                                    // not a String, qualifies; without filters, any placed cell
                                    // does.
                                    if (virtualTable.isDataEmpty()) {
                                        if (filterHeaders != null && !filterHeaders.isEmpty()) {
                                            if ((functionType == Cluster.FunctionType.COUNT) || (functionType == Cluster.FunctionType.COUNT_DISTINCT) || !(cell.getCell().getValue().getValue() instanceof String)) {
                                                virtualTable.setIsDataEmpty(false); //atleast one valid value found
                                            }
                                        } else {
                                            virtualTable.setIsDataEmpty(false); //atleast one valid value found
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return addedCells;
    }

    /**
     * Picks the Headers object for one label and remaps coordinates so that
     * getHeaderLabelRecursive always walks header lines along its own row parameters. Callers pass
     * end indices as rows and columns. Labels with no case here, such as NONE, do nothing.
     */
    private static void createHeaders(Sheet sheet, int rowIndex, int colIndex, int rows, int columns, VirtualTable virtualTable, Cluster.Label headerLabel, boolean dataDirection, Map<String, String> headersToRemove, int groupRangeXAxisVariant, int groupRangeYAxisVariant, List<RangeUtil.SheetRange> rangesToExcludeForTopLabel, Cluster.CombineRangeType combineRangeType, String initialSheet) {
        VirtualTable.Headers headers = null;
        switch (headerLabel) {
            case LEFTAUTO:
            case TOPAUTO:
                // AUTO labels fill the opposite Headers object: LEFTAUTO fills the column headers,
                // and TOPAUTO the row headers.
                boolean left = headerLabel == Cluster.Label.LEFTAUTO;
                int rowHeadersCount = virtualTable.getRowHeaders().getHeadersCount();
                int colHeadersCount = virtualTable.getColumnHeaders().getHeadersCount();
                headers = (left) ? virtualTable.getColumnHeaders() : virtualTable.getRowHeaders();
                if (headers.getHeadersCount() > 0) {
                    // For LEFTAUTO with colIndex 3 and 2 column headers, the header lines are
                    // columns 3 to 4, scanned from the row after the row headers down to the end
                    // row.
                    int rowIndex1 = left ? colIndex : rowIndex;
                    int rows1 = left ? colIndex + colHeadersCount - (colHeadersCount <= 0 ? 0 : 1) : rowIndex + rowHeadersCount - (rowHeadersCount <= 0 ? 0 : 1);
                    int colIndex1 = left ? rowIndex + rowHeadersCount : colIndex + colHeadersCount;
                    int columns1 = left ? rows : columns;
                    // columns1 is passed twice, the second time as maxValue, which bounds how far
                    // merged spans may lead the recursion.
                    getHeaderLabelRecursive(sheet, headers, rowIndex1, rows1, colIndex1, columns1, headerLabel, dataDirection, headersToRemove, rowIndex, colIndex, groupRangeXAxisVariant, groupRangeYAxisVariant, rangesToExcludeForTopLabel, combineRangeType, columns1, initialSheet);
                }
                break;
            case LEFT:
            case TOP:
                int rows1;
                int columns1;
                int rowIndex1;
                int colIndex1;
                // LEFT swaps row and column coordinates, so header lines are sheet columns; TOP
                // keeps them as sheet rows.
                if (headerLabel == Cluster.Label.LEFT) {
                    headers = virtualTable.getColumnHeaders();
                    rowIndex1 = colIndex;
                    colIndex1 = rowIndex;
                    rows1 = columns;
                    columns1 = rows;
                } else {
                    headers = virtualTable.getRowHeaders();
                    rowIndex1 = rowIndex;
                    colIndex1 = colIndex;
                    rows1 = rows;
                    columns1 = columns;
                }
                // Nothing is walked when the count from getHeadersCount is zero.
                if (headers.getHeadersCount() > 0) {
                    getHeaderLabelRecursive(sheet, headers, rowIndex1, rows1, colIndex1, columns1, headerLabel, dataDirection, headersToRemove, rowIndex, colIndex, groupRangeXAxisVariant, groupRangeYAxisVariant, rangesToExcludeForTopLabel, combineRangeType, columns1, initialSheet);
                }
                break;
        }
    }

    /**
     * Appends the raw values of the label cells in the given rectangle to entity. It skips empty
     * positions, excluded rows or columns, and values whose text is a filter key. The values keep
     * their types and are not converted to text.
     */
    public static void createLabels(Sheet currentSheet, int startRow, int startCol, int endRow, int endCol, List entity, boolean order, Map<String, String> filterHeaders, List<Integer> excludeList, boolean isRow) {
        RangeIterator.IterationStartPositionEnum topleft = RangeIterator.IterationStartPositionEnum.TOP_LEFT; //Always from top left when collecting the labels
        boolean iterateByColumn = !order;
        // Values are gathered in a separate list and added to entity in one step at the end.
        ArrayList list = new ArrayList();
        RangeIterator iterator = new RangeIterator(currentSheet, startRow, startCol, endRow, endCol, topleft, iterateByColumn, false, false, true, true);
        while (iterator.hasNext()) {
            ReadOnlyCell cell = iterator.next();
            if (cell == null) {
                continue;
            }
            // isRow decides whether excludeList is checked against row or column indices.
            if (isRow ? excludeList.contains(cell.getRowIndex()) : excludeList.contains(cell.getColIndex())) {
                continue;
            }
            Cell cellObj = cell.getCell();
            if (cellObj != null) {
                Object cellValue = cellObj.getValue().getValue();
                // A label whose text matches a filter key is left out; the filter keys themselves
                // are seeded as labels elsewhere.
                if (filterHeaders != null && filterHeaders.keySet().contains(String.valueOf(cellValue))) {
                    continue;
                }
                list.add(cellValue);
            }
        }
        entity.addAll(list);
    }

    private static Integer rowSizeOf(Range range) {
        return range.getRowSize();
    }

    private static Integer colSizeOf(Range range) {
        return range.getColSize();
    }

    public static Integer getColSize(Range range) {
        return colSizeOf(range);
    }

    public static Integer getRowSize(Range range) {
        return rowSizeOf(range);
    }

    /**
     * Sets the row and column header counts on the VirtualTable, then collects header cells to
     * exclude for both labels into one list, which it returns. The counts must be set first,
     * because createHeaders reads them.
     */
    public static List<RangeUtil.SheetRange> createRowColumnHeaders(Range groupableRange, VirtualTable virtualTable, Cluster.Label rowLabel, Cluster.Label columnLabel, boolean order, Map<String, String> filterHeaders, int groupRangeXAxisVariant, int groupRangeYAxisVariant, Cluster.CombineRangeType combineRangeType, String initialSheet) {
        Sheet sheet = groupableRange.getSheet();
        int headersCount;
        int startRow = groupableRange.getStartRowIndex();
        int startCol = groupableRange.getStartColIndex();
        int endRow = groupableRange.getEndRowIndex();
        int endCol = groupableRange.getEndColIndex();

        // Row headers are counted over the rows from startRow to endRow, with the column bounds
        // passed as the fixed pair.
        headersCount = getHeadersCount(sheet, rowLabel, startRow, endRow, startCol, endCol, order, filterHeaders);
        virtualTable.getRowHeaders().setHeadersCount(headersCount);

        // Column headers pass the column bounds as the line range and the row bounds as the fixed
        // pair.
        headersCount = getHeadersCount(sheet, columnLabel, startCol, endCol, startRow, endRow, order, filterHeaders);
        virtualTable.getColumnHeaders().setHeadersCount(headersCount);
        List<RangeUtil.SheetRange> rangesToExcludeForTopLabel = new ArrayList();
        // Both calls add to the same exclusion list.
        createHeaders(sheet, startRow, startCol, endRow, endCol, virtualTable, rowLabel, order, filterHeaders, groupRangeXAxisVariant, groupRangeYAxisVariant, rangesToExcludeForTopLabel, combineRangeType, initialSheet);
        createHeaders(sheet, startRow, startCol, endRow, endCol, virtualTable, columnLabel, order, filterHeaders, groupRangeXAxisVariant, groupRangeYAxisVariant, rangesToExcludeForTopLabel, combineRangeType, initialSheet);
        return rangesToExcludeForTopLabel;
    }

    /**
     * For each groupable range, in input order, it builds the header ranges to exclude and stores
     * them in the returned map. It adds them to headerRanges as well, and may collect labels into
     * the table. With filters that cover every label line, the function's name is added as a
     * label.
     */
    public static Map<Range, List<Range>> generateHeadersRange(List<Range> groupableRanges, Cluster.Label rowLabel, Cluster.Label columnLabel, Map filterHeaders, VirtualTable table, Cluster.CombineRangeType rangeType, boolean order, Cluster.FunctionType functionType, List<Range> headerRanges, List<Integer> excludeList) {
        Map<Range, List<Range>> rangeHeaders = new LinkedHashMap<>();
        int rangeLabelRowsSum = 0;
        int rangeLabelColumnsSum = 0;
        for (int count = 0; count < groupableRanges.size(); count++) {
            Range range = groupableRanges.get(count);
            // Labels and size totals are gathered only when at least one label is NONE.
            if (rowLabel == Cluster.Label.NONE || columnLabel == Cluster.Label.NONE) {
                rangeLabelRowsSum = rangeLabelRowsSum + rowSizeOf(range);
                rangeLabelColumnsSum = rangeLabelColumnsSum + colSizeOf(range);
                Sheet sheet = range.getSheet();
                int startRow = range.getStartRowIndex();
                int startCol = range.getStartColIndex();
                int endRow = range.getEndRowIndex();
                int endCol = range.getEndColIndex();
                if (count == 0) {
                    // Filter keys are seeded into both label lists once, before the first range's
                    // labels are read.
                    if (filterHeaders != null) {
                        table.getRowLabels().addAll(filterHeaders.keySet());
                        table.getColumnLabels().addAll(filterHeaders.keySet());
                    }
                }
                // labels are collected from the first range only, unless ranges are merged
                if (count <= 0 || rangeType == Cluster.CombineRangeType.MERGERANGE) {
                    if (rowLabel != Cluster.Label.NONE) {
                        createLabels(sheet, startRow, startCol, endRow, startCol, table.getRowLabels(), order, filterHeaders, excludeList, true);
                    }
                    if (columnLabel != Cluster.Label.NONE) {
                        createLabels(sheet, startRow, startCol, startRow, endCol, table.getColumnLabels(), order, filterHeaders, excludeList, false);
                    }
                }
            }
            // Header cells to exclude for this range, with offsets and initial sheet worked out
            // against the first range.
            List<RangeUtil.SheetRange> rangesToExclude = getHeaderSheetRanges(groupableRanges, range, table, rowLabel, columnLabel, order, filterHeaders, rangeType);
            List<Range> headers = new ArrayList();
            // The single-cell exclusions are turned into Ranges on this range's sheet by
            // RangeUtil.MergeCells and mergeRanges.
            if (!rangesToExclude.isEmpty()) {
                RangeUtil.MergeCells cells = new RangeUtil.MergeCells(range.getSheet(), rangesToExclude);
                headers = RangeUtil.mergeRanges(cells.toRanges());
                headerRanges.addAll(headers);
            }
            // Ranges without exclusions still get an entry, holding an empty list.
            rangeHeaders.put(range, headers);
        }
        // labels is null only when both labels are NONE. Then neither test below can hold, so add
        // is never reached on null.
        List labels = (rowLabel != Cluster.Label.NONE) ? table.getRowLabels() : ((columnLabel != Cluster.Label.NONE) ? table.getColumnLabels() : null);
        if (filterHeaders != null) {
            // For example, a TOP row label over 5 rows with 3 filter keys and 2 excluded entries
            // adds the function name, such as SUM.
            if ((rowLabel == Cluster.Label.TOP && rangeLabelRowsSum == filterHeaders.size() + excludeList.size())
                    || (columnLabel == Cluster.Label.LEFT && rangeLabelColumnsSum == filterHeaders.size() + excludeList.size())) {
                labels.add(functionType.toString());
            }
        }
        return rangeHeaders;
    }

    /**
     * Maps a function name, in any letter case, to its type.
     */
    public static Cluster.FunctionType getFunctionType(String function) {
        // A null name throws NullPointerException here; toUpperCase follows the default locale.
        switch (function.toUpperCase()) {
            case "MEDIAN":
                return Cluster.FunctionType.MEDIAN;
            case "STDDEV":
                return Cluster.FunctionType.STDDEV;
            case "STDDEVP":
                return Cluster.FunctionType.STDDEVP;
            case "MAX":
                return Cluster.FunctionType.MAX;
            case "MIN":
                return Cluster.FunctionType.MIN;
            case "SUM":
                return Cluster.FunctionType.SUM;
            case "VAR":
                return Cluster.FunctionType.VAR;
            case "VARP":
                return Cluster.FunctionType.VARP;
            case "COUNT":
                return Cluster.FunctionType.COUNT;
            case "AVERAGE":
                return Cluster.FunctionType.AVERAGE;
            case "COUNTNUMBERS":
                return Cluster.FunctionType.COUNTNUMBERS;
            case "COUNT_DISTINCT":
                return Cluster.FunctionType.COUNT_DISTINCT;
            case "PRODUCT":
                return Cluster.FunctionType.PRODUCT;
            // Any name not listed is rejected with IllegalArgumentException rather than mapped to
            // a default.
            default:
                throw new IllegalArgumentException("Unsupported aggregate function " + function);
        }
    }

    /**
     * Walks one header line. For each non-empty cell it finds the reference cell whose value
     * decides removal, and if that value is a filter key it adds the cell to excludeList as a
     * single-cell SheetRange. While header lines remain, it recurses into the next line, limited
     * to the span of the current cell's merge. Recursion depth is bounded by rows minus rowIndex.
     */
    private static void getHeaderLabelRecursive(Sheet sheet, VirtualTable.Headers headers, int rowIndex, int rows, int colIndex, int columns, Cluster.Label headerLabel, boolean dataDirection, Map<String, String> headersToRemove, int groupRangeRowIndex, int groupRangeColumnIndex, int groupRangeRowAxisVariant, int groupRangeColumnAxisVariant, List<RangeUtil.SheetRange> excludeList, Cluster.CombineRangeType combineRangeType, int maxValue, String initialSheet) {
        int startRow = rowIndex, startCol = colIndex;
        int endRow = rows, endCol = columns;
        // LEFT and LEFTAUTO read column rowIndex from row colIndex to row columns; any other label
        // reads row rowIndex from column colIndex to column columns.
        switch (headerLabel) {
            case LEFT:
            case LEFTAUTO:
                startCol = rowIndex;
                endCol = rowIndex;
                startRow = colIndex;
                endRow = columns;
                break;
            default:
                startRow = rowIndex;
                endRow = rowIndex;
                break;
        }
        RangeIterator.IterationStartPositionEnum topleft = RangeIterator.IterationStartPositionEnum.TOP_LEFT; //Always from top left when collecting the labels
        boolean iterateByColumn = !dataDirection;
        RangeIterator iterator = new RangeIterator(sheet, startRow, startCol, endRow, endCol, topleft, iterateByColumn, false, false, true, true);
        // toUse starts as this sheet; once switched to the initial sheet, it stays switched for
        // the remaining cells of this call.
        Sheet toUse = sheet;
        while (iterator.hasNext()) {
            ReadOnlyCell cell = iterator.next();
            if (cell == null) {
                continue;
            }
            Cell contentCell = cell.getCell();
            if (contentCell == null) {
                continue;
            }

            int rowToCheckWith = cell.getRowIndex();
            int columnToCheckWith = cell.getColIndex(); //what the content to check with when removed labels exists
            // A merged cell's parent content is used later, when its span is measured.
            Cell mainCell = sheet.getMergeParentCell(rowToCheckWith, columnToCheckWith);
            contentCell = (mainCell != null) ? mainCell : contentCell;

            // The reference for LEFT is the group range's start row in the same column, less the
            // row offset when appending. For other labels it is the same row at the group start
            // column, less the column offset when appending.
            if ((combineRangeType == Cluster.CombineRangeType.APPENDRANGE) && (headerLabel == Cluster.Label.LEFT)) {
                rowToCheckWith = groupRangeRowIndex - groupRangeRowAxisVariant;
            } else if (headerLabel == Cluster.Label.LEFT) {
                rowToCheckWith = groupRangeRowIndex;
            } else {
                rowToCheckWith = cell.getRowIndex();
            }
            // Only LEFT is tested here, so LEFTAUTO and TOPAUTO take the non-LEFT branches.
            if ((combineRangeType == Cluster.CombineRangeType.APPENDRANGE) && (headerLabel != Cluster.Label.LEFT)) {
                columnToCheckWith = groupRangeColumnIndex - groupRangeColumnAxisVariant;
            } else if (headerLabel == Cluster.Label.LEFT) {
                columnToCheckWith = cell.getColIndex();
            } else {
                columnToCheckWith = groupRangeColumnIndex;
            }
            // Appended ranges shift the reference back by the remaining offset; this applies only
            // to LEFT and TOP, not to the AUTO labels.
            if ((combineRangeType == Cluster.CombineRangeType.APPENDRANGE)) {
                if ((headerLabel == Cluster.Label.LEFT) && (groupRangeColumnAxisVariant > 0)) {
                    columnToCheckWith -= groupRangeColumnAxisVariant;
                }
                if ((headerLabel == Cluster.Label.TOP) && (groupRangeRowAxisVariant > 0)) {
                    rowToCheckWith -= groupRangeRowAxisVariant;
                }
                // When the initial sheet name does not resolve, the current sheet is kept.
                if (initialSheet != null) {
                    toUse = sheet.getWorkbook().getSheet(initialSheet);
                    toUse = (toUse == null) ? sheet : toUse;
                }
            }
            // A merge parent is preferred; otherwise the plain cell at the reference position is
            // read.
            Cell cellToCheck = toUse.getMergeParentCell(rowToCheckWith, columnToCheckWith);
            if (cellToCheck == null) {
                cellToCheck = toUse.getCellReadOnly(rowToCheckWith, columnToCheckWith);
            }
            // A null headersToRemove excludes nothing.
            if (cellToCheck != null && headersToRemove != null && headersToRemove.keySet().contains(String.valueOf(cellToCheck.getValue().getValue()))) {
                excludeList.add(new RangeUtil.SheetRange(cell.getRowIndex(), cell.getColIndex(), cell.getRowIndex(), cell.getColIndex()));
            }

            // The next header line is only walked when one remains below this line.
            if (rowIndex < rows) {
                int[] mergeCell = contentCell.getRow().getSheet().getMergeCellSpans(contentCell);
                boolean topHeader = headerLabel != Cluster.Label.LEFTAUTO && headerLabel != Cluster.Label.LEFT;
                // The code takes index 1 of the merge spans as the width for top headers and index
                // 0 for left headers. A TOP cell at column 4 merged over 3 columns limits the next
                // line to columns 4 to 6.
                int span = topHeader ? mergeCell[1] : mergeCell[0];
                int spanRow = topHeader ? cell.getColIndex() : cell.getRowIndex();
                int spanCol = topHeader ? cell.getColIndex() : cell.getRowIndex();
                spanCol += span - 1;
                // A span reaching past maxValue stops the recursion for that cell.
                if (spanCol <= maxValue) {
                    getHeaderLabelRecursive(sheet, headers, rowIndex + 1, rows, spanRow, spanCol, headerLabel, dataDirection, headersToRemove, groupRangeRowIndex, groupRangeColumnIndex, groupRangeRowAxisVariant, groupRangeColumnAxisVariant, excludeList, combineRangeType, maxValue, initialSheet);
                }
            }
        }
    }

    /**
     * Works out this range's offsets from the first range and whether it sits on another sheet,
     * then builds its row and column headers.
     */
    private static List<RangeUtil.SheetRange> getHeaderSheetRanges(List<Range> groupableRanges, Range range, VirtualTable table, Cluster.Label rowLabel, Cluster.Label columnLabel, boolean order, Map<String, String> filterHeaders, Cluster.CombineRangeType rangeType) {
        Range firstRange = groupableRanges.get(0);
        // For example, a first range at row 1 and this range at row 11 give a row offset of 10.
        int groupRangeXAxisVariant = range.getStartRowIndex() - firstRange.getStartRowIndex();
        int groupRangeYAxisVariant = range.getStartColIndex() - firstRange.getStartColIndex();
        // ranges on another sheet refer back to the first range's sheet
        String initialSheet = !range.getSheet().getName().equals(firstRange.getSheet().getName()) ? firstRange.getSheet().getName() : null;
        return createRowColumnHeaders(range, table, rowLabel, columnLabel, order, filterHeaders, groupRangeXAxisVariant, groupRangeYAxisVariant, rangeType, initialSheet);
    }

    /**
     * Counts the header lines for one label. TOP and LEFT use a fixed number; TOPAUTO and LEFTAUTO
     * count the leading lines whose cells hold text. Any other label gives 0.
     */
    private static int getHeadersCount(Sheet sheet, Cluster.Label headerLabel, int start, int end, int fixedRow, int fixedCol, boolean order, Map<String, String> headersToRemove) {
        // TOP or LEFT count as the number of filter keys, or 1 without filters; three keys give 3.
        int headersCount = (headerLabel == Cluster.Label.TOP || headerLabel == Cluster.Label.LEFT) ? ((headersToRemove != null) ? headersToRemove.size() : 1) : 0;
        if (headerLabel == Cluster.Label.TOPAUTO || headerLabel == Cluster.Label.LEFTAUTO) {
            RangeIterator.IterationStartPositionEnum topleft = RangeIterator.IterationStartPositionEnum.TOP_LEFT; //Always from top left when collecting the labels
            boolean iterateByColumn = !order;
            RangeIterator iterator;
            int sRow = start;
            outer:
            for (; sRow <= end; sRow++) {
                switch (headerLabel) {
                    case TOPAUTO:
                        // TOPAUTO scans row sRow across the columns between fixedRow and fixedCol;
                        // the other AUTO label scans column sRow down those rows.
                        iterator = new RangeIterator(sheet, sRow, fixedRow, sRow, fixedCol, topleft, iterateByColumn, false, false, true, false);
                        break;
                    default:
                        iterator = new RangeIterator(sheet, fixedRow, sRow, fixedCol, sRow, topleft, iterateByColumn, false, false, true, false);
                        break;
                }
                while (iterator.hasNext()) {
                    ReadOnlyCell cell = iterator.next();
                    if (cell == null) {
                        continue;
                    }
                    //a line is a header line as long as its non-empty cells hold text
                    Cell readable = cell.getCell();
                    if (readable == null) {
                        continue;
                    }
                    Cell mainCell = sheet.getMergeParentCell(cell.getRowIndex(), cell.getColIndex());
                    readable = (mainCell != null) ? mainCell : readable;
                    if (!(readable.getValue().getValue() instanceof String)) {
                        break outer;
                    }
                }
            }
            headersCount = sRow - start;
        }
        return headersCount;
    }

    /**
     * Builds spreadsheet formula text for the type, inserting the range text as given.
     */
    public static String getformula(Cluster.FunctionType types, String range) {
        String formula = null;
        switch (types) {
            case SUM:
                formula = "=SUM(" + range + ")";
                break;
            case AVERAGE:
                formula = "=AVERAGE(" + range + ")";
                break;
            // COUNT maps to COUNTA and COUNTNUMBERS to COUNT, matching how calculate counts all
            // positions or only numbers.
            case COUNT:
                formula = "=COUNTA(" + range + ")";
                break;
            case COUNTNUMBERS:
                formula = "=COUNT(" + range + ")";
                break;
            case MAX:
                formula = "=MAX(" + range + ")";
                break;
            case MIN:
                formula = "=MIN(" + range + ")";
                break;
            case MEDIAN:
                formula = "=MEDIAN(" + range + ")";
                break;
            case PRODUCT:
                formula = "=PRODUCT(" + range + ")";
                break;
            case STDDEV:
                formula = "=STDEV(" + range + ")";
                break;
            case STDDEVP:
                formula = "=STDEVP(" + range + ")";
                break;
            case VAR:
                formula = "=VAR(" + range + ")";
                break;
            case VARP:
                formula = "=VARP(" + range + ")";
                break;
        }
        // COUNT_DISTINCT has no case, so it yields null.
        return formula;
    }

    /**
     * Rejects missing, text, date and datetime cells; every other cell type counts as valid.
     */
    private static boolean isValidCellValue(Cell cell) {
        if ((cell != null) && (cell.getType() != Cell.Type.STRING) && (cell.getType() != Cell.Type.DATE) && (cell.getType() != Cell.Type.DATETIME)) {
            return true;
        }
        return false;
    }

    /**
     * Reads one header line of groupableRange: the row at start plus dataAxisVariant for LEFT, or
     * that column for TOP. Each cell's header text is appended to columnLabels, and when
     * isNewEntryCreated each raw value's position in rowLabels goes into yAxisSequence. The return
     * value is true only when the iterator yields no positions.
     */
    public static boolean iterateHeaders(VirtualTable virtualTable, Cluster.Label currentElementLabel, Cluster.Label elementLabel, Range groupableRange, int dataAxisVariant, boolean dataDirection, Map<String, String> filterHeaders, Cluster.CombineRangeType combineRangeType, int groupRangeXAxisVariant, List<String> rowLabels, List<String> columnLabels, List<Integer> yAxisSequence, boolean isNewEntryCreated) {
        RangeIterator.IterationStartPositionEnum topleft = RangeIterator.IterationStartPositionEnum.TOP_LEFT; //Always from top left when collecting the labels
        boolean iterateByColumn = !dataDirection;
        boolean noHeaderCells = true;
        RangeIterator iterator = null;
        Cluster.Label headerLabel = null;
        // The elementLabel LEFT test comes first, so it wins over a TOP currentElementLabel.
        if (elementLabel == Cluster.Label.LEFT) {
            //get header from left
            headerLabel = elementLabel;
            iterator = new RangeIterator(groupableRange.getSheet(), groupableRange.getStartRowIndex() + dataAxisVariant, groupableRange.getStartColIndex(), groupableRange.getStartRowIndex() + dataAxisVariant, groupableRange.getEndColIndex(), topleft, iterateByColumn, false, false, true, true);

        } else if (currentElementLabel == Cluster.Label.TOP) {
            //get header from top
            headerLabel = Cluster.Label.TOP;
            iterator = new RangeIterator(groupableRange.getSheet(), groupableRange.getStartRowIndex(), groupableRange.getStartColIndex() + dataAxisVariant, groupableRange.getEndRowIndex(), groupableRange.getStartColIndex() + dataAxisVariant, topleft, iterateByColumn, false, false, true, true);
        }
        // Neither label applies, so nothing is read and false is returned.
        if (iterator == null) {
            return false;
        }
        while (iterator.hasNext()) {
            ReadOnlyCell nextCell = iterator.next();
            Cell cell = nextCell.getCell();
            if (cell != null) {
                Cell mainCell = groupableRange.getSheet().getMergeParentCell(nextCell.getRowIndex(), nextCell.getColIndex());
                cell = (mainCell != null) ? mainCell : cell;
                // The raw value is used for the rowLabels lookup, while the possibly bucketed
                // header text goes to columnLabels.
                String value = String.valueOf(cell.getValue().getValue());
                String header = getHeaderContent(filterHeaders, groupableRange, cell, headerLabel, combineRangeType, groupRangeXAxisVariant);
                if (isNewEntryCreated) {
                    int index = rowLabels.indexOf(value);
                    // A value missing from rowLabels takes the next sequence position; with 3
                    // entries so far it gets index 3.
                    index = (index >= 0) ? index : yAxisSequence.size();
                    yAxisSequence.add(index);
                }
                columnLabels.add(header);
            }
            // Any yielded position clears the flag, even one without a cell.
            noHeaderCells = false;
        }
        return noHeaderCells;

    }

    /**
     * Gives the header text for a cell. If a filter grouping applies to the cell's line, numbers
     * are bucketed into intervals and dates into calendar units; in every other case the cell's
     * content is returned.
     */
    public static String getHeaderContent(Map<String, String> filterHeaders, Range groupableRange, Cell cell, Cluster.Label headerLabel, Cluster.CombineRangeType combineRangeType, int groupRangeXAxisVariant) {
        String header = null;
        // No grouping is applied without filters, or when the cell lies on the reference line
        // itself (the row for LEFT, the column otherwise).
        if (filterHeaders != null && (headerLabel == Cluster.Label.LEFT ? cell.getRowIndex() != groupRangeXAxisVariant : cell.getColumnIndex() != groupRangeXAxisVariant)) {
            int rowIndexToCheckWith = cell.getRowIndex(), colIndexToCheckWith = cell.getColumnIndex();
            if (headerLabel == Cluster.Label.LEFT) {
                // The reference is the same column at the given row for LEFT, or the same row at
                // the given column for TOP. Appended ranges use groupRangeXAxisVariant as that
                // index; others use the range's start.
                rowIndexToCheckWith = (combineRangeType == Cluster.CombineRangeType.APPENDRANGE) ? groupRangeXAxisVariant : groupableRange.getStartRowIndex();
            } else if (headerLabel == Cluster.Label.TOP) {
                colIndexToCheckWith = (combineRangeType == Cluster.CombineRangeType.APPENDRANGE) ? groupRangeXAxisVariant : groupableRange.getStartColIndex();
            }
            // The reference cell's value names the filter key whose grouping applies.
            Cell cellOfReference = groupableRange.getSheet().getCellReadOnly(rowIndexToCheckWith, colIndexToCheckWith);
            if (cellOfReference != null) {
                String grouping = filterHeaders.get(String.valueOf(cellOfReference.getValue().getValue()));
                if (grouping != null) {
                    Object value = cell.getValue().getValue();
                    // The grouping text is split on a dash into a kind (RANGE or DATE) and its
                    // argument.
                    String[] split = grouping.split("-");
                    if (split != null && split[0] != null) {
                        switch (split[0]) {
                            case "RANGE":
                                if (value instanceof Number && split[1] != null) {
                                    double groupValue = ((Number) value).doubleValue();
                                    double interval = Double.valueOf(split[1]);
                                    // The text after the dash must parse as a double. Value 27
                                    // with interval 10 gives floor(2.7) * 10 = 20, so the header
                                    // is 20-29.
                                    double start = Math.floor(groupValue / interval) * interval;
                                    header = start + "-" + (start + interval - 1);
                                    // The header text is formed from doubles, so this strips the
                                    // .0 parts.
                                    header = header.replace(".0", ""); // replace instances like "2.0-3.0" to "2-3"
                                }
                                break;
                            case "DATE":
                                if (cell.getContentType() == Cell.Type.DATE || cell.getContentType() == Cell.Type.DATETIME) {
                                    // A Date value is used as is; any other value is treated as a
                                    // Number and converted through DateUtil.
                                    Date date = (value instanceof Date) ? (Date) value : DateUtil.convertNumberToDate((Number) value);
                                    if (split[1] != null) {
                                        // The unit name becomes a format choice. An unknown name
                                        // leaves -1, so no header is set and the cell's content is
                                        // returned.
                                        int val = -1; //value to be compared with date choice
                                        switch (split[1]) {
                                            case "QUARTER":
                                                val = 4;
                                                break;
                                            case "YEAR":
                                                val = 1;
                                                break;
                                            case "MONTH":
                                                val = 2;
                                                break;
                                            case "DAY":
                                                val = 0;
                                                break;
                                            case "MONTH_BY_YEAR":
                                                val = 3;
                                                break;
                                            case "DAY_OF_WEEK":
                                                val = 6;
                                                break;
                                            case "QUARTER_BY_YEAR":
                                                val = 5;
                                                break;
                                        }
                                        switch (val) {
                                            case 0:
                                                // SimpleDateFormat without a locale formats month
                                                // and day names in the default locale.
                                                header = new SimpleDateFormat("d-MMM").format(date);
                                                break;
                                            case 1:
                                                header = new SimpleDateFormat("y").format(date);
                                                break;
                                            case 2:
                                                header = new SimpleDateFormat("MMM").format(date);
                                                break;
                                            case 3:
                                                header = new SimpleDateFormat("MMM y").format(date);
                                                break;
                                            case 4:
                                                // Quarters come from the zero-based month: month
                                                // index 7 gives 7 / 3 + 1 = 3, so Q3.
                                                header = "Q" + ((date.getMonth() / 3) + 1);
                                                break;
                                            case 5:
                                                header = "Q" + ((date.getMonth() / 3) + 1) + " " + new SimpleDateFormat("y").format(date);
                                                break;
                                            case 6:
                                                header = new SimpleDateFormat("EEE").format(date);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
        // When no grouping produced text, the cell's content is returned.
        return header == null ? cell.getContent() : header;
    }

}
