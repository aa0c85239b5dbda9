/*
 * Receives the Glide result for the zoom thumbnail. On success it posts an ObjectPairRunnable of
 * kind 0 with the bitmap to the UI thread, and a failed load does nothing here. Its display method
 * only sets the bitmap on the zoom view and, unlike the full-size listener, leaves the progress
 * bar as it is.
 */
package com.zoho.chat.chatactions;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ZoomThumbImageListener implements RequestListener<Bitmap> {
    final ActionsActivity actionsActivity;

    public ZoomThumbImageListener(final ActionsActivity actionsActivity) {
        this.actionsActivity = actionsActivity;
    }

    /**
     * Exceptions from the view are caught and discarded, so a display failure does not propagate
     * to the caller.
     */
    private void showBitmapOnUi(final Bitmap bitmap) {
        try {
            ActionsActivity.getZoomImageView(actionsActivity).setImageBitmap(bitmap);
        } catch (final Exception ex) {
            ex.getMessage();
        }
    }

    public static void showBitmapOnUi(final ZoomThumbImageListener listener, final Bitmap bitmap) {
        listener.showBitmapOnUi(bitmap);
    }

    @Override
    public boolean onLoadFailed(@Nullable final GlideException ex, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
        // Returning false keeps Glide's own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(final Bitmap bitmap, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
        // runOnUiThread keeps the view update on the UI thread whichever thread Glide calls back
        // on, and returning false lets Glide also set the target.
        actionsActivity.runOnUiThread(new ObjectPairRunnable(this, bitmap, 0));
        return false;
    }
}
