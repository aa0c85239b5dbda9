package com.zoho.scanner.listeners;

/**
 * Result of starting the scan engine.
 */
public interface RecognizerInitListener {
    void onInitSuccess(String licenseKey);

    void onInitError(String error, int zReaStatusCode);
}
