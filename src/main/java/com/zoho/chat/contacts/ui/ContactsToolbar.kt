/*
 * Builds the contacts screen toolbar inside a ComposeView, wrapped in the user's theme. Theme
 * values are read once from the user's settings before setContent. The toolbar shows the view
 * model's title and raises its elevation once the list is scrolled. Search text is stored in the
 * view model and then passed on, and callbacks report when the search bar opens or closes.
 */
package com.zoho.chat.contacts.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.contacts.ui.viewmodel.ContactsViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.ToolbarDivider
import com.zoho.chat.ui.composables.rememberToolBarController
import com.zoho.chat.ui.composables.searchAction
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants

fun ComposeView.composeContactsToolbar(
    cliqUser: CliqUser,
    contactsViewModel: ContactsViewModel,
    onQueryTextChanged: (String) -> Unit,
    onSearchBarOpened: () -> Unit,
    onSearchBarClosed: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // These state holders are created outside the composition and nothing here writes to them
    // again, so the theme keeps the settings read when this function ran.
    val themeId = mutableStateOf(ColorConstants.getThemeNo(cliqUser))
    val isLightTheme = mutableStateOf(!ColorConstants.isDarkTheme(cliqUser))
    val useAppFont = mutableStateOf(ThemeUtil.isAppFontEnabled(cliqUser))
    // A theme colour is looked up only when a theme exists for the user; otherwise null reaches
    // CliqTheme.
    val themeColor = mutableStateOf(
        if (ThemeUtil.isThemeExist(cliqUser)) {
            AdapterUiHelper.getThemeColorValue(cliqUser, "getThemeColor(cliqUser)", HexToJetpackColor)
        } else {
            null
        }
    )
    setContent {
        CliqTheme(
            themeColor = themeColor.value,
            themeId = themeId.value,
            isLightTheme = isLightTheme.value,
            useAppFont = useAppFont.value
        ) {
            val toolBarController = rememberToolBarController()
            val searchHint = stringResource(id = R.string.search)
            val isSearchBarOpen = toolBarController.isSearchOpen
            val title = contactsViewModel.screenTitle.value
            // When the first list item is no longer fully visible, for example after scrolling
            // down, the toolbar gets 4.dp elevation; at the top of the list it gets 0.dp.
            val dp = if (contactsViewModel.isFirstItemCompletelyVisible.value.not()) 4.dp else 0.dp
            val materialTheme = MaterialTheme
            Box {
                ToolBar(
                    controller = toolBarController,
                    title = title,
                    titleTextColor = AdapterUiHelper.getPrimary1TextColor(materialTheme),
                    onNavigationIconClick = onBackPressed,
                    backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(materialTheme),
                    elevation = dp,
                    actions = {
                        searchAction(searchHint) { query ->
                            contactsViewModel.searchQuery = query
                            // The view model's searchQuery is set before the callback runs, so the
                            // callback can already read the new query.
                            onQueryTextChanged(query)
                        }
                    })
                // Box stacks its children instead of placing them in a row, so the divider is
                // drawn over the toolbar, offset 56.dp from the top.
                ToolbarDivider(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 56.dp)
                )

                // Notify the caller whenever the search bar opens or closes.
                LaunchedEffect(isSearchBarOpen.value) {
                    // The effect is keyed on the open flag, so it runs again on each change. It
                    // also runs on first composition, so if the bar starts closed,
                    // onSearchBarClosed is called once at the start.
                    if (isSearchBarOpen.value) {
                        onSearchBarOpened()
                    } else {
                        onSearchBarClosed()
                    }
                }
            }
        }
    }
}
