/*
 * Renders one attachment cell of the attachments row: an 8dp gap, then a download component for
 * the attachment at the given index, tied to the event's id and its calendar's uid, or an empty
 * string when either is missing.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment

class AttachmentItem(
    private val items: List<Any?>,
    private val eventDetails: CalendarEvent,
    private val cliqUser: CliqUser
) {
  @Composable
  fun LazyItemScope.invoke(index: Int) {
    // Every index passed in must point at an EventAttachment, or this cast throws.
    val attachment =  items[index] as EventAttachment
    AdapterUiHelper.spacerWidth(8, Modifier)
    AttachmentDownloadComponent(
        cliqUser = cliqUser,
        eventId = eventDetails.id,
        calUid = eventDetails.calendar?.calendarUid?:"",
        attachment = attachment
    )
  }
}
