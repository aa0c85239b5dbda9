/*
 * Debug and verbose logging through android.util.Log; a null message is logged as "null".
 */
package com.zoho.sheet.android.utils

import android.util.Log

object ZSLogger {

    @JvmStatic
    fun LOGD(tag: String?, message: String?) {
        Log.d(tag, message ?: "null")
    }

    @JvmStatic
    fun LOGV(tag: String?, message: String?) {
        Log.v(tag, message ?: "null")
    }
}
