/*
 * Shows the call history list for one tab (all, missed or meetings) by hosting a RecyclerView
 * inside Compose and choosing between a loader, an empty state and the list from the view model's
 * list size, the tab's end-reached flag in shared preferences and the last API result. Each
 * composition reads the tab's flow, submits it to one remembered adapter and may scroll to the top
 * afterwards. The RecyclerView's scroll listener drives paging: near the end it asks the view
 * model to fetch the next page or toggles the adapter's loading state. Screen orientation is
 * tracked in state and selects which of two AndroidView branches builds the view.
 */
package com.zoho.chat.calls.ui.composables

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calls.ui.recyclerviewAdapter.CallsRecyclerViewAdapter
import com.zoho.chat.calls.ui.viewmodels.CallsViewModel
import com.zoho.cliq.chatclient.calls.domain.CallsScrollCallBack
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlin.jvm.internal.Ref

@Composable
fun CallsView(
    callsViewModel: CallsViewModel,
    callType: CallTabType,
    userCallId: String,
    scrollCallBack: CallsScrollCallBack?
){
    // Not remembered, so each composition gets a new holder; the factory and update lambdas fill
    // it in so the submitList callback can reach the view.
    val recyclerView = Ref.ObjectRef<RecyclerView>()

    val emptyCalls = remember {
        mutableStateOf(false)
    }

    val recyclerViewOriention = remember {
        mutableStateOf(1)
    }

    val configuration = rememberUpdatedState(LocalConfiguration.current)

    // Copies the configuration's orientation into state whenever it changes; the branch choice at
    // the bottom reads that state.
    LaunchedEffect(key1 = configuration) {
        snapshotFlow { configuration.value.orientation }
            .collect{ orientation->
                recyclerViewOriention.value = orientation
            }
    }

    // Preferences are per current user, keyed by the zuid, and hold the per-tab end-reached flags
    // read below.
    val mySharedPreference = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().zuid)

    // Read once per composition for choosing the screen state; the scroll listener reads the flag
    // again on every scroll.
    val isEndReached = when(callType){
        CallTabType.All -> mySharedPreference.getBoolean("isAllCallEndReached", false)
        CallTabType.MissedCall -> mySharedPreference.getBoolean("isMissedCallEndReached", false)
        CallTabType.Meeting -> mySharedPreference.getBoolean("isMeetingsEndReached", false)
    }

    var lastElemntLoaderVisible = remember {
        callsViewModel.lastElementLoader
    }

    val context = LocalContext.current

    val callsFlowState = remember {
        mutableStateOf(
            when(callType){
                CallTabType.All -> callsViewModel.allCallsFlow
                CallTabType.MissedCall -> callsViewModel.missedCallsFlow
                CallTabType.Meeting -> callsViewModel.meetingCallsFlow
            }
        )
    }

    // Remembered so the same adapter instance survives recompositions and is attached by whichever
    // orientation branch builds the view.
    var recyclerViewAdapter = remember {
        mutableStateOf(CallsRecyclerViewAdapter(userCallId, callsViewModel))
    }

    // Checked on every composition, so the adapter's loading state is changed each time this
    // condition holds.
    if(!lastElemntLoaderVisible.value && callsViewModel.endReachedLoaderVisible.value){
        recyclerViewAdapter.value.changeLoadingState()
    }

    val callsState = callsFlowState.value.value
    // A null list counts as empty, same as a list with no items.
    emptyCalls.value = callsState.isNullOrEmpty()
    // Once the list is applied, jump back to the top if a scroll-to-top was requested
    recyclerViewAdapter.value.submitList(callsState){
        if(callsViewModel.scrollState.value){
            // Posting defers the scroll to the view's message queue so it runs after the newly
            // submitted items have been laid out.
            recyclerView.element?.post {
                recyclerView.element?.scrollToPosition(0)
            }
        }
    }

    val listSize = when(callType){
        CallTabType.All -> callsViewModel.allCallsListSize.invoke()
        CallTabType.MissedCall -> callsViewModel.missedCallsListSize.invoke()
        CallTabType.Meeting -> callsViewModel.meetingListSize.invoke()
    }

    when{
        (listSize != 0 && emptyCalls.value == true) -> {
            // The view model reports items but this flow has none yet, so a loader is shown
            // instead of an empty list.
            LoadingScreen()
        }
        (listSize == 0 && isEndReached == false) -> {
            // Nothing loaded and more pages may exist, so keep loading; a failed API result also
            // shows a toast.
            LoadingScreen()
            val apiFailed = callsViewModel.apiResult.value == false
            // Keyed on the failure flag, so the toast shows once when the result turns to failed
            // and not on every recomposition.
            LaunchedEffect(apiFailed) {
                if(apiFailed){
                    Toast.makeText(context, R.string.call_history_toast_message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        (listSize == 0 && isEndReached == true && callsViewModel.synApiEndReached.value == true) -> {
            // Only when both the local end flag and the view model's sync end flag say there is
            // nothing more is the empty state shown; if the sync flag is not set yet, the else
            // branch shows the list instead.
            EmptyState(callType = callType)
        }
        else -> {
            val apiFailed = callsViewModel.apiResult.value == false
            LaunchedEffect(apiFailed) {
                if(apiFailed){
                    Toast.makeText(context, R.string.call_history_toast_message, Toast.LENGTH_SHORT).show()
                }
            }
            // Each branch is its own AndroidView call, so a change of orientation composes the
            // other branch and its factory builds a fresh view.
            when(recyclerViewOriention.value){
                Configuration.ORIENTATION_LANDSCAPE -> {
                    AndroidView(
                        modifier = AdapterUiHelper.withWhite1Background(theme = MaterialTheme, modifier = Modifier
                            .fillMaxSize())
                            .semantics {
                                contentDescription = "calls android view landscape"
                            },factory = { context->
                        val view = View.inflate(context, R.layout.callsrv, null)
                        recyclerView.element = view.findViewById(R.id.callsrview)
                        val linearLayoutManager = LinearLayoutManager::class.java.cast(recyclerView.element?.layoutManager)
                        (recyclerView.element?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
                        recyclerView.element?.adapter = recyclerViewAdapter.value
                        recyclerView.element?.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                // dy is the vertical scroll delta of this event; it is passed on
                                // before any paging logic runs.
                                scrollCallBack?.callsScrollValue(dy)

                                // Re-read here because the flag can change after composition while
                                // this listener stays attached to the view.
                                val isEndReached = when(callType){
                                    CallTabType.All -> mySharedPreference.getBoolean("isAllCallEndReached", false)
                                    CallTabType.MissedCall -> mySharedPreference.getBoolean("isMissedCallEndReached", false)
                                    CallTabType.Meeting -> mySharedPreference.getBoolean("isMeetingsEndReached", false)
                                }

                                // Despite the name this is the adapter's total item count, not the
                                // number of visible rows.
                                val visibleItemCount: Int = linearLayoutManager!!.itemCount
                                val lastVisibleItem: Int = linearLayoutManager.findLastVisibleItemPosition()

                                // Triggers within ten items of the end; for example with 50 items,
                                // last visible position 40 gives 40 + 10 >= 50 and triggers, while
                                // 39 does not. A single item never triggers.
                                if (visibleItemCount > 1 && lastVisibleItem + 10 >= visibleItemCount) {
                                    if(isEndReached){
                                        recyclerViewAdapter.value.changeLoadingState()
                                    }else{
                                        // Guards against starting another fetch while one is in
                                        // progress, since onScrolled fires many times per gesture;
                                        // the scroll state is cleared so the page landing does not
                                        // jump to the top.
                                        if(callsViewModel.isLoaderVisible.value == false){
                                            callsViewModel.changeScrollState(false)
                                            callsViewModel.fetchCalls(callType)
                                        }
                                        callsViewModel.changeLoaderState(true)
                                    }
                                    // With ten or fewer items, the list is short enough that every
                                    // position satisfies the threshold, so the loader is turned
                                    // off and the adapter's loading state is changed.
                                    if (visibleItemCount <= 10 ) {
                                        callsViewModel.changeLoaderState(false)
                                        recyclerViewAdapter.value.changeLoadingState()
                                    }
                                } else {
                                    // Scrolling back out of the threshold zone hides the loader.
                                    callsViewModel.changeLoaderState(false)
                                }
                            }
                        })
                        return@AndroidView view
                    },
                        update = {view->
                            recyclerView.element = view.findViewById(R.id.callsrview)
                            if(callsViewModel.isRefreshTheme.value){
                                if(!ColorConstants.isDarkTheme(CommonUtil.getCurrentUser())){
                                    recyclerView.element?.setBackgroundColor(Color.WHITE)
                                }else{
                                    recyclerView.element?.setBackgroundColor(Color.BLACK)
                                }
                                recyclerView.element?.adapter?.notifyDataSetChanged()
                                callsViewModel.refreshTheme(false)
                            }
                        }
                    )
                }else -> {
                    // Same setup as the landscape branch; only the semantics label differs.
                    AndroidView(
                        modifier = AdapterUiHelper.withWhite1Background(theme = MaterialTheme, modifier = Modifier
                            .fillMaxSize())
                            .semantics {
                                contentDescription = "calls android view portrait"
                            },factory = { context->
                        val view = View.inflate(context, R.layout.callsrv, null)
                        recyclerView.element = view.findViewById(R.id.callsrview)
                        val linearLayoutManager = LinearLayoutManager::class.java.cast(recyclerView.element?.layoutManager)
                        (recyclerView.element?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
                        recyclerView.element?.adapter = recyclerViewAdapter.value
                        recyclerView.element?.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                scrollCallBack?.callsScrollValue(dy)

                                val isEndReached = when(callType){
                                    CallTabType.All -> mySharedPreference.getBoolean("isAllCallEndReached", false)
                                    CallTabType.MissedCall -> mySharedPreference.getBoolean("isMissedCallEndReached", false)
                                    CallTabType.Meeting -> mySharedPreference.getBoolean("isMeetingsEndReached", false)
                                }

                                val visibleItemCount: Int = linearLayoutManager!!.itemCount
                                val lastVisibleItem: Int = linearLayoutManager.findLastVisibleItemPosition()

                                // Same ten-item threshold as in landscape: with 30 items, last
                                // visible position 20 triggers a fetch or loading-state change.
                                if (visibleItemCount > 1 && lastVisibleItem + 10 >= visibleItemCount) {
                                    if(isEndReached){
                                        recyclerViewAdapter.value.changeLoadingState()
                                    }else{
                                        if(callsViewModel.isLoaderVisible.value == false){
                                            callsViewModel.changeScrollState(false)
                                            // Only reached when the tab's end flag is false and no
                                            // loader is showing.
                                            callsViewModel.fetchCalls(callType)
                                        }
                                        callsViewModel.changeLoaderState(true)
                                    }
                                    if (visibleItemCount <= 10 ) {
                                        callsViewModel.changeLoaderState(false)
                                        recyclerViewAdapter.value.changeLoadingState()
                                    }
                                } else {
                                    callsViewModel.changeLoaderState(false)
                                }
                            }
                        })
                        return@AndroidView view
                    },
                        update = {view->
                            recyclerView.element = view.findViewById(R.id.callsrview)
                            if(callsViewModel.isRefreshTheme.value){
                                if(!ColorConstants.isDarkTheme(CommonUtil.getCurrentUser())){
                                    recyclerView.element?.setBackgroundColor(Color.WHITE)
                                }else{
                                    recyclerView.element?.setBackgroundColor(Color.BLACK)
                                }
                                recyclerView.element?.adapter?.notifyDataSetChanged()
                                // Clearing the flag keeps later recompositions from rebinding
                                // every row again.
                                callsViewModel.refreshTheme(false)
                            }
                        }
                    )
                }
            }
        }
    }
}
