/*
 * Wraps one of three StorageUsageActivity steps as a Runnable: selector 0 shows the cache-cleared
 * toast, 1 computes cache sizes, and any other value shows the empty-cache state. The thread it
 * runs on depends on where it is submitted.
 */
package com.zoho.chat.ui.settings;

public final class StorageUsageRunnable implements Runnable {

    public final int selector;
    public final StorageUsageActivity activity;

    public StorageUsageRunnable(StorageUsageActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.StorageUsageActivity.showCacheClearedToast(activity); return;
            case 1: com.zoho.chat.ui.settings.StorageUsageActivity.computeCacheSizes(activity); return;
            default: com.zoho.chat.ui.settings.StorageUsageActivity.showEmptyCacheState(activity); return;
        }
    }
}
