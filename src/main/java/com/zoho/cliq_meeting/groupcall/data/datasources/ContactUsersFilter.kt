/*
 * Drops every chat contact whose userId is in the given id list, then returns the rest and also
 * stores it in a shared ref.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.User

import kotlin.jvm.internal.Ref

/**
 * The ref is overwritten on every call, even with an empty list, so it holds the latest result.
 */
internal class ContactUsersFilter(private val contactUsersList: Ref.ObjectRef<List<User>>) : (List<String>, List<User>) -> List<User> {

    /** Contains userid to exclude from the fetched chat user list */
    override fun invoke(activeInActiveUsersIds: List<String>, allChatContactsUser: List<User>): List<User> =
            allChatContactsUser.filter { !activeInActiveUsersIds.contains(it.userId) }
                .also { contactUsersList.element = it }
}
