package com.zoho.chat.ui;

import android.view.View;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ParticipantClickListener implements View.OnClickListener {
    public final int branch;
    public final ParticipantDialogFragment fragment;
    public ParticipantClickListener(ParticipantDialogFragment fragment, int branch) { this.branch = branch; this.fragment = fragment; }
    @Override public final void onClick(View v) {
        // 0 to 7 each map to one participant action. 8 and any unlisted value open the admin
        // sheet. Branches 0 and 7 call different guest-blocking handlers and are not
        // interchangeable.
        switch (this.branch) {
            case 0 -> ParticipantDialogFragment.blockGuestLongClick(this.fragment, v);
            case 1 -> ParticipantDialogFragment.infoClick(this.fragment, v);
            case 2 -> ParticipantDialogFragment.messageClick(this.fragment, v);
            case 3 -> ParticipantDialogFragment.audioCallClick(this.fragment, v);
            case 4 -> ParticipantDialogFragment.videoCallClick(this.fragment, v);
            case 5 -> ParticipantDialogFragment.removeClick(this.fragment, v);
            case 6 -> ParticipantDialogFragment.resendInviteClick(this.fragment, v);
            case 7 -> ParticipantDialogFragment.blockGuestClick(this.fragment, v);
            default -> ParticipantDialogFragment.showMoreAdminSheet(this.fragment, v);
        }
    }
}
