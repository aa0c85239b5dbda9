/*
 * Runnable that shows one of two toasts for the stored activity, with the toast chosen by type
 * when it runs.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;

public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int type;

    public ActivityRunnable(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Type 0 shows the gallery-save toast, and every other value, such as 1 or 5, shows the
        // download-success toast.
        switch (type) {
            case 0: MediaPreviewAnimation.showGallerySaveToast(activity);   break;
            default: MediaPreviewAnimation.showDownloadSuccessToast(activity);    break;
        }
    }
}
