/*
 * Appends diagnostic text to three per-session log files in a "logs" folder under the internal
 * cache directory, and hands those files to SendPushLog for upload. Each insert method captures
 * its arguments and queues the write on that log's own single-thread dispatcher, then returns at
 * once. Writes to one file therefore run one at a time in call order, while the three logs write
 * independently of each other. File names come from the "wmsid" string in the user's shared
 * preferences, and uploadPushLogs rebuilds the same names from the wmsId it is given, so the two
 * must agree for a log to be found. A file is emptied once it grows past its size limit.
 */
package com.zoho.cliq.chatclient.utils

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.remote.SendPushLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object PNSLogUtil {

    /**
     * Limits are in bytes: 2097152 is 2 × 1024 × 1024 and 10485760 is 10 × 1024 × 1024. They are
     * checked before a write, so a file can end up one message over its limit.
     */
    private const val PUSH_LOG_FILE_SIZE_LIMIT = 2097152 //2mb
    private const val CONTACT_LOG_FILE_SIZE_LIMIT = 2097152 //2mb
    private const val CONNECT_LOG_FILE_SIZE_LIMIT = 10485760 //10 mb

    /**
     * There is one single-threaded executor per log file, kept for the object's lifetime. Two
     * writes to the same file never interleave, while the three logs can still write in parallel.
     */
    private val pushLogsDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val contactsLogsDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val connectLogsDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Queues one connect-log entry: msg, then a space with the current day and another with the
     * date from ChatServiceUtil, then a newline only when isNewLine is true. Passing false lets
     * the next call continue the same line.
     */
    fun insertConnectLog(cliqUser: CliqUser, msg: String, isNewLine: Boolean) {
        val myzuid = cliqUser.zuid
        // The Runnable runs on the single connect-log executor thread; Dispatchers.IO is passed
        // only as the CoroutineContext argument of dispatch.
        connectLogsDispatcher.dispatch(Dispatchers.IO, Runnable {
            var fos: FileOutputStream? = null
            try {
                // With no internal cache directory, the entry is dropped without any error.
                val cliqApplicationDir = ImageUtils.INSTANCE.fileCache.internalCacheDir
                if (cliqApplicationDir != null) {
                    val logsDir = File(cliqApplicationDir, "logs")

                    if (!logsDir.exists()) {
                        logsDir.mkdirs()
                    }
                    val sharedPreferences = CommonUtil.getMySharedPreference(cliqUser.zuid)
                    val wms_sid = sharedPreferences.getString("wmsid", null)
                    // If no "wmsid" is stored, the template produces "null-connect-android.txt",
                    // and entries are still written under that name.
                    val pnsLogFil = File(logsDir, "$wms_sid-connect-android.txt")

                    fos = if (!pnsLogFil.exists()) {
                        pnsLogFil.createNewFile()
                        FileOutputStream(pnsLogFil)
                    } else {
                        // Past 10 MB the whole file is deleted and recreated empty rather than
                        // rotated. For example, a 10485761-byte file loses all earlier entries
                        // before this one is written. Otherwise the stream opens in append mode.
                        if (pnsLogFil.length() > CONNECT_LOG_FILE_SIZE_LIMIT) {
                            pnsLogFil.delete()
                            pnsLogFil.createNewFile()
                            FileOutputStream(pnsLogFil)
                        } else {
                            FileOutputStream(pnsLogFil, true)
                        }
                    }

                    fos.write(msg.toByteArray())
                    fos.write(" ${ChatServiceUtil.getConnectedDay(System.currentTimeMillis())}".toByteArray())
                    fos.write(" ${ChatServiceUtil.getConnectedDate(System.currentTimeMillis())}".toByteArray())
                    if (isNewLine) {
                        fos.write("\n".toByteArray())
                    }
                    fos.close()
                }
            } catch (e: Exception) {
                // Any failure ends only this entry and is not rethrown, since the write runs
                // detached from the caller.
                android.util.Log.getStackTraceString(e)
            } finally {
                // Closes the stream when an exception skipped the close inside the try block.
                fos?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        android.util.Log.getStackTraceString(e)
                    }
                }
            }
        })
    }

    /**
     * Follows the same flow as insertConnectLog, but writes the contacts file
     * "-contactandroid.txt" on its own thread, with a 2 MB reset limit.
     */
    fun insertContactPushLog(cliqUser: CliqUser, msg: String, isNewLine: Boolean) {
        val myzuid = cliqUser.zuid
        contactsLogsDispatcher.dispatch(Dispatchers.IO, Runnable {
            var fos: FileOutputStream? = null
            try {
                val cliqApplicationDir = ImageUtils.INSTANCE.fileCache.internalCacheDir
                if (cliqApplicationDir != null) {
                    val logsDir = File(cliqApplicationDir, "logs")

                    if (!logsDir.exists()) {
                        logsDir.mkdirs()
                    }
                    val sharedPreferences = CommonUtil.getMySharedPreference(cliqUser.zuid)
                    val wms_sid = sharedPreferences.getString("wmsid", null)
                    val pnsLogFil = File(logsDir, "$wms_sid-contactandroid.txt")

                    fos = if (!pnsLogFil.exists()) {
                        pnsLogFil.createNewFile()
                        FileOutputStream(pnsLogFil)
                    } else {
                        // Past 2097152 bytes the file is cleared before this entry is written.
                        if (pnsLogFil.length() > CONTACT_LOG_FILE_SIZE_LIMIT) {
                            pnsLogFil.delete()
                            pnsLogFil.createNewFile()
                            FileOutputStream(pnsLogFil)
                        } else {
                            FileOutputStream(pnsLogFil, true)
                        }
                    }

                    fos.write(msg.toByteArray())
                    fos.write(" ${ChatServiceUtil.getConnectedDay(System.currentTimeMillis())}".toByteArray())
                    fos.write(" ${ChatServiceUtil.getConnectedDate(System.currentTimeMillis())}".toByteArray())
                    if (isNewLine) {
                        fos.write("\n".toByteArray())
                    }
                    fos.close()
                }
            } catch (e: Exception) {
                android.util.Log.getStackTraceString(e)
            } finally {
                fos?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        android.util.Log.getStackTraceString(e)
                    }
                }
            }
        })
    }

    /**
     * Writes one push-log fragment: the message is prefixed by a space, and the day, date and
     * newline are written only when isNewLine is true. Several calls with false followed by one
     * with true form a single line, stamped with the time of its last part.
     */
    fun insertPushLog(cliqUser: CliqUser, msg: String, isNewLine: Boolean) {
        val myzuid = cliqUser.zuid
        pushLogsDispatcher.dispatch(Dispatchers.IO, Runnable {
            var fos: FileOutputStream? = null
            try {
                val cliqApplicationDir = ImageUtils.INSTANCE.fileCache.internalCacheDir
                if (cliqApplicationDir != null) {
                    val logsDir = File(cliqApplicationDir, "logs")

                    if (!logsDir.exists()) {
                        logsDir.mkdirs()
                    }

                    // Each call removes a legacy "pushlog.txt" from the same folder, if present,
                    // before writing the per-session file.
                    val oldPlog = File(logsDir, "pushlog.txt")
                    if (oldPlog.exists()) {
                        //File will be deleted if exists
                        oldPlog.delete()
                    }
                    val sharedPreferences = CommonUtil.getMySharedPreference(cliqUser.zuid)
                    val wms_sid = sharedPreferences.getString("wmsid", null)
                    val pnsLogFil = File(logsDir, "$wms_sid-android.txt")

                    fos = if (!pnsLogFil.exists()) {
                        pnsLogFil.createNewFile()
                        FileOutputStream(pnsLogFil)
                    } else {
                        // Uses the same 2 MB reset rule as the contacts log.
                        if (pnsLogFil.length() > PUSH_LOG_FILE_SIZE_LIMIT) {
                            pnsLogFil.delete()
                            pnsLogFil.createNewFile()
                            FileOutputStream(pnsLogFil)
                        } else {
                            FileOutputStream(pnsLogFil, true)
                        }
                    }

                    fos.write(" $msg".toByteArray())
                    if (isNewLine) {
                        fos.write(" ${ChatServiceUtil.getConnectedDay(System.currentTimeMillis())} ".toByteArray())
                        fos.write(" ${ChatServiceUtil.getConnectedDate(System.currentTimeMillis())} ".toByteArray())
                        fos.write("\n".toByteArray())
                    }

                    fos.close()
                }
            } catch (e: Exception) {
                android.util.Log.getStackTraceString(e)
            } finally {
                fos?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        android.util.Log.getStackTraceString(e)
                    }
                }
            }
        })
    }

    /**
     * Runs on the caller's thread. For each of the push, contacts and connect files that exist for
     * wmsId, it creates a separate SendPushLog, calls execute with the user, the file name and the
     * file, then calls start. Missing files are skipped. An exception stops the remaining uploads
     * without reaching the caller. Entries still queued on the log threads are not waited for.
     */
    fun uploadPushLogs(cliqUser: CliqUser, wmsId: String?) {
        try {
            val internalAppDirectory = ImageUtils.INSTANCE.fileCache.internalCacheDir
            if (internalAppDirectory != null && internalAppDirectory.exists()) {
                val pnsLogDir = File(internalAppDirectory, "logs")
                if (pnsLogDir.exists()) {
                    // Names must match those built by the insert methods; a null wmsId gives
                    // "null-android.txt".
                    val pushLogFile = File(pnsLogDir, "${wmsId}-android.txt")
                    if (pushLogFile.exists()) {
                        val sendLog = SendPushLog()
                        sendLog.execute(
                            cliqUser, "${wmsId}-android.txt", pushLogFile
                        );
                        sendLog.start()
                    }

                    val contactsLogFile = File(pnsLogDir, "${wmsId}-contactandroid.txt")
                    if (contactsLogFile.exists()) {
                        val sendLog = SendPushLog()
                        sendLog.execute(
                            cliqUser, "${wmsId}-contactandroid.txt", contactsLogFile
                        );
                        sendLog.start()
                    }

                    val connectLogFile = File(pnsLogDir, "${wmsId}-connect-android.txt")
                    if (connectLogFile.exists()) {
                        val sendLog = SendPushLog()
                        sendLog.execute(
                            cliqUser, "${wmsId}-connect-android.txt", connectLogFile
                        );
                        sendLog.start()
                    }
                }
            }
        } catch (e: Exception) {
            android.util.Log.getStackTraceString(e)
        }
    }
}
