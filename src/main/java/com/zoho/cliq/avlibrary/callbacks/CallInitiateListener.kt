/*
 * Result of starting a call: response and time taken on success, JSON on failure.
 */
package com.zoho.cliq.avlibrary.callbacks

import org.json.JSONObject

interface CallInitiateListener {
    fun success(jsonObject: JSONObject,timeTaken: Long)
    fun failure(jsonObject: JSONObject)
}
