/*
 * Renders the participants screen as a toolbar, a divider, and then one of three bodies: a loading
 * view, a one-time toast, or a RecyclerView hosted through AndroidView. ParticipantsListInfo asks
 * the view model for the participant count whenever the list state is non-null, and that count
 * decides both whether search appears and whether loading is shown. On each AndroidView update the
 * current list is submitted to a ParticipantInfoAdapter. When the adapter has applied it,
 * updateParticipantsView swaps the progress bar for the list. Search text is forwarded to
 * viewModel.searchParticipants.
 */
package com.zoho.chat.calls.ui.info

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calls.ui.composables.LoadingScreen
import com.zoho.chat.calls.ui.recyclerviewAdapter.ParticipantInfoAdapter
import com.zoho.chat.calls.ui.viewmodels.CallsViewModel
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.ui.composables.searchAction
import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantWithHeader

/**
 * A null participantsList means no data is present yet. apiResult set to false selects the toast
 * branch instead of the list. onClick is passed unchanged to ParticipantInfoAdapter.
 */
@Composable
fun ParticipantsListInfo(
    participantsList: State<List<ParticipantWithHeader>?>,
    apiResult : Boolean,
    onClick: (String, String) -> Unit,
    viewModel: CallsViewModel,
    onNavigationIconClick: () -> Unit
){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getCliqColors(MaterialTheme).surface.white1)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val context = LocalContext.current
        // The count is remembered across recompositions and starts at 0, which keeps the loading
        // screen up until a non-null list has been seen.
        val participantsSize = remember { mutableStateOf<Int>(0) }
        // The count comes from the view model for nrsId rather than from the list's size. While
        // the list is null, the previous count is kept.
        if(participantsList.value != null){
            participantsSize.value = viewModel.getParticipantsSize(viewModel.nrsId)
        }
        ToolBar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.chat_title_tab_channel),
            titleTextColor = AdapterUiHelper.getPrimary1TextColor(
                MaterialTheme
            ),
            navigationIconTintColor = AdapterUiHelper.getPrimary1TextColor(
                MaterialTheme
            ),
            backgroundColor = getCliqColors(MaterialTheme).surface.white1,
            actions = {
                if(participantsSize.value > 10){
                    // Search is offered only above 10 participants. For example, 11 shows it and
                    // 10 does not.
                    searchAction(context.getString(R.string.zohocalls_search)){
                        viewModel.searchParticipants(it)
                    }
                }
            },
            onNavigationIconClick = onNavigationIconClick
        )
        Divider(color = getCliqColors(MaterialTheme).surface.lineGrey, thickness = 1.dp)
        // A count of 0 is checked before apiResult, so loading shows even when apiResult is false.
        if(participantsSize.value == 0){
            LoadingScreen()
        }else if(!apiResult){
            val toastMessage = stringResource(R.string.call_history_toast_message)
            // Because the effect is keyed on Unit, the toast appears once when this branch enters
            // composition rather than on every recomposition. Nothing is drawn below the divider
            // in this branch.
            LaunchedEffect(Unit) {
                Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
            }
        }
        else{
            // The adapter is remembered so the instance attached once in the factory keeps
            // receiving later lists across recompositions.
            val adapter = remember {
                ParticipantInfoAdapter(onClick)
            }

            // The factory runs once. It inflates the layout with the progress bar visible and the
            // list hidden until a submitted list has been applied.
            AndroidView(factory = { context ->
                val layout =
                    View.inflate(context, R.layout.activity_participants_list_info, null)
                val view =
                    layout.findViewById<RecyclerView>(R.id.participant_info_recyclerview)
                val progressBar = layout.findViewById<ProgressBar>(R.id.participant_info_progressbar)
                progressBar.visibility = View.VISIBLE
                view.visibility = View.GONE
                view.adapter = adapter
                layout
            }, modifier = Modifier.fillMaxSize(), update = { view ->
                val participantsView =
                    view.findViewById<RecyclerView>(R.id.participant_info_recyclerview)
                val progressBar =
                    view.findViewById<ProgressBar>(R.id.participant_info_progressbar)
                val emptyState =
                    view.findViewById<LinearLayout>(R.id.call_history_participant_emptyState)
                participantsView.itemAnimator = null
                if(participantsList.value.isNullOrEmpty()){
                    // A null or empty list shows the empty state and hides both the progress bar
                    // and the list.
                    emptyState.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    participantsView.visibility = View.GONE
                }else {
                    // The submitList callback runs after the adapter has applied the new list, so
                    // visibility changes only once rows are available.
                    adapter.submitList(participantsList.value) {
                        updateParticipantsView(
                            participantsList,
                            emptyState,
                            participantsView,
                            progressBar
                        )
                    }
                }
            })
        }
    }
}

// Shows the list once the submitted participants have been applied to the adapter.
internal fun updateParticipantsView(participantsList: State<List<ParticipantWithHeader>?>, emptyState: LinearLayout, participantsView: RecyclerView, progressBar: ProgressBar){
    // The state is re-read at callback time, so the visibility changes apply only if the current
    // list is still non-empty.
    if(participantsList.value!!.isNotEmpty()){
        emptyState.visibility = View.GONE
        // Each applied list returns the view to the first row. For example, new search results
        // start at the top instead of at the previous scroll offset.
        participantsView.scrollToPosition(0)
        progressBar.visibility = View.GONE
        participantsView.visibility = View.VISIBLE
    }
}
