package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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

/**
 * End gap of the attachments row. With the 8dp gap before each attachment, the first one starts
 * where the text of an EventBasicDetails row does: 16dp padding, 24dp icon and 20dp gap.
 */
internal fun eventBasicDetailsPadding(): Modifier = Modifier.width(52.dp)
