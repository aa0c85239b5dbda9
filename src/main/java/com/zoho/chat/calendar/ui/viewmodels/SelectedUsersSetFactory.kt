package com.zoho.chat.calendar.ui.viewmodels

/**
 * Creates the set backing the view model's selected users.
 */
internal object SelectedUsersSetFactory : () -> HashSet<String> {
    /**
     * Returns a new, empty, mutable set on every call.
     */
    override fun invoke(): HashSet<String> = hashSetOf()
}
