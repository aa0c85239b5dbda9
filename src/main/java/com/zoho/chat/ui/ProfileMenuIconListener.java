/*
 * Loads a Glide bitmap into a menu item icon. When the bitmap is ready, it is wrapped in a
 * BitmapDrawable, and a BooleanUiRunnable carrying the item and the drawable is posted to the UI
 * thread. applyMenuIcon sets a given drawable as the item's icon.
 */
package com.zoho.chat.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

    class ProfileMenuIconListener implements RequestListener<Bitmap> {
        final MyBaseActivity activity;
        final MenuItem menuItem;

        public ProfileMenuIconListener(final MyBaseActivity outer,final MenuItem menuItem ) {
            this.activity = outer;
            this.menuItem = menuItem;
        }

        public static void applyMenuIcon(final MenuItem menuItem, final Drawable drawable) {
            menuItem.setIcon(drawable);
        }

        @Override
        public boolean onLoadFailed(@Nullable final GlideException ex, final Object o, final Target<Bitmap> target, final boolean b) {
            // Returning false lets Glide pass the failure on to the target, and the item keeps its
            // current icon.
            return false;
        }

        @Override
        public boolean onResourceReady(final Bitmap bitmap, final Object o, final Target<Bitmap> target, final DataSource dataSource, final boolean b) {
            final BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            // Posting through runOnUiThread keeps the icon change on the UI thread, whatever
            // thread Glide calls back on.
            activity.runOnUiThread(new BooleanUiRunnable(menuItem, bitmapDrawable, BooleanUiRunnable.KIND_BOOLEAN_DISPATCH_1));
            // Returning false means Glide also delivers the bitmap to the target as usual.
            return false;
        }
    }
