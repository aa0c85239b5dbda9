/*
 * Shows a bottom-sheet dialog whose Compose content lets the user pick a status location, styled
 * with the current user's theme, font and colours. The companion keeps a static reference to the
 * sheet that is currently shown, so callers can open a fresh sheet with a FragmentManager, fetch
 * it, or dismiss it without holding it themselves. Results go out through the Callback interface:
 * a picked location goes to onLocationSelected, and any dismissal goes to onSelectionCancelled.
 * The location screen shares the host activity's StatusViewModel.
 */
package com.zoho.chat.status.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.adapter.getThemeColorValue
import com.zoho.chat.adapter.mutableAppColorState
import com.zoho.chat.adapter.setAppFontState
import com.zoho.chat.adapter.setThemeNoState
import com.zoho.chat.status.ui.composables.LocationSelectionDialogScreen
import com.zoho.chat.status.ui.viewmodels.StatusViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.status.domain.entities.StatusLocation
import com.zoho.cliq.chatclient.utils.CommonUtil

class LocationStatusFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Each show replaces this reference, and onDismiss clears it, so it points only at the
         * sheet currently on screen.
         */
        private var sharedInstance: LocationStatusFragment? = null

        @JvmStatic
        fun displayQuickDNDSettings(fm: FragmentManager) {
            sharedInstance = null
            sharedInstance = LocationStatusFragment()
            sharedInstance?.show(fm, TAG)
        }

        @JvmStatic
        fun getSharedInstance(): LocationStatusFragment? {
            return sharedInstance
        }

        const val TAG = "LOCATION_STATUS_FRAGMENT"

        /**
         * Does nothing when no sheet is currently referenced.
         */
        fun close() {
            sharedInstance?.dismiss()
        }
    }

    var callback: Callback? = null

    /**
     * Scoped to the host activity, so the selection screen shares this model with other fragments
     * of that activity.
     */
    private val statusViewModel: StatusViewModel by activityViewModels()

    val themeId: MutableState<Int> = mutableStateOf(1)

    val isLightTheme: MutableState<Boolean> = mutableStateOf(true)

    private val useAppFont: MutableState<Boolean> = mutableStateOf(false)

    val themeColor: MutableState<Color?> = mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whatever its cause, including dismissals made through close().
        callback?.onSelectionCancelled()
        sharedInstance = null
        super.onDismiss(dialog)
    }

    interface Callback {
        fun onLocationSelected(statusLocation: StatusLocation)
        fun onSelectionCancelled()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val view = ComposeView(inflater.context)

        val currentUser = CommonUtil.getCurrentUser()
        // The theme state is filled in before setContent, so the first composition already uses
        // the user's settings. Because these fields are MutableState, later writes to them
        // recompose CliqTheme.
        setThemeNoState(currentUser, themeId)
        isLightTheme.value = !ColorConstants.isDarkTheme(currentUser)
        setAppFontState(currentUser, useAppFont)
        // Stays null when the user has no stored custom theme.
        themeColor.value = when {
            ThemeUtil.isThemeExist(currentUser) -> getThemeColorValue(currentUser, "getThemeColor(cliqUser)", HexToJetpackColor)
            else -> null
        }

        view.setContent {
            CliqTheme(
                themeColor.value,
                themeId.value,
                isLightTheme.value,
                useAppFont.value
            ) {
                // A picked location is only passed on to the callback; nothing here dismisses the
                // sheet.
                LocationSelectionDialogScreen(statusViewModel) {
                    callback?.onLocationSelected(it)
                }
            }
        }
        return view
    }
}
