/*
 * Collects loading-state values from a flow. It copies each value into the view model's
 * loadingState. A false value also starts the post-load work: it launches background tasks and
 * then asks the view model to start its observers.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class LoadingStateCollector(
    private val viewModel: ActiveSpeakerViewModel,
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.loadingState.value = value
        // Each false emission repeats all of this, so a second false launches every task and
        // observer call again.
        if (!value) {
            // loadTask2 through loadTask20 run concurrently on the IO dispatcher in the supplied
            // scope. Each launch returns at once, so none of them has finished when the later
            // calls run.
            scope.run {
                launch(Dispatchers.IO) { loadTask2(viewModel) }
                launch(Dispatchers.IO) { loadTask3(viewModel) }
                launch(Dispatchers.IO) { loadTask4(viewModel) }
                launch(Dispatchers.IO) { loadTask5(viewModel) }
                launch(Dispatchers.IO) { loadTask6(viewModel) }
                launch(Dispatchers.IO) { loadTask7(viewModel) }
                launch(Dispatchers.IO) { loadTask8(viewModel) }
                launch(Dispatchers.IO) { loadTask9(viewModel) }
                launch(Dispatchers.IO) { loadTask10(viewModel) }
                launch(Dispatchers.IO) { loadTask11(viewModel) }
                launch(Dispatchers.IO) { loadTask12(viewModel) }
                launch(Dispatchers.IO) { loadTask13(viewModel) }
                launch(Dispatchers.IO) { loadTask14(viewModel) }
                launch(Dispatchers.IO) { loadTask15(viewModel) }
                launch(Dispatchers.IO) { loadTask16(viewModel) }
                launch(Dispatchers.IO) { loadTask17(viewModel) }
                launch(Dispatchers.IO) { loadTask18(viewModel) }
                launch(Dispatchers.IO) { loadTask19(viewModel) }
                launch(Dispatchers.IO) { loadTask20(viewModel) }
                // This call is not launched. It runs on the emitting coroutine, unlike the tasks
                // above.
                viewModel.updateZomojiList()
            }
            // These view model calls run one after another on the emitting coroutine, after all
            // the launches have been queued.
            viewModel.getRequestCount()
            viewModel.getConnectivityState()
            viewModel.getMuteAllUnMuteAllSnackBarStatus()
            viewModel.getParticipantsJoinedState()
            viewModel.getRecordingInformation()
            viewModel.getLocalFrontCameraState()
            viewModel.observeToastMessage()
            viewModel.getEnabledMeetingFeatures()
            viewModel.getMeetingType()
            viewModel.getStreamingDetails()
        }
    }
}
