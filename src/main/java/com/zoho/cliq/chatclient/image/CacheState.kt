/*
 * The three cache states that CliqGlideImageRequestData carries as its cacheState.
 */
package com.zoho.cliq.chatclient.image

enum class CacheState {
    FRESH, EXPIRED, VALID
}
