package com.zoho.chat.ui;

import android.content.DialogInterface;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
    public final int branch;
    /**
     * No state is captured. Every handler is static and gets only the dialog and the clicked
     * button index.
     */
    public ChoiceDialogClickListener(int branch) { this.branch = branch; }
    @Override public final void onClick(DialogInterface d, int w) {
        // Branches 0 to 9 map to one handler each. Every other value falls through to the
        // negative-click handler.
        switch (this.branch) {
            // 0 and 1 are the cancel buttons of the video and audio call dialogs of
            // ChatHistoryFragmentKt.MyCallback, which only dismiss, like dismissDialog.
            case 0, 1 -> ChatHistoryFragmentKt.dismissDialog(d, w);
            case 2 -> ChatHistoryFragmentKt.dismissDialog(d, w);
            case 3 -> ChatLinkMovementMethod.onLinkDialogClick(d, w);
            case 4 -> ContactActivity.dismissInviteDialog(d, w);
            case 5 -> ContactActivity.dismissGroupCallDialog(d, w);
            case 6 -> ContactActivity.dismissPermissionDialog(d, w);
            case 7 -> ContactInviteActivity.dismissAskDialog(d, w);
            case 8 -> ContactInviteActivity.cancelAskDialog(d, w);
            case 9 -> ProfileActivity.dismissDialog(d, w);
            // 10 and 11 belonged to the search long-press dialog, which SearchFragmentLongClickAction
            // now builds with its own listeners; what is left here is the negative click: dismiss.
            default -> d.dismiss();
        }
    }
}
