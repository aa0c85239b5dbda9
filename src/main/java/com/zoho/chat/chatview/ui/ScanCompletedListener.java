/*
 * Receives the media scanner's completion callback with the scanned path and its Uri, and passes
 * both to a static ChatActivity handler: runActivityResult for selector 0, and runShowAudio for
 * any other value.
 */
package com.zoho.chat.chatview.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

/* Lambda adapters */

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int selector;

    public ScanCompletedListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.selector) {
            case 0:
                ChatActivity.runActivityResult(path, uri);
                break;
            default:
                ChatActivity.runShowAudio(path, uri);
                break;
        }
    }
}
