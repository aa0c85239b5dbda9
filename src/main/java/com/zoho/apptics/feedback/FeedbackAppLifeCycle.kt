/*
 * Turns the shake sensor on while the app has at least one started activity and off once all of
 * them have stopped. Each start increments a counter and registers the shared ShakeDetector on the
 * accelerometer if shake-for-feedback is enabled. Each stop decrements the counter, and the
 * listener is unregistered only when the counter reaches zero.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

internal class FeedbackAppLifeCycle(private val context: Context, private val shakeDetector: ShakeDetector) : ActivityLifeCycleListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private var startedActivities = 0

    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        when (event) {
            ActivityLifeCycleEvents.ON_START -> {
                startedActivities++
                if (AppticsFeedback.isShakeForFeedbackEnabled()) {
                    sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
                }
            }
            ActivityLifeCycleEvents.ON_STOP -> {
                // This guard keeps the counter from going negative when a stop arrives without a
                // matching start.
                if (startedActivities > 0) startedActivities--
                if (startedActivities == 0) sensorManager.unregisterListener(shakeDetector)
            }
            else -> {
                // No thing to do here
            }
        }
    }
}
