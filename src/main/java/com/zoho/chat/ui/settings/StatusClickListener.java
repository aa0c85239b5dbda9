/*
 * Dispatches a click to StatusNewActivity's cancel or confirm handler. Selector 0 cancels and any
 * other value confirms, so a listener built with an unexpected selector confirms rather than
 * cancels.
 */
package com.zoho.chat.ui.settings;

import android.view.View;

public final class StatusClickListener implements View.OnClickListener {

    public final int selector;
    public final StatusNewActivity activity;

    public StatusClickListener(StatusNewActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.StatusNewActivity.cancelStatus(activity, view); return;
            default: com.zoho.chat.ui.settings.StatusNewActivity.confirmStatus(activity, view); return;
        }
    }
}
