/*
 * Sends a click to one of three static handlers of the activity, passing both the activity and the
 * clicked view. Mode 0 reaches the resume-prompt play handler, mode 1 the resume-prompt end
 * handler, and any other value the recording toggle.
 */
package com.zoho.chat.video.primetime;

import android.view.View;

public final class PrimeTimeStartClickListener implements View.OnClickListener {
    public final PrimeTimeStartActivity activity;
    public final int mode;

    public PrimeTimeStartClickListener(PrimeTimeStartActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0 -> PrimeTimeStartActivity.onResumePromptPlayClicked(activity, v);
            case 1 -> PrimeTimeStartActivity.onResumePromptEndClicked(activity, v);
            default -> PrimeTimeStartActivity.onRecordingToggled(activity, v);
        }
    }
}
