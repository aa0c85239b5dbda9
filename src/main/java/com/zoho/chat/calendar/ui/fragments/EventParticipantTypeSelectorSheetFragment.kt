/*
 * Shows the bottom sheet where a participant type is picked for an event being created or edited,
 * drawn with Compose inside a ComposeView. onCreateView first fills four Compose state holders
 * from the current user's theme, font and dark-mode settings, then sets the content, so CliqTheme
 * reads settled values on its first composition. A picked type is written into the view model
 * shared across the create/edit graph, and the app then moves on to the participant selector
 * screen.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.runtime.MutableState
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.composables.createevent.EventParticipantBottomSheet
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EventParticipantTypeSelectorSheetFragment : Fragment() {
    /**
     * These defaults (1, true, false) only last until onCreateView overwrites them with the
     * current user's settings before any content is composed.
     */
    private val themeId: MutableState<Int> = androidx.compose.runtime.mutableStateOf(1)
    private val isLightTheme: MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(true)
    private val useAppFont: MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)
    private val themeColor: MutableState<Color?> =
        AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    // Shared with the create/edit navigation graph, built with this fragment's default factory
    private val viewModel: EventCreateOrUpdateViewModel by navGraphViewModels(R.id.createOrEditGraph) {
        defaultViewModelProviderFactory
    }

    /**
     * These getters hand out the same MutableState objects the composition reads, so a write to
     * their value from outside triggers recomposition.
     */
    fun getThemeColor(): MutableState<Color?> = themeColor

    fun getThemeId(): MutableState<Int> = themeId

    fun isLightTheme(): MutableState<Boolean> = isLightTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        val cliqUser = CommonUtil.getCurrentUser()
        AdapterUiHelper.setThemeNoState(cliqUser, themeId)
        // Light mode is the inverse of the dark-theme check, so a user on dark theme gets false
        // here.
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        AdapterUiHelper.setAppFontState(cliqUser, useAppFont)

        // With no stored theme for the user, themeColor becomes null and CliqTheme receives null
        // as its color.
        themeColor.value = if(ThemeUtil.isThemeExist(cliqUser)){
            AdapterUiHelper.getThemeColorValue(cliqUser, "getThemeColor(cliqUser)", HexToJetpackColor)
        }else{
            null
        }

        view.setContent {
            // Reading each value inside setContent subscribes the composition, so later changes to
            // these four states recompose the sheet.
            CliqTheme(themeColor = themeColor.value, themeId = themeId.value, isLightTheme = isLightTheme.value, useAppFont = useAppFont.value) {
                // The callback writes the picked type before calling
                // updateEventParticipantSelectionFromField, so that update works from the new
                // type. It then navigates with the default onlyUsers of false.
                EventParticipantBottomSheet(
                    modifier = Modifier
                        .requiredHeightIn(min = 2.dp)
                        .background(MaterialTheme.cliqColors.surface.white3),
                    onOptionSelected =
                        {type->
                            viewModel.selectedAssignedType.value = type
                            viewModel.updateEventParticipantSelectionFromField()
                            findNavController().navigate(EventParticipantTypeSelectorSheetFragmentDirections.actionEventParticipantTypeSelectorFragmentToEventParticipantSelectorFragment())
                        })
            }
        }
        return view
    }

}
