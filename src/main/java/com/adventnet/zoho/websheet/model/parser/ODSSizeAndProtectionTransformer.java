/*
 * Extends the size listener to reject some workbooks, each rejection an
 * UnsupportedOperationException carrying an error key. After each sheet it checks the used extent
 * against row, column and total cell limits. In a workbook with a protection key it refuses sheets
 * whose table style is hidden, and in a sheet with a key it refuses collapsed rows and columns. A
 * table style must reach updateTableStyle before startSheet for that sheet's hidden state to be
 * seen.
 */
package com.adventnet.zoho.websheet.model.parser;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.media.TextListLayoutSteps;

import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.style.TableStyle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ODSSizeAndProtectionTransformer extends ODSSizeTransformer {

    private boolean isWorkbookHasProtectionKey = false;
    private boolean isCurrentSheetHasProtectionKey = false;
    /**
     * Maps each style name to its hidden flag; a style defined twice keeps the last value.
     */
    private final Map<String, Boolean> tableStyleNameToIsHidden = new HashMap<>();

    private void addTableStyle(TableStyle tableStyle) {
        // Hidden means the display property is exactly "false"; a missing display counts as shown.
        boolean isHidden = tableStyle.getDisplay() != null && Boolean.FALSE.toString().equals(tableStyle.getDisplay());
        tableStyleNameToIsHidden.put(tableStyle.getStyleName(), isHidden);
    }

    /**
     * Sums rows times columns over every sheet finished so far, since both lists gain one entry
     * per endSheet and are never cleared. Example: two sheets of 1000 by 1000 total 2000000 and
     * pass, and a third sheet with one used cell makes 2000001 and throws.
     */
    private void assertCumulativeSize() {
        List<Integer> rows = getUsedRowIndexList();
        List<Integer> cols = getUsedColIndexList();
        // The element that elementAtSizePlus returns for offset -1 is checked against 65536 for
        // rows and 256 for columns.
        if ( ((Integer) TextListLayoutSteps.elementAtSizePlus(rows, -1)).intValue() > 65536 ) {
            throw new UnsupportedOperationException("Error.Row.Limit.Exceed");
        }
        if ( ((Integer) TextListLayoutSteps.elementAtSizePlus(cols, -1)).intValue() > 256 ) {
            throw new UnsupportedOperationException("Error.Column.Limit.Exceed");
        }
        int sum = 0;
        for ( int i=0; i<rows.size(); i++ ) {
            int eachRow = rows.get(i);
            int eachCol = cols.get(i);
            sum += eachRow*eachCol;
            if ( sum > 2000000 )
                throw new UnsupportedOperationException("Error.Cell.Limit.Exceed");
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private boolean isTableStyleHidden(String styleName) {
        return styleName != null && tableStyleNameToIsHidden.getOrDefault(styleName, false);
    }

    @Override
    public void endSheet(Sheet sheet) {
        super.endSheet(sheet);
        // Runs after the parent has appended this sheet's extent, so the check includes the sheet
        // just ended.
        assertCumulativeSize();
    }

    @Override
    public void publishDefaultColumnWidth(String value) {
    }

    @Override
    public void startRow(Row row) {
        super.startRow(row);
        boolean isRowCollapsed = "collapse".equals(row.getVisibility());
        if (this.isCurrentSheetHasProtectionKey && isRowCollapsed) {
            throw new UnsupportedOperationException("Error.Password.Protected.Document");
        }
    }

    @Override
    public void startSheet(Sheet sheet) {
        // The parent resets the per-sheet counters first. The hidden check uses only the workbook
        // key, and the sheet's own key is recorded afterwards for the row and column checks within
        // this sheet.
        super.startSheet(sheet);
        if (this.isWorkbookHasProtectionKey && isTableStyleHidden(sheet.getStyleName())) {
            throw new UnsupportedOperationException("Error.Password.Protected.Document");
        }
        this.isCurrentSheetHasProtectionKey = sheet.getProtectionKey() != null;
    }

    @Override
    public void startWorkbook(String protectionKey) {
        this.isWorkbookHasProtectionKey = protectionKey != null;
    }

    @Override
    public void updateColumnHeader(ColumnHeader columnHeader) {
        super.updateColumnHeader(columnHeader);
        boolean isColumnCollapsed = "collapse".equals(columnHeader.getVisibility());
        if (this.isCurrentSheetHasProtectionKey && isColumnCollapsed) {
            throw new UnsupportedOperationException("Error.Password.Protected.Document");
        }
    }

    @Override
    public void updateTableStyle(TableStyle tableStyle) {
        addTableStyle(tableStyle);
    }
}
