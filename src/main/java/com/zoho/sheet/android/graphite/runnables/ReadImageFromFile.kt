/*
 * Looks up a stored image by exact file name in the app's private GraphiteCache directory, the one
 * SaveImageAsFile writes to, and decodes it into a bitmap. run reads the whole file into memory,
 * decodes its bounds, picks a sample size and then decodes again. It reports the result through
 * the listener. A missing file or a read error is reported as onRead(null), and the callback runs
 * on whichever thread executes this task.
 */
package com.zoho.sheet.android.graphite.runnables

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zoho.sheet.android.graphite.GraphiteUtil
import com.zoho.sheet.android.graphite.InternalStorage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FilenameFilter
import java.io.IOException

class ReadImageFromFile : Runnable {
    var listener: InternalStorage.OnReadComplete
    var context: Context
    var filename: String
    var reqwidth: Int
    var reqheight: Int

    constructor(context: Context, filename: String, listener: InternalStorage.OnReadComplete, reqwidth: Int, reqheight: Int) {
        this.context = context
        this.filename = filename
        this.listener = listener
        this.reqwidth = reqwidth
        this.reqheight = reqheight
    }

    override fun run() {
        var bitmap: Bitmap? = null
        var fis: FileInputStream? = null
        try {
            val path: File = context.getDir("GraphiteCache", Context.MODE_PRIVATE)
            val filter = FileNameChecker(filename)
            // The filter matches only the exact name, so at most one file qualifies and files[0]
            // is that file.
            val files = path.listFiles(filter)
            if (files.size <= 0) {
                listener!!.onRead(null)
                return
            }
            fis = FileInputStream(files[0])

            val boas = ByteArrayOutputStream()
            val buf = ByteArray(1024 * 4)
            var count: Int
            // Copies in 4 KB chunks until read returns -1 at end of stream; a 10,000-byte file
            // arrives as 4096, 4096 and 1808 bytes.
            while (fis!!.read(buf).also { count = it } > 0) {
                boas.write(buf, 0, count)
            }
            // Holding the bytes in memory lets the same data be decoded twice without reopening
            // the file.
            val bytes = boas.toByteArray()
            val opts: BitmapFactory.Options = BitmapFactory.Options()

            opts.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)

            // Both dimensions must be positive to downsample; otherwise the full-size image is
            // decoded with sample size 1.
            if (reqwidth > 0 && reqheight > 0) {
                opts.inSampleSize = GraphiteUtil.calculateInSampleSize(opts, reqwidth, reqheight)
            } else opts.inSampleSize = 1
            opts.inJustDecodeBounds = false
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
            // The bitmap may still be null if the bytes are not a decodable image.
            listener!!.onRead(bitmap)
        } catch (e: FileNotFoundException) {
            e.message
            listener!!.onRead(null)
        } catch (e: IOException) {
            e.message
            listener!!.onRead(null)
        } finally {
            // Closing is attempted whether or not reading succeeded, and a failure to close is
            // ignored.
            try {
                if (fis != null) fis!!.close()
            } catch (e: IOException) {
                e.message
            }
        }
    }

    class FileNameChecker(var filename: String) : FilenameFilter {
        override fun accept(dir: File, name: String): Boolean {
            return filename == name
        }
    }
}
