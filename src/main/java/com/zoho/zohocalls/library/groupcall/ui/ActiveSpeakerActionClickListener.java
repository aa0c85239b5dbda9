package com.zoho.zohocalls.library.groupcall.ui;

import android.view.View;

/**
 * Click listener for the active-speaker fragment's views. The code is fixed at construction, so
 * one instance always routes to the same handler whichever view it is attached to.
 */
public final class ActiveSpeakerActionClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final ActiveSpeakerModeFragment fragment;

    public ActiveSpeakerActionClickListener(ActiveSpeakerModeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int item = this.action;
        ActiveSpeakerModeFragment fragment = this.fragment;
        // Codes 0 to 9 map directly onto onViewClick0 through onViewClick9. A new handler needs
        // its own case ahead of default.
        switch (item) {
            case 0:
                ActiveSpeakerModeFragment.onViewClick0(fragment, v);
                break;
            case 1:
                ActiveSpeakerModeFragment.onViewClick1(fragment, v);
                break;
            case 2:
                ActiveSpeakerModeFragment.onViewClick2(fragment, v);
                break;
            case 3:
                ActiveSpeakerModeFragment.onViewClick3(fragment, v);
                break;
            case 4:
                ActiveSpeakerModeFragment.onViewClick4(fragment, v);
                break;
            case 5:
                ActiveSpeakerModeFragment.onViewClick5(fragment, v);
                break;
            case 6:
                ActiveSpeakerModeFragment.onViewClick6(fragment, v);
                break;
            case 7:
                ActiveSpeakerModeFragment.onViewClick7(fragment, v);
                break;
            case 8:
                ActiveSpeakerModeFragment.onViewClick8(fragment, v);
                break;
            case 9:
                ActiveSpeakerModeFragment.onViewClick9(fragment, v);
                break;
            // Code 10 and every other unmatched value, negatives included, run onViewClick10.
            default:
                ActiveSpeakerModeFragment.onViewClick10(fragment, v);
                break;
        }
    }
}
