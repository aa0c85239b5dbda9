/*
 * Factory that creates a new mutable Compose state holding the orientation, starting as portrait
 * on every call.
 */
package com.zoho.rtcp_player.streaming.ui

import android.content.res.Configuration

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object OrientationStateInitializer : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf<Int>(Configuration.ORIENTATION_PORTRAIT)
    }
}
