/*
 * Keeps in-memory logs and diagnostics, plus an optional log file, that the feedback screens read
 * back as LogData rows. Writers and readers take one of two locks: logsWriteLock for the log list
 * and diagnosticsWriteLock for the diagnostics map. Both collections drop their oldest entries
 * once full, so memory use stays bounded. When a log file has been accepted, readers show its
 * lines instead of the in-memory list.
 */
package com.zoho.apptics.feedback

import android.util.Log
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.feedback.data.LogData
import java.io.File
import java.util.ArrayList
import java.util.HashMap

object AppticsLogs {

    /**
     * Once the list reaches 500 entries, each new entry pushes out the oldest one.
     */
    private const val MAX_LOG_LIST_SIZE = 500
    /**
     * This limit is checked with a strict greater-than, so the map can hold up to 21 headings.
     */
    private const val DIAGNOSTICS_TYPE_LIMIT = 20
    private const val DIAGNOSTICS_LOGS_LIMIT = 100

    private val logsWriteLock = Any()
    private val diagnosticsWriteLock = Any()

    /**
     * This list is accessed only while logsWriteLock is held.
     */
    private val logsList = ArrayList<String>()
    private val diagnosticInfoMap = HashMap<String, ArrayList<String>>()
    private var logFile: File? = null

    private fun writeToLogList(log: String) {
        synchronized(logsWriteLock) {
            // The list is an ArrayList, so removing index 0 shifts every remaining entry down by
            // one.
            if (logsList.size == MAX_LOG_LIST_SIZE) {
                logsList.removeAt(0)
            }
            logsList.add(log)
        }
    }

    fun addDiagnosticsInfo(heading: String, key: String, value: String) {
        synchronized(diagnosticsWriteLock) {
            val collectionList = diagnosticInfoMap[heading]
            if (collectionList == null) {
                // HashMap has no insertion order, so the heading removed here is whichever key
                // iteration yields first, not necessarily the oldest one.
                if (diagnosticInfoMap.size > DIAGNOSTICS_TYPE_LIMIT) {
                    val firstKey = diagnosticInfoMap.keys.elementAt(0)
                    diagnosticInfoMap.remove(firstKey)
                }
                val list = ArrayList<String>()
                // Key and value are joined by a newline into one row.
                list.add("$key\n$value")
                diagnosticInfoMap[heading] = list
            } else {
                if (collectionList.size == DIAGNOSTICS_LOGS_LIMIT)
                    collectionList.removeAt(0)
                collectionList.add("$key\n$value")
            }
        }
    }

    // Conditions to validate : only one file / limit the file size
    fun addLogFile(logFile: File) {
        // A later accepted file replaces the earlier one, and a missing or too-large file leaves
        // the current setting unchanged.
        if (logFile.exists() && logFile.length() < 100_000) { // file with less than 100KB will only be accepted
            AppticsLogs.logFile = logFile
        }
    }

    internal fun getDiagnosticsList(): ArrayList<LogData> {
        val logsAndHeadingsList = ArrayList<LogData>()
        synchronized(diagnosticsWriteLock) {
            for (map in diagnosticInfoMap) {
                val heading = map.key
                // Each heading row is flagged true and is followed by its entries, which are
                // flagged false.
                logsAndHeadingsList.add(LogData(heading, true))
                val logInformation = map.value
                for (log in logInformation)
                    logsAndHeadingsList.add(LogData(log, false))
            }
        }
        return logsAndHeadingsList
    }

    internal fun getLogsList(): ArrayList<LogData> {
        val logs = ArrayList<LogData>()
        synchronized(logsWriteLock) {
            // When a file is set, it is read in full on each call, and the in-memory list is
            // ignored.
            if (logFile != null) {
                logFile?.forEachLine { line ->
                    logs.add(LogData(line, false))
                }
            } else {
                logsList.forEach { log ->
                    logs.add(LogData(log, false))
                }
            }
        }
        return logs
    }

    internal fun isDiagnosticsAvailable() = diagnosticInfoMap.isNotEmpty()
    /**
     * This returns true for an accepted log file even when the in-memory list is empty.
     */
    internal fun isLogsAvailable() = logsList.isNotEmpty() || logFile != null

    /**
     * The level is added as a prefix such as "E/" for Log.ERROR. Any other logType throws, and the
     * catch below swallows that, so the entry is silently dropped.
     */
    fun writeLog(log: String, logType: Int) {
        try {
            when (logType) {
                Log.VERBOSE -> {
                    AppticsModule.showLogState
                    writeToLogList("V/$log")
                }

                Log.DEBUG -> {
                    AppticsModule.showLogState
                    writeToLogList("D/$log")
                }

                Log.INFO -> {
                    AppticsModule.showLogState
                    writeToLogList("I/$log")
                }

                Log.WARN -> {
                    AppticsModule.showLogState
                    writeToLogList("W/$log")
                }

                Log.ERROR -> {
                    AppticsModule.showLogState
                    writeToLogList("E/$log")
                }

                else -> throw RuntimeException("logType $logType is invalid")
            }
        } catch (e: Exception) {
            // Nothing To Do
        }
    }

}
