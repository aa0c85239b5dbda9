package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import java.util.concurrent.ConcurrentHashMap

internal class ApiTracker(private val sessionTracker: SessionTracker) {
    private val onGoingApis: ConcurrentHashMap<Int, Api> = ConcurrentHashMap()

    /*
    * Creates new Api, keeps it among the ongoing Apis and returns id of that Api
    * */
    fun startApi(apiId: Long, method: String): Int {
        val startTime = getCurrentTime()
        // Two starts with the same apiId and the same start time give the same key, so the later
        // Api replaces the earlier.
        val hashCode = ("$apiId-$startTime").hashCode()
        val api = Api(apiId, method).apply {
            this.startTime = startTime
            // Network status and edge are taken when the call starts, not when it stops.
            networkStatus = AppticsModule.networkStatus
            edge = AppticsModule.edgeStatus
        }
        onGoingApis[hashCode] = api
        return hashCode
    }

    /*
    * Finds Api with the id and publishes the Api*/
    fun stopApi(trackId: Int, responseCode: Int, errorMessage: String = "") {
        // An unknown trackId is silently ignored, so nothing is published.
        onGoingApis.remove(trackId)?.let { api ->
            val endTime = getCurrentTime()

            api.endTime = endTime
            api.responseCode = responseCode
            api.responseMessage = errorMessage
            // current session should be available if any api is in progress
            api.sessionStartTime = sessionTracker.currentSession?.startTime ?: 0L
            //publish the api
            AppticsAnalytics.addEngagementData(api)
        }
    }
}
