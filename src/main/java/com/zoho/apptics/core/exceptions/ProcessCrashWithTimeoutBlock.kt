/*
 * Stores one crash and uploads it right away through the timeout endpoint, then lets the response
 * decide what happens to that stored row.
 */
package com.zoho.apptics.core.exceptions

import org.json.JSONArray
import org.json.JSONObject

internal suspend fun ExceptionManagerImpl.processCrashWithTimeoutBlock(statJson: JSONObject, forceAnonymous: Boolean) {
    val rowIds = arrayListOf<Int>()
    // A null result from addCrash ends the method with nothing sent.
    val crashStat= addCrash(statJson, forceAnonymous) ?: return
    val arr = JSONArray().apply {
        put(JSONObject(crashStat.crashJson))
    }
    rowIds.add(crashStat.rowId)
    val res = sendExceptions(ExceptionManagerImpl.ExceptionType.CRASH, crashStat.deviceRowId, crashStat.userRowId, arr, true)
    // rowIds always holds this crash's single id here; a null response skips the update.
    if (res != null && rowIds.isNotEmpty()) updateCrashWithResponse(res, rowIds)
}
