/*
 * Hosts the call history screen as a Compose view inside a fragment and wraps the call log screen
 * in the app theme. The theme id, light or dark flag and font choice are held in Compose state.
 * When refreshTheme runs, including on every configuration change, it rewrites them and the
 * content recomposes with the user's current settings. The call list view model belongs to this
 * fragment, while the missed-call count model is shared across the activity. Both are passed into
 * the screen, along with the user's id and the scroll callback as it stands when the content
 * composes.
 */
package com.zoho.chat.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zoho.chat.calls.ui.composables.callLogCallsScreen
import com.zoho.chat.calls.ui.recyclerviewAdapter.CallsRecyclerViewAdapter
import com.zoho.chat.calls.ui.viewmodels.CallsViewModel
import com.zoho.chat.calls.ui.viewmodels.MissedCallsCountViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.domain.CallsScrollCallBack
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

class CallHistoryFragment : Fragment() {
    internal val currentUser: CliqUser = CommonUtil.getCurrentUser()
    internal val historyViewModel: CallsViewModel by viewModels()
    internal val missedCallViewModel: MissedCallsCountViewModel by activityViewModels()
    /**
     * Held as Compose state so that an assignment in refreshTheme recomposes the themed content;
     * the same holds for the two fields below.
     */
    private var themeId by mutableStateOf(ColorConstants.getThemeNo(currentUser))
    private var isLightTheme by mutableStateOf(!ColorConstants.isDarkTheme(currentUser))
    private var useAppFont by mutableStateOf(ThemeUtil.isAppFontEnabled(currentUser))
    /**
     * Starts as app color number 1. It is replaced with the user's theme color, or with null when
     * no theme exists, both in refreshTheme and each time the content composes.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val themeColor: MutableState<Color?> = mutableStateOf(
        HexToJetpackColor.getColor(com.zoho.chat.constants.ColorConstants.getAppColor(1))
    )

    private lateinit var adapter: CallsRecyclerViewAdapter
    internal var scrollCallBack: CallsScrollCallBack? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance from the user's id and the fragment-scoped view model,
        // before onCreateView runs.
        adapter = CallsRecyclerViewAdapter(
            currentUser.zuid,
            historyViewModel
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only when the fragment is shown again is the view model told to change its scroll state
        // with true; hiding it changes nothing.
        if(!hidden) {
            historyViewModel.changeScrollState(true)
        }
    }

    @Suppress("unused")
    fun refreshTheme() {
        themeId = ColorConstants.getThemeNo(currentUser)
        isLightTheme = !ColorConstants.isDarkTheme(currentUser)
        useAppFont = ThemeUtil.isAppFontEnabled(currentUser)
        themeColor.value = if (ThemeUtil.isThemeExist(currentUser)) {
            HexToJetpackColor.getColor(ThemeUtil.getThemeColor(currentUser))
        } else {
            null
        }
        // The view model is also told to refresh its theme, so theme changes reach it as well as
        // the fragment's own state.
        historyViewModel.refreshTheme(true)
    }

    @Suppress("unused")
    fun setScrollCallback(scrollCallBack: CallsScrollCallBack) {
        this.scrollCallBack = scrollCallBack
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val context = inflater.context
        val view = ComposeView(context)
        view.setContent {
            // Each composition reads the stored theme color again before building the theme, so
            // the color tracks the user setting even without a call to refreshTheme.
            themeColor.value = if (ThemeUtil.isThemeExist(currentUser)) {
                HexToJetpackColor.getColor(ThemeUtil.getThemeColor(currentUser))
            } else {
                null
            }
            CliqTheme(
                themeColor = themeColor.value,
                themeId = themeId,
                isLightTheme = isLightTheme,
                useAppFont = useAppFont
            ) {
                // scrollCallBack is a plain field, not state, so a callback set after this runs
                // reaches the screen only on a later recomposition.
                callLogCallsScreen(
                    historyViewModel,
                    missedCallViewModel,
                    currentUser.zuid,
                    scrollCallBack
                )
            }
        }
        return view
    }

}
