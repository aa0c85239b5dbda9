/*
 * Keeps bitmaps in memory by filename, and evicts the least recently used ones once their total
 * byte size passes a cap based on the device's memory class.
 */
package com.zoho.sheet.android.graphite

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache

class MediaStoreCache(var context: Context) {
    var lruCache: LruCache<String, Bitmap>

    init {
        val memoryClass = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass
        val maxMemory = memoryClass * 1024 * 1024
        // A quarter of the app's memory class, measured in bytes
        lruCache = object : LruCache<String, Bitmap>(maxMemory/4) {
            private val maxMemoryInBytes = maxMemory
            // Sizing each entry by its byte count makes the cap a byte budget. For example, a
            // memory class of 64 gives a cap of 16,777,216 bytes.
            override fun sizeOf(key: String?, value: Bitmap): Int {
                return value.byteCount
            }
        }
    }
    fun getBitmap(filename: String) : Bitmap? {
        return lruCache.get(filename)
    }

    fun removeFromCache(filename : String) {
        lruCache.remove(filename)
    }

    fun store(filename: String, bitmap: Bitmap) {
        lruCache.put(filename,bitmap);
    }
}
