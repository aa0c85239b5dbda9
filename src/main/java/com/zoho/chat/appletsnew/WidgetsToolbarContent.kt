/*
 * Renders the applet toolbar in Compose for a WidgetsActivity, wiring tab selection, header state
 * and the back icon to the activity.
 */
package com.zoho.chat.appletsnew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zoho.chat.applets.ui.AppletDetailsFragment

internal class WidgetsToolbarContent(private val isHeaderTab: State<Boolean>, private val activity: WidgetsActivity) {

    @Composable
    fun Content() {
        // Reading the State here makes Content recompose when the header flag changes.
        val isTabbed = isHeaderTab.value
        val onTabSelected: (AppletDetailsFragment.TabObject) -> Unit = {
            if (it.index != null) {
                activity.loadFragment(it, false)
            }
        }
        // The first parameter is left at its default
        AppletToolbar(
            zohoAppletDetailsViewModel = activity.zohoAppletDetailsViewModel,
            onTabSectionChanged = onTabSelected,
            hasHeader = isTabbed,
            onNavigationIconClicked = { activity.onBackPressed() })
    }
}
