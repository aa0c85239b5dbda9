/*
 * Lets one listener class serve four different clicks in FileUploadPreviewActivity. onClick hands
 * the activity and the clicked view to a static handler chosen by the actionId fixed at
 * construction.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

public final class FileUploadPreviewClickListener implements View.OnClickListener {
    // Selects which click handler this listener dispatches to
    public final int actionId;
    public final FileUploadPreviewActivity activity;

    /**
     * The id is fixed for the listener's lifetime: 0 means close, 1 the bento menu, 2 send, and
     * anything else more options.
     */
    public FileUploadPreviewClickListener(FileUploadPreviewActivity fileUploadPreviewActivity, int actionId) {
        this.actionId = actionId;
        this.activity = fileUploadPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        FileUploadPreviewActivity fileUploadPreviewActivity = this.activity;
        switch (actionId) {
            case 0:
                FileUploadPreviewActivity.onCloseClicked(fileUploadPreviewActivity, view);
                return;
            case 1:
                FileUploadPreviewActivity.onBentoMenuClicked(fileUploadPreviewActivity, view);
                return;
            case 2:
                FileUploadPreviewActivity.onSendClicked(fileUploadPreviewActivity, view);
                return;
            // Ids outside 0 to 2, for example 3 or -1, all end here rather than being rejected.
            default:
                FileUploadPreviewActivity.onMoreOptionsClicked(fileUploadPreviewActivity, view);
                return;
        }
    }
}
