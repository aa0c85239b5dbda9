/*
 * Gson fills this holder with the hold state, a string read from the JSON key state.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class AVHoldStatus (
    @SerializedName("state")
    val state: String
)
