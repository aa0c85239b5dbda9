/*
 * Sends single mobile-settings changes to the server. Each public suspend function builds a
 * one-entry map and passes it to the shared Retrofit main service, which targets
 * updatemobilesettings.api under the user's app network URL and carries the user's OAuth token in
 * a header. The private makeApiCall wrapper runs the request and turns either the response or any
 * thrown failure into an APIResult, so failures reach callers as error results rather than
 * exceptions.
 */
package com.zoho.cliq.chatclient.mobilesettings

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object MobileSettingsRemoteDataSource {



    suspend fun updateNotificationSettings(
        cliqUser: CliqUser,
        notificationSettings: String): APIResult<Unit, Any> =
        makeApiCall {
            val hashMap = mutableMapOf<String, String>()
            // The settings string is sent unchanged as the value of the notification key.
            hashMap["notification"] = notificationSettings

            // The !! on the token throws when the user has none, but because this runs inside
            // makeApiCall's try block, that ends as the -1 error result.
            RetrofitBuilder
                .mainService
                .updateMobileSettings(
                    "${URLConstants.getAppNetworkUrl(cliqUser)}/updatemobilesettings.api",
                    ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                    hashMap
                )
        }

    suspend fun updateThreadListing(
        cliqUser: CliqUser,
        threadListingType: String
    ): APIResult<Unit, Any> =
        makeApiCall {
            val hashMap = mutableMapOf<String, String>()
            // This posts to the same endpoint as the notification update, so only the map key
            // tells the two requests apart.
            hashMap["threads_listing_type"] = threadListingType

            RetrofitBuilder
                .mainService
                .updateMobileSettings(
                    "${URLConstants.getAppNetworkUrl(cliqUser)}/updatemobilesettings.api",
                    ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                    hashMap
                )
        }

    // Runs the request on the IO dispatcher; any thrown failure becomes an error result with code -1.
    private suspend inline fun <reified ResultType, ErrorType: Any> makeApiCall(
        crossinline block: suspend () -> Response<ResultType>
    ): APIResult<ResultType, ErrorType> {
        return try {
            withContext(Dispatchers.IO) {
                val response = block()
                // isSuccessful covers only 2xx codes, and the body is passed through even when it
                // is null, for example on a 204.
                if (response.isSuccessful) {
                    APIResult.success(
                        response.code(),
                        response.body()
                    )
                } else {
                    // Non-2xx responses keep their HTTP status, but the error body is not read, so
                    // callers get only the code.
                    APIResult.error(
                        response.code(),
                        null,
                        null
                    )
                }
            }
        } catch (ex: Throwable) {
            Log.getStackTraceString(ex)
            APIResult.error(
                -1,
                null,
                null
            )
        }
    }

}
