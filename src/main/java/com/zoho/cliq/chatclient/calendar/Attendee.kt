/*
 * Gson-mapped calendar event attendee; attendance and privilege default to -1 when the Kotlin
 * constructor is called without them.
 */
package com.zoho.cliq.chatclient.calendar

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Attendee (
    @SerializedName("attendance")
    val attendance: Int = -1,
    @SerializedName("dName")
    val dName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("privilege")
    val privilege: Int = -1,
    @SerializedName("status")
    val status: String?,
    @SerializedName("zuid")
    val zuid: String?
): Serializable
