/*
 * Hosts the agenda editor as a Compose screen inside a fragment. onCreateView copies the current
 * user's theme into four Compose state holders that CliqTheme reads, then renders AddAgendaScreen,
 * whose edits write straight into the view model's text state. Back presses and the toolbar's
 * navigation icon both run through one OnBackPressedCallback, registered in onViewCreated, so both
 * apply the same unsaved-changes check; saving bypasses it.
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
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.composables.CliqAlertDialog
import com.zoho.chat.calendar.ui.composables.createevent.AddAgendaScreen
import com.zoho.chat.calendar.ui.viewmodels.AddAgendaViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Edits the agenda of the event being created or edited. Saving hands the text back to the form
 * under the "agenda" key of the previous back-stack entry; leaving with unsaved changes asks first.
 */
@AndroidEntryPoint
class AddAgendaFragment : Hilt_AddAgendaFragment() {

    /** Reads the "agenda" navigation argument as the starting text. */
    private val viewModel: AddAgendaViewModel by viewModels()

    /**
     * Theme inputs for CliqTheme. They are held as Compose state so that the values written in
     * onCreateView reach the themed content, and the defaults apply only until then.
     */
    private val themeId = mutableStateOf(1)
    private val isLightTheme = mutableStateOf(true)
    private val useAppFont = mutableStateOf(false)
    val themeColor: MutableState<Color?> =
        AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    /** Asks before leaving while the text differs from the one the screen was opened with. */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback is created enabled and is never disabled here, so it handles every back
            // press itself instead of letting the dispatcher pop the fragment.
            if (viewModel.isTextAltered()) {
                // This only raises the flag. The dialog appears on the next composition, and
                // leaving waits for its confirm button.
                viewModel.showDiscardMenu.value = true
            } else {
                findNavController().navigateUp()
            }
        }
    }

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
        // When the user has no theme, this is null, and CliqTheme receives null as the theme
        // colour.
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) {
            HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
        } else {
            null
        }

        composeView.setContent {
            CliqTheme(themeColor.value, themeId.value, isLightTheme.value, useAppFont.value) {
                // Each edit replaces the view model's TextFieldValue, so the text and selection
                // outlive this view when the configuration changes.
                AddAgendaScreen(
                    agendaTextFieldValue = viewModel.agendaTextFieldValue.value,
                    onSaveOptionClicked = { saveAgenda() },
                    onAgendaValueChanged = { viewModel.agendaTextFieldValue.value = it },
                    onNavigationIconClicked = { onBackPressedCallback.handleOnBackPressed() }
                )

                // Dismissing, cancelling and confirming all clear the flag. Only confirm leaves,
                // and it drops the edits because nothing is written to the previous entry.
                if (viewModel.showDiscardMenu.value) {
                    CliqAlertDialog(
                        onDismissed = { viewModel.showDiscardMenu.value = false },
                        title = stringResource(id = R.string.chat_reminder_edit_discard),
                        descriptionText = stringResource(id = R.string.event_changes_discard_description),
                        confirmButtonText = stringResource(id = R.string.chat_reminder_dialog_discard_ok),
                        dismissButtonText = stringResource(id = R.string.cancel),
                        onConfirmButtonClicked = {
                            viewModel.showDiscardMenu.value = false
                            findNavController().navigateUp()
                        },
                        onDismissButtonClicked = { viewModel.showDiscardMenu.value = false }
                    )
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed and adds
        // it again for the next view, so registrations never pile up on the dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /** Hands the agenda text to the form and closes the editor. */
    private fun saveAgenda() {
        val navController = findNavController()
        // Only the plain text is handed back, without the selection. With no previous entry the
        // value is silently dropped, but the screen still closes.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "agenda",
            viewModel.agendaTextFieldValue.value.text
        )
        navController.navigateUp()
    }
}
