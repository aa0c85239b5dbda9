/*
 * Holds the nested "meta" object, whose only field is the nullable message_source value.
 */
package com.zoho.cliq.chatclient.supportmain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Meta(
    @SerializedName("message_source")
    val messageSource: MessageSourceX?
)
