/*
 * Gson-mapped wrapper for the gifs JSON array, each element read into Gif.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GifResponse(
    @SerializedName("gifs") val gifs: List<Gif> = emptyList()
)
