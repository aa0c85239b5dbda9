/*
 * Dispatches clicks to GalleryFragment: type 0 goes back, and every other type prepares the chosen
 * files and exits.
 */
package com.zoho.media.picker.ui.fragments;

import android.view.View;

public final class GalleryClickListener implements View.OnClickListener {
    /**
     * Set once at construction. Only 0 is told apart, and every other value falls into the default
     * branch.
     */
    public final int type;
    public final GalleryFragment source;

    public GalleryClickListener(GalleryFragment galleryFragment, int i) {
        this.type = i;
        this.source = galleryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GalleryFragment galleryFragment = this.source;
                galleryFragment.onBackPressed();
                return;
            default:
                GalleryFragment galleryFragment2 = this.source;
                galleryFragment2.prepareFilesAndExit();
                return;
        }
    }
}
