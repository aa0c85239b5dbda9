package com.zoho.sheet.android.graphite

import android.content.Context

/**
 * Entry point of the image loader: one instance per process, built on the application context.
 * Requests load from memory, then the private file cache, then the network.
 */
class Graphite private constructor(context: Context) {

    private val requestManager = RequestManager(context)

    /**
     * A request for the image at url, decoded at a resolution fitted to the size given to into().
     */
    fun loadFromUrl(url: String): ImageRequest {
        return requestManager[url, true]
    }

    /**
     * A request for the image at url; adjustResolution false decodes it at full size.
     */
    fun loadFromUrl(url: String, adjustResolution: Boolean): ImageRequest {
        return requestManager[url, adjustResolution]
    }

    /**
     * Cancels the request with this id if it is still pending.
     */
    fun cancelRequest(id: Long) {
        requestManager.cancel(id)
    }

    companion object {
        @Volatile
        private var instance: Graphite? = null

        @JvmStatic
        fun getInstance(context: Context): Graphite {
            return instance ?: synchronized(this) {
                instance ?: Graphite(context.applicationContext).also { instance = it }
            }
        }
    }
}
