/*
 * Lets the user pick a calendar in the create-or-edit event flow and writes the choice back to the
 * shared view model. onCreateView first loads the current user's theme id, dark-mode flag, font
 * setting and theme color into the fragment's state holders, then wraps the selector in CliqTheme
 * using them. The selector gets its list from calendarsData and its current choice from
 * calendarState. Picking a calendar stores it in calendarState and navigates up.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.composables.createevent.CalendarSelector
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment that displays the Calendar Selector UI.
 */
@AndroidEntryPoint
class CalendarSelectorSheetFragment : Hilt_CalendarSelectorSheetFragment() {
        /**
         * These are Compose MutableState holders that CliqTheme reads, and they hold defaults
         * (theme 1, light, no app font) until onCreateView overwrites them.
         */
        val themeId = mutableStateOf(1)
        val isLightTheme = mutableStateOf(true)
        private val useAppFont = mutableStateOf(false)
        val themeColor: MutableState<Color?> = AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    /**
     * Shared ViewModel instance scoped to the create-or-edit navigation graph.
     */
    internal val viewModel: EventCreateOrUpdateViewModel by navGraphViewModels(R.id.createOrEditGraph) { defaultViewModelProviderFactory }

    /**
     * Builds the Compose UI view for the calendar selector.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(inflater.context)
        val cliqUser = CommonUtil.getCurrentUser()
       AdapterUiHelper.setThemeNoState(cliqUser, themeId)
        // Light mode is simply the inverse of the user's dark-theme setting.
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        AdapterUiHelper.setAppFontState(cliqUser, useAppFont)
        // When ThemeUtil.isThemeExist is false for the user, null is passed to CliqTheme as the
        // color.
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) {
            AdapterUiHelper.getThemeColorValue(cliqUser, "getThemeColor(cliqUser)", HexToJetpackColor)
        } else {
            null
        }
        // The controller is looked up here, outside composition, so the selection callback can
        // reuse it.
        val navController = findNavController()

        view.setContent {
            CliqTheme(themeColor.value, themeId.value, isLightTheme.value, useAppFont.value) {
                // collectAsState makes the selector recompose whenever calendarState changes, so
                // the shown selection follows the view model.
                val calendarValue = viewModel.calendarState.collectAsState()
                CalendarSelector(
                        modifier = Modifier
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .requiredHeightIn(2.dp)
                            .background(MaterialTheme.cliqColors.surface.white3),
                        calendarList = viewModel.calendarsData.value,
                        selectedCalendar =  calendarValue.value,
                ) {
                    // The choice is stored in the graph-scoped view model before navigateUp, so
                    // the previous screen in the same graph can read it from calendarState.
                    viewModel.calendarState.value = it
                    navController.navigateUp()
                }
            }
        }
        return view
    }
}
