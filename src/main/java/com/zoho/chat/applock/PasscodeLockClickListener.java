/*
 * Routes a view click to one of two static PasscodeLockActivity handlers, picked by the selector
 * given at construction.
 */
package com.zoho.chat.applock;

import android.view.View;

public final class PasscodeLockClickListener implements View.OnClickListener {

    public final int selector;
    public final PasscodeLockActivity activity;

    public PasscodeLockClickListener(PasscodeLockActivity activity, int i) {
        this.selector = i;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int i = this.selector;
        PasscodeLockActivity activity = this.activity;
        switch (i) {
            case 0:
                PasscodeLockActivity.onLockViewClicked(activity, view);
                break;
            // Every selector except 0 goes to the lock-action handler, so 1, 2 and -1 all behave
            // alike.
            default:
                PasscodeLockActivity.onLockActionClicked(activity, view);
                break;
        }
    }
}
