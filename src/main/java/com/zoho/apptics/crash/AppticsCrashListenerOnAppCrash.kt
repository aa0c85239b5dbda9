/*
 * Turns an uncaught throwable into fatal exception JSON, passes it to the exception controller,
 * then schedules a data sync. React Native JavaScript exceptions are skipped.
 */
package com.zoho.apptics.crash

internal suspend fun processAppCrash(crash: Throwable) {
    try {
        try {
            // React Native JavaScript exceptions are not reported here.
            val clazz = Class.forName("com.facebook.react.common.JavascriptException")
            if (clazz.isInstance(crash)) return
        } catch (e: ClassNotFoundException) {
        }

        val exceptionController = AppticsCrashTracker.exceptionController
        val exceptionJson = StackTrace.buildException(crash, true)
        exceptionController.processCrashWithTimeout(exceptionJson)
    } catch (e: Exception) {
        // Any failure while recording ends here, so no sync is scheduled.
        return
    }

    try {
        AppticsCrashTracker.scheduleDataSyncJob()
    } catch (e: Exception) { }

}
