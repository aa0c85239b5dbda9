/*
 * Hosts the event create-or-edit form as a Compose view inside a fragment, backed by one view
 * model scoped to the createOrEditGraph navigation graph. Taps in EventCUScreen navigate to picker
 * destinations. Their results come back through this entry's saved state handle under "timeZone",
 * "meetingConfigurations" and "agenda", and are copied into the view model's state. Attachments
 * chosen in the system content picker are turned into files of at most 10485760 bytes and passed
 * to the view model. Back presses, from the system or the toolbar, pass through one callback. It
 * opens a discard dialog when the view model reports changes, and is disabled before the press is
 * re-sent so that the press can leave the screen.
 */
package com.zoho.chat.calendar.ui.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.composables.CliqAlertDialog
import com.zoho.chat.calendar.ui.composables.createevent.EventCUScreen
import com.zoho.chat.calendar.ui.model.EventDetailsOption
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ktx.getFile
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.timezone.data.Timezone
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class CreateEventFragment: Hilt_CreateEventFragment() {

    /**
     * Scoped to the navigation graph rather than to this fragment, so the form state lives as long
     * as the graph's back stack entry. Any destination in that graph that asks for the same
     * graph-scoped view model gets this instance.
     */
    internal val calendarCreateOrUpdateViewModel:
            EventCreateOrUpdateViewModel by navGraphViewModels(R.id.createOrEditGraph) {
        // The graph entry's default factory creates the instance, so the fragment's injection
        // setup supplies its dependencies.
        defaultViewModelProviderFactory
    }

    /**
     * The three theme states below, and themeColor, are Compose state. Setting them in
     * onCreateView makes the content read the current user's values, while these initial values
     * only apply before that.
     */
    private val themeId: MutableState<Int> = mutableStateOf(1)
    private val isLightTheme: MutableState<Boolean> = mutableStateOf(true)
    private val useAppFont: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts as the app colour for theme 1. onCreateView replaces it with the user's theme colour,
     * or with null when no theme exists, and CliqTheme receives it as is.
     */
    val themeColor: MutableState<Color?> =
        mutableStateOf(HexToJetpackColor.getColor(com.zoho.chat.constants.ColorConstants.getAppColor(1)))

    /**
     * Registered in a field initializer because the launcher must exist before the fragment is
     * created. A result other than RESULT_OK, such as a cancelled pick, does nothing.
     */
    internal val attachmentsResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Set by getFile's callback when a selected item is over the limit. It only decides
            // whether one toast is shown, however many items were too large.
            var isMaxLimitExceeded = false
            // Connectivity is checked after picking. When offline, none of the picked items are
            // read and only the retry toast appears.
            if (ChatServiceUtil.isNetworkAvailable()) {
                val data: Intent? = result.data
                val uris = ArrayList<File>()

                // With EXTRA_ALLOW_MULTIPLE, a selection can come back as ClipData. Otherwise the
                // single pick is in data.
                if (data?.clipData != null) { // multiple items selected

                    // A missing ClipData counts as zero items, so the loop is skipped.
                    val count = data.clipData?.itemCount ?: 0
                    for (i in 0 until count) {
                        // files are limited to 10 MB
                        val selectedFile =
                            data.clipData?.getItemAt(i)?.uri?.getFile(
                                requireContext(),
                                calendarCreateOrUpdateViewModel.cliqUser,
                                10485760L
                            ) {
                                isMaxLimitExceeded = true
                            }
                        // Items for which getFile returns null are left out of the list, and the
                        // rest of the selection is still processed.
                        if (selectedFile != null) {
                            uris.add(selectedFile)
                        }
                    }

                } else { // only one item selected
                    // If the result has no data at all, this is null and the list stays empty.
                    val selectedFile =
                        data?.data?.getFile(
                            requireContext(),
                            calendarCreateOrUpdateViewModel.cliqUser,
                            10485760L
                        ) {
                            isMaxLimitExceeded = true
                        }
                    if (selectedFile != null) {
                        uris.add(selectedFile)
                    }
                }

                // The toast is informational, and files that fit the limit are still added below.
                if (isMaxLimitExceeded) {
                    requireContext().toastMessage(
                        requireContext().getString(
                            R.string.max_upload_limit_exceeded,
                            "10 MB"
                        )
                    )
                }
    
                // Called even when the list is empty, for example when every pick was over the
                // limit.
                calendarCreateOrUpdateViewModel.addNewAttachments(uris)
            } else {
                requireContext().toastMessage(
                    requireContext().getString(R.string.check_connection_and_retry)
                )
            }

        }
    }

    /**
     * Builds a fresh GET_CONTENT request for any MIME type with multiple selection allowed. It is
     * launched by onAddNewAttachmentSelected.
     */
    internal fun getAttachmentsIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.setType("*/*")
        return intent
    }

    /**
     * Once disabled, the dispatcher skips this callback, so the next back press goes to the next
     * handler. Nothing in this class enables it again.
     */
    internal fun disableCallback() {
        onBackPressedCallback.isEnabled = false
    }

    /**
     * Runs on every navigation change. Each time this fragment's destination becomes current,
     * including the first arrival and returns from pickers, the view model's holder states are
     * cleared.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, navDestination, _ ->
            if (navDestination.id == R.id.createEventFragment) {
                calendarCreateOrUpdateViewModel.clearHolderStates()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created fresh for each view, and it receives the Compose content set below.
        val composeView = ComposeView(requireContext())
        val navController = findNavController()

        // Added on every view creation and removed in onDestroyView, so a recreated view does not
        // leave extra listeners behind.
        findNavController().addOnDestinationChangedListener(destinationChangedListener)

        // Picker destinations write their result into this back stack entry's saved state handle
        // under these keys. The observers are bound to the view lifecycle, and LiveData gives the
        // last stored value to each new observer, so a recreated view applies the most recent
        // result again.
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Timezone>("timeZone")
            ?.observe(viewLifecycleOwner) { timezone ->
                calendarCreateOrUpdateViewModel.timeZoneState.value = timezone
            }

        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<MeetingConfigurations>("meetingConfigurations")
            ?.observe(viewLifecycleOwner) { meetingConfigurations ->
                calendarCreateOrUpdateViewModel.meetingConfigurationState.value = meetingConfigurations
            }

        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("agenda")
            ?.observe(viewLifecycleOwner) { agenda ->
                calendarCreateOrUpdateViewModel.agendaState.value = agenda
            }

        // Theme values are read once per view creation for the current user, and changing the
        // states recomposes the themed content.
        val cliqUser = CommonUtil.getCurrentUser(requireContext())
        themeId.value = com.zoho.chat.constants.ColorConstants.getTheme(cliqUser)
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        useAppFont.value = ThemeUtil.isAppFontEnabled(cliqUser)

        // Null when the user has no theme, so CliqTheme gets no explicit colour.
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) {
            HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
        } else null

        // Shows a toast only when getContentIfNotHandled returns a non-null message, and that
        // message is resolved to text with the fragment's context.
        calendarCreateOrUpdateViewModel.toastNotifierOld.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { message ->
                composeView.context.toastMessage(message.getStringValue(requireContext()))
            }
        }

        composeView.setContent {
            val color = themeColor.value

            CliqTheme(
                themeColor = color,
                themeId = themeId.value,
                isLightTheme = isLightTheme.value,
                useAppFont = useAppFont.value
            ) {

                // The toolbar's navigation icon sends its click through this dispatcher, so it
                // takes the same path as a system back press, including the discard check in
                // onBackPressedCallback.
                val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current

                // Apart from the back and attachment actions, each callback navigates to a
                // destination in the graph, passing the current value when there is one, such as
                // the time zone or the agenda text.
                EventCUScreen(
                    modifier = Modifier,
                    model = calendarCreateOrUpdateViewModel,
                    onNavigationIconClicked = {
                        dispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                    },
                    onTimeZoneClicked = { timeZone ->
                        findNavController().navigate(
                            CreateEventFragmentDirections
                                .actionCreateEventFragmentToTimeZoneSelectorFragment(timeZone)
                        )
                    },
                    onRepeatEventClicked = { infoMessage, repeatSelection ->
                        findNavController().navigate(
                            CreateEventFragmentDirections
                                .actionCreateEventFragmentToRepeatEventFragment(
                                    infoMessage, repeatSelection
                                )
                        )
                    },
                    onAttendeeOptionClicked = {
                        findNavController().navigate(
                            CreateEventFragmentDirections
                                .actionCreateEventFragmentToEventParticipantSelectorFragment(it)
                        )
                    },
                    onConfigurationsSelected = { configurations ->
                        findNavController().navigate(
                            CreateEventFragmentDirections
                                .actionCreateEventFragmentToPermissionsFragment(configurations)
                        )
                    },
                    onSpeakerSelected = {
                        findNavController().navigate(
                            CreateEventFragmentDirections
                                .actionCreateEventFragmentToUserSelectionFragment(UserSelectionFragment.UserType.SPEAKER.code)
                        )
                    },
                    onCoHostSelected = {
                        findNavController().navigate(
                            CreateEventFragmentDirections
                                .actionCreateEventFragmentToUserSelectionFragment(UserSelectionFragment.UserType.CO_HOST.code)
                        )
                    },
                    onAlertTypeSelected = {
                        findNavController().navigate(
                            CreateEventFragmentDirections
                                .actionCreateEventFragmentToAlertTypeFragment()
                        )
                    },
                    onAddNewAttachmentSelected = {
                        attachmentsResult.launch(getAttachmentsIntent())
                    },
                    onCalendarSelected = {
                        findNavController().navigate(
                            CreateEventFragmentDirections
                                .actionCreateEventFragmentToCalendarSelectorSheetFragment()
                        )
                    },
                    onAttendeeTypeSelected = {
                        findNavController().navigate(
                            CreateEventFragmentDirections
                                .actionCreateEventFragmentToEventParticipantTypeSelectorFragment()
                        )
                    },
                    onAgendaSelected = {
                        findNavController().navigate(
                            CreateEventFragmentDirections
                                .actionCreateEventFragmentToAddAgendaFragment(
                                    calendarCreateOrUpdateViewModel.agendaState.value
                                )
                        )
                    },
                    onOperationSuccess = { eventUID, calendarId, recurrenceId, isRecurring, isCliqAttendee ->
                        val eventDetailsOption =
                            if (recurrenceId.isNullOrEmpty() || isRecurring) {
                                // Chosen when recurrenceId is null or empty, or when isRecurring
                                // is true, and breakEvent copies isRecurring. For example, a
                                // non-empty recurrenceId with isRecurring false goes to
                                // RecurringEvent instead, with breakEvent false.
                                EventDetailsOption.OneTimeEvent(
                                    eventId = eventUID,
                                    calendarId = calendarId,
                                    breakEvent = isRecurring,
                                    local = isCliqAttendee
                                )
                            } else {
                                EventDetailsOption.RecurringEvent(
                                    eventId = eventUID,
                                    calendarId = calendarId,
                                    recurrenceId = recurrenceId,
                                    breakEvent = false,
                                    local = isCliqAttendee
                                )
                            }

                        findNavController().navigate(
                            CreateEventFragmentDirections.actionCreateEventFragmentToDetailsNavigation(eventDetailsOption)
                        )
                    }
                )


                // Recomposes from the view model flag that onBackPressedCallback sets. Each exit
                // from the dialog sets the flag to false again, which removes the dialog.
                if (calendarCreateOrUpdateViewModel.showDiscardMenu.value) {

                    val title = stringResource(id = R.string.chat_reminder_edit_discard)
                    val message =
                        stringResource(id = R.string.event_changes_discard_description)
                    val button =
                        stringResource(id = R.string.chat_reminder_dialog_discard_ok)
                    val cancel =
                        stringResource(id = R.string.cancel)

                    // On confirm, the callback is disabled before back is re-sent. Without that,
                    // the press would reach this callback again, find the changes still there, and
                    // reopen the dialog instead of leaving.
                    CliqAlertDialog(
                        onDismissed = {
                            calendarCreateOrUpdateViewModel.showDiscardMenu.value = false
                        },
                        title = title,
                        descriptionText = message,
                        confirmButtonText = button,
                        dismissButtonText = cancel,
                        onConfirmButtonClicked = {
                            calendarCreateOrUpdateViewModel.showDiscardMenu.value = false
                            disableCallback()
                            dispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                        },
                        onDismissButtonClicked = {
                            calendarCreateOrUpdateViewModel.showDiscardMenu.value = false
                        }
                    )
                }
            }
        }

        return composeView
    }

    /**
     * Enabled from construction, so back presses are intercepted from the moment it is registered
     * in onViewCreated.
     */
    val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true /* enabled by default */) {
            // With unsaved changes, the press only opens the dialog. Otherwise the callback
            // disables itself and re-sends the press, which goes on to the next handler in the
            // activity.
            override fun handleOnBackPressed() {
                // Handle the back button event
                if (calendarCreateOrUpdateViewModel.isChangesMade()) {
                    calendarCreateOrUpdateViewModel.showDiscardMenu.value = true
                } else {
                    disableCallback()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }

    /**
     * Removes the listener added in onCreateView before the view is torn down, so a destroyed view
     * receives no more destination changes.
     */
    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        // Because it is added after earlier callbacks, the dispatcher tries it first while it is
        // enabled.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
    }
}
