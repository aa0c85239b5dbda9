/*
 * Sends a click to one of three static CallView handlers, picked by the action code fixed at
 * construction.
 */
package com.zoho.sheet.android.reader.feature.callmenu;

import android.view.View;

public final class CallViewClickListener implements View.OnClickListener {
    public final int action;
    public final CallView fragment;

    public CallViewClickListener(CallView callView, int action){
        super();
        this.action = action;
        this.fragment = callView;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to openAppSettings, 1 to onCallOptionClick, and any other value, such as 2 or -1,
        // to onCallLocationTileClick.
        switch (action) {
            case 0:
                CallView.openAppSettings(fragment, view);
                break;
            case 1:
                CallView.onCallOptionClick(fragment, view);
                break;
            default:
                CallView.onCallLocationTileClick(fragment, view);
                break;
        }
    }
}
