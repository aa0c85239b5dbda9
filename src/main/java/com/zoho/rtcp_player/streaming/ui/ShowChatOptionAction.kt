/*
 * Closes the more-options menu, then asks the streaming activity to open chat; if that fails, a
 * long toast says the user is not part of the channel or group.
 */
package com.zoho.rtcp_player.streaming.ui

import android.os.Build
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState

import com.zoho.rtcp_player.utils.pictureInPictureParams

internal class ShowChatOptionAction(
    private val activity: AppCompatActivity,
    private val showMoreOption: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMoreOption.value = false
        if (StreamingActivity.openStreamingChat()) {
            // Picture-in-picture with parameters needs API 26, so older devices open chat without
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.enterPictureInPictureMode(pictureInPictureParams.build())
            }
        } else {
            Toast.makeText(
                activity,
                "You are not part of this channel or group",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
