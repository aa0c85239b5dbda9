/*
 * Pairs the MFAPolicy and PasswordPolicy read from the mfa_policy and password_policy keys of one
 * JSON object.
 */
package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

data class SyncPolicies(@SerializedName("mfa_policy") val mfaPolicy: MFAPolicy, @SerializedName("password_policy") val passwordPolicy: PasswordPolicy)
