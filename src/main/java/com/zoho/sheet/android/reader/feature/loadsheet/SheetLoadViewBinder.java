/*
 * Sets SheetLoadView's spreadsheetLoadingProgressBar to the activity's view with id
 * editor_loading_progress_bar, once in the constructor and again on each explicit bindViews call.
 */
package com.zoho.sheet.android.reader.feature.loadsheet;

import android.app.Activity;

import com.zoho.sheet.android.viewer.R;

public class SheetLoadViewBinder {

    public SheetLoadViewBinder(SheetLoadView sheetLoadView, Activity activity) {
        bindViews(sheetLoadView, activity);
    }

    public void bindViews(SheetLoadView sheetLoadView, Activity activity) {
        sheetLoadView.spreadsheetLoadingProgressBar = activity.findViewById(R.id.editor_loading_progress_bar);
    }
}
