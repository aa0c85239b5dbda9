/*
 * Handles clicks in a bottom sheet offering retention periods. Each selector passes the held
 * Editor and BottomSheetDialog, plus the clicked view, to a static StorageUsageActivity helper for
 * forever, two days, one week or one month.
 */
package com.zoho.chat.ui.settings;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class StorageUsageSheetClickListener implements View.OnClickListener {

    public final int selector;
    /**
     * If the same editor is given to several listeners, their edits all land in that one editor's
     * pending changes.
     */
    public final SharedPreferences.Editor editor;
    public final BottomSheetDialog dialog;

    public StorageUsageSheetClickListener(SharedPreferences.Editor editor, BottomSheetDialog dialog, int selector) {
        this.selector = selector;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Selector 3 and any other unmatched value pick the one-month helper.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.StorageUsageActivity.saveForeverAndDismiss(editor,dialog, view); return;
            case 1: com.zoho.chat.ui.settings.StorageUsageActivity.saveTwoDaysAndDismiss(editor,dialog, view); return;
            case 2: com.zoho.chat.ui.settings.StorageUsageActivity.saveOneWeekAndDismiss(editor,dialog, view); return;
            default: com.zoho.chat.ui.settings.StorageUsageActivity.saveOneMonthAndDismiss(editor,dialog, view); return;
        }
    }
}
