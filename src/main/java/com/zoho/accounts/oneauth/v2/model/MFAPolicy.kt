/*
 * Holds a multi-factor policy read from JSON by Gson, with each property bound to its annotated
 * snake_case key.
 */
package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

/**
 * is_enable and pwdless_signin map to Int, while restrict_backup and is_passwordless_enabled map
 * to Boolean.
 */
data class MFAPolicy(@SerializedName("is_enable") val is_enable: Int,
                     @SerializedName("allowed_modes") val allowed_modes: String,
                     @SerializedName("restrict_backup") val restrict_backup: Boolean,
                     @SerializedName("is_passwordless_enabled") val isPasswordlessEnabled : Boolean,
                     @SerializedName("pwdless_signin") val passwordlessSignIn : Int
)
