/*
 * Appends timestamped lines to a per-user text log, and offers helpers to delete a file and to zip
 * files. initializeFile must run first for a user: it records that user's ZohoTalk.txt under the
 * directory the ZAVCallv2Util handler returns. d, e and logg drop any message for a user without
 * that entry. Each message opens the file in append mode, writes one line and closes it.
 * Exceptions are caught inside appendLog, logg, clearFile and zip, so those never throw to the
 * caller.
 */
package com.zoho.cliq.avlibrary.utils

import android.annotation.SuppressLint
import android.util.Log
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object CallLogs {

    /**
     * Byte size of the buffer zip copies through, 100 bytes per read.
     */
    private const val BUFFER = 100
    /**
     * Maps each user to their log file; filled only by initializeFile and never emptied here.
     */
    private var logFileTable = Hashtable<String, File>()
    private fun appendLog(currentUser: String, string: String, isError: Boolean) {

        try {
            // Non-null here because logg, the only caller, has already checked the key.
            val logFile: File = logFileTable[currentUser]!!
            val buf: FileOutputStream? = FileOutputStream(logFile, true)
            val osw = OutputStreamWriter(buf)
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            val date = Date(System.currentTimeMillis())
            val dateFinal: String = sdf.format(date)
            // The line is the optional error prefix, then the timestamp in brackets, then the
            // message; for example, e with "x" writes "(Error Trace) :- [ yyyy-MM-dd HH:mm:ss.SSS
            // ] : x". use closes the writer and, with it, the stream.
            osw.use { it.append(getErrorMessage(isError) + "[ $dateFinal ] : " + string + "\n") }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    @Synchronized
    @JvmStatic
    fun d(currentUser: String?, string: String) {
        if (currentUser.isNullOrEmpty()) return
        logg(currentUser, string, false)
    }

    @Synchronized
    @JvmStatic
    fun e(currentUser: String?, string: String) {
        if (currentUser.isNullOrEmpty()) return
        logg(currentUser, string, true)
    }

    private fun getErrorMessage(isError: Boolean): String {
        return if (isError)
            "(Error Trace) :- "
        else
            ""
    }

    @JvmStatic
    @Synchronized
    fun initializeFile(currentUser: String?) {
        // A user who is already registered keeps their first file; repeat calls do nothing.
        if (!currentUser.isNullOrEmpty() && !logFileTable.containsKey(currentUser)) {
            val logFile = File(
                ZAVCallv2Util.getHandler()?.getFilesDir(currentUser),
                "ZohoTalk.txt"
            )
            logFileTable[currentUser] = logFile
        }
    }

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    @Synchronized
    fun logg(currentUser: String?, string: String, isError: Boolean) {
        // Both d and e pass through this check, so logging before initializeFile is silently
        // skipped.
        if (currentUser.isNullOrEmpty() || !logFileTable.containsKey(currentUser)) return
        try {
            appendLog(currentUser, string, isError)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Synchronized on the same object as the log writers, so a delete cannot interleave with an
     * append.
     */
    @Synchronized
    fun clearFile(file: File) {
        try {
            // The table entry is kept, so the next log call for that user creates the file anew on
            // append.
            file.delete()
            if (file.exists()) {
                // The second attempt uses the canonical path, with links and relative parts
                // resolved; Context.deleteFile by bare name is the last resort.
                file.canonicalFile.delete()
                if (file.exists()) {
                    // still exists; delete from application instance
                    ZAVCallv2Util.getHandler()?.getAppContext()?.deleteFile(file.name)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Not synchronized, unlike the logging methods.
     */
    fun zip(_files: Array<String>, zipFileName: String): File? {

        try {
            var origin: BufferedInputStream? = null
            val dest = FileOutputStream(zipFileName)
            val out = ZipOutputStream(
                BufferedOutputStream(
                    dest
                )
            )
            val data = ByteArray(BUFFER)
            try {
                for (i in _files.indices) {
                    val fi = FileInputStream(_files[i])
                    val input = BufferedInputStream(fi, BUFFER)
                    origin = input
                    try {
                        val index = _files[i].indexOf("/")
                        // The entry name drops everything up to the first slash. "logs/a.txt"
                        // (slash at 4) becomes "a.txt", and "/data/a.txt" (slash at 0) becomes
                        // "data/a.txt". A path with no slash gives -1 + 1 = 0 and stays whole.
                        val name = _files[i].substring(index + 1)
                        val entry = ZipEntry(name)
                        out.putNextEntry(entry)
                        var count = input.read(
                            data, 0,
                            BUFFER
                        )
                        // read returns -1 at end of file; each pass writes only count bytes, which
                        // may be fewer than BUFFER.
                        while (count != -1) {
                            out.write(data, 0, count)
                            count = input.read(data, 0, BUFFER)
                        }
                    } finally {
                        input.close()
                    }
                }
            } finally {
                out.close()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // Returned whether or not writing succeeded, so getting a File back does not signal that
        // the archive is complete.
        return File(zipFileName)
    }

}
