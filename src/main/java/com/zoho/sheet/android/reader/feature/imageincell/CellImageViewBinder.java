/*
 * Sets CellImageView's gridViewLayout field to the activity's view with id gridview_layout, once
 * in the constructor and again on each later bindViews call.
 */
package com.zoho.sheet.android.reader.feature.imageincell;

import android.app.Activity;

import com.zoho.sheet.android.viewer.R;

public class CellImageViewBinder {

    public CellImageViewBinder(CellImageView cellImageView, Activity activity) {
        bindViews(cellImageView, activity);
    }

    public void bindViews(CellImageView cellImageView, Activity activity) {
        // findViewById returns null when the activity's current layout has no such id, so the
        // content view must be set before binding.
        cellImageView.gridViewLayout = activity.findViewById(R.id.gridview_layout);
    }
}
