/*
 * Tap handler that shows a toast telling the user the admin has fixed the recording setting.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import com.zoho.chat.R
import com.zoho.chat.ktx.toastMessage
import com.zoho.cliq.chatclient.calendar.domain.entities.GroupCallRecordingConfiguration

internal class RecordingDisabledToastCallback(
    private val recordingConfigurationOption: GroupCallRecordingConfiguration.Option,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Only Enabled selects the enabled message; every other option, including UserChoice, gets
        // the disabled text.
        val message = if (recordingConfigurationOption == GroupCallRecordingConfiguration.Option.Enabled)
            context.getString(R.string.recording_enabled_by_admin_mandatory_toast) else
            context.getString(R.string.recording_disabled_by_admin_mandatory_toast)
        context.toastMessage(message)
    }
}
