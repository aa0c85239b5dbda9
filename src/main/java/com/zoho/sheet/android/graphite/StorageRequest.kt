/*
 * Loads a bitmap for a file path, trying the MediaStoreCache first and otherwise posting a
 * LoadFromPath runnable onto the background thread's looper. rQ is the shared map of pending
 * requests keyed by id; on a cache hit the request removes itself from it at once, and on a miss
 * that removal is left to LoadFromPath. The builder-style setters return this so they can be
 * chained, but skipCache must be set before into, because its value is copied into the runnable
 * there.
 */
package com.zoho.sheet.android.graphite

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.util.LongSparseArray
import android.view.View
import android.widget.ImageView
import com.zoho.sheet.android.graphite.runnables.LoadFromPath
import java.lang.ref.WeakReference
import java.util.HashMap

class StorageRequest(override var id: Long, var path: String, var rQ: LongSparseArray<ImageRequest>,
                     var bgThread: HandlerThread?, var cache: MediaStoreCache) : ImageRequest {
    private var reqWidth = 0
    private var reqHeight = 0
    /**
     * Held weakly so a pending request does not keep the view alive.
     */
    private var viewref: WeakReference<ImageView>? = null
    var skipCache = false
    private var loadIdentifier: WeakReference<MutableBoolean>? = null
    private var progressView: WeakReference<View>? = null
    private var handler: Handler? = null
    private var loadfrompath: Runnable? = null
    var freshLoad = false

    /**
     * Only removes the runnable if it has not started yet; with handler nulled, a second cancel
     * does nothing.
     */
    override fun cancel() {
        loadfrompath?.let {
            handler?.removeCallbacks(it)
            handler = null
        }
    }

    override fun freshLoad(value: Boolean): ImageRequest {
        freshLoad = value
        return this
    }

    /**
     * Headers are accepted for the shared interface but ignored for local paths.
     */
    override fun header(header: HashMap<String, String>): ImageRequest {
        return this
    }

    override fun getData(): Any {
        return path
    }

    override fun setProgressView(progressView: View): ImageRequest {
        this.progressView = WeakReference(progressView)
        return this
    }

    override fun into(width: Int, height: Int, imageView: ImageView): Long {
        reqWidth = width
        reqHeight = height
        viewref = WeakReference(imageView)
        // A cache hit sets the bitmap synchronously on the calling thread.
        val bm = cache.getBitmap(path)
        if (bm != null) {
            rQ.remove(id)
            viewref?.get()?.setImageBitmap(bm)
        } else {
            loadfrompath = LoadFromPath(id, path, reqWidth, reqHeight, rQ, viewref, cache, skipCache)
            // Throws if bgThread is null or not started, since its looper is then null.
            handler = Handler(bgThread?.looper!!)
            handler?.post(loadfrompath!!)
        }
        return id
    }

    /**
     * Same flow as the ImageView overload, but the bitmap goes to target and viewref is left
     * untouched.
     */
    override fun into(width: Int, height: Int, target: Target<Bitmap>): Long {
        reqHeight = height
        reqWidth = width
        var bm = cache.getBitmap(path)
        if (bm != null) {
            rQ.remove(id)
            target.onLoadFinished(bm)
        } else {
            loadfrompath = LoadFromPath(id, path, reqWidth, reqHeight, rQ, target, cache, skipCache)
            handler = Handler(bgThread?.looper!!)
            handler?.post(loadfrompath!!)
        }
        return id
    }



    override fun setOnLoadIdentifier(loadIdentifier: MutableBoolean): ImageRequest {
        this.loadIdentifier = WeakReference(loadIdentifier)
        return this
    }

    override fun skipCache(): ImageRequest {
        skipCache = true
        return this
    }

    override fun getType(): Int {
        return 2
    }

    /**
     * Null once the view is collected or when only the target overload was used.
     */
    override fun getImageView(): ImageView? {
        return viewref?.get()
    }

}
