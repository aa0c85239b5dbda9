package com.zoho.sheet.android.reader.feature.print;

import android.app.Activity;

import com.zoho.sheet.android.viewer.R;

public class PrintViewBinder {

    /**
     * Constructor for PrintViewBinder binds the view fields of the provided PrintView
     *
     * @param printView - PrintView where the fields has to be binded
     * @param activity  - Activity context of the PrintView
     */
    public PrintViewBinder(PrintView printView, Activity activity) {
        bindViews(printView, activity);
    }

    /**
     * Populates the view fields with the view through findViewById
     */
    public void bindViews(PrintView printView, Activity activity) {
        // This binds the same sheetLayout id that QuadrantBinder uses. rootView is null if the
        // activity's content view lacks that id.
        printView.rootView = activity.findViewById(R.id.sheetLayout);
    }
}
