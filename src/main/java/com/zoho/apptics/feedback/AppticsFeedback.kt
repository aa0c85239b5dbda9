/*
 * Entry point for in-app feedback and bug reports. It collects a message, device and session
 * values and optional log text into a JSON record, then passes it to feedbackManager. sendFeedback
 * routes through formatAndEnqueue to addFeedback for queued delivery, while
 * sendFeedbackInstantlyWithoutRetries makes a single direct send and returns its status. It also
 * opens the feedback and annotation screens, and for bug reports it first captures a screenshot
 * into the cache directory. Shake settings live here too: the enabled flag is kept in preferences,
 * while threshold, count and callbacks are in memory. init must pass initModule before the
 * lifecycle observer is added.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.DisplayMetrics
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.feedback.FeedbackSyncStatus
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.feedback.di.AppticsFeedbackGraph
import com.zoho.apptics.feedback.ui.AppticsFeedbackActivity
import com.zoho.apptics.feedback.ui.AppticsImageAnnotationActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object AppticsFeedback : AppticsModule() {

    /**
     * <b>type<b/> {@link Type#FEEDBACK}, {@link Type#BUG}
     * <b>feedbackMessage<b/> Feedback or bug report message, <br>
     * <b>includeLogs<b/> includes logs that are captured automatically, <br>
     * <b>includeDiagnostics<b/> includes diagnostics logs that are captured automatically, <br>
     * <b>forceToAnonymous<b/> forcefully ignores user PII. <br>
     * <b>attachmentsUri<b/> sends feedback with attachments <br>
     * **/
    @JvmOverloads
    fun sendFeedback(
        type: Type,
        feedbackMessage: String,
        includeLogs: Boolean,
        includeDiagnostics: Boolean,
        forceToAnonymous: Boolean = false,
        attachmentsUri: ArrayList<Uri>? = null
    ) {
        // Runs on the main dispatcher, so currentActivity and orientation are read there. Only the
        // user lookup moves to IO. The call returns to the caller at once and reports no result.
        CoroutineScope(Dispatchers.Main).launch {
            val attachmentsString = ArrayList<String>()
            attachmentsUri?.let {
                it.forEach { uri ->
                    attachmentsString.add(uri.toString())
                }
            }

            // Uses an empty string when no activity is tracked, so the JSON field is always
            // present.
            val screenName = currentActivity?.javaClass?.canonicalName ?: ""

            // Resolves to null when anonymity is forced, when there is no current user, or when
            // the tracking state is not one of the three PII states. For example, a signed-in user
            // under a non-PII state still gives null.
            val userId = withContext(Dispatchers.IO) {
                if (forceToAnonymous) {
                    return@withContext null
                }

                // The user id is only shared when tracking with PII is allowed
                val currentUser = AppticsUser.getCurrentUser()
                if (currentUser != null) {
                    val trackingStatus = AppticsSettings.getTrackingStatus()
                    if (trackingStatus == AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII ||
                        trackingStatus == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII ||
                        trackingStatus == AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
                    ) {
                        return@withContext currentUser
                    }
                }
                return@withContext null
            }

            // Maps the enum to the wire code: FEEDBACK becomes "1" and BUG becomes "0".
            // openFeedback and openBugReporter use the same pairing for their type extras.
            val feedbackType = if (type == Type.FEEDBACK) "1" else "0"

            formatAndEnqueue(
                feedbackMessage,
                userId,
                orientation = orientation.value.toString(),
                screenName = screenName,
                type = feedbackType,
                source = "2",
                includeLogs = includeLogs,
                includeDiagnostics = includeDiagnostics,
                attachmentsUri = attachmentsString
            )
        }

    }


    /**
     * Builds the optional log and diagnostics text and the metadata JSON, then queues everything
     * with addFeedback. guestMam is never read here; it is only passed through to the manager.
     */
    internal fun formatAndEnqueue(
        feedbackMessage: String,
        userId: String? = null,
        guestMam: String? = null,
        orientation: String,
        screenName: String,
        type: String,
        source: String,
        includeLogs: Boolean,
        includeDiagnostics: Boolean,
        attachmentsUri: ArrayList<String> = ArrayList()
    ) {
        // Stays null when diagnostics are not requested. The manager then receives null instead of
        // an empty builder, and logfilecount does not count it.
        var diagnosticsFileBuilder: StringBuilder? = null

        if (includeDiagnostics) {
            diagnosticsFileBuilder = StringBuilder()
            // Each entry is followed by a newline. Header entries also get "------" before the
            // newline. For example, a header "Device" followed by an entry "x" gives
            // "Device------\nx\n".
            AppticsLogs.getDiagnosticsList().forEach {
                diagnosticsFileBuilder.append(it.log)
                if (it.isHeader) {
                    // - Separate log content section with header
                    diagnosticsFileBuilder.append("------")
                }
                // - Separate logs with newline character
                diagnosticsFileBuilder.append("\n")
            }
        }

        var logsFileBuilder: StringBuilder? = null

        if (includeLogs) {
            logsFileBuilder = StringBuilder()
            AppticsLogs.getLogsList()
                .forEach { logData ->
                    logsFileBuilder.append(logData.log)
                    // - Separate logs with newline character
                    logsFileBuilder.append("\n")
                }
        }

        // Counts the generated text files, from 0 to 2, separately from attachmentcount, which is
        // the number of URIs. With both logs and diagnostics included and one image, logfilecount
        // is 2 and attachmentcount is 1.
        val attachmentsCount = (if (logsFileBuilder != null) 1 else 0) + (if (diagnosticsFileBuilder != null) 1 else 0)

        val feedInfo = JSONObject().apply {
            put("report", feedbackMessage)
            put("networkstatus", networkStatus)
            // Bandwidth is always sent as 0.
            put("networkbandwidth", 0)
            put("orientation", orientation)
            put("battery", batteryLevel)
            put("edge", edgeStatus)
            put("ram", totalRAM)
            put("screenname", screenName)
            put("sessionstarttime", sessionStartTime)
            put("attachmentcount", attachmentsUri.size)
            put("logfilecount", attachmentsCount)
            put("tag", "")
            put("type", type)
            put("source", source)
            // The timestamp is taken when the record is built, not when it is finally uploaded.
            put("happendat", getCurrentTime())
        }

        feedbackManager.addFeedback(
            feedInfo.toString(),
            userId,
            guestMam,
            logsFileBuilder,
            diagnosticsFileBuilder,
            attachmentsUri
        )
    }


    /**
     * Settable callback that receives a Boolean. Nothing in this object invokes it.
     */
    @JvmStatic
    var onExternalAppOpened: ((isOpened: Boolean) -> Unit)? = null

    /**
     * <b>type<b/> {@link Type#FEEDBACK}, {@link Type#BUG}
     * <b>feedbackMessage<b/> Feedback or bug report message, <br>
     * <b>includeLogs<b/> includes logs that are captured automatically, <br>
     * <b>includeDiagnostics<b/> includes diagnostics logs that are captured automatically, <br>
     * <b>forceToAnonymous<b/> forcefully ignores user PII. <br>
     * <b>attachmentsUri<b/> sends feedback with attachments <br>
     * **/
    suspend fun sendFeedbackInstantlyWithoutRetries(
        type: Type,
        feedbackMessage: String,
        includeLogs: Boolean,
        includeDiagnostics: Boolean,
        forceToAnonymous: Boolean,
        attachmentsUri: ArrayList<Uri>? = null
    ): FeedbackSyncStatus {
        // Repeats the user, log and JSON steps of sendFeedback and formatAndEnqueue, but runs in
        // the caller's coroutine and returns the send result instead of queueing.
        val attachmentsString = ArrayList<String>()
        attachmentsUri?.let {
            it.forEach { uri ->
                attachmentsString.add(uri.toString())
            }
        }

        val screenName = currentActivity?.javaClass?.canonicalName ?: ""
        val userId = withContext(Dispatchers.IO) {
            if (forceToAnonymous) {
                return@withContext null
            }
            // The user id is only shared when tracking with PII is allowed
            val currentUser = AppticsUser.getCurrentUser()
            if (currentUser != null) {
                val trackingStatus = AppticsSettings.getTrackingStatus()
                if (trackingStatus == AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII ||
                    trackingStatus == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII ||
                    trackingStatus == AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
                ) {
                    return@withContext currentUser
                }
            }
            return@withContext null
        }

        var diagnosticsFileBuilder: StringBuilder? = null

        if (includeDiagnostics) {
            diagnosticsFileBuilder = StringBuilder()
            AppticsLogs.getDiagnosticsList().forEach {
                diagnosticsFileBuilder.append(it.log)
                if (it.isHeader) {
                    // - Separate log content section with header
                    diagnosticsFileBuilder.append("------")
                }
                // - Separate logs with newline character
                diagnosticsFileBuilder.append("\n")
            }
        }

        var logsFileBuilder: StringBuilder? = null

        if (includeLogs) {
            logsFileBuilder = StringBuilder()
            AppticsLogs.getLogsList()
                .forEach { logData ->
                    logsFileBuilder.append(logData.log)
                    // - Separate logs with newline character
                    logsFileBuilder.append("\n")
                }
        }

        val attachmentsCount = (if (logsFileBuilder != null) 1 else 0) + (if (diagnosticsFileBuilder != null) 1 else 0)

        val feedbackType = if (type == Type.FEEDBACK) "1" else "0"

        val feedInfo = JSONObject().apply {
            put("report", feedbackMessage)
            put("networkstatus", networkStatus)
            put("networkbandwidth", 0)
            // Here the orientation is stored as its raw value, while sendFeedback passes it as a
            // string.
            put("orientation", orientation.value)
            put("battery", batteryLevel)
            put("edge", edgeStatus)
            put("ram", totalRAM)
            put("screenname", screenName)
            put("sessionstarttime", sessionStartTime)
            put("attachmentcount", attachmentsString.size)
            put("logfilecount", attachmentsCount)
            put("tag", "")
            put("type", feedbackType)
            put("source", "2")
            put("happendat", getCurrentTime())
        }

        // guestMam is always null on this path. The returned status comes straight from the
        // manager's single attempt.
        return feedbackManager.sendFeedbackInstantlyWithoutRetry(
            feedInfo.toString(),
            userId,
            null,
            logsFileBuilder,
            diagnosticsFileBuilder,
            attachmentsString
        );
    }

    /**
     * If initModule reports failure, the lifecycle observer is not registered, so callbacks that
     * depend on it stay inactive.
     */
    fun init(application: Application) {
        if (!initModule(application)) {
            return
        }

        addActivityLifecycleObserver(AppticsFeedbackGraph.feedbackLifeCycle)
    }

    override val moduleName = Modules.IN_APP_FEEDBACK

    /**
     * Disable shake for feedback
     */
    fun disableShakeForFeedback() {
        // Goes through the preference-backed property, so the choice survives process restarts.
        isShakeForFeedbackEnabled = false
    }

    /**
     * Enable shake for feedback
     */
    fun enableShakeForFeedback() {
        isShakeForFeedbackEnabled = true
    }

    /**
     * Defaults to true and is not read in this object.
     */
    @JvmStatic
    var isAnonymousOptionNeeded = true

    /**
     * Returns shake for feedback status.
     * @return true if shake for feedback is enabled else return false.
     */
    fun isShakeForFeedbackEnabled(): Boolean {
        return isShakeForFeedbackEnabled
    }

    @Deprecated("For internal use only.")
    fun openFeedback(activity: Activity, source: String) {

        // All extras are strings here. A type of "1" marks feedback, matching the code used in
        // sendFeedback.
        val intent = Intent(activity, AppticsFeedbackActivity::class.java)
        val previousScreenName = currentActivity?.localClassName ?: ""
        intent.putExtra("previousScreenName", previousScreenName)
        intent.putExtra("orientation", orientation.value.toString())
        intent.putExtra("source", source)
        intent.putExtra("type", "1")
        activity.startActivity(intent)
        currentActivity
    }

    internal fun openBugReporter(activity: Activity, imageUri: Uri, fileName: String) {
        // Unlike openFeedback, this puts source and type as ints (1 and 0), so the receiving
        // screen must read them with the matching types. An attachmentPosition of -1 is passed as
        // an int along with the image.
        val intent = Intent(activity, AppticsImageAnnotationActivity::class.java)
        intent.data = imageUri
        intent.putExtra("attachmentPosition", -1)
        intent.putExtra("fileName", fileName)
        val previousScreenName = currentActivity?.localClassName ?: ""
        intent.putExtra("previousScreenName", previousScreenName)
        intent.putExtra("orientation", orientation.value)
        intent.putExtra("source", 1)
        intent.putExtra("type", 0)
        activity.startActivity(intent)
    }

    /**
     * Open bug report page with annotation option
     * Activity as parameter will be used for screenshot of the existing screen
     * @param activity Activity to take screenshot and start BugReport activity
     */
    fun reportBug(activity: Activity) {
        // If the screenshot cannot be captured, no screen is opened and the caller gets no signal.
        takeScreenshot(activity)?.let { screenshot ->
            val uri = Uri.fromFile(screenshot)
            openBugReporter(activity, uri, SCREENSHOT_FILE_NAME)
        }
    }

    /**
     * Open feedback page
     * Activity as parameter will be used for start feedback activity
     * @param activity Activity to start feedback activity
     */
    fun openFeedback(activity: Activity) {
        openFeedback(activity, source = "0")
    }

    @JvmStatic
    var onShakeCallback: ((Activity) -> Unit)? = null
    @JvmStatic
    var shakeDialogDontShowAgainCallback: (() -> Unit)? = null
    internal var isShakeDialogVisible = false
    /**
     * The threshold and count defaults are held only in memory, so they return to 1.5 and 3 after
     * a restart unless setShakeDetectionParams is called again.
     */
    internal var shakeThreshold: Float = 1.5F // default threshold
    internal var shakeCount: Int = 3 // default count

    @JvmStatic
    @JvmOverloads
    fun setShakeDetectionParams(
        @FloatRange(from = 0.5) shakeThreshold: Float = 1.5F,
        @IntRange(from=2) shakeCount: Int = 3
    ) {
        // The range annotations are lint hints only. Values below 0.5 or 2 are stored without a
        // runtime check.
        AppticsFeedback.shakeThreshold = shakeThreshold
        AppticsFeedback.shakeCount = shakeCount
    }

    enum class Type {
        FEEDBACK, BUG
    }

    private val SCREENSHOT_FILE_NAME = "ZohoAppticsReportBug.png"

    /**
     * Sizes an ARGB_8888 bitmap from the display metrics and draws the window's root view into it.
     * It then writes the bitmap as a PNG to the cache file. Any Throwable along the way yields
     * null, which reportBug uses to skip opening the bug screen.
     */
    internal fun takeScreenshot(activity: Activity): File? {
        try {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val bitmap = Bitmap.createBitmap(
                displayMetrics.widthPixels, displayMetrics.heightPixels,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            activity.window.decorView.rootView.draw(canvas)
            // Uses a fixed file name, so each capture overwrites the previous screenshot in the
            // cache directory.
            val screenshot = File(context.cacheDir, SCREENSHOT_FILE_NAME)
            FileOutputStream(screenshot).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
            }
            return screenshot
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Exposes the tracked activity. It is null when no activity is current.
     */
    val activity: Activity? get() = this.currentActivity

    /**
     * Backed by the "dontShowShakePopUp" preference with a default of true, so shake feedback is
     * on until it is disabled. Each read queries preferences, and apply writes the change
     * asynchronously.
     */
    internal var isShakeForFeedbackEnabled: Boolean
        get() = AppticsFeedbackGraph.preference.getBoolean("dontShowShakePopUp", true)
        set(value) {
            AppticsFeedbackGraph.preference.edit().putBoolean("dontShowShakePopUp", value).apply()
        }
}
