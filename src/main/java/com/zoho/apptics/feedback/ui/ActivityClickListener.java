/*
 * Dispatches a click to one of two static AppticsFeedbackActivity handlers chosen by kind, passing
 * the stored activity and the clicked view. Kind 0 calls openLogs, and every other value calls
 * openDiagnosticInfo.
 */
package com.zoho.apptics.feedback.ui;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final AppticsFeedbackActivity activity;

    public ActivityClickListener(AppticsFeedbackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppticsFeedbackActivity.openLogs(this.activity, view);
                return;
            default:
                AppticsFeedbackActivity.openDiagnosticInfo(this.activity, view);
        }
    }
}
