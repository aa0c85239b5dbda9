/*
 * Groups attachment and message restrictions from the restricted_attachments and
 * restricted_message keys; either is null when absent.
 */
package com.zoho.cliq.chatclient.chats.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestrictionData(
    @field:SerializedName("restricted_attachments") val restrictedAttachments: RestrictedAttachments?,
    @field:SerializedName("restricted_message") val restrictedMessage: RestrictedMessage?
)
