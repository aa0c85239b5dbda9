package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.MappingFunction;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.functions.GoalSeek;
import com.adventnet.zoho.websheet.model.query.model.DataAggregatorResult;
import com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary;
import com.adventnet.zoho.websheet.model.query.model.GroupByCriteria;
import com.adventnet.zoho.websheet.model.query.model.TabularData;
import com.brarovel.jep.JepException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {
  public static final Logger LOGGER =
          Logger.getLogger(ActionUtil.class.getName());
  /**
   * Returns sheet row indices to render for the viewport. Each rowHeights entry covers rows sr..er
   * sharing height v. Frozen rows are always included, and the result has at most 500 rows.
   */
  public static List<Integer> getRowsToLoad(
      Sheet sheet, int scrollTop, int clientHeight, JSONObject rowFilterObject,
      JSONObject freezeInfo, int rowIndexToScrollTo, String targetCellID) {
    JSONArray rowHeights = getRowsHeight(sheet, 0, 65535);
    List<Integer> rowsToLoad = new ArrayList();
    int startIndex, endIndex, height, top, scrollbarHeight;
    int freezedRows = 0;
    boolean isCriteriaApplied = false;
    if (freezeInfo.has("freezeRowRange")) {
      String end = freezeInfo.getJSONObject("freezeRowRange").getString("er");
      // "er" is the last frozen row index, so the frozen row count is one more
      freezedRows = end.isEmpty() ? 0 : Integer.parseInt(end) + 1;
    }
    boolean shouldLoadAboverow = false;
    boolean isLastRowReached = false;
    if (rowFilterObject != null && (rowFilterObject.has("isCriteriaApplied") && rowFilterObject.getBoolean("isCriteriaApplied"))) {
      isCriteriaApplied = true;
      startIndex = rowFilterObject.getInt("sr");
      endIndex = rowFilterObject.getInt("er");
    } else {
      startIndex = -1;
      endIndex = -1;
    }
    int previousRowsHeight = 0;
    // With a scroll target, height-based loading starts only when the loop reaches the run holding
    // that row, and scrollTop is then replaced by a position derived from it.
    boolean shouldLoadByHeight = rowIndexToScrollTo != -1 ? false : true;
    for (int i = 0; i < rowHeights.length(); i++) {
      JSONObject rowHeight = new JSONObject(rowHeights.getString(i));
      top = (int) rowHeight.get("sr");
      scrollbarHeight = (int) rowHeight.get("er");
      height = (int) rowHeight.get("v");
      if (rowIndexToScrollTo >= top && rowIndexToScrollTo <= scrollbarHeight) {
        scrollTop = rowIndexToScrollTo < freezedRows ? 0
            : androidx.compose.compiler.plugins.kotlin.lower.b_2.D(
                rowIndexToScrollTo, top, height,
                previousRowsHeight);
        shouldLoadByHeight = true;
      }
      // Running height to the end of this run. Example: rows 10..14 at height 20 with 200 above
      // give 5*20+200 = 300.
      int nextRowsHeight = (scrollbarHeight - top + 1) * height + previousRowsHeight;
      // rows inside the frozen area are always loaded
      if (top < freezedRows) {
        int until = scrollbarHeight < freezedRows ? scrollbarHeight : freezedRows
            - 1;
        for (int j = top; j <= until; j++) {
          // A row is loaded if it has height, or if it is zero-height and either no criteria are
          // applied or it lies outside the filtered span sr..er.
          if ((height > 0) || ((height == 0) && ((isCriteriaApplied == false)
              || (j < startIndex || j > endIndex)))) {
            rowsToLoad.add(j);
          }
        }
        if (until < freezedRows - 1) {
          previousRowsHeight = nextRowsHeight;
          continue;
        }
        // The scroll position lies within the frozen rows of this run, so loading starts with the
        // first unfrozen row.
        if (shouldLoadByHeight && scrollTop < (until - top + 1) * height + previousRowsHeight) {
          shouldLoadAboverow = true;
        }
        if (scrollbarHeight <= freezedRows - 1) {
          previousRowsHeight = nextRowsHeight;
          continue;
        }
        // The run crosses the freeze boundary, so only its unfrozen rows go on to the scroll
        // checks. nextRowsHeight was computed from the original top, so it still covers the whole
        // run.
        top = freezedRows;
      }
      int k;
      if (!shouldLoadByHeight || scrollTop <= nextRowsHeight) {
        if (!shouldLoadByHeight) {
          // Once the last visible row is found, later runs are not scanned. Before the scroll
          // target is reached, runs are only passed over.
          if (isLastRowReached) {
            break;
          }
          k = scrollbarHeight - top;
        } else {
          // offset*height+previousRowsHeight is taken as the row's top edge. With no height
          // accumulated, offset starts at the row index, so row 3 at height 20 starts at 60.
          int offset = previousRowsHeight == 0 ? top : 0;
          int row = top;
          while (row <= scrollbarHeight) {
            if (shouldLoadAboverow) {
              if ((height > 0) || ((height == 0) && ((isCriteriaApplied == false)
                  || (row < startIndex || row > endIndex)))) {
                rowsToLoad.add(row);
              }
              int visibleBottom = scrollTop + clientHeight;
              // stop once the bottom of the visible area falls inside this row
              if (visibleBottom >= offset * height + previousRowsHeight
                  && visibleBottom < androidx.fragment.app.a_2.A(offset, 1, height, previousRowsHeight)) {
                shouldLoadByHeight = false;
                shouldLoadAboverow = false;
                isLastRowReached = true;
                break;
              }
            } else if (shouldLoadByHeight && scrollTop >= offset * height + previousRowsHeight
                && scrollTop < androidx.fragment.app.a_2.A(offset, 1, height, previousRowsHeight)) {
              if ((height > 0) || ((height == 0) && ((isCriteriaApplied == false)
                  || (row < startIndex || row > endIndex)))) {
                rowsToLoad.add(row);
              }
              shouldLoadAboverow = true;
            }
            row++;
            offset++;
          }
          k = scrollbarHeight - top;
        }
      } else {
        k = scrollbarHeight - top;
      }
      previousRowsHeight = androidx.fragment.app.a_2.A(k, 1, height, previousRowsHeight);
    }
    // Only the first 500 rows in insertion order are kept, with frozen rows first. subList returns
    // a view backed by rowsToLoad.
    if (rowsToLoad.size() > 500) {
      LOGGER.log(Level.INFO,"Trimming rowsToLoad in getRowsToLoad() from {0} to {1} for Sheet: {2}",new Object[] {rowsToLoad.size(), 500, sheet.getAssociatedName()});
      return (rowsToLoad.subList(0, 500));
    }
    return rowsToLoad;
  }
  public static JSONObject getServerClipObject(String sheetId,
      UserProfile.AccessType accessType) throws Exception {
    return boofcv.generate.a_2.u("ccttl", getClipTimeToLive(sheetId));
  }
  /**
   * Groups rows of the range that share a value in every criteria column. Indices are offsets from
   * the range's first row. A group is kept only if it has at least minimumRowsToBeIncluded rows,
   * and the scan stops early once no group is left.
   */
  @TargetApi(24)
public static Collection<Collection<Integer>> getSimilarRows(Workbook workbook, DataRange range,
          Collection<Integer> criteriaColumns, boolean isDateBased, boolean matchEmpty, boolean hiddenRowsToBeIgnored, boolean ignoreFilteredRows, int minimumRowsToBeIncluded) throws SheetEngineException, JepException {
    Range analysisRange = range.toRange(workbook);
    List<Integer> rowsToAnalyse = new LinkedList();
    int rowStart = range.getStartRowIndex(), colStart = range.getStartColIndex();
    int rowEnd = range.getEndRowIndex(), colEnd = range.getEndColIndex();
    Sheet analysisSheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
    int lastRow;
    // iRow jumps through lastRow+1, so each repeated-row block is visited once.
    for (int iRow = rowStart; iRow <= rowEnd; iRow = lastRow + 1) {
      final ReadOnlyRow readOnlyRow = RangeIterator.getReadOnlyRowAtSheet(analysisSheet, iRow);
      Row row;
      int rowRepeated;
      if (readOnlyRow != null) {
        row = readOnlyRow.getRow();
        rowRepeated = readOnlyRow.getRowsRepeated();
      } else {
        row = analysisSheet.getRow(iRow);
        rowRepeated = 1;
      }

      // Every repetition of a row is skipped when hiddenRowsToBeIgnored is set and it is empty
      // across colStart..colEnd, or when ignoreFilteredRows is set and it is not "visible".
      if((hiddenRowsToBeIgnored && RangeIterator.isRowEmpty(row, colStart, colEnd)) || (ignoreFilteredRows && !"visible".equals(row.getVisibility()))){
        // skip every repetition of this row
        lastRow = iRow + rowRepeated - 1;
      } else {
        // A repeated row adds one entry per repetition, clipped at rowEnd. Example: row 98
        // repeated 5 times with rowEnd 100 adds 3 entries.
        for (int iRow2 = Math.min(rowRepeated, rowEnd-iRow+1); iRow2 > 0; --iRow2) {
          rowsToAnalyse.add(iRow-rowStart);
          ++iRow;
        }
        lastRow = iRow - 1;
      }
    }
    List<Integer> criteriaColumnsList = boofcv.abst.geo.bundle.a_2.k(
            range.getColSize()).boxed().collect(Collectors.toList());
    Collection<Collection<Integer>> results = new ArrayList(),
            temp;
    boolean isResults = true;
    for (Integer criteriaColumn : criteriaColumns) {
      TabularData dataAggregator = new TabularData(workbook, analysisRange,
              rowsToAnalyse, criteriaColumnsList, null, null, Collections.EMPTY_LIST);
      Expression criteria;
      if (isDateBased) {
        criteria = ExpressionsLibrary.getColumnGroupingExpression(ExpressionsLibrary.DateOperationType.NONE, criteriaColumn, workbook);
      } else {
        // Numbers are grouped as they are and text is lowercased, so grouping ignores letter case.
        criteria = ExpressionImpl.getInstanceFromXMLCellFormula(workbook, "=IF(ISNUMBER(zs_builtin_C"+criteriaColumn+");zs_builtin_C"+criteriaColumn+";LOWER(zs_builtin_C"+criteriaColumn+"))", 0, 0, CellReference.ReferenceMode.R1C1);
      }
      dataAggregator.addAggregationLevel(new GroupByCriteria(criteria));
      try {
        dataAggregator.execute();
      } catch (JepException ex) {
      }
      DataAggregatorResult result = dataAggregator.getResult();
      temp = new HashSet();
      Set<Integer> emptySet = new HashSet();
      for (Object node : result.getChildNodes()) {
        DataAggregatorResult dar = (DataAggregatorResult) node;
        List<Integer> rowIndices = dar.getRows();
        Set<Integer> rowIndicesSet = new HashSet();
        for (Integer i : rowIndices) {
          rowIndicesSet.add(i);
        }
        Value value = dar.getValue();
        // When matchEmpty is set, empty-valued rows form no group of their own. They are added to
        // every other group, or become the only group when no other exists.
        if (Value.EMPTY_VALUE.equals(value) && matchEmpty) {
          emptySet.addAll(rowIndicesSet);
        } else {
          temp.add(rowIndicesSet);
        }
      }
      if (temp.isEmpty()) {
        temp.add(emptySet);
      } else {
        for (Collection<Integer> c : temp) {
          c.addAll(emptySet);
        }
      }
      // The first column seeds the results, filtered by minimum size. Each later column narrows
      // them by intersection.
      if (isResults) {
        for (Collection<Integer> c : temp) {
          if (c.size() >= minimumRowsToBeIncluded) {
            results.add(c);
          }
        }
        isResults = false;
      } else {
        results = getIntersection(results, temp, minimumRowsToBeIncluded);
      }
      if (results.isEmpty()) {
        break;
      }
    }
    return results;
  }
  /**
   * HORIZONTAL when the destination's row count equals the source length, which is the column
   * count for a multi-column source and otherwise the row count. Example: a 1x5 source with a
   * 5-row destination gives HORIZONTAL.
   */
  public static SparklinesGroup.SparklineOrientation getSourceOrientation(Range destination, Range source) {
    int count = source.getColSize() > 1 ? source.getColSize() : source.getRowSize();
    if (Math.abs(destination.getEndRowIndex() - destination.getStartRowIndex())
        + 1 == count) {
      return SparklinesGroup.SparklineOrientation.HORIZONTAL;
    }
    return SparklinesGroup.SparklineOrientation.VERTICAL;
  }
  public static Range getSourceRangeForSparklinePaste(
      DataRange sourceRange, DataRange sourceSelectedRange,
      DataRange selectedRange, Sheet sheet) {
    int rowShift = selectedRange.getStartRowIndex()
        - sourceSelectedRange.getStartRowIndex();
    int columnShift = selectedRange.getStartColIndex()
        - sourceSelectedRange.getEndColIndex();
    int startRow = sourceRange.getStartRowIndex() + rowShift;
    int startCol = sourceRange.getStartColIndex() + columnShift;
    int endRow = sourceRange.getEndRowIndex() + rowShift;
    int endCol = sourceRange.getEndColIndex() + columnShift;
    // A range partly off the sheet is clamped to the edge. A range wholly off the sheet gives -1
    // and so null. Example: rows -2..3 become 0..3, and rows -4..-1 give null.
    if (startRow < 0) {
      startRow = (endRow >= 0) ? 0 : -1;
    }
    if (startCol < 0) {
      startCol = (endCol >= 0) ? 0 : -1;
    }
    if (endRow > 65536) {
      endRow = (startRow <= 65536)
          ? 65536 : -1;
    }
    if (endCol > 256) {
      endCol = (startCol <= 256)
          ? 256 : -1;
    }
    if (startRow == -1 || startCol == -1 || endRow == -1 || endCol == -1) {
      return null;
    }
    return new Range(sheet, startRow, startCol, endRow, endCol);
  }
  public static List<ReadOnlyCell> getSparklineDestinationCells(
      Sheet sheet, int r1, int c1, int r2, int c2) {
    Iterator<ReadOnlyCell> it = new RangeIterator(sheet, r1, c1, r2, c2,
        RangeIterator.IterationStartPositionEnum.TOP_LEFT,
        false, false, false, false, true);
    List<ReadOnlyCell> cells = new ArrayList();
    while (it.hasNext()) {
      cells.add(it.next());
    }
    return cells;
  }
  public static List<DataRange> getSparklineDestinationForSourceRange(
      SparklinesGroup sparklinesGroup, DataRange sourceRange) {
    List<SparklinesGroup.Sparkline> sparklines = sparklinesGroup
        .getSparklinesList();
    List<DataRange> destinationRanges = new ArrayList();
    for (SparklinesGroup.Sparkline sparkline : sparklines) {
      sparkline.getSourceExpression();
      Range destinationRange = sparkline.getDestinationRange();
      try {
        Range sparklineRange = sparkline.getSourceRange();
        if (sparklineRange == null) {
          continue;
        }
        if (RangeUtil.intersection(
            sparklineRange.toDataRange(), sourceRange) != null) {
          int maxStart, minStart;
          if (sparkline.getSourceOrientation()
              == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
            maxStart = sourceRange.getStartRowIndex();
            minStart = sparklineRange.getStartRowIndex();
          } else {
            maxStart = sourceRange.getStartColIndex();
            minStart = sparklineRange.getStartColIndex();
          }
          // Offset of the new source start from the sparkline's own source start, taken along the
          // source orientation. Example: source row 4 and new start row 6 give a shift of 2.
          int shift = maxStart - minStart;
          DataRange newDestionationRange = null;
          // The new destination is moved by the shift and sized to the row or column count of
          // sourceRange.
          if (sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL) {
            newDestionationRange = new DataRange(destinationRange.getSheet().getAssociatedName(), destinationRange.getStartRowIndex() +
                    shift, destinationRange.getStartColIndex(), (destinationRange.getStartRowIndex() +
                    shift + sourceRange.getRowSize() - 1), destinationRange.getEndColIndex());
          } else {
            newDestionationRange = new DataRange(destinationRange.getSheet().getAssociatedName(), destinationRange.getStartRowIndex(),
                    destinationRange.getStartColIndex() + shift, destinationRange.getEndRowIndex(), (destinationRange.getStartColIndex() +
                    shift + sourceRange.getColSize() - 1));
          }
          destinationRanges.add(newDestionationRange);
        }
      } catch (Exception e) {
        LOGGER.log(Level.INFO, "Error in creating sparkline source range from expression");
      }
    }
    return destinationRanges;
  }
  /**
   * Splits the range into one single-row DataRange per row (HORIZONTAL) or one single-column
   * DataRange per column. Example: rows 2..4 in HORIZONTAL give three one-row ranges.
   */
  public static List<DataRange> getSparklineSourceRanges(Range range,
      SparklinesGroup.SparklineOrientation orientation) {
    List<DataRange> ranges = new ArrayList();
    int start, end;
    String sheetName = range.getSheet().getAssociatedName();
    if (orientation == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
      start = range.getStartRowIndex();
      end = range.getEndRowIndex();
    } else {
      start = range.getStartColIndex();
      end = range.getEndColIndex();
    }
    for (int i = start; i <= end; ++i) {
      ranges.add(
          (orientation == SparklinesGroup.SparklineOrientation.HORIZONTAL)
          ? new DataRange(sheetName, i,
              range.getStartColIndex(), i, range.getEndColIndex())
          : new DataRange(sheetName, range.getStartRowIndex(), i,
              range.getEndRowIndex(), i));
    }
    return ranges;
  }
  /**
   * Mode 1 maps to "solid"; every other mode gives null.
   */
  public static String getStrikeThroughValue(int strikeThroughMode) {
    if (strikeThroughMode == 1) {
      return "solid";
    }
    return null;
  }
  public static String getStringFromSparklineRange(Range range,
      SparklinesGroup.SparklineOrientation orientation) {
    CellReference topLeft = range.getTopLeft();
    // HORIZONTAL keeps only the first row of the range, and the other orientation keeps only the
    // first column.
    if (orientation == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
      CellReference bottomRight = new CellReference(
          range.getSheet().getCell(range.getStartRowIndex(), range.getEndColIndex()), true, true);
      Range sparklineSourceRange = new Range(range.getSheet(), topLeft, bottomRight);
      return sparklineSourceRange.getRangeStringForClient();
    } else {
      CellReference bottomRight = new CellReference(
          range.getSheet().getCell(range.getEndRowIndex(), range.getStartColIndex()),
              true,true);
      Range sparklineSourceRange = new Range(range.getSheet(), topLeft, bottomRight);
      return sparklineSourceRange.getRangeStringForClient();
    }
  }
  public static JSONObject getTimeFormat(Locale locale) {
    SimpleDateFormat sdf;
    JSONObject returnObject = new JSONObject();
    sdf = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, locale);
    SimpleDateFormat am_pmSDF = new SimpleDateFormat("a", locale);
    SimpleDateFormat pp = (SimpleDateFormat) sdf;
    String timeFormat = pp.toPattern();

    // If the pattern holds both 'h' and 'H', "24" wins because it is written last. If it holds
    // neither, HOUR_FORMAT is absent.
    if (timeFormat.contains("h")) {
      returnObject.put("HOUR_FORMAT", "12");
    }
    if (timeFormat.contains("H")) {
      returnObject.put("HOUR_FORMAT", "24");
    }
    // Formatting a fixed morning time and a fixed afternoon time yields the locale's AM and PM
    // markers. Only the hour matters here.
    returnObject.put("AM_FORMAT", am_pmSDF.format(new Date("2/1/3 11:12")));
    returnObject.put("PM_FORMAT", am_pmSDF.format(new Date("2/1/3 13:12")));
    return returnObject;
  }
  public static String getUnderlineValue(int underlineMode) {
    if (underlineMode == 1) {
      return "solid";
    }
    return null;
  }
  private static Map getUserList(WorkbookContainer fileObj) {
    Map userMap = new HashMap();
    return userMap;
  }
  /**
   * Only 1 to 3 map to a value; any other value gives null.
   */
  public static String getValign(int valign) {
    if (valign == 1) {
      return "top";
    } else if (valign == 2) {
      return "middle";
    } else if (valign == 3) {
      return "bottom";
    }
    return null;
  }
  public static String getValueFromVariableRange(Range range) {
    int startRowIndex = range.getStartRowIndex();
    int endRowIndex = range.getEndRowIndex();
    int startColumnIndex = range.getStartColIndex();
    int endColumnIndex = range.getEndColIndex();
    String formulaText = "";
    Cell cell;
    for (int iCurrentRow = startRowIndex; iCurrentRow <= endRowIndex; iCurrentRow++) {
      for(int iCurrentColumn = startColumnIndex; iCurrentColumn <= endColumnIndex; iCurrentColumn++) {
        // A missing cell adds an empty string, so its tab and newline positions are kept.
        cell = (Cell)range.getSheet().getReadOnlyCell(iCurrentRow, iCurrentColumn).getCell();
        formulaText = androidx.compose.animation.a_2.n(formulaText, cell != null ? cell.getFormula()
            : "");
        if (iCurrentColumn != endColumnIndex) {
          formulaText = androidx.compose.animation.a_2.n(formulaText, "\t");
        }
      }
      if (iCurrentRow != endRowIndex) {
        formulaText = androidx.compose.animation.a_2.n(formulaText, "\n");
      }
    }
    return formulaText;
  }
  /**
   * Every value except 1 gives "no-wrap".
   */
  public static String getWrapValue(int wrap) {
    if (wrap == 1) {
      return "wrap";
    } else {
      return "no-wrap";
    }
  }
  public static JSONObject goalSeek(Workbook workbook, String targetCellId, String decisionCellId, String targetValue, String changingCellId, String formulaCellId) throws Exception {
    Sheet changingCellSheet = workbook.getSheet(targetCellId);
    Sheet formulaCellSheet = workbook.getSheet(decisionCellId);
    Value givenValue = Value.getInstance(targetValue, workbook.getFunctionLocale());
    // A target value that does not parse as a number with the workbook's function locale returns a
    // message key instead of throwing.
    if (!(givenValue.getValue() instanceof Number)) {
      JSONObject errorObj = new JSONObject();
      errorObj.put("message", "GoalSeek.Msg.NotNumber");
      return errorObj;
    }
    return GoalSeek.goalSeek(formulaCellSheet.getCell(formulaCellId), changingCellSheet.getCell(changingCellId), ((Number) givenValue.getValue()).doubleValue());
  }
  /**
   * Removes every group that has a sparkline whose destination meets any of dataRanges from the
   * getSparklinesGroupList list, and merges their sparklines into one new group. If no removed
   * group meets selectedRange, no group is added and the result is empty.
   */
  public static List<SparklinesGroup> groupSparklineGroups(Sheet sheet, List<DataRange> dataRanges, DataRange selectedRange) throws Exception {
    List<SparklinesGroup.Sparkline> sparklines = new ArrayList();
    List<SparklinesGroup> sparklineGroups = sheet.getSparklinesGroupList();
    // the last removed group touching the selected range supplies the merged group's properties
    SparklinesGroup groupToAdd = null;
    for (DataRange range : dataRanges) {
      for (Iterator<SparklinesGroup> it = sparklineGroups.iterator(); it.hasNext();) {
        SparklinesGroup group = it.next();
        for (SparklinesGroup.Sparkline sparkline : group.getSparklinesList()) {
          Range destinationRange = sparkline.getDestinationRange();
          if (RangeUtil.intersection(destinationRange.toDataRange(), range) != null) {
            if (RangeUtil.intersection(destinationRange.toDataRange(), selectedRange) != null) {
              groupToAdd = group;
            }
            sparklines.addAll(group.getSparklinesList());
            it.remove();
            // A group is pooled once, on its first matching sparkline.
            break;
          }
        }
      }
    }
    List<SparklinesGroup> sparklineGroupList = new ArrayList();
    if (groupToAdd != null) {
      SparklinesGroup group = new SparklinesGroup(sparklines, groupToAdd.getSparklineProperties(),groupToAdd.getVerticalAxisMinimum(),groupToAdd.getVerticalAxisMaximum());
      sparklineGroupList.add(group);
      sheet.addSparklinesGroup(group);
      mergeSparklines(sparklineGroupList);
    }
    return sparklineGroupList;
  }
  public static void lambdaAddRangeToSet(IntegralSet set, LinearIntegralRange range) {
    collectRangeForDelete(set, range);
  }
  public static void hideColumns(Sheet sheet, List<DataRange> selectedColumns) {
    for (DataRange col : selectedColumns) {
      RangeUtil.hideColumns(sheet, col.getStartColIndex(), col.getEndColIndex());
    }
  }
  public static void hideRows(Sheet sheet, List<DataRange> selectedRows) {
    for (DataRange row : selectedRows) {
      RangeUtil.hideRows(sheet, row.getStartRowIndex(), row.getEndRowIndex());
    }
  }

  /**
   * Gridlines are switched off by sheet name in the workbook settings.
   */
  public static void hidegrid(Sheet sheet) {
    String sheetName = sheet.getName();
    sheet.getWorkbook().getWorkbookSettings().setShowGrid(sheetName,false);
  }
  public static int lambdaGetEntryIndex(Map.Entry entry) {
    return getEntryIndexForInsertRow(entry);
  }
  @TargetApi(24)
  public static List<Range> insertCell(Workbook workbook, List<DataRange> rangeList, boolean cellRowShiftFlag, int direction) {
    List<Range> expRanges = new ArrayList();
    rangeList.forEach(new CellInsertConsumer(workbook,expRanges,cellRowShiftFlag,direction));
    return expRanges;
  }
  @TargetApi(24)
  public static List<Cell> insertColumn(Workbook workbook, List<DataRange> rangeList, int direction) throws SheetEngineException, Exception {
    // The ranges are grouped into one Map<Integer, Integer> per String key before the map overload
    // is called.
    Map<String, List<DataRange>> rangeListForRangeSheet = rangeList.stream().collect(Collectors.groupingBy(new RangeMappingFunction(4), Collectors.mapping(new RangeMappingFunction(5), Collectors.toList())));
    Map<String, Map<Integer, Integer>> rangeListXRange = rangeListForRangeSheet.entrySet().stream().collect(Collectors.toMap(new RangeMappingFunction(6), new RangeMappingFunction(7)));
    return insertColumn(workbook, rangeListXRange, direction);
  }
  public static List<Cell> insertRow(Workbook workbook, List<DataRange> rangeList, int direction) throws SheetEngineException, Exception {
    // The ranges are grouped into one Map<Integer, Integer> per String key before the map overload
    // is called.
    Map<String, List<DataRange>> rangeListForRangeSheet = rangeList.stream().collect(Collectors.groupingBy(new MappingFunction(23), Collectors.mapping(new MappingFunction(24), Collectors.toList())));
    Map<String, Map<Integer, Integer>> rangeListXRange = rangeListForRangeSheet.entrySet().stream().collect(Collectors.toMap(new MappingFunction(25), new MappingFunction(26)));
    return insertRow(workbook, rangeListXRange, direction);
  }
}
