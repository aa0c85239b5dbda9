/*
 * Holds lazily created singletons for the feedback module: the private "feedback_settings"
 * preferences, one ShakeDetector, and the app lifecycle hook that is built around that same
 * detector.
 */
package com.zoho.apptics.feedback.di

import android.content.Context
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.FeedbackAppLifeCycle
import com.zoho.apptics.feedback.ShakeDetector

internal object AppticsFeedbackGraph {

    val preference by lazy { AppticsFeedback.context.getSharedPreferences("feedback_settings", Context.MODE_PRIVATE) }

    val shakeDetector: ShakeDetector by lazy { ShakeDetector() }

    val feedbackLifeCycle: FeedbackAppLifeCycle by lazy { FeedbackAppLifeCycle(AppticsFeedback.context, shakeDetector) }

}
