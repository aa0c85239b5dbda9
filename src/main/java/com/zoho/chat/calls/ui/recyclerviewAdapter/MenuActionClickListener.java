/*
 * Defers one of two unrelated click actions, kept as five untyped values and a kind, until the
 * view is clicked. Kind 0 treats the values as user, ongoing call, context, view holder and
 * animation for BottomSheetMenuAdapter.onBottomSheetButtonClick. Any other kind treats them as a
 * VideocallActivityV2 and four Strings for dispatchRedialMessageButtonClick.
 */
package com.zoho.chat.calls.ui.recyclerviewAdapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.zoho.cliq.avlibrary.ui.VideocallActivityV2;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall;

public final class MenuActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Object typing lets one class carry both argument shapes. Nothing checks them until the casts
     * in onClick, where a mismatch with kind throws ClassCastException.
     */
    public final Object owner;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final Object fourthValue;

    public MenuActionClickListener(Object owner, Object firstValue, Object secondValue, Object thirdValue, Object fourthValue, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object fourthValue = this.fourthValue;
        Object thirdValue = this.thirdValue;
        Object secondValue = this.secondValue;
        Object firstValue = this.firstValue;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // For kind 0 the context must be the second value and the view holder the third,
                // which follows the handler's parameter order, not the field order of
                // BottomSheetMenuClickListener.
                BottomSheetMenuAdapter.onBottomSheetButtonClick((CliqUser) owner, (OngoingCall) firstValue, (Context) secondValue, (BottomSheetMenuAdapter.BottomSheetMenuViewHolder) thirdValue, (Animation) fourthValue, view);
                return;
            default:
                VideocallActivityV2.dispatchRedialMessageButtonClick((VideocallActivityV2) owner, (String) firstValue, (String) secondValue, (String) thirdValue, (String) fourthValue, view);
                return;
        }
    }
}
