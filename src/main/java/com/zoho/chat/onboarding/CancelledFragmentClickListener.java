/*
 * Routes a view click to one of two static handlers on CancelledFragment. The integer mode, fixed
 * at construction, picks the handler: mode 0 calls onFindCompanyClick, and any other value calls
 * onCreateCompanyClick.
 */
package com.zoho.chat.onboarding;

import android.view.View;

public final class CancelledFragmentClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the find path. Every other value, negatives included, falls to the default
     * create path.
     */
    public final int mode;
    public final CancelledFragment fragment;

    public CancelledFragmentClickListener(CancelledFragment cancelledFragment, int i) {
        this.mode = i;
        this.fragment = cancelledFragment;
    }

    public final void onClick(View v) {
        CancelledFragment cancelledFragment;
        switch (this.mode) {
            case 0:
                cancelledFragment = this.fragment;
                CancelledFragment.onFindCompanyClick(cancelledFragment, v);
                return;
            default:
                cancelledFragment = this.fragment;
                CancelledFragment.onCreateCompanyClick(cancelledFragment, v);
                return;
        }
    }
}
