/*
 * Builder calls such as freshLoad, skipCache, setProgressView and setOnLoadIdentifier must come
 * before into, because into calls load at once and load reads them. A cache hit is delivered
 * synchronously; otherwise a FetchSingleImageTask runs, and its callback scales the bitmap, caches
 * it and calls deliver. deliver then drops the requestQueue entry, hides the progress view and
 * hands the bitmap to the ImageView or else the target.
 */
package com.zoho.sheet.android.graphite

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.util.LongSparseArray
import android.view.View
import android.widget.ImageView
import com.zoho.sheet.android.graphite.runnables.FetchSingleImageTask
import java.lang.ref.WeakReference

/**
 * Loads one image of the device gallery (a MediaStore uri), turned upright by its orientation and
 * scaled down to fit the requested size. Results are kept in the MediaStore cache under the uri
 * unless skipCache is set.
 */
internal class GalleryRequest(
    override val id: Long,
    private val cr: ContentResolver,
    private val uri: Uri,
    private val cache: MediaStoreCache,
    private val requestQueue: LongSparseArray<ImageRequest>
) : ImageRequest {

    /**
     * Views and the load flag are held weakly so a pending load does not keep them alive; once
     * collected, their updates are skipped.
     */
    private var viewref: WeakReference<ImageView>? = null
    private var progressView: WeakReference<View>? = null
    private var loadIdentifier: WeakReference<MutableBoolean>? = null
    private var target: Target<Bitmap>? = null
    private var task: FetchSingleImageTask? = null
    private var skipCache = false
    private var freshLoad = false
    private var reqWidth = 0
    private var reqHeight = 0

    override fun getType(): Int {
        return 1
    }

    override fun getData(): Any {
        return uri
    }

    override fun getImageView(): ImageView? {
        return viewref?.get()
    }

    /**
     * Cancels the background task, allowing it to be interrupted; deliver is not called from here.
     */
    override fun cancel() {
        task?.cancel(true)
        task = null
    }

    override fun freshLoad(value: Boolean): ImageRequest {
        freshLoad = value
        return this
    }

    override fun skipCache(): ImageRequest {
        skipCache = true
        return this
    }

    /**
     * Gallery images are read locally, so headers are not used.
     */
    override fun header(header: HashMap<String, String>): ImageRequest {
        return this
    }

    override fun setProgressView(progressView: View): ImageRequest {
        this.progressView = WeakReference(progressView)
        return this
    }

    override fun setOnLoadIdentifier(loadIdentifier: MutableBoolean): ImageRequest {
        this.loadIdentifier = WeakReference(loadIdentifier)
        return this
    }

    override fun into(width: Int, height: Int, imageView: ImageView): Long {
        viewref = WeakReference(imageView)
        load(width, height)
        return id
    }

    override fun into(width: Int, height: Int, target: Target<Bitmap>): Long {
        this.target = target
        load(width, height)
        return id
    }

    private fun load(width: Int, height: Int) {
        reqWidth = width
        reqHeight = height
        val key = uri.toString()
        // freshLoad and skipCache both bypass the cache read, but only skipCache stops the fetched
        // result from being stored below.
        val cached = if (freshLoad || skipCache) null else cache.getBitmap(key)
        if (cached != null) {
            deliver(cached)
            return
        }
        // The progress view is shown only when the image must be fetched; a cache hit never shows
        // it.
        progressView?.get()?.visibility = View.VISIBLE
        task = FetchSingleImageTask(object : FetchSingleImageTask.AfterLoad {
            override fun afterLoad(bitmap: Bitmap?) {
                val result = bitmap?.let { scaleToFit(it) }
                if (result != null && !skipCache) {
                    cache.store(key, result)
                }
                deliver(result)
            }
        }, cr, uri)
        task!!.execute()
    }

    /**
     * Keeps the aspect ratio; only scales down, and not at all when a requested side is not
     * positive.
     */
    private fun scaleToFit(bitmap: Bitmap): Bitmap {
        if (reqWidth <= 0 || reqHeight <= 0 || (bitmap.width <= reqWidth && bitmap.height <= reqHeight)) {
            return bitmap
        }
        // Example: a 4000x3000 image requested at 800x800 gets scale min(0.2, 0.267) = 0.2, giving
        // 800x600.
        val scale = minOf(reqWidth.toFloat() / bitmap.width, reqHeight.toFloat() / bitmap.height)
        // maxOf(1, ...) keeps each side at least one pixel for extreme aspect ratios.
        val w = maxOf(1, (bitmap.width * scale).toInt())
        val h = maxOf(1, (bitmap.height * scale).toInt())
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }

    private fun deliver(bitmap: Bitmap?) {
        // Runs for cache hits, successes and failures alike, so the queue entry, task and progress
        // view are cleared in each case.
        requestQueue.remove(id)
        task = null
        progressView?.get()?.visibility = View.GONE
        // The load identifier is set only on success; a null bitmap leaves it unchanged.
        if (bitmap != null) {
            loadIdentifier?.get()?.setValue(true)
        }
        val view = viewref?.get()
        // A live ImageView takes precedence over target; a failed load sets a null bitmap,
        // clearing the view.
        if (view != null) {
            view.setImageBitmap(bitmap)
        } else {
            target?.onLoadFinished(bitmap)
        }
    }
}
