/*
 * Callable action toggling the Messages tab's search loader with the negated data flag, so hasData
 * true passes false.
 */
package com.zoho.chat.ui

internal class MessagesSearchLoaderToggle(
    private val fragment: SearchFragment,
    private val hasData: Boolean
) :
    () -> Unit {
    override fun invoke() =
        fragment.searchPagerAdapter!!.toggleSearchLoader(
            fragment.searchPagerAdapter!!.getTabPositionByType("Messages"),
            !hasData
        )
}
