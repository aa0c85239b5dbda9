/*
 * Hosts the time zone selector Compose screen inside a Fragment, with its view model supplied
 * through Hilt. Before returning a ComposeView, onCreateView reads the current user's theme, dark
 * mode, font and theme colour settings into Compose state fields, so CliqTheme receives them on
 * first composition. Choosing a time zone stores it under the "timeZone" key in the previous back
 * stack entry's saved state handle, then navigates up. The navigation icon only navigates up and
 * returns no value.
 */
package com.zoho.chat.timezone.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.timezone.ui.composables.TimeZoneSelectorScreen
import com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TimeZoneSelectorFragment : Fragment() {

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but is cleared
     * once the fragment is finally removed.
     */
    private val timeZoneViewModel: TimeZoneViewModel by viewModels()

    /**
     * These are held as Compose state so that CliqTheme recomposes if they change; the defaults
     * here apply only until onCreateView overwrites them.
     */
    private val themeId = mutableStateOf(1)
    private val isLightTheme = mutableStateOf(true)
    private val useAppFont = mutableStateOf(false)
    val themeColor: MutableState<Color?> =
        AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cliqUser = CommonUtil.getCurrentUser(requireContext())
        AdapterUiHelper.setThemeNoState(cliqUser, themeId)
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        AdapterUiHelper.setAppFontState(cliqUser, useAppFont)
        // Falls back to null instead of keeping the initial app colour when the user has no theme.
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) {
            AdapterUiHelper.getThemeColorValue(cliqUser, "getThemeColor(cliqUser)", HexToJetpackColor)
        } else {
            null
        }

        return ComposeView(inflater.context).apply {
            setContent {
                CliqTheme(themeColor.value, themeId.value, isLightTheme.value, useAppFont.value) {
                    // The result is stored on the previous entry before navigateUp so the caller
                    // can read it from its savedStateHandle. With no previous entry the value is
                    // dropped, but navigation still happens.
                    TimeZoneSelectorScreen(
                        timeZoneViewModel = timeZoneViewModel,
                        onSelected = { timeZone ->
                            val previousEntry = findNavController().previousBackStackEntry
                            previousEntry?.savedStateHandle?.set("timeZone", timeZone)
                            findNavController().navigateUp()
                        },
                        onNavigationIconClicked = {
                            findNavController().navigateUp()
                        }
                    )
                }
            }
        }
    }
}
