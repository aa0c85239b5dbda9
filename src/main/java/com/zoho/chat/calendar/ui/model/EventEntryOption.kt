/*
 * Parcelable choice of how the event screen is entered: viewing an existing event's details, or
 * creating or updating one from its options.
 */
package com.zoho.chat.calendar.ui.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
open class EventEntryOption: Parcelable {
    @Parcelize
    class ViewDetails(val eventDetailsOption: EventDetailsOption): EventEntryOption()
    @Parcelize
    class Create(val eventCUOption: EventCUOption): EventEntryOption()
}
