/*
 * Closed set of four singleton access levels, each carrying a fixed lowercase string.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

/**
 * A when over this type needs no else branch once all four objects are covered.
 */
sealed class ViewCallRecordingsPermission(val access: String) {
    object Host : ViewCallRecordingsPermission("host")
    object CoHost : ViewCallRecordingsPermission("cohost")
    object Attendees : ViewCallRecordingsPermission("attendees")
    object Invitees : ViewCallRecordingsPermission("invitees")
}
