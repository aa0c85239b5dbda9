/*
 * Routes an activity result to one of two static FolderFragment handlers, chosen by a selector
 * fixed at construction, passing along the fragment and the result cast to a List.
 */
package com.zoho.chat.chatview.moreoptionviews;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

public final class FolderResultCallback implements ActivityResultCallback {
    public final int selector;
    public final FolderFragment fragment;

    public FolderResultCallback(FolderFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Selector 0 goes to the gallery handler, and any other value goes to the internal-storage
        // handler. A non-null result that is not a List makes the cast throw ClassCastException.
        switch (this.selector) {
            case 0:
                FolderFragment.onGalleryPicked(this.fragment, (List) result);
                return;
            default:
                FolderFragment.onInternalStoragePicked(this.fragment, (List) result);
                return;
        }
    }
}
