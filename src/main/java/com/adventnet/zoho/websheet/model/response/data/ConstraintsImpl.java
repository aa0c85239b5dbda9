/*
 * Answers view port questions by delegating to the ContemporaryViewPort held in a field, and
 * answers permission questions from an int of cell-meta bits. updateContemporaryViewPort swaps the
 * view port and setCellMetaBit swaps the bits, so every later call sees the new values. The three
 * range-membership checks treat a null view port as false. isUnMix, isValidCell and
 * isDummyConstraints always return false.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the current state of cell view port ranges, e.g.. active and data view ports
 *
 */
public class ConstraintsImpl implements Constraints {

    /**
     * Replaced wholesale by updateContemporaryViewPort; every view port question is forwarded to
     * whichever instance is current.
     */
    private ContemporaryViewPort contemporaryViewPort;
    private boolean showFormulas;
    /**
     * Passed with the requested type to ResponseUtils.checkPermission by isPermissible.
     */
    private int cellMetaOffsetBit;

    /**
     * Constraint implementation for object to get
     * customized if not for the ui.
     *
     * @param contemporaryViewPort Contemporary View port for a particular request.
     * @param showFormulas
     * @param cellMetaOffsetBit
     */
    public ConstraintsImpl(ContemporaryViewPort contemporaryViewPort, boolean showFormulas, int cellMetaOffsetBit) {
        this.contemporaryViewPort = contemporaryViewPort;
        this.showFormulas = showFormulas;
        this.cellMetaOffsetBit = cellMetaOffsetBit;
    }

    @Override
    public IterateArea getAreaIterator(String sheetName, int sr, int sc, int er, int ec) {
        return contemporaryViewPort.getAreaIterator(sheetName, sr, sc, er, ec);
    }

    @Override
    public int getCellMetaBit() {
        return cellMetaOffsetBit;
    }

    @Override
    public ViewPortStatus getCellStatusInViewPort(Cell cell) {
        // Starts as INACTIVE so that an exception from the view port lookup leaves the cell
        // reported as INACTIVE. The sheet name is read before the try, so failures while reading
        // the cell's row or sheet still propagate.
        ViewPortStatus status = ViewPortStatus.INACTIVE;
        String sheetName = cell.getRow().getSheet().getAssociatedName();
        try {
            status = contemporaryViewPort.getCellStatus(sheetName, cell.getRowIndex(), cell.getColumnIndex());
        } catch (Exception ex) {
            // do nothing
        }
        return status;
    }

    @Override
    public ContemporaryViewPort getContemporaryViewPort() {
        return contemporaryViewPort;
    }

    @Override
    public List<RangeWrapper> getRangeIntersectingWithDOMViewPort(RangeWrapper range) {
        // Starts empty, so a range that does not intersect the DOM view port yields an empty list;
        // CellResponseJsonImpl then adds no cells for it.
        List<RangeWrapper> rangeList = new ArrayList<RangeWrapper>();
        if (isRangeIntersectWithDOMViewPort(range)) {
            rangeList = contemporaryViewPort.getRangeIntersectingWithDomViewPort(range.getSheetName(), range.getstartRow(), range.getstartCol(), range.getEndRow(), range.getEndCol());
        }
        return rangeList;
    }

    @Override
    public boolean isCellInActiveViewPort(Cell cell) {
        // The whole lookup, including reading the cell's sheet name, is inside the try, so any
        // exception leaves INACTIVE and the method returns false instead of throwing.
        ViewPortStatus status = ViewPortStatus.INACTIVE;
        try {
            status = contemporaryViewPort.getCellStatus(cell.getRow().getSheet().getAssociatedName(), cell.getRowIndex(), cell.getColumnIndex());
        } catch (Exception e) {
        }
        return status == ViewPortStatus.ACTIVE;
    }

    @Override
    public boolean isDummyConstraints() {
       return false;
    }

    @Override
    public boolean isPermissible(CellMeta.CellMetaType type) {
        // Whether the type is allowed depends only on the current bit value; after setCellMetaBit
        // the same type can give a different answer.
        boolean isPermissible = ResponseUtils.checkPermission(type, cellMetaOffsetBit);
        return isPermissible;
    }

    @Override
    public boolean isRangeInDataViewPort(RangeWrapper range) {
        // The null check comes first, so with no view port the range's bounds are never read and
        // the result is false.
        return contemporaryViewPort != null && contemporaryViewPort.isAreaBelongsToDataViewPort(range.getSheetName(), range.getstartRow(), range.getstartCol(), range.getEndRow(), range.getEndCol());
    }

    @Override
    public boolean isRangeInDomViewPort(RangeWrapper range) {
        return contemporaryViewPort != null && contemporaryViewPort.isAreaBelongsToDomViewPort(range.getSheetName(), range.getstartRow(), range.getstartCol(), range.getEndRow(), range.getEndCol());
    }

    @Override
    public boolean isRangeIntersectWithDOMViewPort(RangeWrapper range) {
        return contemporaryViewPort != null && contemporaryViewPort.isRangeIntersectWithDomViewPort(range.getSheetName(), range.getstartRow(), range.getstartCol(), range.getEndRow(), range.getEndCol());
    }
    
    @Override
    public boolean isSheetInActiveViewPort(String activeSheetName) {
        // Exact, case-sensitive match of the given name against the active view port's sheet name.
        return (contemporaryViewPort.getActiveViewPortSheetName().equals(activeSheetName));
    }

    @Override
    public boolean isSheetInViewPort(String activeViewPortSheetName) {
        return contemporaryViewPort.isSheetInViewPort(activeViewPortSheetName);
    }

    @Override
    public boolean isUnMix() {
        // Return false for view port constraints.
        return false;
    }

    @Override
    public boolean isValidCell(String sheetName, int r1, int c1) {
        // Return false for view port constraints.
        return false;

    }

    @Override
    public boolean isValidColumn(String sheetName, int c1) {
        return (contemporaryViewPort.isCol(sheetName, c1));
    }

    @Override
    public boolean isValidRow(String sheetName, int r1) {
        return (contemporaryViewPort.isRow(sheetName, r1));
    }

    @Override
    public void setCellMetaBit(int cellMetaOffsetBit) {
        // Replaces the bits used by isPermissible for all later calls.
        this.cellMetaOffsetBit = cellMetaOffsetBit;
    }

    @Override
    public boolean showFormulas() {
        return showFormulas;
    }

    @Override
    public void updateContemporaryViewPort(ContemporaryViewPort element) {
        // Not checked for null; after a null is passed, the three range checks return false.
        contemporaryViewPort = element;
    }
}
