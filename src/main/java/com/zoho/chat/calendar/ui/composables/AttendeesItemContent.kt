package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.chat.ui.composables.UserContactItem
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.contacts.getDepartmentAndDesignationText

/**
 * Item of the attendees list: shows the attendee at [index] and reports clicks through [onUserClicked].
 * The subtitle is the department and designation text, or the e-mail when that text is missing or empty.
 */
@Composable
private fun LazyItemScope.AttendeesItemContent(
    items: List<EventAttendee>,
    index: Int,
    cliqUser: CliqUser,
    onUserClicked: (String?, String?) -> Unit,
) {
    // index must be within items' bounds; an out-of-range index throws instead of drawing a blank
    // row.
    val attendee = items[index]
    // The click reports the attendee's displayName and zuid as they are, so the callback must
    // accept either being null.
    UserContactItem(
        cliqUser = cliqUser,
        modifier = Modifier.fillMaxWidth().clickable(onClick = { onUserClicked.invoke(attendee.displayName, attendee.zuid) }),
        profileName = attendee.displayName,
        imageSize = 40f,
        description = attendee.getDepartmentAndDesignationText()?.takeIf { it.isNotEmpty() } ?: attendee.email,
        userId = attendee.zuid,
        additionalIndicatorContent = attendeeTrailingContent(attendee),
        userStatusIconContent = attendeeLeadingContent(attendee),
    )
}

/** Presence dot over the photo of an attendee who has not responded yet. */
internal fun attendeeLeadingContent(attendee: EventAttendee): @Composable BoxScope.() -> Unit = {
    with(NeedsActionStatusIcon(attendee)) { invoke() }
}

/** Host badge after the name of an attendee who has not responded yet. */
internal fun attendeeTrailingContent(attendee: EventAttendee): @Composable RowScope.() -> Unit = {
    with(NeedsActionHostIcon(attendee)) { invoke() }
}
