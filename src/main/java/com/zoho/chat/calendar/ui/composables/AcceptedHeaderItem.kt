/*
 * Renders the accepted section's header through AttendeesStatusHeader. The label is the accepted
 * string, the count is the size of acceptedList in the theme's green, and
 * showStatusBasedAttendeeCount is passed as showCount.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee

private class AcceptedHeaderItem(
    private val acceptedList: List<EventAttendee>,
    private val showStatusBasedAttendeeCount: Boolean
) {
    @Composable
    fun invoke(item: LazyItemScope) = AttendeesStatusHeader(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp),
        text = stringResource(id = R.string.accepted),
        count = acceptedList.size,
        countColor = MaterialTheme.cliqColors.others.androidGreen,
        showCount = showStatusBasedAttendeeCount
    )
}
