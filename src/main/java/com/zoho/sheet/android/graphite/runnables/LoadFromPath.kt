/*
 * Decodes an image file off the main thread, optionally downsampled, caches the result and returns
 * it on the main thread. The first constructor supplies viewref and the second supplies target;
 * both fill the same shared fields. run decodes the file and stores the bitmap in the cache, then
 * posts a main-looper task that clears the pending request and delivers the bitmap.
 */
package com.zoho.sheet.android.graphite.runnables

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import android.widget.ImageView
import com.zoho.sheet.android.graphite.GraphiteUtil
import com.zoho.sheet.android.graphite.ImageRequest
import com.zoho.sheet.android.graphite.MediaStoreCache
import com.zoho.sheet.android.graphite.Target
import java.lang.ref.WeakReference

class LoadFromPath : Runnable {
    var id: Long
    var path: String
    var reqWidth: Int
    var reqHeight: Int
    /**
     * Pending requests keyed by id; this task's entry is removed once its result is delivered.
     */
    var rq: LongSparseArray<ImageRequest>
    var viewref: WeakReference<ImageView>? = null
    var target: Target<Bitmap>? = null
    var cache: MediaStoreCache
    var skipCache: Boolean

    constructor(id: Long, path: String, reqWidth: Int, reqHeight: Int, rq: LongSparseArray<ImageRequest>, viewref: WeakReference<ImageView>?, cache: MediaStoreCache, skipCache: Boolean) {
        this.id = id
        this.path = path
        this.reqWidth = reqWidth
        this.reqHeight = reqHeight
        this.rq = rq
        this.viewref = viewref
        this.cache = cache
        this.skipCache = skipCache
    }

    constructor(id: Long, path: String, reqWidth: Int, reqHeight: Int, rq: LongSparseArray<ImageRequest>, target: Target<Bitmap>?, cache: MediaStoreCache, skipCache: Boolean) {
        this.id = id
        this.path = path
        this.reqWidth = reqWidth
        this.reqHeight = reqHeight
        this.rq = rq
        this.target = target
        this.cache = cache
        this.skipCache = skipCache
    }

    override fun run() {
        val options = BitmapFactory.Options()
        // A value of -1 in either dimension means no size limit, so the file is decoded at full
        // size with default options.
        if (reqWidth != -1 && reqHeight != -1) {
            // The first pass reads only the image dimensions, so the sample size can be derived
            // before any pixels are allocated.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inSampleSize = GraphiteUtil.calculateInSampleSize(options, reqWidth, reqHeight)
            options.inJustDecodeBounds = false
        }
        var bitmap: Bitmap? = BitmapFactory.decodeFile(path, options)
        // A null bitmap from an unreadable file is not cached, but it is still passed on below.
        if (!skipCache && bitmap != null) {
            cache?.store(path, bitmap)
        }

        // Removing the request and updating the view both happen on the main looper, since views
        // must be touched there.
        Handler(Looper.getMainLooper()).post(Runnable {
            rq?.remove(id)

            // If the view has been garbage collected, control falls through to target, which the
            // view constructor leaves null.
            if (viewref != null) {
                val iv = viewref?.get()
                if (iv != null) {
                    iv!!.setImageBitmap(bitmap)
                    return@Runnable
                }
            }
            if (target != null) {
                target!!.onLoadFinished(bitmap)
            }
        })
    }
}
