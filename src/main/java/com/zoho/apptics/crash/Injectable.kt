/*
 * Factory giving a new AppticsCrashListener on every call, with nothing cached.
 */
package com.zoho.apptics.crash

internal object Injectable {
    fun createCrashTracker(): AppticsCrashListener = AppticsCrashListener()
}
