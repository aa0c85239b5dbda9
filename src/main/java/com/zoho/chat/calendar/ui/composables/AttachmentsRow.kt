package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment

class AttachmentsRow(
    private val attachments: List<EventAttachment>,
    private val eventDetails: CalendarEvent,
    private val cliqUser: CliqUser
) : Function1<LazyListScope, kotlin.Unit> {
  /**
   * Emits attachments.size + 2 items, with a padding spacer at each end: 3 attachments give 5,
   * none give 2.
   */
  override operator fun invoke(lazyRow: LazyListScope) {
    lazyRow.item {
        Spacer(
            modifier = eventBasicDetailsPadding()
        )
    }

    val contentType = NullContentType
    val itemsWithIndexed = AttachmentItem(attachments, eventDetails,cliqUser)
    // A null key makes items keyed by position.
    lazyRow.items(attachments.size , null ,
        ContentTypeLookup(contentType, attachments)) { index ->
          with(itemsWithIndexed) { invoke(index) }
        }

    lazyRow.item {
        Spacer(
            modifier = eventBasicDetailsPadding()
        )
    }
  }
}
