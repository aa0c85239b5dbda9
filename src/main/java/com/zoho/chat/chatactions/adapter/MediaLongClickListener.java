package com.zoho.chat.chatactions.adapter;

import android.view.View;

import com.zoho.chat.chatview.pin.ui.adapter.PinDialogAdapter;
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData;

/**
 * Long click listener implementation for media-related view interactions.
 * Delegates long click events to specific adapters or action classes based on content type
 * such as media items, attachments, links, or pin edit functionality.
 */
public final class MediaLongClickListener implements View.OnLongClickListener {

    /**
     * Types 0 to 2 need a MediaAdapter.OnMediaLongClickListener target and MediaGalleryData data.
     * Any other type needs a PinDialogAdapter and a View, or the cast fails on long click.
     */
    public final int type;

    public final Object target;

    public final Object data;

    public MediaLongClickListener(Object target, Object data, int type) {
        this.type = type;

        this.target = target;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler's boolean is returned unchanged. Returning true tells Android the long click
        // was consumed.
        return switch (type) {
            case 0 -> MediaAdapterUtils.onLinkLongClick((MediaAdapter.OnMediaLongClickListener) target, (MediaGalleryData) data, view);
            case 1 -> MediaAdapterUtils.onAttachmentLongClick((MediaAdapter.OnMediaLongClickListener) target, (MediaGalleryData) data, view);
            case 2 -> MediaAdapterUtils.onMediaLongClick((MediaAdapter.OnMediaLongClickListener) target, (MediaGalleryData) data, view);
            default -> PinDialogAdapter.enableEditOnLongClick((PinDialogAdapter) target, (View) data, view);
        };
    }
}
