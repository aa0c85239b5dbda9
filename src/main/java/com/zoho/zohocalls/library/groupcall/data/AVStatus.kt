/*
 * Gson fills this holder with a single muted flag read from the JSON key muted.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class AVStatus (
    @SerializedName("muted")
    val muted: Boolean
)
