/*
 * Finds the grid layout in the given activity by resource id and stores it in the view's
 * gridViewLayout field as soon as the binder is constructed. The activity's layout must already be
 * set, or the lookup finds nothing and the field is null.
 */
package com.zoho.sheet.android.reader.feature.multirange;

import android.app.Activity;

import com.zoho.grid.android.zgridview.GridViewLayout;
import com.zoho.sheet.android.viewer.R;

public class MultiRangeSelectionViewBinder {
    public MultiRangeSelectionViewBinder(MultiRangeSelectionView view, Activity activity) {
        bindViews(view, activity);
    }

    public void bindViews(MultiRangeSelectionView target, Activity activity) {
        target.gridViewLayout = ((GridViewLayout) activity.findViewById(R.id.gridview_layout));
    }
}
