/*
 * Gson-mapped third-party secret entry whose equality and hashing ignore appName and label, while
 * the companion supplies default email, secret and issuer constants.
 */
package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

/**class for adding/ updating any tpsecret
 * */
data class TpSecret(
    @SerializedName("app_name") val appName: String,
    @SerializedName("label") val label: String,
    @SerializedName("app_secret") var appSecret: String
) {
    // Two entries are equal when their secrets match
    override fun equals(other: Any?): Boolean {
        other as TpSecret
        return appSecret == other.appSecret
    }

    /**
     * Hashing only appSecret matches equals, so hash collections treat entries sharing one secret
     * as duplicates.
     */
    override fun hashCode(): Int {
        return appSecret.hashCode()
    }

    companion object {
        const val TPA_DEFAULT_EMAIL = "defaultauth@authenticator.example"
        const val TPA_DEFAULT_SECRET: String = "EXAMPLESECRETEXAMPLE"
        const val TPA_DEFAULT_ISSUER: String = "defaultauth"
    }
}
