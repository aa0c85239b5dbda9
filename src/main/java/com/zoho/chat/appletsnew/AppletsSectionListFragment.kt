/*
 * Shows an applet's tabs as a list of sections that the user can open, drawn with Compose.
 * onCreateView reads a tab map and optional applet and kiosk flags from the fragment arguments. It
 * then loads the current user's theme, font and color into Compose states and builds a ComposeView
 * whose content reads those states. A flag picks either a vertical list of section items or a grid
 * of kiosk cards. In both layouts, selecting a tab that has an index asks the hosting
 * WidgetsActivity to load that tab, so the host must be a WidgetsActivity.
 */
package com.zoho.chat.appletsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.kiosk.presentation.widgets.CommonCardData
import com.zoho.chat.kiosk.presentation.widgets.KioskCard
import com.zoho.chat.kiosk.presentation.widgets.KioskLazyVerticalGrid
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.avlibrary.pxTodp
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

class AppletsSectionListFragment : Fragment() {

    /**
     * These settings are kept as Compose state, so the content built in onCreateView reads their
     * current values each time it composes.
     */
    private val themeId: MutableState<Int> = mutableStateOf(1)
    private val isLightTheme = mutableStateOf(true)
    private val useAppFont = mutableStateOf(false)
    /**
     * This starting value is replaced in onCreateView by the user's theme color, or by null when
     * the user has no theme.
     */
    val themeColor: MutableState<Color?> = AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor)

    /**
     * This stays false unless the arguments carry "isKioskTabViewType", and it picks the grid
     * layout over the list.
     */
    var isKioskTabViewType = false
    var appletId: String? = null
    var appletName: String? = null
    var cacheId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val argument = arguments

        // The "tabs" argument is required, since a missing value or missing arguments fails this
        // non-null cast. Once the cast succeeds, argument is known to be non-null for the checks
        // below.
        val tabItems = argument?.getSerializable("tabs") as LinkedHashMap<*, *>
        // All three applet fields are read only when "appletId" is present, so they stay null
        // otherwise.
        if (argument.containsKey("appletId")) {
            appletId = argument.getString("appletId")
            appletName = argument.getString("appletName")
            cacheId = argument.getString("cacheId")
        }
        if (argument.containsKey("isKioskTabViewType")) {
            isKioskTabViewType = argument.getBoolean("isKioskTabViewType")
        }

        // Theme, font and color are set before the view is built, so the first composition already
        // uses the user's settings.
        val cliqUser = CommonUtil.getCurrentUser()
        AdapterUiHelper.setThemeNoState(cliqUser, themeId)
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        AdapterUiHelper.setAppFontState(cliqUser, useAppFont)
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) AdapterUiHelper.getThemeColorValue(cliqUser, "getThemeColor(cliqUser)", HexToJetpackColor) else null

        return ComposeView(requireContext()).apply {
            setContent {
                CliqTheme(themeColor.value, themeId.value, isLightTheme.value, useAppFont.value) {
                    Box(modifier = AdapterUiHelper.withWhite1Background(MaterialTheme, Modifier.fillMaxSize())) {
                        if (!isKioskTabViewType) {
                            LazyColumn(modifier = Modifier.fillMaxSize()) {
                                // A LinkedHashMap iterates in insertion order, so sections appear
                                // in the order the tabs were put into the map.
                                tabItems.forEach { (_, value) ->
                                    val tabObj = value as AppletDetailsFragment.TabObject
                                    val tabLabel = tabObj.label
                                    // Tabs without a label are not listed
                                    if (tabLabel != null) {
                                        item {
                                            SectionItem(tabLabel) {
                                                // A labelled tab with no index is still listed, but
                                                // tapping it does nothing.
                                                if (tabObj.index != null) (activity as WidgetsActivity).loadFragment(tabObj, true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else {
                            // The grid takes its parent width in dp, so the device width in pixels
                            // is converted first.
                            val use_dp = DeviceConfig.getDeviceWidth().pxTodp().dp
                            KioskLazyVerticalGrid(modifier = AdapterUiHelper.withWhite1Background(MaterialTheme, Modifier.wrapContentSize()), parentWidth = use_dp, horizontalItemPadding = 10.dp, list = tabItems.toList()) { index ->
                                val tabObj = tabItems[index] as AppletDetailsFragment.TabObject
                                // Here a tab with a null label gets no card, as in the list layout.
                                val tabLabel = tabObj.label
                                if (tabLabel != null) {
                                    KioskCard(cardData = CommonCardData(tabLabel, tabObj.tabImageUrl, null, false), selectedLambda = {
                                        if (tabObj.index != null) (activity as WidgetsActivity).loadFragment(tabObj, true)
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
