/*
 * Draws the header of the may-attend group of attendees inside a lazy list item. It passes four
 * values to AttendeesStatusHeader with 16 dp horizontal and 11 dp vertical padding: the
 * R.string.may_attend title, the size of the list, the theme's androidYellow colour and the count
 * flag.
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

internal class MightAttendHeaderItem(private val mightAttendList: List<EventAttendee>, private val showStatusBasedAttendeeCount: Boolean) {
    @Composable
    fun LazyItemScope.invoke() {
        val titleRes = stringResource(id = R.string.may_attend)
        // The count is the whole list size, so an empty list gives 0. showStatusBasedAttendeeCount
        // is forwarded unchanged.
        val attendeeCount = mightAttendList.size
        val color = MaterialTheme.cliqColors.others.androidYellow
        AttendeesStatusHeader(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp),
            titleRes, attendeeCount, color, showStatusBasedAttendeeCount
        )
    }
}
