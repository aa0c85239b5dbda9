/*
 * Lets an activity publish its picture-in-picture state to Compose content and receive mode
 * changes from the activity callback.
 */
package com.zoho.rtcp_player.utils

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

interface PictureInPictureModeHandler {
    @Composable
    fun AppCompatActivity.ProvidePipInfo(content: @Composable () -> Unit)
    val AppCompatActivity.pipState: State<Boolean>
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)
}
