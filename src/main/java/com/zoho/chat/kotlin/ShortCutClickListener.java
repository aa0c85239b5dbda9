/*
 * Captures a shortcut row's adapter, position, id, view holder, item id, type and status at
 * creation and passes them, with the clicked view, to ShortCutAdapter.handleMuteClick.
 */
package com.zoho.chat.kotlin;

import android.view.View;

public final class ShortCutClickListener implements View.OnClickListener {
    public final ShortCutAdapter adapter;
    public final int position;
    public final String id;
    public final ShortCutAdapter.ViewHolder holder;
    public final long itemId;
    public final int type;
    /**
     * All captured values are final, so a listener kept after its row is rebound still reports the
     * values from its creation.
     */
    public final int status;

    public ShortCutClickListener(ShortCutAdapter shortCutAdapter, int i, String str, ShortCutAdapter.ViewHolder viewHolder, long j, int i2, int i3) {
        this.adapter = shortCutAdapter;
        this.position = i;
        this.id = str;
        this.holder = viewHolder;
        this.itemId = j;
        this.type = i2;
        this.status = i3;
    }

    @Override
    public final void onClick(View view) {
        ShortCutAdapter.handleMuteClick(this.adapter, this.position, this.id, this.holder, this.itemId, this.type, this.status, view);
    }
}
