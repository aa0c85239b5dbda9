/*
 * Holds event attendees split into four response lists, each empty by default. isEmpty is true
 * only when all four are empty.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

data class Attendees(
    val acceptedList: List<EventAttendee> = listOf(),
    val declinedList: List<EventAttendee> = listOf(),
    val mightAttendList: List<EventAttendee> =  listOf(),
    val actionNeededList : List<EventAttendee> =  listOf(),
) {
    fun isEmpty() : Boolean {
        return acceptedList.isEmpty() && declinedList.isEmpty() && mightAttendList.isEmpty() && actionNeededList.isEmpty()
    }
}
