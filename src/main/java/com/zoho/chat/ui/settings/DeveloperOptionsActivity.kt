/*
 * Shows a developer options screen built with Jetpack Compose: a themed scaffold with a back-arrow
 * toolbar over a list holding one button that flips Global.isThreadEnabled. onCreate reads the
 * current user's theme number, dark or light mode, app-font setting and optional theme color, then
 * passes them to CliqTheme, which wraps the whole UI. The list's scroll state sets the toolbar's
 * elevation. refreshTheme reapplies the user's theme and, when asked, recreates the activity so
 * onCreate reads those settings again.
 */
package com.zoho.chat.ui.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.zoho.chat.BuildConfig
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.ToolbarDivider
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

class DeveloperOptionsActivity : BaseThemeActivity() {

    /**
     * The user is fetched once, when the activity is constructed, and the same value serves both
     * onCreate and refreshTheme.
     */
    private val cliqUser: CliqUser =
        CommonUtil.getCurrentUser()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These four values are read once here and nothing in this activity writes to them, so the
        // screen keeps the settings it had at creation until the activity is recreated.
        val themeId by mutableStateOf(ColorConstants.getThemeNo(cliqUser))
        val isLightTheme by mutableStateOf(!ColorConstants.isDarkTheme(cliqUser))
        val useAppFont by mutableStateOf(ThemeUtil.isAppFontEnabled(cliqUser))
        // themeColor is null when ThemeUtil reports no theme for the user; otherwise
        // AdapterUiHelper converts the stored value with HexToJetpackColor.
        val themeColor by mutableStateOf(
            if (ThemeUtil.isThemeExist(cliqUser)) AdapterUiHelper.getThemeColorValue(
                cliqUser,
                "getThemeColor(cliqUser)",
                HexToJetpackColor
            ) else null
        )
        setContent {
            CliqTheme(
                themeColor, themeId, isLightTheme, useAppFont
            ) {


                // The same state object is handed to the LazyColumn below, so the derived flag
                // follows that list's scrolling.
                val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
                // Stays true while the first item is visible at offset 0, so the toolbar
                // only gains elevation once content moves under it.
                val positionOnTop = derivedStateOf { lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset <= 0 }

                Scaffold(
                    topBar = {
                        Box {
                            // Elevation is 0 dp while positionOnTop holds and 4 dp once the list
                            // has scrolled; the back icon ends the activity through finish().
                            ToolBar(
                                title = stringResource(R.string.developer_options),
                                titleTextColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                                navigationIcon = painterResource(id = R.drawable.ic_arrow_back),
                                navigationIconTintColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme), // Icon tint
                                backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme), // Background
                                exitSearchDirectly = false,
                                elevation = Dp(if (positionOnTop.value) 0f else 4f),
                                onNavigationIconClick = { finish() }
                            )
                            // Aligning to the bottom of the Box keeps the divider under the
                            // toolbar's lower edge.
                            ToolbarDivider(Modifier.align(Alignment.BottomCenter))

                        }
                    },
                    content = { padding ->
                        LazyColumn(
                            state = lazyListState,
                            modifier = Modifier.padding(padding)
                        ) {

                            item {
                                // Each click inverts Global.isThreadEnabled, for example false
                                // becomes true; nothing on this screen saves or restores the
                                // value.
                                Button(
                                    onClick = { Global.isThreadEnabled = !Global.isThreadEnabled }) {
                                    // The label is the build flavor and the flag, e.g. "charm true".
                                    Text(BuildConfig.FLAVOR + " " + Global.isThreadEnabled)
                                }
                            }
                        }
                    }
                )
            }

        }
    }

    /**
     * applyTheme runs before recreate() so the new activity starts with the theme in place;
     * without isrecreate the composed UI keeps the values captured in onCreate.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        ThemeUtil.applyTheme(cliqUser, this)
        if (isrecreate) recreate()
    }
}
