/*
 * Routes one long-click event to one of four unrelated static handlers, chosen by an integer kind
 * fixed at construction. The three captured values are stored as plain Objects and cast to the
 * types the chosen handler expects only when the click arrives. The handler's boolean result is
 * returned to Android unchanged.
 */
package com.zoho.chat.adapter;

import android.view.View;

import com.zoho.chat.chatview.pin.interfaces.PinDialogClickListener;
import com.zoho.cliq.chatclient.pin.domain.Pin;
import com.zoho.media.picker.ui.adapters.GalleryAdapter;
import com.zoho.media.picker.ui.fragments.GalleryFragment;
import com.zoho.vtouch.calendar.databinding.ItemEventBinding;
import com.zoho.vtouch.calendar.dialogs.eventlist.EventListAdapter;
import com.zoho.vtouch.calendar.model.Event;

public final class LongClickDispatcher implements View.OnLongClickListener {
    // Selects which long-click handler the captured values are forwarded to.
    public final int kind;
    /**
     * The field names do not fix each value's role: for kind 0 this is the PinDialogClickListener,
     * for 1 the RecentItem, for 2 the GalleryAdapter, and for any other kind the EventListAdapter.
     */
    public final Object holder;
    public final Object owner;
    public final Object payload;

    /**
     * The values are not type-checked here, so the caller must pass objects whose runtime types
     * match the casts of the chosen kind, or onLongClick throws ClassCastException.
     */
    public LongClickDispatcher(Object holder, int kind, Object owner, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Only 0, 1 and 2 have their own branch, so any other kind, for example 3 or -1, is
        // handled as an event long click.
        switch (this.kind) {
            case 0:
                Object listener = this.holder;
                Object pin = this.owner;
                Object pinHolder = this.payload;
                // Returning true tells Android the long click was consumed, so the view's normal
                // long-press handling stops there.
                return PinItemViewHolder.onPinLongClick((PinDialogClickListener) listener, (Pin) pin, (PinItemViewHolder) pinHolder, view);
            case 1:
                Object recentItem = this.holder;
                Object recentAdapter = this.owner;
                Object fileHolder = this.payload;
                return RecentFilesAdapter.onFileLongClick((RecentItem) recentItem, (RecentFilesAdapter) recentAdapter, (RecentFilesAdapter.FileViewHolder) fileHolder, view);
            case 2:
                Object galleryAdapter = this.holder;
                Object galleryItem = this.owner;
                Object galleryHolder = this.payload;
                return GalleryAdapter.onGalleryItemLongClick((GalleryAdapter) galleryAdapter, (GalleryFragment.GalleryItem) galleryItem, (GalleryAdapter.GalleryViewHolder) galleryHolder, view);
            default:
                Object eventAdapter = this.holder;
                Object eventBinding = this.owner;
                Object event = this.payload;
                return EventListAdapter.EventViewHolder.onEventLongClick((EventListAdapter) eventAdapter, (ItemEventBinding) eventBinding, (Event) event, view);
        }
    }
}
