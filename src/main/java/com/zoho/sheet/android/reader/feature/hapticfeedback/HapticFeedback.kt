/*
 * Vibrates the device once for the given number of milliseconds, using the one-shot effect API or
 * the older duration call depending on platform level.
 */
package com.zoho.sheet.android.reader.feature.hapticfeedback

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object HapticFeedback {

	fun triggerVibration(context: Context, millis: Long) {
		// Returns quietly when no vibrator service is available, so callers need no null check.
		val vibratorService = context.getSystemService(Context.VIBRATOR_SERVICE)?: return
		val vibrator = vibratorService as Vibrator

		// VibrationEffect is only available from Oreo (API 26)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
		} else {
			vibrator.vibrate(millis)
		}
	}

}
