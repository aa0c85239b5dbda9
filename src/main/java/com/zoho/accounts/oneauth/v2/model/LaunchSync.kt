/*
 * Gson model for a launch sync payload that maps the JSON keys device_details, user_details,
 * policies and server_details onto four nested objects.
 */
package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

data class LaunchSync (
    @SerializedName(value = "device_details")
    val deviceDetails : SyncDeviceDetails,
    @SerializedName(value = "user_details")
    val userDetails: SyncUserDetails,
    @SerializedName(value = "policies")
    val policies: SyncPolicies,
    @SerializedName(value = "server_details")
    val serverDetails: ServerDetails,
)
