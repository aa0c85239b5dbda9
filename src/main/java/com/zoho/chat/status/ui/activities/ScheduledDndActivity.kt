/*
 * Shows the do-not-disturb schedule screen. On creation it reads the current user's theme settings
 * into Compose state and turns the view model's toast events into on-screen messages. It then asks
 * the view model to sync settings if an intent flag says so, and to load quiet days, quiet hours
 * and quick settings. Finally it renders a themed scaffold whose list holds ScheduledDndScreen,
 * bound to that same view model, and sets the status bar color through refreshTheme.
 */
package com.zoho.chat.status.ui.activities

import android.graphics.Color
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
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.status.ui.composables.ScheduledDndScreen
import com.zoho.chat.status.ui.viewmodels.DNDSettingsViewModel
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

class ScheduledDndActivity : BaseThemeActivity() {
    /**
     * viewModels() scopes this view model to the activity, so it lives through configuration
     * changes and is the same instance ScheduledDndScreen reads the loaded data from.
     */
    private val scheduledDndViewModel: DNDSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cliqUser = CommonUtil.getCurrentUser()
        // These theme states are filled once here and nothing in this activity writes them again,
        // so the composition only reflects the theme as it was at creation.
        val themeId = mutableStateOf(
            value = ColorConstants.getThemeNo(cliqUser),
            policy = structuralEqualityPolicy()
        )
        val isLightTheme = mutableStateOf(
            value = !ColorConstants.isDarkTheme(cliqUser),
            policy = structuralEqualityPolicy()
        )
        val isAppFontEnabled = mutableStateOf(ThemeUtil.isAppFontEnabled(cliqUser))
        // When the user has no custom theme, null is passed to CliqTheme as themeColor.
        val appTheme = mutableStateOf(
            value = if (ThemeUtil.isThemeExist(cliqUser)) {
                HexToJetpackColor.getColor(
                    ThemeUtil.getThemeColor(
                        cliqUser
                    )
                )
            } else {
                null
            },
            policy = structuralEqualityPolicy()
        )
        // The observer uses this activity as lifecycle owner, so toasts arrive only while it is
        // active. A null event or null content shows nothing.
        scheduledDndViewModel.getToastNotifier().observe(this) {
            it?.getContentIfNotHandled()?.let { message ->
                ViewUtil.showToastMessage(
                    this,
                    message
                )
            }
        }
        // Missing extras or a missing "sync_dnd_settings" key both fall back to no sync.
        intent.extras?.let {
            val shouldSyncDndSettings = it.getBoolean("sync_dnd_settings", false)
            if (shouldSyncDndSettings) {
                scheduledDndViewModel.syncSyncDNDSettings()
            }
        }
        // These three loads start right after the optional sync request without waiting for it.
        // Any ordering between them is left to the view model.
        scheduledDndViewModel.getDNDQuietDays()
        scheduledDndViewModel.getDNDQuietHours()
        scheduledDndViewModel.getQuickDNDSettings(true)
        setContent {
            CliqTheme(
                themeColor = appTheme.value,
                themeId = themeId.value,
                isLightTheme = isLightTheme.value,
                useAppFont = isAppFontEnabled.value
            ) {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.dnd),
                            modifier = Modifier.height(height = 56.dp),
                            onNavigationIconClick = { finish() }
                        )
                    },
                    backgroundColor = MaterialTheme.getCliqColors().surface.white5
                ) { padding ->
                    Box(
                        modifier = Modifier
                            .padding(paddingValues = padding)
                            .fillMaxWidth()
                            .height(height = 21.dp)
                            .background(MaterialTheme.getCliqColors().toolBarColor)
                    )
                    // The whole schedule UI sits in a single item, so it scrolls as one block
                    // rather than as separate rows.
                    LazyColumn {
                        item {
                            ScheduledDndScreen(dndSettingsViewModel = scheduledDndViewModel)
                        }
                    }
                }
            }
        }
        // Called after setContent so the status bar matches the theme on first display.
        refreshTheme(false)
    }

    /**
     * Colors the status bar with the current user's dark app color. The isrecreate flag is not
     * read here.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        window.apply {
            statusBarColor = Color.parseColor(
                com.zoho.chat.constants.ColorConstants.getDarkAppColor(
                    CommonUtil.getCurrentUser()
                )
            )
        }
    }
}
