/*
 * Builds, but does not run, the Retrofit call that uploads a batch of crash or non-fatal entries.
 * The entries go into one JSON object with the device metadata, which is gzipped, and withTimeOut
 * picks between the two service methods.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.gzip
import com.zoho.apptics.core.network.AppticsService
import com.zoho.apptics.core.user.AppticsUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit

internal suspend fun buildExceptionCall(
    retrofit: Retrofit,
    token: String,
    deviceInfo: AppticsDeviceInfo,
    user: AppticsUserInfo?,
    exceptionType: ExceptionManagerImpl.ExceptionType,
    crashStatsArray: JSONArray,
    impl: ExceptionManagerImpl,
    scope: CoroutineScope,
    withTimeOut: Boolean,
): Call<ResponseBody> {
    val meta = deviceInfo.asMetaJson()

    // The array key is "crashes" for CRASH and "nonfatals" for every other type.
    val mainJson = JSONObject().apply {
        put("meta", meta)
        put(
            if (exceptionType == ExceptionManagerImpl.ExceptionType.CRASH) "crashes" else "nonfatals",
            crashStatsArray
        )
    }

    val requestBody = impl.context.gzip(mainJson.toString())
    // Throws CancellationException if the scope is no longer active, so no call is built for a
    // cancelled sync even after compression.
    scope.ensureActive()
    return if (withTimeOut) {
        // Identity is either/or: with a user, deviceId and appticsUserId are sent and anonymousId
        // is null; without one, only anonymousId is sent.
        retrofit.create(AppticsService::class.java).sendExceptionsWithTimeout(
            "Bearer $token",
            exceptionType.value,
            deviceInfo.appticsMapId,
            deviceInfo.appticsApid,
            impl.context.packageName,
            if (user != null) deviceInfo.deviceId else null,
            if (user == null) deviceInfo.anonymousId else null,
            requestBody,
            user?.appticsUserId
        )
    } else {
        // Same arguments as the timeout branch; only the service method differs.
        retrofit.create(AppticsService::class.java).sendExceptions(
            "Bearer $token",
            exceptionType.value,
            deviceInfo.appticsMapId,
            deviceInfo.appticsApid,
            impl.context.packageName,
            if (user != null) deviceInfo.deviceId else null,
            if (user == null) deviceInfo.anonymousId else null,
            requestBody,
            user?.appticsUserId
        )
    }
}
