/*
 * Creates the image requests the library runs and owns what they share: one request queue, the
 * network, media-store and internal-storage caches, and one background HandlerThread. Each factory
 * method starts that thread if needed and takes the next id from a counter in the companion, so
 * ids keep increasing across all RequestManager instances. Cancellation and cleanup act on the
 * same queue and on the single batch request.
 */
package com.zoho.sheet.android.graphite

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.HandlerThread
import android.util.LongSparseArray

internal class RequestManager(context: Context?){
    private val requestqueue = LongSparseArray<ImageRequest>()
    private val networkCache: NetworkCache
    private val mscache: MediaStoreCache
    @JvmField
    var internalStorage: InternalStorage
    var thread: HandlerThread? = HandlerThread("IMAGE_BACKGROUND_THREAD")
    private var batchRequest: BatchGalleryRequest? = null

    companion object {
        /**
         * Starts at -1 so the first id handed out is 0; it is incremented before each request is
         * created.
         */
        private var requestCounter = -1L
    }
    init {
        // context must be non-null. The thread is handed to InternalStorage before it is started,
        // and checkIfThreadIsRunning starts it on first use.
        internalStorage = InternalStorage(context!!, thread!!)
        networkCache = NetworkCache(context, internalStorage)
        mscache = MediaStoreCache(context)
    }

    private fun checkIfThreadIsRunning() {
        if (!thread!!.isAlive)
            thread!!.start()
    }

    fun get(cr : ContentResolver?,uri : Uri?) : GalleryRequest {
        checkIfThreadIsRunning()
        requestCounter ++
        val galleryRequest = GalleryRequest(requestCounter, cr!!, uri!!, mscache, requestqueue)
        // Gallery and storage requests are queued when they are created, while network requests
        // join the queue only when they send.
        requestqueue.put(requestCounter, galleryRequest)
        return galleryRequest
    }

    fun getBatchLoadRequest(cr : ContentResolver?, uri : Uri?) : BatchGalleryRequest{
        checkIfThreadIsRunning()
        requestCounter ++
        if (batchRequest == null) {
            batchRequest = BatchGalleryRequest(cr,mscache)
        }
        return batchRequest!!.addToQueue(requestCounter,uri)

    }

    operator fun get(url: String?, adjustResolution: Boolean): NetworkRequest {
        checkIfThreadIsRunning()
        requestCounter ++
        val request = NetworkRequest(requestCounter, url!!, networkCache, requestqueue)
        request.adjustResolution = adjustResolution
        return request
    }

    operator fun get(path: StringBuilder): StorageRequest {
        checkIfThreadIsRunning()
        requestCounter ++
        val storageRequest = StorageRequest(requestCounter, path.toString(), requestqueue, thread, mscache)
        requestqueue.put(requestCounter, storageRequest)
        return storageRequest
    }

    fun cancel(id: Long) {
        val req = requestqueue.get(id)
        req?.cancel()
    }

    /**
     * Cancels each queued request and then the batch request; the entries are not removed from the
     * queue here.
     */
    fun cancelAllOngoingRequests() {
        for (a in 0 until requestqueue.size()) {
            requestqueue.get(requestqueue.keyAt(a)).cancel()
        }
        if (batchRequest != null) {
            batchRequest!!.cancel()
        }
    }

    fun cancelBatchRequest(){
        if (batchRequest != null) {
            batchRequest!!.cancel()
        }
    }

    fun clean(activity: Activity?, maxStorageLimitInMb: Int) {
        checkIfThreadIsRunning()
        internalStorage.clean(activity, maxStorageLimitInMb)
    }

    fun deleteFromMediaStoreCache(filename: String?){
        mscache.removeFromCache(filename!!)
    }

    /**
     * This must be the last call: a quit HandlerThread cannot be restarted, and once thread is
     * null every method that calls checkIfThreadIsRunning fails on thread!!.
     */
    fun destroyLiveThreads() {
        thread!!.quitSafely()
        thread = null
    }

    fun writeToSharedPreferences(){
        networkCache.writeUrlFilenameMap()
    }
}
