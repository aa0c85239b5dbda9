/*
 * Holds a column's index and the sheet it belongs to, both changeable through setters; toString
 * prints just the index.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

public class Column implements Cloneable {
    
    public static Logger logger = Logger.getLogger(Column.class.getName());
    private int columnIndex;
    private Sheet sheet;

    public Column(Sheet sheet, int columnRef) {
        this.columnIndex = columnRef;
        this.sheet = sheet;
    }

    public int getColumnIndex() {
        return this.columnIndex;
    }

    public Sheet getSheet() {
        return this.sheet;
    }
    
    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public String toString() {
        return String.valueOf(this.columnIndex);
    }

    @Override
    public Column clone() {
        Column cloneObj = null;
        try {
            // Shallow copy: the clone has the same index and shares the same Sheet object. Column
            // implements Cloneable, so the catch branch and its null return should not be reached.
            cloneObj = (Column) super.clone();
        } catch (CloneNotSupportedException e) {
            logger.severe("Column can't clone");
        }
        return cloneObj;
    }

}
