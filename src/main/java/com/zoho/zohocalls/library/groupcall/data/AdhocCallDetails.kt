/*
 * Holds the caller, callee and call ids of an ad hoc call, mapped by Gson; each is nullable, so a
 * missing JSON key leaves its field null.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class AdhocCallDetails (
    @SerializedName("caller_id")
    val callerId: String?,
    @SerializedName("callee_id")
    val calleeId: String?,
    @SerializedName("call_id")
    val callId: String?,
)
