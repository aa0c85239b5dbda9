package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.contacts.Contact

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emission helper for user search results.
 * Sets loading, then emits the users found by [EventCreateOrUpdateViewModel.contactsRepository]
 * (excluding the current user) mapped by [UserStreamResultFlow].
 */
internal suspend fun FlowCollector<Result<List<Contact>>>.emitUsersFor(
    viewModel: EventCreateOrUpdateViewModel,
    searchKey: String
) {
    // Loading is set on the view model directly, before the repository is queried, so it shows
    // until the first result arrives.
    viewModel._userStream.value = Result.loading(null)
    val repository = viewModel.contactsRepository
    // The current user's zuid goes in noVisitorsUsers, and results are capped at 250.
    val baseFlow = repository.getUsersStream(
        cliqUser = viewModel.cliqUser,
        keyword = searchKey,
        ignoreZuidList = listOf(viewModel.cliqUser.zuid),
        limit = 250
    )
    emitAll(UserStreamResultFlow(baseFlow, searchKey))
}
