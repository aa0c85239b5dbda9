/*
 * Gson model mapping the JSON key sync_tpsecret to one Boolean.
 */
package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

data class SyncTpSecret(@SerializedName("sync_tpsecret") val syncTpSecret: Boolean)
