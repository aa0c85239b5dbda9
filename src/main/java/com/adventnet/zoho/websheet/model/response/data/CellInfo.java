/*
 * Holds a cell's row and column ids with a ViewPortStatus. The fields have package access, so
 * other code in this package can read and change them directly.
 */
package com.adventnet.zoho.websheet.model.response.data;

public class CellInfo {

    public CellInfo(int rowID, int colID, ViewPortStatus cVP) {

        this.rowID = rowID;
        this.colID = colID;
        this.cVP   = cVP;
    }

    int rowID;
    int colID;
    
    ViewPortStatus cVP;

    public ViewPortStatus getCVP () {
        return this.cVP;
    }

    public int getColID () {
        return this.colID;
    }

    public int getRowID () {
        return this.rowID;
    }

    @Override
    public String toString() {
        
        // The parts are joined with no separator between a value and the next label.
        return "Row   "+this.rowID +"Column  "+ this.colID + "view port Status   " + this.cVP;
    }
}
