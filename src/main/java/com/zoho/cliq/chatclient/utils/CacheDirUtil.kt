/*
 * Chooses a cache root, preferring external storage, and derives an attachments folder beneath it,
 * creating that folder on demand.
 */
package com.zoho.cliq.chatclient.utils

import android.os.Environment

import com.zoho.cliq.chatclient.CliqSdk

import java.io.File

import kotlin.jvm.JvmStatic

object CacheDirUtil {
    /**
     * Each read builds <cache root>/files/attachments and creates any missing directories.
     */
    @JvmStatic
    val attachmentsCacheDirectory: File
        get() = createDirectories("${cacheDirectory?.absolutePath}/files/attachments")

    private fun createDirectories(directoryPath: String): File {
        val mediaCacheDir = File(directoryPath)
        if (!mediaCacheDir.isDirectory) {
            mediaCacheDir.mkdirs()
        }
        return mediaCacheDir
    }

    /**
     * External cache is used only when storage is mounted and the directory exists with free
     * space; otherwise the internal cache is used.
     */
    val cacheDirectory: File?
        get() {
            val directory = CliqSdk.getAppContext().getExternalCacheDir()
            return if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState() || directory == null
                || directory.freeSpace <= 0
            ) CliqSdk.getAppContext().getCacheDir() else directory
        }
}
