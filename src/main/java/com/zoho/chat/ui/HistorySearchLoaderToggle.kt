/*
 * Callable action toggling the Chats tab's search loader with the negated data flag, so hasData
 * true passes false.
 */
package com.zoho.chat.ui

internal class HistorySearchLoaderToggle(
    private val fragment: SearchFragment,
    private val hasData: Boolean
) :
    () -> Unit {
    override fun invoke() =
        fragment.searchPagerAdapter!!.toggleSearchLoader(
            fragment.searchPagerAdapter!!.getTabPositionByType("Chats"),
            !hasData
        )
}
