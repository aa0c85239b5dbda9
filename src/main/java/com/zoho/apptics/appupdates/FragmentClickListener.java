/*
 * Click listener for AppticsAppUpdateAlertFragment views that picks the fragment's handler by the
 * label given at construction: 0 for the action click, 1 for update, and any other value, such as
 * 2, for ignore. Each handler is a static method taking the fragment and the clicked view, so one
 * class serves every button.
 */
package com.zoho.apptics.appupdates;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int label;
    public final AppticsAppUpdateAlertFragment fragment;

    public FragmentClickListener(AppticsAppUpdateAlertFragment appticsAppUpdateAlertFragment, int i) {
        this.label = i;
        this.fragment = appticsAppUpdateAlertFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.label;
        AppticsAppUpdateAlertFragment appticsAppUpdateAlertFragment = this.fragment;
        switch (i) {
            case 0:
                AppticsAppUpdateAlertFragment.onActionClick(appticsAppUpdateAlertFragment, view);
                return;
            case 1:
                AppticsAppUpdateAlertFragment.onUpdateClick(appticsAppUpdateAlertFragment, view);
                return;
            default:
                AppticsAppUpdateAlertFragment.onIgnoreClick(appticsAppUpdateAlertFragment, view);
                return;
        }
    }
}
