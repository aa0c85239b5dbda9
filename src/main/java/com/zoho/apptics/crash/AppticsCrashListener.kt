package com.zoho.apptics.crash

import com.zoho.apptics.core.exceptions.AppticsCrashCallback

/**
 * Records an uncaught exception as a crash before the process goes down.
 */
internal class AppticsCrashListener : AppticsCrashCallback {
    override suspend fun onAppCrash(thread: Thread, throwable: Throwable) {
        processAppCrash(throwable)
    }
}
