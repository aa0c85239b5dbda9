/*
 * Sends a click on a start-call list row to a static StartCallAdapter handler, together with the
 * adapter and the row's view holder. Kind 0 goes to dispatchProfileInfoClick, 1 to
 * dispatchAudioClick, and any other value to dispatchVideoClick.
 */
package com.zoho.chat.calls.ui.recyclerviewAdapter;

import android.view.View;

public final class StartCallClickListener implements View.OnClickListener {
    public final int kind;
    public final StartCallAdapter adapter;
    /**
     * Only the reference is kept, so if the holder is rebound to another row before the click, the
     * handler receives it in its new state.
     */
    public final StartCallAdapter.StartCallViewHolder viewHolder;

    public StartCallClickListener(StartCallAdapter startCallAdapter, StartCallAdapter.StartCallViewHolder startCallViewHolder, int kind) {
        this.kind = kind;
        this.adapter = startCallAdapter;
        this.viewHolder = startCallViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        StartCallAdapter.StartCallViewHolder startCallViewHolder = this.viewHolder;
        StartCallAdapter startCallAdapter = this.adapter;
        switch (kind) {
            case 0:
                StartCallAdapter.dispatchProfileInfoClick(startCallAdapter, startCallViewHolder, view);
                return;
            case 1:
                StartCallAdapter.dispatchAudioClick(startCallAdapter, startCallViewHolder, view);
                return;
            default:
                StartCallAdapter.dispatchVideoClick(startCallAdapter, startCallViewHolder, view);
                return;
        }
    }
}
