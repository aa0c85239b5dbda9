/*
 * Extension functions that fill an ActiveSpeakerViewModel's state holders from use-case flows.
 * Each suspending collector returns only when its flow completes, so running two in sequence in
 * one coroutine delays the second. loadGroupCallType reads a single value once. A null flow or
 * value from a use case leaves the state unchanged.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope

internal suspend fun ActiveSpeakerViewModel.collectCurrentUserMemberType(scope: CoroutineScope) {
    _getCurrentUserMemberTypeUseCase.invoke()?.collect {
            // Null emissions are skipped, so the last known member type stays in place.
            if (it != null) currentMemberType.value = it
            scope.meetingLogD("_getCurrentUserMemberType" + it)
    }
}

internal suspend fun ActiveSpeakerViewModel.collectCurrentUserSpeakerRequest(scope: CoroutineScope) {
    _getCurrentUserSpeakerRequestUseCase.invoke()?.collect {
        scope.meetingLogD("_getCurrentUserSpeakerRequestUseCase $it")
        // A null request counts as no raised hand.
        handRaised.value = it == true
    }
}

internal suspend fun ActiveSpeakerViewModel.collectSilentUserSnackBarState() {
    _getSilentUserSnackBarStateUseCase.invoke()?.collect {
        silentUserSnackBarVisibleState.value = it
        // The scrim is only switched on here; hiding the snackbar does not clear it.
        if (it) {
            showScrim.value = true
        }
    }
}

internal fun ActiveSpeakerViewModel.loadGroupCallType() {
    _getGroupCallTypeUseCase.invoke()?.let {
        groupCallType.value = it
    }
}

internal suspend fun ActiveSpeakerViewModel.collectStagePlayers(scope: CoroutineScope) {
    _getStagePlayerUseCase.invoke()?.collect {
        scope.meetingLogD("Stage user fetch data with size of ${it.size}  and list $it")
        // An empty list keeps the previous main and sub stage players.
        if(it.isNotEmpty()){
            // The first player takes the main stage; the rest go to the sub stage.
            mainStagePlayer.value = it.first()
            val subStagePlayers = it.withIndex().filter { indexedValue -> indexedValue.index != 0 }.map { indexedValue -> indexedValue.value }
            stagePlayers.value = subStagePlayers
            // With [A, B] this sets main A, stage [B] and first sub player B; with [A, B, C] the
            // first sub player keeps its old value.
            if(subStagePlayers.size == 1){
                firstSubStagePlayer.value = subStagePlayers.first()
            }
        }
    }
}

internal suspend fun ActiveSpeakerViewModel.collectRecordingStatus() {
    _getRecordingStatusUseCase.invoke()?.collect {
        isRecording.value = it
    }
}
