/*
 * Reads the TimeOut annotation from the Retrofit interface method behind each request. When the
 * annotation is present, the request runs with connect, read and write timeouts all set to its
 * timeInMillis; otherwise it proceeds with the client's own timeouts.
 */
package com.zoho.apptics.core.network

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.util.concurrent.TimeUnit

class ModifyTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        request.tag()
        // Retrofit tags each request it builds with its Invocation. A request without that tag
        // gives a null invocation and annotation, so it proceeds unchanged.
        val invocation = request.tag(Invocation::class.java)
        val annotation: TimeOut? = invocation?.method()?.getAnnotation(TimeOut::class.java)
        return if (null != annotation) {
            chain
                .withConnectTimeout(annotation.timeInMillis, TimeUnit.MILLISECONDS)
                .withReadTimeout(annotation.timeInMillis, TimeUnit.MILLISECONDS)
                .withWriteTimeout(annotation.timeInMillis, TimeUnit.MILLISECONDS)
                .proceed(request)
        } else chain.proceed(
            request
        )

    }

}
