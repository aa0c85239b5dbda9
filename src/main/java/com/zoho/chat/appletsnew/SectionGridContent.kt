/*
 * Fills a LazyColumn with one SectionItem per labelled tab of sortedTabsForSection, in map order.
 * Tapping an item sets the title and switches the tab through the view model.
 */
package com.zoho.chat.appletsnew

import androidx.compose.foundation.lazy.LazyListScope

class SectionGridContent(private val fragment:WidgetsFragment) : (LazyListScope) -> Unit{

    override fun invoke(
        lazyColumn: LazyListScope
    ) {
        // Tabs without a label are skipped. The !! throws if sortedTabsForSection holds no value
        // yet.
        fragment.sortedTabsForSection.value!!.values.forEach { value ->
            value.label?.let { label ->
                lazyColumn.item {
                    SectionItem(label) {
                        fragment.zohoAppletDetailsViewModel?.updateCurrentTabTitle(label)
                        fragment.zohoAppletDetailsViewModel?.updateTabChange(value)
                    }
                }
            }
        }
    }
}
