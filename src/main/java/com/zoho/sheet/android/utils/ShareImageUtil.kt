/*
 * Singleton that empties the ZS folder under the app cache directory, logging each entry's name
 * with its delete result.
 */
package com.zoho.sheet.android.utils

import android.content.Context

import java.io.File

class ShareImageUtil private constructor() {

    companion object {
        val instance = ShareImageUtil()
    }

    fun deleteLeftoverFiles(context: Context) {
        val dir: File = File(context.cacheDir.toString() + File.separator + "ZS/")
        if (dir.exists()) {
            val files: Array<File>? = dir.listFiles()
            // listFiles gives null on an I/O error, leaving everything in place; non-empty
            // subfolders report false.
            files?.let {
                for (i in it.indices) {
                    ZSLogger.LOGD("SHAREIMAGEUTIL", it.get(i).name + " status - " + it.get(i).delete())
                }
            }

        }
    }
}
