/*
 * Filters each user list before passing it on: keeps names containing the query (ignoring case),
 * drops duplicates in first-seen order, then removes the current user.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.User

import kotlinx.coroutines.flow.FlowCollector

internal class InviteesCollector(private val collector: FlowCollector<List<User>>,
                                 private val searchQuery: String,
                                 private val repository: MeetingRepository
) :
    FlowCollector<List<User>> {
    override suspend fun emit(value: List<User>) {
        // An empty searchQuery matches every name, leaving only dedupe and self-removal.
        collector.emit(value.filter {
            it.userName.contains(
                searchQuery,
                ignoreCase = true
            )
        }.toSet().toList().filter {
            it.userId != repository.userID
        })
    }
}
