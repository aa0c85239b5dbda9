package com.zoho.chat.calls.ui.info

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.runtime.State
import androidx.recyclerview.widget.RecyclerView
import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantWithHeader
import kotlin.jvm.internal.Ref

/**
 * Runnable for one deferred list refresh. The constructor used sets kind, and kind picks what
 * run() does.
 */
class ListUpdateTask : Runnable {
    // 0: participant view update, 1: search result update
    val kind: Int
    val state: State<*>
    val target: Any
    val recyclerView: RecyclerView
    val progressBar: ProgressBar

    constructor(
        state: State<*>,
        participantInfoView: LinearLayout,
        recyclerView: RecyclerView,
        progressBar: ProgressBar
    ) {
        kind = 0
        this.state = state
        this.target = participantInfoView
        this.recyclerView = recyclerView
        this.progressBar = progressBar
    }

    constructor(
        filteredParticipants: Ref.ObjectRef<*>,
        state: State<*>,
        recyclerView: RecyclerView,
        progressBar: ProgressBar
    ) {
        kind = 1
        this.target = filteredParticipants
        this.state = state
        this.recyclerView = recyclerView
        this.progressBar = progressBar
    }

    override fun run() {
        // kind 0 casts target to LinearLayout and any other kind casts it to Ref.ObjectRef. Target
        // must match the constructor's kind or the cast throws ClassCastException.
        when (kind) {
            0 -> updateParticipantsView(state as State<List<ParticipantWithHeader>?>, target as LinearLayout, recyclerView, progressBar)
            else -> onSearchResultsChanged(target as Ref.ObjectRef<*>, state, recyclerView, progressBar)
        }
    }
}

/**
 * Shows the search results once the filtered list has been applied: the list scrolls back to its
 * first entry and replaces the progress bar. An empty result leaves the views as they are.
 */
private fun onSearchResultsChanged(
    filteredParticipants: Ref.ObjectRef<*>,
    state: State<*>,
    recyclerView: RecyclerView,
    progressBar: ProgressBar
) {
    if ((filteredParticipants.element as List<*>?)?.isNotEmpty() == true) {
        recyclerView.scrollToPosition(0)
        progressBar.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }
}
