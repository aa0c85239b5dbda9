package com.zoho.media.utils

import android.util.Log
import com.zoho.media.ZohoMedia

/**
 * Receives the media library's log lines when set with ZohoMedia.setLogger; without one they go
 * to logcat.
 */
interface MediaLogger {
    fun d(tag: String, message: String)
    fun e(tag: String, message: String)
}

private fun Any.mediaTag(): String = "ZohoMedia/" + this::class.java.simpleName

fun Any.logD(message: String) {
    val logger = ZohoMedia.mediaLogger
    if (logger != null) logger.d(mediaTag(), message) else Log.d(mediaTag(), message)
}

fun Any.logE(message: String) {
    val logger = ZohoMedia.mediaLogger
    if (logger != null) logger.e(mediaTag(), message) else Log.e(mediaTag(), message)
}

/**
 * Same as [logE] with the tag taken from [source].
 */
@JvmName("logEFrom")
fun logE(source: Any, message: String) = source.logE(message)
