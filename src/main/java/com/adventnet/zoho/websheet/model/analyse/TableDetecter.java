/*
 * Finds the extent of a table on a sheet and builds a tree of its column headers. Starting from a
 * seed cell, the range grows in all four directions, pass after pass, until no neighbouring
 * non-empty cell remains; a range supplied directly skips this step. Header rows at the top of the
 * range are then read row by row. Each non-empty cell opens a column spanning the empty cells to
 * its right, and spans wider than one cell are split by the row below, up to a depth limit. Range
 * and tree are computed lazily and cached per instance.
 */
package com.adventnet.zoho.websheet.model.analyse;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class TableDetecter {
  /**
   * Consulted only in AUTO mode, on first-row cells, to decide whether the range has headers.
   */
  private final Predicate<ReadOnlyCell> headerCellPredicate;
  private final ColumnDetectionType columnDetectionType;
  /**
   * Upper bound on header rows; getColumnsTree caps it further so at least one row stays below the
   * headers.
   */
  private final int maxHeaderDepth;
  /**
   * Either set by the DataRange factory or computed from seedCell on first use; null until then.
   */
  private DataRange tableRange;
  /**
   * Null when the instance was built from a DataRange, and read only while growing the range.
   */
  private DataCell seedCell;
  /**
   * Cached by getColumnsTree only when headers are detected; when headers are judged absent, it
   * stays null and the check runs again on each call.
   */
  private Column columnsTree;

  private TableDetecter(DataCell seedCell, int maxHeaderDepth, Predicate<ReadOnlyCell> headerCellPredicate, ColumnDetectionType columnDetectionType) {
    this.seedCell = seedCell;
    this.maxHeaderDepth = maxHeaderDepth;
    this.headerCellPredicate = headerCellPredicate;
    this.columnDetectionType = columnDetectionType;
  }

  private TableDetecter(DataRange tableRange, int maxHeaderDepth, Predicate<ReadOnlyCell> headerCellPredicate, ColumnDetectionType columnDetectionType) {
    this.tableRange = tableRange;
    this.maxHeaderDepth = maxHeaderDepth;
    this.headerCellPredicate = headerCellPredicate;
    this.columnDetectionType = columnDetectionType;
  }

  /**
   * Builds the columns of one header row between colIndex and tableEndColIndex inclusive,
   * recursing into the row below within each column's span while depth remains. Columns come back
   * in start-index order.
   */
  private static List<Column> detectChildren(Sheet sheet, int rowIndex, int colIndex, int tableEndColIndex, int maxTreeDepth) {

    SortedMap<Integer, Column> columns = new TreeMap<>(); // key = start col index of column

    // init columns

    for (int i = colIndex; i <= tableEndColIndex; i++) {
      ReadOnlyCell headerCell = sheet.getReadOnlyCell(rowIndex, i);
      if (isValueEmpty(headerCell)) {
        if (columns.isEmpty()) {
          columns.put(i, new Column(null));
        }
      } else {
        columns.put(i, getColumnFromHeaderCell(headerCell));
      }
    }

    // unless every column index already starts its own column, split into units or detect child headers

    if (!isSplitIntoUnits(columns, tableEndColIndex)) {
      // At the last allowed level a wide header is not analysed further; its span is filled with
      // untitled one-cell columns, so A spanning 0-2 becomes A, untitled, untitled.
      if (maxTreeDepth == 1) {
        splitIntoUnits(columns, tableEndColIndex);
      } else {
        for (Map.Entry<Integer, Column> entry : columns.entrySet()) {
          Column column = entry.getValue();
          int currentColIndex = entry.getKey();
          int nextColStartIndex = currentColIndex + 1;
          SortedMap<Integer, Column> subMap = columns.tailMap(nextColStartIndex);
          // A column ends just before the next key, or at the table end for the last one; keys 0
          // and 3 with table end 5 give spans 0-2 and 3-5.
          int endColIndex = subMap.isEmpty() ? tableEndColIndex : subMap.firstKey() - 1;
          // Each recursive call builds its own map, so this iteration is not disturbed. One-cell
          // columns also recurse and get a single child from the row below.
          List<Column> children = detectChildren(sheet, rowIndex + 1, currentColIndex, endColIndex, maxTreeDepth - 1);
          column.addChildren(children);
        }
      }
    }

    return new ArrayList<>(columns.values());
  }

  public static void putMissingColumn(SortedMap<Integer, Column> columns, int currentColIndex) {
    // Only fills gaps, so real headers are never replaced.
    columns.putIfAbsent(currentColIndex, new Column(null));
  }

  public static boolean hasColumnAt(SortedMap<Integer, Column> columns, int currentColIndex) {
    return columns.containsKey(currentColIndex);
  }

  /**
   * getFlattenedColumnHeader uses this to prefix each child path with its parent's part.
   */
  public static String joinHeaderPath(String str1, String str2) {
    return androidx.compose.animation.SpreadsheetTextJoin.concat(str1, str2);
  }

  @TargetApi(24)
  private boolean detectIfTableRangeHasHeadersForAutoHeadersDetection(Workbook workbook, DataRange tableRange, Predicate<ReadOnlyCell> headerCellPredicate) {
    // A single-row range is never treated as having headers.
    if (tableRange.getRowSize() == 1) {
      return false;
    }
    Sheet sheet = workbook.getSheetByAssociatedName(tableRange.getAssociatedSheetName());
    // Walks only the first row of the range and stops at the first cell the predicate accepts.
    RangeIterator iterator = new RangeIterator(sheet, tableRange.getStartRowIndex(), tableRange.getStartColIndex(), tableRange.getStartRowIndex(), tableRange.getEndColIndex(), RangeIterator.IterationStartPositionEnum.TOP_LEFT, true, false, false, false, false);

    while (iterator.hasNext()) {
      ReadOnlyCell readOnlyCell = iterator.next();
      if (headerCellPredicate.test(readOnlyCell)) {
        return true;
      }
    }
    return false;
  }

  private DataRange detectTableRange(Workbook workbook) {
    // Starts as a one-cell range; each visitAroundOnce pass can expose new neighbours, so passes
    // repeat until one leaves the range unchanged.
    DataRange dataRange = this.seedCell.toDataRange();
    while (true) {
      DataRange visitedAround = visitAroundOnce(workbook, dataRange);
      if (dataRange.equals(visitedAround)) {
        break;
      }
      dataRange = visitedAround;
    }
    return dataRange;
  }

  private static Column getColumnFromHeaderCell(ReadOnlyCell headerCell) {
    Cell cell = (headerCell == null) ? null : headerCell.getCell();
    Value value = (cell == null) ? null : cell.getValue();
    // A null cell, a null value or the shared empty value all produce an untitled column.
    if (value == null || Value.EMPTY_VALUE.equals(value)) {
      return new Column(null);
    }
    // Header text is the value rendered in the workbook's function locale.
    String headerValue = value.getValueString(headerCell.getSheet().getWorkbook().getFunctionLocale());
    return new Column(headerValue);
  }

  @TargetApi(24)
  private static List<String> getFlattenedColumnHeader(Column column) {
    LinkedList<String> headers = new LinkedList<>();
    for (Column child : column.getChildren()) {
      headers.addAll(getFlattenedColumnHeader(child));
    }

    if (column.getChildren().isEmpty()) {

      // Slashes inside a header are doubled, and a null header becomes an empty segment.
      headers.add(column.getHeader() == null ? "" : column.getHeader().replace("/", "//"));
    } else {
      String currentHeader = column.getHeader() == null ? "" : column.getHeader().replace("/", "//");
      // For an inner column, every leaf path from its children is prefixed with a string built
      // from its escaped header and "/". The prefixed list is returned in place of the unprefixed
      // one.
      final String preHeader = android.support.v4.media.TextListLayoutSteps.appendToString(new StringBuilder(), currentHeader, "/");
      List<String> collect = headers.stream()
          .map((h) -> joinHeaderPath(preHeader, h))
          .collect(Collectors.toList());
      return collect;
    }

    return headers;
  }

  /**
   * Only records the seed; nothing on the sheet is read until a getter runs.
   */
  public static TableDetecter getInstance(String asn, int rowIndex, int colIndex, int maxHeaderDepth, Predicate<ReadOnlyCell> headerCellPredicate, ColumnDetectionType columnDetectionType) {
    DataCell seedCell = new DataCell(asn, rowIndex, colIndex);
    return new TableDetecter(seedCell, maxHeaderDepth, headerCellPredicate, columnDetectionType);
  }

  @TargetApi(24)
  private static boolean isSplitIntoUnits(SortedMap<Integer, Column> columns, int tableEndColIndex) {
    // True when every index from the first key to the table end starts its own column, meaning all
    // columns are one cell wide.
    return IntStream.range(columns.firstKey(), tableEndColIndex + 1)
        .allMatch(new KeyPresentPredicate(columns));
  }

  private static boolean isValueEmpty(ReadOnlyCell readOnlyCell) {
    // Treats a missing cell, a missing value and the shared empty value alike.
    return readOnlyCell == null || readOnlyCell.getCell() == null || readOnlyCell.getCell().getValue() == null || readOnlyCell.getCell().getValue().equals(Value.EMPTY_VALUE);
  }

  @TargetApi(24)
  private static void splitIntoUnits(SortedMap<Integer, Column> columns, int tableEndColIndex) {
    IntStream.range(columns.firstKey(), tableEndColIndex + 1)
        .forEach(new PutIfAbsentConsumer(columns));
  }

  /**
   * Runs one growth pass, probing outside each edge in the order right, left, bottom, top. Every
   * probe that finds a value widens dataRange at once, so later rows and edges probe from the
   * widened bounds.
   */
  private static DataRange visitAroundOnce(Workbook workbook, DataRange dataRange) {

    Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
    // get right, until right = max index or till there is no more right cell with value
    // get bottom, until bottom = max index or till there is no more bottom cell with value
    // get left, until left = 0 or till there is no more left cell with value
    // get top, until top = 0 or till there is no more top cell with value
    int row = dataRange.getStartRowIndex();
    // Rows advance by the probed cell's row repeat count, so a run of repeated rows costs one
    // probe. Example: rows 2-4 with end column 1; a value at column 2 repeated over 3 columns sets
    // the end column to 4, and the next row probes column 5.
    while (row <= dataRange.getEndRowIndex() && dataRange.getEndColIndex() < 255) {
      int colIndex = dataRange.getEndColIndex() + 1;
      ReadOnlyCell readOnlyCell = RangeIterator.getReadOnlyCellAtSheet(sheet, row, colIndex, false);

      if (!isValueEmpty(readOnlyCell)) {
        int nextColStart = readOnlyCell.getColIndex();
        int colRepeated = readOnlyCell.getColsRepeated();
        int newColEndIndex = nextColStart + colRepeated - 1;
        dataRange = new DataRange(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), newColEndIndex);
      }

      int rowRepeated = readOnlyCell.getRowsRepeated();
      row += rowRepeated;
    }
    row = dataRange.getStartRowIndex();
    // Stops once the range reaches column 0.
    while (row <= dataRange.getEndRowIndex() && dataRange.getStartColIndex() > 0) {
      int colIndex = dataRange.getStartColIndex() - 1;
      ReadOnlyCell readOnlyCell = RangeIterator.getReadOnlyCellAtSheet(sheet, row, colIndex, false);

      if (!isValueEmpty(readOnlyCell)) {
        int newColStartIndex = readOnlyCell.getColIndex();
        // The left edge moves to the found cell's column index.
        dataRange = new DataRange(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(), newColStartIndex, dataRange.getEndRowIndex(), dataRange.getEndColIndex());
      }

      int rowRepeated = readOnlyCell.getRowsRepeated();
      row += rowRepeated;
    }

    // Top and bottom scans run from one column left to one column right of the range, clamped to 0
    // and 255, so diagonal neighbours are found too.
    int col = Math.max(0, dataRange.getStartColIndex() - 1);
    while (col <= Math.min(255, dataRange.getEndColIndex() + 1) && dataRange.getEndRowIndex() < 65535) {
      int rowIndex = dataRange.getEndRowIndex() + 1;
      ReadOnlyCell readOnlyCell = RangeIterator.getReadOnlyCellAtSheet(sheet, rowIndex, col, false);

      if (!isValueEmpty(readOnlyCell)) {
        // The new end row covers every row the found cell repeats over.
        int newRowEndIndex = readOnlyCell.getRowIndex() + readOnlyCell.getRowsRepeated() - 1;
        dataRange = new DataRange(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(), dataRange.getStartColIndex(), newRowEndIndex, dataRange.getEndColIndex());
      }

      int colRepeated = readOnlyCell.getColsRepeated();
      // Columns advance by the cell's column repeat count, skipping repeated blocks.
      col += colRepeated;
    }

    col = Math.max(0, dataRange.getStartColIndex() - 1);
    // Stops once the range reaches row 0.
    while (col <= Math.min(255, dataRange.getEndColIndex() + 1) && dataRange.getStartRowIndex() > 0) {
      int rowIndex = dataRange.getStartRowIndex() - 1;
      ReadOnlyCell readOnlyCell = RangeIterator.getReadOnlyCellAtSheet(sheet, rowIndex, col, false);

      if (!isValueEmpty(readOnlyCell)) {
        int newRowStartIndex = readOnlyCell.getRowIndex();
        dataRange = new DataRange(dataRange.getAssociatedSheetName(), newRowStartIndex, dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex());
      }

      int colRepeated = readOnlyCell.getColsRepeated();
      col += colRepeated;
    }
    return dataRange;
  }

  /**
   * Detects the range first if needed. The root is an untitled column whose children are the
   * top-level headers; when headers are judged absent, a root with no children is returned.
   */
  public Column getColumnsTree(Workbook workbook) {
    if (columnsTree == null) {
      getTableRange(workbook);
      Column column = new Column(null);

      // AUTO asks the first-row check. Otherwise only TABLE_RANGE_DOESNT_HAVE_HEADERS means no
      // headers, and TABLE_RANGE_HAS_HEADERS goes on to detection.
      if (columnDetectionType == ColumnDetectionType.AUTO
              ? !detectIfTableRangeHasHeadersForAutoHeadersDetection(workbook, this.tableRange, headerCellPredicate)
              : ColumnDetectionType.TABLE_RANGE_DOESNT_HAVE_HEADERS.equals(columnDetectionType)) {
        return column;
      }

      // The header limit is capped at one less than the row count but never below 1: 3 rows with a
      // limit of 5 give 2, and a single-row range gives 1.
      int maxTreeDepth = Math.max(1, Math.min(maxHeaderDepth, tableRange.getRowSize() - 1));
      column.addChildren(
          detectChildren(
              workbook.getSheetByAssociatedName(tableRange.getAssociatedSheetName()),
              tableRange.getStartRowIndex(),
              tableRange.getStartColIndex(),
              tableRange.getEndColIndex(),
              maxTreeDepth
          )
      );
      columnsTree = column;
    }
    return columnsTree;
  }

  /**
   * One path per leaf column; the root's own untitled header is left out of every path.
   */
  public List<String> getFlattenedColumnHeaders(Workbook workbook) {
    Column columnsTree = getColumnsTree(workbook);
    LinkedList<String> headers = new LinkedList<>();
    for (Column child : columnsTree.getChildren()) {
      headers.addAll(getFlattenedColumnHeader(child));
    }
    return headers;
  }

  /**
   * Memoised, so a later call with a different workbook still returns the first result.
   */
  public DataRange getTableRange(Workbook workbook) {
    if (this.tableRange == null) {
      this.tableRange = detectTableRange(workbook);
    }
    return tableRange;
  }

  /**
   * Node of the header tree; header is null for untitled columns, and only the enclosing detector
   * adds children.
   */
  public static class Column {
    private final String header;
    private final List<Column> children;

    private Column(String header) {
      this.header = header;
      this.children = new LinkedList<>();
    }

    private void addChildren(Collection<Column> children) {
      this.children.addAll(children);
    }

    public ImmutableList<Column> getChildren() {
      // Returns an immutable copy, so callers cannot change the tree through it.
      return ImmutableList.copyOf(children);
    }

    public String getHeader() {
      return header;
    }
  }

  /**
   * Position of a seed cell: the sheet's associated name plus row and column index.
   */
  public static class DataCell {
    private final String asn;
    private final int rowIndex;
    private final int columnIndex;

    public DataCell(String asn, int rowIndex, int columnIndex) {
      this.asn = asn;
      this.rowIndex = rowIndex;
      this.columnIndex = columnIndex;
    }

    public String getAsn() {
      return asn;
    }

    public int getColumnIndex() {
      return columnIndex;
    }

    public int getRowIndex() {
      return rowIndex;
    }

    /**
     * One-cell range at this position, the starting point for range growth.
     */
    public DataRange toDataRange() {
      return new DataRange(asn, rowIndex, columnIndex, rowIndex, columnIndex);
    }
  }

  /**
   * AUTO decides from the first row using the header predicate; the other two values fix the
   * answer.
   */
  public enum ColumnDetectionType {
    TABLE_RANGE_HAS_HEADERS,
    TABLE_RANGE_DOESNT_HAVE_HEADERS,
    AUTO
  }


  /**
   * The range is taken as given, so no growth happens and seedCell stays null.
   */
  public static TableDetecter getInstance(DataRange dataRange, int maxHeaderDepth, Predicate<ReadOnlyCell> headerCellPredicate, ColumnDetectionType columnDetectionType) {
    return new TableDetecter(dataRange, maxHeaderDepth, headerCellPredicate, columnDetectionType);
  }
}
