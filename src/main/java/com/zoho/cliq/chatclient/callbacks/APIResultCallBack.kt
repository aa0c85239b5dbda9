/*
 * Reports success, or failure with an exception that may be null.
 */
package com.zoho.cliq.chatclient.callbacks

interface APIResultCallBack {
    fun onSuccess()
    fun onFailure(ex: Exception?)
}
