/*
 * Two ways to submit feedback: addFeedback takes the same inputs with defaults and returns
 * nothing, while sendFeedbackInstantlyWithoutRetry suspends and reports the outcome as a
 * FeedbackSyncStatus.
 */
package com.zoho.apptics.core.feedback

interface FeedbackManager {
    fun addFeedback(
        feedInfo: String,
        userId: String? = null,
        guestMam: String? = null,
        logs: StringBuilder? = null,
        diagnostics: StringBuilder? = null,
        attachments: ArrayList<String> = arrayListOf()
    )

     suspend fun sendFeedbackInstantlyWithoutRetry(
        feedInfo :String,
        userId : String?,
        guestMam : String?,
        logs : StringBuilder?,
        diagnostics : StringBuilder?,
        attachments: ArrayList<String>,
    ): FeedbackSyncStatus
}
