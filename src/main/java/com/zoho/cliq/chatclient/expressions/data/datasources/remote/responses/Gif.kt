/*
 * Gson-mapped nullable orig and thumb strings forming one entry of GifResponse.gifs.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Gif(
    @SerializedName("orig") val orig: String?,
    @SerializedName("thumb") val thumb: String?
)
