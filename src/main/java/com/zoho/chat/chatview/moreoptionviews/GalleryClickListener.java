/*
 * Forwards a view click to one of three static GalleryFragment handlers. The handler is picked by
 * an int selector given at construction, and it receives the fragment and the clicked view.
 */
package com.zoho.chat.chatview.moreoptionviews;

import android.view.View;

public final class GalleryClickListener implements View.OnClickListener {
    public final int selector;
    public final GalleryFragment fragment;

    public GalleryClickListener(GalleryFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        GalleryFragment fragment = this.fragment;
        // 0 goes to the permission button handler and 1 to the image option handler. Every other
        // value, such as 2 or -1, falls to the video option handler.
        switch (selector) {
            case 0:
                GalleryFragment.onPermissionButtonClicked(fragment, view);
                return;
            case 1:
                GalleryFragment.onImageOptionClicked(fragment, view);
                return;
            default:
                GalleryFragment.onVideoOptionClicked(fragment, view);
                return;
        }
    }
}
