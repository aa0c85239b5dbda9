package com.zoho.sheet.android.graphite

/**
 * Receives the result of an image request on the main thread; data is null when the image could
 * not be loaded.
 */
interface Target<T> {
    fun onLoadFinished(data: T?)
}
