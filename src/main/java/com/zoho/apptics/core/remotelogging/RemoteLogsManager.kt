/*
 * Contract for switching remote logging on or off, adding log JSON strings and syncing them.
 */
package com.zoho.apptics.core.remotelogging

import java.io.IOException

interface RemoteLogsManager {

    var isEnabled: Boolean

    @Throws(IOException::class)
    suspend fun addLog(logJson: String)

    suspend fun syncLogs()

}
