/*
 * Routes a click to a static handler in PinDialogFragment or PinDeleteDialogFragment, casting the
 * single Object target to the type that handler expects.
 */
package com.zoho.chat.chatview.pin.ui.fragment;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class PinFragmentClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public PinFragmentClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Object target = this.target;
        // Selector 0 needs a PinDialogFragment target, 1 needs a MaterialCheckBox, and any other
        // value needs a PinDeleteDialogFragment. A target of the wrong type throws
        // ClassCastException on click.
        switch (selector) {
            case 0:
                PinDialogFragment.scrollToLastItem((PinDialogFragment) target, view);
                return;
            case 1:
                PinDeleteDialogFragment.toggleCheckBox((MaterialCheckBox) target, view);
                return;
            default:
                PinDeleteDialogFragment.dismissDialog((PinDeleteDialogFragment) target, view);
                return;
        }
    }
}
