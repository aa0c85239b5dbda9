package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.ui.composables.UserContactItem
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee

/**
 * One attendee of the attendee list: photo, name, and designation with department (the email when
 * neither is known), the host badge after the name of the host, and a separator below every row
 * but the last one of its section. A tap anywhere on the row calls onItemClick.
 */
@Composable
internal fun AttendeeCard(
    cliqUser: CliqUser,
    expandableRow: EventAttendee,
    isLastItem: Boolean,
    onItemClick: () -> Unit
) {
    val description = listOfNotNull(expandableRow.designation, expandableRow.department)
        .filter { it.isNotBlank() }
        .joinToString(", ")
        .ifEmpty { expandableRow.email }
    // The badge follows the font scale: 20.sp converted to dp.
    val hostIconSize = LocalDensity.current.run { 20.sp.toDp() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
    ) {
        UserContactItem(
            cliqUser = cliqUser,
            modifier = Modifier.fillMaxWidth(),
            profileName = expandableRow.displayName,
            imageSize = 40f,
            description = description,
            userId = expandableRow.zuid,
            additionalIndicatorContent = {
                if (expandableRow.isHost) {
                    Image(
                        painter = painterResource(id = R.drawable.zohocalls_host_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 4.dp)
                            .size(hostIconSize)
                    )
                }
            }
        )
        if (!isLastItem) {
            // Starts under the name: 16dp row padding, 40dp photo and 16dp gap.
            Divider(
                modifier = Modifier.padding(start = 72.dp),
                color = MaterialTheme.cliqColors.surface.lineGrey
            )
        }
    }
}
