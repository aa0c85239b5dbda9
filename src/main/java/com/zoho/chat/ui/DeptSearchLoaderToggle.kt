/*
 * Callable action toggling the Departments tab's search loader with the negated data flag, so
 * hasData true passes false.
 */
package com.zoho.chat.ui

internal class DeptSearchLoaderToggle(
    private val fragment: SearchFragment,
    private val hasData: Boolean
) :
    () -> Unit {
    override fun invoke() =
        fragment.searchPagerAdapter!!.toggleSearchLoader(
            fragment.searchPagerAdapter!!.getTabPositionByType("Departments"),
            !hasData
        )
}
