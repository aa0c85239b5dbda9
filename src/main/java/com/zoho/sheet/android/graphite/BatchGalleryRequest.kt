package com.zoho.sheet.android.graphite

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.widget.ImageView
import com.zoho.sheet.android.graphite.runnables.BatchGalleryRequestHandler
import java.lang.ref.WeakReference

/**
 * Loads many gallery images (file paths) one after another on its own background thread, for
 * grids of thumbnails. Each addToQueue names the image of the next into() call.
 */
internal class BatchGalleryRequest(cr: ContentResolver?, private val cache: MediaStoreCache) {

    private val thread = HandlerThread("GRAPHITE_BATCH_GALLERY_THREAD").apply { start() }

    private val handler = BatchGalleryRequestHandler(thread.looper, cr!!)

    private var pendingId = -1L

    private var pendingUri: Uri? = null

    fun addToQueue(id: Long, uri: Uri?): BatchGalleryRequest {
        pendingId = id
        pendingUri = uri
        return this
    }

    /**
     * Queues the image last added for imageView, shown scaled down to width x height when larger.
     * Returns its request id.
     */
    fun into(width: Int, height: Int, imageView: ImageView): Long {
        val id = pendingId
        handler.addViewToMap(id, WeakReference(imageView), width, height)
        val message = handler.obtainMessage(MESSAGE_LOAD)
        message.data = Bundle().apply {
            putLong("ID", id)
            putParcelable("IMAGE", pendingUri)
        }
        handler.sendMessage(message)
        return id
    }

    /**
     * Drops every image not loaded yet.
     */
    fun cancel() {
        handler.removeMessages(MESSAGE_LOAD)
        handler.viewrefs.clear()
    }

    companion object {
        private const val MESSAGE_LOAD = 2695
    }
}
