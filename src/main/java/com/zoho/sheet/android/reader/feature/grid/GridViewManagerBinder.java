/*
 * Stores the activity's view with id gridview_layout in the GridViewManager's gridViewLayout
 * field, at construction and on any later bindViews call.
 */
package com.zoho.sheet.android.reader.feature.grid;

import android.app.Activity;

import com.zoho.grid.android.zgridview.GridViewLayout;
import com.zoho.sheet.android.viewer.R;

public class GridViewManagerBinder {

    public GridViewManagerBinder(GridViewManager gridViewManager, Activity activity) {
        bindViews(gridViewManager,activity);
    }

    public void bindViews(GridViewManager gridViewManager, Activity activity) {
        // This is null when no such view exists yet, for example before setContentView.
        gridViewManager.gridViewLayout = (GridViewLayout) activity.findViewById(R.id.gridview_layout);
    }
}
