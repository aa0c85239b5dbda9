/*
 * Gson body that nests a SyncTpSecret under the JSON key "tpsecret".
 */
package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

data class EnableTpSecret(
    @SerializedName("tpsecret")
    val tpSecret: SyncTpSecret
)
