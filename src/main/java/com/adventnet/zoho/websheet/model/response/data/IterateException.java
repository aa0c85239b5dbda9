/*
 * Checked, package-private exception thrown by IterateArea when a cursor is advanced past its last
 * area.
 */
package com.adventnet.zoho.websheet.model.response.data;

class IterateException extends Exception {
    
    public IterateException(String message) {
        super(message);
    }

}
