/*
 * Gson maps a tab's JSON object into this model; every field is nullable, so a missing key is left
 * as null.
 */
package com.zoho.cliq.chatclient.supportmain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Hashtable

/**
 * The key and value types of entity are unchecked, so callers must cast what they read from it.
 */
@Keep
data class TabData(
    @SerializedName("client")
    val client: String?,
    @SerializedName("entity")
    val entity: Hashtable<*,*>?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("locked")
    val locked: Boolean?,
    @SerializedName("module")
    val module: String?,
    @SerializedName("module_id")
    val moduleId: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("system_locked")
    val systemLocked: Boolean?,
    @SerializedName("type")
    val type: String?
)
