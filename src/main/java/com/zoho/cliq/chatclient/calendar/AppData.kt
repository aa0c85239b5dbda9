/*
 * Gson-mapped wrapper holding optional Cliq data, serializable for passing between components.
 */
package com.zoho.cliq.chatclient.calendar

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AppData (
    @SerializedName("cliqdata")
    val cliqData: CliqData?
): Serializable
