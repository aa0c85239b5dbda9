/*
 * Fills a ComposeView with a themed contacts toolbar that has a search action. Theme settings for
 * the given user are read once into state holders and passed to CliqTheme. The title and elevation
 * come from the view model. Each search query is stored on the view model and then passed to the
 * caller, and opening or closing the search bar is reported through the two search callbacks.
 */
package com.zoho.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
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
    cliqUser : CliqUser,
    contactsViewModel: ContactsViewModel,
    onQueryTextChanged : (String) -> Unit,
    onSearchBarOpened : () -> Unit,
    onSearchBarClosed : () -> Unit,
    onBackPressed : () -> Unit
){
    // These states are created and read once, when this function is called; the setContent block
    // only reads their values.
    val themeId = mutableStateOf(ColorConstants.getThemeNo(cliqUser), structuralEqualityPolicy())
    val isLightTheme = mutableStateOf(!ColorConstants.isDarkTheme(cliqUser), structuralEqualityPolicy())
    val useAppFont = mutableStateOf(ThemeUtil.isAppFontEnabled(cliqUser))
    val themeColor = mutableStateOf(
        if (ThemeUtil.isThemeExist(cliqUser)) AdapterUiHelper.getThemeColorValue(cliqUser, "getThemeColor(cliqUser)", HexToJetpackColor) else null,
        structuralEqualityPolicy()
    )

    setContent {
        CliqTheme(
            themeColor  = themeColor.value,
            themeId = themeId.value,
            isLightTheme = isLightTheme.value,
            useAppFont = useAppFont.value
        ) {
            Box(
                modifier = Modifier
            ) {
                // The remembered controller survives recompositions, so the search bar keeps its
                // open state.
                val tbc = rememberToolBarController()
                val placeHolder = stringResource(R.string.search)

                val searchOpen = tbc.isSearchOpen

                val screenTitle = contactsViewModel.screenTitle.value

                // With no shadow while the first list item is fully visible, the shadow appears
                // only once the list is scrolled, e.g. 4dp after the first row is partly hidden.
                val absoluteElevation = if (contactsViewModel.isFirstItemCompletelyVisible.value) 0.dp else 4.dp

                ToolBar(
                    controller = tbc,
                    title = screenTitle,
                    titleTextColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
                    elevation = absoluteElevation,
                    actions =   {
                        searchAction(
                            placeholder = placeHolder
                        ) { query ->
                            contactsViewModel.searchQuery = query
                            // The view model is updated before the callback, so the callback
                            // already sees the new searchQuery.
                            onQueryTextChanged.invoke(query)
                        }
                    },
                    onNavigationIconClick = onBackPressed
                )

                // Box stacks its children, so the divider is drawn over the content, 56dp down
                // from the top.
                ToolbarDivider(modifier = Modifier.align(Alignment.TopCenter).padding(top = 56.dp))

                // Notify the caller whenever the search bar opens or closes
                LaunchedEffect(searchOpen.value) {
                    // The effect also runs on first composition, so onSearchBarClosed fires once
                    // at start if the search bar begins closed.
                    if (searchOpen.value){
                        onSearchBarOpened.invoke()
                    }else{
                        onSearchBarClosed.invoke()
                    }
                }
            }

        }
    }
}
