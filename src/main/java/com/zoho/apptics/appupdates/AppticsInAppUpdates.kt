/*
 * Decides whether and how to prompt the user to update the app, using an update configuration JSON
 * that arrives through appUpdateModuleConfiguration or, when that emits null, the last response
 * saved in shared preferences. checkAndShowVersionAlert passes that data through installer,
 * option, ignore, reminder-interval and Play services checks. It then shows a custom alert
 * fragment, a native dialog or a non-supported-version dialog, or it starts the Play Core flexible
 * or immediate update flow. The Play flows use request codes 501 and 500, and their results must
 * be passed back through doOnActivityResult. The decision paths signal the end of a check through
 * the single stored OnCompleteListener and report user choices as engagement stats through
 * sendStats.
 */
package com.zoho.apptics.appupdates

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.getCurrentTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject

/**
 * Singleton module: every field below is process-wide and shared by every activity that runs a
 * check.
 */
object AppticsInAppUpdates : AppticsModule() {


    /**
     * Maps each user action to the string sent in an engagement stat. IGNORE_CLICKED and
     * NON_SUPPORTED_UPDATED_ALERT_IGNORED both send "ignore", so the stat value alone does not
     * tell them apart.
     */
    enum class AppticsInAppUpdateStats(val value: String) {
        IMPRESSION("impression"),
        UPDATE_CLICKED("download"),
        IGNORE_CLICKED("ignore"),
        REMIND_LATER_CLICKED("later"),
        NON_SUPPORTED_UPDATED_ALERT_IGNORED("ignore")
    }

    override val moduleName = Modules.IN_APP_UPDATE

    /**
     * When true, checkAndShowVersionAlert skips an update if the installer is not
     * com.android.vending and no custom store URL is set.
     */
    private var disableIfNotInstalledFromPlayStore = false


    /**
     * One preferences file holds all persisted state: the last network response, the ignore flag,
     * the checked version, the version to update, the last shown date, the remind-later click
     * count and the non-supported alert flag. It is lazy, so context is first read on use rather
     * than when the object is created.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
                "appticsAppUpdateFileName",
                0
        )
    }


    /**
     * Shared manager for the flexible flow and for availability checks; launchImmediateUpdateFlow
     * creates its own manager instead.
     */
    private val updateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(context) }
    /**
     * Holds the alert data from the latest successful parse in checkAndShowVersionAlert. The
     * install listener and doOnActivityResult read it for the update id and send no stats while it
     * is null.
     */
    private var updateDataCached: AppticsAppUpdateAlertData? = null

    interface OnCompleteListener {
        fun onComplete()
    }

    /**
     * Only one listener is held. Each checkAndShowVersionAlert call replaces it, even with null,
     * so an earlier caller is not notified once a new check begins.
     */
    private var onCompleteListener: OnCompleteListener? = null


    /*public initialization method*/
    fun init(application: Application) {
        initModule(application)
    }

    /**
     * Runs when a flexible update finishes downloading; the default installs it at once. A caller
     * that replaces it, for example to ask the user first, must call installFlexibleUpdate itself.
     */
    @JvmStatic
    var onFlexibleUpdateDownloaded: () -> Unit = {
        installFlexibleUpdate()
    }

    /**
     * Ensures UPDATE_CLICKED is sent once per flexible flow even though DOWNLOADING states repeat;
     * it is reset just before each flow starts.
     */
    private var flexibleDownloadStatSent = false

    /*handle flexible update listener*/
    private val flexibleUpdateInstallListener = InstallStateUpdatedListener {
        // DOWNLOADING is taken as the user accepting the update. CANCELED marks the update
        // ignored, so later checks skip this version unless it is forced.
        when (it.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                onFlexibleUpdateDownloaded.invoke()
            }
            InstallStatus.DOWNLOADING -> {
                if (!flexibleDownloadStatSent) {
                    updateDataCached?.let { alertData ->
                        flexibleDownloadStatSent = true
                        sendStats(alertData.updateId, AppticsInAppUpdateStats.UPDATE_CLICKED)
                    }
                }
            }
            InstallStatus.CANCELED -> {
                updateDataCached?.let { alertData ->
                    markUpdateIgnored()
                    sendStats(alertData.updateId, AppticsInAppUpdateStats.IGNORE_CLICKED)
                }
            }
        }
    }


    /*private methods*/

    /*get non-supported update info from json*/
    private fun getNonSupportedAlertData(jsonObject: JSONObject): AppticsAppUpdateNotSupported? {

        // Returns null when popupinfo is missing, so the caller ends the check without a dialog.
        // The other fields fall back to empty strings and alerttype 0, and the caller also treats
        // alerttype 0 as no alert.
        val popupInfo = jsonObject.optJSONObject("popupinfo") ?: return null

        val title = popupInfo.optString("title")
        val description = popupInfo.optString("description")
        val cancelButtonText = popupInfo.optString("installlater")
        val alertType = jsonObject.optInt("alerttype")
        val updateId = jsonObject.optString("updateid")
        return AppticsAppUpdateNotSupported(title, description, cancelButtonText, alertType, updateId)
    }

    /*get update info from json*/
    private fun getUpdateAlertData(jsonObject: JSONObject): AppticsAppUpdateAlertData {
        // These get* calls throw JSONException when a required key is missing.
        // checkAndShowVersionAlert and checkForUpdate catch it; coldCheckForUpdate does not.
        val popupInfo = jsonObject.getJSONObject("popupinfo")
        val updateInfo = jsonObject.getJSONObject("updatedetails")

        val updateId = jsonObject.getString("updateid")
        val currentVersion = jsonObject.getString("currentversion")
        val title = popupInfo.getString("title")
        val description = popupInfo.getString("description")
        // Button texts, reminder days and store URL are optional and get defaults. reminderDays
        // stays a string and is converted with toInt only in the reminder check, inside a try.
        val remindMeLaterText = popupInfo.optString("remindmelater") ?: ""
        val updateNowText = popupInfo.optString("updatenow") ?: ""
        val updateLaterText = popupInfo.optString("ignore") ?: ""
        val updateOption = updateInfo.getString("option")
        val reminderDays = updateInfo.optString("reminder") ?: "0"
        // 0 when absent, and 0 turns off the escalation from option "2" to "3".
        val forceInDays = updateInfo.optInt("toforce")
        val updateAlertType = updateInfo.getInt("popuptype")

        // An empty storeUrl means Play is the source: openStore then opens the Play details page,
        // and the presenters require Play services.
        val storeUrl = updateInfo.optString("storeurl") ?: ""

        return AppticsAppUpdateAlertData(updateId, currentVersion, title, description, remindMeLaterText, updateNowText, updateLaterText, updateOption, reminderDays, forceInDays, updateAlertType, storeUrl)
    }


    /* check whether installed app version differs from the last checked version*/
    private fun isAppVersionUpdated(context: Context): Boolean {
        // True when no version has been recorded or the recorded one differs from appVersionName,
        // e.g. saved "1.0" against running "1.1". The caller then resets the ignore flag and last
        // shown date and records the new version.
        val savedVersion = sharedPreferences.getString("updateCheckedVersion", "")
        return !(savedVersion != null && savedVersion == appVersionName)
    }

    private fun isGooglePlayServiceAvailable(context: Context): Boolean {
        val checkGooglePlayServices = GoogleApiAvailability.getInstance()
        val googlePlayServiceCheckResult = checkGooglePlayServices.isGooglePlayServicesAvailable(context)
        // Any result other than SUCCESS, including services that need an update, counts as
        // unavailable.
        return googlePlayServiceCheckResult == ConnectionResult.SUCCESS
    }

    /* Checks whether the app update notification has been ignored*/
    private fun isUpdateIgnored(): Boolean {
        return sharedPreferences.getBoolean("isUpdateIgnored", false)
    }


    /* Checks for an available flexible update and launches the Google In-App Update flow*/
    private fun launchFlexibleUpdateFlow(activity: Activity) {
        // The answer arrives asynchronously in handleFlexibleUpdateInfo, which also reports
        // completion when no flow starts.
        updateManager.appUpdateInfo.addOnCompleteListener { handleFlexibleUpdateInfo(activity, it) }
    }


    /*start flexible update flow when latest update detail is received from playstore*/
    /** Entry point of TaskResultListener for the flexible update info. */
    @JvmStatic
    fun onFlexibleUpdateInfoLoaded(activity: Activity, task: Task<*>) = handleFlexibleUpdateInfo(activity, task)

    /**
     * Starts the flexible flow only if Play reports an available update that allows FLEXIBLE,
     * registering the install listener first so download states are not missed. An update already
     * downloaded is installed at once with completeUpdate. A failed task, or no flow started,
     * reports completion here.
     */
    private fun handleFlexibleUpdateInfo(activity: Activity, task: Task<*>) {
        var flowStarted = false
        if (task.isSuccessful) {
            val appUpdateInfo = task.result as AppUpdateInfo
            //popup should display
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                /*register update listener*/
                updateManager.registerListener(flexibleUpdateInstallListener)

                /*start update flow for flexible update, request code 501*/
                flexibleDownloadStatSent = false
                // The boolean tells whether the flow was launched; its result comes back through
                // doOnActivityResult under request code 501.
                flowStarted = updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 501)
            }

            /*If the update is downloaded but not installed, notify the user to complete the update.*/
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                updateManager.completeUpdate()
            }
        }
        // When the flow starts, completion is reported through doOnActivityResult instead.
        if (!flowStarted) {
            callCompletionCallback()
        }
    }


    private fun markNonSupportedAlertIgnored() {
        sharedPreferences.edit().putBoolean("nonSupportedUpdateAlertCancelled", true).apply()
    }

    /**
     * Persists the dismissal, sends the ignore stat for this update id and reports completion; the
     * button and cancel entry points below both end here.
     */
    private fun handleNonSupportedDialogDismissed(nonSupportedData: AppticsAppUpdateNotSupported) {
        markNonSupportedAlertIgnored()
        sendStats(nonSupportedData.updateId, AppticsInAppUpdateStats.NON_SUPPORTED_UPDATED_ALERT_IGNORED)
        callCompletionCallback()
    }

    /*present dialog non-supported version*/
    private fun presentNonSupportedUpdateDialog(activity: Activity, nonSupportedData: AppticsAppUpdateNotSupported) {
        // Once dismissed, the non-supported alert is not shown again, because nothing in this
        // object clears this flag.
        if (sharedPreferences.getBoolean("nonSupportedUpdateAlertCancelled", false)) {
            callCompletionCallback()
            return
        }
        val alertBuilder = AlertDialog.Builder(activity)
                .setTitle(nonSupportedData.title)
                .setMessage(nonSupportedData.description)
        // alertType 1 gives a dismissable alert with a continue button. Any other non-zero type
        // has no button and cannot be cancelled, so the user has no way to close it.
        if (nonSupportedData.alertType == 1) {
            alertBuilder.setPositiveButton(nonSupportedData.continueBtTxt, DialogClickListener(nonSupportedData, 0))
        } else {
            alertBuilder.setCancelable(false)
        }
        val dialog = alertBuilder.create()
        dialog.setOnCancelListener(DialogCancelListener(nonSupportedData, 0))
        dialog.show()
    }

    /** The non-supported alert's button: the alert is not shown again. */
    @JvmStatic
    fun onNonSupportedDialogButtonClicked(nonSupportedData: AppticsAppUpdateNotSupported, dialog: DialogInterface, which: Int) {
        handleNonSupportedDialogDismissed(nonSupportedData)
    }

    /** Back press or outside tap on the non-supported alert: the alert is not shown again. */
    @JvmStatic
    fun onNonSupportedDialogCancelled(nonSupportedData: AppticsAppUpdateNotSupported, dialog: DialogInterface) {
        handleNonSupportedDialogDismissed(nonSupportedData)
    }

    /*present in-app update  using dialog*/
    private fun presentVersionAlertDialog(activity: AppCompatActivity, updateData: AppticsAppUpdateAlertData) {
        // Without a custom URL the update can only come from Play, so missing Play services ends
        // the check early.
        if (updateData.customStoreUrl.isEmpty() && !isGooglePlayServiceAvailable(activity)) {
            //if custom url is empty and google play services not available, skip
            callCompletionCallback()
            return
        }
        val tag = "appupdatealertnative"
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
        // A native alert already on screen is left as it is: no second impression is sent and
        // completion is not reported from here.
        if (fragment != null) {
            return
        }
        val appUpdateAlertFragment = AppticsNativeAlertFragment()
        val args = Bundle()
        args.putParcelable("updateData", updateData)
        appUpdateAlertFragment.arguments = args
        appUpdateAlertFragment.show(activity.supportFragmentManager, tag)
        // The impression is counted as soon as show is requested, before the user acts.
        sendStats(updateData.updateId, AppticsInAppUpdateStats.IMPRESSION)
    }

    /*present in-app update fragment*/
    private fun presentVersionAlertFragment(activity: AppCompatActivity, updateData: AppticsAppUpdateAlertData) {
        if (updateData.customStoreUrl.isEmpty() && !isGooglePlayServiceAvailable(activity)) {
            //if custom url is empty and google play services not available, skip
            callCompletionCallback()
            return
        }

        val tag = "appupdatealert"

        //if fragment already added return
        if (activity.supportFragmentManager.findFragmentByTag(tag) != null) {
            return
        }

        val appUpdateAlertFragment = AppticsAppUpdateAlertFragment()
        // Options "2" and "3" make the alert non-cancelable, so back press or an outside tap
        // cannot close it. "3" is also the value that forced escalation sets.
        if (updateData.option == "3" || updateData.option == "2") {
            appUpdateAlertFragment.isCancelable = false
        }
        val args = Bundle()
        args.putParcelable("updateData", updateData)
        appUpdateAlertFragment.arguments = args
        // Added on the back stack with commitAllowingStateLoss, so the commit does not throw if
        // the activity has already saved its state.
        activity
                .supportFragmentManager
                .beginTransaction()
                .addToBackStack("appUpdateAlert")
                .add(appUpdateAlertFragment, tag)
                .commitAllowingStateLoss()
        sendStats(updateData.updateId, AppticsInAppUpdateStats.IMPRESSION)
    }


    /* Checks for an available immediate update and launches the Google In-App Update flow*/
    internal fun launchImmediateUpdateFlow(activity: Activity) {
        // Creates a fresh manager from the activity on each call rather than using updateManager.
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        // Returns a task that you use to check for an update.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Checks that the platform will allow the specified type of update
        appUpdateInfoTask.addOnCompleteListener { handleImmediateUpdateInfo(appUpdateManager, activity, it) }
    }

    /*start in-app update screen */
    private fun handleImmediateUpdateInfo(appUpdateManager: AppUpdateManager, activity: Activity, task: Task<*>) {
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS also qualifies, so an immediate update already
        // under way is resumed. The flow's result returns through doOnActivityResult with code
        // 500, and any other outcome reports completion at once.
        if (task.isSuccessful) {
            val appUpdateInfo = task.result as AppUpdateInfo
            //popup should display
            if ((appUpdateInfo
                            .updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo
                            .updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) && appUpdateInfo
                            .isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // request code 500 identifies the immediate update flow
                appUpdateManager
                        .startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                activity,
                                500
                        )
            } else {
                callCompletionCallback()
            }
        } else {
            callCompletionCallback()
        }
    }


    /*update remind later status and updated date*/
    internal fun updateRemindLaterStatus() {
        // Writes today's date in the same dd/MM/yyyy pattern the reminder check parses and adds
        // one remind-later click. With toforce 3, the third click makes the next check raise
        // option "2" to "3".
        val timeFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val currentdate = timeFormat.format(Date())
        val remindLater = sharedPreferences.getInt("remindMeLaterClicks", 0)
        sharedPreferences
            .edit()
                .putString("updateLastShownDate", currentdate)
                .putInt("remindMeLaterClicks", remindLater + 1)
                .apply()
    }

    /*get latest update alert details from api, do not show update alert if not available*/
    @JvmOverloads
    @Throws(PackageManager.NameNotFoundException::class)
    fun checkAndShowVersionAlert(activity: AppCompatActivity, onCompleteListener: OnCompleteListener? = null) {
        // Stored first so that every early return below can reach it.
        this.onCompleteListener = onCompleteListener
        // Read once per call, through getInstallSourceInfo on API 30 and up and the older
        // getInstallerPackageName before that. If the package is not found, NameNotFoundException
        // goes to the caller.
        val installerPackageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            context.packageManager.getInstallerPackageName(context.packageName)
        }
        // Runs on each emission while the activity is at least started, so a later emission
        // repeats the whole decision. A non-null value is saved as the last network response, and
        // null falls back to that saved copy.
        appUpdateModuleConfiguration.observe(activity) { t ->

            val lastNetworkResponse = t?.toString()
            var jsonObject: JSONObject? = null
            if (lastNetworkResponse != null) {
                sharedPreferences.edit().putString("lastNetworkResponse", lastNetworkResponse).apply()
                jsonObject = t
            } else {
                val sharedPrefOrNull = sharedPreferences.getString("lastNetworkResponse", null)
                if (sharedPrefOrNull != null) {
                    jsonObject = JSONObject(sharedPrefOrNull)
                }
            }
            // Neither a fresh nor a saved response exists, so there is nothing to show.
            if (jsonObject == null) {
                callCompletionCallback()
                return@observe
            }
            if (jsonObject.optBoolean("hasupdate")) {
                // On a parse failure the cache is cleared and the check ends before anything is
                // presented.
                updateDataCached = try {
                    getUpdateAlertData(jsonObject)
                } catch (e: JSONException) {
                    updateDataCached = null
                    callCompletionCallback()
                    return@observe
                }

                // Example: with the flag set, an install from any other installer, or with none
                // recorded, is skipped when the store URL is empty but goes on when a custom URL
                // is set.
                if (disableIfNotInstalledFromPlayStore && installerPackageName != "com.android.vending" && updateDataCached?.customStoreUrl?.isEmpty() == true) {
                    callCompletionCallback()
                    return@observe
                }

                //skip when option is 4, or when the response came from cache and the update is not forced
                if (updateDataCached?.option?.startsWith("4") == true || (t == null && updateDataCached?.option != "3")) {
                    callCompletionCallback()
                    return@observe
                }

                // alertType 2 relies on Play Core flows, which need Play services whatever the
                // store URL.
                if (updateDataCached?.alertType == 2 && !isGooglePlayServiceAvailable(activity)) {
                    //Google play service not supplied so don't present
                    callCompletionCallback()
                    return@observe
                }

                //At A New Version Installed
                if (isAppVersionUpdated(activity)) {
                    // Clearing the ignore flag and last shown date lets a newly installed version
                    // see the alert again without waiting out the reminder interval.
                    sharedPreferences.edit()
                            .putBoolean("isUpdateIgnored", false)
                            .putString("updateLastShownDate", "")
                            .putString("updateCheckedVersion", appVersionName)
                            .apply()
                }

                if (isUpdateIgnored()) {
                    //skip an ignored update of the same version unless it is forced
                    val versionToUpdate = sharedPreferences.getString("versionToUpdate", "")
                    if (versionToUpdate == updateDataCached?.currentVersion && updateDataCached?.option != "3" && updateDataCached?.option != "2") {
                        callCompletionCallback()
                        return@observe
                    }
                }

                // Recorded after the ignore check, so the next comparison is against the version
                // offered now.
                sharedPreferences.edit().putString("versionToUpdate", updateDataCached?.currentVersion).apply()

                updateDataCached?.let {
                    try {
                        //Skip update alert if increment is set and the days to increment not reached 'reminderDays' days
                        val lastShownDate = sharedPreferences.getString("updateLastShownDate", "")

                        // An empty date, as after a version reset or before any remind-later
                        // click, skips the interval check.
                        if (!lastShownDate.isNullOrEmpty()) {
                            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                            val currentDateString = dateFormat.format(Date())
                            // Formatting and then parsing today drops the time of day, so both
                            // dates fall at midnight and the difference counts whole days.
                            val currentDate = dateFormat.parse(currentDateString)
                            val lastShownDateObject = dateFormat.parse(lastShownDate)

                            if (currentDate != null && lastShownDateObject != null) {
                                val diff = currentDate.time - lastShownDateObject.time
                                // Example: dates three days apart give a diff of 259,200,000 ms
                                // and days 3; with reminder "5" the alert waits unless the option
                                // is "3". A non-numeric reminder throws inside the try, and the
                                // alert is shown.
                                val days = (diff / (24 * 60 * 60 * 1000)).toInt()
                                if ((days < it.reminderDays.toInt()) && updateDataCached?.option != "3") {
                                    callCompletionCallback()
                                    return@observe
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // invalid stored date or reminder days, continue showing the alert
                    }

                    val remindMeLaterClicked = sharedPreferences.getInt("remindMeLaterClicks", 0)
                    // Escalation: once the remind-later clicks reach toforce, option "2" becomes
                    // "3" in the cached data. For example, toforce 2 and two clicks change which
                    // branch below runs.
                    if (it.option == "2" && it.forceInDays != 0 && remindMeLaterClicked >= it.forceInDays) {
                        it.option = "3"
                    }

                    // alertType 1 always uses the custom fragment. alertType 2 with option "3"
                    // uses it too, but only after Play confirms that an immediate update is
                    // available.
                    if (it.alertType == 1 || (it.alertType == 2 && it.option == "3")) {

                        try {
                            if (it.alertType == 2 && it.option == "3") {
                                //Native In App Update
                                val task = updateManager.appUpdateInfo

                                // Asynchronous: when Play answers, either the fragment is shown or
                                // completion is reported.
                                task.addOnCompleteListener { completedTask ->
                                    if (completedTask.isSuccessful) {
                                        val appUpdateInfo = completedTask.result as AppUpdateInfo
                                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                            presentVersionAlertFragment(activity, it)
                                        } else {
                                            callCompletionCallback()
                                        }
                                    } else {
                                        callCompletionCallback()
                                    }
                                }

                            } else {
                                presentVersionAlertFragment(activity, it)
                            }
                        } catch (e: Exception) {
                            // Any exception while requesting the info or adding the fragment ends
                            // the check.
                            callCompletionCallback()
                        }

                    } else if (it.alertType == 2) {
                        it.let {

                            // Option "1" starts the flexible flow and "2" the immediate one. Each
                            // reports completion itself or through doOnActivityResult.
                            if (it.option == "1") {
                                launchFlexibleUpdateFlow(activity)
                            }

                            if (it.option == "2") {
                                launchImmediateUpdateFlow(activity)
                            }
                        }
                    } else {
                        // Any other alertType uses the native alert dialog.
                        presentVersionAlertDialog(activity, it)
                    }
                }
            } else {
                // No update: a supported version ends the check here, and otherwise the
                // non-supported alert may be shown.
                if (jsonObject.optBoolean("issupported")) {
                    callCompletionCallback()
                } else {
                    // The non-supported path reads popupinfo with opt calls, so it does not throw
                    // on missing keys.
                    val nonSupportedData = getNonSupportedAlertData(jsonObject)

                    //skip if data is null or alert type is 0
                    if (nonSupportedData == null || nonSupportedData.alertType == 0) {
                        callCompletionCallback()
                        return@observe
                    }
                    presentNonSupportedUpdateDialog(activity, nonSupportedData)
                }
            }
        }
    }

    /*get latest update alert details from api, null if no update is available*/
    @WorkerThread
    @Suppress("unused")
    @Throws(InterruptedException::class)
    fun checkForUpdate(): AppticsAppUpdateAlertData? = runBlocking {
        // Blocks the calling thread until the configuration emits once; await parses the data only
        // when hasupdate is true.
        return@runBlocking appUpdateModuleConfiguration.await()
    }

    /*get update alert details from cold data, null if no update is available*/
    @WorkerThread
    @Suppress("unused")
    @Throws(InterruptedException::class)
    fun coldCheckForUpdate(): AppticsAppUpdateAlertData? = runBlocking {
        // Reads stored data for this module without waiting for an emission; when no data exists
        // the result is null.
        return@runBlocking getColdUpdatesForModule(moduleName)?.let {
            if (it.optBoolean("hasupdate"))
                getUpdateAlertData(it)
            else
                null
        }
    }

    /*mark update ignored in SharedPref*/
    internal fun markUpdateIgnored() {
        // Read by isUpdateIgnored and cleared only when a new app version is detected.
        sharedPreferences.edit().putBoolean("isUpdateIgnored", true).apply()
    }

    /*handle activity results of the immediate (500) and flexible (501) update flows*/
    fun doOnActivityResult(requestCode: Int, resultCode: Int) {
        // Code 500 is the immediate flow. A result of 0 (Activity.RESULT_CANCELED) with option "2"
        // counts as remind later and ends the check, and other results report nothing here.
        if (requestCode == 500) {
            if (updateDataCached != null && resultCode == 0) {
                if (updateDataCached?.option == "2") {
                    updateRemindLaterStatus()
                    sendStats(updateDataCached?.updateId!!, AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
                    callCompletionCallback()
                }
            }
        } else if (requestCode == 501) {
            // Code 501 is the flexible flow: a cancelled result counts as remind later, and
            // completion is reported for every result.
            if (updateDataCached != null && resultCode == 0) {
                updateRemindLaterStatus()
                sendStats(updateDataCached?.updateId!!, AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
            }
            callCompletionCallback()
        }
    }


    /*install Flexible update*/
    fun installFlexibleUpdate() {
        // Tells Play Core to install the downloaded flexible update; the default
        // onFlexibleUpdateDownloaded calls this.
        updateManager.completeUpdate()
    }


    /*open Google Play or Other Custom URL for updates*/
    internal fun openStore(activity: Activity, updateData: AppticsAppUpdateAlertData) {

        // A custom URL is opened as given, without the task flags that the Play page gets.
        if (updateData.customStoreUrl.isNotEmpty()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateData.customStoreUrl)))
            return
        }

        // Fallback: the Play details page for this package, started in a new task with the flags
        // below.
        val playStoreUrl = "https://play.google.com/store/apps/details?id=${activity.packageName}"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }


    /*unregister flexible update listener*/
    fun removeCallbacksOnStop() {
        // Pairs with registerListener in handleFlexibleUpdateInfo; call it when the hosting screen
        // stops so the listener does not outlive it.
        updateManager.unregisterListener(flexibleUpdateInstallListener)
    }

    /*public util method to send In-App Update stats as an engagement*/
    fun sendStats(updateId: String, stats: AppticsInAppUpdateStats) {

        // Each stat becomes an engagement spanning from the session start to now, tagged with the
        // update id and the current network and edge status, then handed to engagementManager.
        AppticsInAppUpdateUpdatesEngagement(
            stats.value,
            sessionStartTime,
            getCurrentTime(),
            updateId
        ).run {
            this.networkStatus = AppticsModule.networkStatus
            this.edge = AppticsModule.edgeStatus
            engagementManager.processEngagement(this)
        }

    }

    fun setDisableIfNotInstalledFromPlayStore(value: Boolean) {
        disableIfNotInstalledFromPlayStore = value
    }

    fun getDisableIfNotInstalledFromPlayStore(): Boolean {
        return disableIfNotInstalledFromPlayStore
    }

    internal fun callCompletionCallback() {
        // Does nothing when no listener was given.
        onCompleteListener?.onComplete()
    }

    /*suspend until the live data emits, resolving update data when an update is available*/
    private suspend fun LiveData<JSONObject?>.await(): AppticsAppUpdateAlertData? {
        // observeForever must be called on the main thread, hence the switch to Main. The first
        // emission resumes the coroutine and removes the observer, and cancellation removes it
        // too.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine {
                val observer = object : Observer<JSONObject?> {
                    override fun onChanged(t: JSONObject?) {
                        if (t != null && t.optBoolean("hasupdate")) {
                            // A malformed update payload resolves to null instead of failing the
                            // caller.
                            it.resumeWith(Result.success(try { getUpdateAlertData(t) } catch (e: JSONException) { null }))
                        } else
                            it.resumeWith(Result.success(null))
                        this@await.removeObserver(this)
                    }
                }
                this@await.observeForever(observer)
                it.invokeOnCancellation { this@await.removeObserver(observer) }
            }
        }
    }

}
