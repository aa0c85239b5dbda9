/*
 * Pairs a WMSOperations value with an optional JSON message and optional integer.
 */
package com.zoho.av_core.websocket

import org.json.JSONObject

/**
 * Both trailing fields default to null, so only the operation is required.
 */
data class WMSCallbacks(
    val operation: WMSOperations,
    val wmsMessage: JSONObject? = null,
    val mType: Int? = null
)
