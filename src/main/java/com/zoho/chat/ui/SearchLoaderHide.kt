/*
 * Turns off the loader on the pager adapter's "All" tab; throws if the adapter is null.
 */
package com.zoho.chat.ui


@Suppress("UNUSED", "RedundantSuspendModifier", "RedundantUnitReturnType")
internal suspend fun com.zoho.chat.ui.SearchFragment.hideSearchLoader() {
    searchPagerAdapter!!.toggleSearchLoader(searchPagerAdapter!!.getTabPositionByType("All"), false)
}
