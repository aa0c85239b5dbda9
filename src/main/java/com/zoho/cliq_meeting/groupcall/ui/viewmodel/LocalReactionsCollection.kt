/*
 * Hooks the local reaction collector to the use case's flow and passes on the scope that the
 * collector logs through; if the use case returns null, nothing is collected.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class LocalReactionsCollection(
    private val model: ActiveSpeakerViewModel,
) {

    /**
     * to collect local reactions, while collecting update the reaction data.
     */
    suspend fun run(scope: CoroutineScope) {
        val localReactionFlow: Flow<List<ReactionData>>? =
            model._getLocalReactionsUseCase.invoke()
        localReactionFlow?.collect(LocalReactionCollector(scope, model))
    }
}
