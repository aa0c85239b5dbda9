package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.contacts.Contact

/**
 * Row for the speakers field. Its content is built from the view model and the given contacts.
 */
@Composable
fun LazyItemScope.SpeakersItem(
    viewModel: EventCreateOrUpdateViewModel,
    users: List<Contact>,
    onSpeakerSelected:() -> Unit
) {

    val content = speakersContent(viewModel = viewModel, users = users)
    // Tells the view model that the speakers field is the one being edited before the callback
    // runs, so the callback can rely on that state.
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
