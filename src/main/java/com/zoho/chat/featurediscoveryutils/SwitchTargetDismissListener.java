/*
 * Dialog dismiss listener that routes a dismissal to one of four handlers by type. Three of them
 * are AnimationsUtils tracking calls, and one is EnforcePasscodeActivity.handleDialogDismiss. The
 * target, user and dismissed dialog are passed to the chosen handler.
 */
package com.zoho.chat.featurediscoveryutils;

import android.content.DialogInterface;

import com.zoho.chat.kotlin.ui.EnforcePasscodeActivity;
import com.zoho.cliq.chatclient.CliqUser;

public final class SwitchTargetDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    /**
     * For types 0 to 2 this must be a String, the text given to the tracking call. For any other
     * type it must be the EnforcePasscodeActivity, or the cast throws.
     */
    public final Object target;
    public final CliqUser user;

    public SwitchTargetDismissListener(Object target, CliqUser user, int type) {
        this.type = type;
        this.target = target;
        this.user = user;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // 0 tracks a long-press dismissal, 1 a chat-header dismissal, and 2 a feature dismissal.
        switch (this.type) {
            case 0:
                AnimationsUtils.trackLongPressDismiss((String) this.target, this.user, dialogInterface);
                return;
            case 1:
                AnimationsUtils.trackChatHeaderDismiss((String) this.target, this.user, dialogInterface);
                return;
            case 2:
                AnimationsUtils.trackFeatureDismiss((String) this.target, this.user, dialogInterface);
                return;
            default:
                EnforcePasscodeActivity.handleDialogDismiss((EnforcePasscodeActivity) this.target, this.user, dialogInterface);
                return;
        }
    }
}
