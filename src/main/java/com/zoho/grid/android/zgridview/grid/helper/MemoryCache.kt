/*
 * Keeps rendered tile bitmaps for the grid. An LruCache bounded by total bitmap kilobytes holds
 * the main tiles, and an insertion-ordered temp map stages tiles that addAll later moves into it.
 * One set pools spare bitmaps for reuse, and another records keys whose tiles are being worked on.
 * Most methods are synchronized on the instance; get, put, remove, clearAll and sizeOf go straight
 * to LruCache, which locks internally.
 */
package com.zoho.grid.android.zgridview.grid.helper

import android.graphics.Bitmap
import android.util.LruCache
import com.zoho.grid.android.zgridview.grid.BitmapCache
import com.zoho.grid.android.zgridview.utils.eraseColor

internal class MemoryCache
/**
 * Creates a new [MemoryCache] with the specified size.
 */
    (private val mMaxSize: Int) : BitmapCache {

    private lateinit var lruCache: LruCache<String, TileInfo>
    private var tempMap: LinkedHashMap<String, TileInfo>
    private val bitmapQueue: HashSet<Bitmap>
    private val runningThreadsCache: HashSet<String>
    init
    {
        // Weighs entries in kilobytes, so mMaxSize is a kilobyte budget: a 256x256 ARGB_8888
        // bitmap has 262144 bytes and counts as 256, while a tile without a bitmap counts as 0.
        lruCache = object : LruCache<String, TileInfo>(mMaxSize) {
            // Size of a tile's bitmap in kilobytes
            override fun sizeOf(key: String?, value: TileInfo?): Int {
                if(value != null) {
                    return if(value.bitmap != null) {
                        val bitmap = value.bitmap
                        if(bitmap != null) {
                            bitmap.byteCount / 1024
                        }else {
                            0
                        }
                    }else {
                        0
                    }
                }else {
                    return 0
                }
            }
        }
        tempMap = LinkedHashMap()
        bitmapQueue = java.util.HashSet()
        runningThreadsCache = java.util.HashSet()
    }


    private fun sizeOf(bitmap: Bitmap): Int {
        return bitmap.byteCount / 1024
    }

    // Copies each staged tile into the LruCache through put, which may evict older tiles; the
    // source map is left unchanged.
    @Synchronized
    override fun addAll(tempMapCopy: LinkedHashMap<String, TileInfo>) {
        for ((key, value) in tempMapCopy.entries) {
            put(key, value)
        }
    }

    @Synchronized
    override fun addToBitmapQueue(bitmap: Bitmap) {
        // Pooled bitmaps go through eraseColor both on entry and again when handed out.
        eraseColor(bitmap)
        bitmapQueue.add(bitmap)
    }

    @Synchronized
    override fun addToRunningThreadsCache(key: String) {
        runningThreadsCache.add(key)
    }

    // Empties only the LruCache; the temp map, pool and running set keep their contents.
    override fun clearAll() {
        lruCache.evictAll()
    }

    @Synchronized
    override fun clearBitmapQueue() {
        bitmapQueue.clear()
    }

    @Synchronized
    override fun clearRunningThreadCache() {
        runningThreadsCache.clear()
    }

    @Synchronized
    override fun clearTemp() {
        tempMap.clear()
    }

    override fun get(key: String): TileInfo? {
        return lruCache.get(key)
    }

    // Removes and returns one pooled bitmap, in no set order since the pool is a HashSet; returns
    // null when the pool is empty.
    @Synchronized
    override fun getBitmapFromQueue(): Bitmap? {
        var bitmap: Bitmap? = null
        if (!isBitmapQueueEmpty()) {
            val iterator = bitmapQueue.iterator()
            if (iterator.hasNext()) {
                bitmap = iterator.next()
                iterator.remove()
                eraseColor(bitmap)
            }
        }
        return bitmap
    }

    @Synchronized
    override fun getTempMap(): LinkedHashMap<String, TileInfo> {
        return tempMap
    }

    @Synchronized
    override fun isBitmapQueueEmpty(): Boolean {
        return bitmapQueue.size == 0
    }

    @Synchronized
    override fun isThreadRunning(key: String): Boolean {
        return runningThreadsCache.contains(key)
    }

    override fun put(key: String, value: TileInfo?) {
        lruCache.put(key, value)
    }

    @Synchronized
    override fun putTemp(key: String, value: TileInfo?) {
        // Tiles with no bitmap are not staged.
        if (value == null || value.bitmap == null) return
        tempMap[key] = value
    }

    override fun remove(key: String) {
        lruCache.remove(key)
    }

    @Synchronized
    override fun removeFromRunningThreadsCache(key: String) {
        runningThreadsCache.remove(key)
    }

    @Synchronized
    override fun sizeOfBitmapQueue(): Int {
        return bitmapQueue.size
    }

    @Synchronized
    override fun tempMapSize(): Int {
        return tempMap.size
    }

    override fun sizeOf(): Int {
        return lruCache.size()
    }

}
