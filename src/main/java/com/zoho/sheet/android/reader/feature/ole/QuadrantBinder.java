package com.zoho.sheet.android.reader.feature.ole;

import android.app.Activity;

import com.zoho.sheet.android.viewer.R;

public class QuadrantBinder {

    /**
     * Constructor for QuadrantBinder binds the view fields of the provided Quadrant
     *
     * @param quadrant - Provided Quadrant
     * @param activity - Activity context of the Quadrant
     */
    public QuadrantBinder(Quadrant quadrant, Activity activity) {
        bindViews(quadrant, activity);
    }

    /**
     * Populates the view fields with the view through findViewById
     */
    public void bindViews(Quadrant quadrant, Activity activity) {
        // This looks up sheetLayout in the activity's current content view. If the layout has not
        // been set yet, or has no view with that id, sheetLayout becomes null.
        quadrant.sheetLayout = activity.findViewById(R.id.sheetLayout);
    }
}
