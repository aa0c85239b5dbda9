/*
 * Fills a destination range from a source range: either a drag fill, which extends the source's
 * patterns, or a series fill, which starts from one cell. The constructors trim or take the
 * ranges, choose the paste kind from the FillSeriesType, and build lowercase locale month and
 * weekday lists that serve as predefined series. paste() builds one FillObjectList per source
 * column or visible source row, then hands over to the inherited paste. pasteCellToCell draws each
 * value from the list chosen by getFillObjectListIndex. The compute* overrides give the geometry
 * for repeating the source across the destination, including backward fills and hidden rows via
 * srcVisibleRows and destVisibleRows.
 */
package com.adventnet.zoho.websheet.model.paste;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.ZSString;
import com.adventnet.zoho.websheet.model.paste.fill.CopyFillObject;
import com.adventnet.zoho.websheet.model.paste.fill.CustomListFillObject;
import com.adventnet.zoho.websheet.model.paste.fill.DateFillObject;
import com.adventnet.zoho.websheet.model.paste.fill.FillObject;
import com.adventnet.zoho.websheet.model.paste.fill.FormulaFillObject;
import com.adventnet.zoho.websheet.model.paste.fill.NumberFillObject;
import com.adventnet.zoho.websheet.model.paste.fill.NumberSuffixFillObject;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteCell;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteRange;
import com.adventnet.zoho.websheet.model.paste.pastetype.Paste;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.VisibleRows;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FillPaste extends PasteAction {

  public static final String DEFAULT = "default";
  public static final String COPY = "copy";
  public static final String SERIES = "series";
  public static final String VALUES = "values";
  public static final String FILLEXCEPTFORMATS = "fill_except_formats";
  public static final String FORMATS = "formats";
  public static final String DAYS = "days";
  public static final String MONTHS = "months";
  public static final String WEEK_DAYS = "weekdays";
  public static final String YEARS = "years";
  public static final String GROWTHTREND = "growthtrend";
  public static final String LINEARTREND = "lineartrend";
  /**
   * Maps the action strings to FillSeriesType; each key equals the value string of the constant it
   * maps to.
   */
  public static final Map<String, FillSeriesType> FILL_SERIES_ACTION_MAP = new HashMap();

  static {
    FILL_SERIES_ACTION_MAP.put(DEFAULT, FillSeriesType.FILL_DEFAULT);
    FILL_SERIES_ACTION_MAP.put(COPY, FillSeriesType.FILL_COPY);
    FILL_SERIES_ACTION_MAP.put(SERIES, FillSeriesType.FILL_SERIES);
    FILL_SERIES_ACTION_MAP.put(VALUES, FillSeriesType.FILL_VALUES);
    FILL_SERIES_ACTION_MAP.put(FORMATS, FillSeriesType.FILL_FORMATS);
    FILL_SERIES_ACTION_MAP.put(FILLEXCEPTFORMATS, FillSeriesType.FILL_EXCEPT_FORMATS);
    FILL_SERIES_ACTION_MAP.put(DAYS, FillSeriesType.FILL_DAYS);
    FILL_SERIES_ACTION_MAP.put(MONTHS, FillSeriesType.FILL_MONTHS);
    FILL_SERIES_ACTION_MAP.put(WEEK_DAYS, FillSeriesType.FILL_WEEKDAYS);
    FILL_SERIES_ACTION_MAP.put(YEARS, FillSeriesType.FILL_YEARS);
    FILL_SERIES_ACTION_MAP.put(GROWTHTREND,FillSeriesType.GROWTH_TREND);
    FILL_SERIES_ACTION_MAP.put(LINEARTREND,FillSeriesType.LINEAR_TREND);
  }

  public enum FillSeriesType {
    FILL_DEFAULT("default"),
    FILL_COPY("copy"),
    FILL_SERIES("series"),
    FILL_VALUES("values"),
    FILL_EXCEPT_FORMATS("fill_except_formats"),
    FILL_FORMATS("formats"),
    FILL_DAYS("days"),
    FILL_MONTHS("months"),
    FILL_WEEKDAYS("weekdays"),
    FILL_YEARS("years"),
    GROWTH_TREND("growthtrend"),
    LINEAR_TREND("lineartrend");

    private String value;

    FillSeriesType(String value) {
      this.value = value;
    }

    /**
     * Matches the value string exactly or ignoring case, or the constant name ignoring case, so
     * "Copy" and "FILL_COPY" both give FILL_COPY. An unknown string gives FILL_DEFAULT. A null
     * value throws NullPointerException at the second test.
     */
    public static FillSeriesType fromString(String value) {
      for (FillSeriesType fillSeriesType : values()) {
        if (fillSeriesType.getValue().equals(value)
            || value.equalsIgnoreCase(fillSeriesType.getValue())
            || fillSeriesType.toString().equalsIgnoreCase(value)) {
          return fillSeriesType;
        }
      }
      return FillSeriesType.FILL_DEFAULT;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Chooses which FillObject the series initialiseFillObjects builds from the first source value.
   */
  public enum SeriesType {
    DATE,
    NUMBER,
    NUMBER_SUFFIX,
    PREDEFINED_SERIES,
    COPY
  }

  /**
   * TO_BOTTOM and TO_RIGHT are treated as forward fills and the other two as backward fills.
   */
  public enum Direction {
    TO_BOTTOM,
    TO_TOP,
    TO_RIGHT,
    TO_LEFT
  }

  public enum DateIncrementType {
    DAY,
    MONTH,
    YEAR,
    WEEKDAY
  }

  public enum NumberIncrementType {
    LINEAR,
    GROWTH
  }

  /**
   * Lowercases with the default locale. A null element would throw, so callers pass only filled
   * symbol arrays.
   */
  private static String[] convertToLower(String[] arr) {
    String[] ret = new String[arr.length];
    for (int i = 0; i < arr.length; i++) {
      ret[i] = arr[i].toLowerCase();
    }
    return ret;
  }

  /**
   * A vertical fill has one list per source column, so the index is the column offset. A
   * horizontal fill has one list per visible source row, so the index counts visible rows from the
   * source's first row through r, less one. The series constructor leaves direction null, so it
   * takes the row branch.
   */
  private int getFillObjectListIndex(Range source, ReadOnlyCell r) {
    if (direction == Direction.TO_TOP || direction == Direction.TO_BOTTOM) {
      return r.getColIndex() - source.getStartColIndex();
    }
    return RangeUtil.getVisibleRowCount(
            source.getSheet(), source.getStartRowIndex(), r.getRowIndex(), srcVisibleRows)
        - 1;
  }

  /**
   * Holds the FillObjects for one source column or row in source order; currIndex picks the object
   * that yields the next value.
   */
  public static class FillObjectList extends ArrayList<FillObject> {
    int currIndex = 0;

    private FillObjectList() {}

    /**
     * Takes the next value from the current object. Once that object's next index is a multiple of
     * its source value count, it moves on to the following object and wraps to 0 after the last.
     * This makes each object yield its block of values in turn, the way the source's runs
     * alternate. An empty list throws on get(0).
     */
    public Object getNextValue() {
      FillObject fillObject = get(currIndex);
      Object value = fillObject.getNext();
      if (fillObject.getNextIndex() % fillObject.getSrcValSize() == 0) {
        currIndex = (currIndex + 1) % size();
      }
      return value;
    }
  }

  /**
   * Stays null for a series fill, and paste() uses that to skip per-column detection.
   */
  Direction direction;
  /**
   * When set, every list holds only a copy fill object, so the source repeats unchanged.
   */
  boolean isCtrlKeyPressed;
  /**
   * Indexed by getFillObjectListIndex. It is filled either by paste() or by the series
   * constructor, never both.
   */
  List<FillObjectList> fillObjectListsList = new ArrayList();
  Locale locale;
  /**
   * Six lists built by initialiseSeries. getCustomLists returns this list itself, so entries a
   * caller adds are seen by later value detection.
   */
  private List<List<String>> customLists = new ArrayList<>();

  public List<List<String>> getCustomLists() {
    return customLists;
  }

  /**
   * Formats-only and except-formats map to their own paste kinds, and FILL_COPY maps to ALL. Every
   * other type, including series, days and trends, uses FOR_FILL_PASTE. pasteCellToCell computes
   * no values for FOR_FILL_FORMATS_PASTE or ALL.
   */
  public static PasteSpecialEnum getLocalPasteSpecialEnumFromFillSeriesType(
      FillSeriesType fillSeriesType) {
    PasteSpecialEnum pastetypeEnum = null;
    switch (fillSeriesType) {
      case FILL_FORMATS:
        pastetypeEnum = PasteSpecialEnum.FOR_FILL_FORMATS_PASTE;
        break;
      case FILL_EXCEPT_FORMATS:
        pastetypeEnum = PasteSpecialEnum.FILL_EXCEPT_FORMATS_PASTE;
        break;
      case FILL_COPY:
        pastetypeEnum = PasteSpecialEnum.ALL;
        break;

      default:
        pastetypeEnum = PasteSpecialEnum.FOR_FILL_PASTE;
        break;
    }
    return pastetypeEnum;
  }

  /**
   * Trims the destination to the part beyond the source on the fill side. Math.min and Math.max
   * keep at least one row or column.
   */
  public FillPaste(
      Locale localel,
      Range sourceRange,
      Range destinationRange,
      Direction direction,
      boolean isCtrlKeyPressed,
      FillSeriesType fillSeriesType) {
    int destStartRow;
    int destStartCol;
    int destEndRow;
    int destEndCol;

    destStartRow = destinationRange.getStartRowIndex();
    destStartCol = destinationRange.getStartColIndex();
    destEndRow = destinationRange.getEndRowIndex();
    destEndCol = destinationRange.getEndColIndex();
    switch (direction) {
      case TO_BOTTOM:
        // Source rows 2-4 with destination rows 2-10 give rows 5-10. A destination of rows 2-4
        // gives min(4, 5) = 4, so only row 4.
        destStartRow = Math.min(destEndRow, sourceRange.getEndRowIndex() + 1);
        break;
      case TO_TOP:
        // Source rows 6-8 with destination rows 1-8 give max(1, 5) = 5, so rows 1-5.
        destEndRow = Math.max(destStartRow, sourceRange.getStartRowIndex() - 1);
        break;
      case TO_RIGHT:
        destStartCol = Math.min(destEndCol, sourceRange.getEndColIndex() + 1);
        break;
      case TO_LEFT:
        destEndCol = Math.max(destStartCol, sourceRange.getStartColIndex() - 1);
        break;
    }
    this.subSrcRange = sourceRange;
    this.subDestRange =
        new Range(destinationRange.getSheet(), destStartRow, destStartCol, destEndRow, destEndCol);
    this.srcRanges = Arrays.asList(this.subSrcRange);
    this.destRanges = Arrays.asList(this.subDestRange);
    this.direction = direction;
    this.isCtrlKeyPressed = isCtrlKeyPressed;
    this.pasteTypeEnum = getLocalPasteSpecialEnumFromFillSeriesType(fillSeriesType);
    this.locale = localel;
    // The custom lists must exist before paste() builds fill objects, because value detection
    // consults them.
    initialiseSeries(this.locale);
    // Visible-row snapshots are taken after both ranges are set, since they come from those
    // ranges' sheets.
    this.srcVisibleRows = VisibleRows.forSheet(this.subSrcRange.getSheet());
    this.destVisibleRows = VisibleRows.forSheet(this.subDestRange.getSheet());
  }

  /**
   * The source is the single cell, and direction stays null. destRange.getSize() is passed as the
   * type argument of the series initialiseFillObjects.
   */
  public FillPaste(
      Locale locale,
      Cell sourceCell,
      Range destRange,
      SeriesType seriesType,
      NumberIncrementType numberIncrementType,
      DateIncrementType dateIncrementType,
      double stepVal,
      Object stopValue,
      FillSeriesType fillSeriesType) {
    this.subSrcRange = new Range(sourceCell.getRow().getSheet(), sourceCell, sourceCell);
    this.subDestRange = destRange;
    this.srcRanges = Arrays.asList(this.subSrcRange);
    this.destRanges = Arrays.asList(this.subDestRange);
    this.pasteTypeEnum = getLocalPasteSpecialEnumFromFillSeriesType(fillSeriesType);
    initialiseSeries(locale);
    // The one series list is built here; paste uses it instead of detecting a series.
    this.fillObjectListsList.add(
        initialiseFillObjects(
            this.subSrcRange,
            seriesType,
            numberIncrementType,
            dateIncrementType,
            stepVal,
            stopValue,
            destRange.getSize(),
            getCustomLists()));
    this.srcVisibleRows = VisibleRows.forSheet(this.subSrcRange.getSheet());
    this.destVisibleRows = VisibleRows.forSheet(this.subDestRange.getSheet());
  }

  /**
   * Does nothing if the lists already exist, so repeated calls add no duplicates. It appends in a
   * fixed order: full months, short months, full weekdays, short weekdays, then full and short
   * Monday to Friday names.
   */
  public final void initialiseSeries(Locale locale) {
    if (!customLists.isEmpty()) {
      return;
    }
    DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(locale);
    String[] months = new String[12];
    // DateFormatSymbols gives a 13th month entry, so only the first 12 are copied.
    System.arraycopy(
        dateFormatSymbols.getMonths(), 0, months, 0, 12);
    List<String> monthList = Arrays.asList(convertToLower(months));
    customLists.add(monthList);

    String[] shortMonths = new String[12];
    System.arraycopy(
        dateFormatSymbols.getShortMonths(),
        0,
        shortMonths,
        0,
        12);
    List<String> shortMonthList = Arrays.asList(convertToLower(shortMonths));
    customLists.add(shortMonthList);
    String[] days = new String[7];
    // Weekday arrays are indexed by Calendar constants, Sunday at 1 to Saturday at 7, with index 0
    // unused, so copying starts at 1.
    System.arraycopy(
        dateFormatSymbols.getWeekdays(),
        1,
        days,
        0,
        7);
    List<String> daysList = Arrays.asList(convertToLower(days));
    customLists.add(daysList);
    days = new String[7];
    System.arraycopy(
        dateFormatSymbols.getShortWeekdays(),
        1,
        days,
        0,
        7);
    daysList = Arrays.asList(convertToLower(days));
    customLists.add(daysList);
    days = new String[5];
    // Starting at index 2 for five entries takes Monday through Friday.
    System.arraycopy(
        dateFormatSymbols.getWeekdays(),
        2,
        days,
        0,
        5);
    daysList = Arrays.asList(convertToLower(days));
    customLists.add(daysList);
    days = new String[5];
    System.arraycopy(
        dateFormatSymbols.getShortWeekdays(),
        2,
        days,
        0,
        5);
    daysList = Arrays.asList(convertToLower(days));
    customLists.add(daysList);
  }

  @Override
  public void paste() {
    Range prevSrcRange = null;
    Range[] pair;
    // Builds one FillObjectList per source column or per visible source row, in source order.
    // getFillObjectListIndex depends on this order. A series fill has no direction and keeps the
    // list its constructor built.
    while (direction != null && (pair = getNextRangePair(prevSrcRange)) != null) {
      // The previous source strip drives getNextRangePair to the next column or visible row.
      prevSrcRange = pair[0];
      fillObjectListsList.add(
          initialiseFillObjects(
              pair[0],
              pair[1],
              direction == Direction.TO_BOTTOM || direction == Direction.TO_RIGHT,
              isCtrlKeyPressed,
              getCustomLists()));
    }
    super.paste();
  }

  /**
   * With Ctrl pressed, returns a single copy object. Otherwise it walks the source strip from the
   * top left and groups consecutive cells whose fill objects have the same type. Each group
   * becomes one FillObject through getInstance. Formula cells always become FormulaFillObject.
   * Blank non-formula cells are skipped without ending a run, so numbers on both sides of a gap
   * join one group.
   */
  private static FillObjectList initialiseFillObjects(
      Range srcRange,
      Range destinationRange,
      boolean isForward,
      boolean isCtrlKeyPressed,
      List<List<String>> customLists) {
    List<Object> srcVal = new ArrayList();
    FillObjectList fillObjectList = new FillObjectList();
    if (isCtrlKeyPressed) {
      fillObjectList.add(
          FillObject.createCopyFillObject(srcRange, destinationRange, isForward));
      return fillObjectList;
    }

    RangeIterator itrTop =
        new RangeIterator(
            srcRange,
            RangeIterator.IterationStartPositionEnum.TOP_LEFT,
            true,
            false,
            false,
            false,
            true);
    FillObject prevFillObj = null;
    ReadOnlyCell currCell;
    while (itrTop.hasNext()) {
      currCell = itrTop.next();
      Object value = currCell.getCell() == null ? null : currCell.getCell().getValue().getValue();
      FillObject fillObject;
      if (currCell.getCell() != null && currCell.getCell().isFormula()) {
        fillObject = new FormulaFillObject();
      } else {
        if (value == null) {
          continue;
        }
        fillObject = FillObject.createFillObject(value, customLists);
      }
      // A change of type closes the current group before this cell starts a new one.
      if (prevFillObj != null && !prevFillObj.equalsType(fillObject)) {
        int multiplicationFactor =
            (destinationRange.getSize() / srcRange.getSize()) + 1; // round off
        fillObjectList.add(
            prevFillObj.getInstance(srcVal, srcVal.size() * (multiplicationFactor), isForward));
        srcVal = new ArrayList();
      }
      srcVal.add(value);
      prevFillObj = fillObject;
    }
    // Flushes the last group. A strip with no values or formulas yields an empty list.
    // pasteCellToCell asks a list for a value only for a formula cell or a cell holding a value.
    if (prevFillObj != null) {
      int multiplicationFactor = (destinationRange.getSize() / srcRange.getSize()) + 1; // round off
      fillObjectList.add(
          prevFillObj.getInstance(srcVal, srcVal.size() * (multiplicationFactor), isForward));
    }
    // For TO_TOP and TO_LEFT, getNextValue's cycle starts from the last group in source order.
    if (!isForward) {
      Collections.reverse(fillObjectList);
    }
    return fillObjectList;
  }

  @Override
  public RangeIterator.IterationStartPositionEnum computeSrcStartPos(
      Range srcRange, int currSrcRow, int currSrcCol) {
    // Gives BOTTOM_RIGHT only when both the row and the column are at or before the source's
    // top-left corner, for example at the exact start cell. Any other position gives TOP_LEFT.
    return (currSrcRow <= srcRange.getStartRowIndex() && currSrcCol <= srcRange.getStartColIndex())
        ? RangeIterator.IterationStartPositionEnum.BOTTOM_RIGHT
        : RangeIterator.IterationStartPositionEnum.TOP_LEFT;
  }

  @Override
  public int computeColIter(int i, int j) {
    // When the destination lies left of the source, copies are counted from the destination's
    // right end. Otherwise they are counted from its start. Forward with destination columns 2-9,
    // i = 3 and j = 8 gives (8 - 2) / 3 = 2.
    return subDestRange.getStartColIndex() < subSrcRange.getStartColIndex()
        ? (subDestRange.getEndColIndex() - j) / i
        : (j - subDestRange.getStartColIndex()) / i;
  }

  @Override
  public int computeCurrDestCol(
      Sheet sheet,
      int currDestCol,
      int subDestEndCol,
      int tempSrcEndCol,
      int currCopyNo,
      int leftOver) {
    // Past subDestEndCol the column moves forward by leftOver. Otherwise it is pulled back: 5 with
    // tempSrcEndCol 4 and leftOver 1 gives 5 - (4 - 2) = 3.
    return currDestCol > subDestEndCol
        ? currDestCol + leftOver
        : currDestCol - (tempSrcEndCol - (leftOver + 1));
  }

  @Override
  public int computeCurrDestRow(
      Sheet sheet,
      int currDestRow,
      int subDestEndRow,
      int tempSrcEndRow,
      int leftOver,
      int currCopyNo) {
    // Row counterpart of computeCurrDestCol, but the forward jump counts visible destination rows,
    // so hidden rows are skipped. leftOver comes before currCopyNo here, the reverse of the column
    // version.
    return currDestRow > subDestEndRow
        ? RangeUtil.getNthVisibleRowIndex(sheet, currDestRow, leftOver + 1, destVisibleRows)
        : currDestRow - (tempSrcEndRow - (leftOver + 1));
  }

  @Override
  public int computeRowIter(int i, int j) {
    // Row counterpart of computeColIter, counting from the destination's bottom when it lies above
    // the source.
    return subDestRange.getStartRowIndex() < subSrcRange.getStartRowIndex()
        ? (subDestRange.getEndRowIndex() - j) / i
        : (j - subDestRange.getStartRowIndex()) / i;
  }

  @Override
  public int computeRowOrColIndexIncr(int currDestCol, int subDestEndCol) {
    // Equal positions count as backward. This pairs with computeRowOrColIndexStart.
    return subDestEndCol > currDestCol ? 1 : -1;
  }

  @Override
  public int computeRowOrColIndexStart(int colSize, int currDestCol, int subDestEndCol) {
    // A forward walk starts at 0. A backward walk starts at the last index, 2 for colSize 3, and
    // steps by -1.
    return subDestEndCol > currDestCol ? 0 : colSize - 1;
  }

  @Override
  public int computeSrcRangeEndColForRem(
      boolean isRowFull, boolean isColFull, int currCopyNo, int leftOver) {
    // When isColFull is set, a forward fill takes the first leftOver source columns: source
    // columns 3-6 with leftOver 2 end at 4. A backward fill keeps the source's end column.
    return isColFull
        ? (subDestRange.getStartColIndex() < subSrcRange.getStartColIndex()
            ? subSrcRange.getEndColIndex()
            : subSrcRange.getStartColIndex() + leftOver - 1)
        : subSrcRange.getEndColIndex();
  }

  @Override
  public int computeSrcRangeEndRowForRem(
      boolean isRowFull, boolean isRowFillBackward, int currCopyNo, int leftOver) {
    // When isRowFull is set, a forward fill ends at the currCopyNo-th visible source row, so
    // hidden rows are skipped. A backward fill keeps the source's end row.
    return isRowFull
        ? (subDestRange.getStartRowIndex() < subSrcRange.getStartRowIndex()
            ? subSrcRange.getEndRowIndex()
            : RangeUtil.getNthVisibleRowIndex(
                subSrcRange.getSheet(), subSrcRange.getStartRowIndex(), currCopyNo, srcVisibleRows))
        : subSrcRange.getEndRowIndex();
  }

  @Override
  public int computeSrcRangeStartColForRem(
      boolean isRowFull, boolean isColFull, int currCopyNo, int leftOver) {
    // When isColFull is set, a backward fill takes the last leftOver columns: source columns 3-6
    // with leftOver 2 start at 3 + 4 - 2 = 5.
    return isColFull
        ? (subDestRange.getStartColIndex() < subSrcRange.getStartColIndex()
            ? subSrcRange.getStartColIndex() + subSrcRange.getColSize() - leftOver
            : subSrcRange.getStartColIndex())
        : subSrcRange.getStartColIndex();
  }

  @Override
  public int computeSrcRangeStartRowForRem(
      boolean isRowFull, boolean isCopyBackward, int currCopyNo, int leftOver) {
    // When isRowFull is set, a backward fill starts at the (rowSize - currCopyNo + 1)-th visible
    // source row. rowSize 4 and currCopyNo 2 give the third.
    return isRowFull
        ? (subDestRange.getStartRowIndex() < subSrcRange.getStartRowIndex()
            ? RangeUtil.getNthVisibleRowIndex(
                subSrcRange.getSheet(),
                subSrcRange.getStartRowIndex(),
                subSrcRange.getRowSize() - currCopyNo + 1,
                srcVisibleRows)
            : subSrcRange.getStartRowIndex())
        : subSrcRange.getStartRowIndex();
  }

  @Override
  public int computeSubDestStartCol(int j, int subSrcColSize) {
    // Forward block j starts at j widths past the destination start: j = 2 with width 3 from
    // column 1 gives 7. Backward blocks are laid leftward from the destination end and clamped at
    // its start. Destination columns 1-10, width 3, j = 3 give 10 - 11 = -1, clamped to 1.
    return subDestRange.getStartColIndex() < subSrcRange.getStartColIndex()
        ? Math.max(
            subDestRange.getStartColIndex(),
            subDestRange.getEndColIndex() - ((j + 1) * subSrcColSize - 1))
        : j * subSrcColSize + subDestRange.getStartColIndex();
  }

  @Override
  public int computeSubDestStartRow(int j, int subSrcRowSize) {
    // Row counterpart of computeSubDestStartCol, laying backward blocks upward from the
    // destination's bottom.
    return subDestRange.getStartRowIndex() < subSrcRange.getStartRowIndex()
        ? Math.max(
            subDestRange.getStartRowIndex(),
            subDestRange.getEndRowIndex() - ((j + 1) * subSrcRowSize - 1))
        : j * subSrcRowSize + subDestRange.getStartRowIndex();
  }

  @Override
  public int computeTempSrcColStart(int j, int subDestEndCol2) {
    // A position left of the source maps into the source's tail: source columns 5-7, j = 2 and
    // subDestEndCol2 = 3 give 7 - 1 = 6.
    return j >= subSrcRange.getStartColIndex()
        ? subSrcRange.getStartColIndex()
        : subSrcRange.getEndColIndex() - (subDestEndCol2 - j);
  }

  @Override
  public int computeTempSrcRowStart(int j, int subDestEndRow2) {
    // Row counterpart of computeTempSrcColStart.
    return j >= subSrcRange.getStartRowIndex()
        ? subSrcRange.getStartRowIndex()
        : subSrcRange.getEndRowIndex() - (subDestEndRow2 - j);
  }

  /**
   * Returns the next one-column source strip for vertical fills, or the next one-row strip for
   * horizontal fills. It is paired with the destination strip in the same column or row across the
   * whole subDestRange. It returns null once past the source's end. The constructor trims only
   * rows for vertical fills and only columns for horizontal fills, so the indices line up.
   */
  private Range[] getNextRangePair(Range prevSrcRange) {
    int nextSrcStartRow = this.subSrcRange.getStartRowIndex();
    int nextSrcStartCol = this.subSrcRange.getStartColIndex();
    int nextSrcEndRow = this.subSrcRange.getEndRowIndex();
    int nextSrcEndCol = this.subSrcRange.getEndColIndex();
    int nextDestStartRow = this.subDestRange.getStartRowIndex();
    int nextDestStartCol = this.subDestRange.getStartColIndex();
    int nextDestEndRow = this.subDestRange.getEndRowIndex();
    int nextDestEndCol = this.subDestRange.getEndColIndex();
    if (this.direction == Direction.TO_BOTTOM || this.direction == Direction.TO_TOP) {
      if (prevSrcRange == null) {
        nextSrcStartCol = this.subSrcRange.getStartColIndex();
      } else {
        nextSrcStartCol = prevSrcRange.getStartColIndex() + 1;
      }
      nextSrcEndCol = nextSrcStartCol;
      nextDestStartCol = nextSrcStartCol;
      nextDestEndCol = nextSrcStartCol;
    } else {
      /* Row based filling */
      if (prevSrcRange == null) {
        nextSrcStartRow = this.subSrcRange.getStartRowIndex();
      } else {
        // The next row is taken among the visible rows only
        nextSrcStartRow =
            RangeUtil.getNthVisibleRowIndex(
                this.subSrcRange.getSheet(), prevSrcRange.getStartRowIndex(), 2, this.srcVisibleRows);
      }
      nextSrcEndRow = nextSrcStartRow;
      nextDestStartRow = nextSrcStartRow;
      nextDestEndRow = nextSrcStartRow;
    }
    if (nextSrcStartRow > subSrcRange.getEndRowIndex()
        || nextSrcStartCol > subSrcRange.getEndColIndex()) {
      return null;
    }
    return new Range[] {
      new Range(
          subSrcRange.getSheet(),
          nextSrcStartRow,
          nextSrcStartCol,
          nextSrcEndRow,
          nextSrcEndCol),
      new Range(
          subDestRange.getSheet(),
          nextDestStartRow,
          nextDestStartCol,
          nextDestEndRow,
          nextDestEndCol)
    };
  }

  @Override
  public void pasteCellToCell(ReadOnlyCell srcCell, Cell destinationCell) {
    // The paste object is created first but runs only after the value is written, so formats and
    // other entities are applied over the new value.
    Paste pasteAction =
        PasteAction.getPasteObject(this.pasteTypeEnum, new PasteCell(srcCell, destinationCell));
    if (this.pasteTypeEnum == PasteSpecialEnum.FOR_FILL_FORMATS_PASTE
        || this.pasteTypeEnum == PasteSpecialEnum.ALL) {
      // no need to get the value for the cell in fill formats or copy mode
    } else {
      /* get cell value */
      Cell srcCellCopy = srcCell.getCell();
      // Picks the list built for srcCell's column or visible row.
      int fillObjectListIndex = this.getFillObjectListIndex(this.subSrcRange, srcCell);
      FillObjectList fillObjectList = this.fillObjectListsList.get(fillObjectListIndex);
      // A blank source cell clears the destination and consumes no value, so the series continues
      // past gaps, matching how initialiseFillObjects skips blanks.
      if ((srcCellCopy == null || (srcCellCopy.getValue().getValue() == null && !srcCellCopy.isFormula()))) {
        destinationCell.setValue(Value.getInstance(Cell.Type.UNDEFINED, null));
      } else {
        // Also drawn for formula cells and then discarded, so each formula advances the cycle like
        // the FormulaFillObject it stands for.
        Object srcVal = fillObjectList.getNextValue();
        /* paste the value of the cell */
        if (srcCellCopy.isFormula()) {
          destinationCell.setExpression(srcCellCopy.getExpression(), true);
        } else {
          // Keeps the leading-apostrophe text marker by rewrapping the value as a ZSString. This
          // needs the fill value to be a String.
          srcVal = srcCellCopy.getValue().isPrefixApos() ? new ZSString((String) srcVal, true) : srcVal;
          destinationCell.setValue(Value.getInstance(srcCellCopy.getValue().getType(), srcVal));
        }
      }
    }
    /*paste the format and other operations, except the value*/
    pasteAction.paste();
    // Destination cells with validation are collected for
    // aggregateContentValidationAndArrayFormulae.
    if (destinationCell.getContentValidationName() != null) {
      contentValidationCellList.add(destinationCell);
    }
    pasteArrayFormula(srcCell, destinationCell);
  }
  
  @Override
  public void pasteRangeToRange(List<Range> srcClustered, List<Range> destClustered) {
    // Block-level paste, passing both visible-row snapshots so hidden rows are honoured.
    Paste pasteObject = PasteAction.getPasteObject(this.pasteTypeEnum, new PasteRange(srcClustered, destClustered, false, true, srcVisibleRows, destVisibleRows));
    pasteObject.paste();
  }
  
  @Override
  public void aggregateContentValidationAndArrayFormulae(Range destinationRange, Sheet sheet,
          int currCopyNo, int currJ) 
  {
    // currCopyNo is used as the block's start row. The end row is found by counting visible
    // destination rows, so hidden rows do not shrink the block.
    int endRow = RangeUtil.getNthVisibleRowIndex(sheet, currCopyNo, computeSubDestRowSize(destinationRange), destVisibleRows) ;
    int endCol = currJ + computeSubDestColSize(destinationRange) - 1;
    Range range = new Range(sheet, currCopyNo, currJ, endRow, endCol);
    PasteRange pasteRange = new PasteRange(Arrays.asList(destinationRange), Arrays.asList(range), false, true);
    Paste cvapaste = PasteAction.getPasteObject(pasteTypeEnum, pasteRange);
    // When the paste kind copies validation, the block's old validation is removed before the
    // collected cells' validation is added back.
    if (cvapaste.shouldCopyEntity(Paste.PasteEntitiesEnum.VALIDATION)) {
      sheet.removeContentValidationRanges(range);
      if (!contentValidationCellList.isEmpty()) {
        sheet.addContentValidationRanges(contentValidationCellList);
      }
    }
    // Array formula spans are set after validation is handled.
    setArraySpans();
  }

  /**
   * Builds the single FillObject of a series fill from the first source cell's value. The casts
   * require that value, and stopValue, to match seriesType, or a ClassCastException follows.
   * Except for NUMBER, stepval is truncated to int, so 2.7 steps by 2.
   */
  private static FillObjectList initialiseFillObjects(
      Range source,
      SeriesType seriesType,
      NumberIncrementType numberIncrementType,
      DateIncrementType dateIncrementType,
      double stepval,
      Object stopValue,
      int type,
      List<List<String>> customLists) {
    FillObjectList fillObjectList = new FillObjectList();
    FillObject fillObject;
    Object frstSrcVal = source.getRange()[0].getValue().getValue();
    switch (seriesType) {
      case PREDEFINED_SERIES:
        fillObject =
            new CustomListFillObject(
                (String) frstSrcVal, (int) stepval, (String) stopValue, type, customLists);
        break;
      case DATE:
        fillObject =
            new DateFillObject(
                dateIncrementType, (Date) frstSrcVal, (int) stepval, (Date) stopValue, type);
        break;
      case NUMBER:
        fillObject =
            new NumberFillObject(
                numberIncrementType, (Number) frstSrcVal, stepval, (Number) stopValue, type);
        break;
      case NUMBER_SUFFIX:
        fillObject =
            new NumberSuffixFillObject((String) frstSrcVal, (int) stepval, (String) stopValue, type);
        break;
      case COPY:
        fillObject = new CopyFillObject(frstSrcVal, stopValue, type);
        break;
      default:
        throw new IllegalArgumentException();
    }
    fillObjectList.add(fillObject);
    return fillObjectList;
  }
}
