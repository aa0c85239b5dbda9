/*
 * Declares a single callback that reports whether a given email string is valid.
 */
package com.zoho.vtouch.views.listeners;

public interface VActionListener {
    boolean validateEmail(String email);
}
