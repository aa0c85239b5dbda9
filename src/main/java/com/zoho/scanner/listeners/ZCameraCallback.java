package com.zoho.scanner.listeners;

import android.graphics.Bitmap;

import com.zoho.scanner.model.ImageBitmapModel;

/**
 * Capture results of the scanner views.
 */
public interface ZCameraCallback {

    interface CameraImageCallback {
        /** The picture as shown right after capture, before cropping finished. */
        void onPreviewImageCaptured(ImageBitmapModel imageBitmapModel);

        /** The final picture, cropped when a document edge was found. */
        void onImageCaptured(ImageBitmapModel imageBitmapModel);

        void onImageFailed(String error);
    }

    interface CameraRawImageCallBack {
        void onRawImageCaptured(Bitmap bitmap);
    }

    interface BarcodeDataCallback {
        void onBarcodeData(String data, String format);
    }
}
