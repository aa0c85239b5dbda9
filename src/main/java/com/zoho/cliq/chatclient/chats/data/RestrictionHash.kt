/*
 * Top-level wrapper whose data key yields the nested RestrictionData, possibly null.
 */
package com.zoho.cliq.chatclient.chats.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestrictionHash(
    @field:SerializedName("data") val restrictionData: RestrictionData?
)
