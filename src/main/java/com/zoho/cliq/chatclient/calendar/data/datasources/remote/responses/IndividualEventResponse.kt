/*
 * Maps an event response of data, type and url through Gson, and orders attendee lists with a
 * stable sort whose keys each rank a match (-1) before a non-match (1); attendees with any other
 * status land after declined ones, and ties keep their input order.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.cliq.chatclient.CliqUser

@Keep
data class IndividualEventResponse(
    @SerializedName("data")
    var `data`: Data,
    @SerializedName("type")
    var type: String,
    @SerializedName("url")
    var url: String,
)

// Host first, then the current user, then accepted, tentative and declined attendees.
fun List<Attendee>.sortByAvailability(
    cliqUser: CliqUser,
    hostId: String?
): List<Attendee> = sortedWith(
    compareBy(
        { if (hostId == it.id) -1 else 1 },
        { if (cliqUser.zuid == it.id) -1 else 1 },
        { if (it.status == AttendeeStatus.ACCEPTED.value) -1 else 1 },
        { if (it.status == AttendeeStatus.TENTATIVE.value) -1 else 1 },
        { if (it.status == AttendeeStatus.DECLINED.value) -1 else 1 }
    )
)
