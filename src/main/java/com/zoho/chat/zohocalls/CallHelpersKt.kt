/*
 * Top-level helpers, compiled into a JVM class named CallHelpersKt so Java code can call them as
 * static methods. One group reads the current call id and meeting configuration from a
 * MeetingRepository's in-memory data source. Another looks up one call's group-call client state
 * through the calls library's per-call instance. The rest are small utilities: affine transforms
 * of EJML matrix elements, Uri and Compose modifier builders, intent extras paired with the
 * app-wide LocalBroadcastManager, and string building and logging through CallLogs. The functions
 * keep no state of their own and need no call order.
 */
@file:JvmName("CallHelpersKt")

package com.zoho.chat.zohocalls

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.networkutils.Result
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.MeetingRepository
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.GroupCallClient
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.observer.GroupCallSignallingObserver

import java.io.File
import java.io.IOException
import java.util.LinkedHashMap
import java.util.Locale

import okhttp3.Call
import okhttp3.HttpUrl

import org.ejml.data.DMatrixRMaj
import org.ejml.data.FMatrixRMaj

/**
 * True when newValue equals oldValue lowercased under current. For example, oldValue "ABC" with
 * newValue "abc" gives true, but newValue "ABC" gives false because only oldValue is lowercased.
 */
fun equalsLowercased(oldValue: String, current: Locale, str: String, newValue: String) =
    newValue == oldValue.lowercase(current)

/**
 * Lowercases with newLocale, so the result can depend on locale-specific rules such as the Turkish
 * dotted and dotless I.
 */
fun equalsLowercasedWithLocales(
    oldLocale: Locale,
    oldLocaleName: String,
    oldValue: String,
    newLocale: Locale,
    message: String,
    newValue: String,
) = newValue == oldValue.lowercase(newLocale)

/**
 * Returns a snapshot of the call id state, or null when none is set; later changes are not seen by
 * the caller.
 */
fun MeetingRepository.getCallIdValue(): String? = inMemoryDataSource.callId.value

/**
 * Same as [getCallIdValue], for callers that pass the repository as an argument.
 */
@JvmName("getCallIdValueOf")
fun getCallIdValue(repository: MeetingRepository): String? = repository.getCallIdValue()

/**
 * Property form of [getCallIdValue].
 */
val MeetingRepository.callIdValue: String?
    @JvmName("callIdValueProperty") get() = inMemoryDataSource.callId.value

/**
 * Returns a snapshot of the configuration state at the moment of the call.
 */
fun MeetingRepository.getMeetingConfigurationValue(): MeetingConfiguration = inMemoryDataSource.meetingConfiguration.value

/**
 * Computes element × alpha + beta; for example, 2.0 × 3.0 + 1.0 gives 7.0. row and col must be in
 * range, because unsafe_get does no bounds checking.
 */
fun DMatrixRMaj.affineElement(row: Int, col: Int, alpha: Double, beta: Double) =
    (unsafe_get(row, col) * alpha) + beta


/**
 * Float version of affineElement: 0.5f × 4f + 1f gives 3f.
 */
fun FMatrixRMaj.affineFloatElement(row: Int, col: Int, alpha: Float, beta: Float): Float {
    return (unsafe_get(row, col) * alpha) + beta
}

/**
 * With key "abcdef", start 1, startIndex 2 and length 3, subSequence(1, 5) is "bcde", so the
 * result is 4. Indices out of range throw IndexOutOfBoundsException.
 */
fun subSequenceLength(startIndex: Int, length: Int, key: String, start: Int): Int {
    return key.subSequence(start, startIndex + length).toString().length
}
/**
 * appendPath encodes path as a single segment, so "a/b" becomes "a%2Fb". The receiver is left
 * unchanged and a new Uri is returned.
 */
fun Uri.appendUriPath(path: String): Uri {
    return this.buildUpon().appendPath(path).build()
}
/**
 * size is read as dp, so 24f gives a 24.dp square, and alpha then scales its opacity.
 */
fun sizedAlphaModifier(size: Float, modifier: Modifier.Companion, alpha: Float): Modifier {
    return modifier.size(size.dp).alpha(alpha)
}
/**
 * Writes id under the key trackId into bundle and copies extras into intent. Sending the intent is
 * left to the caller through the returned manager.
 */
fun putExtrasAndGetBroadcastManager(
    bundle: Bundle,
    trackId: String,
    id: String,
    intent: Intent,
    extras: Bundle,
): LocalBroadcastManager {
    bundle.putString(trackId, id)
    intent.putExtras(extras)
    return LocalBroadcastManager.getInstance(CliqSdk.getAppContext())
}

/**
 * Builds a new bundle with two string entries; if streamType equals videoLevel, the second put
 * overwrites the first.
 */
fun putBundleAndGetBroadcastManager(
    streamType : String,
    isIdorIndex : String,
    videoLevel : String,
    videolevel : String,
    intent: Intent
): LocalBroadcastManager {
    val vbundle = Bundle()
    vbundle.putString(streamType, isIdorIndex)
    vbundle.putString(videoLevel, videolevel)
    intent.putExtras(vbundle)
    return LocalBroadcastManager.getInstance(CliqSdk.getAppContext())
}


/**
 * Each lookup goes through getInstance for the given call id, so it reads that call's client only.
 */
fun ZohoCalls.Companion.getGroupCallObserver(callId: String): GroupCallClient.Observer? =
    getInstance(callId).groupCallClient.observer

fun ZohoCalls.Companion.getGroupCallType(callIdParam: String): GroupCallType? =
    getInstance(callIdParam).groupCallClient.groupCallType

/**
 * Returns the same value as getGroupCallType.
 */
fun ZohoCalls.Companion.getGroupCallType2(callIdParam: String): GroupCallType? {
    return getInstance(callIdParam).groupCallClient.groupCallType
}
fun ZohoCalls.Companion.getGroupCallSignallingObserver(callIdParam: String): GroupCallSignallingObserver? =
    getInstance(callIdParam).groupCallClient.signallingObserver

/**
 * Throws NullPointerException when no call id is set; use getCallIdValue where null is possible.
 */
fun MeetingRepository.getCheckedCallId(): String = inMemoryDataSource.callId.value!!

/**
 * Same as [getCheckedCallId], for callers that pass the repository as an argument.
 */
@JvmName("getCheckedCallIdOf")
fun getCheckedCallId(repository: MeetingRepository): String = repository.getCheckedCallId()
/**
 * Mutates feedback and returns all of its text; a null message is appended as "null".
 */
fun Exception.appendExceptionMessage(feedback: StringBuilder):String {
    feedback.append(this.message)
    return feedback.toString()
}

fun String.concatWithFile(file: File , additionalStr: String ): String {
    return StringBuilder(this).append(file).append(additionalStr).toString()
}

/**
 * For example, "Upload " with url and 42 produces "Upload " + url text + message + "42".
 */
fun String.concatWithUrl(url : HttpUrl , message : String , contentLength : Long ):String {
    return StringBuilder(this).append(url).append(message).append(contentLength).toString()
}

fun iteratorOf(iterable: Iterable<*>, iterableName: String, responseHandler: Function1<*, *>, functionName: String): Iterator<*> =
    iterable.iterator()

fun Context.createLinkedHashMap(contextName: String): LinkedHashMap<Any?, Any?> {
    return LinkedHashMap()
}
/**
 * Like any Toast, this must run on a thread with a Looper, such as the main thread.
 */
fun CliqMeeting.showToast(str: String?, duration: Int) = Toast.makeText(context, str, duration).show()
/**
 * Logs the full stack trace at error level under tag.
 */
fun Exception.logException(expressionName: String, tag: String?) = CallLogs.e(tag, Log.getStackTraceString(this))
fun logResultDebug(msg: String, result: Result<*>?, tag: String?) = CallLogs.d(tag, msg + result)
fun logDebug(prefix: String, msg: String?, tag: String?) = CallLogs.d(tag, prefix + msg)

fun Call.onCallFailure(functionName: String, e: IOException, msg: String) {
    e.message
}

/**
 * Throws NullPointerException when handler is unset.
 */
fun ZAVCallv2Util.Companion.isArattaiHandler(): Boolean = handler!!.isArattai()

/**
 * False whenever the repository holds no call id, because the argument is non-null.
 */
fun MeetingRepository.isCallIdEqual(callIdFromRepository: String) =
    callIdFromRepository == inMemoryDataSource.callId.value
