package com.zoho.apptics.crash

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import com.zoho.apptics.appupdates.DialogClickListener
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.R
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Crash reporting. Crashes are stored and sent while crash tracking is on. When the app crashed
 * while tracking was off, the next screen asks whether to send that one report (anonymously),
 * to always send reports, or not to send.
 */
object AppticsCrashTracker : AppticsModule() {

    override val moduleName: Modules = Modules.CRASH_TRACKER

    /** Added to every crash and non-fatal report that brings no properties of its own. */
    var customProperties: JSONObject? = null

    /** The simple name of the activity on screen, sent with each report. */
    var currentActivityName: String = ""
        internal set

    internal val exceptionController: ExceptionManager
        get() = exceptionManager

    private var crashDialogShown = false

    @JvmStatic
    fun init(application: Application) {
        if (!initModule(application)) return
        addCrashObserver(AppticsCrashGraph.crashTracker)
        addActivityLifecycleObserver(object : ActivityLifeCycleListener {
            override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
                if (event == ActivityLifeCycleEvents.ON_START) {
                    currentActivityName = activity.javaClass.simpleName
                    showLastCrashDialogIfNeeded(activity)
                }
            }
        })
    }

    internal fun scheduleDataSyncJob() {
        scheduleBgSyncJob()
    }

    private fun showLastCrashDialogIfNeeded(activity: Activity) {
        if (crashDialogShown || exceptionController.isLastCrashTracked) return
        val lastCrash = exceptionController.lastCrashInfo?.takeIf { it != "null" } ?: return
        val crashJson = runCatching { JSONObject(lastCrash) }.getOrNull() ?: return
        crashDialogShown = true
        AlertDialog.Builder(activity)
            .setTitle(R.string.apptics_crash_alert_title)
            .setMessage(R.string.apptics_crash_alert_message)
            .setPositiveButton(R.string.apptics_crash_alert_send, DialogClickListener(crashJson, 1))
            .setNeutralButton(R.string.apptics_crash_alert_always_send, CrashDialogClickDispatcher(0))
            .setNegativeButton(R.string.apptics_crash_alert_dont_send, CrashDialogClickDispatcher(1))
            .setOnCancelListener(CrashDialogCancelDispatcher(0))
            .show()
    }

    /** "Send": this one report goes out anonymously. */
    @JvmStatic
    fun onCrashDialogClick(crashJson: JSONObject, dialog: DialogInterface, which: Int) {
        exceptionController.lastCrashInfo = null
        CoroutineScope(Dispatchers.IO).launch {
            exceptionController.processCrash(crashJson, true)
        }
        dialog.dismiss()
    }

    /** "Always send": crash tracking is turned on (keeping usage tracking as it was). */
    @JvmStatic
    fun onCrashDialogClick(dialog: DialogInterface, which: Int) {
        val trackingState = AppticsCoreGraph.appticsDeviceTrackingState
        val newState = if (trackingState.isUsageTrackingEnabled()) {
            if (anonymityType == 0) 1 else 4
        } else {
            if (anonymityType == 0) 3 else 6
        }
        trackingState.setCurrentTrackingState(newState)
        val lastCrash = exceptionController.lastCrashInfo?.takeIf { it != "null" }
        exceptionController.lastCrashInfo = null
        lastCrash?.let { json ->
            CoroutineScope(Dispatchers.IO).launch { exceptionController.processCrash(JSONObject(json)) }
        }
        dialog.dismiss()
    }

    /** "Don't send": the report is dropped. */
    @JvmStatic
    fun onCrashDialogAlternateClick(dialog: DialogInterface, which: Int) {
        exceptionController.lastCrashInfo = null
        dialog.dismiss()
    }

    @JvmStatic
    fun onCrashDialogCancel(dialog: DialogInterface) {
        exceptionController.lastCrashInfo = null
    }
}
