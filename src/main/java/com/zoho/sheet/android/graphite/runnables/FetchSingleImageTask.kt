/*
 * Loads one image from a content Uri on a background thread, rotates it by the ORIENTATION value
 * that MediaStore stores for that Uri, and hands the result to afterLoad on the main thread. If
 * loading throws an IOException, bitmap stays null or unrotated and the callback still runs.
 */
package com.zoho.sheet.android.graphite.runnables

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import com.zoho.sheet.android.graphite.GraphiteUtil
import java.io.IOException

class FetchSingleImageTask(var afterLoad: AfterLoad, var cr: ContentResolver,
                           var uri: Uri) : AsyncTask<Void, Void, Void>() {
    var bitmap: Bitmap? = null
    override fun doInBackground(vararg voids: Void?): Void? {
        try {
            bitmap = MediaStore.Images.Media.getBitmap(cr, uri)
            val cursor = MediaStore.Images.Media.query(cr, uri,
                    arrayOf(MediaStore.Images.ImageColumns.ORIENTATION))
            // Rotation is applied only when the query returns at least one row and column;
            // otherwise the bitmap is delivered as decoded.
            if (cursor != null && cursor.count > 0 && cursor.columnCount > 0 && cursor.moveToFirst()) {
                val orientation = cursor.getInt(0)
                val rotatingAngle = GraphiteUtil.exifToDegrees(orientation)
                bitmap = GraphiteUtil.getRotatedBitmap(bitmap!!, rotatingAngle)
            }
            cursor?.close()
        } catch (e: IOException) {
            e.toString()
        }
        return null
    }

    override fun onPostExecute(aVoid: Void?) {
        bitmap?.toString()
        // Called on the main thread with null when decoding failed.
        afterLoad.afterLoad(bitmap)
    }

    interface AfterLoad {
        fun afterLoad(bitmap: Bitmap?)
    }

}
