/*
 * Dialog dismiss listener that passes the dismissed dialog to a fragment chosen by kind: 0 to
 * ParticipantFragment's invite handler, and any other value to ProfileFragment's delete handler.
 */
package com.zoho.chat.chatactions;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Fragment fragment;

    /**
     * The fragment must be the subclass its kind casts to, or dismissal throws ClassCastException.
     */
    public FragmentDismissListener(Fragment target, int typeId) {
        this.kind = typeId;
        this.fragment = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0: ParticipantFragment.onInviteDialogDismissed((ParticipantFragment) this.fragment, dialog); return;
            default: ProfileFragment.onDeleteDialogDismissed((ProfileFragment) this.fragment, dialog); return;
        }
    }
}
