/*
 * Routes image editor button clicks to ImageEditFragment by a type set at construction, covering
 * back, reset, mirror, rotate and done actions.
 */
package com.zoho.media.transcoding.ui;

import android.view.View;

public final class ImageEditClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held for the listener's lifetime, so the fragment stays reachable as long as a view keeps
     * this listener.
     */
    public final ImageEditFragment source;

    public ImageEditClickListener(ImageEditFragment imageEditFragment, int i) {
        this.type = i;
        this.source = imageEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 goes back, 1 resets, 2 mirrors and 3 rotates. Any other value, negative or above 3,
        // finishes editing through onDoneClick.
        switch (this.type) {
            case 0:
                ImageEditFragment imageEditFragment = this.source;
                imageEditFragment.onBackPressed();
                return;
            case 1:
                ImageEditFragment imageEditFragment2 = this.source;
                imageEditFragment2.onResetClick();
                return;
            case 2:
                ImageEditFragment imageEditFragment3 = this.source;
                imageEditFragment3.onMirrorClick();
                return;
            case 3:
                ImageEditFragment imageEditFragment4 = this.source;
                imageEditFragment4.onRotateClick();
                return;
            default:
                ImageEditFragment imageEditFragment5 = this.source;
                imageEditFragment5.onDoneClick();
                return;
        }
    }
}
