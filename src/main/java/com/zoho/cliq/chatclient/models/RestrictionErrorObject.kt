/*
 * Gson maps ERRCODE and ERRMSG here; absent keys keep -1 and null.
 */
package com.zoho.cliq.chatclient.models

import com.google.gson.annotations.SerializedName

data class RestrictionErrorObject(
    @SerializedName("ERRCODE") var errorCode: Int = -1,
    @SerializedName("ERRMSG") var errorMessage: String? = null,
)
