package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class RemoteReactionCollector(
    private val scope: CoroutineScope,
    private val model: ActiveSpeakerViewModel,
) : FlowCollector<ReactionData?> {

    // Jobs share one IO lane so slot updates run one at a time, in arrival order.
    private val updateDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * collect remote reactions, while collecting update the reaction data.
     */
    override suspend fun emit(value: ReactionData?) {
        scope.meetingLogD("Remote reaction list $value")
        // Each value gets its own IO job, so the flow is not suspended while the slots are
        // updated.
        scope.launch(updateDispatcher) {
            RemoteReactionUpdate(value, model).run()
        }
    }
}
