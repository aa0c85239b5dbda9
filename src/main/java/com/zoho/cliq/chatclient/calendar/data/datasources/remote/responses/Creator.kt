/*
 * Holds a creator's id, read from a remote JSON response under the key "id".
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Creator(
    @SerializedName("id")
    var id:String,
)
