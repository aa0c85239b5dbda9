/*
 * Hooks the remote reaction collector to the use case's flow, which is non-null here. run suspends
 * for as long as the flow keeps emitting, and each update is launched in the given scope.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class RemoteReactionsCollection(
    private val model: ActiveSpeakerViewModel,
) {

    /**
     * to collect remote reactions, while collecting update the reaction data.
     */
    suspend fun run(scope: CoroutineScope) {
        val remoteReactionFlow: Flow<ReactionData?> = model._getRemoteReactionsUseCase.invoke()
        remoteReactionFlow.collect(RemoteReactionCollector(scope, model))
    }
}
