/*
 * Callback contract for collecting response data: faulty cells keyed by sheet name, faulty ranges,
 * and per-cell updates. The three getters return the collected lists and the processed cell
 * response as plain Object values, and the implementation decides the storage and the concrete
 * types.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

public interface ResponseListener {
    public void updateFaultyCellList(String sheetName, CellInfo cellInfo);
    
    public void updateFaultyRangeList(RangeWrapper rangeWrapper);
    
    public void updateCellInfo(Sheet sheet, CellInfo cellInfo);
    
    public void updateCell(Cell cell);
    
    public void updateCellResposne(Sheet sheet, CellInfo cellInfo);
    
    /**
     * The return type is Object, so callers must cast to whatever type the implementation stores.
     */
    public Object getFaultyCellList();
    
    public Object getFaultyRangeList();
    
    public Object getProcessedCellResponse();

}
