/*
 * Builds the screen for starting a call: a toolbar with an optional search action, an optional
 * start-meeting row with a contacts header, and a contacts RecyclerView inflated from an XML
 * layout inside AndroidView. Search queries go to viewModel.searchCallsContacts, and the contacts
 * State drives both the toolbar and the list. Each time the update block runs, it hands the
 * current list to a single remembered adapter. A one-slot job holder, shared by the update block
 * and the submitList callback, shows the progress bar only when a submission is still unfinished
 * after 600 ms.
 */
package com.zoho.chat.calls.ui.info

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.ui.composables.searchAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun StartCallScreen(
    listOfContacts: State<List<com.zoho.cliq.chatclient.contacts.Contact>>,
    viewModel: com.zoho.chat.calls.ui.viewmodels.CallsViewModel,
    onAudioClick: (String, String) -> Unit,
    onVideoClick: (String, String) -> Unit,
    startGroupCall : () -> Unit,
    isNewMeetingEnabled : Boolean,
    profileInfo: (String, String) -> Unit,
    onNavigationIconClick: () -> Unit,
    ) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.cliqColors.surface.white1)
    ) {
        val context = LocalContext.current
        // Remembers the State object from the first composition. The toolbar reads the contact
        // count through it to decide whether to offer search.
        val listState = remember { listOfContacts }

        // Seeded from isNewMeetingEnabled only once. After that, only the search callback changes
        // it.
        val isStartCallVisible = remember{
            mutableStateOf(isNewMeetingEnabled)
        }

        val coroutineScope = rememberCoroutineScope()
        // A one-element array used as a mutable holder that survives recomposition. Writing to it
        // does not trigger recomposition. It holds the pending delayed-loader job so that later
        // updates and the submitList callback can cancel it.
        val searchJob = remember { arrayOfNulls<Job>(1) }
        ToolBar(modifier = Modifier
            .fillMaxWidth(),
            title = stringResource(R.string.call_history_start_call),
            titleTextColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            navigationIconTintColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
            actions = {
                if (listState.value.size > 10){
                    // Search is offered only when the current list has more than 10 contacts. For
                    // example, 11 contacts shows the action and 10 does not.
                    searchAction(context.getString(R.string.zohocalls_search)){ query ->
                        viewModel.searchCallsContacts(query)
                        // Any non-empty query hides the start-meeting row and the contacts header.
                        // Clearing the query restores isNewMeetingEnabled, so when meetings are
                        // disabled the rows stay hidden.
                        if (query.isNotEmpty()) {
                            isStartCallVisible.value = false
                        } else {
                            isStartCallVisible.value = isNewMeetingEnabled
                        }
                    }
                }
            },
            onNavigationIconClick = onNavigationIconClick,
        )


        Divider(color = MaterialTheme.cliqColors.surface.lineGrey,
            thickness = 1.dp)

        // The start-meeting row and the contacts header appear and disappear together.
        if (isStartCallVisible.value){
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp)
                .clickable(onClick = startGroupCall),
                verticalAlignment = Alignment.CenterVertically,)
            {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 10.dp, bottom = 10.dp)
                        .requiredHeight(40.dp)
                        .requiredWidth(40.dp)
                        .background(MaterialTheme.cliqColors.surface.grey, CircleShape)
                        .clip(CircleShape),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    Icon(
                        painter = painterResource(id = R.drawable.ic_group_call),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = AdapterUiHelper.getTertiaryTextColor(MaterialTheme)
                    )
                }

                Text(text = stringResource(R.string.start_meeting),
                    modifier = Modifier.padding(start = 16.dp, top = 18.dp, bottom = 18.dp, end = 16.dp),
                    color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Left,
                )
            }

            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start) {
                Text(text = stringResource(R.string.call_history_contacts),
                    modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
                    color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Left,
                )
            }

        }


        // The adapter is created once with the first callbacks passed in. Lambdas passed on later
        // recompositions do not reach it.
        val adapter = remember { com.zoho.chat.calls.ui.recyclerviewAdapter.StartCallAdapter(onAudioClick, profileInfo, onVideoClick) }

        // The factory runs once when the view is created. It starts with the progress bar shown
        // and the list hidden, so a loader appears until the first non-empty list has been
        // submitted.
        AndroidView(modifier = Modifier
            .fillMaxSize(),
            factory = {
                val view = View.inflate(it, R.layout.activity_start_call_call_history, null)

                val listView: RecyclerView = view.findViewById(R.id.start_call_recyclerview)
                val progressbar: ProgressBar = view.findViewById(R.id.start_call_progressbar)
                progressbar.visibility = View.VISIBLE
                listView.visibility = View.GONE

                listView.adapter = adapter
                view
            },
            update = {
                val listView: RecyclerView = it.findViewById(R.id.start_call_recyclerview)
                val progressbar: ProgressBar = it.findViewById(R.id.start_call_progressbar)
                val emptyState: LinearLayout = it.findViewById(R.id.call_history_search_emptyState)
                listView.itemAnimator = null
                if (listOfContacts.value.isEmpty()) {
                    // For an empty list, any pending loader is cancelled and only the empty state
                    // is shown. The adapter is not resubmitted, so it keeps its previous items
                    // while the list is hidden.
                    searchJob[0]?.cancel()
                    emptyState.visibility = View.VISIBLE
                    listView.visibility = View.GONE
                    progressbar.visibility = View.GONE
                } else {
                    emptyState.visibility = View.GONE
                    // Cancels the loader from the previous update, so at most one delayed job is
                    // pending at a time.
                    searchJob[0]?.cancel()
                    // Show the loader only when the list update takes longer than 600 ms
                    searchJob[0] = coroutineScope.launch {
                        // If the diff has not committed after 600 ms, the loader replaces the
                        // list. For example, a commit at 200 ms cancels this job before its delay
                        // ends, so the progress bar never appears.
                        delay(600)
                        progressbar.visibility = View.VISIBLE
                        listView.visibility = View.GONE
                    }
                    // The callback runs once the adapter has applied the new list. Cancelling the
                    // job here stops a loader that has not yet fired. If the loader already fired,
                    // the visibility changes below undo it.
                    adapter.submitList(listOfContacts.value) {
                        searchJob[0]?.cancel()
                        // The list is re-read here because it may have become empty by the time
                        // the commit lands. In that case the empty-state visibility set by the
                        // other branch is left as it is.
                        if (listOfContacts.value.isNotEmpty()) {
                            // Jumps to the top so that new search results start from their first
                            // item.
                            listView.scrollToPosition(0)
                            progressbar.visibility = View.GONE
                            listView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        )

    }


}
