/*
 * Lists the users of a BunchOfUsers participant in a row with clear buttons, where clearing a user
 * removes them from the event through RemoveParticipantAction.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.composables.UsersRowWithClearButton
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant

class BunchOfUsersItem(
    private val viewModel: EventCreateOrUpdateViewModel,
    private val eventParticipant: EventParticipant?
){
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The cast throws when the participant is null or another subtype, so this item must only
        // be shown for BunchOfUsers.
        UsersRowWithClearButton(
            cliqUser = viewModel.cliqUser,
            onUserSelected = RemoveParticipantAction(viewModel, eventParticipant),
            userList =
                (eventParticipant as EventParticipant.BunchOfUsers).users
        )
    }
}
