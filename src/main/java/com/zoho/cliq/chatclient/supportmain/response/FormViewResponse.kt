/*
 * Holds a form view reply read by Gson: status, response type and consent key strings, plus
 * loosely typed maps for the message source, output, consents and granted consents.
 */
package com.zoho.cliq.chatclient.supportmain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.HashMap
import java.util.Hashtable

/**
 * Gson fills maps typed Any with generic values, so JSON numbers arrive as Double and nested
 * objects arrive as maps. Unlike HashMap, the Hashtable fields accept no null key or value.
 */
@Keep
data class FormViewResponse(
    @SerializedName("message_source")
    val messageSource: HashMap<Any, Any>?,
    @SerializedName("output")
    val output: HashMap<Any, Any>?,
    @SerializedName("response_type")
    val responseType: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("consents")
    val consents: Hashtable<Any, Any>?,
    @SerializedName("granted_consents")
    val grantedConsents: Hashtable<Any, Any>?,
    @SerializedName("consent_key")
    val consentKey: String?,
)
