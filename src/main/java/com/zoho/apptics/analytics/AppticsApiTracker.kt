package com.zoho.apptics.analytics

import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

/**
 * AppticsApiTracker is a utility class for tracking API calls in your application.
 *
 * It provides methods to start tracking an API call and stop tracking it once the call is completed.
 */
object AppticsApiTracker {

    /**
     * Stop tracking an API call.
     *
     * @param trackingId The tracking ID returned by [startTrackApi].
     * @param responseCode The HTTP response code from the API call
     */
    fun endTrackApi(trackingId: Int, responseCode: Int) {
        // trackingId must be a value returned by startTrackApi. The two calls are paired by this
        // id, not by apiId.
        ZAnalyticsGraph.apiTracker.stopApi(trackingId, responseCode)
    }

    /**
     * Start tracking an API call to measure its performance.
     *
     * @param apiId The unique identifier associated with the API call to be tracked.
     * @param requestMethod The type of HTTP request made (e.g., "GET", "POST", "PUT", "DELETE", etc.).
     * @return An integer representing the performance tracking ID for this API call, to be passed to [endTrackApi].
     */
    fun startTrackApi(apiId: Long, requestMethod: String): Int {
        // Keep the returned id and pass it to endTrackApi together with the response code. The
        // same apiId can have several calls in flight.
        return ZAnalyticsGraph.apiTracker.startApi(apiId, requestMethod)
    }
}
