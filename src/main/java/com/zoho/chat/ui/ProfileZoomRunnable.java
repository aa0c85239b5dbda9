/*
 * Runnable that hands a captured bitmap to one of two zoom-image helpers of a ProfileActivity,
 * chosen by branch.
 */
package com.zoho.chat.ui;

import android.graphics.Bitmap;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ProfileZoomRunnable implements Runnable {
    public final int branch;
    public final ProfileActivity activity;
    /**
     * Captured when the runnable is built, so the helper gets this bitmap even if the activity has
     * loaded another one since.
     */
    public final Bitmap bitmap;
    public ProfileZoomRunnable(ProfileActivity activity, Bitmap bitmap, int branch) { this.branch = branch; this.activity = activity; this.bitmap = bitmap; }
    @Override public final void run() {
        switch (this.branch) {
            case 0 -> ProfileActivity$showZoomImage$2.setZoomBitmap(this.activity, this.bitmap);
            default -> ProfileActivity$showZoomImage$3.setZoomBitmap(this.activity, this.bitmap);
        }
    }
}
