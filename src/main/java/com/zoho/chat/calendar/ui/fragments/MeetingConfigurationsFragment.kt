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
import androidx.navigation.navGraphViewModels
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.composables.createevent.MeetingConfigurationsScreen
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class MeetingConfigurationsFragment : Hilt_MeetingConfigurationsFragment() {

    //region Theme State variables
    /**
     * Keeping this composable OS level theme neutral by getting the themeId from CliqUser and
     * passing it for CliqTheme every time.
     */
    private val themeId = mutableStateOf(1)

    /**
     * Keeping this composable OS level theme neutral by getting the isDarkTheme from CliqUser and
     * passing it for CliqTheme every time.
     */
    private val isLightTheme = mutableStateOf(true)

    /**
     * Keeping this composable OS level theme neutral by getting useAppFont from CliqUser and
     * passing it for CliqTheme every time.
     */
    private val useAppFont = mutableStateOf(false)

    /**
     * Keeping this composable OS level theme neutral by getting themeColor from CliqUser and
     * passing it for CliqTheme every time.
     */
    val themeColor: MutableState<Color?> =
        mutableStateOf(HexToJetpackColor.getColor(com.zoho.chat.constants.ColorConstants.getAppColor(1)))

    //endregion

    //view models
    private val meetingConfigurationViewModel by viewModels<MeetingConfigurationsViewModel>()
    /**
     * Scoped to createOrEditGraph, so this shares one EventCreateOrUpdateViewModel instance with
     * the other destinations of that graph. It fails if this fragment is not reached inside that
     * graph.
     */
    private val calendarEventCreateOrUpdateViewModel by navGraphViewModels<EventCreateOrUpdateViewModel>(
        R.id.createOrEditGraph
    ) { defaultViewModelProviderFactory }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Theme values come from the current user, not the OS, and are read again each time the
        // view is created.
        val cliqUser = CommonUtil.getCurrentUser(requireContext())

        //set application level themes
        AdapterUiHelper.setThemeNoState(cliqUser, themeId)
        // The user setting stores dark mode, so it is inverted here.
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        AdapterUiHelper.setAppFontState(cliqUser, useAppFont)
        // With no user theme, appColor is null and CliqTheme falls back to its own colour.
        themeColor.value =
            if (ThemeUtil.isThemeExist(cliqUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser)) else null

        setContent {
            // Reading the states' values here lets a later change recompose the screen.
            CliqTheme(
                themeColor = themeColor.value,
                themeId = themeId.value,
                isLightTheme = isLightTheme.value,
                useAppFont = useAppFont.value
            ) {
                // On confirm, the result is put on the previous back stack entry under
                // "meetingConfigurations" before navigateUp, while that entry is still the
                // previous one. If there is no previous entry, nothing is stored but navigation
                // still goes up. Cancel stores nothing, so the caller keeps its earlier values.
                MeetingConfigurationsScreen(
                    viewModel = meetingConfigurationViewModel,
                    screenShareModuleEnabled = calendarEventCreateOrUpdateViewModel.isScreenShareModuleEnabled,
                    isWhiteBoardModuleEnabled = calendarEventCreateOrUpdateViewModel.isWhiteboardModuleEnabled,
                    recordingModuleEnabled = calendarEventCreateOrUpdateViewModel.isRecordingModuleEnabled,
                    onPermissionSelected = {
                        findNavController().previousBackStackEntry?.savedStateHandle?.set(
                            "meetingConfigurations",
                            meetingConfigurationViewModel.obtainConfigurations()
                        )
                        findNavController().navigateUp()
                    },
                    onNavigationIconClicked = {
                        findNavController().navigateUp()
                    },
                )
            }
        }
    }
}
