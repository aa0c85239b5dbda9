/*
 * Gson-mapped id, state and title; every field is nullable, so a JSON key that is absent reads as
 * null.
 */
package com.zoho.cliq.chatclient.pin.datasource.remote.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("id")
    val id: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("title")
    val title: String?
)
