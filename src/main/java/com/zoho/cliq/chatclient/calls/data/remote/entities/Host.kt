/*
 * Gson model of a host entry, mapped from the JSON name and id keys.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

import com.google.gson.annotations.SerializedName

data class Host (

        @SerializedName("name")
        val name: String,
        @SerializedName("id")
        val id:String
)
