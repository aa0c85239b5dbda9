/*
 * Holds a column index and a row index, each paired with an offset, set and read through plain
 * accessors, with all four starting at zero. toString prints them on a fresh indented line.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXMarker {

    private long col;
    private long colOff;
    private long row;
    private long rowOff;

    public XLSXMarker() {
    }

    public long getCol() {
        return col;
    }

    public long getColOff() {
        return colOff;
    }

    public long getRow() {
        return row;
    }

    public long getRowOff() {
        return rowOff;
    }

    public void setCol(long col) {
        this.col = col;
    }

    public void setColOff(long colOff) {
        this.colOff = colOff;
    }

    public void setRow(long row) {
        this.row = row;
    }

    public void setRowOff(long rowOff) {
        this.rowOff = rowOff;
    }

    @Override
    public String toString() {
        return "\n   col :" + col + ";colOff :" + colOff + ";row :" + row + ";rowOff :" + rowOff;
    }
}
