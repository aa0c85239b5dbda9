package com.zoho.scanner.edgev2.receiver;

import android.content.Context;

import com.zoho.scanner.edgev2.EdgeScanner;
import com.zoho.scanner.listeners.RecognizerContentListener;
import com.zoho.scanner.zocr.RecognitionIntent;

/**
 * The edge-detection module's receiver. ZohoScanEngine builds it by name (through its Context
 * constructor) when the engine starts; building it hooks EdgeScanner into the camera views' frames,
 * which then detect edges on previews, auto-capture and crop captured pictures.
 */
public class ZEdgeRequestReceiver implements RecognizerContentListener {

    public ZEdgeRequestReceiver(Context context) {
        EdgeScanner.getInstance().register();
    }

    /** Edge work arrives as camera frames through EdgeScanner, not as recognition requests. */
    @Override
    public void onRecognize(RecognitionIntent recognitionIntent) {
    }
}
