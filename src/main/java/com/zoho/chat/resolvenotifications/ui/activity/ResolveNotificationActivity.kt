/*
 * Hosts a Compose screen for resolving notifications for the current user. onCreate reads the
 * user's theme number, dark-theme flag, app-font setting and optional custom color into state
 * holders. It then wraps a toolbar and ResolveNotificationScreen in CliqTheme and sets the status
 * bar color. The screen's data comes from ResolveNotificationViewModel, which onResume refreshes
 * with the current user each time the activity comes back to the foreground.
 */
package com.zoho.chat.resolvenotifications.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.resolvenotifications.ui.composables.ResolveNotificationScreen
import com.zoho.chat.resolvenotifications.ui.viewmodel.ResolveNotificationViewModel
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

class ResolveNotificationActivity : BaseThemeActivity() {

    /**
     * Set from the current user at the start of onCreate; as a lateinit property, reading it
     * earlier throws.
     */
    lateinit var cliqUser : CliqUser
    private val resolveNotificationViewModel: ResolveNotificationViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cliqUser = CommonUtil.getCurrentUser()
        // These theme values are captured once at creation, and nothing in this activity writes to
        // them afterwards.
        val themeId = mutableStateOf(ColorConstants.getThemeNo(cliqUser))
        val isLightTheme = mutableStateOf(!ColorConstants.isDarkTheme(cliqUser))
        val isAppFont = mutableStateOf(ThemeUtil.isAppFontEnabled(cliqUser))
        // Stays null unless a custom theme exists, in which case the stored hex color is converted
        // for CliqTheme.
        val themeColor = mutableStateOf<Color?>(null)
        if (ThemeUtil.isThemeExist(cliqUser)) {
            themeColor.value = HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
        }

        setContent {
            CliqTheme(themeColor.value,themeId.value,isLightTheme.value,isAppFont.value) {
                Scaffold(
                    topBar = {
                        ToolBar(
                            modifier = Modifier
                                .height(56.dp),
                            title = stringResource(R.string.chat_resolve_notifications_title),
                            onNavigationIconClick = {
                                finish()
                            }
                        )
                    },
                    backgroundColor = MaterialTheme.getCliqColors().surface.white5
                ) { padding ->
                    Box(
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxWidth()
                            .height(21.dp)
                            .background(MaterialTheme.getCliqColors().toolBarColor)
                    )
                    // The list gets the same scaffold padding as the 21dp toolbar-colored strip
                    // above, so both start at the same offset, and the strip is drawn first,
                    // behind the list.
                    LazyColumn(modifier = Modifier.padding(padding)) {
                        // The whole screen is a single item, so the list does not lazily split its
                        // parts.
                        item {
                            ResolveNotificationScreen(model = resolveNotificationViewModel, useAppFont = isAppFont.value)
                        }
                    }
                }
            }
        }
        // Applies the status bar color right away; this override ignores its argument.
        refreshTheme(false)
    }

    override fun onResume() {
        super.onResume()
        // Reads the current user again rather than reusing cliqUser, so a user changed while
        // paused is passed on.
        resolveNotificationViewModel.update(CommonUtil.getCurrentUser())
    }

    override fun refreshTheme(isrecreate: Boolean) {
       // Uses the chat module's ColorConstants, not the client one imported above; parseColor
       // throws if the returned hex string is malformed.
       window.statusBarColor = android.graphics.Color.parseColor(com.zoho.chat.constants.ColorConstants.getDarkAppColor(CommonUtil.getCurrentUser()))
    }
}
