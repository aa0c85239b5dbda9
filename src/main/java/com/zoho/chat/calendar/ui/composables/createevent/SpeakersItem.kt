/*
 * Renders the speakers row of the event form: an icon and the speakers label, with the chosen
 * speakers' avatars and a chevron at the end. Tapping the row first tells the view model which
 * field is being edited, then calls onSpeakerSelected. The end content is built by a separate
 * function that closes over the view model and the users list.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.adapter.getQuaternaryTextColor
import com.zoho.chat.ui.composables.HorizontalOverlappingUsers
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.contacts.Contact

@Composable
fun LazyItemScope.SpeakersItem(
    viewModel: EventCreateOrUpdateViewModel,
    users: List<Contact>,
    onSpeakerSelected:() -> Unit
) {

    // The lambda is built once per composition and passed to the field as endContent, so it
    // renders whatever users list this call received.
    val content = speakersContent(viewModel = viewModel, users = users)
    // "SPEAKERS" is recorded on the view model before onSpeakerSelected runs, so any code
    // triggered by that callback already sees the updated field selection.
    DefaultEventField(
        drawableResId = R.drawable.ic_outline_keyboard_voice_24,
        text = stringResource(id = R.string.speakers),
        onClick = {
            viewModel.updateSelectedUsersFromField("SPEAKERS")
            onSpeakerSelected()
        },
        endContent = content
    )
}

/**
 * End of the speakers row: up to three overlapping 24dp avatars of the chosen speakers, then a
 * chevron, as in the co-hosts row.
 */
internal fun speakersContent(
    viewModel: EventCreateOrUpdateViewModel,
    users: List<Contact>
): @Composable () -> Unit = {
    Row {
        HorizontalOverlappingUsers(
            cliqUser = viewModel.cliqUser,
            userDpSize = 24.dp,
            usersList = users,
            maxVisibleCount = 3
        )
        Spacer(modifier = Modifier.width(2.dp))
        // The chevron is decorative, with a null contentDescription, and is tinted with the
        // quaternary text color.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            tint = getQuaternaryTextColor(MaterialTheme)
        )
    }
}
