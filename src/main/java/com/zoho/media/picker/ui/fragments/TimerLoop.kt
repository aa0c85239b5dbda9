/*
 * Drives the recording timer: each pass formats the elapsed time and pushes the text and 0..1000
 * progress to the fragment on the main thread. When the total is reached, it runs the finish step.
 * The loop runs until its scope is cancelled.
 */
package com.zoho.media.picker.ui.fragments

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.runTimer(
    totalTime: Long,
    fragment: CameraFragment,
    onFinished: () -> Unit
) {
    var startTime = System.currentTimeMillis()
    var currentTime = 0L

    while (isActive) {
        // Progress is scaled to 0..1000 of the total time
        val progress = ((currentTime.toDouble() / totalTime) * 1000).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(currentTime)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(currentTime - TimeUnit.HOURS.toMillis(hours))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(
            currentTime - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)
        )
        val milliseconds = TimeUnit.MILLISECONDS.toMillis(
            currentTime - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes) -
                TimeUnit.SECONDS.toMillis(seconds)
        )
        // Example: 65,430 ms gives "1:05:43"; minutes appear only when nonzero, and hours never
        // appear.
        val timeString =
            (if (minutes > 0) "$minutes:" else "") + String.format("%02d", seconds) + ":" +
                String.format("%02d", milliseconds / 10)

        withContext(Dispatchers.Main) {
            fragment.updateTimerText(timeString, progress)
        }

        // Elapsed time is added up pass by pass, including the main-thread update, not measured
        // from one fixed start.
        currentTime += System.currentTimeMillis() - startTime
        startTime = System.currentTimeMillis()

        if (currentTime >= totalTime) {
            withContext(Dispatchers.Main) {
                fragment.finishTimer(onFinished)
            }
        }
    }
}
