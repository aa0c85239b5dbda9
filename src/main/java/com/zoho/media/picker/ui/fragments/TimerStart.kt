/*
 * Runs the timer loop on the IO dispatcher, suspending the caller until that loop's scope is
 * cancelled.
 */
package com.zoho.media.picker.ui.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startTimer(
    totalTime: Long,
    fragment: CameraFragment,
    onFinished: () -> Unit
) {
    withContext(Dispatchers.IO) {
        runTimer(totalTime, fragment, onFinished)
    }
}
