/*
 * Media scanner completion callback that passes the scanned path and content uri to the gallery
 * handler for type 0 or to the download handler for any other type.
 */
package com.zoho.chat.chatview.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int type;

    public MediaScanListener(int type) {
        this.type = type;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (type) {
            case 0: MediaPreviewAnimation.onGalleryScanned(path, uri);    break;
            default: MediaPreviewAnimation.onDownloadScanned(path, uri);  break;
        }
    }
}
