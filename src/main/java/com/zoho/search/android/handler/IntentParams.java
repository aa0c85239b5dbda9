/*
 * Holds the string pieces that are joined into the store link and into the search app's deep-link
 * URI with its query keys.
 */
package com.zoho.search.android.handler;

public class IntentParams {
    public static final String SERVICE_NAME = "serviceName=";
    public static final String USER_ZUID = "zuid=";
    public static final String QUERY = "query=";
    public static final String MARKET_URI = "market://details?id=";
    public static final String ZIA_SEARCH_URI = "ziasearch://search?";
}
