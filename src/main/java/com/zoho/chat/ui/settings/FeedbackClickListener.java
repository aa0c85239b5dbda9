/*
 * Dispatches a click to FeedbackActivity's static attach or submit handler, passing the stored
 * activity first and the clicked view second.
 */
package com.zoho.chat.ui.settings;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {

    public final int selector;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches the attach handler; any other selector submits.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.FeedbackActivity.onAttachClick(activity, view); return;
            default: com.zoho.chat.ui.settings.FeedbackActivity.onSubmitClick(activity, view); return;
        }
    }
}
