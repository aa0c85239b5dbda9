/*
 * Fills three view fields of a GridViewPresenter from the activity's views by resource id, at
 * construction. The grid layout id matches the one in GridViewManagerBinder, so given the same
 * activity both objects get the same view.
 */
package com.zoho.sheet.android.reader.feature.grid;

import android.app.Activity;
import android.view.ViewGroup;

import com.zoho.grid.android.zgridview.GridViewLayout;
import com.zoho.sheet.android.viewer.R;

public class GridViewPresenterBinder {

    public GridViewPresenterBinder(GridViewPresenter gridViewPresenter, Activity activity) {
        bindViews(gridViewPresenter,activity);
    }

    public void bindViews(GridViewPresenter gridViewPresenter, Activity activity) {
        gridViewPresenter.sheetLayout = (ViewGroup) activity.findViewById(R.id.sheetLayout);
        gridViewPresenter.gridViewLayout = (GridViewLayout) activity.findViewById(R.id.gridview_layout);
        // This is null if the activity has no view with this id.
        gridViewPresenter.spreadsheetLoadingProgressBar =activity.findViewById(R.id.editor_loading_progress_bar);
    }
}
