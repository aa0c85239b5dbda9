/*
 * Status record holding the string code, its numeric sCode form and the message.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities

import com.google.gson.annotations.SerializedName

data class RemoteStatus(
        @SerializedName("code")
        val code: String,
        @SerializedName("sCode")
        val statusCode: Int,
        @SerializedName("message")
        val message: String
)
