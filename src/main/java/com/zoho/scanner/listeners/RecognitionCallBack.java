/*
 * Each request ends with either decoded barcode text and its type, or an error.
 */
package com.zoho.scanner.listeners;

import com.zoho.scanner.zocr.RecognitionError;

/**
 * Results of a recognition request.
 */
public interface RecognitionCallBack {
    void onBarcodeRecognition(String data, String barcodeType);

    void onError(RecognitionError recognitionError);
}
