/*
 * Fills logsList with either the log entries or the diagnostic entries from AppticsLogs. It clears
 * the list first because the ViewModel outlives activity recreation and processData runs on every
 * onCreate.
 */
package com.zoho.apptics.feedback.ui

import androidx.lifecycle.ViewModel
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.feedback.data.LogData

class AppticsDiagnosticsViewmodel: ViewModel() {

    internal val logsList = ArrayList<LogData>()

    fun processData(isLogs: Boolean) {
        logsList.clear()

        if (isLogs) {
            logsList.addAll(AppticsLogs.getLogsList())
        } else {
            logsList.addAll(AppticsLogs.getDiagnosticsList())
        }
    }
}
