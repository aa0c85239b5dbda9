/*
 * Looks up the grid view layout and sheet layout in the activity and stores them on the given
 * OlePresenter, once, at construction. findViewById returns null for an absent id, and a view of
 * another type makes the cast throw.
 */
package com.zoho.sheet.android.reader.feature.ole;

import android.app.Activity;
import android.view.ViewGroup;

import com.zoho.grid.android.zgridview.GridViewLayout;
import com.zoho.sheet.android.viewer.R;

public class OlePresenterBinder {

    public OlePresenterBinder(OlePresenter presenter, Activity activity) {
        bindViews(presenter, activity);
    }

    public void bindViews(OlePresenter olePresenter, Activity activity) {
        olePresenter.gridViewLayout = (GridViewLayout) activity.findViewById(R.id.gridview_layout);
        olePresenter.sheetLayout = (ViewGroup) activity.findViewById(R.id.sheetLayout);
    }

}
