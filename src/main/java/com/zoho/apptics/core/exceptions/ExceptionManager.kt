/*
 * Contract for recording non-fatals and crashes, checking for pending exception data and syncing
 * each kind, plus state about the last crash.
 */
package com.zoho.apptics.core.exceptions

import org.json.JSONObject

interface ExceptionManager {

    var isLastCrashTracked: Boolean

    var lastCrashInfo: String?


    fun addNonFatal(statJson: JSONObject)
    suspend fun processCrash(statJson: JSONObject, forceAnonymous: Boolean = false)
    suspend fun processCrashWithTimeout(statJson: JSONObject, forceAnonymous: Boolean = false)
    suspend fun isExceptionDataAvailable(): Boolean
    suspend fun syncNonFatal()
    suspend fun syncCrash()
}
