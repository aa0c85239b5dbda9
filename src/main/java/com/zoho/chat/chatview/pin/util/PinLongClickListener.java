/*
 * Forwards a long click to PinUiUtils.handleLongClick with the anchor view, target view, pin,
 * label and fragment manager captured at construction, plus the view that was long-pressed.
 */
package com.zoho.chat.chatview.pin.util;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zoho.cliq.chatclient.pin.domain.Pin;

public final class PinLongClickListener implements View.OnLongClickListener {
    public final View anchor;
    public final View target;
    public final Pin pin;
    public final String label;
    public final FragmentManager fragmentManager;

    /**
     * The constructor takes fragmentManager before pin and label, while the handler takes it last,
     * so keep the two orders apart when adding parameters.
     */
    public PinLongClickListener(View anchor, View target, FragmentManager fragmentManager, Pin pin, String label) {
        this.anchor = anchor;
        this.target = target;
        this.pin = pin;
        this.label = label;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler's boolean is passed straight back, so the handler decides whether the long
        // click counts as consumed.
        return PinUiUtils.handleLongClick(this.anchor, this.target, this.pin, this.label, this.fragmentManager, view);
    }
}
