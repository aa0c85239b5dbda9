/*
 * Describes one form input as read from JSON by Gson, with its label, hint, placeholder, format,
 * type, current value and selectable options.
 */
package com.zoho.cliq.chatclient.supportmain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so mandatory and triggerOnChange are null, not false, when their keys
 * are absent. The value stays a String whatever the input type.
 */
@Keep
data class Input(
    @SerializedName("format")
    val format: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("mandatory")
    val mandatory: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("options")
    val options: List<Option?>?,
    @SerializedName("placeholder")
    val placeholder: String?,
    @SerializedName("trigger_on_change")
    val triggerOnChange: Boolean?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: String?
)
