/*
 * Gson model pairing a name with an id, the same shape as Host but a separate type.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class RingingTarget(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String
)
