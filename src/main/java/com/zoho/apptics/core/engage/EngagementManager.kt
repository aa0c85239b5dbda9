/*
 * Contract for taking engagements, flushing in-memory ones, checking for pending data and syncing
 * it.
 */
package com.zoho.apptics.core.engage

interface EngagementManager {
    fun processEngagement(engagement: AppticsEngagement)
    fun processInMemEngagements()
    suspend fun isEngagementDataAvailable(): Boolean
    suspend fun syncEngagements()
}
