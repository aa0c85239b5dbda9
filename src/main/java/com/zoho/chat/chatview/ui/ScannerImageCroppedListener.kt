/*
 * Takes the result of ZCropper.saveCrop: on success it decodes the saved file into a bitmap, gives
 * it to the host ScannerView activity and then goes back; a failed crop does nothing.
 */
package com.zoho.chat.chatview.ui

import android.graphics.BitmapFactory
import com.zoho.chat.viewmodel.ScannerView
import com.zoho.scanner.edgev2.crop.CroppedImageInfo
import com.zoho.scanner.edgev2.crop.ZImageCropProgressListener

class ScannerImageCroppedListener(val fragment:ScannerPreviewFragment):ZImageCropProgressListener.ImageCroppedListener{
    override fun imageCroppedFailed() {
    }

    override fun imageCroppedSuccess(cropInfo: CroppedImageInfo?) {

        val croppedBMap = BitmapFactory.decodeFile(cropInfo?.savedPath)
        (fragment.activity as ScannerView).updateImageArray(croppedBMap)
        (fragment.activity as ScannerView).onBackPressed()
    }

}
