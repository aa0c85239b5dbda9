/*
 * Lets one listener class serve several views in the grid screen: the code given at construction
 * picks which of five static GridModeFragment handlers receives the fragment and the clicked view.
 */
package com.zoho.zohocalls.library.groupcall.ui;

import android.view.View;

public final class GridModeClickListener implements android.view.View.OnClickListener {
    public final int action;
    /**
     * Held strongly, so the fragment stays reachable for as long as the view holding this listener
     * does.
     */
    public final GridModeFragment fragment;

    public GridModeClickListener(GridModeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int item = this.action;
        GridModeFragment fragment = this.fragment;
        switch (item) {
            case 0:
                GridModeFragment.onViewClick0(fragment, v);
                break;
            case 1:
                GridModeFragment.onViewClick1(fragment, v);
                break;
            case 2:
                GridModeFragment.onViewClick2(fragment, v);
                break;
            case 3:
                GridModeFragment.onViewClick3(fragment, v);
                break;
            // Codes 4 and up, and negatives, fall to the fifth handler.
            default:
                GridModeFragment.onViewClick4(fragment, v);
                break;
        }
    }
}
