/*
 * Gson model pairing a name with an id, read from the keys name and id.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class Host(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String
)
