/*
 * Forwards a click to one of two static SliderAdapter handlers, chosen by kind. Each handler
 * receives the adapter, the SliderListItem, its position and the clicked view, all captured at
 * construction.
 */
package com.zoho.chat.adapter;

import android.view.View;

import com.zoho.chat.ui.SliderListItem;

public final class SliderItemClickListener implements View.OnClickListener {
    // Selects which click handler the captured values are forwarded to.
    public final int kind;
    public final SliderAdapter adapter;
    public final SliderListItem item;
    public final int position;

    /**
     * The item and position stay fixed for the listener's lifetime, so after the adapter's data
     * changes a click still passes the old pair until a new listener is attached.
     */
    public SliderItemClickListener(SliderAdapter sliderAdapter, SliderListItem sliderListItem, int position, int kind) {
        this.kind = kind;
        this.adapter = sliderAdapter;
        this.item = sliderListItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 calls handleItemClick; any other value calls handleSliderItemClick with the same
        // three captured values.
        switch (this.kind) {
            case 0:
                SliderAdapter sliderAdapter = this.adapter;
                SliderListItem sliderListItem = this.item;
                int itemPosition = this.position;
                SliderAdapter.handleItemClick(sliderAdapter, sliderListItem, itemPosition, view);
                break;
            default:
                SliderAdapter clickedAdapter = this.adapter;
                SliderListItem clickedItem = this.item;
                int clickedPosition = this.position;
                SliderAdapter.handleSliderItemClick(clickedAdapter, clickedItem, clickedPosition, view);
                break;
        }
    }
}
