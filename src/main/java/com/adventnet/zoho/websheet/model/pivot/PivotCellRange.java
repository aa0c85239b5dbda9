/*
 * A Range over a pivot table's cell range that describes itself as one attribute/value pair.
 * getAttributes names the OpenDocument table:cell-range-address attribute, and getValues returns
 * the range in pivot-compatible string form at the same index. It can be built from sheet bounds,
 * or by parsing an A1-style range string against a workbook.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;

public class PivotCellRange extends Range
{
     public PivotCellRange(Sheet containerSheet, int firstRow, int firstColumn, int lastRow,int lastColumn)
     {
        super(containerSheet, firstRow, firstColumn, lastRow, lastColumn);
        
     }
     
     
     
     public String[] getAttributes()
     {
        
        return new String[] {"table:cell-range-address"};
     }
     public String[] getValues()
     {
        getCellRangeAddress();
        return new String[] {getPivotCompitableRangeString()};
     }
     
     public PivotCellRange(Workbook workbook, String rangeString, String currentSheetName) throws SheetEngineException
     {
        super(workbook,rangeString,null,CellReference.ReferenceMode.A1,false);
     }
}
