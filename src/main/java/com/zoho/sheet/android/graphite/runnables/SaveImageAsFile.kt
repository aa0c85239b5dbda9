/*
 * Writes either raw bytes or a bitmap to a named file in the app's private GraphiteCache
 * directory, where ReadImageFromFile looks it up. Each constructor sets one source and nulls the
 * other, and run uses bytes whenever they are present. Failures are swallowed, and no callback
 * reports the outcome.
 */
package com.zoho.sheet.android.graphite.runnables

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class SaveImageAsFile : Runnable {
    var filename: String
    var bitmap: Bitmap? = null
    var bytes: ByteArray? = null
    var context: Context

    constructor(context: Context, filename: String, bitmap: Bitmap?) {
        this.context = context
        this.filename = filename
        this.bitmap = bitmap
        bytes = null
    }

    constructor(context: Context, filename: String, bytes: ByteArray?) {
        this.context = context
        this.filename = filename
        this.bitmap = null
        this.bytes = bytes
    }

    override fun run() {
        var fos: FileOutputStream? = null
        try {
            val path: File = context.getDir("GraphiteCache", Context.MODE_PRIVATE)
            val file = File(path, filename)
            // Opening the stream creates the file or truncates an existing one, so saving under
            // the same name replaces the earlier image.
            fos = FileOutputStream(file)
            if (bytes != null) {
                fos.write(bytes!!)
            } else {
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        } catch (e: FileNotFoundException) {
            e.message

        } catch (e: IOException) {
            e.message
        } finally {
            try {
                if (fos != null) fos.close()
            } catch (e: IOException) {
                e.message
            }
        }
    }
}
