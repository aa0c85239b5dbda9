/*
 * Supplies the value for an empty cell at rowIndex of a column, given the row where the segment
 * starts.
 */
package com.adventnet.zoho.websheet.model.paste.clean;

import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;

interface ValueSupplier {
    Value getValueAtTheEndOf(Workbook workbook, String associatedName, int startRowIndex, int rowIndex, int columnIndex);
}
