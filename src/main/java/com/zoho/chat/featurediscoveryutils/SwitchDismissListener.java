/*
 * Dialog dismiss listener that reports the dismissal of one of four feature prompts to
 * AnimationsUtils. The type fixed at construction picks the tracking method, and the captured user
 * and the dialog are passed on.
 */
package com.zoho.chat.featurediscoveryutils;

import android.content.DialogInterface;

import com.zoho.cliq.chatclient.CliqUser;

public final class SwitchDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final CliqUser user;

    public SwitchDismissListener(CliqUser cliqUser, int type) {
        this.type = type;
        this.user = cliqUser;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // 0 is invite, 1 is call layout, and 2 is record. Any other value, including negative
        // ones, tracks the remote-work dismissal.
        switch (this.type) {
            case 0:
                AnimationsUtils.trackInviteDismiss(this.user, dialogInterface);
                return;
            case 1:
                AnimationsUtils.trackCallLayoutDismiss(this.user, dialogInterface);
                return;
            case 2:
                AnimationsUtils.trackRecordDismiss(this.user, dialogInterface);
                return;
            default:
                AnimationsUtils.trackRemoteWorkDismiss(this.user, dialogInterface);
                return;
        }
    }
}
