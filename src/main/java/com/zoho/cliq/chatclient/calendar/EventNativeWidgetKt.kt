/*
 * Extension helpers for event widgets: a null-tolerant operation lookup, an attendee ordering, and
 * a copy-based event update.
 */
@file:JvmName("EventNativeWidgetKt")

package com.zoho.cliq.chatclient.calendar

import com.zoho.cliq.chatclient.CliqUser

fun EventNativeWidget?.getOperation(): String? {
    return this?.widgetData?.operation
}

/**
 * Keys compare in order: host, then current user, then ACCEPTED, TENTATIVE, DECLINED. A declined
 * host still precedes an accepted guest, and the stable sort keeps ties in input order.
 */
fun List<Attendee>.sortByAvailability(cliqUser: CliqUser, hostId: String?): List<Attendee> {
    return this.sortedWith(
        compareBy(
            { if (hostId == it.zuid) -1 else 1 },
            { if (cliqUser.zuid == it.zuid) -1 else 1 },
            { if (it.status == "ACCEPTED") -1 else 1 },
            { if (it.status == "TENTATIVE") -1 else 1 },
            { if (it.status == "DECLINED") -1 else 1 }
        )
    )
}

/**
 * If widgetData is null, the copy stays null and eventDetails is dropped.
 */
fun EventNativeWidget.updateEventDetails(eventDetails: EventDetails?): EventNativeWidget {
    return this.copy(
        widgetData = this.widgetData?.copy(eventDetails = eventDetails)
    )
}
