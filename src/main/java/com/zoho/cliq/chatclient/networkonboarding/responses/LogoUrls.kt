/*
 * Gson-mapped holder for four logo image URLs keyed by their JSON names; any of them may be
 * missing from the JSON and then reads as null.
 */
package com.zoho.cliq.chatclient.networkonboarding.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogoUrls(
    @field:SerializedName("favicon")
    val favicon: String?,
    @field:SerializedName("general")
    val general: String?,
    @field:SerializedName("generaldark")
    val generaldark: String?,
    @field:SerializedName("generalsquare")
    val generalsquare: String?
)
