/*
 * Declares what cell-response code asks of a request: which sheets, rows, columns, cells and
 * ranges fall within the view ports, which cell-meta types are permitted, and display options such
 * as showing formulas. Implementations also hand out area iterators and let the view port and
 * permission bits be replaced.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 *
 * Constraint interface used to add resolution(data port) and
 * configuration(show formula,unmix,datatypepermission) to UI processing.
 *
 */

public interface Constraints {

    boolean isSheetInActiveViewPort(String sheetName);

    boolean isValidCell(String sheetName, int r1, int c1);

    boolean isValidColumn(String sheetName, int c1);

    boolean isValidRow(String sheetName, int r1);

    boolean isUnMix();

    boolean showFormulas();
    
    //Return the data view port
    public ContemporaryViewPort getContemporaryViewPort();

    public boolean isSheetInViewPort(String ActiveViewPortSheetName);
    
    public boolean isRangeIntersectWithDOMViewPort(RangeWrapper range);

    public ViewPortStatus getCellStatusInViewPort(Cell cell);
    public boolean isCellInActiveViewPort(Cell cell);

    public boolean isPermissible(CellMeta.CellMetaType type);
    public boolean isRangeInDataViewPort(RangeWrapper range);
    public boolean isRangeInDomViewPort(RangeWrapper range);

    /**
     * ConstraintsImpl returns an empty list, never null, when the range does not intersect the DOM
     * view port.
     */
    public List<RangeWrapper> getRangeIntersectingWithDOMViewPort(RangeWrapper range);
    public IterateArea getAreaIterator(String sheetName, int sr, int sc, int er, int ec);
    public void updateContemporaryViewPort(ContemporaryViewPort viewPort);
    public int getCellMetaBit();
    public void setCellMetaBit(int offsetBit);
    
    /**
     * When true, CellResponseJsonImpl skips the DOM and data view port checks and walks the whole
     * range directly.
     */
    public boolean isDummyConstraints();
}
