/*
 * GlideUrl whose equality and hash use only the cache key, so the extra zuid and expressionsKey
 * fields never split otherwise identical cache entries.
 */
package com.zoho.cliq.chatclient.expressions

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class ExpressionsGlideUrl(var url: String, private var headers: LazyHeaders, val zuid: String, val expressionsKey: String) : GlideUrl(url, headers) {

    private var hashCode = 0

    override fun equals(other: Any?): Boolean {
        if (other is GlideUrl) {
            return cacheKey == other.cacheKey
        }
        return false
    }

    override fun hashCode(): Int {
        // A computed hash of zero looks the same as unset, so in that case it is recomputed on
        // every call.
        if (hashCode == 0) {
            hashCode = cacheKey.hashCode() * 31
        }
        return hashCode
    }

}
