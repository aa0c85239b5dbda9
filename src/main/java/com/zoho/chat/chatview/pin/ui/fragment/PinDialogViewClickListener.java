/*
 * Routes clicks on pin dialog views to one of four static PinDialogFragment handlers, picked by a
 * selector set at construction. Every handler receives the fragment, pin and user captured when
 * the listener was created, plus the clicked view. A listener therefore stays bound to the Pin
 * reference it was built with until it is replaced.
 */
package com.zoho.chat.chatview.pin.ui.fragment;

import android.view.View;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.pin.domain.Pin;

public final class PinDialogViewClickListener implements View.OnClickListener {
    public final int selector;
    public final PinDialogFragment fragment;
    public final Pin pin;
    public final CliqUser user;

    public PinDialogViewClickListener(PinDialogFragment fragment, Pin pin, CliqUser cliqUser, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.user = cliqUser;
        this.pin = pin;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        PinDialogFragment fragment = this.fragment;
        CliqUser cliqUser = this.user;
        Pin pin = this.pin;
        // 0 goes to the content handler, 1 to the action handler and 2 to the menu handler. Any
        // other value, including 3 or a negative number, goes to the close handler.
        switch (selector) {
            case 0:
                PinDialogFragment.onPinContentClick(fragment, pin, cliqUser, view);
                return;
            case 1:
                PinDialogFragment.onPinActionClick(fragment, pin, cliqUser, view);
                return;
            case 2:
                PinDialogFragment.onPinMenuClick(fragment, pin, cliqUser, view);
                return;
            default:
                PinDialogFragment.onPinCloseClick(fragment, pin, cliqUser, view);
                return;
        }
    }
}
