/*
 * Callback reporting whether a pin action's request succeeded.
 */
package com.zoho.cliq.chatclient.utils

interface PinSuccessListener {
    fun onPinActionSuccess(requestSuccess:Boolean)
}
