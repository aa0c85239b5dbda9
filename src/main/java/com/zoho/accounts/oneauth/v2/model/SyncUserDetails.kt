package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Sync details of the user's sign-in mode.
 * @param isReauth - re-authentication required to enable/disable mode
 * @param hasPassphrase - indicates user has set a passphrase already
 */
data class SyncUserDetails(
    @SerializedName("mode") val mode: Int,
    @SerializedName("mode_pref") val modePref: Int,
    @SerializedName("bio_type") val bioType: Int,
    @SerializedName("is_reauth") val isReauth: Boolean,
    @SerializedName("primary_device_name") val primaryDeviceName: String,
    @SerializedName("restrict_signin") val restrictSignIn: Boolean?,
    @SerializedName("has_passphrase") var hasPassphrase: Boolean,
    @SerializedName("has_secret_key") var hasSecretKey: Boolean,
    @SerializedName("has_backup_number") var hasBackupNumber: Boolean,
    @SerializedName("tp_secret_sync") var tpaSecretSync: Boolean,
    @SerializedName("passphrase_time") var passphraseEnabledTime: String,
    @SerializedName("modified_time") var modifiedTime: Long,
)
