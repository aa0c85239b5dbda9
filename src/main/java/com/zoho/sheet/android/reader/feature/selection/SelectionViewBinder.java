/*
 * Copies the activity's grid layout view onto a SelectionView, at construction and again on any
 * later bindViews call.
 */
package com.zoho.sheet.android.reader.feature.selection;

import android.app.Activity;

import com.zoho.sheet.android.viewer.R;

public class SelectionViewBinder {

    public SelectionViewBinder(SelectionView view, Activity activity) {
        bindViews(view, activity);
    }

    public void bindViews(SelectionView view, Activity activity) {
        // This is null if the activity's current layout has no view with this id, so bind only
        // after the layout is set.
        view.gridViewLayout = activity.findViewById(R.id.gridview_layout);
    }
}
