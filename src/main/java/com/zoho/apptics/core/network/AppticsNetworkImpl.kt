/*
 * Runs authenticated API calls on the IO dispatcher. makeNetworkRequestWithAuth loads the stored
 * device record and syncs the device, and the user too when one is given. It then picks which
 * device info to send and gets a bearer token for it. It passes these to the caller's request
 * builder through execNetworkRequest, which runs the call and parses the reply into an
 * AppticsResponse. If the server reports an expired session token, a token is fetched again with
 * the second argument set to true and the request is run one more time.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit

internal class AppticsNetworkImpl(
    private val retrofit: Retrofit,
    private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager
) : AppticsNetwork {


    /**
     * Runs the built Call synchronously on the calling coroutine's thread. Any throwable is caught
     * and turned into a response instead of being rethrown: UnknownHostException gives
     * UNKNOWN_HOST, and anything else gives UNKNOWN_FAILURE.
     */
    internal suspend fun execNetworkRequest(
        networkRequest: suspend (Retrofit, String, AppticsDeviceInfo, AppticsUserInfo?) -> Call<ResponseBody>,
        token: String,
        deviceInfo: AppticsDeviceInfo,
        userInfo: AppticsUserInfo?
    ) : AppticsResponse {
        var response: AppticsResponse
        try {
            val apiResponse = networkRequest(retrofit, token, deviceInfo, userInfo).execute()
            // The error body is read for non-2xx replies so that the server's failure JSON still
            // maps to a specific status code. If the chosen body is null, AppticsResponse(null)
            // gives UNKNOWN_FAILURE.
            val strResponse = if (apiResponse.isSuccessful) apiResponse.body()?.string() else apiResponse.errorBody()?.string()
            response = AppticsResponse(strResponse)
        } catch (e: Throwable) {
            if (AppticsModule.showLogState) {
                e.printStackTrace()
            }
            response = when (e) {
                is UnknownHostException -> AppticsResponse.unknownHostResponse()
                else -> AppticsResponse.apiFailureResponse()
            }
        }
        return response
    }


    override suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId: Int,
        networkRequest: suspend (Retrofit, String, AppticsDeviceInfo, AppticsUserInfo?) -> Call<ResponseBody>
    ): AppticsResponse {
        return withContext(Dispatchers.IO) {

            var response: AppticsResponse

            // A missing stored device row ends the call with a generic failure before any sync or
            // token work.
            val networkDeviceInfo = appticsDeviceManager.getDeviceInfoWithId(deviceRowId)
            if(networkDeviceInfo == null) {
                return@withContext AppticsResponse.apiFailureResponse()
            }

            // If the device sync fails, its own response is returned unchanged, so the caller sees
            // that status code.
            val deviceSyncStatus = appticsDeviceManager.syncDeviceWithRetry()
            if(!deviceSyncStatus.isSuccess) {
                return@withContext deviceSyncStatus
            }

            // A userRowId of -1 means no user. User sync is then skipped, and the token is later
            // derived from anonymousId instead of deviceId.
            if(userRowId != -1) {
                var syncResponse = appticsUserManager.syncUserWithRetry(userRowId)
                if(!syncResponse.isSuccess) {
                    return@withContext syncResponse
                }
            }

            val userInfo = appticsUserManager.getUserWithRowId(userRowId)

            // This throws rather than returning a failure response, so the caller must handle the
            // exception.
            val currentDeviceInfo = appticsDeviceManager.getCurrentDeviceInfo() ?: throw IllegalStateException("Apptics current device info is null.")

            // The stored record is used only when it is complete. For example, a modelId of -1 or
            // an empty deviceId falls back to currentDeviceInfo.
            var deviceInfoForNetworkRequest = if(networkDeviceInfo.modelId == -1L ||
                networkDeviceInfo.osVersionId == -1L || networkDeviceInfo.deviceId.isNullOrEmpty() ||
                networkDeviceInfo.timeZoneId == -1L || networkDeviceInfo.deviceTypeId == -1L) {
                currentDeviceInfo
            } else {
                networkDeviceInfo
            }
            if(deviceInfoForNetworkRequest.asMetaJson() == null) {
                return@withContext AppticsResponse.apiFailureResponse()
            }

            val deviceIdToGenerateToken = if(userRowId != -1) deviceInfoForNetworkRequest.deviceId else deviceInfoForNetworkRequest.anonymousId
            var bearerToken = appticsJwtManager.getBearerToken(deviceIdToGenerateToken)
            if(bearerToken == null) {
                return@withContext AppticsResponse.apiFailureResponse()
            }

            response = execNetworkRequest(networkRequest, bearerToken, deviceInfoForNetworkRequest, userInfo)

            // Only one retry is made, and the second result is returned whatever its status.
            if(!response.isSuccess && response.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                val deviceIdToGenerateToken = if(userRowId != -1) deviceInfoForNetworkRequest.deviceId else deviceInfoForNetworkRequest.anonymousId

                bearerToken = appticsJwtManager.getBearerToken(deviceIdToGenerateToken, true)
                if(bearerToken == null) {
                    return@withContext AppticsResponse.apiFailureResponse()
                }
                response = execNetworkRequest(networkRequest, bearerToken, deviceInfoForNetworkRequest, userInfo)
            }

            return@withContext response
        }
    }

}
