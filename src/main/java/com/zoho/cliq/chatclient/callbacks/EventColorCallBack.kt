/*
 * Supplies Compose colors for event responses and a background; each getter is composable, so call
 * it only during composition.
 */
package com.zoho.cliq.chatclient.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface EventColorCallBack {

    @Composable
    fun getAcceptedPrimaryColor() : Color

    @Composable
    fun getDeclinedPrimaryColor() : Color

    @Composable
    fun getMightAttendPrimaryColor() : Color

    @Composable
    fun getBackgroundColor() : Color
}
