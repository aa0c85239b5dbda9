/*
 * Gson record whose e is split on spaces into emojis, with k as their keyword; either may be null.
 */
package com.zoho.emoji.data.datasource.local.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EmojiKeywordInfoItem(
    @SerializedName("e") val e: String?,
    @SerializedName("k") val k: String?
)
