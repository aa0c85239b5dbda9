/*
 * Times Retrofit calls whose service method carries TrackAPIWith, handing the annotation's apiId
 * and the HTTP method to the shared API tracker and closing that entry with the response code.
 */
package com.zoho.apptics.analytics

import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

internal class AppticsApiTrackingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        request.tag()
        val retrofitInvocation = request.tag(Invocation::class.java)
        val annotation = retrofitInvocation?.method()?.getAnnotation(TrackAPIWith::class.java)
        val response: Response
        // Requests with no Retrofit Invocation tag or no annotation go straight through untracked.
        if (annotation != null) {
            val zAnalyticsGraph = ZAnalyticsGraph
            val apiId = zAnalyticsGraph.apiTracker.startApi(annotation.apiId, request.method)
            response = chain.proceed(request)
            zAnalyticsGraph.apiTracker.stopApi(apiId, response.code)
        } else {
            response = chain.proceed(request)
        }
        return response
    }
}
