package com.zoho.zohocalls.library.groupcall

import android.util.Log

/** Signalling log: each line goes to the device log under the writer's class name. */
internal object Logger {
    fun writeLog(className: String, message: String) {
        Log.d(className, message)
    }
}
