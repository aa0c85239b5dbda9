/*
 * Hosts a Compose toolbar with a search action inside an existing ComposeView. The user's theme
 * number, light or dark mode, font preference and optional theme color are read from the CliqUser
 * and passed to CliqTheme around the toolbar. A remembered toolbar controller is shared between
 * ToolBar and a LaunchedEffect, which reports search open and close changes to onSearchOpen. Typed
 * queries go straight to onQueryChange.
 */
package com.zoho.chat.ui.composables

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getWhite2SurfaceColor

object ComposeUtil {

    fun addComposeToolbarView(
        context: Activity,
        cliqUser: CliqUser,
        view: ComposeView,
        title: String,
        showElevation : Boolean = false,
        onSearchOpen: (Boolean) -> Unit,
        onQueryChange: (String) -> Unit

    ) {
        // These values are read once, before setContent, so later theme or font changes do not
        // reach an already populated view until this method is called again.
        val themeNo = ColorConstants.getThemeNo(cliqUser)
        val isLightTheme = !ColorConstants.isDarkTheme(cliqUser)
        val useAppFonts = ThemeUtil.isAppFontEnabled(cliqUser)
        val themeColor = if(ThemeUtil.isThemeExist(cliqUser)){
            AdapterUiHelper.getThemeColorValue(cliqUser,"getThemeColor(cliqUser)",HexToJetpackColor)
        }else{
            null
        }

        view.setContent {

            val toolBarController = rememberToolBarController()

            // Keyed on the open flag, so it runs on first composition, reporting the initial
            // state, and again after each change.
            LaunchedEffect(toolBarController.isSearchOpen.value) {
                onSearchOpen(toolBarController.isSearchOpen.value)
            }
            CliqTheme(
                themeColor, themeNo, isLightTheme, useAppFonts
            ) {
                // The box is 58dp tall, and the divider below is pushed 56dp down from its top
                // edge, so it sits near the bottom of the box.
                Box(modifier = Modifier.height(58.dp)) {

                    ToolBar(
                        controller = toolBarController,
                        title = title,
                        titleTextColor = getPrimary1TextColor(MaterialTheme.colors),
                        backgroundColor = getWhite2SurfaceColor(MaterialTheme.colors),
                        elevation = if (showElevation) 4.dp else 0.dp,
                        actions = { searchAction(context.getString(R.string.chat_search_widget_hint), onQueryChange = { searchKey -> onQueryChange(searchKey) }) }
                    ) {
                        context.onBackPressed()
                    }
                    ToolbarDivider(modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 56.dp))
                }
            }
        }
    }
}
