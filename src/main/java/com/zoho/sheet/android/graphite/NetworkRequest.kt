/*
 * Loads a bitmap for a URL and delivers it to an ImageView, a Target, or both, trying the memory
 * cache first, then internal storage, then an HTTP fetch. Setup calls such as header, skipCache,
 * freshLoad, setProgressView and setOnLoadIdentifier must come before an into call, because into
 * starts the lookup. A fetch goes through a shared OkHttp client, and its callback decodes the
 * body, may downsample it, stores the result in both cache layers and posts onLoad to the main
 * thread. The shared requestQueue maps ids to in-flight requests, and onLoad removes this one and
 * hands the bitmap to other queued requests for the same URL that still have a view.
 */
package com.zoho.sheet.android.graphite

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import android.view.View
import android.widget.ImageView

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit


import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class NetworkRequest(reqId: Long, url: String, var cache: NetworkCache, private var requestQueue: LongSparseArray<ImageRequest>) :
    ImageRequest {

    companion object {
        private const val DEFAULT_WRITE_TIME_OUT: Long = 50000
        /**
         * One client is built once in the companion and shared by every NetworkRequest, with a
         * write timeout of 50000 ms.
         */
        private val builder : OkHttpClient.Builder = OkHttpClient.Builder().writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
        private val client = builder.build()
        val TAG = "NetworkRequest"


    }

    var reqId: Long
    var url: String
    /**
     * Optional callback that onLoad calls after the ImageView update; it is set by the into
     * overload that takes a Target.
     */
    var t: Target<Bitmap>? = null
    private var requestCall: Call? = null
    /**
     * These references are weak so a pending request does not keep views alive; when a reference
     * has been cleared, updateUi just skips that step.
     */
    private var viewref : WeakReference<ImageView>? = null
    private var progressref : WeakReference<View>? = null
    private var loadIdentifierRef : WeakReference<MutableBoolean>? = null
    /**
     * The requested size in pixels, set by into; it is a strict lower bound for memory-cache hits
     * and the target for downsampling, and 0 turns downsampling off.
     */
    var height = 0
    var width = 0
    var skipCache = false
    private var freshLoad = false
    private val requestBuilder: Request.Builder = Request.Builder()
    private var requestHeader : HashMap<String, String>? = null
    var adjustResolution = true

    init {
        this.reqId = reqId
        this.url = url
        // With no-cache, OkHttp revalidates with the server instead of serving a stored response;
        // images are cached through NetworkCache in onResponse.
        requestBuilder.cacheControl(CacheControl.Builder().noCache().build())
        requestBuilder.url(this.url)

    }

    private val callBack: Callback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // OkHttp calls back off the main thread, so the result is posted to the main looper,
            // where views can be touched.
            android.os.Handler(Looper.getMainLooper()).post {
                onLoad(null)
            }
        }

        override fun onResponse(call: Call, response: Response) {


            // Only 200, 201 and 204 are decoded; any other status delivers null.
            if(response.code == 200 || response.code == 201 || response.code == 204) {
                val options = BitmapFactory.Options()

                try {
                    val byteArray = response.body!!.bytes()
                    if (adjustResolution) {
                        // The first pass reads only the dimensions into options, so
                        // calculateInSampleSize can choose a reduction before the full decode.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                        if (width > 0 && height > 0) {
                            options.inSampleSize = GraphiteUtil.calculateInSampleSize(
                                options,
                                width,
                                height
                            )
                        } else {
                            options.inSampleSize = 1
                        }
                        options.inJustDecodeBounds = false
                    }
                    log( "Should Px ${width} Should Py ${height} $reqId")
                    // decodeByteArray returns null for bytes that are not an image; that null is
                    // still delivered but is not cached.
                    val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                        if (!skipCache) {
                            if (bitmap != null) {
                                cache.storeInInternalStorage(url, reqId, byteArray)
                                cache.storeInMemory(url, reqId, bitmap)
                            }
                        }
                        Handler(Looper.getMainLooper()).post {
                            onLoad(bitmap)
                        }

                } catch (e: IOException) {
                    log(e.message.toString())
                    Handler(Looper.getMainLooper()).post {
                        onLoad(null)
                    }
                }
            } else {
                android.os.Handler(Looper.getMainLooper()).post {
                    onLoad(null)
                }
            }
            // Releases the response once its body has been read or the status was rejected.
            response.close()

        }

    }

    /**
     * If another queued network request with a different id has the same URL, ignoring case, no
     * second fetch is sent, because that request's onLoad updates this request's view. Otherwise
     * the request is sent.
     */
    internal fun fireIfNotAlready() {
        for ( a in 0 until requestQueue.size()) {
            val request = requestQueue.get(a.toLong())
            if (request != null &&
                request.getType() == 0 &&
                request.id != this.reqId &&
                equalsIgnoringCase(url, request.getData() as String)){

                return
            }
        }
        sendRequest()
    }

    internal fun log(msg: String) {
    }

    /**
     * Runs on the main thread. It removes this request from the queue, updates its own view,
     * notifies the target, and then shares the bitmap with other same-URL requests in the queue.
     */
    internal fun onLoad(bitmap: Bitmap?) {
        log("${requestQueue.size()} NETWORK REQUEST onLoad called  $reqId    $url")
        requestQueue.remove(reqId)
        updateUi(bitmap)
        if (t != null) {
            t!!.onLoadFinished(bitmap)
        } else {
            // The target for this request was either lost or never set
            log("target lost or not set")

        }
        // Keys are collected first and removed after the loop, because removing entries while
        // iterating by index would shift the keyAt positions.
        val keylist : ArrayList<Long> = ArrayList()

        for (i in 0 until requestQueue.size()) {
            val key = requestQueue.keyAt(i)
            val request = requestQueue[key]
            if(request?.getType() == 0 && equalsIgnoringCase(url, request.getData() as String)){
                val uiRequest = request.getImageView()
                // Same-URL requests without a live view stay in the queue, and their targets are
                // not called here.
                if(uiRequest != null){
                    log("onLoad request id removing object ${request.id}")
                    (request as NetworkRequest).updateUi(bitmap)
                    keylist.add(request.reqId)
                }
            }
        }
        for (i in keylist){
            requestQueue.remove(i)
        }


    }
    private fun sendRequest() {

        val request = requestBuilder.build()
        // The request is registered before it is enqueued, so a later same-URL request finds it in
        // fireIfNotAlready and does not fetch again.
        requestQueue.put(reqId, this)
        log("sendRequest:  request builder for id $reqId")
        requestCall = client.newCall(request)

        requestCall?.enqueue(callBack)
    }

    /**
     * Sets the load flag, places the bitmap (or null) in the view, and hides the progress view;
     * each step is skipped if its weak reference is empty.
     */
    private fun updateUi(bitmap : Bitmap?) {
        loadIdentifierRef?.let {
            if (it.get() != null) {
                it.get()!!.setValue(true)
            }
        }

        viewref?.let {
            val view = it.get()
            if(view != null){
                val tag = view.tag
                if(tag is Long){
                    // A recycled view may have been retagged by a newer request, so only the
                    // request whose id matches the tag may set the image.
                    if(tag == reqId){
                        log( "updateUi: setting image to bitmap ")
                        view.setImageBitmap(bitmap)
                    }

                }
            } else {
                log("View lost or not set")
            }
        } ?: log("View lost or not set")

        progressref?.let {
            if (it.get() != null) {
                it.get()!!.visibility = View.GONE

            }
        }

    }

    override val id: Long
        get() = reqId

    override fun getImageView(): ImageView? {
        return viewref?.get()
    }
    override fun getType(): Int {
        return 0
    }

    override fun getData(): Any {
        return url
    }
    override fun cancel() {
        requestCall?.cancel()
    }
    /**
     * When true, into bypasses both caches and goes straight to fireIfNotAlready.
     */
    override fun freshLoad(value: Boolean) : ImageRequest{
        freshLoad = value
        return this
    }

    override fun into(width: Int, height: Int, target: Target<Bitmap>) : Long {
        this.t = target
        into(width,height)
        return reqId
    }




    private fun into(width: Int, height: Int) : Long {
        this.width = width
        this.height = height

        if (freshLoad) {
            fireIfNotAlready()
            return reqId
        }

        val bitmap: Bitmap? = cache.getBitmap(url)
        // A memory hit needs both sides strictly larger than requested: with a request of 100x100,
        // a cached 200x100 bitmap fails on height and falls through to storage.
        if (bitmap != null &&
                bitmap.height > height &&
                bitmap.width > width && !skipCache){
            onLoad(bitmap)
        } else {
            if (bitmap != null) {
                log("into cached image reqHeight and reqWidth ${bitmap.height} ${bitmap.width}")
            }
            // A storage miss leads to a network fetch; a hit is also copied into memory unless
            // skipCache is set.
            cache.getFromInternalStorage(url, width, height, object : InternalStorage.OnReadComplete {
                override fun onRead(bitmap: Bitmap?) {
                    if (bitmap == null) {
                        fireIfNotAlready()
                    } else {
                        if (!skipCache) {
                            cache.storeInMemory(url, reqId, bitmap)
                        }
                        // Delivery is posted to the main looper so onLoad touches views there.
                        android.os.Handler(Looper.getMainLooper()).post {
                            log("bitmap taken from storage")
                            onLoad(bitmap)
                        }

                    }
                }
            })
        }
        return reqId
    }


    override fun skipCache(): ImageRequest {
        skipCache = true
        return this
    }

    override fun setProgressView(progressView : View) : ImageRequest{
        this.progressref = WeakReference<View>(progressView)
        return this
    }

    override fun header(header: HashMap<String, String>) : ImageRequest {
        requestHeader = header
        requestHeader?.let {
            for (key in it.keys) {
                // addHeader appends, so calling header twice with the same name sends both values.
                requestBuilder.addHeader(key, it[key]!!)
            }
        }
        return this
    }

    override fun into(width: Int,height : Int,imageView: ImageView) : Long {
        viewref = WeakReference<ImageView>(imageView)
        // The view's tag carries the request id that updateUi checks; any non-Long tag already on
        // the view is refused.
        if(imageView.tag != null && imageView.tag !is Long) {
            throw  RuntimeException("You must not call set tag on a view Graphite is targeting")
        } else {
            imageView.tag = reqId
        }
        into(width,height)
        return reqId
    }

    override fun setOnLoadIdentifier(loadIdentifier: MutableBoolean): ImageRequest {
        this.loadIdentifierRef = WeakReference(loadIdentifier)
        return this
    }
}
