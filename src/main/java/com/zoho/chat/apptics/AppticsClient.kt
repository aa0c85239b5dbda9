/*
 * Wraps the Apptics SDK for the chat app: it starts the feedback, analytics, event-mapping,
 * in-app-update and crash modules, turns three privacy flags into one shared
 * AppticsSettings.trackingStatus, and reads that status back as separate flags.
 * isCrashReportingEnabled, isUsageTrackingEnabled and isUserTrackedAnonymously only give a useful
 * answer after changeTrackingStatus or the SDK has set the status. It also keeps a "banner shown"
 * flag in SharedPreferences that the caller passes in, picks a popup style from the user's theme,
 * and fetches the current Apptics user off the main thread. Most other methods pass their
 * arguments straight to the SDK objects.
 */
package com.zoho.chat.apptics

import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.AppticsEventsIdMapping
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.chat.R
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.local.AppExecutors
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppticsClient {

    /**
     * Dark theme wins over any theme number. In light mode, theme numbers 2 to 6 each get their
     * own style, and any other number, such as 1 or 7, falls back to AppticsPopupThemeLight.
     */
    private fun getPopUpThemeId(cliqUser: CliqUser) : Int {
        val popUpTheme : Int
        if(ColorConstants.isDarkTheme(cliqUser)){
            popUpTheme = R.style.AppticsPopupThemeDark
        }else{
            when(ColorConstants.getThemeNo(cliqUser)){
                2-> popUpTheme = R.style.AppticsPopupThemeLight_Theme2
                3-> popUpTheme = R.style.AppticsPopupThemeLight_Theme3
                4-> popUpTheme = R.style.AppticsPopupThemeLight_Theme4
                5-> popUpTheme = R.style.AppticsPopupThemeLight_Theme5
                6-> popUpTheme = R.style.AppticsPopupThemeLight_Theme6
                else-> popUpTheme = R.style.AppticsPopupThemeLight
            }
        }
        return popUpTheme
    }

    /**
     * The string map is turned into a JSONObject of custom properties. If the SDK's lateinit state
     * is not ready yet, the UninitializedPropertyAccessException is caught and the event is
     * dropped, so the caller does not crash.
     */
    fun addEvent(eventName: String, customProperties: HashMap<String, String>) {
        try {
            AppticsEvents.addEvent(eventName, customProperties = JSONObject(customProperties as Map<*, *>))
        } catch (ex: UninitializedPropertyAccessException) {
            Log.getStackTraceString(ex)
        }
    }

    /**
     * The branches are checked in order, and each true/false pattern picks one state. For example,
     * usage true, crash false and email true gives ONLY_USAGE_TRACKING_WITH_PII. A combination
     * that no branch matches ends as UNKNOWN.
     */
    fun changeTrackingStatus(
        isUsageTrackingEnabled: Boolean,
        isCrashReportingEnabled: Boolean,
        includeEmailAddress: Boolean
    ) {
        //send values based on privacy settings to kotlin client
        //Apptics Settings has setter field which takes privacy settings
        if (isUsageTrackingEnabled && isCrashReportingEnabled && includeEmailAddress) { //Usage + Crash + PII Tracking
            AppticsSettings.trackingStatus = AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
        } else if (isUsageTrackingEnabled && isCrashReportingEnabled && !includeEmailAddress) { //Usage + Crash - PII Tracking
            AppticsSettings.trackingStatus = AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
        } else if (isUsageTrackingEnabled && !isCrashReportingEnabled && includeEmailAddress) { //only usage with pii
            AppticsSettings.trackingStatus = AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
        } else if (isUsageTrackingEnabled && !isCrashReportingEnabled && !includeEmailAddress) { //only usage without pii
            AppticsSettings.trackingStatus = AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
        } else if (!isUsageTrackingEnabled && isCrashReportingEnabled && includeEmailAddress) { //only crash with pii
            AppticsSettings.trackingStatus = AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
        } else if (!isUsageTrackingEnabled && isCrashReportingEnabled && !includeEmailAddress) { //only crash without pii
            AppticsSettings.trackingStatus = AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
        } else if (!isUsageTrackingEnabled && !isUsageTrackingEnabled && !includeEmailAddress) { //should not track
            AppticsSettings.trackingStatus = AppticsTrackingState.NO_TRACKING
        } else {
            AppticsSettings.trackingStatus = AppticsTrackingState.UNKNOWN
        }
    }

    /**
     * Declared so that Java callers have to handle PackageManager.NameNotFoundException coming out
     * of the version check.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun checkAndShowInAppUpdateVersionAlert(appCompatActivity: AppCompatActivity) {
        AppticsInAppUpdates.checkAndShowVersionAlert(appCompatActivity)
    }

    /**
     * Call this from the activity's onActivityResult so the in-app update module gets the results
     * of the flows it started.
     */
    fun doOnActivityResult(requestCode: Int, resultCode: Int) {
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode)
    }

    /**
     * Each module starts inside its own try block, so one failing module does not stop the rest.
     * Feedback starts first so that shake-to-feedback can be turned off right after it.
     */
    fun initAppticsModules(application: Application) {
        try {
            AppticsFeedback.init(application)
            AppticsFeedback.disableShakeForFeedback()
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
        // Analytics starts on an IO coroutine, so it can finish after this method returns and
        // after the inits that follow.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {
                AppticsAnalytics.init(application)
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
        }
        try {
            AppticsEventsIdMapping().init()
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
        try {
            AppticsInAppUpdates.init(application)
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
        try {
            AppticsCrashTracker.init(application)
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
    }

    /**
     * Returns false when the key has never been written, so a fresh install reports the banner as
     * not yet shown.
     */
    fun isAppticsBannerShownAlready(prefs: SharedPreferences): Boolean {
        return prefs.getBoolean("apptics_analytics_banner_shown", false)
    }

    /**
     * True for the four states that include crash tracking, with or without PII. Usage-only
     * states, NO_TRACKING, UNKNOWN and any other value give false.
     */
    fun isCrashReportingEnabled(): Boolean {
        when (AppticsSettings.trackingStatus) {
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII, AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII, AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII, AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                return true
            }

            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII, AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII, AppticsTrackingState.NO_TRACKING -> return false
            AppticsTrackingState.UNKNOWN -> return false
            else -> return false
        }
    }

    /**
     * True for the four states that include usage tracking. For example,
     * ONLY_CRASH_TRACKING_WITH_PII gives false, and UNKNOWN or an unlisted value falls through to
     * false.
     */
    fun isUsageTrackingEnabled(): Boolean {
        when (AppticsSettings.trackingStatus) {
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII, AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII, AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII, AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                return true
            }

            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII, AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII, AppticsTrackingState.NO_TRACKING -> {
                return false
            }

            AppticsTrackingState.UNKNOWN -> return false
            else -> {
            }
        }
        return false
    }

    /**
     * True only for the three WITHOUT_PII states. The WITH_PII states, NO_TRACKING and UNKNOWN
     * give false.
     */
    fun isUserTrackedAnonymously(): Boolean {
        when (AppticsSettings.trackingStatus) {
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII, AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII, AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                return false
            }

            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII, AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII, AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> return true
            AppticsTrackingState.NO_TRACKING, AppticsTrackingState.UNKNOWN -> return false
            else -> return false
        }
    }

    /**
     * commit() writes to disk synchronously on the calling thread before it returns.
     */
    fun markAppticsBannerAsShown(prefs: SharedPreferences) {
        prefs.edit().putBoolean("apptics_analytics_banner_shown", true)
            .commit()
    }

    // Reads the current user on the disk executor and hands it to the delegate on the main thread.
    fun obtainCurrentUser(delegate: AppticsUserDelegate) {
        // If AppExecutors.instance or either executor is null, the safe calls skip the work and
        // the delegate is never called.
        AppExecutors.instance?.diskIO()
            ?.execute {
                // The SDK read runs on the disk thread, and the result then goes back to the main
                // thread for the delegate.
                val currentUser = AppticsUser.getCurrentUser()
                AppExecutors.instance?.mainThread()?.execute {
                    delegate.onUserObtained(currentUser)
                }
            }
    }

    fun removeUser(userId: String) {
        AppticsUser.removeUser(userId)
    }

    fun setNonFatalException(throwable: Throwable) {
        AppticsNonFatals.recordException(throwable)
    }

    fun setUserId(userId: String) {
        AppticsUser.setUser(userId)
    }

    /**
     * Stores the resolved style id in AppticsSettings, so call this again after the user changes
     * theme.
     */
    fun updatePopUpThemeResId(cliqUser: CliqUser) {
        AppticsSettings.popupThemeRes=getPopUpThemeId(cliqUser)
    }

    /**
     * logType is passed to AppticsLogs unchanged.
     */
    fun writeLog(log: String, logType: Int) {
        AppticsLogs.writeLog(log, logType)
    }
}
