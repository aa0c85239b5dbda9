/*
 * Callable action toggling the Users tab's search loader with the negated data flag, so hasData
 * true passes false.
 */
package com.zoho.chat.ui

internal class ContactsSearchLoaderToggle(
    private val fragment: SearchFragment,
    private val hasData: Boolean
) :
    () -> Unit {
    override fun invoke() =
        fragment.searchPagerAdapter!!.toggleSearchLoader(
            fragment.searchPagerAdapter!!.getTabPositionByType("Users"),
            !hasData
        )
}
