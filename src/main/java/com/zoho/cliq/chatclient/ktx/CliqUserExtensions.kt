/*
 * Small bridges for networking code. One reads the server's error text from a failed Retrofit
 * response, and one turns the callback-based IAMOAUTH2Util token request into a suspend call.
 */
package com.zoho.cliq.chatclient.ktx

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Retrieves error message from failed response body.
 *
 * @return The error message retrieved from [data.error_message] JSON response or default error message.
 */
fun Response<ResponseBody>.getErrorMsg(): String {
    try {
        // A null error body makes the !! below throw, and the catch returns the fallback text. The
        // same happens for a body that is not JSON or has no data.error_message. string() consumes
        // the body, so it cannot be read again afterwards.
        val jsonString = errorBody()?.string()
        val dataObj = JSONObject(jsonString!!).getJSONObject("data")
        val errorMsg = dataObj.getString("error_message")
        return errorMsg
    } catch (e: Exception) {
        return "Something went wrong!"
    }
}

/**
 * Suspends until the listener answers. An error resumes with null rather than throwing, so callers
 * must treat null as failure.
 */
suspend fun CliqUser.getOauthToken(): String? = suspendCancellableCoroutine { continuation ->
    IAMOAUTH2Util.getToken(this, object : IAMOAUTH2Util.Listener {
        override fun onComplete(iamOauthToken: String) {
            continuation.resume(iamOauthToken)
        }

        override fun onError() {
            continuation.resume(null)
        }
    })
}
