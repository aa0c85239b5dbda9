/*
 * Load callback for ZCropper.setImageToCrop that ignores both success and failure.
 */
package com.zoho.chat.chatview.ui

import com.zoho.scanner.edgev2.crop.ZImageCropProgressListener

class ScannerImageLoadedListener : ZImageCropProgressListener.ImageLoadedListener {
    override fun imageLoadedFailed(p0: String?) {
        
    }

    override fun imageLoadedSuccess() {
        
    }
}
