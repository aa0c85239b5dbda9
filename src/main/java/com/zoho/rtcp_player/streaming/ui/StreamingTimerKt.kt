/*
 * Creates a StreamingTimer tied to the calling composition's lifetime.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.Dispatchers

@Composable
fun rememberStreamingTimer(startTime: State<Long> = mutableStateOf(System.currentTimeMillis())) : StreamingTimer {
    // The scope is cancelled when this call leaves composition, which also ends any running timer
    // loop.
    val coroutineScope = rememberCoroutineScope { Dispatchers.IO }
    // remember has no keys, so the first scope and startTime are kept across recompositions.
    return remember { StreamingTimer(coroutineScope = coroutineScope, startTime = startTime) }
}
