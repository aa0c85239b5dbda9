/*
 * Serializable record of a recently used timed status, with JSON keys code, message and duration,
 * and a default duration of 900. Equality and hash use only statusCode and message, so two entries
 * that differ only in duration count as duplicates.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.cliq.chatclient.remote_work.domain.entities.StatusCodeAndMessage

@Keep
data class RecentTimedStatus(
        @SerializedName("code")
        var statusCode: Int,
        @SerializedName("message")
        var message: String,
        @SerializedName("duration")
        var timeOutDuration: Int = 900
) {
    // Equality ignores timeOutDuration and also matches a StatusCodeAndMessage with the same code and message
    override fun equals(other: Any?): Boolean {
        if (other is RecentTimedStatus) {
            val recent = other as RecentTimedStatus
            if (recent.statusCode == statusCode && recent.message == message)
                return true
        } else if (other is StatusCodeAndMessage) {
            val statusCodeAndMessage = other
            return statusCodeAndMessage.statusCode == statusCode && statusCodeAndMessage.statusMessage == message
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 7
        // Example: code 2 and message "x" give 31 * (31 * 7 + 2) + "x".hashCode(). Duration is
        // left out, matching equals.
        result = 31 * result + statusCode
        result = 31 * result + message.hashCode()
        return result
    }
}
