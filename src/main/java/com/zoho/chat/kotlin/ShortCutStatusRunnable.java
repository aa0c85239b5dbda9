/*
 * Holds a shortcut row's view holder and its adapter and, when run, shows the success or failure
 * tick through ShortCutAdapter$onBindViewHolder$1$shortcutSetStatus$1.
 */
package com.zoho.chat.kotlin;

public final class ShortCutStatusRunnable implements Runnable {
    public final int action;
    public final ShortCutAdapter.ViewHolder holder;
    public final ShortCutAdapter adapter;

    public ShortCutStatusRunnable(ShortCutAdapter.ViewHolder viewHolder, ShortCutAdapter shortCutAdapter, int i) {
        this.action = i;
        this.holder = viewHolder;
        this.adapter = shortCutAdapter;
    }

    @Override
    public final void run() {
        int i = this.action;
        ShortCutAdapter shortCutAdapter = this.adapter;
        ShortCutAdapter.ViewHolder viewHolder = this.holder;
        // Only action 0 counts as success; every other value takes the failure path.
        switch (i) {
            case 0:
                ShortCutAdapter$onBindViewHolder$1$shortcutSetStatus$1.showTickAfterSuccess(viewHolder, shortCutAdapter);
                return;
            default:
                ShortCutAdapter$onBindViewHolder$1$shortcutSetStatus$1.showTickAfterFailure(viewHolder, shortCutAdapter);
                return;
        }
    }
}
