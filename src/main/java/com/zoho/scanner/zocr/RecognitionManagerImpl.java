/*
 * Keeps one process-wide manager that stores the latest callback and forwards each request to a
 * receiver looked up by action name in ZohoScanEngine. Every recognize method first replaces the
 * shared callback, so getCallBack returns only the most recent caller's callback.
 * ZohoScanEngine.createInstance must have run before any request, because sendScanningRequest
 * dereferences ZohoScanEngine.getInstance() directly.
 */
package com.zoho.scanner.zocr;

import android.content.Context;

import com.zoho.scanner.listeners.RecognitionCallBack;
import com.zoho.scanner.listeners.RecognizerContentListener;
import com.zoho.scanner.utils.Log;

/**
 * Implementation of {@link RecognitionManager}
 */
public class RecognitionManagerImpl implements RecognitionManager {

    private static final Object INSTANCE_LOCK = new Object();
    private static volatile RecognitionManagerImpl _instance;
    /**
     * Null when the instance was first built through getInstance(Context), including through
     * ZohoScanEngine.getRecognitionManager.
     */
    private final RecognitionConfiguration _recognitionConfiguration;
    private RecognitionCallBack callBack;

    private RecognitionManagerImpl(Context context, RecognitionConfiguration configuration) {
        _recognitionConfiguration = configuration;
    }

    /**
     * Returns null until one of the getInstance overloads taking a Context has created the
     * singleton.
     */
    public static RecognitionManagerImpl getInstance() {
        return _instance;
    }

    /**
     * The engine's map holds null for a registered name until its receiver is constructed. A
     * request sent before startEngine or startModuleEngine is therefore dropped, and no callback
     * fires.
     */
    private void sendScanningRequest(RecognitionIntent recognitionIntent, String action) {
        RecognizerContentListener recognizerContentListener = ZohoScanEngine.getInstance().getRecognizerInstance(action);
        if (null != recognizerContentListener) {
            recognizerContentListener.onRecognize(recognitionIntent);
        }
    }

    private void setCallBack(RecognitionCallBack recognitionCallBack) {
        this.callBack = recognitionCallBack;
    }

    public RecognitionCallBack getCallBack() {
        return callBack;
    }

    @Override
    public RecognitionConfiguration getRecognitionConfiguration() {
        return _recognitionConfiguration;
    }

    @Override
    public void recognize(RecognitionIntent recognitionIntent, RecognitionCallBack recognitionCallBack) {
        setCallBack(recognitionCallBack);
        String action = recognitionIntent.getAction();
        // Only the barcode, card and OCR receiver names are accepted; any other action is just
        // logged. The action must be set first, because switching on a null String throws
        // NullPointerException.
        switch (action) {
            case "com.zoho.scanner.barcode.receiver.ZBarcodeScanReceiver":
            case "com.zoho.scanner.card.receiver.ZCardScanReceiver":
            case "com.zoho.scanner.ocr.receiver.ZDocScanReceiver":
                sendScanningRequest(recognitionIntent, action);
                break;
            default:
                Log.d("RecognitionManagerImpl", "unknown recognition action");
        }
    }

    @Override
    public void recognizeBarcode(RecognitionIntent recognitionIntent, RecognitionCallBack recognitionCallBack) {
        setCallBack(recognitionCallBack);
        // Sets the action on the intent as well, so the receiver sees the same name it was routed
        // by.
        recognitionIntent.setAction("com.zoho.scanner.barcode.receiver.ZBarcodeScanReceiver");
        sendScanningRequest(recognitionIntent, "com.zoho.scanner.barcode.receiver.ZBarcodeScanReceiver");
    }

    @Override
    public void recognizeBusinessCard(RecognitionIntent businessCardIntent, RecognitionCallBack recognitionCallBack) {
        setCallBack(recognitionCallBack);
        businessCardIntent.setAction("com.zoho.scanner.card.receiver.ZCardScanReceiver");
        sendScanningRequest(businessCardIntent, "com.zoho.scanner.card.receiver.ZCardScanReceiver");
    }

    @Override
    public void recognizeOCR(RecognitionIntent ocrIntent, RecognitionCallBack recognitionCallBack) {
        setCallBack(recognitionCallBack);
        ocrIntent.setAction("com.zoho.scanner.ocr.receiver.ZDocScanReceiver");
        sendScanningRequest(ocrIntent, "com.zoho.scanner.ocr.receiver.ZDocScanReceiver");
    }

    public static RecognitionManagerImpl getInstance(Context context) {
        if (_instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (_instance == null) {
                    _instance = new RecognitionManagerImpl(context, null);
                }
            }
        }
        return _instance;
    }

    /**
     * The first creation wins, and a later call with another configuration returns the existing
     * instance unchanged. For example, getInstance(ctx) followed by getInstance(ctx, config)
     * leaves the configuration null.
     */
    public static RecognitionManagerImpl getInstance(Context context,RecognitionConfiguration configuration) {
        if (_instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (_instance == null) {
                    _instance = new RecognitionManagerImpl(context,configuration);
                }
            }
        }
        return _instance;
    }
}
