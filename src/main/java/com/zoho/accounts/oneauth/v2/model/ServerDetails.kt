/*
 * Holds the server_time value from a JSON response as a Long.
 */
package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

data class ServerDetails(@SerializedName("server_time") val serverTime: Long)
