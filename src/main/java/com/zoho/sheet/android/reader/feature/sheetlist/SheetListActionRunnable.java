/*
 * Wraps one sheet-list action and its single string argument in a Runnable that can be queued and
 * run later. When run executes, the action code picks which of five static SheetListView handlers
 * receives the list view and the string.
 */
package com.zoho.sheet.android.reader.feature.sheetlist;

public final class SheetListActionRunnable implements Runnable {
    public final int action;
    public final String value;

    public SheetListActionRunnable(int action, SheetListView sheetListView, String str) {
        this.action = action;
        this.sheetListView = sheetListView;
        this.value = str;
    }

    public final SheetListView sheetListView;

    // Dispatches to the SheetListView handler selected by action.
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SheetListView.runSheetLocked(sheetListView, value);
                return;
            case 1:
                SheetListView.runUnhideSheet(sheetListView, value);
                return;
            case 2:
                SheetListView.runSheetUnlocked(sheetListView, value);
                return;
            case 3:
                SheetListView.runDeleteSheet(sheetListView, value);
                return;
            // Any code other than 0 to 3, including negative ones, falls through to the hide
            // handler.
            default:
                SheetListView.runHideSheet(sheetListView, value);
                return;
        }
    }
}
