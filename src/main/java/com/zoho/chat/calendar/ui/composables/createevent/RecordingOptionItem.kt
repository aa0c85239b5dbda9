/*
 * Renders the recording field and checks the client sync configuration to see whether the plan
 * permits group call recording. The plan flag, view model, context and recordingEnabled state all
 * go to RecordingOptionContent for the trailing content. When recording is not permitted, the
 * row's click shows a toast describing the paid plan.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ktx.toastMessage
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager

/**
 * Event form item for the recording option
 */

internal class RecordingOptionItem(
    private val viewModel: EventCreateOrUpdateViewModel,
    private val context: Context,
    private val recordingEnabled: State<Boolean>
) {

    /**
     * Must run inside a lazy list item. The context serves both the toast and
     * RecordingOptionContent.
     */
    @Composable
    fun LazyItemScope.RenderItem() {
        // remember has no keys, so the flag is read once and kept across recompositions of this
        // item rather than re-queried.
        val isPlanAllowsRecording = remember {
            ClientSyncManager.getInstance(viewModel.cliqUser).clientSyncConfiguration.isGroupCallRecordingAllowed()
        }

        DefaultEventField(
            endContent = { RecordingOptionContent(isPlanAllowsRecording, viewModel, context, recordingEnabled) },
            drawableResId = R.drawable.ic_baseline_radio_button_checked_24,
            text = stringResource(R.string.record),
            // Only clickable when the plan doesn't allow recording, to explain why it is unavailable
            onClick = if(isPlanAllowsRecording) null else {
                { context.toastMessage(context.getString(R.string.recording_option_paid_plan_description)) }
            }
        )
    }
}
