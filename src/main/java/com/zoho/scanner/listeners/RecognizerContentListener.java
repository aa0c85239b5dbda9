package com.zoho.scanner.listeners;

import com.zoho.scanner.zocr.RecognitionIntent;

/**
 * A recognition receiver (barcode, card, document). Implementations have a (Context) constructor;
 * ZohoScanEngine creates them by class name.
 */
public interface RecognizerContentListener {
    void onRecognize(RecognitionIntent recognitionIntent);
}
