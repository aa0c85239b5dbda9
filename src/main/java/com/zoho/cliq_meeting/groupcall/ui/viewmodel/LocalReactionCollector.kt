/*
 * Plays a batch of local reactions one at a time: each item is published to localReactionData with
 * a bumped localReactionUniqueValue, spaced by random pauses, and the slot is cleared once the
 * batch ends.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class LocalReactionCollector(
    private val scope: CoroutineScope,
    private val model: ActiveSpeakerViewModel,
) : FlowCollector<List<ReactionData>> {

    /**
     * collect local reactions, while collecting update the reaction data.
     * @param value - list of reaction data
     */
    override suspend fun emit(value: List<ReactionData>) {
        scope.meetingLogD("Local reaction list $value")
        value.forEach {
            model.localReactionData.value = it
            // Gives each item a new counter value, so two equal reactions in a row still change
            // this state.
            model.localReactionUniqueValue.value = model.localReactionUniqueValue.value + 1
            // Pause between items is 200 to 349 ms, since the upper bound is exclusive.
            val delay = Random.nextLong(200, 350)
            delay(delay)
        }
        // Waits 1300 ms after the last item before clearing; an empty list skips straight to this
        // wait and clear.
        delay(1300)
        model.localReactionData.value = null
    }

}
