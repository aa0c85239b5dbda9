/*
 * Holds an adapter and an item id, and on click forwards both with the view to a static handler on
 * the adapter class picked by actionId. Id 0 goes to CommandsAdapter and every other id goes to
 * PhoneContactsAdapter. The adapter passed in must therefore be of the class the id implies, or
 * the cast fails on click.
 */
package com.zoho.chat.chatview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Routes a click to the adapter handler selected by actionId.
public final class AdapterClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final long itemId;
    public final int actionId;

    public AdapterClickListener(RecyclerView.Adapter adapter, long itemId, int actionId) {
        this.actionId = actionId;
        this.adapter = adapter;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        RecyclerView.Adapter adapter = this.adapter;
        long itemId = this.itemId;
        switch (actionId) {
            case 0:
                CommandsAdapter.handleCommandClick((CommandsAdapter) adapter, itemId, view);
                return;
            default:
                PhoneContactsAdapter.handleItemClick((PhoneContactsAdapter) adapter, itemId, view);
                return;
        }
    }
}
