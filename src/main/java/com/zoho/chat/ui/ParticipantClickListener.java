/*
 * Click listener that routes a tap to one of nine ParticipantDialogFragment actions picked by
 * branch: info, message, calls, removal, reinviting, guest blocking and an admin sheet.
 */
package com.zoho.chat.ui;

import android.view.View;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ParticipantClickListener implements View.OnClickListener {
    public final int branch;
    public final ParticipantDialogFragment fragment;
    public ParticipantClickListener(ParticipantDialogFragment fragment, int branch) { this.branch = branch; this.fragment = fragment; }
    @Override public final void onClick(View v) {
        switch (this.branch) {
            case 0 -> (this.fragment).blockGuestLongClick(v);
            case 1 -> (this.fragment).infoClick(v);
            case 2 -> (this.fragment).messageClick(v);
            case 3 -> (this.fragment).audioCallClick(v);
            case 4 -> (this.fragment).videoCallClick(v);
            case 5 -> (this.fragment).removeClick(v);
            case 6 -> (this.fragment).resendInviteClick(v);
            case 7 -> (this.fragment).blockGuestClick(v);
            // Values from 8 up, and negative ones, open the admin sheet, since every value from 0
            // to 7 has its own case.
            default -> (this.fragment).showMoreAdminSheet(v);
        }
    }
}
