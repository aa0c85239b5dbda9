/*
 * Binds a ChatGalleryAdapter to one of three click handlers, so several buttons can share one
 * listener class. Id 0 calls onCameraClick, id 1 calls onGalleryClick, and any other id calls
 * onScannerClick, each with the adapter and the clicked view.
 */
package com.zoho.chat.chatview.adapter;

import android.view.View;

// Routes a click to the ChatGalleryAdapter handler selected by actionId.
public final class GalleryClickListener implements View.OnClickListener {
    public final int actionId;
    public final ChatGalleryAdapter adapter;

    public GalleryClickListener(ChatGalleryAdapter chatGalleryAdapter, int actionId) {
        this.actionId = actionId;
        this.adapter = chatGalleryAdapter;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        ChatGalleryAdapter adapter = this.adapter;
        switch (actionId) {
            case 0:
                ChatGalleryAdapter.onCameraClick(adapter, view);
                return;
            case 1:
                ChatGalleryAdapter.onGalleryClick(adapter, view);
                return;
            default:
                ChatGalleryAdapter.onScannerClick(adapter, view);
                return;
        }
    }
}
