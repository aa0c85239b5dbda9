/*
 * One class handles clicks for two pin dialogs. Its two Object fields are cast according to the
 * selector and passed, with the clicked view, to a static handler in the matching fragment.
 */
package com.zoho.chat.chatview.pin.ui.fragment;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zoho.cliq.chatclient.pin.domain.Pin;

public final class PinDeleteCheckClickListener implements View.OnClickListener {
    public final int selector;
    public final Object first;
    public final Object second;

    public PinDeleteCheckClickListener(Object first, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Object second = this.second;
        Object first = this.first;
        // The field roles differ by case. For 0, first is the PinDialogFragment and second is the
        // Pin. For any other value, first is the MaterialCheckBox and second is the
        // PinDeleteDialogFragment.
        switch (selector) {
            case 0:
                PinDialogFragment.onEditPinClick((PinDialogFragment) first, (Pin) second, view);
                return;
            default:
                PinDeleteDialogFragment.confirmPinDelete((MaterialCheckBox) first, (PinDeleteDialogFragment) second, view);
                return;
        }
    }
}
