/*
 * Gson fills this model from a JSON object and nests Action, Actions, Meta and a list of Input
 * under their snake_case keys.
 */
package com.zoho.cliq.chatclient.supportmain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Output(
    @SerializedName("action")
    val action: Action?,
    @SerializedName("actions")
    val actions: Actions?,
    @SerializedName("button_label")
    val buttonLabel: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("inputs")
    val inputs: List<Input>?,
    @SerializedName("meta")
    val meta: Meta?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("version")
    val version: Int?
)
