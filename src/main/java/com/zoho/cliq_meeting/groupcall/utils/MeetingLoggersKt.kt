@file:JvmName("MeetingLoggersKt")

package com.zoho.cliq_meeting.groupcall.utils

import android.util.Log
import androidx.annotation.IntRange
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Stays null until logsFlow is being collected.
 */
internal var meetingLogProducer : ProducerScope<MeetingLog>? = null
/*The producer scope of this callbackFlow is kept so that logs can be sent into it; it is cleared when the flow closes*/
internal val logsFlow: Flow<MeetingLog> = callbackFlow<MeetingLog> {
    meetingLogProducer = this
    awaitClose {
        meetingLogProducer = null
    }
}


/**
 * Common log function used for logging any [Any] objects within meeting module
 *
 * @receiver Any object / Context from which logs are to be printed
 * @param log the extra logs that are to be appended to the default logs
 * @param level default level is [Log.DEBUG], acceptable arguments are [Log.DEBUG], [Log.INFO], [Log.WARN], [Log.ERROR]
 */
fun Any.meetingLog(
    log : Any,
    @IntRange(from = Log.DEBUG.toLong(), to = Log.ERROR.toLong()) level: Int = Log.DEBUG
){
    // Collection starts on another thread, so the producer may still be null here. In that case
    // this log is not sent.
    if(meetingLogProducer == null)
        MeetingLogger.collectLogs()
    // The collector buffers without limit, so this send does not wait for processing.
    meetingLogProducer?.trySendBlocking(
        MeetingLog(
            level = level,
            time = System.currentTimeMillis(),
            tag = this::class.java.simpleName,
            log = log
        )
    )
}

/**
 * Common log function used for logging any [Any] objects within meeting module in [Log.DEBUG] level
 *
 * @receiver Any object / Context from which logs are to be printed
 * @param log the extra logs that are to be appended to the default logs
 */
fun Any.meetingLogD( log : Any ){//default for debug
    // Same as meetingLog, with the level fixed to DEBUG.
    if(meetingLogProducer == null)
        MeetingLogger.collectLogs()
    meetingLogProducer?.trySendBlocking(
        MeetingLog(
            level = Log.DEBUG,
            time = System.currentTimeMillis(),
            tag = this::class.java.simpleName,
            log = log
        )
    )
}

/**
 * Common error function used for logging any [Any] objects within meeting module in [Log.ERROR] level
 *
 * @receiver Any object / Context from which logs are to be printed
 * @param log the extra logs that are to be appended to the default logs
 */
fun Any.meetingLogE( log : Any ){
    // Same as meetingLog, with the level fixed to ERROR.
    if(meetingLogProducer == null)
        MeetingLogger.collectLogs()
    meetingLogProducer?.trySendBlocking(
        MeetingLog(
            level = Log.ERROR,
            time = System.currentTimeMillis(),
            tag = this::class.java.simpleName,
            log = log
        )
    )
}
