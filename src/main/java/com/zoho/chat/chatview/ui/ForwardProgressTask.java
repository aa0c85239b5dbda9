/*
 * Keeps a ProgressBar and an ImageView so a static ForwardActivity method can work on them later
 * from a Runnable. Unlike the other tasks, it holds no activity reference; each handler receives
 * only the two views, bar first.
 */
package com.zoho.chat.chatview.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;

public final class ForwardProgressTask implements Runnable {
    // Selects which ForwardActivity action this task runs
    public final int actionId;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public ForwardProgressTask(ProgressBar progressBar, ImageView imageView, int actionId) {
        this.actionId = actionId;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        ImageView imageView = this.imageView;
        ProgressBar progressBar = this.progressBar;
        // actionId 0 calls showClearIfNotLoading, and every other value calls
        // showSearchLoaderAndHideClose.
        switch (actionId) {
            case 0:
                ForwardActivity.showClearIfNotLoading(progressBar, imageView);
                return;
            default:
                ForwardActivity.showSearchLoaderAndHideClose(progressBar, imageView);
                return;
        }
    }
}
