/*
 * Builds the call-history screen: a scrollable row of three tabs (All, Missed, Meetings) with the
 * call list for the chosen tab below it. callLogCallsScreen puts MainTabScreen in a full-size
 * background column, and MainTabScreen fixes the tab order and passes everything on to Tabs. Tabs
 * reads the selected index from MissedCallsCountViewModel's selectedTab and writes each click back
 * to _selectedTab, so that view model holds the selection. Under the row it tells CallsViewModel
 * the chosen tab type, asks it to sync calls for that type and shows CallsView for it.
 */
package com.zoho.chat.calls.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zoho.chat.R
import com.zoho.chat.calls.ui.viewmodels.CallsViewModel
import com.zoho.chat.calls.ui.viewmodels.MissedCallsCountViewModel
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.ui.composables.getRobotoFontFamily
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.calls.domain.CallsScrollCallBack
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.readreceipt.ReadReceiptManager

@Composable
fun MainTabScreen(callsViewModel: CallsViewModel , userCallId: String, missedCallsCountViewModel: MissedCallsCountViewModel, back: CallsScrollCallBack?) {
    // The list order sets the tab indices (0 All, 1 MissedCall, 2 Meeting), and the view model's
    // selectedTab values are read as indices into this list.
    val tabs = listOf(CallTabType.All, CallTabType.MissedCall , CallTabType.Meeting)
    // The pager state starts on page 0 and is handed to Tabs, but Tabs reads nothing from it, so
    // it has no effect on which tab is shown.
    val pagerState = rememberPagerState(0)

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Tabs(
            tabs = tabs,
            pagerState = pagerState,
            callsViewModel = callsViewModel,
            missedCallsCountViewModel = missedCallsCountViewModel, userCallId = userCallId, back =  back
        )  // Display Tab Layout
    }
}

/**
 * Draws the tab row with the first tab getting 15dp of start padding and every later tab 8dp, and
 * the last tab 16dp of end padding, so the row's edges line up while edgePadding stays zero.
 */
@Composable
fun Tabs(
    tabs: List<CallTabType>,
    pagerState: PagerState,
    callsViewModel: CallsViewModel,
    missedCallsCountViewModel: MissedCallsCountViewModel,
    userCallId: String,
    back: CallsScrollCallBack?
) {
    var tabIndex by remember {
        mutableStateOf(0)
    }

    // This runs on every recomposition and overwrites the local value, so the view model's
    // selectedTab always decides the shown tab. An index outside 0..2 would make tabs[tabIndex]
    // below throw.
    tabIndex = missedCallsCountViewModel.selectedTab.value

    // Because of remember, the font setting is read once when Tabs enters composition, so a later
    // change to the user's setting shows only after Tabs is composed again from scratch.
    val isCustomFontEnabled = remember { mutableStateOf(ThemeUtil.isAppFontEnabled(callsViewModel.currentUser)) }
    val selectedTabIndex = tabIndex

    // Tab Layout
    ScrollableTabRow(
        // Our selected tab is the current tab index
        selectedTabIndex = selectedTabIndex,
        backgroundColor = MaterialTheme.getCliqColors().surface.white1,

        edgePadding = 0.dp,
        modifier = Modifier.height(48.dp),
        indicator = { },
        divider = { Divider( color = MaterialTheme.getCliqColors().surface.lineGrey,thickness = 1.dp) },
        tabs = {
            // Add tabs for all of our pages
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = tabIndex == index,
                    onClick = {
                        tabIndex = index
                        missedCallsCountViewModel._selectedTab.value = index },
                    modifier = Modifier
                        .padding(start = if(tab == tabs[0]) 15.dp else 8.dp, top = 8.dp, end = if(tab == tabs.last()) 16.dp else  0.dp, bottom = 8.dp)
                        .semantics(
                            mergeDescendants = false
                        ) {
                            // set description label
                            contentDescription = "tab type $index"
                        }
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                           color = if (tabIndex == index) MaterialTheme.getCliqColors().themeColor.copy(alpha = 0.2f) else MaterialTheme.getCliqColors().surface.white1 ,
                        ).border(
                            border = when (tabIndex == index){
                                   // The selected tab gets a zero-width border and a tinted
                                   // background, so only unselected tabs show the grey outline.
                                   true -> BorderStroke(0.dp, MaterialTheme.getCliqColors().surface.lineGrey)
                                   false -> BorderStroke(1.dp, MaterialTheme.getCliqColors().surface.lineGrey)
                                },
                            shape = RoundedCornerShape(8.dp)
                        ),
                    text = {

                        val title =   when(tab){
                            // The when has a branch for each of the three types in the list, so
                            // every tab gets a title.
                            CallTabType.All-> stringResource(id = R.string.cliq_all)
                            CallTabType.MissedCall-> stringResource(id = R.string.call_history_missed)
                            CallTabType.Meeting-> stringResource(id = R.string.meetings)
                        }

                        Text(
                            title,
                            color = if (tabIndex == index) MaterialTheme.getCliqColors().themeColor else MaterialTheme.getCliqColors().text.secondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = if(isCustomFontEnabled.value) getRobotoFontFamily(context = ReadReceiptManager.context) else FontFamily.Default,
                            letterSpacing = 0.14.sp,
                                    )
                    }
                )
            }
        }
    )

    // This line sits below the row, in addition to the divider drawn in the row's own divider
    // slot.
    Divider(color = MaterialTheme.getCliqColors().surface.lineGrey, thickness = 1.dp)

    // It runs in the composable body, so scroll state is set to true on each recomposition of
    // Tabs, before the list is drawn.
    callsViewModel.changeScrollState(true)

    // These calls are in the composable body, so they run each time Tabs recomposes, not only when
    // the tab changes. For example, tapping Missed sets _selectedTab to 1, Tabs recomposes, and
    // updateTabType(MissedCall), syncCalls(MissedCall) and CallsView for MissedCall run in that
    // order. The else branch covers any CallTabType that is not in this list.
    when(tabs[tabIndex]){
        CallTabType.All ->{
            callsViewModel.updateTabType(CallTabType.All)
            callsViewModel.syncCalls(CallTabType.All)
            CallsView(callsViewModel, CallTabType.All,userCallId,back)
        }
        CallTabType.MissedCall ->{
            callsViewModel.updateTabType(CallTabType.MissedCall)
            callsViewModel.syncCalls(CallTabType.MissedCall)
            CallsView(callsViewModel, CallTabType.MissedCall,userCallId,back)
        }
        CallTabType.Meeting ->{
            callsViewModel.updateTabType(CallTabType.Meeting)
            callsViewModel.syncCalls(CallTabType.Meeting)
            CallsView(callsViewModel, CallTabType.Meeting,userCallId,back)
        }
        else -> {}
    }
}

/**
 * This is the entry point. It swaps the argument order when calling MainTabScreen, passing
 * userCallID second.
 */
@Composable
fun callLogCallsScreen(callsViewModel: CallsViewModel, missedCallsCountViewModel: MissedCallsCountViewModel, userCallID: String, back: CallsScrollCallBack?) {
    // This outer column fills the screen and paints the white5 surface behind the tabs and the
    // list.
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.getCliqColors().surface.white5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MainTabScreen(callsViewModel,userCallID, missedCallsCountViewModel, back)
    }
}
