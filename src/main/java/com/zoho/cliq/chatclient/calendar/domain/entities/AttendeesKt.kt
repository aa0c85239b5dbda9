/*
 * Filters every attendee list by a case-insensitive substring match on display name and returns a
 * new Attendees, leaving the receiver unchanged.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

fun Attendees.filterDetailsByName(searchKey : String) : Attendees {
    // An empty searchKey matches every name, so all four lists come back whole.
    val accepted = acceptedList.filter { it.displayName.contains(searchKey, true) }
    val declined = declinedList.filter { it.displayName.contains(searchKey, true) }
    val mightAttend = mightAttendList.filter { it.displayName.contains(searchKey, true) }
    val notAttend = actionNeededList.filter { it.displayName.contains(searchKey, true) }
    return Attendees(
            acceptedList = accepted,
            declinedList = declined,
            mightAttendList = mightAttend,
            actionNeededList = notAttend
        )
}
