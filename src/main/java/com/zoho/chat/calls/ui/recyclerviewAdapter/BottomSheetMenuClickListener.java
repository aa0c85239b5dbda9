/*
 * Captures the user, ongoing call, view holder, context and animation when a hand-off confirmation
 * dialog is built. On a button press it passes them, with the dialog and button index, to
 * BottomSheetMenuAdapter.onHandOffConfirmed.
 */
package com.zoho.chat.calls.ui.recyclerviewAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.animation.Animation;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall;

public final class BottomSheetMenuClickListener implements DialogInterface.OnClickListener {
    public final CliqUser user;
    public final OngoingCall ongoingCall;
    public final BottomSheetMenuAdapter.BottomSheetMenuViewHolder viewHolder;
    public final Context context;
    public final Animation animation;

    public BottomSheetMenuClickListener(CliqUser cliqUser, OngoingCall ongoingCall, BottomSheetMenuAdapter.BottomSheetMenuViewHolder bottomSheetMenuViewHolder, Context context, Animation animation) {
        this.user = cliqUser;
        this.ongoingCall = ongoingCall;
        this.viewHolder = bottomSheetMenuViewHolder;
        this.context = context;
        this.animation = animation;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BottomSheetMenuAdapter.onHandOffConfirmed(this.user, this.ongoingCall, this.viewHolder, this.context, this.animation, dialogInterface, which);
    }
}
