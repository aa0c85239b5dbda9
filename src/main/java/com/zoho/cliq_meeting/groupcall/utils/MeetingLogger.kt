/*
 * Formats queued log entries and writes them to logcat and to a per-user file that is appended to.
 * Callers send MeetingLog values into the producer of logsFlow. collectLogs starts one IO
 * coroutine that collects that flow and passes each entry to processAndPrint. Setting enableLogs
 * to false cancels the collector and closes the producer, and setting it to true starts collection
 * again.
 */
package com.zoho.cliq_meeting.groupcall.utils

import android.util.Log
import com.zoho.cliq_meeting.CliqMeeting
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

internal object MeetingLogger{

    /**
     * The setter re-runs collectLogs, so collection starts or stops along with the flag.
     */
    var enableLogs : Boolean = true
        set(value) {
            field = value
            collectLogs()
        }

    private var logsCollectJob : Job? = null

    private var enableLogcat : Boolean = true

    /**
     * Read once when the object initialises; if it is null there is no file name, and file writes
     * are skipped.
     */
    private val currentUser = CliqMeeting.meetingRepository?.currentUserId

    private val meetingLogFileName by lazy {
        currentUser?.plus("-meeting.txt")
    }

    init {
        collectLogs()
    }

    private fun appendLogLevel(level : Int, messageBuilder: StringBuilder){
        messageBuilder.append(
            when (level) {
                Log.VERBOSE -> "V"
                Log.INFO -> "I"
                Log.WARN -> "W"
                Log.ERROR -> "E"
                Log.ASSERT -> "A"
                else -> "D"
            }
        )
        messageBuilder.append("|")
    }

    private fun appendTime(time : Long, messageBuilder: StringBuilder){
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        messageBuilder.append(
            dateFormatter.format(time)
        )
        messageBuilder.append("|")
    }

    @Throws(IOException::class)
    private fun getLogFile(): File?{
        val logsDir = CliqMeeting.meetingObserver?.getLogFileDir()
        if(logsDir == null || meetingLogFileName == null)
            return null
        // The File is cached after the first call; a file that no longer exists is created again
        // on a later call.
        if (logFile == null)
            logFile = File(logsDir, meetingLogFileName!!)

        if (!logFile!!.exists()) logFile!!.createNewFile()
        return logFile
    }

    private var logFile : File? = null

    private fun insertFileLog(msg : String){
        var fos : FileOutputStream? = null
        try {
            val file = getLogFile() ?: return
            // Append mode, so each message lands after the existing content, followed by a
            // newline.
            fos = FileOutputStream(file, true)
            fos.write(msg.toByteArray())
            fos.write("\n".toByteArray())
            fos.close()
        } catch (e : Exception){
            // write failures are ignored
        } finally {
            // Closes the stream again in case a write threw before the close above.
            runCatching {
                fos?.close()
            }
        }
    }

    private fun processAndPrint(meetingLog : MeetingLog){
        // Entries that are already queued are dropped once logging is disabled.
        if(!enableLogs) return

        // A file line reads level letter, time, tag and text, separated by pipes; an ERROR from
        // class Foo becomes E|time|Foo|text.
        val messageBuilder = StringBuilder()
        appendLogLevel(meetingLog.level,messageBuilder)
        appendTime(meetingLog.time,messageBuilder)
        messageBuilder.append("${meetingLog.tag}|")
        // Strings are used as-is and throwables become their stack trace. Anything else is
        // rendered through the logged object's own toString.
        val logText = when (val log = meetingLog.log) {
            is String -> log
            is Throwable -> Log.getStackTraceString(log)
            else -> {
                try {
                    log.toString()
                } catch (e: Exception) {
                    "Cannot parse log: ${e.message}"
                }
            }
        }
        messageBuilder.append(logText)
        if(enableLogcat) {
            val logMessage =  StringBuilder().apply {
                append(meetingLog.tag)
                append(" => ")
                append(logText)
            }.toString()
            // Logcat gets "tag => text" under the fixed tag Cliq_Meeting, at the entry's own
            // level.
            Log.println(meetingLog.level,"Cliq_Meeting",logMessage)
        }
        val finalMessage = messageBuilder.toString()
        insertFileLog(finalMessage)
    }

    fun collectLogs(){
        // Only one collector runs at a time; a repeat call while logging is enabled does nothing.
        if(logsCollectJob == null && enableLogs) {
            logsCollectJob = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                // The unlimited buffer lets senders enqueue without waiting. Failures for each
                // entry are caught, so one bad entry does not end collection.
                logsFlow.buffer(Channel.UNLIMITED).collect {
                    runCatching {
                        processAndPrint(it)
                    }
                }
            }
        }else if(!enableLogs){
            // Cancelling the job ends the callbackFlow, whose awaitClose also clears
            // meetingLogProducer.
            runCatching {
                logsCollectJob?.cancel()
                logsCollectJob = null
                meetingLogProducer?.close()
                meetingLogProducer = null
            }
        }
    }
}
