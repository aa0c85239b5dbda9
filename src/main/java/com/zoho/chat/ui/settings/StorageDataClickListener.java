/*
 * Routes clicks on the storage and data screen to static StorageDataActivity handlers for image
 * compression, mobile image download and opening storage usage. Each handler receives the activity
 * and the clicked view.
 */
package com.zoho.chat.ui.settings;

import android.view.View;

public final class StorageDataClickListener implements View.OnClickListener {

    public final int selector;
    public final StorageDataActivity activity;

    public StorageDataClickListener(StorageDataActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Selector 2, and any value other than 0 or 1, opens storage usage.
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.StorageDataActivity.toggleImageCompress(activity, view); return;
            case 1: com.zoho.chat.ui.settings.StorageDataActivity.toggleMobileImageDownload(activity, view); return;
            default: com.zoho.chat.ui.settings.StorageDataActivity.openStorageUsage(activity, view); return;
        }
    }
}
