/*
 * Puts one remote reaction into one of five rotating slots chosen by the model's uniqueValue,
 * bumps that slot's own counter, then advances uniqueValue so that 5 wraps back to 1; a null
 * reaction clears all five slots.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData

internal class RemoteReactionUpdate(
    private val data: ReactionData?,
    private val model: ActiveSpeakerViewModel,
) {

    /**
     * update reaction data for any member as Live reaction.
     */
    fun run() {
        if (data != null) {
            when {
                // Checks run from 5 down and the first match wins, so uniqueValue 1, 2, 3, 4, 5
                // picks slots 1, 2, 3, 4, 5, and 4 takes the %4 branch, not %2.
                model.uniqueValue.value % 5 == 0 -> {
                    model.remoteReaction5Data.value = data
                    model.reaction5UniqueValue.value = model.reaction5UniqueValue.value + 1
                }

                model.uniqueValue.value % 4 == 0 -> {
                    model.remoteReaction4Data.value = data
                    model.reaction4UniqueValue.value = model.reaction4UniqueValue.value + 1
                }

                model.uniqueValue.value % 3 == 0 -> {
                    model.remoteReaction3Data.value = data
                    model.reaction3UniqueValue.value = model.reaction3UniqueValue.value + 1
                }

                model.uniqueValue.value % 2 == 0 -> {
                    model.remoteReaction2Data.value = data
                    model.reaction2UniqueValue.value = model.reaction2UniqueValue.value + 1
                }

                else -> {
                    model.remoteReaction1Data.value = data
                    model.reaction1UniqueValue.value = model.reaction1UniqueValue.value + 1
                }
            }

            model.uniqueValue.value = model.uniqueValue.value + 1
            // Example: after slot 5, uniqueValue becomes 6, is greater than 5 and resets to 1, so
            // the next reaction lands in slot 1.
            if (model.uniqueValue.value > 5) {
                model.uniqueValue.value = 1
            }
        } else {
            // Leaves uniqueValue and the per-slot counters unchanged.
            model.remoteReaction5Data.value = null
            model.remoteReaction4Data.value = null
            model.remoteReaction3Data.value = null
            model.remoteReaction2Data.value = null
            model.remoteReaction1Data.value = null
        }
    }
}
