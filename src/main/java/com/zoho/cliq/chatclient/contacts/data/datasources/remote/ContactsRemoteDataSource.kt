/*
 * Fetches the user-field definitions and the Android profile-details layout from the app network
 * URL, each as one authenticated GET on the IO dispatcher. Both methods follow the same path:
 * build the URL and OAuth header, call the service, then map a successful response to
 * APIResult.success with code, body and headers, or a failed one to APIResult.error with the
 * parsed error body. Only coroutine cancellation escapes as an exception.
 */
package com.zoho.cliq.chatclient.contacts.data.datasources.remote

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.contacts.data.datasources.remote.services.ContactsService
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactsRemoteDataSource(
    private val contactsService: ContactsService
) {

    suspend fun getUserFields(cliqUser: CliqUser): APIResult<Any, Any> {
        return try {
            withContext(Dispatchers.IO){
                // The token is forced non-null, so a user without an OAuth token throws here and
                // ends up in the catch as code -1.
                suspend fun getRequest() = contactsService.getUserFields(
                    URLConstants.getAppNetworkUrl(cliqUser) + "/api/v2/userfields",
                    ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                )
                val response = getRequest()

                if (response.isSuccessful){
                    APIResult.success(
                        response.code(),
                        response.body(),
                        response.headers()
                    )
                }
                else{
                    // The error body is read as text and parsed by Gson into a generic Any, so a
                    // JSON object becomes a map rather than a typed class. Reading it consumes the
                    // body stream.
                    APIResult.error(
                        response.code(),
                        RetrofitBuilder.gson.fromJson(response.errorBody()?.charStream()?.readText(),Any::class.java),
                        null,
                        response.headers()
                    )
                }
            }
        } catch (e: Throwable) {
            // Rethrowing cancellation keeps structured concurrency working; swallowing it would
            // let a cancelled caller carry on with a -1 result.
            if (e is CancellationException) throw e
            Log.e("ContactsRemoteDataSource", Log.getStackTraceString(e))
            // Every failure, including I/O, a missing token or a bad error body, becomes code -1
            // with no body or headers, so callers get no exception other than cancellation.
            APIResult.error(-1, null, null, null)
        }
    }

    suspend fun getUsersLayout(cliqUser: CliqUser): APIResult<Any, Any> {
        return try {
            withContext(Dispatchers.IO){
                // Same request shape as getUserFields, except the layout is selected by the fixed
                // unique_name query parameter.
                suspend fun getRequest() = contactsService.getUserLayout(
                    URLConstants.getAppNetworkUrl(cliqUser) + "/api/v2/users/layout?unique_name=profile_details_android",
                    ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                )
                val response = getRequest()
                if (response.isSuccessful){
                    APIResult.success(
                        response.code(),
                        response.body(),
                        response.headers()
                    )
                }
                else{
                    APIResult.error(
                        response.code(),
                        RetrofitBuilder.gson.fromJson(response.errorBody()?.charStream()?.readText(),Any::class.java),
                        null,
                        response.headers()
                    )
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Log.e("ContactsRemoteDataSource", Log.getStackTraceString(e))
            // Same -1 mapping as getUserFields, with the stack trace logged first.
            APIResult.error(-1, null, null, null)
        }
    }
}
