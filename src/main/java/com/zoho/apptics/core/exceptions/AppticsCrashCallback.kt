package com.zoho.apptics.core.exceptions

/**
 * Called on the crashing thread, before the process goes down.
 */
interface AppticsCrashCallback {
    suspend fun onAppCrash(thread: Thread, throwable: Throwable)
}
