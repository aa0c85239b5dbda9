/*
 * Keeps picture-in-picture mode in one state flag that the activity updates through
 * onPictureInPictureModeChanged. ProvidePipInfo publishes the flag to content through
 * LocalPipInfo, and pipState exposes it as read-only state, so changes recompose readers of
 * either.
 */
package com.zoho.rtcp_player.utils

import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

class DefaultPictureInPictureModeHandler : PictureInPictureModeHandler {
    private val _pipState = mutableStateOf(false)

    @Composable
    override fun AppCompatActivity.ProvidePipInfo(
        content: @Composable () -> Unit,
    ) {
        // Below API 24 nothing is provided, so LocalPipInfo stays at its default of false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompositionLocalProvider(
                LocalPipInfo provides _pipState.value
            ) {
                content()
            }
        } else {
            content()
        }
    }

    override val AppCompatActivity.pipState: State<Boolean>
        get() {
            // Wrapping the flag in derivedStateOf keeps callers from writing it, and a new derived
            // state is made on each access.
            return derivedStateOf { _pipState.value }
        }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        // newConfig is not used; only the mode flag is stored.
        _pipState.value = isInPictureInPictureMode
    }
}
