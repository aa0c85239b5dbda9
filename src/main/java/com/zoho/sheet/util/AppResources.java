package com.zoho.sheet.util;

import java.util.Properties;

/**
 * Application-wide settings such as "server.home" and "app.contextPath". A setting that was never
 * set falls back to the Java system property of the same name.
 */
public final class AppResources {

    private static final Properties PROPERTIES = new Properties();

    private AppResources() {
    }

    public static String getProperty(String key) {
        String value = PROPERTIES.getProperty(key);
        return value != null ? value : System.getProperty(key);
    }

    public static void setProperty(String key, String value) {
        PROPERTIES.setProperty(key, value);
    }
}
