/*
 * Callback contract with one hook, onSuccess, taking no arguments.
 */
package com.zoho.cliq.chatclient

interface MobilePreferenceCallback {
        fun onSuccess()
}
