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
        // Branches 0 to 10 map to one handler each. 11 and every other unlisted value fall through
        // to the negative-click handler.
        switch (this.branch) {
            case 0 -> ChatHistoryFragmentKt.MyCallback.dismissVideoDialog(d, w);
            case 1 -> ChatHistoryFragmentKt.MyCallback.dismissAudioDialog(d, w);
            case 2 -> ChatHistoryFragmentKt.dismissDialog(d, w);
            case 3 -> ChatLinkMovementMethod.onLinkDialogClick(d, w);
            case 4 -> ContactActivity.dismissInviteDialog(d, w);
            case 5 -> ContactActivity.dismissGroupCallDialog(d, w);
            case 6 -> ContactActivity.dismissPermissionDialog(d, w);
            case 7 -> ContactInviteActivity.dismissAskDialog(d, w);
            case 8 -> ContactInviteActivity.cancelAskDialog(d, w);
            case 9 -> ProfileActivity.dismissDialog(d, w);
            case 10 -> SearchFragment$SearchLongClickListener$onLongClick$1.onDialogPositiveClick(d, w);
            default -> SearchFragment$SearchLongClickListener$onLongClick$1.onDialogNegativeClick(d, w);
        }
    }
}
