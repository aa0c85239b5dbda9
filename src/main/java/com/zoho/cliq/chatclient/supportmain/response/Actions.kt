/*
 * Wraps the optional "submit" object of a JSON actions block; if the key is missing, submit stays
 * null.
 */
package com.zoho.cliq.chatclient.supportmain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Actions(
    @SerializedName("submit")
    val submit: Submit?
)
