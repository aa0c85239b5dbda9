/*
 * Shows a bottom-sheet dialog of quick DND choices drawn with Compose. The companion creates and
 * shows a fresh instance through a FragmentManager and keeps it in a static field that onDismiss
 * clears. onCreateView loads the current user's theme, light/dark mode and font setting into
 * Compose state, asks the activity-scoped settings view model for quick DND settings, then renders
 * a header and the option list. Picking a timed option goes to the view model along with callbacks
 * that dismiss the sheet and remove the location status.
 */
package com.zoho.chat.status.ui.fragments

import com.zoho.chat.adapter.DialogShowListener
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.R
import com.zoho.chat.adapter.getSecondaryTextColor
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.chat.adapter.getThemeColorValue
import com.zoho.chat.adapter.mutableAppColorState
import com.zoho.chat.adapter.setAppFontState
import com.zoho.chat.adapter.setThemeNoState
import com.zoho.chat.status.ui.composables.QuickDNDList
import com.zoho.chat.status.ui.viewmodels.DNDSettingsViewModel
import com.zoho.chat.status.ui.viewmodels.StatusViewModel
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

class QuickDNDFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "QUICK_DND_FRAGMENT"
        /**
         * Holds the sheet last opened through displayQuickDNDSettings; onDismiss sets it back to
         * null.
         */
        private var sharedInstance: QuickDNDFragment? = null

        /** Opens the sheet fully expanded once its dialog is shown. */
        @JvmStatic
        fun expandBottomSheet(di: DialogInterface) {
            // The cast expects the dialog a BottomSheetDialogFragment creates; design_bottom_sheet
            // is the Material container whose BottomSheetBehavior controls expansion.
            val dialog = (di as BottomSheetDialog)
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun displayQuickDNDSettings(fm: FragmentManager) {
            // Every call builds a new fragment and shows it under TAG, replacing whatever
            // reference was stored before.
            sharedInstance = null
            sharedInstance = QuickDNDFragment()
            sharedInstance?.show(fm, TAG)
        }
    }

    /**
     * Scoped to the host activity, so its state outlives this sheet and is shared with that
     * activity's other fragments.
     */
    internal val dndSettingsViewModel : DNDSettingsViewModel by activityViewModels()

    internal val statusViewModel : StatusViewModel by activityViewModels()

    /**
     * Theme inputs are Compose state so CliqTheme recomposes when they change; they hold defaults
     * until onCreateView fills them in.
     */
    private val themeId: MutableState<Int> = mutableStateOf(1)
    private val isLightTheme = mutableStateOf(true)
    private val useAppFont = mutableStateOf(false)
    val themeColor: MutableState<Color?> =
        mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    /**
     * Clears the static reference before the framework's own dismiss handling runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        sharedInstance = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Open the bottom sheet fully expanded once the dialog is shown
        dialog?.setOnShowListener(DialogShowListener(5))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val container = ComposeView(inflater.context)
        val cliqUser: CliqUser = CommonUtil.getCurrentUser()

        // These are set before setContent, so the first composition already uses the user's theme
        // number, dark or light mode and font choice.
        setThemeNoState(cliqUser, themeId)
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        setAppFontState(cliqUser, useAppFont)

        // With no stored theme for this user the color is null, and that null is passed to
        // CliqTheme.
        themeColor.value =
            if(ThemeUtil.isThemeExist(cliqUser))getThemeColorValue(cliqUser, "getThemeColor(cliqUser)", HexToJetpackColor) else null

        // Requests quick DND settings with the flag false before composing; the items below read
        // dndDurationLeft and quickDNDDetails from this view model.
        dndSettingsViewModel.getQuickDNDSettings(false)

        container.setContent {

            CliqTheme(themeColor = themeColor.value,
                themeId = themeId.value,
                isLightTheme = isLightTheme.value,
                useAppFont = useAppFont.value
            ){
                // Light themes use the surface white1 color as the background; dark themes use the
                // fixed charade color.
                LazyColumn(
                    modifier = Modifier
                        .background(
                            if (MaterialTheme.getCliqColors().isLightTheme) MaterialTheme.getCliqColors().surface.white1 else CliqColors.charade
                        )
                        .padding(vertical = 8.dp)

                ) {

                    item {
                        // When a timed DND is running the header reads the DND label, a space,
                        // then the remaining time in the tertiary color; when it is null only the
                        // label shows.
                        val currentTimedDND = dndSettingsViewModel.dndDurationLeft.value
                        Text(text = buildAnnotatedString {
                            append(stringResource(R.string.dnd))
                            if(currentTimedDND!=null){
                                append(" ")
                                withStyle(
                                    SpanStyle(
                                        color = MaterialTheme.getTertiaryTextColor(),
                                    )
                                ){
                                    append(currentTimedDND.getDurationLeftText(
                                        LocalContext.current,
                                        true))
                                }
                            }
                        },
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp),
                            color = MaterialTheme.getSecondaryTextColor(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )

                    }

                    item {
                        // A chosen timed option goes to updateQuickDNDStatus with two callbacks,
                        // one dismissing this sheet and one asking statusViewModel to remove the
                        // location status; when each runs is decided by the view model.
                        QuickDNDList(modifier = Modifier.padding(horizontal = 13.dp, vertical = 16.dp),
                            item = dndSettingsViewModel.quickDNDDetails.value,
                            onTimedDNDSet = {
                                dndSettingsViewModel.updateQuickDNDStatus(it,
                                    {dismiss()},
                                    {statusViewModel.removeLocationStatus()})
                            })
                    }
                }
            }

        }

        // Returned as the sheet's content; onViewCreated then attaches the show listener to the
        // dialog.
        return container
    }


}
