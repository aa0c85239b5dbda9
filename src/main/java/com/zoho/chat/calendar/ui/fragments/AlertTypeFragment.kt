/*
 * Shows a Compose screen for picking an event alert duration and stores the pick in a view model
 * scoped to the create/edit navigation graph. onCreateView first loads the current user's theme
 * id, dark-mode flag, font preference and theme color into Compose state holders. It then sets
 * content that reads those holders inside CliqTheme. Choosing an option or pressing the navigation
 * icon both pop back to the previous screen, but only choosing an option changes alertDuration.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import androidx.navigation.navGraphViewModels
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.composables.createevent.AlertTypeScreen
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.calendar.domain.entities.getValidAlertDurations
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AlertTypeFragment : Hilt_AlertTypeFragment() {

    private val themeId = mutableStateOf(1)
    private val isLightTheme = mutableStateOf(true)
    private val useAppFont = mutableStateOf(false)
    /**
     * onCreateView replaces this with the user's theme color, or with null when no theme exists
     * for that user.
     */
    val themeColor: MutableState<Color?> =
        AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    // Shared with the other screens of the create/edit graph, built by the fragment's own factory
    val viewModel : EventCreateOrUpdateViewModel by navGraphViewModels(R.id.createOrEditGraph) {
        defaultViewModelProviderFactory
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        val cliqUser = CommonUtil.getCurrentUser(requireContext())
        AdapterUiHelper.setThemeNoState(cliqUser, themeId)
        // Light mode is the negation of the dark-theme setting for the same user.
        isLightTheme.value = ColorConstants.isDarkTheme(cliqUser).not()
        AdapterUiHelper.setAppFontState(cliqUser, useAppFont)
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)){ AdapterUiHelper.getThemeColorValue(cliqUser, "getThemeColor(cliqUser)", HexToJetpackColor) } else null

        composeView.setContent {
            CliqTheme(
                themeColor = themeColor.value,
                themeId = themeId.value,
                isLightTheme = isLightTheme.value,
                useAppFont = useAppFont.value,
            ) {
                // The start time is captured once and kept across recreation, so later changes to
                // startTimeState while this screen is open do not change it.
                val startTime = rememberSaveable { viewModel.startTimeState.value }

                val currentSelection = viewModel.alertDuration.collectAsState()
                // Options are recomputed only when startTime changes, and the alertDuration passed
                // in is its value at that moment, not the collected state.
                val validAlertDurations = rememberSaveable(startTime) {
                    getValidAlertDurations(startTime, viewModel.alertDuration.value)
                }
                AlertTypeScreen(
                    options = validAlertDurations,
                    selectedAlertDuration = currentSelection.value,
                    onNavigationIconClicked = {
                        composeView.findNavController().navigateUp()
                    },
                    onAlertDurationSelected = {
                       viewModel.alertDuration.value = it
                        composeView.findNavController().navigateUp()
                    }
                )
            }
        }
        return composeView
    }
}
