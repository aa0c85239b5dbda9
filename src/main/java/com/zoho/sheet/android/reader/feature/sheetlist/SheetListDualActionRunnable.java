/*
 * Packs a sheet-list action and two string arguments into a Runnable. When run executes, the
 * action code chooses between the tab-colour and rename handlers on SheetListView, which receive
 * both strings in the same order.
 */
package com.zoho.sheet.android.reader.feature.sheetlist;

public final class SheetListDualActionRunnable implements Runnable {
    public final int action;
    public final String firstValue;
    public final String secondValue;

    public SheetListDualActionRunnable(SheetListView sheetListView, String str, String str2, int i) {
        this.action = i;
        this.sheetListView = sheetListView;
        this.firstValue = str;
        this.secondValue = str2;
    }

    public final SheetListView sheetListView;

    // Dispatches to the SheetListView handler selected by action.
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SheetListView.runSheetTabColorChanged(sheetListView, firstValue, secondValue);
                return;
            // Every code except 0 goes to rename, not only 1.
            default:
                SheetListView.runRenameSheet(sheetListView, firstValue, secondValue);
                return;
        }
    }
}
