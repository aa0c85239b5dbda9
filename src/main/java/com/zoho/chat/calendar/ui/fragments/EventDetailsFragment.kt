/*
 * Shows a calendar event's details on a Compose screen hosted in a fragment, styled from the
 * current user's theme, accent color and font settings. onCreateView first loads those settings
 * into Compose state holders and only then builds the ComposeView, so CliqTheme's first
 * composition already uses them. The screen's callbacks drive navigation: choosing attendees opens
 * the attendees destination, the navigation icon goes through the back dispatcher, and an edit or
 * cancel request is wrapped in an EventCUOption.Edit and sent to the create-or-edit graph. Toasts
 * from the view model are shown once the fragment is started.
 */
package com.zoho.chat.calendar.ui.fragments

import com.zoho.chat.adapter.setAppFontState
import com.zoho.chat.adapter.setThemeNoState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.composables.ViewEventsScreen
import com.zoho.chat.calendar.ui.model.EventCUOption
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EventDetailsFragment : Hilt_EventDetailsFragment() {

    // Scoped to the details navigation graph, created with this fragment's default factory
    val detailsEventViewModel: EventDetailsViewModel by navGraphViewModels(R.id.detailsNavigation) {
        defaultViewModelProviderFactory
    }

    /**
     * These start as theme 1 in light mode with the default font, and onCreateView overwrites them
     * from the user's settings; because they are MutableState, changing them recomposes CliqTheme.
     */
    private val themeId: MutableState<Int> = mutableStateOf(1)
    private val isLightTheme = mutableStateOf(true)
    private val useAppFont = mutableStateOf(false)
    /**
     * Starts as the app color for theme 1; a null value means the user has no custom theme.
     */
    val themeColor: MutableState<Color?> = mutableStateOf(
        HexToJetpackColor.getColor(com.zoho.chat.constants.ColorConstants.getAppColor(1))
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The user is read each time the view is created, so a rebuilt view picks up current
        // settings.
        val cliqUser: CliqUser = CommonUtil.getCurrentUser(requireContext())
        themeId.setThemeNoState(cliqUser)

        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)

        useAppFont.setAppFontState(cliqUser)

        // When no custom theme exists, null is passed to CliqTheme unchanged.
        themeColor.value =
            if (ThemeUtil.isThemeExist(cliqUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser)) else null


        // The observer is registered only once the fragment is started, and it is tied to the view
        // lifecycle, so it is removed when the view is destroyed.
        lifecycleScope.launchWhenStarted {
            detailsEventViewModel.toastNotifierOld.observe(viewLifecycleOwner) {
                // Content that getContentIfNotHandled returns as null is skipped, so a message is
                // not shown again.
                it.getContentIfNotHandled()?.let {
                    requireContext().toastMessage(it.getStringValue(requireContext()))
                }
            }
        }

        return inflater.context.let { context ->
            ComposeView(context).apply {
                setContent {
                    CliqTheme(themeColor.value,themeId.value,isLightTheme.value,useAppFont.value) {
                        // Captured during composition so the back click runs the activity's normal
                        // back handling. If no owner is present, the click does nothing.
                        val dispatcher = LocalOnBackPressedDispatcherOwner.current
                        // The trailing lambda turns an edit or cancel request into an Edit option,
                        // passing false for its sixth argument.
                        ViewEventsScreen(detailsEventViewModel,onAttendeeSelected = {
                            findNavController().navigate(EventDetailsFragmentDirections.actionEventDetailsFragmentToAttendeesFragment())
                        }, onNavigationIconClick = {
                            dispatcher?.onBackPressedDispatcher?.onBackPressed()
                        }){ eventId: String, calendarId: String, occurrenceDate: EventRecurrenceData?, cancel: Boolean, isUpdate: Boolean, meetingConfigurations: MeetingConfigurations? ->
                            val eventCUOption =
                                EventCUOption.Edit(
                                    eventId,
                                    calendarId,
                                    occurrenceDate,
                                    cancel,
                                    isUpdate,
                                    false,
                                    meetingConfigurations
                                )
                            // The option travels as a navigation argument into the create-or-edit
                            // graph.
                            findNavController().navigate(
                                EventDetailsFragmentDirections.actionEventDetailsFragmentToCreateOrEditGraph(
                                    eventCUOption
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
