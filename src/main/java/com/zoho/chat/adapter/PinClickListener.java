/*
 * Forwards a click to one of two static pin category handlers in PinItemViewHolder. It captures a
 * PinDialogClickListener and a Pin at construction and passes both, plus the clicked view, to the
 * handler chosen by kind.
 */
package com.zoho.chat.adapter;

import android.view.View;

import com.zoho.chat.chatview.pin.interfaces.PinDialogClickListener;
import com.zoho.cliq.chatclient.pin.domain.Pin;

public final class PinClickListener implements View.OnClickListener {
    // Selects which click handler the captured values are forwarded to.
    public final int kind;
    public final PinDialogClickListener listener;
    public final Pin pin;

    /**
     * The kind comes last in this constructor's arguments. A value of 0 selects the haptic
     * handler, and any other value selects the plain one.
     */
    public PinClickListener(PinDialogClickListener pinDialogClickListener, Pin pin, int kind) {
        this.kind = kind;
        this.listener = pinDialogClickListener;
        this.pin = pin;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // For example, kind 0 calls handlePinCategoryClickWithHaptic, while kind 1 or 5 calls
        // handlePinCategoryClick with the same listener and pin.
        switch (this.kind) {
            case 0:
                PinDialogClickListener pinDialogClickListener = this.listener;
                Pin pin = this.pin;
                PinItemViewHolder.handlePinCategoryClickWithHaptic(pinDialogClickListener, pin, view);
                break;
            default:
                PinDialogClickListener categoryListener = this.listener;
                Pin categoryPin = this.pin;
                PinItemViewHolder.handlePinCategoryClick(categoryListener, categoryPin, view);
                break;
        }
    }
}
