/*
 * Gson model holding a chat title and id read from JSON.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

import com.google.gson.annotations.SerializedName

data class Chat (

    @SerializedName("title")
    val title:String,
    @SerializedName("id")
    val id:String
)
