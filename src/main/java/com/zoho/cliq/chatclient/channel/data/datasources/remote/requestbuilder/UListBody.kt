/*
 * Request body that Gson serializes as a single string under the JSON key "ulist".
 */
package com.zoho.cliq.chatclient.channel.data.datasources.remote.requestbuilder

import com.google.gson.annotations.SerializedName

data class UListBody(
    @SerializedName("ulist")
    val uList: String
)
