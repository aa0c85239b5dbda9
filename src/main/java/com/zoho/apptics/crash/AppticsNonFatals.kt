package com.zoho.apptics.crash

import org.json.JSONObject

/**
 * Reports caught exceptions. They are kept only while crash tracking is enabled.
 */
object AppticsNonFatals {
    @JvmStatic
    @JvmOverloads
    fun recordException(throwable: Throwable, customProperties: JSONObject? = null) {
        AppticsCrashTracker.exceptionController.addNonFatal(StackTrace.buildException(throwable, false, customProperties))
    }
}
