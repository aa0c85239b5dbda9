/*
 * Wraps the mutable TpSecret list found under the JSON key tpsecret_all.
 */
package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

data class PostTpSecretList(@SerializedName("tpsecret_all") val tpSecretAll: MutableList<TpSecret>)
