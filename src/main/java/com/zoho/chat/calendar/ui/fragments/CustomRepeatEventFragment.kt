/*
 * Hosts the custom recurrence editor as a Compose screen. onCreateView copies the current user's
 * theme into Compose state that CliqTheme reads, then passes the whole view model to
 * CustomRepeatEventSelectorScreen, which builds the rule. The fragment only handles the two ways
 * out. Choosing a rule stores it on the previous back-stack entry and navigates up, while the
 * navigation icon navigates up without writing anything.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.composables.CustomRepeatEventSelectorScreen
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Builds a custom recurrence rule. The rule, as RFC 5545 text, goes back to the repeat screen under
 * the "customRecurrenceSelection" key of the previous back-stack entry.
 */
@AndroidEntryPoint
class CustomRepeatEventFragment : Hilt_CustomRepeatEventFragment() {

    /** Reads the "recurrenceRule" and "targetTimeStamp" navigation arguments. */
    private val viewModel: CustomRepeatEventViewModel by viewModels()

    /**
     * These defaults stand until onCreateView writes the user's theme. Because they are Compose
     * state, later writes recompose the themed content.
     */
    private val themeId = mutableStateOf(1)
    private val isLightTheme = mutableStateOf(true)
    private val useAppFont = mutableStateOf(false)
    val themeColor: MutableState<Color?> =
        AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        val cliqUser = CommonUtil.getCurrentUser(requireContext())
        AdapterUiHelper.setThemeNoState(cliqUser, themeId)
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        AdapterUiHelper.setAppFontState(cliqUser, useAppFont)
        // This is null when the user has no theme, and CliqTheme receives it unchanged.
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) {
            HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
        } else {
            null
        }

        composeView.setContent {
            CliqTheme(themeColor.value, themeId.value, isLightTheme.value, useAppFont.value) {
                // The rule string from the screen is stored unchanged. If there is no previous
                // entry it is lost, but the screen still closes.
                CustomRepeatEventSelectorScreen(
                    viewModel = viewModel,
                    onCustomRecurrenceSelected = { recurrenceRule ->
                        val navController = findNavController()
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            "customRecurrenceSelection",
                            recurrenceRule
                        )
                        navController.navigateUp()
                    },
                    onNavigationIconClicked = { findNavController().navigateUp() }
                )
            }
        }
        return composeView
    }
}
