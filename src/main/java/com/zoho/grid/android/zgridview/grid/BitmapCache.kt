/*
 * Declares the contract the grid uses to hold rendered tiles: a keyed store of TileInfo values, a
 * separate temporary map exposed as a LinkedHashMap, a record of keys whose threads are running,
 * and a queue of Bitmap objects.
 */
package com.zoho.grid.android.zgridview.grid

import android.graphics.Bitmap

import com.zoho.grid.android.zgridview.grid.helper.TileInfo

import java.util.LinkedHashMap

interface BitmapCache {
  operator fun get(key: String): TileInfo?

  fun put(key: String, value: TileInfo?)

  fun remove(key: String)

  fun sizeOf(): Int

  fun clearAll()

  fun putTemp(key: String, value: TileInfo?)

  fun clearTemp()

  fun getTempMap(): LinkedHashMap<String, TileInfo>

  fun tempMapSize(): Int

  fun clearRunningThreadCache()

  fun removeFromRunningThreadsCache(key: String)

  fun clearBitmapQueue()

  fun addToBitmapQueue(bitmap: Bitmap)

  fun getBitmapFromQueue(): Bitmap?

  fun isBitmapQueueEmpty() : Boolean

  fun sizeOfBitmapQueue(): Int

  fun addAll(tempMapCopy: LinkedHashMap<String, TileInfo>)

  fun addToRunningThreadsCache(key : String)

  fun isThreadRunning (key: String): Boolean
}
