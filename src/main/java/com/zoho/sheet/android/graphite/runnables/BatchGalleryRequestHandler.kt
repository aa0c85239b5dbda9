/*
 * Decodes images for ImageViews registered by id, on whatever looper this handler is built with. A
 * caller first registers the view and target size with addViewToMap, then sends a message carrying
 * "ID" and "IMAGE" in its data; decoding runs here and setting the bitmap is posted to the main
 * thread. Messages with any other what value are ignored.
 */
package com.zoho.sheet.android.graphite.runnables

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.util.LongSparseArray
import android.widget.ImageView
import java.io.IOException
import java.lang.ref.WeakReference

class BatchGalleryRequestHandler(looper: Looper, var cr: ContentResolver) : Handler(looper) {
    var viewrefs: LongSparseArray<IData> = LongSparseArray()

    /**
     * A later call with the same id replaces the earlier entry.
     */
    fun addViewToMap(id: Long, viewref: WeakReference<ImageView?>, width: Int, height: Int) {
        viewrefs.put(id, IData(viewref, width, height))
    }

    inner class IData constructor(var viewref: WeakReference<ImageView?>, var width: Int, var height: Int)

    override fun handleMessage(msg: Message) {
        if (msg.what == 2695) {
            val bundle = msg.data
            val id = bundle.getLong("ID")
            val image = bundle.getParcelable<Uri>("IMAGE")
            val pd = viewrefs[id]
            try {
                val imgfile = Uri.parse("file://$image")
                val bm = MediaStore.Images.Media.getBitmap(cr, imgfile)

                // The view is checked here and again on the main thread, since it may be collected
                // in between.
                if (pd.viewref.get() != null && bm != null) {
                    val handlerOnUI = Handler(Looper.getMainLooper())
                    handlerOnUI.post {
                        // Scales only when the bitmap exceeds the view size in either dimension,
                        // e.g. a 200x200 view and a 400x300 bitmap gives exactly 200x200 with the
                        // aspect ratio not kept, while 150x100 is set as-is.
                        if (pd.height >= bm.height && pd.width >= bm.width) {
                            pd.viewref.get()?.setImageBitmap(bm)
                        } else {
                            val rbm = Bitmap.createScaledBitmap(bm, pd.width, pd.height, false)
                            pd.viewref.get()?.setImageBitmap(rbm)
                        }
                    }
                }
            } catch (e: IOException) {
                e.message
            }
        }
    }

}
