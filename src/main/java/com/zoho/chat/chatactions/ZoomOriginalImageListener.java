/*
 * Receives the Glide result for the full-size zoom image. On success it posts an
 * ObjectPairRunnable of kind 1, carrying the bitmap, to the UI thread, and a failed load does
 * nothing here. The private display method sets the bitmap on the zoom view and hides the progress
 * bar.
 */
package com.zoho.chat.chatactions;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ZoomOriginalImageListener implements RequestListener<Bitmap> {
    final ActionsActivity actionsActivity;

    public ZoomOriginalImageListener(final ActionsActivity actionsActivity) {
        this.actionsActivity = actionsActivity;
    }

    /**
     * Any exception from the two views is caught and discarded, so it does not propagate to the
     * caller.
     */
    private void showBitmapOnUi(final Bitmap imageBitmap) {
        try {
            ActionsActivity.getZoomImageView(actionsActivity).setImageBitmap(imageBitmap);
            ActionsActivity.getZoomProgressBar(actionsActivity).setVisibility(View.GONE);
        } catch (final Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Static bridge giving other classes in the package access to the private display method.
     */
    public static void showBitmapOnUi(final ZoomOriginalImageListener listener, final Bitmap bitmap) {
        listener.showBitmapOnUi(bitmap);
    }

    @Override
    public boolean onLoadFailed(@Nullable final GlideException ex, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
        // Returning false leaves Glide's normal failure handling for the target in place.
        return false;
    }

    @Override
    public boolean onResourceReady(final Bitmap bitmap, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
        actionsActivity.runOnUiThread(new ObjectPairRunnable(this, bitmap, 1));
        // Returning false lets Glide also deliver the bitmap to its target as usual.
        return false;
    }
}
