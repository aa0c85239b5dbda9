/*
 * Routes clicks on VideoPreviewActivity controls to the activity's static handlers, each receiving
 * the activity and the clicked view. The selector set at construction picks one of six handlers.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

/* Lambda adapters */

public final class VideoPreviewClickListener implements View.OnClickListener {
    /**
     * 0 runs togglePlayback, 1 onCloseClick, 2 showOptionsMenu, 3 onDownloadClick and 4
     * onShareClick, while 5 and any other value reach onForwardClick.
     */
    public final int selector;
    public final VideoPreviewActivity activity;

    public VideoPreviewClickListener(VideoPreviewActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int selector = this.selector;
        VideoPreviewActivity activity = this.activity;
        switch (selector) {
            case 0:
                VideoPreviewActivity.togglePlayback(activity, it);
                break;
            case 1:
                VideoPreviewActivity.onCloseClick(activity, it);
                break;
            case 2:
                VideoPreviewActivity.showOptionsMenu(activity, it);
                break;
            case 3:
                VideoPreviewActivity.onDownloadClick(activity, it);
                break;
            case 4:
                VideoPreviewActivity.onShareClick(activity, it);
                break;
            default:
                VideoPreviewActivity.onForwardClick(activity, it);
        }
    }
}
