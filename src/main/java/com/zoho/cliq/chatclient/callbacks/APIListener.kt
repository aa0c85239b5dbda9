/*
 * Receives an API call's status code, plus an optional response on success.
 */
package com.zoho.cliq.chatclient.callbacks

interface APIListener {
    fun  onInitialize(){

    }
    fun onSuccess(code: Int, response: Any?)
    fun onFailure(code: Int)
}
