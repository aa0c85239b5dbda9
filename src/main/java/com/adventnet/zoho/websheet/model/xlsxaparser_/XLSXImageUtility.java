/*
 * Converts a drawing's anchor data into a sheet position and size: row and column indexes, offsets
 * inside those cells, a left/top distance from the sheet origin, and a width and height.
 * getDrawingProperties chooses where to read these from based on the anchor type. getTop and
 * getLeft turn a cell index plus an offset into a distance, and getRowAnchorInfo and
 * getColAnchorInfo map a distance back to a cell. rePositionDrawing then pulls the drawing back
 * inside the sheet's total row heights and column widths. All data is read from the Sheet passed
 * in, and nothing is kept between calls.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;

import java.util.List;

class XLSXImageUtility {

    public XLSXImageUtility() {
    }

    /**
     * Maps a horizontal distance x to {column index, offset inside that column}. The list is
     * indexed by column, and one header covers getColsRepeated columns, so a block that falls
     * short of x makes the index jump past its repeats. Example: headers at 0 (width 10, repeated
     * 3) and at 3 (width 20), with x = 35. The first block ends at 30, so the walk moves to index
     * 3 with xTotal 30. That block reaches 50 ≥ 35, and 5 / 20 = 0, so the result is {3, 5}. If x
     * lies beyond every header, the last header's width continues the count.
     */
    public static long[] getColAnchorInfo(Sheet sheetEle, long x) {
        List<ColumnHeader> columns = sheetEle.getColumnHeaders();
        ColumnHeader columnEle = null;
        long rem = 0l;
        long col = 0;
        long xTotal = 0;
        for (; col < columns.size(); col++) {
            columnEle = columns.get((int)col);
            if(columnEle != null) {
                int width1 = columnEle.getColumnWidth();
                long totalWidth = xTotal + (width1 * columnEle.getColsRepeated());
                // Because the test is >=, a distance that ends exactly on a block's edge stays in
                // that block and rolls into the next index. In the example above, x = 30 stops at
                // the first block and gives 30 / 10 = 3, so the result is {3, 0}.
                if(totalWidth >= x) {
                    break;
                }
                col+= (columnEle.getColsRepeated() - 1);
                xTotal = totalWidth;
            }
        }
        // Uses the header last looked at, which may be null when the list ends with an empty slot
        if(columnEle != null) {
            long no = (x - xTotal)/columnEle.getColumnWidth();
            col += no;
            rem = x - ((no * columnEle.getColumnWidth()) + xTotal);
        }
        return new long[] { col, rem };
    }

    /**
     * Walks the headers from the end of the list, counting an index down from 255 by each repeat
     * count and taking each block's width off nWidth. It stops at the first block at least as wide
     * as what remains, and returns index minus the number of whole columns of that width that fit.
     * Example: a last header of width 10 repeated 2 with nWidth 15 gives 255 - 1 = 254. Returns -1
     * when all headers together are narrower than nWidth.
     */
    public static long getColIndexFromLast(Sheet sheetEle, long nWidth) {
        List<ColumnHeader> columns = sheetEle.getColumnHeaders();
        int width1 = -1;
        int index = 255;
        for (int i = columns.size() - 1; i >= 0; i--) {
            ColumnHeader columnEle = columns.get(i);
            if(columnEle != null) {
                width1 = columnEle.getColumnWidth();
                long totalWidth = width1 * columnEle.getColsRepeated();
                if(totalWidth >= nWidth) {
                    int no = (int) (nWidth / width1);
                    return index - no;
                }
                nWidth -= totalWidth;
                index -= columnEle.getColsRepeated();
            }
        }
        return -1l;
    }

    public static XLSXDrawingProperties getDrawingProperties(XLSXDrawingObject object) {
        long nTop = 0, nLeft = 0, nWidth = 0, nHeight = 0, col = 0, row = 0, rowDiff = 0, colDiff = 0;
        // When the object's parent is not its anchor, position and size come from the object's own
        // offset and extent, divided by 9525. The row and column, with offsets inside them, are
        // then found by searching the sheet's heights and widths.
        if (object.getParent() != object.getAnchor()) {
            nTop = object.getA_off().getY()/9525;
            nLeft = object.getA_off().getX()/9525;
            long[] rowData = getRowAnchorInfo(object.getSheet(), object.getA_off().getY()/9525);
            row = rowData[0];
            rowDiff = rowData[1];
            long[] colData = getColAnchorInfo(object.getSheet(), object.getA_off().getX()/9525);
            col = colData[0];
            colDiff = colData[1];
            nWidth = object.getA_ext().getX()/9525;
            nHeight = object.getA_ext().getY()/9525;
        } else {
            // Two-cell and one-cell anchors both start from the "from" point. Its row and column
            // are used as they are, its offsets are divided by 9525, and getTop and getLeft
            // measure the distance from the sheet origin.
            if((((XLSXAnchor) object.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.TWOCELLANCHOR) || (((XLSXAnchor) object.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.ONECELLACNCHOR)) {
                row = ((XLSXAnchor) object.getAnchor()).getFrom().getRow();
                rowDiff = ((XLSXAnchor) object.getAnchor()).getFrom().getRowOff()/9525;
                nTop = getTop(object.getSheet(), (int) row, rowDiff);
                col = ((XLSXAnchor) object.getAnchor()).getFrom().getCol();
                colDiff = ((XLSXAnchor) object.getAnchor()).getFrom().getColOff()/9525;
                nLeft = getLeft(object.getSheet(), (int) col, colDiff);
                if(((XLSXAnchor) object.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.TWOCELLANCHOR) {
                    long rowEnd = ((XLSXAnchor) object.getAnchor()).getTo().getRow();
                    long rowEndDiff = ((XLSXAnchor) object.getAnchor()).getTo().getRowOff()/9525;
                    long colEnd = ((XLSXAnchor) object.getAnchor()).getTo().getCol();
                    long colEndDiff= ((XLSXAnchor) object.getAnchor()).getTo().getColOff()/9525;
                    long nBottom = getTop(object.getSheet(), (int) rowEnd, rowEndDiff);
                    nWidth = getLeft(object.getSheet(), (int) colEnd, colEndDiff) - nLeft;
                    nHeight = nBottom - nTop;
                } else {
                    // These zeroes do not last: the one-cell case also matches the next block,
                    // which sets the size from the anchor's extent.
                    nWidth = 0;
                    nHeight = 0;
                }
            }
            // One-cell and absolute anchors take their size from the extent. Only the absolute
            // anchor also takes left and top from its position and derives the row and column from
            // them.
            if((((XLSXAnchor) object.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.ONECELLACNCHOR) || (((XLSXAnchor) object.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.ABSOLUTEANCHOR)) {
                nWidth = ((XLSXAnchor) object.getAnchor()).getXdr_ext().getX()/9525;
                nHeight = ((XLSXAnchor) object.getAnchor()).getXdr_ext().getY()/9525;
                if(((XLSXAnchor) object.getAnchor()).getAnchorType() == XLSXMLDefaults.AnchorType.ABSOLUTEANCHOR) {
                    nTop = ((XLSXAnchor) object.getAnchor()).getXdr_pos().getY()/9525;
                    nLeft = ((XLSXAnchor) object.getAnchor()).getXdr_pos().getX()/9525;
                    long[] rowData = getRowAnchorInfo(object.getSheet(), nTop);
                    row = rowData[0];
                    rowDiff = rowData[1];
                    long[] colData = getColAnchorInfo(object.getSheet(), nLeft);
                    col = colData[0];
                    colDiff = colData[1];
                }
            }
        }
        // Any anchor type other than the three handled above reaches this point with every value
        // still zero.
        return rePositionDrawing(object.getSheet(), row, col, nWidth, nHeight, rowDiff, colDiff, nLeft, nTop);
    }

    /**
     * Sums the widths of the columns before col, then adds rem. Each header adds its width times
     * the number of its columns that lie before col, and j jumps past them. An index with no
     * header adds nothing. Example: a header at 0 with width 10 repeated 5, and col 2; since 5 + 0
     * ≥ 2, only 2 columns count, giving 20 + rem.
     */
    public static long getLeft(Sheet sheetEle, int col, long rem) {
        int width1 = -1;
        long x = 0;
        long totalWidth = 0;
        int no = 0;
        for (int j = 0; j < col; j++) {
            // Once the walk reaches index 256, the columns from 256 up to col are counted at the
            // workbook's default width instead of being looked up.
            if (j >= 256) {
                totalWidth = x + ((col - 256) * sheetEle.getWorkbook().getDefaultColumnWidth()) + rem;
                return totalWidth;
            }
            ColumnHeader columnEle = sheetEle.getColumnHeader(j);
            if(columnEle != null) {
                if(columnEle.getColsRepeated() + j >= col) {
                    no = col - j;
                } else {
                    no = columnEle.getColsRepeated();
                }
                width1 = columnEle.getColumnWidth();
                totalWidth = x + (width1 * no);
                x = totalWidth;
                j += (no-1);
            }
        }
        totalWidth = x + rem;
        return totalWidth;
    }

    /**
     * Row version of getColAnchorInfo. It maps y to {row index, offset inside that row}, skipping
     * over repeated rows and using the last row's height for distances past the list.
     */
    public static long[] getRowAnchorInfo(Sheet sheetEle, long y) {
        List<Row> rows = sheetEle.getRows();
        Row rowEle = null;
        long rem = 0l;
        long row = 0;
        long yTotal = 0;
        for (; row < rows.size(); row++) {
            rowEle = rows.get((int)row);
            if(rowEle != null) {
                int height = rowEle.getRowHeight();
                long totalHeight = yTotal + (height * rowEle.getRowsRepeated());
                if(totalHeight >= y) {
                    break;
                }
                row+= (rowEle.getRowsRepeated() - 1);
                yTotal = totalHeight;
            }
        }
        // Uses the row last looked at, which may be null when the list ends with an empty slot
        if(rowEle != null) {
            long no = (y - yTotal)/rowEle.getRowHeight();
            row += no;
            rem = y - ((no * rowEle.getRowHeight()) + yTotal);
        }
        return new long[] { row, rem };
    }

    /**
     * Row version of getColIndexFromLast, counting down from 65535. Returns -1 when all rows
     * together are shorter than nHeight.
     */
    public static long getRowIndexFromLast(Sheet sheetEle, long nHeight) {
        List<Row> rows = sheetEle.getRows();
        int height = -1;
        int index = 65535;
        for (int i = rows.size() - 1; i >= 0; i--) {
            Row rowEle = rows.get(i);
            if (rowEle != null) {
                height = rowEle.getRowHeight();
                long totalHeight = height * rowEle.getRowsRepeated();
                if(totalHeight >= nHeight) {
                    int no = (int) (nHeight / height);
                    return index - no;
                }
                nHeight -= totalHeight;
                index -= rowEle.getRowsRepeated();
            }
        }
        return -1l;
    }

    /**
     * Adds height × repeat count over the row list, skipping empty slots. rePositionDrawing uses
     * the result as the bottom limit.
     */
    private static long getSheetHeight(Sheet sheetEle) {
        List<Row> rows = sheetEle.getRows();
        int height = -1;
        long accHeight = 0;
        for (int i = 0; i < rows.size(); i++) {
            Row rowEle = rows.get(i);
            if (rowEle != null) {
                height = rowEle.getRowHeight();
                accHeight += (height * rowEle.getRowsRepeated());
            }
        }
        return accHeight;
    }

    /**
     * Column version of getSheetHeight. The result is the right-hand limit.
     */
    private static long getSheetWidth(Sheet sheetEle) {
        List<ColumnHeader> columns = sheetEle.getColumnHeaders();
        int width1 = -1;
        long accWidth = 0;
        for (int i = 0; i < columns.size(); i++) {
            ColumnHeader columnEle = columns.get(i);
            if (columnEle != null) {
                width1 = columnEle.getColumnWidth();
                accWidth += (width1 * columnEle.getColsRepeated());
            }
        }
        return accWidth;
    }

    /**
     * Row version of getLeft. It sums the heights of the rows before row and adds rem. From index
     * 65536 on, each remaining row is counted at the workbook's default row height.
     */
    public static long getTop(Sheet sheetEle, int row, long rem) {
        int height = -1;
        long y = 0;
        long totalHeight = 0;
        int no = 0;
        for (int j = 0; j < row; j++) {
            if (j >= 65536) {
                totalHeight = y + ((row - 65536) * sheetEle.getWorkbook().getDefaultRowHeight()) + rem;
                return totalHeight;
            }
            Row rowEle = sheetEle.getRow(j);
            if (rowEle != null) {
                if(rowEle.getRowsRepeated() + j >= row) {
                    no = row - j;
                } else {
                    no = rowEle.getRowsRepeated();
                }
                height = rowEle.getRowHeight();
                totalHeight = y + (height * no);
                y = totalHeight;
                j += (no-1);
            }
        }
        totalHeight = y + rem;
        return totalHeight;
    }

    /**
     * If the drawing's right edge passes the sheet's total width, left becomes sheetWidth - nWidth
     * and the column comes from getColIndexFromLast. For example, a width of 100, a left of 90 and
     * a drawing 30 wide give a left of 70. Rows are handled the same way. rowDiff and colDiff pass
     * through unchanged.
     */
    private static XLSXDrawingProperties rePositionDrawing(Sheet sheetEle, long row, long col, long nWidth, long nHeight, long rowDiff, long colDiff, long nLeft, long nTop) {
        long sheetWidth = getSheetWidth(sheetEle);
        if ((nLeft + nWidth) > sheetWidth) {
            col = getColIndexFromLast(sheetEle, nWidth);
            nLeft = sheetWidth - nWidth;
        }
        long sheetHeight = getSheetHeight(sheetEle);
        if ((nTop + nHeight) > sheetHeight) {
            row = getRowIndexFromLast(sheetEle, nHeight);
            nTop = sheetHeight - nHeight;
        }
        // A negative index, such as the -1 returned when the drawing is wider than all columns,
        // comes with a negative left. Both are reset to 0 so the drawing starts at the first
        // column.
        if(col < 0) {
            nLeft = 0;
            col = 0;
        }
        if(row < 0) {
            nTop = 0;
            row = 0;
        }
        XLSXDrawingProperties props = new XLSXDrawingProperties();
        props.setRow(row);
        props.setColumn(col);
        props.setWidth(nWidth);
        props.setHeight(nHeight);
        props.setRowDiff(rowDiff);
        props.setColumnDiff(colDiff);
        props.setX(nLeft);
        props.setY(nTop);
        return props;
    }
}
