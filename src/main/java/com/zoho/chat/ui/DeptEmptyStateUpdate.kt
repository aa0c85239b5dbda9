/*
 * Callable action that refreshes the Departments search tab's empty state from a captured message
 * and data flag.
 */
package com.zoho.chat.ui

internal class DeptEmptyStateUpdate(
    private val fragment: SearchFragment,
    private val hasData: Boolean,
    private val msg: String
) :
    () -> Unit {
    /**
     * The message is non-null here, so there is no skip branch.
     */
    override fun invoke() {
        fragment.searchPagerAdapter!!.checkAndUpdateEmptyState(
            fragment.cliqUser,
            hasData,
            msg,
            fragment.searchPagerAdapter!!.getTabPositionByType("Departments")
        )
    }
}
