/*
 * Immutable holder pairing the existing and new cache key and signature with a CacheState.
 */
package com.zoho.cliq.chatclient.image

class CliqGlideImageRequestData(
    val existingCacheKey: String,
    val cacheKey: String,
    val existingSignature: String,
    val signature: String,
    val cacheState: CacheState
)
