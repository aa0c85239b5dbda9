/*
 * Detects device shakes from accelerometer readings and, after enough shakes in a row, either
 * calls a host callback or shows a feedback dialog. Each reading is converted to g-force and
 * compared with AppticsFeedback.shakeThreshold. Readings that are too close together are ignored,
 * and the count restarts after a quiet gap. The dialog's buttons and listeners route back to the
 * companion functions, which clear AppticsFeedback.isShakeDialogVisible so the dialog can be shown
 * again.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.zoho.apptics.appupdates.DialogClickListener
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.crash.CrashDialogCancelDispatcher
import com.zoho.apptics.crash.CrashDialogClickDispatcher
import com.zoho.apptics.feedback.ui.AppticsFeedbackActivity
import com.zoho.apptics.feedback.ui.AppticsFeedbackDiagnosticsActivity
import kotlin.math.sqrt

/**
 * One instance keeps its count and timing between events, so the same object must stay registered
 * for the counting to work.
 */
internal class ShakeDetector : SensorEventListener {
    private var lastShakeDetectedTime: Long = 0
    /**
     * Both time windows are in milliseconds and are compared against getCurrentTime().
     */
    private val SHAKE_SLOP_TIME_MS = 500
    private val SHAKE_COUNT_RESET_TIME_MS = 2000
    private var shakeCount = 0

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        sensorEvent?.let {
            val x = it.values[0]
            val y = it.values[1]
            val z = it.values[2]
            // Dividing by standard gravity puts the reading in g units, so a phone lying still
            // with readings (0, 0, 9.81) gives a gForce of about 1.
            val gX = x / SensorManager.GRAVITY_EARTH
            val gY = y / SensorManager.GRAVITY_EARTH
            val gZ = z / SensorManager.GRAVITY_EARTH

            // gForce will be close to 1 when there is no movement.
            val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
            if (gForce > AppticsFeedback.shakeThreshold) {
                val now = getCurrentTime()
                // If the last shake was at 1000 and now is 1300, this reading is dropped and
                // neither the count nor the timestamp changes.
                if (lastShakeDetectedTime + SHAKE_SLOP_TIME_MS > now) {
                    // ignore shake events too close to each other (500ms)
                    return
                }
                // reset the shake count after 2 seconds of no shakes
                if (lastShakeDetectedTime + SHAKE_COUNT_RESET_TIME_MS < now) {
                    // lastShakeDetectedTime starts at 0, so the first qualifying shake always
                    // resets the count here and then counts as 1.
                    shakeCount = 0
                }
                lastShakeDetectedTime = now
                shakeCount++
                if (shakeCount >= AppticsFeedback.shakeCount) {
                    // The count is reset before the enabled check, so the next trigger needs a
                    // full new sequence even if this one showed nothing.
                    shakeCount = 0
                    if (AppticsFeedback.isShakeForFeedbackEnabled()) {
                        onShake()
                    }
                }
            }
        }
    }

    private fun onShake() {
        val currentActivity = AppticsFeedback.activity ?: return
        // No dialog is shown over the feedback screens themselves.
        if (currentActivity is AppticsFeedbackActivity
            || currentActivity is AppticsFeedbackDiagnosticsActivity) {
            return
        }
        if (AppticsFeedback.isShakeDialogVisible) {
            return
        }
        // A host-supplied callback replaces the built-in dialog completely.
        AppticsFeedback.onShakeCallback?.let {
            it.invoke(currentActivity)
            return
        }
        try {
            // Without a screenshot there is no dialog at all.
            val file = AppticsFeedback.takeScreenshot(currentActivity) ?: return
            val localeContext = LocaleContextWrapper.wrap(currentActivity)
            val builder = AlertDialog.Builder(currentActivity, AppticsModule.popupThemeRes)
            builder.setTitle(localeContext.resources.getString(R.string.apptics_shake_alert_title))
            builder.setPositiveButton(localeContext.resources.getString(R.string.apptics_feedback_navbar_title_feedback), DialogClickListener(currentActivity, 2))
            builder.setNeutralButton(localeContext.resources.getString(R.string.apptics_shake_alert_dont_show_again), CrashDialogClickDispatcher(2))
            // The bug-report button, which attaches the screenshot, is offered only when the
            // window is not flagged FLAG_SECURE.
            if ((currentActivity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) == 0) {
                builder.setNegativeButton(localeContext.resources.getString(R.string.apptics_feedback_navbar_title_reportbug)) { _, _ ->
                    AppticsFeedback.openBugReporter(currentActivity, Uri.fromFile(file), "ZohoAppticsReportBug.png")
                }
            }
            val dialog = builder.create()
            dialog.setOnDismissListener(FeedbackDialogDismissDispatcher(0))
            dialog.setOnCancelListener(CrashDialogCancelDispatcher(1))
            dialog.show()
            // The flag is set only after show() succeeds, and it is cleared again by the dismiss
            // and cancel listeners above.
            AppticsFeedback.isShakeDialogVisible = true
        } catch (throwable: Throwable) {
            //do nothing
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // ignore
    }

    companion object {
        /** "Feedback" on the shake dialog opens the feedback form. */
        @JvmStatic
        fun onShakeFeedbackClicked(activity: Activity, dialog: DialogInterface, which: Int) {
            AppticsFeedback.openFeedback(activity, "1")
        }

        /** "Don't show again" turns shake-for-feedback off. */
        @JvmStatic
        fun onShakeDontShowAgainClicked(dialog: DialogInterface, which: Int) {
            // Shake-for-feedback is disabled before the host callback runs, so the callback sees
            // the new state.
            AppticsFeedback.isShakeForFeedbackEnabled = false
            AppticsFeedback.shakeDialogDontShowAgainCallback?.invoke()
        }

        /** Dismiss and cancel both clear the flag, so a later shake can show the dialog again. */
        @JvmStatic
        fun onShakeDialogCancelled(dialog: DialogInterface) {
            AppticsFeedback.isShakeDialogVisible = false
        }

        @JvmStatic
        fun onShakeDialogDismissed(dialog: DialogInterface) {
            AppticsFeedback.isShakeDialogVisible = false
        }
    }
}
