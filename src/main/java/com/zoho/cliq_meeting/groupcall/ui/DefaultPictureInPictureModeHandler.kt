/*
 * Keeps picture-in-picture mode in one Compose state: onPictureInPictureModeChanged writes it,
 * ProvidePipInfo hands it to content through LocalPipInfo, and pipState exposes it read-only, so
 * readers recompose when the mode changes.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

class DefaultPictureInPictureModeHandler : PictureInPictureModeHandler {
    /**
     * Starts false, so content counts as not in picture-in-picture until the first mode-change
     * callback.
     */
    private val _pipState = mutableStateOf(false)

    @Composable
    override fun ProvidePipInfo(activity: AppCompatActivity, content: @Composable () -> Unit) {
        // Picture-in-picture needs API 24 (N); below that LocalPipInfo is not provided, so content
        // reads its default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            CompositionLocalProvider(LocalPipInfo provides _pipState.value) {
                content()
            }
        } else {
            content()
        }
    }

    override val AppCompatActivity.pipState: State<Boolean>
        get() {
            // Each access builds a new derived state; the receiver activity is not read.
            return derivedStateOf { _pipState.value }
        }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        _pipState.value = isInPictureInPictureMode
    }
}
