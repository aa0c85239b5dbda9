/*
 * Window-insets listener shared by five screens. The type picks which static handler receives the
 * stored target, the view and the incoming insets, and that handler's return value becomes this
 * listener's result.
 */
package com.zoho.chat.featurediscoveryutils;

import android.view.View;
import android.view.WindowInsets;

import com.zoho.media.picker.ui.fragments.CameraFragment;
import com.zoho.media.picker.ui.fragments.GalleryFragment;
import com.zoho.media.picker.ui.fragments.MediaUploadPreviewFragment;
import com.zoho.media.transcoding.ui.ImageEditFragment;

public final class SwitchInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int type;
    /**
     * Held as Object and cast when insets arrive, so it must match the type. The mapping is 0
     * BelowViewTapAnimationCenterNormal, 1 CameraFragment, 2 GalleryFragment, 3
     * MediaUploadPreviewFragment, and any other value ImageEditFragment. A mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public SwitchInsetsListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.type) {
            case 0:
                return BelowViewTapAnimationCenterNormal.onApplyWindowInsets((BelowViewTapAnimationCenterNormal) this.target, view, windowInsets);
            case 1:
                return CameraFragment.applyWindowInsets((CameraFragment) this.target, view, windowInsets);
            case 2:
                return GalleryFragment.applyWindowInsets((GalleryFragment) this.target, view, windowInsets);
            case 3:
                return MediaUploadPreviewFragment.applyWindowInsets((MediaUploadPreviewFragment) this.target, view, windowInsets);
            default:
                return ImageEditFragment.onApplyWindowInsets((ImageEditFragment) this.target, view, windowInsets);
        }
    }
}
