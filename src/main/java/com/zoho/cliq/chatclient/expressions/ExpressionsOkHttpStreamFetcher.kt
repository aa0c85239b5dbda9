/*
 * Loads an image stream over HTTP for Glide. loadData copies the GlideUrl's headers onto an OkHttp
 * request and enqueues it with this object as the OkHttp callback. onResponse or onFailure then
 * reports to the stored Glide callback. cleanup closes the stream and body and drops that
 * callback, and cancel aborts the call in flight.
 */
package com.zoho.cliq.chatclient.expressions

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import com.bumptech.glide.util.Preconditions
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.io.InputStream

/**
 * Fetches an expression image through OkHttp. Unlike Glide's stock fetcher, a failed response is
 * reported as an [HttpException] carrying the response headers, so the loader can see the
 * "x-expression-deleted" mark added by the expressions interceptor.
 */
class ExpressionsOkHttpStreamFetcher(
    private val client: Call.Factory,
    private val url: GlideUrl
) : DataFetcher<InputStream>, Callback {

    private var stream: InputStream? = null
    private var responseBody: ResponseBody? = null
    private var callback: DataFetcher.DataCallback<in InputStream>? = null

    /**
     * Volatile because cancel may run on a different thread from the one that set the call in
     * loadData.
     */
    @Volatile
    private var call: Call? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val requestBuilder = Request.Builder().url(url.toStringUrl())
        for ((key, value) in url.headers) {
            requestBuilder.addHeader(key, value)
        }
        this.callback = callback
        call = client.newCall(requestBuilder.build())
        call?.enqueue(this)
    }

    override fun onFailure(call: Call, e: IOException) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e)
        }
        callback?.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // Kept on both success and failure so that cleanup can close the body either way.
        responseBody = response.body
        if (response.isSuccessful) {
            val body = Preconditions.checkNotNull(responseBody)
            val contentLength = body.contentLength()
            // ContentLengthInputStream makes a body that ends before contentLength bytes fail the
            // read; a length of -1 means unknown and is not checked.
            stream = ContentLengthInputStream.obtain(body.byteStream(), contentLength)
            callback?.onDataReady(stream)
        } else {
            callback?.onLoadFailed(
                HttpException(response.message, response.code, null, response.headers.toMultimap().mapValues { ArrayList(it.value) })
            )
        }
    }

    override fun cleanup() {
        try {
            stream?.close()
        } catch (e: IOException) {
            // Ignored
        }
        responseBody?.close()
        // After cleanup the callback is null, so a late response or failure is no longer delivered
        // to Glide.
        callback = null
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE

    companion object {
        private const val TAG = "ExpressionsFetcher"
    }
}
