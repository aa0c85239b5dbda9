/*
 * Renders one might-attend attendee row by index. It takes the attendee at that index, picks a
 * subtitle, and passes the name, zuid, subtitle and the might-attend leading and trailing contents
 * to UserContactItem at full width with a 40f image size. Tapping the row sends the attendee's
 * zuid and display name to onUserClicked.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.chat.ui.composables.UserContactItem
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.contacts.departmentAndDesignationText

internal class MightAttendItemContent(
    private val items: List<EventAttendee>,
    private val cliqUser: CliqUser,
    private val onUserClicked: (String?, String?) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Falls back to email when the department/designation text is null or empty, so "" gives
        // the email.
        val attendeeSubtitle =
            item.departmentAndDesignationText.takeIf { it.isNullOrEmpty() == false }
                ?: item.email

        UserContactItem(
            cliqUser = cliqUser,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onUserClicked(item.zuid, item.displayName) }),
            profileName = item.displayName,
            imageSize = 40f,
            description = attendeeSubtitle,
            userId = item.zuid,
            userStatusIconContent = mightAttendLeadingContent(item = item),
            additionalIndicatorContent = mightAttendTrailingContent(item = item))
    }
}
