/*
 * Renders one tab of sortedTabs as a KioskCard built from its label and image URL. Tapping the
 * card sets the view model's current tab title, then switches to that tab.
 */
package com.zoho.chat.appletsnew

import androidx.compose.runtime.Composable
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.kiosk.presentation.widgets.CommonCardData
import com.zoho.chat.kiosk.presentation.widgets.KioskCard
import java.util.LinkedHashMap

class KioskSectionGridItem(
    private val sortedTabs: LinkedHashMap<Int, AppletDetailsFragment.TabObject>,
    private val fragment: WidgetsFragment
) {


    @Composable
    operator fun invoke(key: Int) {
        // key must be present and the tab must have a label; either cast throws otherwise.
        val tab = sortedTabs[key] as AppletDetailsFragment.TabObject
        val tabLabel = tab.label as String

        var data = CommonCardData(
            tabLabel,
            tab.tabImageUrl,
            null,
            false
        )
        KioskCard(data) {
            fragment.zohoAppletDetailsViewModel?.updateCurrentTabTitle(tabLabel)
            fragment.zohoAppletDetailsViewModel?.updateTabChange(tab)
        }

    }


}
