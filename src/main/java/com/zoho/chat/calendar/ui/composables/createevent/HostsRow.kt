/*
 * Draws the trailing part of a hosts field: avatars of the given contacts followed by a chevron,
 * in one horizontal row. It reads only cliqUser from the view model and keeps no state of its own.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.adapter.getQuaternaryTextColor
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.composables.HorizontalOverlappingUsers
import com.zoho.cliq.chatclient.contacts.Contact

/**
 * Row of overlapping user avatars followed by a chevron
 */

@Composable
internal fun HostsRow(
    viewModel: EventCreateOrUpdateViewModel,
    users: List<Contact>
) {

    // No alignment is set, so the avatars and chevron keep Row's default top alignment.
    Row {
        // Avatars are drawn at 24 dp, with 3 passed as maxVisibleCount and the view model's
        // cliqUser as context.
        HorizontalOverlappingUsers(
            cliqUser = viewModel.cliqUser,
            userDpSize = 24.dp,
            usersList = users,
            maxVisibleCount = 3
        )

        // The 2 dp gap separates the chevron from the last avatar.
        Spacer(modifier = Modifier.width(2.dp))

        // The chevron is decorative: a null contentDescription leaves it unlabelled for
        // accessibility, and its tint comes from the theme's quaternary text colour.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            tint = getQuaternaryTextColor(
                MaterialTheme
            )
        )
    }
}
