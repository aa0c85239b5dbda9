/*
 * Shows the Compose screen for choosing how a calendar event repeats, themed from the current
 * user's settings. The fragment's own RepeatEventViewModel holds the choice being edited, while
 * EventCreateOrUpdateViewModel is shared through the createOrEditGraph navigation graph. A custom
 * rule returned under the "customRecurrenceSelection" key is passed into the local view model.
 * Both the toolbar back icon and the system back button copy the selected rule into the shared
 * rRuleState before navigating up, so the choice reaches the create or edit screen.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.composables.createevent.RepeatEventScreen
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RepeatEventFragment : Hilt_RepeatEventFragment() {
    val repeatEventViewModel: RepeatEventViewModel by viewModels()
    /**
     * Scoped to the createOrEditGraph back stack entry rather than this fragment, so a value
     * written to rRuleState is still there after this fragment is popped.
     */
    val calendarCreateOrUpdateViewModel: EventCreateOrUpdateViewModel by navGraphViewModels(R.id.createOrEditGraph) {
        defaultViewModelProviderFactory
    }

    private val themeId = mutableStateOf(1)
    val themeColor: MutableState<Color?> =
        AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    private val isLightTheme = mutableStateOf(true)
    private val useAppFont = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = inflater.context
        val composeView = ComposeView(ctx)
        val navController = findNavController()

        // Theme id, dark mode, font and colour are read from this user into Compose state before
        // setContent, so the first composition already uses them.
        val cliqUser = CommonUtil.getCurrentUser(requireContext())
        AdapterUiHelper.setThemeNoState(cliqUser,themeId)
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        AdapterUiHelper.setAppFontState(cliqUser,useAppFont)
        // Without a custom theme the default theme colour is used
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) {
            HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
        } else {
            null
        }
        // Results saved under this key on this fragment's own back stack entry arrive here, and
        // the observer is tied to the view lifecycle.
        navController.currentBackStackEntry?.savedStateHandle?.run {
            getLiveData<String>("customRecurrenceSelection").observe(viewLifecycleOwner) { recurrenceRule ->
                repeatEventViewModel.updateCustomRRule(recurrenceRule)
            }
        }
        composeView.setContent {
            CliqTheme(themeColor.value, themeId.value, isLightTheme.value,useAppFont.value) {
                // The custom option opens the custom repeat screen with both rule values as
                // navigation arguments.
                RepeatEventScreen(
                    onCustomRepeatEventSelected = { rRule , selectedRRule ->
                        val action =
                            RepeatEventFragmentDirections.actionRepeatEventFragmentToCustomRepeatEventFragment(
                                rRule,selectedRRule
                            )
                        findNavController().navigate(action)
                    },
                    onNavigationIconClicked = {
                        calendarCreateOrUpdateViewModel.rRuleState.value =
                            repeatEventViewModel.obtainSelectedRRule()
                                findNavController().navigateUp()

                    }
                )
            }
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enabled from the start, so every system back press while the view exists saves the
        // selection the same way as the toolbar icon instead of just popping.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                calendarCreateOrUpdateViewModel.rRuleState.value =
                    repeatEventViewModel.obtainSelectedRRule()
                findNavController().navigateUp()
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

}
