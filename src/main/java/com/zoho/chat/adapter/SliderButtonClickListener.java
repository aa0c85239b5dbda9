/*
 * Forwards a click to one of two static SliderAdapter handlers, chosen by kind. Each handler
 * receives the captured adapter, position and clicked view.
 */
package com.zoho.chat.adapter;

import android.view.View;

public final class SliderButtonClickListener implements View.OnClickListener {
    // Selects which click handler the captured values are forwarded to.
    public final int kind;
    public final SliderAdapter adapter;
    public final int position;

    /**
     * The position is copied when the listener is built, so a click reports the position from bind
     * time even if the adapter's items move later.
     */
    public SliderButtonClickListener(SliderAdapter sliderAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = sliderAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 goes to handleShiftedPositionClick; every other value goes to
        // handleItemPositionClick.
        switch (this.kind) {
            case 0:
                int shiftedPosition = this.position;
                SliderAdapter sliderAdapter = this.adapter;
                SliderAdapter.handleShiftedPositionClick(sliderAdapter, shiftedPosition, view);
                break;
            default:
                int itemPosition = this.position;
                SliderAdapter itemAdapter = this.adapter;
                SliderAdapter.handleItemPositionClick(itemAdapter, itemPosition, view);
                break;
        }
    }
}
