/*
 * Gson-mapped response holding a nested Data object plus type and url strings, all nullable.
 */
package com.zoho.cliq.chatclient.pin.datasource.remote.response

import com.google.gson.annotations.SerializedName

data class PinCreateFolder(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("url")
    val url: String?
)
