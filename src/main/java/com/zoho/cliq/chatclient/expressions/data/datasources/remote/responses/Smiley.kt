/*
 * Gson-mapped smiley record with nested CopiedFrom and Creator objects; createdTime and usageCount
 * are non-null, defaulting to -1 and 0 in Kotlin.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * smileyId accepts either the smiley_id or the id JSON key, so both payload shapes fill the same
 * field.
 */
@Keep
data class Smiley(
    @SerializedName("alias") val alias: List<String>?,
    @SerializedName("copied_from") val copiedFrom: CopiedFrom?,
    @SerializedName("created_time") val createdTime: Long = -1,
    @SerializedName("creator") val creator: Creator?,
    @SerializedName("scope") val scope: String?,
    @SerializedName("smiley_code") val smileyCode: String?,
    @SerializedName(value = "smiley_id", alternate = ["id"]) val smileyId: String?,
    @SerializedName("smiley_key") val smileyKey: String?,
    @SerializedName("smiley_name") val smileyName: String?,
    @SerializedName("smiley_type") val smileyType: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("usage_count") val usageCount: Int = 0
)
