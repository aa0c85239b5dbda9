/*
 * Mutable holder of a drawing's placement: absolute x, y, width and height, plus a cell position
 * given as column and row with their diff values. All eight fields are longs starting at zero, and
 * the setters store values without checks, so any range rule rests with the caller.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

public class XLSXDrawingProperties {

    private long x;
    private long y;
    private long width;
    private long height;

    /**
     * The cell fields are independent of x and y; nothing here keeps the two descriptions
     * consistent.
     */
    private long column;
    private long columnDiff;
    private long row;
    private long rowDiff;

    public XLSXDrawingProperties() {
    }

    public long getColumn() {
        return column;
    }

    public long getColumnDiff() {
        return columnDiff;
    }

    public long getHeight() {
        return height;
    }

    public long getRow() {
        return row;
    }

    public long getRowDiff() {
        return rowDiff;
    }

    public long getWidth() {
        return width;
    }

    public long getX() {
        return x;
    }

    public long getY() {
        return y;
    }

    public void setColumn(long column) {
        this.column = column;
    }

    public void setColumnDiff(long columnDiff) {
        this.columnDiff = columnDiff;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setRow(long row) {
        this.row = row;
    }

    public void setRowDiff(long rowDiff) {
        this.rowDiff = rowDiff;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setX(long x) {
        this.x = x;
    }

    public void setY(long y) {
        this.y = y;
    }
}
