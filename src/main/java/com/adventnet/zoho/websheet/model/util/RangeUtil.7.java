package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.brarovel.jep.EvaluationException;
import com.zoho.sheet.util.ConditionFormatUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

/**
 * Holds utility functions to perform certain actions based on ranges.
 */
public class RangeUtil {

    public static final Logger LOGGER = Logger.getLogger(RangeUtil.class.getName());

/**
 * [Apply Border in ranges]
 * Set border In Range for the given range
 * Border type values
 *
 * <li>(13)  Left</li>
 * <li>(14)  Right</li>
 * <li>(15)  Left And Right</li>
 * <li>(16)  Top</li>
 * <li>(17)  Bottom</li>
 * <li>(18)  Top And Bottom</li>
 * <li>(19)  Outline</li>
 * <li>(20)  All Vertical</li>
 * <li>(21)  All Vertical with Top And Bottom</li>
 * <li>(22)  All Horizontal</li>
 * <li>(23)  All Horizontal with Left And Right</li>
 * <li>(24)  Inner All</li>
 * <li>(25)  Whole cell border</li>
 * <li>(113) All Vertical except the right edge</li>
 * <li>(114) All Vertical except the left edge</li>
 * <li>(115) All Horizontal except the bottom edge</li>
 * <li>(116) All Horizontal except the top edge</li>
 * <li>(119) Inner Vertical</li>
 * <li>(120) Inner Horizontal</li>
 *
 *
 * @param sheet
 * @param sr
 * @param sc
 * @param er
 * @param ec
 * @param borderType
 * @param color
 * @throws IllegalArgumentException 
 */
public static void setRangeBorder(Sheet sheet, int sr, int sc, int er, int ec, int borderType, String color) throws IllegalArgumentException {

        // Every case that breaks out of the switch assigns its own key before the write below.
        String borderKey = "";
        // Composite types split into simpler border types and return early. Only 13, 14, 16, 17
        // and 25 reach the write below, and they first narrow the range to the single edge row or
        // column they affect.
        switch (borderType) {
            case 19: {
                setRangeBorder(sheet, sr, sc, er, ec, 15, color);
                setRangeBorder(sheet, sr, sc, er, ec, 18, color);
                return;
            }
            case 21: {
                setRangeBorder(sheet, sr, sc, er, ec, 20, color);
                setRangeBorder(sheet, sr, sc, er, ec, 18, color);
                return;
            }
            case 23: {
                setRangeBorder(sheet, sr, sc, er, ec, 22, color);
                setRangeBorder(sheet, sr, sc, er, ec, 15, color);
                return;
            }
            case 16: {
                // Top border narrows the range to its first row, so only those cells get
                // borderTop.
                er = sr;
                borderKey = "borderTop";
                break;
            }
            case 17: {
                // Bottom border narrows the range to its last row.
                sr = er;
                borderKey = "borderBottom";
                break;
            }
            case 18: {
                setRangeBorder(sheet, sr, sc, er, ec, 16, color);
                setRangeBorder(sheet, sr, sc, er, ec, 17, color);
                return;
            }
            case 120: {
                // Inner horizontal needs at least two rows. It applies type 22 to the rows
                // strictly inside the range: for rows 2..5 that is rows 3..4, which gives top on
                // row 3 and bottom on rows 3 and 4, so lines fall between 2|3, 3|4 and 4|5.
                if ((er - sr) >= 1) {
                    setRangeBorder(sheet, sr + 1, sc, er - 1, ec, 22, color);
                }
                return;
            }
            case 13: {
                // Left border narrows the range to its first column.
                ec = sc;
                borderKey = "borderLeft";
                break;
            }
            case 14: {
                // Right border narrows the range to its last column.
                sc = ec;
                borderKey = "borderRight";
                break;
            }
            case 15: {
                setRangeBorder(sheet, sr, sc, er, ec, 13, color);
                setRangeBorder(sheet, sr, sc, er, ec, 14, color);
                return;
            }
            case 119:
                // Inner vertical is the column form of type 120. For columns 2..5, type 20 runs on
                // columns 3..4, which gives left on column 3 and right on columns 3 and 4, so
                // lines fall between 2|3, 3|4 and 4|5.
                if ((ec - sc) >= 1) {
                    sc = sc + 1;
                    ec = ec - 1;
                    setRangeBorder(sheet, sr, sc, er, ec, 20, color);
                }
                return;
            // Every horizontal line: top on the first row only, and bottom on every cell. Each
            // shared line is written once, as the bottom of the cell above it.
            case 22: {
                setRangeBorder(sheet, sr, sc, er, ec, 16, color);
                setCellStyleProperty(sheet, sr, sc, er, ec, CellStyle.class.getSimpleName(), "borderBottom", color);
                return;
            }
            // Every vertical line: left on the first column only, and right on every cell. Each
            // shared line is written once, as the right of the cell to its left.
            case 20: {
                setRangeBorder(sheet, sr, sc, er, ec, 13, color);
                setCellStyleProperty(sheet, sr, sc, er, ec, CellStyle.class.getSimpleName(), "borderRight", color);
                return;
            }
            case 24: {
                // Inner lines only. Bottom is set on all rows but the last and right on all
                // columns but the last, so the outline is never touched. A one-row range gets no
                // bottoms and a one-column range gets no rights.
                if (er - sr > 0) {
                    setCellStyleProperty(sheet, sr, sc, er - 1, ec, CellStyle.class.getSimpleName(), "borderBottom", color);
                }
                if (ec - sc > 0) {
                    setCellStyleProperty(sheet, sr, sc, er, ec - 1, CellStyle.class.getSimpleName(), "borderRight", color);
                }
                return;
            }
            case 114: {
                // The start column is clamped to ec. For a one-column range this is still type 20
                // on that column, so the left edge is drawn there too.
                setRangeBorder(sheet, sr, Math.min(sc + 1, ec), er, ec, 20, color);
                return;
            }
            case 113: {
                // The end column is clamped to sc, so a one-column range still gets type 20
                // including its right edge.
                setRangeBorder(sheet, sr, sc, er, Math.max(sc, ec - 1), 20, color);
                return;
            }
            case 115: {
                // The end row is clamped to sr, so a one-row range still gets type 22 including
                // its bottom edge.
                setRangeBorder(sheet, sr, sc, Math.max(sr, er - 1), ec, 22, color);
                return;
            }
            case 116: {
                // The start row is clamped to er, so a one-row range still gets type 22 including
                // its top edge.
                setRangeBorder(sheet, Math.min(sr + 1, er), sc, er, ec, 22, color);
                return;
            }
            case 25: {
                borderKey = "border";
                break;
            }
            default: {
                throw new IllegalArgumentException("WRONG BORDER TYPE ------> " + borderType);
            }
        }
        try {
            // Runs with the range already narrowed to the edge and with the original borderType,
            // before the cell style property is written.
            replicateAdjacentBorders(sheet, sr, sc, er, ec, borderType, color);
            setCellStyleProperty(sheet, sr, sc, er, ec, CellStyle.class.getSimpleName(), borderKey, color);
            return;
        } catch (Throwable t) {
             throw t;
        }
    
  }

    /**
     * Sets the given cell style properties in each cell having the row index within range
     * <sr, er> and the column index within <0, 255>. propertyValues is given in the same order as property names
     * @param sheet
     * @param sr
     * @param er
     * @param propertyNames
     * @param propertyValues 
     * @param defaultValues 
     */
    public static void setRowCellStyleProperty(Sheet sheet, int sr, int er, List<String> propertyNames, List<String> propertyValues, List<String> defaultValues) {
        sheet.setIsModified(true);
        // The columns are fixed to 0..255 whatever the sheet holds.
        setCellStyleProperty(sheet, sr, 0, er, 255, propertyNames, propertyValues, defaultValues);
    }

    /**
     * Sets the {@link Row} associated object's {@link RowStyle} in each row having the row index within range <sr, er>. propertyValues
     * is given in the same order as property names
     * @param sheet
     * @param sr
     * @param er
     * @param propertyNames
     * @param propertyValues 
     */
    public static void setRowStyleProperty(Sheet sheet, int sr, int er, List<String> propertyNames, List<String> propertyValues) {
        sheet.setIsModified(true);
        List<Row> rows = getRows(sheet, sr, er, true);
        // Maps a source style name to the clone made for it, so rows sharing a style share one new
        // style instead of cloning per row. Nothing is cached when the properties already match,
        // so later rows with that style are checked again.
        Map<String, String> mapForRepetativeRows = new HashMap<>();
        for(Row row : rows) {
            String SourceStyleName = row.getStyleName();
            String newStyleName = mapForRepetativeRows.get(SourceStyleName);
            if(newStyleName == null) {
                RowStyle originalStyle = row.getRowStyleReadOnly();
                // No clone is made if every requested value already equals the current one.
                if(isPropertyChanged(originalStyle, propertyNames, propertyValues)) {
                    RowStyle newStyle = originalStyle.clone();
                    newStyle.setStyleProperty(propertyNames, propertyValues);
                    row.setRowStyle(newStyle, false);
                    mapForRepetativeRows.put(SourceStyleName, newStyle.getStyleName());    
                }
            }else {
                row.setStyleNameFromWriter(newStyleName);;
            }
        }
    }

    /**
     * Sets visibility for the {@link Row} having the row index within range <sr, er>
     * @param sheet
     * @param sr
     * @param er
     * @param visibility
     */
    public static void setVisibility(Sheet sheet,int sr, int er, String visibility) {
        sheet.setIsModified(true);
        List<Row> rows = getRows(sheet, sr, er, false);
        for(int i=0, len = rows.size();i < len;i++) {
            Row row = rows.get(i);
            row.setVisibility(visibility, false);
        }
    }

    /**
     * Sets visibility for the {@link ColumnHeader} having the col index within range <sc, ec>. If visibility is null the visibility is removed
     * @param sheet
     * @param sc
     * @param ec
     * @param visibility
     */
    public static void setVisibilityOfCol(Sheet sheet, int sc, int ec, String visibility) {
        sheet.setIsModified(true);
        List<ColumnHeader> columns = getColumnHeaders(sheet, sc, ec);
        for(int i=0, len = columns.size(); i < len;i++) {
            ColumnHeader header = columns.get(i);
            header.setVisibility(visibility, false);
        }
    }

    /**
     * This method moves the bottom row of the range at rangeIndex of the ASTRangeNode up by amount.<br>
     *    
     * @param node
     * @param rangeIndex
     * @param amount
     * @throws EvaluationException
     */
    public static void shrinkBottomBy(ASTRangeNode node, int rangeIndex, int amount) throws EvaluationException {

            // The row shift is negated so that a positive amount moves the bottom edge up.
            getBottom(node, rangeIndex).transposeBy(-amount, 0, true, true);
     
    }

    /**
     * This method moves the left column of the range at rangeIndex of the ASTRangeNode right by amount.<br>
     *    
     * @param node
     * @param rangeIndex
     * @param amount
     * @throws EvaluationException
     */
   public static void shrinkLeftBy(ASTRangeNode node, int rangeIndex, int amount) throws EvaluationException {

            getLeft(node, rangeIndex).transposeBy(0, amount, true, true);
    }

   /**
    * This method moves the right column of the range at rangeIndex of the ASTRangeNode left by amount.<br>
    *    
    * @param node
    * @param rangeIndex
    * @param amount
    * @throws EvaluationException
    */
    public static void shrinkRightBy(ASTRangeNode node, int rangeIndex,  int amount) throws EvaluationException {

            // The column shift is negated so that a positive amount moves the right edge left.
            getRight(node, rangeIndex).transposeBy(0, -amount, true, true);
    }

   /**
    * This method moves the top row of the range at rangeIndex of the ASTRangeNode down by amount.<br>
    * @param node
    * @param rangeIndex
    * @param amount
    * @throws EvaluationException
    */
    public static void shrinkTopBy(ASTRangeNode node, int rangeIndex, int amount) throws EvaluationException {

            getTop(node, rangeIndex).transposeBy(amount, 0, true, true);
  }

    public static List<DataRange> sortColAscendingOrder(List<DataRange> dataRanges) {
        // Sorts the given list in place and returns that same list. Only start columns are
        // compared.
        dataRanges.sort((range1, range2) -> Integer.compare(range1.getStartColIndex(), range2.getStartColIndex()));
        return dataRanges;
    }

    public static List<DataRange> sortColDescendingOrder(List<DataRange> dataRanges) {
       dataRanges.sort((range1, range2) -> Integer.compare(range2.getStartColIndex(), range1.getStartColIndex()));
       return dataRanges;
   }

    public static List<DataRange> sortRowAscendingOrder(List<DataRange> dataRanges) {
        // Sorts the given list in place and returns that same list. Only start rows are compared.
        dataRanges.sort((range1, range2) -> Integer.compare(range1.getStartRowIndex(), range2.getStartRowIndex()));
        return dataRanges;
    }

    public static List<DataRange> sortRowDescendingOrder(List<DataRange> dataRanges) {
      dataRanges.sort((range1, range2) -> Integer.compare(range2.getStartRowIndex(), range1.getStartRowIndex()));
      return dataRanges;
  }

    /**
     * Splits the given ranges at <strong>atcualRefCell</strong>. Index 0 holds the ranges before the cell
     * and index 1 the ranges after it. If no range contains the cell, the given list is returned at index 0.
     * @param refs
     * @param atcualRefCell
     * @return
     */
    public static List<DataRange>[] split(List<DataRange> refs, ReadOnlyCell atcualRefCell) {
        // When there is no split, the result is a one-element array holding the given list itself,
        // so callers must check the array length before reading index 1.
        List<DataRange>[] splittedRanges = new List[]{refs};
        if(atcualRefCell == null || refs.isEmpty()) {
            return splittedRanges;
        }
        int row = atcualRefCell.getRowIndex();
        int col = atcualRefCell.getColIndex();
        List<DataRange> firstList = new ArrayList<>();
        List<DataRange> secondList;
        int index = -1;
        String associatedSheetName = atcualRefCell.getSheet().getAssociatedName();
        for(int i=0, len = refs.size();i < len;i++) {
            DataRange range = refs.get(i);
            // Only the first range on the cell's sheet that contains the cell is split. Ranges
            // after it go to the second list whatever their sheet.
            if(associatedSheetName.equals(range.getAssociatedSheetName())) {
                if(row >= range.getStartRowIndex() && row <= range.getEndRowIndex() && col >= range.getStartColIndex() && col <= range.getEndColIndex()) {
                    index = i;
                    break;
                }else {
                    firstList.add(range);//List before the range containing the actual reference is added to the first list.
                }
            }else {
                firstList.add(range); //Ranges of other sheets before the range containing the actual reference.
            }

        }
        //Splitting the range and complete range list to add in firstList and secondList
        if(index != -1) {
            // The containing range is cut at the cell's row and column. Its pieces join the end of
            // the first list and the start of the second.
            List<DataRange>[] spl = RangeUtil.split(refs.get(index), atcualRefCell.getRowIndex(), atcualRefCell.getColIndex());
            firstList.addAll(spl[0]);//added the splitted collection to list
            secondList = new ArrayList<>();
            secondList.addAll(spl[1]);//added the splitted collection to list
            for(int i=index+1;i < refs.size();i++) {
                secondList.add(refs.get(i)); //List after the range containing the actual reference is added to the second list.
            }
            splittedRanges = new List[] {firstList,secondList};
        }
        return splittedRanges;
    }

    /**
     * Returns a List of DataRange objects after splitting an Collection item and then merging the splitted ranges<br>
     * {@see mergeAndAddDataRangeToList} <br>
     * It splits all the ranges in the given collection with one another.<br>
     * The list will contain the splitted datarange list upto the given datarange<br>
     * It merges the all neighbouring ranges of splitted ranges if possible<br>
     * @param ranges
     * @return
     */
    public static List<DataRange> splitAndMergeDataRanges(Collection<DataRange> ranges) {
        // Each range in turn acts as the splitter over the pieces collected so far. A later range
        // therefore takes over any area it shares with an earlier one, and the resulting pieces
        // are merged back where they are neighbours.
        List<DataRange> firstList = new ArrayList<>();
        for(DataRange rangePointer :  ranges) {
            firstList = splitDataRanges(firstList, rangePointer);
        }
        List<DataRange> secondList = new ArrayList<>();
        for(DataRange splittedRangePointer : firstList) {
            RangeUtil.mergeAndAddDataRangeToList(splittedRangePointer, secondList);
        }
        return secondList;
    }

    /**
     * Returns a List of DataRange objects after splitting the splitter with the given dataranges<br>
     * It splits all the ranges in the given collection with another.<br>
     * The splitter will be the last item in the returned list<br>
     * If there is an intersection with the given datarange(which is splitter), all other dataranges will splitted and not considered for further splitting<br>
     * @see splitRanges()
     * @param ranges
     * @param splitter
     * @return 
     */
    public static List<DataRange> splitDataRanges(Collection<DataRange> ranges, DataRange splitter) {
       // Each range that meets the splitter is cut into up to four non-overlapping pieces, and the
       // part inside the splitter is dropped. For a ref with rows 1-10 and cols 1-10 and a
       // splitter with rows 4-6 and cols 4-6, the pieces are: top (1-3, 1-10), left (4-10, 1-3),
       // bottom (7-10, 4-10) and right (4-6, 7-10).
       List<DataRange> splittedRefRanges = new ArrayList<>();
       for(DataRange refRange : ranges) {
           if(intersection(splitter, refRange) != null) {
               int sr = refRange.getStartRowIndex();
               int sc = refRange.getStartColIndex();
               int er = refRange.getEndRowIndex();
               int ec = refRange.getEndColIndex();
               if(sr < splitter.getStartRowIndex()) {
                   DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, sc, splitter.getStartRowIndex()-1, ec);
                   splittedRefRanges.add(range);//added to splittedRefRange before update
                   // The bounds shrink after each cut so the next piece never overlaps the ones
                   // already added. The order top, left, bottom, right is what makes the pieces
                   // disjoint.
                   sr = splitter.getStartRowIndex();
               }
               if(sc < splitter.getStartColIndex()) {
                   DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, sc, er, splitter.getStartColIndex()-1);
                   splittedRefRanges.add(range);//added to splittedRefRange before update
                   sc = splitter.getStartColIndex();
               }
               if(er > splitter.getEndRowIndex()) {
                   DataRange range = new DataRange(refRange.getAssociatedSheetName(),splitter.getEndRowIndex() + 1, sc, er, ec);
                   splittedRefRanges.add(range);//added to splittedRefRange before update
                   er = splitter.getEndRowIndex(); 
               }
               if(ec > splitter.getEndColIndex()) {
                   DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, splitter.getEndColIndex() + 1, er, ec);
                   splittedRefRanges.add(range);//added to splittedRefRange before update
               }
           }else {
               splittedRefRanges.add(refRange);//added to splittedRefRange without update
           }
       }
       // The splitter goes last, so it replaces whatever it overlapped.
       splittedRefRanges.add(splitter);
       return splittedRefRanges;
    }

    /**See splitDataRanges(). <br>
     * This method is similar to splitDataRanges except the splitter will not be added to the new datarange list.<br>
     * 
     * @param ranges
     * @param splitter
     * @return
     */
    public static List<DataRange> splitRanges(Collection<DataRange> ranges, DataRange splitter) {
       List<DataRange> splittedRefRanges = new ArrayList<>();
       for(DataRange refRange : ranges) {
           if(intersection(splitter, refRange) != null) {
               int sr = refRange.getStartRowIndex();
               int sc = refRange.getStartColIndex();
               int er = refRange.getEndRowIndex();
               int ec = refRange.getEndColIndex();
               // Same cuts, in the same order, as splitDataRanges. Index i fixes the order top,
               // left, bottom, right that keeps the pieces disjoint.
               for(int i=0;i<4;i++) {
               if(i == 0) {
                   if(sr < splitter.getStartRowIndex()) {
                       DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, sc, splitter.getStartRowIndex()-1, ec);
                       splittedRefRanges.add(range);//added
                       sr = splitter.getStartRowIndex();
                   }
               }else if(i == 1) {
                   if(sc < splitter.getStartColIndex()) {
                       DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, sc, er, splitter.getStartColIndex()-1);
                       splittedRefRanges.add(range);//added
                       sc = splitter.getStartColIndex();    
                   }
               }else if(i == 2) {
                   if(er > splitter.getEndRowIndex()) {
                       DataRange range = new DataRange(refRange.getAssociatedSheetName(),splitter.getEndRowIndex() + 1, sc, er, ec);
                       splittedRefRanges.add(range);//added
                       er = splitter.getEndRowIndex(); 
                   }
               }else if(i == 3) {
                   if(ec > splitter.getEndColIndex()) {
                       DataRange range = new DataRange(refRange.getAssociatedSheetName(),sr, splitter.getEndColIndex() + 1, er, ec);
                       splittedRefRanges.add(range);//added
                   }
               }
              }
           }else {
               splittedRefRanges.add(refRange);
           }
       }
       return splittedRefRanges;
     }

    /**
     * This method unhides give entire columns.<br>
     * @param sheet
     * @param fromColIdx
     * @param toColIdx
     */
    public static void unHideColumns(Sheet sheet, int fromColIdx, int toColIdx) {
        // A null visibility removes the setting, which unhides the columns.
        setVisibilityOfCol(sheet, fromColIdx, toColIdx, null);
    }

    /**
     * This unhides the collapsed rows<br>
     * @param sheet
     * @param fromRowIdx
     * @param toRowIdx
     */
    public static void unHideRows(Sheet sheet, int fromRowIdx,int toRowIdx) {
        sheet.setIsModified(true);
        List<Row> rows = getRows(sheet, fromRowIdx,toRowIdx, false);
        for(Row  row: rows) {
            // Only rows marked "collapse" are reset. Rows hidden in other ways stay hidden.
            if("collapse".equals(row.getVisibility())) {
                row.setVisibility(null, false);
            }
        }
    }
    
     private static boolean isPropertyChanged(ColumnStyle style, List<String> propertyNames, List<String> propertyValues) {
        for(int i=0, len = propertyNames.size();i < len; i++) {
            String value = (String) style.getStyleProperty(propertyNames.get(i));
            String v = propertyValues.get(i);
            // A null-safe comparison by index. propertyValues must be at least as long as
            // propertyNames.
            if(value == null ? v != null : !value.equals(v)) {
                return true;
            }
        }
        return false;
    }

     /**
      * Returns the given border if it matches the border of the given side in the cell style, otherwise "none".
      * If the given border is null, the border of the cell style is returned.
      * @param cellStyle
      * @param type
      * @param borderColor
      * @return
      */
     private static String updateBorder(CellStyle cellStyle, int type, String borderColor) {
     	// Used to find one border shared by several cells. A null input takes this cell's border,
     	// a case-insensitive match keeps the input, and anything else becomes "none". A side with
     	// no border counts as "none".
     	String bColor = getBorderFromCellStyle(cellStyle, type);
         if(bColor == null) { //setting default as none, if there is no value for the specified type
             bColor = "none";
         }
         if(borderColor == null) {
             borderColor = bColor;
         }
         else if(!borderColor.equalsIgnoreCase(bColor)) {
             borderColor = "none";
         }
         return borderColor;
     }

    /**
     * returns true if the passed cell cordinates <crow, ccol> are within the range specified by the passed
     * sheetName, sr(startrow), sc(startcolumn), er(endrow), ec(endcolumn).<br>
     * sheetName of the datarange and the passed cell's sheet name must be same.<br>
     * @param sheetName
     * @param sr
     * @param se
     * @param er
     * @param ec
     * @param cellSheetName
     * @param crow
     * @param ccol
     * @return
     */
    public static boolean isCellInsideRange(String sheetName,int sr, int se, int er, int ec, String cellSheetName, int crow, int ccol) {
        // Sheet names are compared case-sensitively, and sheetName must not be null.
        if(sheetName.equals(cellSheetName)) {
            return isCellInsideRange(sr, se, er, ec, crow, ccol);
        }
        return false;
    }

    /**
     * Returns the row index of the nth visible row occurring after and including <strong>rowIndex</strong>.
     * If n is 0, it is taken as 1. Returns 65535 if no such row is found.
     * @param sheet
     * @param rowIndex
     * @param n 
     * @return
     */
    public static int getNthVisibleRowIndex(Sheet sheet, int rowIndex, int n) {
        // Starts one row early because the loop pre-increments. Rows with no Row object count as
        // visible.
        int i = rowIndex - 1;
        if(n == 0) {
            n = 1;
        }
        while (i < 65535) {
            ++i;
            boolean isVisible = true;
            ReadOnlyRow rng = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            if((rng.getRow() != null && rng.getRow().getVisibility() != null) && !"visible".equals(rng.getRow().getVisibility())){
                isVisible = false;
            }
            int repeated;
            if (isVisible) {
                // A visible block uses up at most n of the rows still needed, and i lands on the
                // last row counted. For rowIndex 10, a visible block of 5 and n = 3: d = 3, n
                // becomes 0, and i = 10 + 3 - 1 = 12 is returned.
                int d = Math.min(rng.getRowsRepeated(), n);
                n = n - d;
                repeated = d;
            } else {
                // A hidden block is skipped whole without reducing n.
                repeated = rng.getRowsRepeated();
            }
            i = i + repeated - 1;
            if (n == 0) {
                return i;
            }
        }
        // 65535 is returned when the search runs past that row. This includes any rowIndex of
        // 65535 or more, since the loop then never runs.
        return 65535;
    }

    /**
     * Returns number of visible row between rowIndex <strong>fromRowIdx(inclusive)</strong> and  <strong>toRowIdx(inclusive)</strong>
     * @param sheet
     * @param fromRowIdx
     * @param toRowIdx
     * @return
     */
    public static int getVisibleRowCount(Sheet sheet, int fromRowIdx, int toRowIdx) {
        // Reversed bounds are swapped, so the argument order does not matter.
        if(fromRowIdx > toRowIdx) {
                int tmp = toRowIdx;
                toRowIdx = fromRowIdx;
                fromRowIdx = tmp; 
        }
        int i = fromRowIdx;
        int c = 0;
        while(i <= toRowIdx) {
            final ReadOnlyRow rowAtSheet = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            Row row;
            if ((row = rowAtSheet.getRow()) == null || row.getVisibility() == null || "visible".equals(row.getVisibility())) {
                // The block is clipped at toRowIdx. For rows 5 to 8, with a visible block of 10
                // returned at row 5, this counts min(8 - 4, 10) = 4.
                c += Math.min(toRowIdx - (i - 1), rowAtSheet.getRowsRepeated());
            }
            i = i + (rowAtSheet.getRowsRepeated() - 1) + 1;
        }
        return c;
    }
    
    /**
	 * Decides whether the action touches locked cells of the sheet
	 * 
	 * @param sheet
	 * @param action
	 * @param ranges
	 * @param associatedSheetName
	 * @param user
	 * @return
	 */
    private static boolean isRangeHasLockedCells(Sheet sheet, JSONObject action, JSONObject ranges, String associatedSheetName, String user) {
        // On a locked sheet, any action that carries a range counts as touching locked cells, with
        // no per-range check.
        if(sheet.isLocked(user) && ranges != null && ranges.has("sr")) {
            return true;
        }
        final int a = action.getInt("a");
        switch (a) {
            case 134: {
                // The rows checked start right after the used area and span count rows.
                int sr = sheet.getUsedRowIndex() + 1;
                int er = action.getInt("count") + sr - 1;
                return isRangeHasLockedRange(sheet, new DataRange(sheet.getAssociatedName(), sr, ranges.getInt("sc"), er, ranges.getInt("ec")), user, a);
            }
            case 158:
                return isRangeHasLockedRange(sheet, new DataRange(associatedSheetName, action.getInt("r"), action.getInt("c"), action.getInt("r"), action.getInt("c")), user, a);
            case 802: {
                // A whole row over columns 0..255 is checked. It is the range's start row, or the
                // row after the used area when no range is given.
                int row = (ranges != null && !ranges.isEmpty()) ? ranges.getInt("sr") : sheet.getUsedRowIndex() + 1;
                return isRangeHasLockedRange(sheet, new DataRange(sheet.getAssociatedName(), row, 0, row, 255), user, a);
            }
            case 55:
                // This action is never treated as touching locked cells.
                return false;
            case 54: {
                int sr = ranges.getInt("sr");
                int sc = ranges.getInt("sc");
                int er = ranges.getInt("er");
                int ec = ranges.getInt("ec");
                String fillDirection = action.getString("fd");
                int value = action.getInt("vc");
                if("TO_BOTTOM".equals(fillDirection)) {
                    switch(fillDirection) {
                        case "TO_TOP":
                            er -= value;
                            break;
                        case "TO_BOTTOM":
                            sr += value;
                            break;
                        case "TO_LEFT":
                            ec -= value;
                            break;
                        case "TO_RIGHT":
                            sc += value;
                            break;
                    }
                }
                return isRangeHasLockedRange(sheet, new DataRange(associatedSheetName, sr, sc, er, ec), user, a);
            }
            case 53:
            case 123:
            case 124: {
                JSONObject srcRange = ActionJsonUtil.getFirstRangeFromJsonArray(action.optJSONArray("srcRangeList"));
                String srcSheet = ActionJsonUtil.getFirstSheetFromJsonArray(action.optJSONArray("srcSheetList"));
                DataRange dr = null;
                // The source range is checked on the source sheet. 123 takes rows from the source
                // and columns from ranges, and 124 does the reverse.
                if(a == 53) {
                    dr = new DataRange(srcSheet, srcRange.getInt("sr"), srcRange.getInt("sc"), srcRange.getInt("er"), srcRange.getInt("ec"));
                }else if(a == 123) {
                    dr = new DataRange(srcSheet, srcRange.getInt("sr"), ranges.getInt("sc"), srcRange.getInt("er"), ranges.getInt("ec"));
                }else {
                    dr = new DataRange(srcSheet, ranges.getInt("sr"), srcRange.getInt("sc"), ranges.getInt("er"), srcRange.getInt("ec"));
                }
                Sheet s = (srcSheet != null ? sheet.getWorkbook().getSheetByAssociatedName(srcSheet) : null);
                if(isRangeHasLockedRange(s, dr, user, a)) {
                    return true;
                }
                // If the source is clear, the target range is still checked below.
                break;
             }
             default:
                break;
        }
        // A non-empty ranges object must carry sr, sc, er and ec.
        if(ranges != null && !ranges.isEmpty()) {
            return isRangeHasLockedRange(sheet, new DataRange(associatedSheetName, ranges.getInt("sr"), ranges.getInt("sc"), ranges.getInt("er"),ranges.getInt("ec")), user, a);
        }
        // With no target range, the ranges of a conditional style are checked instead. Any other
        // action is logged and reported as unlocked.
        if(action.has("cstylejson")) {
        	JSONObject cfdata = action.getJSONObject("cstylejson");
        	if(cfdata.has("datarange")) {
        		String datas = cfdata.getString("datarange");
        		for(Range r : ConditionFormatUtils.createConditionalStyleRanges(sheet, datas)) {
        			if(isRangeHasLockedRange(sheet, r.toDataRange(), user, a)) {
        				return true;
        			}
        		}
        	}
        }else {
       	 LOGGER.log(Level.SEVERE, " NEED TO HANDLE FOR Action : {0} in isRangeHasLockedCells", a);
        }
        return false;
    }
    
    private static boolean isPropertyChanged(RowStyle style, List<String> propertyNames, List<String> propertyValues) {
        for(int i=0, len = propertyNames.size();i < len; i++) {
            String value = (String) style.getStyleProperty(propertyNames.get(i));
            String v = propertyValues.get(i);
            // A null-safe comparison by index. propertyValues must be at least as long as
            // propertyNames.
            if(value == null ? v != null : !value.equals(v)) {
                return true;
            }
        }
        return false;
    }
    
    public static void clearProtection(Sheet sheet, int sr, int sc, int er, int ec) {
        Range range = new Range(sheet, sr, sc, er, ec);
        // Removes the locked ranges covered by these bounds on this sheet.
        sheet.removeLockedRanges(range);
    }
    
}
