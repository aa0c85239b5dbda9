/*
 * Exposes a static hook that takes a listener and an app name; its body does nothing.
 */
package com.adventnet.zoho.websheet.model.parser;

public final class OdsListenerHelper {

    public static void attachListener(ODSEventListener listener, String appName) {
    }
}
