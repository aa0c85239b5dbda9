/*
 * Keeps an autofilter over one rectangular sheet range: a tree of filter conditions, whether the
 * first row is a header, and a bitmap of which rows stay visible. executeConditions with a
 * condition list merges new conditions into the tree, which has a NONE root, then a typed child
 * and an optional typed sub-child. executeConditions(int) then walks that tree, evaluating the
 * sub-child first and the child over its result through getMatchingRows and getMatchingRowsSet.
 * Top/bottom conditions are ranked over the whole data area by executeSpecialConditions before
 * ordinary comparisons run. Results are written back as row visibility strings, and
 * getUniqueColumnValues builds the value and color lists shown for one column's filter menu.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.Operator.FilterOperator;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.CellStyleHolder;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse.CellObject;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Conditions are stored as a Filter tree in the filter field. The range gives the sheet and the
 * bounds, and the first row of the range is skipped as data whenever containsHeader is true.
 */
public class FilterRange implements Cloneable {

   private boolean displayFilterButtons= false;
   private boolean containsHeader = true;
   /**
    * Set by the first constructor, initFilterRange or setRange; clone leaves it null.
    */
   private Range range = null;
   /**
    * Held only by the address-based constructor until initFilterRange parses it; getRangeAddress
    * reads the range, not this field.
    */
   private String rangeAddress = null;
   /**
    * Root of the condition tree: either a NONE-type root with one condition, or a root whose AND
    * or OR child holds the conditions and may itself have a sub-child. Null means no filter is
    * applied.
    */
   private Filter filter = null;
   /**
    * Visibility bitmap with seven rows per byte: bit k of byte i is set when row start + 7*i + k
    * is visible. Null means there is no bitmap, so getVisibility reports every row visible.
    */
   private byte[] visibleRows = null;

   /**
    * Builds the range from the two corner cells and registers this object on the sheet through
    * setFilterRange, so it is usable at once.
    */
   public FilterRange(Sheet sheet, Cell startCell, Cell endCell, boolean displayFilterButton, boolean hasHeader) {
      range = new Range(sheet, startCell, endCell);
      this.displayFilterButtons = displayFilterButton;
      this.containsHeader = hasHeader;
      sheet.setFilterRange(this);
   }

   /**
    * Keeps only the address text. range stays null until initFilterRange resolves it against a
    * workbook, so methods that read range must not be called before that.
    */
   public FilterRange(String rangeAddress, boolean displayFilterButton, boolean hasHeader) {
      this.rangeAddress = rangeAddress;
      this.displayFilterButtons = displayFilterButton;
      this.containsHeader = hasHeader;
   }

   /**
    * Applies every top/bottom condition in the list to evaluatedRows and returns the rows that
    * pass all of them, or null when no such condition was processed; a condition on
    * colWithSpecialConditionApplied is skipped. For each condition, only rows whose cell holds a
    * number or a date take part. Values are sorted ascending, and the N-th largest (top) or N-th
    * smallest (bottom) becomes the threshold. Ties at the threshold are kept, so more than N rows
    * can pass.
    */
   private List<Row> executeSpecialConditions(List<FilterCondition> filterConditions, List<Row> evaluatedRows, int colWithSpecialConditionApplied) {
      Sheet sheet = range.getSheet();
      int startColumn = range.getStartColIndex();

      List<Row> filteredRows = null;

      // Holds the rows kept by the previous special condition. After each condition it is rebuilt
      // from filteredRows, so the next condition intersects with it.
      Set<Row> uniqueSet = new HashSet<>();

      // True until the first special condition runs. That first pass keeps rows outright; later
      // passes keep only rows already in uniqueSet.
      boolean isFirstSpecialConditionApplied = true;

      for (FilterCondition filter : filterConditions) {
         // Field numbers are relative to the range's first column, so field 0 of a range starting
         // at column 3 reads column 3.
         int columnWithCondition = filter.getFieldNumber() + startColumn;

         if (isSpecialCondition(filter) && columnWithCondition != colWithSpecialConditionApplied) {
            List<Row> rowsRetainedBySpecialCondition = new ArrayList<>();
            List<Value> toBeEvaluatedValues = new ArrayList<>();

            filteredRows = new ArrayList<>();

            ReadOnlyCell readOnlyCell = null;
            Cell cell = null;

            for (Row row : evaluatedRows) {
               if (row == null) {
                  continue;
               }
               readOnlyCell = sheet.getReadOnlyCell(row.getRowIndex(), columnWithCondition);
               cell = readOnlyCell.getCell();
               if (cell != null) {
                  Value value = cell.getValue();
                  Object valObj = value.getValue();
                  // Text, booleans and empty cells are left out of both the ranking and the result
                  // rows.
                  if (valObj instanceof Number) {
                     toBeEvaluatedValues.add(value);
                     rowsRetainedBySpecialCondition.add(row);
                  } else if (valObj instanceof Date) {
                     // Dates are turned into their serial number so they sort alongside plain
                     // numbers.
                     valObj = Value.getInstance(Cell.Type.FLOAT, DateUtil.convertDateToNumber((Date) valObj));
                     toBeEvaluatedValues.add((Value) valObj);
                     rowsRetainedBySpecialCondition.add(row);
                  }
               }
            }
            // With no numeric cell in this column the empty list is returned at once, so no row
            // passes and later conditions are not looked at.
            if (toBeEvaluatedValues.isEmpty()) {
               return rowsRetainedBySpecialCondition;
            }

            // Ascending order is what the index arithmetic below relies on.
            Collections.sort(toBeEvaluatedValues);

            // The condition value must be an integer string. Anything else throws
            // NumberFormatException, which the catch in getMatchingRowsSet turns into a null
            // result.
            Object condition = new Integer(filter.getValue());
            FilterOperator op = Operator.getFilterOperator(filter.getOperator());
            // Percent conditions become a row count taken from all data rows of the range, header
            // excluded, rounded down by integer division and raised to at least 1. Example: data
            // rows 11 to 30 are 20 rows, so 10 percent gives 20*10/100 = 2 and 15 percent gives 3.
            if (op == FilterOperator.TOP_PERCENT || op == FilterOperator.BOTTOM_PERCENT) {
               int startRow = containsHeader ? range.getStartRowIndex() + 1 : range.getStartRowIndex();
               int value = ((Integer) condition).intValue();
               Integer rowCount = (range.getEndRowIndex() - startRow + 1) * value / 100;
               if (rowCount == 0) {
                  rowCount = 1;
               }
               condition = rowCount;
            }
            int conditionValue = ((Integer) condition).intValue();
            int listSize = toBeEvaluatedValues.size();

            boolean isUniqueRow = false;
            Double valueToCheck = null;

            // When there are no more numeric values than N, every numeric row qualifies and no
            // threshold is needed.
            if (listSize <= conditionValue) {
               for (Row row : rowsRetainedBySpecialCondition) {
                  if (row != null) {
                     isUniqueRow = uniqueSet.add(row);
                  }
                  // On the first pass a row is kept when it is new. On later passes it is kept
                  // only when it is already present from earlier passes, so the net effect is an
                  // intersection across conditions.
                  if (!isUniqueRow && !isFirstSpecialConditionApplied || (isUniqueRow && isFirstSpecialConditionApplied)) {
                     filteredRows.add(row);
                  }
               }
               uniqueSet = new HashSet<>(filteredRows);
               isFirstSpecialConditionApplied = false;
            } else {
               boolean isToBeRetained = false;

               // For sorted values [1,3,5,8,9] and N = 2, maxValue is element 5-2 = 3, which is 8,
               // so top rows are those >= 8. minValue is element 1, which is 3, so bottom rows are
               // those <= 3.
               Double maxValue = (Double) toBeEvaluatedValues.get(listSize - conditionValue).getValue();
               Double minValue = (Double) toBeEvaluatedValues.get(conditionValue - 1).getValue();

               for (Row row : rowsRetainedBySpecialCondition) {
                  if (row != null) {
                     // The cell is read again because only the row was kept above, not its value.
                     // Dates are again converted to serial numbers.
                     readOnlyCell = sheet.getReadOnlyCell(row.getRowIndex(), columnWithCondition);
                     cell = readOnlyCell.getCell();
                     if (cell != null) {
                        Object obj = cell.getValue().getValue();
                        if (obj instanceof Date) {
                           obj = DateUtil.convertDateToNumber((Date) obj);
                        }
                        valueToCheck = ((Number) obj).doubleValue();

                        if (valueToCheck >= maxValue && (op == FilterOperator.TOP_VALUES || op == FilterOperator.TOP_PERCENT)) {
                           isUniqueRow = uniqueSet.add(row);
                           isToBeRetained = true;
                        } else if (valueToCheck <= minValue && (op == FilterOperator.BOTTOM_VALUES || op == FilterOperator.BOTTOM_PERCENT)) {
                           isUniqueRow = uniqueSet.add(row);
                           isToBeRetained = true;
                        } else {
                           isUniqueRow = false;
                           isToBeRetained = false;
                        }
                        // A row that misses the threshold gets isToBeRetained false, so on later
                        // passes it is dropped even if an earlier condition kept it.
                        if ((!isUniqueRow && !isFirstSpecialConditionApplied && isToBeRetained) || (isUniqueRow && isFirstSpecialConditionApplied)) {
                           filteredRows.add(row);
                        }
                     }
                  }
               }
               uniqueSet = new HashSet<>(filteredRows);
               isFirstSpecialConditionApplied = false;
            }
         }
      }
      return filteredRows;
   }

   /**
    * Maps a row offset to its bit within a seven-row byte: offset mod 7 selects 1, 2, 4 ... 64.
    * Example: offset 9 gives 9 % 7 = 2, so bit value 4. A negative offset yields a negative
    * remainder and hits the default 0.
    */
   private byte getByte(int num) {

      switch (num % 7) {
         case 0:
            return 1;

         case 1:
            return 2;

         case 2:
            return 4;

         case 3:
            return 8;

         case 4:
            return 16;

         case 5:
            return 32;

         case 6:
            return 64;

         default:
            return 0;
      }
   }

   /**
    * Turns a visibility bitmap into a JSON array of row blocks {sr, sc, er, ec}, each spanning
    * columns 0 to the sheet's used column index. Rows above the filter range belong to the first
    * block, which starts at row 0. With no filter range or no bitmap, the whole used area is
    * returned as one block.
    */
   public static JSONArray getListOfRanges(byte[] visibleRows, FilterRange range, Sheet sheet) {

      JSONArray temp = new JSONArray();

      int endRow = sheet.getUsedRowIndex();
      int endCol = sheet.getUsedColumnIndex();
      if (range == null || visibleRows == null) {
         JSONObject rangeObject = boofcv.generate.CellValueSteps.jsonOf("sr", 0, "sc", 0);
         rangeObject.put("er", endRow);
         rangeObject.put("ec", endCol);
         temp.put(rangeObject);
         return temp;
      }

      // startFilterRow walks the sheet row that matches the current bit, and start remembers where
      // the open visible block began. visible starts true, so the first block runs from row 0.
      Range filterRange = range.getRange();
      int startFilterRow = filterRange.getStartRowIndex();
      int endFilterRow = filterRange.getEndRowIndex();
      boolean visible = true;
      int start = 0;

      byte b = 0;
      boolean flag = false;
      for (int index = 0; index < visibleRows.length; index++) {
         b = visibleRows[index];
         // A zero byte means seven hidden rows. Any open block is closed just before them, and the
         // cursor jumps seven rows.
         if (b == 0) {
            if (visible) {
               JSONObject rangeObject = boofcv.generate.CellValueSteps.jsonOf("sr", start, "sc", 0);
               rangeObject.put("er", (startFilterRow - 1));
               rangeObject.put("ec", endCol);
               temp.put(rangeObject);
               visible = false;
            }
            startFilterRow = startFilterRow + 7;
            continue;
         } else if (b == 127) {
            if (!visible) {
               visible = true;
               start = startFilterRow;
            }
            startFilterRow = startFilterRow + 7;
            continue;
         }
         flag = false;
         int count = 7;

         // Mixed bytes are read lowest bit first, one row per bit. Example, with the filter range
         // starting at row 10 and byte 5 (binary 101): row 10 is visible, and row 11 closes block
         // 0..10. Row 12 opens a block, and when the byte runs out, block 12..12 is closed and the
         // cursor moves to row 17, the first row of the next byte.
         while (b != 0 && startFilterRow <= endFilterRow) {
            flag = (b & 1) != 0;
            if (!visible && flag) {
               visible = true;
               start = startFilterRow;
            } else if (visible && !flag) {
               JSONObject rangeObject = boofcv.generate.CellValueSteps.jsonOf("sr", start, "sc", 0);
               rangeObject.put("er", (startFilterRow - 1));
               rangeObject.put("ec", endCol);
               temp.put(rangeObject);
               visible = false;
            }
            b = (byte) (b >> 1);
            if (b != 0) {
               startFilterRow++;
               --count;
            } else {
               // Once the remaining high bits are all zero, the rest of this byte's rows are
               // hidden. The open block ends at the current row and the cursor moves to the first
               // row of the next byte. At the last row of the range this branch is skipped, which
               // leaves the block open.
               if (visible && (startFilterRow + 1) <= endFilterRow) {
                  JSONObject rangeObject = boofcv.generate.CellValueSteps.jsonOf("sr", start, "sc", 0);
                  rangeObject.put("er", startFilterRow);
                  rangeObject.put("ec", endCol);
                  temp.put(rangeObject);
                  visible = false;
                  startFilterRow = startFilterRow + (count);
               }
               break;
            }
         }
      }
      // A block still open at the end runs to the sheet's last used row.
      if (visible) {
         JSONObject rangeObject = boofcv.generate.CellValueSteps.jsonOf("sr", start, "sc", 0);
         rangeObject.put("er", endRow);
         rangeObject.put("ec", endCol);
         temp.put(rangeObject);
      }
      return temp;
   }

   /**
    * Top and bottom value or percent conditions are the only special ones; a null condition is not
    * special.
    */
   private static boolean isSpecialCondition(FilterCondition condition) {
      if (condition != null) {
         FilterOperator op = Operator.getFilterOperator(condition.getOperator());
         if (op == FilterOperator.TOP_PERCENT || op == FilterOperator.TOP_VALUES || op == FilterOperator.BOTTOM_PERCENT || op == FilterOperator.BOTTOM_VALUES) {
            return true;
         }
      }
      return false;
   }

   /**
    * True as soon as one condition in the list is special; an empty list gives false.
    */
   private static boolean isSpecialConditionApplied(List<FilterCondition> filterConditions) {
      for (FilterCondition filter : filterConditions) {
         if (isSpecialCondition(filter)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Adds one cell's details to the lists behind a column filter menu: its trimmed display text,
    * once per case-insensitive value, and its background and text colors. cellColorMap, built by
    * getCellAndTextColorMap, supplies conditional-format colors, and missing ones fall back to the
    * cell's own style.
    */
   private void updateCellDetails(ReadOnlyCell readOnlyCell, Map<Value, String> columnValues, List<String> cellColorList, List<String> textColorList, List<String> displayValueList,
           Map<Integer, String[]> cellColorMap) {
      Cell cell = readOnlyCell.getCell();
      // At most 5000 distinct values are gathered; after that only colors are still collected.
      if (displayValueList.size() < 5000) {
         String displayValue = "";
         // An empty or blank cell contributes the empty text, with Value.EMPTY_VALUE as its key.
         Value value = Value.EMPTY_VALUE;
         if (cell != null) {
            displayValue = Utility.masknull(cell.getContent(), "");
            displayValue = displayValue.trim();
            if (displayValue.length() > 0) {
               value = cell.getValue();
            }
         }
         // Matching is case-insensitive: "Apple" and "apple" yield one entry, keyed by whichever
         // cell came first.
         String displayValueWithoutCase = displayValue.toLowerCase();

         if (!displayValueList.contains(displayValueWithoutCase)) {
            displayValueList.add(displayValueWithoutCase);
            columnValues.put(value, displayValue);
         }
      }
      if (cellColorList.size() < 256 || textColorList.size() < 256) { // color lists are limited to 256 entries
         String cellColor = null;
         String textColor = null;

         // Conditional-format colors for the row take priority; the style lookup only fills
         // whichever color is still null.
         String[] colorDetails = cellColorMap.get(readOnlyCell.getRowIndex());

         if (colorDetails != null) {
            cellColor = colorDetails[0];
            textColor = colorDetails[1];
         }
         if (cellColor == null || textColor == null) {
            CellStyle cellStyle = range.getSheet().getCellStyleReadOnly(readOnlyCell.getRowIndex(), readOnlyCell.getColIndex());
            if (cellStyle != null) {
               cellColor = Utility.masknull(cellColor, cellStyle.getBackgroundColor());
               TextStyle textStyle = cellStyle.getTextStyle();
               if (textStyle != null) {
                  textColor = Utility.masknull(textColor, textStyle.getColor());
               }
            }
         }
         if (cellColorList.size() < 256) {
            // A transparent background counts as no color. No color is stored as the empty string
            // and placed first in the list.
            cellColor = "transparent".equals(cellColor) ? null : cellColor;
            cellColor = Utility.masknull(cellColor, "");
            if (!cellColorList.contains(cellColor)) {
               if (cellColor.equals("")) {
                  cellColorList.add(0, cellColor);
               } else {
                  cellColorList.add(cellColor);
               }
            }
         }
         if (textColorList.size() < 256) {
            textColor = Utility.masknull(textColor, "");
            // Cells with links and no text color are listed under #0066CC, and black is folded
            // into the empty entry. This matches the byfontcolor comparison in getMatchingRowsSet,
            // which also treats #000000 as no color.
            if (cell != null && cell.getLinks() != null && !cell.getLinks().isEmpty() && textColor.equals("")) {
               textColor = "#0066CC";
            }
            if (textColor.equals("#000000")) {
               textColor = "";
            }
            if (!textColorList.contains(textColor)) {
               if (textColor.equals("")) {
                  textColorList.add(0, textColor);
               } else {
                  textColorList.add(textColor);
               }
            }
         }
      }
     
   }

   /**
    * Rebuilds the visibility bitmap from the rows that passed the filter. A null or empty list
    * clears it, so every row then reads as visible.
    */
   public void addVisibleRows(List<Row> filteredRowList) {
      if (filteredRowList == null || filteredRowList.isEmpty()) {
         visibleRows = null;
         return;
      } else {
         // Allocates one byte per seven rows, rounded up: a 15-row range needs (15-1)/7+1 = 3
         // bytes.
         int visibleRowsSize = (getRange().getRowSize() - 1) / 7 + 1;
         visibleRows = new byte[visibleRowsSize];
      }
      int byteIndex = 0;
      // Bit 0 of the first byte stands for the header row and is set beforehand, so the header
      // always reads as visible.
      byte b = containsHeader ? (byte) 1 : 0;

      int startIndex = getRange().getStartRowIndex();
      int endIndex = getRange().getEndRowIndex();
      int counter = 0;

      int index;
      Sheet sheet = getRange().getSheet();

      for (index = startIndex; index <= endIndex; index++) {
         counter++;
         // Membership is found with List.contains, so the cost grows with the number of range rows
         // times the list size.
         if (filteredRowList.contains(sheet.getRow(index))) {
            b += getByte(index - startIndex);
         }
         // A full byte is stored every seventh row; the last, partly filled byte is stored when
         // the end row is reached.
         if (counter == 7) {
            visibleRows[byteIndex++] = b;
            b = 0;
            counter = 0;
         } else if (index == endIndex) {
            visibleRows[byteIndex++] = b;
         }
      }
   }

   /**
    * Removes every condition whose field number equals the argument from the child and sub-child,
    * shrinks the tree to the simplest form that remains, and re-runs the filter. With no child,
    * the root's single condition is dropped when it matches, which clears the filter. Returns an
    * empty list when nothing was removed or when the filter ended up cleared.
    */
   public List<Row> applyFilterAll(int colWithSpecialConditionApplied) {
      List<Row> visibleRowList = new ArrayList<>();

      if (filter != null) {
         boolean isFilterRemoved = false;

         Filter subChildFilter = null;
         Filter childFilter = filter.getChildFilter();

         if (childFilter != null) {
            subChildFilter = childFilter.getChildFilter();

            if (subChildFilter != null) {
               List<FilterCondition> removableFilters = new ArrayList<>();
               for (FilterCondition condition : subChildFilter.getFilterConditionList()) {
                  if (condition.getFieldNumber() == colWithSpecialConditionApplied) {
                     removableFilters.add(condition);
                     isFilterRemoved = true;

                  }
               }
               // A sub-child left with no conditions is treated as absent when the tree is
               // reshaped below.
               if (isFilterRemoved) {
                  subChildFilter.getFilterConditionList().removeAll(removableFilters);
                  if (subChildFilter.getFilterConditionList().isEmpty()) {
                     subChildFilter = null;
                  }
               }
            }
            List<FilterCondition> removableFilters = new ArrayList<>();
            for (FilterCondition condition : childFilter.getFilterConditionList()) {
               if (condition.getFieldNumber() == colWithSpecialConditionApplied) {
                  removableFilters.add(condition);
                  isFilterRemoved = true;
               }
            }
            if (isFilterRemoved) {
               childFilter.getFilterConditionList().removeAll(removableFilters);
               // With one condition left and no sub-child, the tree collapses back to a NONE root
               // holding that condition, the form executeConditions expects for a single
               // condition.
               if (childFilter.getFilterConditionList().size() == 1 && subChildFilter == null) {
                  FilterCondition singleCondition = filter.getChildFilter().getFilterConditionList().get(0);
                  filter.setChildFilter(null);
                  this.setFilter(null);
                  this.setFilter(new Filter(Filter.Type.NONE));
                  filter.addCondition(singleCondition);
               } else if (childFilter.getFilterConditionList().isEmpty()) {
                  if (subChildFilter == null || subChildFilter.getFilterConditionList().isEmpty()) {
                     filter.setChildFilter(null);
                     this.setFilter(null);
                     setVisibility(null);
                     return visibleRowList;
                  } else {
                     // Otherwise the sub-child is promoted to be the child, and its own child link
                     // is cut.
                     filter.setChildFilter(new Filter(subChildFilter.getType()));
                     filter.setChildFilter(subChildFilter);
                     filter.getChildFilter().setChildFilter(null);
                  }
               }
            }
            if (isFilterRemoved) {
               return executeCurrentFilterConditions();
            }
         } else {
            // A NONE root holds one condition, read at index 0.
            FilterCondition tempCondition = filter.getFilterConditionList().get(0);
            if (tempCondition.getFieldNumber() == colWithSpecialConditionApplied) {
               filter.getFilterConditionList().remove(0);
               this.setFilter(null);
               setVisibility(null);
            }
         }
      }
      return visibleRowList;
   }

   public boolean containsHeader() {
      return this.containsHeader;
   }

   /**
    * Merges new conditions into the tree and re-runs the filter; type "OR" selects OR and anything
    * else selects AND. With replace set, only the first condition is used, and it takes over any
    * condition on the same column. Without replace, all conditions are added as one group.
    * Conditions already present on the first condition's column are removed from the sub-child, or
    * failing that from the child, before the new ones go into whichever level has the requested
    * type.
    */
   public List<Row> executeConditions(List<FilterCondition> conditions, String type, boolean replace) {
      Filter.Type filterType = Filter.Type.AND, childType = null, subChildType = null;
      if ("OR".equals(type)) {
         filterType = Filter.Type.OR;
      }
      if (replace) {
         if (filter == null) {
            filter = new Filter(Filter.Type.NONE);
            FilterCondition newCondition = conditions.get(0);
            filter.addCondition(newCondition);
         } else if (filter.getChildFilter() == null) {
            FilterCondition oldCondition = filter.getFilterConditionList().get(0);
            FilterCondition newCondition = conditions.get(0);
            if (oldCondition.getFieldNumber() == newCondition.getFieldNumber()) {
               oldCondition.setDataType(newCondition.getDataType());
               oldCondition.setValue(newCondition.getValue());
               oldCondition.setOperator(newCondition.getOperator());
            } else {
               filter.getFilterConditionList().remove(0);
               Filter childFilter = new Filter(Filter.Type.AND);
               filter.setChildFilter(childFilter);
               childFilter.addCondition(oldCondition);
               childFilter.addCondition(newCondition);
            }
         } else {
            // Remembered so the new condition can join an existing level of the same type.
            Filter childFilter = filter.getChildFilter();
            childType = childFilter.getType();
            Filter subChild = childFilter.getChildFilter();
            if (subChild != null) {
               subChildType = subChild.getType();
            }

            boolean isFilterRemoved = false;

            int colWithSpecialConditionApplied = conditions.get(0).getFieldNumber();

            List<FilterCondition> removableFilters = new ArrayList<>();
            // The sub-child is searched first; the child is searched only if nothing was removed
            // from the sub-child.
            if (subChild != null) {
               for (FilterCondition condition : subChild.getFilterConditionList()) {
                  if (condition.getFieldNumber() == colWithSpecialConditionApplied) {
                     removableFilters.add(condition);
                     isFilterRemoved = true;

                  }
               }
            }
            if (isFilterRemoved) {
               subChild.getFilterConditionList().removeAll(removableFilters);
            } else {
               for (FilterCondition condition : childFilter.getFilterConditionList()) {
                  if (condition.getFieldNumber() == colWithSpecialConditionApplied) {
                     removableFilters.add(condition);
                     isFilterRemoved = true;
                  }
               }
               if (isFilterRemoved) {
                  childFilter.getFilterConditionList().removeAll(removableFilters);
               }
            }

            // When no level has the requested type, a new child of that type is inserted above the
            // old child, which becomes its sub-child. Example: an AND child plus a replace with
            // type OR gives root -> OR child holding the new condition -> old AND child.
            if (filterType == childType) {
               childFilter.addCondition(conditions.get(0));
            } else if (filterType == subChildType) {
               subChild.addCondition(conditions.get(0));
            } else {
               Filter newFilter = new Filter(filterType);
               filter.setChildFilter(newFilter);
               newFilter.addCondition(conditions.get(0));
               newFilter.setChildFilter(childFilter);
            }
         }
      } else {
         // Without replace and with no filter, all conditions start as one child group of the
         // requested type under a NONE root.
         if (filter == null) {
            filter = new Filter(Filter.Type.NONE);
            Filter childFilter = new Filter(filterType);
            filter.setChildFilter(childFilter);
            for (FilterCondition condition : conditions) {
               childFilter.addCondition(condition);
            }
         } else if (filter.getChildFilter() == null) {
            // For a root with a single condition, an old condition on the same column is dropped.
            // Otherwise it is kept: in the same child for AND, or in a new AND sub-child under an
            // OR child, so it still narrows the OR group.
            boolean sameCondition = false;
            FilterCondition oldCondition = filter.getFilterConditionList().get(0);
            FilterCondition newCondition = conditions.get(0);
            if (oldCondition.getFieldNumber() == newCondition.getFieldNumber()) {
               sameCondition = true;
               filter.getFilterConditionList().remove(0);
            }
            Filter childFilter = new Filter(filterType);
            filter.setChildFilter(childFilter);
            for (FilterCondition condition : conditions) {
               childFilter.addCondition(condition);
            }
            if (!sameCondition) {
               if (filterType == Filter.Type.AND) {
                  childFilter.addCondition(oldCondition);
               } else {
                  Filter subChildFilter = new Filter(Filter.Type.AND);
                  childFilter.setChildFilter(subChildFilter);
                  subChildFilter.addCondition(oldCondition);
               }
            }
         } else {
            Filter childFilter = filter.getChildFilter();
            childType = childFilter.getType();
            Filter subChildFilter = childFilter.getChildFilter();
            if (subChildFilter != null) {
               subChildType = subChildFilter.getType();
            }

            boolean isFilterRemoved = false;

            // As in the replace branch, only the first condition's column decides what is removed,
            // even when several conditions are added.
            int colWithSpecialConditionApplied = conditions.get(0).getFieldNumber();

            List<FilterCondition> removableFilters = new ArrayList<>();
            if (subChildFilter != null) {
               for (FilterCondition condition : subChildFilter.getFilterConditionList()) {
                  if (condition.getFieldNumber() == colWithSpecialConditionApplied) {
                     removableFilters.add(condition);
                     isFilterRemoved = true;
                  }
               }
            }
            if (isFilterRemoved) {
               subChildFilter.getFilterConditionList().removeAll(removableFilters);
            } else {
               for (FilterCondition condition : childFilter.getFilterConditionList()) {
                  if (condition.getFieldNumber() == colWithSpecialConditionApplied) {
                     removableFilters.add(condition);
                     isFilterRemoved = true;

                  }
               }
               if (isFilterRemoved) {
                  childFilter.getFilterConditionList().removeAll(removableFilters);
               }
            }

            if (filterType == childType) {
               for (FilterCondition condition : conditions) {
                  childFilter.addCondition(condition);
               }
            } else if (filterType == subChildType) {
               for (FilterCondition condition : conditions) {
                  subChildFilter.addCondition(condition);
               }
            } else {
               Filter newFilter = new Filter(filterType);
               filter.setChildFilter(newFilter);
               for (FilterCondition condition : conditions) {
                  newFilter.addCondition(condition);
               }
               newFilter.setChildFilter(childFilter);
            }
         }
      }
      // Every path ends by re-evaluating the whole tree and updating row visibility.
      return executeCurrentFilterConditions();
   }

   /**
    * Evaluates all conditions over every column, hides all data rows by marking them "filter",
    * then marks each matching row "visible". A null result leaves visibility as it was and is
    * returned as is.
    */
   public List<Row> executeCurrentFilterConditions() {
      List<Row> filteredRowList = executeConditions(-1);
      if (filteredRowList != null) {

         setVisibility("filter");

         for (Row row : filteredRowList) {
            if (row != null) {
               row.setVisibility("visible");
            }
         }
      }
      return filteredRowList;
   }

   /**
    * Returns the whole tree as a map keyed SUBCHILD and CHILD, or PARENT for a root-only filter.
    * Each entry holds "FilterType" and the "Conditions" list returned by that level's filter. An
    * empty map means no filter, and executeConditions(int) reads this shape.
    */
   public HashMap getAllFilterConditionList() {
      HashMap conditions = new HashMap();
      HashMap hmSubChild = new HashMap();
      HashMap hmChild = new HashMap();
      HashMap hmParent = new HashMap();
      List<FilterCondition> fildList = null;
      if (filter != null) {
         Filter parent = filter;
         Filter child = parent.getChildFilter();
         if (child != null) {
            Filter subChild = child.getChildFilter();
            if (subChild != null) {
               fildList = subChild.getFilterConditionList();
               hmSubChild.put("FilterType", subChild.getType());
               hmSubChild.put("Conditions", fildList);
               conditions.put("SUBCHILD", hmSubChild);
            }
            fildList = child.getFilterConditionList();
            hmChild.put("FilterType", child.getType());
            hmChild.put("Conditions", fildList);
            conditions.put("CHILD", hmChild);
         } else {
            fildList = filter.getFilterConditionList();
            hmParent.put("FilterType", Filter.Type.NONE);
            hmParent.put("Conditions", fildList);
            conditions.put("PARENT", hmParent);
         }
      }

      return conditions;
   }

   /**
    * ODF table attribute names, paired index by index with the values from getValues.
    */
   public String[] getAttributes() {
      return new String[]{"table:target-range-address", "table:display-filter-buttons", "table:contains-header"};
   }
   
   /**
    * Collects conditional-format colors for one column, rows startRow to endRow, into a map from
    * row index to {background, text color}. For each row, the matching conditional styles are
    * tried in order, followed by the base style from the response, and the loop stops once both
    * colors are set. Rows with no style in the response are left out of the map, so callers fall
    * back to the plain cell style.
    */
   public Map<Integer, String[]> getCellAndTextColorMap(Sheet sheet, int startRow, int colIndex, int endRow) {
      final Map<Integer, String[]> colorMap = new HashMap<>();
      Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> styleMap = ConditionalStyleResponse.getConditionalStyles(sheet, startRow, colIndex, endRow, colIndex, false);

      if (!styleMap.isEmpty()) {
         String cellColor, textColor;
         CellObject obj;
         ConditionalStyleResponse.ConditionalStyleCellStyles cellStyles;
         CellStyle cellStyle;
         List<CellStyleHolder> conditionalStyles;

         while (startRow <= endRow) {
            cellColor = null;
            textColor = null;
            conditionalStyles = new ArrayList<>();
            obj = new CellObject(startRow, colIndex);
            cellStyles = styleMap.get(obj);
            cellStyle = null;
            if (cellStyles != null) {
               conditionalStyles = cellStyles.getCellStylesHolder();
               cellStyle = cellStyles.getCellStyle();
            }
            // Nothing to resolve for this row, so it gets no map entry.
            if (cellStyle == null && conditionalStyles != null && conditionalStyles.isEmpty()) {
               startRow++;
               continue;
            }
            if (cellStyle != null) {
               conditionalStyles.add(new CellStyleHolder(cellStyle, false));
            }
            String[] colorValues = colorMap.get(startRow);
            if (colorValues == null) {
               colorValues = new String[2];
            }
            cellColor = colorValues[0];
            textColor = colorValues[1];
            if (cellColor == null || textColor == null) { // Apply the obtained conditional style
               if (conditionalStyles != null) {
                  for (CellStyleHolder conditionalStyleHolder : conditionalStyles) {
                     CellStyle style = conditionalStyleHolder.getCellStyle();
                     // Each style is merged with its parent styles from the workbook, so inherited
                     // colors count.
                     CellStyle inclusiveConditionalStyle = CellStyle.getInclusiveParentStyle(style, sheet.getWorkbook());
                     String str = inclusiveConditionalStyle.getBackgroundColor();
                     cellColor = Utility.masknull(cellColor, str);

                     TextStyle tStyle = inclusiveConditionalStyle.getTextStyle();

                     str = tStyle.getColor();
                     textColor = Utility.masknull(textColor, str);
                     if (cellColor != null && textColor != null) {
                        break;
                     }
                  }
                  colorValues[0] = cellColor;
                  colorValues[1] = textColor;
                  colorMap.put(startRow, colorValues);
               }
            }
            startRow++;
         }
      }
      return colorMap;
   }

   /**
    * Groups conditions by field number, keeping their order within each field. Example: conditions
    * on fields 0, 2, 0 give {0: [first, third], 2: [second]}. The key order follows HashMap, not
    * the order of the input.
    */
   public HashMap getConditions(List<FilterCondition> filterList) {
      HashMap hData = new HashMap();
      for (Object filter1 : filterList) {
         FilterCondition filter = (FilterCondition) filter1;
         int feildNo = filter.getFieldNumber();
         if (hData.containsKey(feildNo)) {
            List hList = (List) hData.get(feildNo);
            hList.add(filter);
            hData.remove(feildNo);
            hData.put(feildNo, hList);
         } else {
            List list = new ArrayList();
            list.add(filter);
            hData.put(feildNo, list);
         }
      }
      return hData;
   }

   /**
    * Returns the type and conditions that apply to one absolute column, for that column's filter
    * menu. The parent case is always filled, even with an empty list. If both sub-child and child
    * have conditions on the column, the child's entries, written later, replace the sub-child's.
    */
   public HashMap getCurrentColumnConditions(int colIndex) {
      HashMap conditions = new HashMap();

      if (filter != null) {
         Filter parent = filter;
         Filter child = parent.getChildFilter();
         if (child != null) {
            Filter subChild = child.getChildFilter();
            if (subChild != null) {
               List<FilterCondition> subChildFilList = getFilterConditions(subChild, colIndex, false);
               if (!subChildFilList.isEmpty()) {
                  conditions.put("FilterType", subChild.getType().toString());
                  conditions.put("Conditions", subChildFilList);
               }
            }
            List<FilterCondition> childFilterList = getFilterConditions(child, colIndex, false);
            if (!childFilterList.isEmpty()) {
               conditions.put("FilterType", child.getType().toString());
               conditions.put("Conditions", childFilterList);
            }
         } else {
            List<FilterCondition> parentFilterList = getFilterConditions(filter, colIndex, false);
            conditions.put("FilterType", "NONE");
            conditions.put("Conditions", parentFilterList);
         }
      }

      return conditions;
   }

   public Filter getFilter() {
      return filter;
   }

   /**
    * Walks the tree like getAllFilterConditionList but keeps only conditions on columns other than
    * colIndex, so the column's own filter does not limit the values offered for it. Levels left
    * empty are omitted, while PARENT is always present for a root-only filter.
    */
   public HashMap getFilterConditionList(int colIndex) {
      HashMap conditions = new HashMap();
      HashMap hmSubChild = new HashMap();
      HashMap hmChild = new HashMap();
      HashMap hmParent = new HashMap();
      if (filter != null) {
         Filter parent = filter;
         Filter child = parent.getChildFilter();
         if (child != null) {
            Filter subChild = child.getChildFilter();
            if (subChild != null) {
               List<FilterCondition> subChildFilList = getFilterConditions(subChild, colIndex, true);
               if (!subChildFilList.isEmpty()) {
                  hmSubChild.put("FilterType", subChild.getType());
                  hmSubChild.put("Conditions", subChildFilList);
                  conditions.put("SUBCHILD", hmSubChild);
               }
            }
            List<FilterCondition> childFilterList = getFilterConditions(child, colIndex, true);
            if (!childFilterList.isEmpty()) {
               hmChild.put("FilterType", child.getType());
               hmChild.put("Conditions", childFilterList);
               conditions.put("CHILD", hmChild);
            }
         } else {
            List<FilterCondition> parentFilterList = getFilterConditions(filter, colIndex, true);
            hmParent.put("FilterType", Filter.Type.NONE);
            hmParent.put("Conditions", parentFilterList);
            conditions.put("PARENT", hmParent);
         }
      }

      return conditions;
   }

   /**
    * Field numbers are relative and colIndex is absolute: with the range starting at column 2,
    * field 1 matches colIndex 3. isDifferentColumn flips the test to keep conditions on every
    * other column.
    */
   public List<FilterCondition> getFilterConditions(Filter filter, int colIndex, boolean isDifferentColumn) {

      int startCol = range.getStartColIndex();

      List<FilterCondition> filtersWithCurrentColConditions = new ArrayList<>();
      boolean isConditionMatched;
      for (FilterCondition condition : filter.getFilterConditionList()) {
         isConditionMatched = condition.getFieldNumber() + startCol == colIndex;
         if (isDifferentColumn ? !isConditionMatched : isConditionMatched) {
            filtersWithCurrentColConditions.add(condition);
         }
      }
      return filtersWithCurrentColConditions;
   }

   /**
    * Returns one label per range column: the header row's text when the range has a header,
    * otherwise "Column " plus the column reference from CellUtil.
    */
   public List<String> getFilterHeaderCell() {

      List<String> headerCell = new ArrayList<>();

      int startCol = range.getTopLeft().getCell().getColumnIndex();
      int endCol = range.getBottomRight().getCell().getColumnIndex();
      int row = range.getTopLeft().getCell().getRowIndex();

      Sheet sheet = range.getSheet();
      for (; startCol <= endCol; startCol++) {
         Cell column = sheet.getCell(row, startCol);
         headerCell.add(containsHeader ? column.getContent() : "Column " + CellUtil.getColumnReference(startCol));
      }
      return headerCell;
   }
   /**
    * Runs conditions over the given rows, or over every data row of the range when
    * rowsToBeConsidered is null, and returns the matches as a list in the set's order. A null from
    * the set step is passed on.
    */
   public List<Row> getMatchingRows(List<FilterCondition> filterConditions, List<Row> rowsToBeConsidered, Filter.Type filterType, int columnWithoutConditions) {
      Set<Row> filteredRows;
      List<Row> filteredRowsList;
      if(rowsToBeConsidered != null)
         filteredRows = getMatchingRowsSet(rowsToBeConsidered, filterConditions, filterType, columnWithoutConditions);
      else {
         Sheet sheet = range.getSheet();

         int startRow = containsHeader ? (range.getStartRowIndex() + 1) : range.getStartRowIndex();
         int endRow = range.getEndRowIndex();
         List<Row> rowsToFilter = new ArrayList<>();
         while (startRow <= endRow) {
            rowsToFilter.add(sheet.getRow(startRow));
            startRow++;
         }
          filteredRows = getMatchingRowsSet(rowsToFilter, filterConditions, filterType, columnWithoutConditions);
      }
      if(filteredRows == null)
         return null ;

      filteredRowsList = new ArrayList<>(filteredRows);
      return filteredRowsList;
   }

   /**
    * Core matcher: special conditions narrow the rows first, then every other condition is
    * compared cell by cell and the row set is built according to filterType. Conditions on
    * columnWithoutConditions are skipped. Returns a LinkedHashSet in row order, all considered
    * rows when no condition was evaluated, or null when the special step yields null or any
    * exception occurs.
    */
   public Set getMatchingRowsSet(List<Row> rowsToBeConsidered, List<FilterCondition> filterConditions, Filter.Type filterType, int columnWithoutConditions) {
      try {
         List<Row> effectedRows = rowsToBeConsidered;
         Sheet sheet = range.getSheet();
         Locale locale = sheet.getWorkbook().getFunctionLocale();
         if (isSpecialConditionApplied(filterConditions)) {
            int evaluatedRowsCount = effectedRows.size();

            int startRow = containsHeader ? (range.getStartRowIndex() + 1) : range.getStartRowIndex();
            int endRow = range.getEndRowIndex();

            if (evaluatedRowsCount < (endRow - startRow + 1)) // only part of the range is given: rank over the whole range, then keep the given rows
            {
               List<Row> rowsToFilter = new ArrayList<>();
               while (startRow <= endRow) {
                  rowsToFilter.add(sheet.getRow(startRow));
                  startRow++;
               }
               List<Row> retainedRows = executeSpecialConditions(filterConditions, rowsToFilter, columnWithoutConditions);
               // retainAll changes the caller's list in place. effectedRows refers to the same
               // list, so the loop below sees the narrowed rows.
               rowsToBeConsidered.retainAll(retainedRows);
            } else {
               // Here the special result replaces the row list outright. It may be null, which
               // ends in a null return.
               rowsToBeConsidered = effectedRows = executeSpecialConditions(filterConditions, rowsToBeConsidered, columnWithoutConditions);
            }
         }
         Set filteredRows = null;
         if (effectedRows != null) {
            int startColumn = range.getStartColIndex();
            boolean isFirstCondition = true;
            ReadOnlyCell cell = null;
            Value value = null;
            Object toBeEvaluatedObj;

            Object[] valueToBeValidated = new Object[filterConditions.size()];
            boolean result = false;
            FilterCondition filter;
            int currentColIndex = 0;
            String cndn;

            // Each condition's value is parsed once before the row loop and stored by position, so
            // the row loop must walk the conditions in the same order.
            Iterator iterator = filterConditions.iterator();
            while (iterator.hasNext()) {
               filter = (FilterCondition) iterator.next();
               cndn = filter.getValue().trim();

               // Text operators compare against the trimmed raw text. Other operators parse it
               // with the workbook's function locale, and dates become serial numbers so they
               // compare with cell values.
               if (Operator.isStringOperator(Operator.getFilterOperator(filter.getOperator()))) {
                  toBeEvaluatedObj = cndn;
                  valueToBeValidated[currentColIndex++] = toBeEvaluatedObj;
               } else {
                  value = Value.getInstance(cndn, locale);
                  toBeEvaluatedObj = value.getValue();
                  if (value.getValue() instanceof Date) {
                     Date d = (Date) toBeEvaluatedObj;
                     double dd = DateUtil.convertDateToNumber(d).doubleValue();
                     valueToBeValidated[currentColIndex++] = dd;
                  } else {
                     valueToBeValidated[currentColIndex++] = toBeEvaluatedObj;
                  }
               }
            }

            Row row;
            // Per-column conditional colors are computed the first time a column needs them and
            // reused for the remaining rows.
            Map<Integer, Map<Integer, String[]>> colsWithColorMap = new HashMap<>();
            Map<Integer, String[]> cellStyleMap;
            for (Row row1 : effectedRows) {
               row = row1;
               if (row != null) {
                  currentColIndex = 0;
                  iterator = filterConditions.iterator();
                  while (iterator.hasNext()) {
                     filter = (FilterCondition) iterator.next();
                     currentColIndex++;
                     int columnIndexWithCondition = filter.getFieldNumber() + startColumn;
                     // currentColIndex was already advanced, so skipped conditions keep later ones
                     // aligned with their parsed values.
                     if (columnIndexWithCondition == columnWithoutConditions || isSpecialCondition(filter)) {
                        continue;
                     }
                     FilterOperator filteroperator = Operator.getFilterOperator(filter.getOperator());
                     result = false;
                     Object obj = valueToBeValidated[currentColIndex - 1];
                     // Equality and match operators compare the cell's displayed text, or, for
                     // EQUALS with a color prefix, its background or font color.
                     if (Operator.FilterOperator.EQUALS.equals(filteroperator) || Operator.FilterOperator.MATCHES == filteroperator || Operator.FilterOperator.DOES_NOT_MATCH == filteroperator) {
                        cellStyleMap = colsWithColorMap.get(columnIndexWithCondition);
                        if (cellStyleMap == null) {
                           cellStyleMap = getCellAndTextColorMap(sheet, range.getStartRowIndex(), columnIndexWithCondition, range.getEndRowIndex());
                           colsWithColorMap.put(columnIndexWithCondition, cellStyleMap);
                        }
                        String cellColor = null;
                        String textColor = null;

                        String[] colorDetails = cellStyleMap.get(row.getRowIndex());

                        if (colorDetails != null) {
                           cellColor = colorDetails[0];
                           textColor = colorDetails[1];
                        }
                        String displayValueWithColor = "";
                        // bycellcolor( and byfontcolor( are both 12 characters, so substring(12,
                        // length-1) keeps what lies between the parentheses:
                        // "bycellcolor(#ff0000)" becomes "#ff0000". A transparent or missing
                        // background compares as the empty string.
                        if (Operator.FilterOperator.EQUALS == filteroperator && ((String) obj).startsWith("bycellcolor(")) {
                           if (cellColor == null) {
                              CellStyle cellStyle = sheet.getCellStyleReadOnly(row.getRowIndex(), columnIndexWithCondition);
                              if (cellStyle != null) {
                                 cellColor = cellStyle.getBackgroundColor();
                              }
                           }
                           displayValueWithColor = "";
                           if (cellColor != null) {
                              if (!cellColor.equals("transparent")) {
                                 displayValueWithColor = cellColor;
                              }
                           }
                           obj = ((String) obj).substring(12, ((String) obj).length() - 1);
                        } else if (Operator.FilterOperator.EQUALS == filteroperator && ((String) obj).startsWith("byfontcolor(")) {
                           cell = sheet.getReadOnlyCell(row.getRowIndex(), columnIndexWithCondition);
                           Cell displayCell = cell.getCell();
                           // Font color comes from the conditional map first, then from the cell's
                           // text style. Linked cells without a color read as #0066CC and black
                           // reads as empty, matching the lists built in updateCellDetails.
                           cellColor = textColor;
                           if (cellColor == null) {
                              CellStyle cellStyle = sheet.getCellStyleReadOnly(row.getRowIndex(), columnIndexWithCondition);
                              if (cellStyle != null) {
                                 TextStyle textStyle = cellStyle.getTextStyle();
                                 if (textStyle != null) {
                                    cellColor = textStyle.getColor();
                                    if (displayCell != null && displayCell.getLinks() != null && !displayCell.getLinks().isEmpty() && (cellColor == null || cellColor.equals(""))) {
                                       cellColor = "#0066CC";
                                    }
                                 }
                              }

                           }
                           displayValueWithColor = "";
                           if (cellColor != null && !"#000000".equals(cellColor)) {
                              displayValueWithColor = cellColor;
                           }
                           obj = ((String) obj).substring(12, ((String) obj).length() - 1);
                        } else {
                           cell = sheet.getReadOnlyCell(row.getRowIndex(), columnIndexWithCondition);
                           displayValueWithColor = "";
                           Cell displayCell = cell.getCell();
                           if (displayCell != null) {
                              displayValueWithColor = Utility.masknull(displayCell.getContent(), "");
                              displayValueWithColor = displayValueWithColor.trim();
                           }
                        }
                        toBeEvaluatedObj = displayValueWithColor;
                     } else {
                        // Other operators compare the cell's underlying value, not its text; a
                        // missing cell compares as Value.EMPTY_VALUE.
                        cell = sheet.getReadOnlyCell(row.getRowIndex(), columnIndexWithCondition);
                        Cell displayCell = cell.getCell();
                        if (displayCell != null) {
                           toBeEvaluatedObj = displayCell.getValue().getValue();
                        } else {
                           toBeEvaluatedObj = Value.EMPTY_VALUE;
                        }
                     }
                     result = Operator.compare(toBeEvaluatedObj, obj, filteroperator);
                     if (filteredRows == null) {
                        filteredRows = new LinkedHashSet();
                     }

                     // OR keeps a row once any condition holds. AND drops the row at the first
                     // failing condition and stops checking it. Any other type keeps rows that
                     // pass a condition.
                     if (filterType == Filter.Type.OR) {
                        if (result) {
                           filteredRows.add(row);
                        }

                     } else if (filterType == Filter.Type.AND) {
                        if (!result) {
                           filteredRows.remove(row);
                           isFirstCondition = false;
                           break;
                        } else {
                           filteredRows.add(row);
                        }
                     } else if (result) {
                        filteredRows.add(row);

                     }
                     isFirstCondition = false;
                  }
               }
            }

            // When no condition was evaluated, for example because all were special or on the
            // skipped column, every considered row passes.
            if (isFirstCondition) {
               filteredRows = new LinkedHashSet(effectedRows);
            }
         } else {
            filteredRows = null;
         }
         return filteredRows;
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return null;
   }

   public Range getRange() {
      return this.range;
   }

   public String getRangeAddress() {
      return range.getCellRangeAddress();
   }

   /**
    * Builds the data behind one column's filter menu. Rows are taken when they pass the filters on
    * the other columns or are not hidden by a filter, and rows marked collapse are dropped when
    * ignoreHiddenValues is set. It then works out how the column is currently filtered: "fc" for a
    * condition filter, or "fbv", "fbcc" or "fbtc" for selection by value, cell color or font
    * color. It also reports which listed entries are selected.
    */
   public Map<String, Object> getUniqueColumnValues(int colIndex, boolean ignoreHiddenValues) throws Exception {

      TreeMap<Value, String> columnValues = new TreeMap<>();
      ArrayList<String> cellColorList = new ArrayList<>();
      ArrayList<String> textColorList = new ArrayList<>();
      ArrayList<String> displayValueList = new ArrayList<>();

      List<Row> filteredRowList = this.executeConditions(colIndex);
      Sheet sheet = range.getSheet();
      int startRowIndex = containsHeader ? range.getStartRowIndex() + 1 : range.getStartRowIndex();
      int endRowIndex = range.getEndRowIndex();
      
      // Conditional colors for this column are computed once for all its data rows.
      Map<Integer, String[]> cellColorMap = getCellAndTextColorMap(sheet, startRowIndex, colIndex, endRowIndex);

      ReadOnlyRow row;
      ReadOnlyCell cell;

      int rowIndex = startRowIndex;

      while (rowIndex <= endRowIndex) {

         row = sheet.getReadOnlyRow(rowIndex);
         Row resolvedRow = row.getRow();

         // A row counts when no other column filters anything, when it matched those filters, or
         // when its visibility is not "filter".
         if (resolvedRow != null && ((filteredRowList == null) || filteredRowList.contains(resolvedRow) || !"filter".equals(resolvedRow.getVisibility())) && !("collapse".equals(resolvedRow.getVisibility()) && ignoreHiddenValues)) {
            cell = sheet.getReadOnlyCell(rowIndex, colIndex);
            updateCellDetails(cell, columnValues, cellColorList, textColorList, displayValueList, cellColorMap);
         }
         // Each read-only row may stand for several repeated rows, so the index advances by that
         // repeat count and the cell at the block's first row represents them all.
         rowIndex = (rowIndex + (row.getRowsRepeated())) ;
      }

      ArrayList<String> selectedValues = new ArrayList<>();
      int downtimeItemCount = 0;
      boolean nonInputFilterConditionExits = false;
      String selectedFilterType = null;
      HashMap currentColumnConditions = getCurrentColumnConditions(colIndex);
      if (currentColumnConditions != null && !currentColumnConditions.isEmpty()) {

         String filterType = currentColumnConditions.get("FilterType").toString();
         List<FilterCondition> filterList = (List) currentColumnConditions.get("Conditions");

         downtimeItemCount = filterList.size();
         // Several conditions on the column joined by anything but OR, or any operator other than
         // EQUALS, mean a condition filter. Otherwise the EQUALS values are the selected items.
         if (downtimeItemCount > 1 && !Filter.Type.OR.toString().equals(filterType)) {
            nonInputFilterConditionExits = true;
         } else {
            for (FilterCondition filter : filterList) {
               if (!Operator.FilterOperator.EQUALS.equals(Operator.getFilterOperator(filter.getOperator()))) {
                  nonInputFilterConditionExits = true;
                  selectedValues.clear();
                  break;
               } else {
                  selectedValues.add(filter.getValue());
               }
            }
         }

      }
      if (nonInputFilterConditionExits) {
         selectedFilterType = "fc";
      } else if (!selectedValues.isEmpty()) {
         // The selection kind follows the prefix of the first selected value.
         if (selectedValues.get(0).startsWith("bycellcolor")) {
            selectedFilterType = "fbcc";
         } else if (selectedValues.get(0).startsWith("byfontcolor")) {
            selectedFilterType = "fbtc";
         } else {
            selectedFilterType = "fbv";
         }
      }
      Collection<?> c = null;
      List<Integer> selectedIndexes = new ArrayList<>();

      if (!nonInputFilterConditionExits && selectedFilterType != null) {
            // The list shown depends on the selection kind: distinct values in Value order for
            // fbv, or the cell or text color lists for the color kinds.
            c = selectedFilterType.equals("fbv") ? columnValues.values() : selectedFilterType.equals("fbcc") ? cellColorList : selectedFilterType.equals("fbtc") ? textColorList : new ArrayList();

            // Value selections start disabled and become enabled once a listed entry is selected;
            // color selections start enabled.
            boolean enabled = !selectedFilterType.equals("fbv");
            for (Iterator i = c.iterator(); i.hasNext();) {
               String str = (String) i.next();
               // Color entries are wrapped in their prefix so they compare with the stored
               // condition values. Each entry gets 1 when selected and 0 otherwise, index by index
               // with the list.
               if (downtimeItemCount > 0) {
                  if (selectedFilterType.equals("fbcc")) {
                     str = "bycellcolor(" + str + ")";
                  } else if (selectedFilterType.equals("fbtc")) {
                     str = "byfontcolor(" + str + ")";
                  }

                  if (!selectedValues.contains(str)) {
                     selectedIndexes.add(0);
                     continue;
                  }
                  selectedIndexes.add(1);
               } else {
                  selectedIndexes.add(1);
               }
               enabled = true;
            }
            if (!enabled && selectedValues.size() <= 2) // no listed value is selected: report it as a condition filter
            {
               nonInputFilterConditionExits = true;
               selectedFilterType = "fc";
            }
         }
      
      final Map<String, Object> responseMap = new HashMap<>();
      responseMap.put("columnData", columnValues.values());
      responseMap.put("cellColorList", cellColorList);
      responseMap.put("textColorList", textColorList);
      // selectedItemIndexes is sent only for selection filters.
      if (!nonInputFilterConditionExits) {
         responseMap.put("selectedItemIndexes", selectedIndexes);
      }
      if (selectedFilterType != null) {
         responseMap.put("appliedFilterType", selectedFilterType);
      }

      return responseMap;
   }

   public String[] getValues() {
      return new String[]{this.getRangeAddress(), String.valueOf(isDisplayFilterButtons()), String.valueOf(containsHeader())};
   }

   /**
    * Rows outside the range, and every row while no bitmap is set, read as visible. Example: with
    * the range starting at row 10, row 19 is offset 9, in byte 9/7 = 1 at bit getByte(9) = 4, and
    * the row is visible when that bit is set.
    */
   public boolean getVisibility(int rowIndex) {
      if (visibleRows != null && rowIndex >= range.getStartRowIndex() && rowIndex <= range.getEndRowIndex()) {
         rowIndex = rowIndex - range.getStartRowIndex();
         int index = rowIndex / 7;
         if ((getByte(rowIndex) & this.visibleRows[index]) <= 0) {
            return false;
         }
      }
      return true;
   }

   public boolean getVisibility(Row row) {
      return getVisibility(row.getRowIndex());
   }

   public byte[] getVisibleRows() {
      return visibleRows;
   }

   /**
    * Resolves the stored address in A1 mode against the workbook. This is needed after the
    * address-only constructor before anything reads range.
    */
   public void initFilterRange(Workbook workbook) throws SheetEngineException {
      range = new Range(workbook, rangeAddress, null, CellReference.ReferenceMode.A1, false);
   }

   public boolean isDisplayFilterButtons() {
      return displayFilterButtons;
   }

   public void setContainsHeader(boolean containsHeader) {
      this.containsHeader = containsHeader;
   }

   public void setDisplayFilterButtons(boolean displayFilterButtons) {
      this.displayFilterButtons = displayFilterButtons;
   }

   public void setFilter(Filter filter) {
      this.filter = filter;
   }

   public void setRange(Range range) {
      this.range = range;
   }

   /**
    * Writes a visibility string to every data row, header excluded, and leaves rows marked
    * "collapse" as they are; null rows are skipped.
    */
   public void setVisibility(String visibility) {

      if (range != null) {
         boolean ignoreHeader = this.containsHeader;

         int startRowIndex = range.getStartRowIndex();
         if (ignoreHeader) {
            startRowIndex++;
         }
         int endRowIndex = range.getEndRowIndex();
         Sheet sheet = range.getSheet();
         Row row = null;
         int rowIndex = startRowIndex;
         while (rowIndex <= endRowIndex) {
            row = sheet.getRow(rowIndex);
            if (row != null && !"collapse".equals(row.getVisibility())) {
               row.setVisibility(visibility);
            }
            rowIndex++;
         }
      }

   }

   /**
    * Copies the object field by field, then clears range and rangeAddress, so the copy must be
    * given a range with setRange before use. The filter tree is replaced with the result of its
    * own clone(). visibleRows still points to the same array as the original.
    */
   @Override
   public FilterRange clone() {
      FilterRange filterRange = null;
      try {
         filterRange = (FilterRange) super.clone();
         filterRange.range = null;
         filterRange.rangeAddress = null;
         if (this.getFilter() != null) {
            filterRange.setFilter(this.getFilter().clone());
         }
      } catch (CloneNotSupportedException ex) {
         //ignore this
      }

      return filterRange;
   }

   /**
    * Evaluates the tree: colIndex -1 takes every condition, and any other value leaves out
    * conditions on that column. The sub-child runs first and the child runs over its result. In an
    * OR group, conditions are grouped by field: rows matching any condition of a field are found,
    * and the results of different fields are intersected. AND groups apply one condition at a
    * time, each narrowing the last result. Groups with top/bottom conditions run in one call.
    * Returns null when there is no filter.
    */
   public List<Row> executeConditions(int colIndex) {
      HashMap fieldGroup = colIndex == -1 ? getAllFilterConditionList() : getFilterConditionList(colIndex);
      List<Row> visibleRowList = null;

      if (!fieldGroup.isEmpty()) {
         if (fieldGroup.containsKey("PARENT")) {
            HashMap fgList = (HashMap) fieldGroup.get("PARENT");
            Filter.Type type = (Filter.Type) fgList.get("FilterType");
            // A root-only filter is matched in one call. Its type is NONE, so rows are kept when
            // the condition holds.
            visibleRowList = getMatchingRows((List<FilterCondition>) fgList.get("Conditions"), null, type, colIndex);
         } else {
            List<Row> filteredRowList = null;
            if (fieldGroup.containsKey("SUBCHILD")) {
               HashMap fgList = (HashMap) fieldGroup.get("SUBCHILD");
               List<FilterCondition> filterList = (List) fgList.get("Conditions");
               Filter.Type type = (Filter.Type) fgList.get("FilterType");
               // Example: conditions =A and =B on field 0 and >5 on field 2 keep rows that are A
               // or B and also above 5.
               if (type == Filter.Type.OR) {
                  int count = 0;
                  HashMap hData = getConditions(filterList);
                  for (Object key : hData.keySet()) {
                     List<FilterCondition> filter = (List) hData.get(key);
                     List<Row> filteredRowsForCondition = getMatchingRows(filter, filteredRowList, type, colIndex);
                     if (count == 0) {
                        filteredRowList = new ArrayList<>();
                        filteredRowList.addAll(filteredRowsForCondition);
                     } else {
                        filteredRowList.retainAll(filteredRowsForCondition);

                     }
                     count++;
                  }
               } else if (isSpecialConditionApplied(filterList)) {
                  // With top/bottom conditions, the whole group goes through one getMatchingRows
                  // call so they are ranked together.
                  filteredRowList = getMatchingRows(filterList, null, type, colIndex);
               } else {
                  for (FilterCondition filter : filterList) {
                     List<FilterCondition> singleConditionList = new ArrayList<>();
                     singleConditionList.add(filter);
                     filteredRowList = getMatchingRows(singleConditionList, filteredRowList, type, colIndex);
                  }
               }
            }
            if (fieldGroup.containsKey("CHILD")) {
               HashMap fgList = (HashMap) fieldGroup.get("CHILD");
               List<FilterCondition> filterList = (List) fgList.get("Conditions");
               Filter.Type type = (Filter.Type) fgList.get("FilterType");
               List<Row> childFilteredRows = new ArrayList<>();
               if (type == Filter.Type.OR) {
                  int count = 0;
                  HashMap hData = getConditions(filterList);
                  for (Object key : hData.keySet()) {
                     List<FilterCondition> filter = (List) hData.get(key);
                     // The first field's group starts from the sub-child's result, or from the
                     // whole range when that is null; later fields test only the rows kept so far.
                     List<Row> filteredRowsForCondition = getMatchingRows(filter, count == 0 ? filteredRowList : childFilteredRows, type, colIndex);
                     if (count == 0) {
                        childFilteredRows.addAll(filteredRowsForCondition);
                     } else {
                        childFilteredRows.retainAll(filteredRowsForCondition);
                     }
                     count++;
                  }
                  filteredRowList = new ArrayList<>();
                  filteredRowList.addAll(childFilteredRows);
               } else if (this.isSpecialConditionApplied(filterList)) {
                  filteredRowList = this.getMatchingRows(filterList, filteredRowList, type, colIndex);
               } else {
                  for (FilterCondition filter : filterList) {
                     List<FilterCondition> singleConditionList = new ArrayList<>();
                     singleConditionList.add(filter);
                     filteredRowList = this.getMatchingRows(singleConditionList, filteredRowList, type, colIndex);
                  }
               }
            }

            visibleRowList = filteredRowList;
         }
      }
      return visibleRowList;
   }

   /**
    * A HashSet that lowercases strings before storing them, so membership ignores case. getAll
    * lists the original elements in insertion order, keeping the first spelling of each.
    */
   public class ZHashSet<E> extends HashSet<E> {

      private List<E> allElements = null;

      public ZHashSet() {
         super();
         this.allElements = new ArrayList<>();
      }

      @Override
      public boolean add(E e) {
         boolean added = super.add((e != null && e instanceof String) ? (E) ((String) e).toLowerCase() : e);
         if (added) {
            allElements.add(e);
         }
         return added;
      }

      public List<E> getAll() {
         return allElements;
      }

   }
}
