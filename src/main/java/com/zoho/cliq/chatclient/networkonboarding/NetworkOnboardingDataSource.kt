/*
 * Exposes the network onboarding requests as suspend functions that return APIResult: departments
 * of a network, the designation list, and join details for a digest. Each public function builds
 * its URL, adds the OAuth header from the user's token, and passes the Retrofit call to
 * makeApiCall, which runs it on Dispatchers.IO. A successful response carries the parsed body. A
 * failed response carries its error body parsed by Gson into the error type. Anything thrown
 * becomes an error result with response code -1.
 */
package com.zoho.cliq.chatclient.networkonboarding

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.networkonboarding.responses.DepartmentApiResponse
import com.zoho.cliq.chatclient.networkonboarding.responses.DesignationApiResponse
import com.zoho.cliq.chatclient.networkonboarding.responses.JoinDetailsResponse
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.Error
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object NetworkOnboardingDataSource {

    /**
     * ErrorType is reified so that ErrorType::class.java can be given to Gson at run time. The
     * block runs inside the try, so a null token hitting !!, a network failure, or malformed error
     * JSON all end as responseCode -1.
     */
    private suspend inline fun <reified ResultType, reified ErrorType : Any> makeApiCall(
        crossinline block: suspend () -> Response<ResultType>,
    ): APIResult<ResultType, ErrorType?> {
        return try {
            withContext(Dispatchers.IO) {
                val response = block()
                if (response.isSuccessful) {
                    // body() can still be null on success, for example with an empty 204 response.
                    APIResult.success<ResultType, ErrorType?>(responseCode = response.code(), data = response.body())
                } else {
                    // With no error body, Gson receives null and returns null, so the result has
                    // the status code but a null error.
                    APIResult.error<ResultType, ErrorType?>(
                        responseCode = response.code(),
                        error = RetrofitBuilder.gson.fromJson(
                            response.errorBody()?.charStream()?.readText(),
                            ErrorType::class.java
                        )
                    )
                }
            }
        } catch (throwable: Throwable) {
            Log.getStackTraceString(throwable)
            APIResult.error<ResultType, ErrorType?>(responseCode = -1)
        }
    }

    suspend fun getDepartmentDetails(
        cliqUser: CliqUser,
        networkId: String
    ): APIResult<DepartmentApiResponse, Error?> {
        return makeApiCall {
            // For networkId 42 this gives the organisations URL followed by /42/departments.
            val url = URLConstants.getResolvedUrl(
                cliqUser,
                "api/v2/organisations"
            ) + "/" + networkId + "/departments"
            RetrofitBuilder.networkOnboardingService.getDepartmentDetails(
                url,
                ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
            )
        }
    }

    suspend fun getDesignationDetails(cliqUser: CliqUser): APIResult<DesignationApiResponse, Error?> {
        return makeApiCall {
            val url = URLConstants.getResolvedUrl(
                cliqUser,
                "api/v2/designations"
            )
            RetrofitBuilder.networkOnboardingService.getDesignationDetails(
                url,
                ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
            )
        }
    }

    suspend fun getNetworkJoinDetails(
        cliqUser: CliqUser,
        digest : String
    ): APIResult<JoinDetailsResponse, Error?> {
        return makeApiCall {
            // For digest abc the URL ends in /join?digest=abc; the digest is appended exactly as
            // passed in.
            val url = URLConstants.getResolvedUrl(
                cliqUser,
                "api/v2/networks"
            ) + "/join?digest=$digest"
            RetrofitBuilder.networkOnboardingService.getJoinDetails(
                url,
                ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
            )
        }
    }
}
