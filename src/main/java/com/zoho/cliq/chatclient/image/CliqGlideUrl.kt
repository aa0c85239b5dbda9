/*
 * A GlideUrl whose equality and hash depend only on cacheKey, so two URLs with the same key match
 * whatever their headers are.
 */
package com.zoho.cliq.chatclient.image

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class CliqGlideUrl(url: String, headers: LazyHeaders) :
    GlideUrl(url, headers) {
    /**
     * Zero marks "not computed yet", so a hash that works out to zero is simply recomputed on each
     * call.
     */
    private var hashCode = 0
    var url: String
    var headers: LazyHeaders

    override fun hashCode(): Int {
        if (hashCode == 0) {
            hashCode = 31 * cacheKey.hashCode()
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        return other is GlideUrl && cacheKey == other.cacheKey
    }

    init {
        this.url = url
        this.headers = headers
    }
}
