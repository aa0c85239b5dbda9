/*
 * Builds crash report JSON from a throwable. processThrowable writes the throwable and its cause
 * chain as stack-trace text into a size-capped StackTraceBuffer. buildException then adds the
 * issue name, time, and session and device fields.
 */
package com.zoho.apptics.crash

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import org.json.JSONObject

internal object StackTrace {

    /**
     * At most ten levels, the top throwable plus nine causes, are rendered. The cap also ends a
     * cause chain that loops.
     */
    private const val CAUSE_DEPTH = 10
    const val MAX_STACK_TRACE_LENGTH = 200_000

    fun buildException(
        throwable: Throwable,
        isFatal: Boolean,
        customProperties: JSONObject? = null
    ) = buildException(throwable.message ?: "", throwable.processThrowable(), isFatal, customProperties)

    fun Throwable.processThrowable(): String {
        var causeCount = 1
        var cause: Throwable? = this
        var processingCause: Throwable
        val stackedException = StackTraceBuffer()

        while (cause != null && causeCount <= CAUSE_DEPTH) {
            processingCause = cause
            // Example: an exception with two causes gives three blocks, and the second and third
            // start with "Caused by: ".
            val first = if (causeCount > 1) "\nCaused by: " else ""
            stackedException.write(
                (
                        "$first${
                            processingCause.javaClass.canonicalName ?: ""
                        }: ${processingCause.message}"
                        ).toByteArray()
            )

            val stackTrace = processingCause.stackTrace
            stackTrace.forEach {
                stackedException.write(
                    "\n\tat ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})".toByteArray()
                )
            }

            causeCount++
            cause = cause.cause
        }
        // Decoded as UTF-8, the charset toByteArray used. The buffer drops whole writes rather
        // than cutting them, so no character is split.
        return String(stackedException.toByteArray())
    }

    fun buildException(
        issueName: String,
        stackTrace: String,
        isFatal: Boolean,
        customProperties: JSONObject? = null
    ) = JSONObject().also {
        it.put("issuename", issueName)
        // The stack trace goes under "crash" when fatal, otherwise under "nonfatal".
        it.put(if (isFatal) "crash" else "nonfatal", stackTrace)
        it.put("happendat", getCurrentTime())
        // Explicit properties win, then the tracker's global ones, then an empty object.
        it.put("customproperties", customProperties ?: AppticsCrashTracker.customProperties ?: JSONObject())
        it.put("screenname", AppticsCrashTracker.currentActivityName)
        it.put("sessionstarttime", AppticsModule.sessionStartTime)
        it.put("ram", AppticsModule.totalRAM)
        it.put("rom", AppticsModule.ROM)
        it.put("edge", AppticsModule.edgeStatus)
        it.put("batteryin", AppticsModule.batteryLevelIn)
        it.put("orientation", AppticsModule.orientation.value)
        it.put("serviceprovider", AppticsModule.serviceProvider)
        it.put("networkbandwidth", "")
        it.put("networkstatus", AppticsModule.networkStatus)
    }

}
