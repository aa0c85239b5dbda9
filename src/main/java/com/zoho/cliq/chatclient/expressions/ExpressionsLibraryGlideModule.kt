/*
 * Registers with Glide an OkHttp-backed loader for ExpressionsGlideUrl models, and its client runs
 * every response through an interceptor. For 400, 401 and 403 responses, the interceptor looks for
 * the custom_emoji_invalid_key error, first in the x-error header and then in the body. If it
 * finds it, it adds an x-expression-deleted: true header to the response.
 */
package com.zoho.cliq.chatclient.expressions

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule
import com.zoho.cliq.chatclient.image.CliqOkHttpUrlLoader
import java.io.IOException
import java.io.InputStream
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

@GlideModule
class ExpressionsLibraryGlideModule : LibraryGlideModule() {

    override fun registerComponents(context : Context , glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(ExpressionsInterceptor())
            .build()
        // prepend puts this loader ahead of loaders already registered for the same model and data
        // types, so ExpressionsGlideUrl requests go through this client.
        registry.prepend(ExpressionsGlideUrl::class.java, InputStream::class.java, CliqOkHttpUrlLoader.Factory(okHttpClient))
    }

    // Marks responses for invalid expression keys with an "x-expression-deleted" header
    inner class ExpressionsInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            var originalResponse = chain.proceed(chain.request())
             if (originalResponse.code == 403 || originalResponse.code == 401 || originalResponse.code == 400) {
                val error = originalResponse.header("x-error")
                // If getUDSHeaderErrorResponse returns null or a different errorKey, the flag
                // stays false and the body is checked instead.
                var isDeletedExpression = getUDSHeaderErrorResponse(error)?.errorKey == "custom_emoji_invalid_key"
                if (!isDeletedExpression) {
                    (originalResponse.body.let {
                        val string = it?.string()
                        getErrorResponse(string)
                    }).let {
                        if (!isDeletedExpression) {
                            isDeletedExpression = it?.code == "custom_emoji_invalid_key"
                        }
                    }
                }
                if(isDeletedExpression){
                    // The response is rebuilt with the added marker header, and its status code is
                    // kept.
                    originalResponse = originalResponse.newBuilder().addHeader("x-expression-deleted", "true").build()
                }
            }
            return originalResponse
        }
    }
}
