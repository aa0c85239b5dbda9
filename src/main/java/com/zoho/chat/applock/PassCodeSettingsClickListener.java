/*
 * Routes a view click to one of three static handlers on PassCodeSettingsActivity. The selector
 * fixed at construction picks the handler, so one listener class can serve several buttons.
 */
package com.zoho.chat.applock;

import android.view.View;

public final class PassCodeSettingsClickListener implements View.OnClickListener {

    public final int selector;
    public final PassCodeSettingsActivity activity;

    public PassCodeSettingsClickListener(PassCodeSettingsActivity activity, int i) {
        this.selector = i;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int i = this.selector;
        PassCodeSettingsActivity activity = this.activity;
        switch (i) {
            case 0:
                PassCodeSettingsActivity.onAutoLockClicked(activity, view);
                break;
            case 1:
                PassCodeSettingsActivity.onToggleAppLockClicked(activity, view);
                break;
            // Any selector other than 0 or 1 reaches the change-passcode handler, negatives and
            // values above 1 included.
            default:
                PassCodeSettingsActivity.onChangePasscodeClicked(activity, view);
                break;
        }
    }
}
