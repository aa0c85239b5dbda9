package com.zoho.sheet.android.graphite

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import com.zoho.sheet.android.graphite.runnables.ReadImageFromFile
import com.zoho.sheet.android.graphite.runnables.SaveImageAsFile
import java.io.File

/**
 * Image files in the app's private "GraphiteCache" directory. Every read, write, delete and
 * clean-up runs on the given background thread, which must have been started before use.
 */
class InternalStorage(private val context: Context, private val thread: HandlerThread) {

    /**
     * Called on the background thread with the decoded image, or null when there is none.
     */
    interface OnReadComplete {
        fun onRead(bitmap: Bitmap?)
    }

    private var handler: Handler? = null

    private fun handler(): Handler {
        return handler ?: Handler(thread.looper).also { handler = it }
    }

    fun read(filename: String, reqwidth: Int, reqheight: Int, onReadComplete: OnReadComplete) {
        handler().post(ReadImageFromFile(context, filename, onReadComplete, reqwidth, reqheight))
    }

    fun store(filename: String, bytes: ByteArray?) {
        handler().post(SaveImageAsFile(context, filename, bytes))
    }

    fun delete(filename: String) {
        handler().post {
            File(context.getDir("GraphiteCache", Context.MODE_PRIVATE), filename).delete()
        }
    }

    /**
     * Deletes the least recently used files until the directory is within maxStorageLimitInMb.
     */
    fun clean(activity: Activity?, maxStorageLimitInMb: Int) {
        StorageCleaner(activity, maxStorageLimitInMb, thread).checkIfImagesDoesNotExceedLimit()
    }
}
