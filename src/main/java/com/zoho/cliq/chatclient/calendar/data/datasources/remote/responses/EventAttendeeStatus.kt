/*
 * Holds the attendee status strings that the mapping functions match against.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

object EventAttendeeStatus {
    const val ACCEPTED = "ACCEPTED"
    const val DECLINED = "DECLINED"
    /**
     * The might-attend state is written as TENTATIVE.
     */
    const val MIGHT_ATTEND = "TENTATIVE"
    const val NEEDS_ACTION = "NEEDS-ACTION"
}
