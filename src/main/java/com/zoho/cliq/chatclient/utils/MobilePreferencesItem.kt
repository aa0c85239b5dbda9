/*
 * Gson model of one preference: a module name with an optional ObjString payload, kept intact by
 * @Keep under code shrinking.
 */
package com.zoho.cliq.chatclient.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
/**
 * An Item Model for each MobilePreference.
 */
data class MobilePreferencesItem(
    @SerializedName("module")
    val module:String?,
    @SerializedName("objString")
    val objString: ObjString? = null)
