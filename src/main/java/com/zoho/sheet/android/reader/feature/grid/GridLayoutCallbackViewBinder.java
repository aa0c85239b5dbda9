/*
 * Binds the activity's grid layout widget to a GridLayoutCallbackView as soon as the binder is
 * constructed.
 */
package com.zoho.sheet.android.reader.feature.grid;

import android.app.Activity;

import com.zoho.grid.android.zgridview.GridViewLayout;
import com.zoho.sheet.android.viewer.R;

public class GridLayoutCallbackViewBinder {

    public GridLayoutCallbackViewBinder(GridLayoutCallbackView view, Activity activity) {
        bindViews(view, activity);
    }

    public void bindViews(GridLayoutCallbackView view, Activity activity) {

        // If the id is absent from the current content view, the field is left null; a view of
        // another type throws ClassCastException.
        view.gridViewLayout = (GridViewLayout) activity.findViewById(R.id.gridview_layout);
    }
}
