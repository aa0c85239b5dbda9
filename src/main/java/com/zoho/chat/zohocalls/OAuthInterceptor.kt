package com.zoho.chat.zohocalls

import com.zoho.cliq.chatclient.CliqUser
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the user's OAuth token as the Authorization header of every request. The token is fetched
 * on the request's own thread; a request whose token cannot be had goes out without the header.
 */
class OAuthInterceptor(private val cliqUser: CliqUser) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        CallController.getOAuthTokenForHeader(cliqUser)?.let {
            builder.header("Authorization", it)
        }
        return chain.proceed(builder.build())
    }
}
