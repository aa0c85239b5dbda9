/*
 * Keeps one SharedPreferences file per user that maps each expressions id to a cache key, creating
 * a random key on the first lookup and reusing it after that. getCacheKey reads the key or creates
 * it. clearCache wipes the user's whole file, so the next getCacheKey for any id gets a new random
 * key.
 */
package com.zoho.cliq.chatclient.expressions

import android.content.Context
import android.content.SharedPreferences
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.util.UUID

object ExpressionsCachePreference {

    private fun generateUUID(): String {
        return UUID.randomUUID().toString()
    }

    private fun updateCacheKey(sharedPreference: SharedPreferences, cliqUser: CliqUser, expressionsId: String, cacheKeyValue: String) {
        sharedPreference.edit().putString("${cliqUser.zuid}_${expressionsId}", cacheKeyValue).apply()
    }

    fun clearCache(cliqUser: CliqUser) {
        val sharedPreference = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("expressions_keys_${cliqUser.zuid}"), Context.MODE_PRIVATE)
        sharedPreference.edit().clear().apply()
    }

    fun getCacheKey(cliqUser: CliqUser, expressionsId: String) : String {
        val sharedPreference = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("expressions_keys_${cliqUser.zuid}"), Context.MODE_PRIVATE)
        var cacheKeyValue = sharedPreference.getString("${cliqUser.zuid}_${expressionsId}", null)
        // A missing value and an empty value both lead to a new key. For example, zuid 5 and id ab
        // give "5_ab_" followed by a random UUID.
        if(cacheKeyValue.isNullOrEmpty()) {
            cacheKeyValue = "${cliqUser.zuid}_${expressionsId}_${generateUUID()}"
            updateCacheKey(sharedPreference, cliqUser, expressionsId, cacheKeyValue)
        }
        return cacheKeyValue
    }
}
