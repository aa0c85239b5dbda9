/*
 * Holds a process-wide engine with two static API keys and a map from receiver class names to
 * receiver instances. Creation registers seven names mapped to null and resets the stored flash
 * mode to off. startEngine then builds every registered receiver by reflection through a
 * constructor taking a Context, and startModuleEngine builds one. RecognitionManagerImpl reads the
 * map through getRecognizerInstance; a name whose class cannot be loaded or built stays null. Each
 * start method also replaces the shared init listener.
 */
package com.zoho.scanner.zocr;

import android.content.Context;
import android.util.Log;

import com.zoho.scanner.listeners.RecognizerContentListener;
import com.zoho.scanner.listeners.RecognizerInitListener;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZohoScanEngine {
    private static volatile ZohoScanEngine _instance;
    private static final Object _instanceLock = new Object();
    private final String scanEngineTag = "ScanTracker";
    private RecognizerInitListener initListener;
    /**
     * Set only by the first createInstance call; later calls with other keys leave these values
     * unchanged.
     */
    public static String ocrApiKey, bcrApiKey;
    private HashMap<String, RecognizerContentListener> subscriberInstance;

    private ZohoScanEngine(Context context, @Nullable String bcrApiKey, @Nullable String ocrApiKey) {
        ZohoScanEngine.bcrApiKey = bcrApiKey;
        ZohoScanEngine.ocrApiKey = ocrApiKey;
        initSubscriber();
        initValues(context);
    }

    public static ZohoScanEngine createInstance(Context context, @Nullable String bcrApiKey, @Nullable String ocrApiKey) {
        if (_instance == null) {
            synchronized (_instanceLock) {
                if (_instance == null)
                    _instance = new ZohoScanEngine(context, bcrApiKey, ocrApiKey);
            }
        }
        return _instance;
    }

    /**
     * Returns null until createInstance has run.
     */
    public static ZohoScanEngine getInstance() {
        return _instance;
    }

    private void initSubscriber() {
        subscriberInstance = new HashMap<>();
        storeSubscriberInstance("com.zoho.scanner.barcode.receiver.ZBarcodeScanReceiver");
        storeSubscriberInstance("com.zoho.scanner.card.receiver.ZCardScanReceiver");
        storeSubscriberInstance("com.zoho.scanner.ocr.receiver.ZDocScanReceiver");
        storeSubscriberInstance("com.zoho.scanner.document.receiver.ZDocScanReceiver");
        storeSubscriberInstance("com.zoho.scanner.edgev2.receiver.ZEdgeRequestReceiver");
        storeSubscriberInstance("com.zoho.scanner.edge.receiver.ZEdgeRequestReceiver");
        storeSubscriberInstance("com.zoho.scanner.camerax.receiver.ZEdgeRequestReceiver");
    }

    private void initValues(Context context) {
        ZohoOCRPreference zohoOCRPreference = new ZohoOCRPreference();
        zohoOCRPreference.putCameraFlashMode(context, false);
    }

    private void startEngine(Context context) {
        // A put on a key already present is not a structural change to a HashMap, so replacing
        // values while iterating entrySet does not throw ConcurrentModificationException. Every
        // entry is rebuilt on each call, including ones already built.
        for (Map.Entry<String, RecognizerContentListener> entry : subscriberInstance.entrySet()) {
            Constructor constructor;
            try {
                constructor = Class.forName(entry.getKey())
                        .getDeclaredConstructor(new Class[]{Context.class});
                constructor.setAccessible(true);
                subscriberInstance.put(entry.getKey(), (RecognizerContentListener) constructor.newInstance(context));
            } catch (Exception e) {
                // A missing class, a missing Context constructor, or a class that is not a
                // RecognizerContentListener is logged here, and that entry keeps its old value.
                com.zoho.scanner.utils.Log.w(scanEngineTag, Log.getStackTraceString(e));
            }
        }
    }

    private void storeSubscriberInstance(String receiverName) {
        try {
            // The presence check keeps an already built receiver from being reset to null when its
            // name is stored again.
            if (!subscriberInstance.containsKey(receiverName)) {
                subscriberInstance.put(receiverName, null);
            }
        } catch (Exception e) {
            com.zoho.scanner.utils.Log.w(scanEngineTag, Log.getStackTraceString(e));
        }
    }

    public RecognizerInitListener getInitListener() {
        return initListener;
    }

    /**
     * Delegates to the manager singleton; if no manager exists yet, it is created with a null
     * configuration.
     */
    public RecognitionManager getRecognitionManager(Context context) {
        return RecognitionManagerImpl.getInstance(context);
    }

    public RecognizerContentListener getRecognizerInstance(String receiverName) {
        return subscriberInstance.get(receiverName);
    }

    public void startEdgeEngine(Context context, RecognizerInitListener recognizerInitListener) {
        if (recognizerInitListener != null) {
            this.initListener = recognizerInitListener;
            // initSubscriber has already registered this name, so the store call adds nothing and
            // startEngine rebuilds all entries. If the edge receiver is already built, only the
            // listener is replaced. A null listener skips everything.
            if (subscriberInstance.get("com.zoho.scanner.edgev2.receiver.ZEdgeRequestReceiver") == null) {
                storeSubscriberInstance("com.zoho.scanner.edgev2.receiver.ZEdgeRequestReceiver");
                startEngine(context);
            }
        }
    }

    /**
     * Accepts any class name, including ones not registered at creation, and replaces any existing
     * entry for it.
     */
    public void startModuleEngine(Context context, String receiverName, @NotNull RecognizerInitListener recognizerInitListener) {
        try {
            this.initListener = recognizerInitListener;
            Constructor constructor = Class.forName(receiverName).getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            subscriberInstance.put(receiverName, (RecognizerContentListener) constructor.newInstance(context));
        } catch (Exception e) {
            com.zoho.scanner.utils.Log.w(scanEngineTag, Log.getStackTraceString(e));
        }
    }

    public void startEngine(Context context, @NotNull RecognizerInitListener recognizerInitListener) {
        this.initListener = recognizerInitListener;
        startEngine(context);
    }
}
