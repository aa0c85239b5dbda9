/*
 * Optional string parameters that Gson writes under a params key, kept by @Keep.
 */
package com.zoho.cliq.chatclient.supportmain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FormViewParams(@SerializedName("params") val params: Map<String, String>? = null)
