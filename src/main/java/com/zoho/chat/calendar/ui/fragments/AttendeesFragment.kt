/*
 * Shows an event's attendee list as a Compose screen inside a fragment. The view model is shared
 * with the other destinations of the `detailsNavigation` graph. Each time the view is created, the
 * theme, font and colour state is reloaded from the current user and passed to `CliqTheme`. The
 * screen gets two callbacks: one goes back in navigation, the other opens a tapped attendee's
 * profile.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.composables.AttendeesScreen
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ui.ProfileActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AttendeesFragment : Hilt_AttendeesFragment() {
    /**
     * Scoped to the `detailsNavigation` back-stack entry, so it lives as long as that graph and is
     * shared with its other fragments; this fragment must be reached inside that graph.
     */
    internal val eventDetailsViewModel: EventDetailsViewModel by navGraphViewModels(R.id.detailsNavigation)

    /**
     * These values are Compose state, so changing them recomposes `CliqTheme`; they keep these
     * defaults until `onCreateView` overwrites them.
     */
    private val themeId = mutableStateOf(1)
    private val isLightTheme = mutableStateOf(true)
    private val useAppFont = mutableStateOf(false)
    val themeColor = AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val currentUser = CommonUtil.getCurrentUser(requireContext())

        // Refresh the theme state from the current user's settings
        AdapterUiHelper.setThemeNoState(currentUser, themeId)
        isLightTheme.value = !ColorConstants.isDarkTheme(currentUser)
        AdapterUiHelper.setAppFontState(currentUser, useAppFont)
        // If the user has no saved theme, the colour is set to null rather than keeping an earlier
        // value.
        themeColor.value = if (ThemeUtil.isThemeExist(currentUser)) {
            HexToJetpackColor.getColor(ThemeUtil.getThemeColor(currentUser))
        } else {
            null
        }

        return ComposeView(inflater.context).also { view ->
            view.setContent {
                eventDetailsViewModel.cliqUser
                CliqTheme(themeColor.value, themeId.value, isLightTheme.value, useAppFont.value) {
                    AttendeesScreen(
                        eventDetailsViewModel,
                        {
                            // Goes back to the previous destination; the shared view model stays
                            // alive while the graph remains on the back stack.
                            findNavController().navigateUp()
                        },
                        { userId, displayName ->
                            ProfileActivity.openProfileActivity(view.context, currentUser, userId, displayName)
                        },
                    )
                }
            }
        }
    }
}
