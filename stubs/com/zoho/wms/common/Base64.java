/*
 * Stand-in for the messaging server SDK's client (common layer): not served by any registry;
 * written from its callers in this tree.
 */
package com.zoho.wms.common;

import java.nio.charset.StandardCharsets;

public class Base64 {

    /**
     * Decodes Base64 text (standard alphabet, padding optional) to a UTF-8 string.
     * Malformed input throws IllegalArgumentException.
     */
    public static String decode(String encoded) {
        byte[] bytes = android.util.Base64.decode(encoded, android.util.Base64.DEFAULT);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
