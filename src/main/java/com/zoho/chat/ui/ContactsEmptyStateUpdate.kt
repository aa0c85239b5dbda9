/*
 * Callable action that refreshes the Users search tab's empty state from a captured message and
 * data flag.
 */
package com.zoho.chat.ui

internal class ContactsEmptyStateUpdate(
    private val fragment: SearchFragment,
    private val msg: String?,
    private val hasData: Boolean
) :
    () -> Unit {
    override fun invoke() {
        // A null message skips the update entirely.
        msg?.let {
            fragment.searchPagerAdapter!!.checkAndUpdateEmptyState(
                fragment.cliqUser,
                hasData,
                it,
                fragment.searchPagerAdapter!!.getTabPositionByType("Users")
            )
        }
    }
}
