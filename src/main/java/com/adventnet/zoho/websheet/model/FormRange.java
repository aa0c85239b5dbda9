package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.exception.SheetEngineException;

/**
 * The <code>FormRange</code> is a rectangular area of cells of a sheet. It is
 * written with the <code>table:name</code>,
 * <code>table:base-cell-address</code> and
 * <code>table:cell-range-address</code> attributes.
 * 
 * 
 */
public class FormRange extends Range {

    public FormRange(Workbook workbook, String cellReference1, String cellReference2) throws SheetEngineException {
        super(workbook, cellReference1, cellReference2, CellReference.ReferenceMode.A1, false);
    }

    public FormRange(Sheet sheet, int startrow, int startcol, int endrow, int endcol) {
        super(sheet, startrow, startcol, endrow, endcol);
    }

    /**
     * Gets the <code>table:name</code>, <code>table:base-cell-address</code>
     * and<code>table:cell-range-address</code> attribute names.
     * 
     * @return String of array of attribute names
     */
    public String[] getAttributes() {
        // Parallel to getValues, so both arrays must keep the same three-entry order.
        return (new String[] {"table:name", "table:base-cell-address", "table:cell-range-address"});
    }

    /**
     * Gets the attribute values: a name made of the prefix
     * <code>zs_inbuilt_formrange</code> and the sheet index, the address
     * <code>$A$1</code> of the sheet, and the cell range address.
     * 
     * @return Form range attribute values
     */
    public String[] getValues() {
        // For sheet index 2 named Data this yields zs_inbuilt_formrange2 and $'Data'.$A$1, so each
        // sheet gets its own name. The base cell is always A1 of the range's sheet.
        return (new String[] {"zs_inbuilt_formrange" + this.getSheet().getSheetIndex(), "$'" + this.getSheet().getName() + "'.$A$1", this.getCellRangeAddress()});
    }
}
