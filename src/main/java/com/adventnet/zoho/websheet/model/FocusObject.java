/*
 * Records where focus sits: the row and column indexes of a cell plus two position values, posLeft
 * and posBottom. All four are set once in the constructor, have no setters, and are read only
 * through getters. toString formats all four with a fixed label, which is useful in log output.
 */
package com.adventnet.zoho.websheet.model;

public class FocusObject {
    private int rowIndex;
    private int colIndex;
    private int posLeft;
    private int posBottom;

    public FocusObject(int row, int col, int left, int bottom) {
        this.rowIndex = row;
        this.colIndex = col;
        this.posLeft = left;
        this.posBottom = bottom;
    }

    /**
     * @return the colIndex
     */
    public int getColIndex() {
        return colIndex;
    }

    /**
     * @return the posBottom
     */
    public int getPosBottom() {
        return posBottom;
    }

    /**
     * @return the posLeft
     */
    public int getPosLeft() {
        return posLeft;
    }

    /**
     * @return the rowIndex
     */
    public int getRowIndex() {
        return rowIndex;
    }

    @Override
    public String toString() {
        return "###### FOCUS OBJECT -> rowIndex : " + rowIndex
                + ", colIndex : " + colIndex + ", posLeft : " + posLeft + ", posBottom : " + posBottom;
    }
}
