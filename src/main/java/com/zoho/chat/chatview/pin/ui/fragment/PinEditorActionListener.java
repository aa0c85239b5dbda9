/*
 * Forwards keyboard editor actions from a TextView to one of two static PinDialogFragment
 * handlers. Each handler gets the captured fragment, pin and user along with the text view, action
 * id and key event. The returned boolean tells the TextView whether the action was consumed.
 */
package com.zoho.chat.chatview.pin.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.pin.domain.Pin;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final int selector;
    public final PinDialogFragment fragment;
    public final Pin pin;
    public final CliqUser user;

    public PinEditorActionListener(PinDialogFragment fragment, Pin pin, CliqUser cliqUser, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.pin = pin;
        this.user = cliqUser;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Selector 0 takes the done-action handler, and any other value takes the title editor
        // handler.
        switch (this.selector) {
            case 0:
                return PinDialogFragment.onKeyboardDoneAction(this.fragment, this.pin, this.user, textView, actionId, keyEvent);
            default:
                return PinDialogFragment.onTitleEditorAction(this.fragment, this.pin, this.user, textView, actionId, keyEvent);
        }
    }
}
