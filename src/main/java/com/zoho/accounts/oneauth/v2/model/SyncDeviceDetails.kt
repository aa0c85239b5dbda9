/*
 * Describes one device record that Gson maps from snake_case JSON keys, with setup and primary
 * flags, name and version text, a numeric device type, an app id, a device token and an optional
 * secret.
 */
package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

/**
 * appVersion is the only var, so it alone can change after construction, and secret is the only
 * nullable property.
 */
data class SyncDeviceDetails(@SerializedName("setup_completed") val setupCompleted: Boolean,
                             @SerializedName("is_primary") val isPrimary: Boolean,
                             @SerializedName("device_name") val deviceName: String,
                             @SerializedName("device_info") val deviceInfo: String,
                             @SerializedName("app_version") var appVersion: String,
                             @SerializedName("apns_mode")val apnsMode :String,
                             @SerializedName("os_version")val osVersion : String,
                             @SerializedName("device_type") val deviceType: Int,
                             @SerializedName("secret")val secret :String?,
                             @SerializedName("app_id")val appId :String,
                             @SerializedName("device_token")val deviceToken :String
)
