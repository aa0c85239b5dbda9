/*
 * Contract for picture-in-picture handling: implementers receive mode changes, expose the mode as
 * state for an activity, and wrap composable content for it.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

interface PictureInPictureModeHandler {

    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)

    val AppCompatActivity.pipState: State<Boolean>

    @Composable
    fun ProvidePipInfo(activity: AppCompatActivity, content: @Composable () -> Unit)
}
