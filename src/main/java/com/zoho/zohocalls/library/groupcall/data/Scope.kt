/*
 * Gson-mapped scope that pairs a list of ids with a type string and a chat_id.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class Scope(
    @SerializedName("ids")
    val ids:List<String>,
    @SerializedName("type")
    val type:String,
    @SerializedName("chat_id")
    val chat_id:String
)
