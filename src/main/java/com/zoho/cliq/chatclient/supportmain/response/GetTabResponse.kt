/*
 * A tab reply read by Gson, with a type, a url and a data list whose entries may themselves be
 * null.
 */
package com.zoho.cliq.chatclient.supportmain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetTabResponse(
    @SerializedName("data")
    val data: List<TabData?>?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("url")
    val url: String?
)
