/*
 * Forms the base for each SDK feature module, with a companion that holds state and helpers shared
 * by all modules and drawn from AppticsCoreGraph. The first initModule call on any module sets the
 * application context, session start time and starting battery level. It also starts the device
 * manager and lifecycle dispatcher, hooks the crash listener and derives the tracking state. Every
 * call, including the first, registers the module in a set keyed by moduleName through equals and
 * hashCode. Companion properties that read appContext depend on that first initModule call. Stats
 * sync runs as a single WorkManager job that scheduleWork replaces each time it is called.
 */
package com.zoho.apptics.core

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType
import com.zoho.apptics.core.di.AppticsCoreGraph.appContext
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsDeviceManager
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsDeviceTrackingState
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsEngagementManager
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsExceptionManager
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsFeedbackManager
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsLifeCycleDispatcher
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsModuleUpdates
import com.zoho.apptics.core.di.AppticsCoreGraph.remoteLogsManager as appticsRemoteLogsManager
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsUncaughtExceptionHandler
import com.zoho.apptics.core.di.AppticsCoreGraph.corePreference
import com.zoho.apptics.core.di.AppticsCoreGraph.crashListener
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.feedback.FeedbackManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.feedback.AppticsFeedback
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

abstract class AppticsModule {

    companion object {
        private var isValidSession: Boolean = false
        /**
         * A session counts as valid only once it has started and has lasted at least 2000 ms. For
         * example, with a start of 10000 and a current time of 11500, 1500 < 2000 gives false. A
         * sessionStartTime of 0 always gives false.
         */
        fun isValidSession(): Boolean = (sessionStartTime != 0L && System.currentTimeMillis() - sessionStartTime >= VALID_SESSION_TIME_IN_MILLIS)
        private const val VALID_SESSION_TIME_IN_MILLIS = 2000L
        /**
         * Stays 0 until the first initModule sets it from getCurrentTime().
         */
        var sessionStartTime = 0L
            internal set
        /**
         * Read once, during the first initModule, and not refreshed afterwards.
         */
        var batteryLevelIn = 0
            internal set

        /**
         * Queues one sync job with a 20-minute initial delay. The job needs a connected network
         * and a battery that is not low, and retries back off exponentially from 60 minutes.
         * WorkManager.getInstance throws IllegalStateException when WorkManager isn't initialised.
         * That exception is caught and printed here, so in that case no job is queued.
         */
        internal fun scheduleWork() {
            try {
                val constraints = Constraints.Builder().setRequiresBatteryNotLow(true).setRequiredNetworkType(NetworkType.CONNECTED).build()
                val request = OneTimeWorkRequestBuilder<StatsSyncWorker>()
                        .setConstraints(constraints)
                        .setInitialDelay(20, TimeUnit.MINUTES)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60, TimeUnit.MINUTES)
                        .addTag("AppticsStatsSync")
                        .build()
                // The unique name with REPLACE cancels any pending sync job, so each call restarts
                // the 20-minute delay rather than adding a second job.
                WorkManager.getInstance(appContext).enqueueUniqueWork("AppticsStatsSync", ExistingWorkPolicy.REPLACE, request)
            } catch (exp: IllegalStateException) {
                exp.printStackTrace()
            }
        }

        /**
         * Holds modules by moduleName equality, so two instances with the same moduleName count as
         * one entry.
         */
        private val modulesRegistry = mutableSetOf<AppticsModule>()

        var themeRes = 0
            internal set

        var popupThemeRes = 0
            internal set

        var locale: Locale? = null
            internal set

        /**
         * Set once the shared core graph has been initialised.
         */
        private val isInitialized = AtomicBoolean(false)

        /**
         * Guards both the one-time initialisation and the registry add in initModule.
         */
        private val lock = Any()

        /**
         * Stored in corePreference. A null assignment is ignored, so this setter cannot clear a
         * stored value. The getter returns null until a value has been written.
         */
        var timeZoneString: String?
            set(value) {
                if (value != null) {
                    corePreference.edit().putString("timezone_pref", value).apply()
                }
            }
            get() {
                return corePreference.getString("timezone_pref", null)
            }

        /**
         * This getter and the ones below recompute their value from appContext on every access, so
         * they depend on initModule having set it.
         */
        val appVersionName: String
            get() = getAppVersionName(appContext)

        val countryName: String
            get() = getCountryName(appContext)

        val currentOsVersion: String?
            get() = getOsVersion()

        val showLogState: Boolean
            get() = getShowLogState(appContext)

        val isConnected: Boolean
            get() = isConnected(appContext)

        val networkStatus: Int
            get() = getNetworkStatus(appContext)

        val edgeStatus: String
            get() = getEdgeStatus(appContext)

        val serviceProvider: String
            get() = getServiceProvider(appContext)

        val orientation: DeviceOrientations
            get() = getOrientation(appContext)

        val deviceType: DeviceType
            get() = getDeviceType(appContext)

        val totalRAM: String
            get() = getTotalRAM(appContext)

        val ROM: String
            get() = getTotalROM()

        val batteryLevel: Int
            get() = getBatteryLevel(appContext)

        /**
         * Reports whether a feature module is present at runtime. Modules named by string are
         * looked up with Class.forName, and a missing one raises ClassNotFoundException. Modules
         * referenced directly fail with NoClassDefFoundError when absent. A present module returns
         * its moduleId, which can be -1: ANALYTICS gives -1 when present and null when absent.
         */
        fun getModuleId(module: Modules): Int? = when (module) {
            Modules.IN_APP_RATING -> try {
                Class.forName("com.zoho.apptics.rateus.AppticsInAppRatings")
                Modules.IN_APP_RATING.moduleId
            } catch (exp: ClassNotFoundException) {
                null
            }
            Modules.ANALYTICS -> try {
                AppticsAnalytics
                Modules.ANALYTICS.moduleId
            } catch (exp: NoClassDefFoundError) {
                null
            }
            Modules.CRASH_TRACKER -> try {
                AppticsCrashTracker
                Modules.CRASH_TRACKER.moduleId
            } catch (exp: NoClassDefFoundError) {
                null
            }
            Modules.REMOTE_CONFIG -> try {
                Class.forName("com.zoho.apptics.remoteconfig.AppticsRemoteConfig")
                Modules.REMOTE_CONFIG.moduleId
            } catch (exp: ClassNotFoundException) {
                null
            }
            Modules.IN_APP_UPDATE -> try {
                AppticsInAppUpdates
                Modules.IN_APP_UPDATE.moduleId
            } catch (exp: NoClassDefFoundError) {
                null
            }
            Modules.IN_APP_FEEDBACK -> try {
                AppticsFeedback
                Modules.IN_APP_FEEDBACK.moduleId
            } catch (exp: NoClassDefFoundError) {
                null
            }
            Modules.CROSS_PROMOTION ->  try {
                Class.forName("com.zoho.apptics.crosspromotion.AppticsCrossPromotion")
                Modules.CROSS_PROMOTION.moduleId
            } catch (exp: ClassNotFoundException) {
                null
            }
            Modules.LOGGER -> try {
                Class.forName("com.zoho.apptics.logger.AppticsLogger")
                Modules.LOGGER.moduleId
            } catch (exp: ClassNotFoundException) {
                null
            }
        }

        /**
         * Persisted in corePreference and false until first written.
         */
        var isCurrentVersionArchived: Boolean
            set(value) {
                corePreference.edit().putBoolean("is_version_archived", value).apply()
            }
            get() = corePreference.getBoolean("is_version_archived", false)

        /**
         * Stays -1 until the first initModule reads it from the context. The same holds for
         * anonymityType below.
         */
        var defaultTrackingStatus = -1
            private set

        var anonymityType = -1
            private set

    }

    /**
     * Identifies the module. Equality, hashing and registration all go by this value alone.
     */
    abstract val moduleName: Modules

    /**
     * Each lazy manager is resolved from the shared graph the first time this instance reads it.
     */
    val engagementManager: EngagementManager by lazy { appticsEngagementManager }

    val exceptionManager: ExceptionManager by lazy { appticsExceptionManager }

    val feedbackManager: FeedbackManager by lazy { appticsFeedbackManager }

    val remoteLogsManager: RemoteLogsManager by lazy { appticsRemoteLogsManager }

    /**
     * Returns true if this element was added to this set.
     * */
    fun initModule(application: Application): Boolean {
        // getAndSet(true) lets only the first caller across all modules run the setup block. The
        // lock keeps other callers waiting until that setup and their own registration are done.
        synchronized(lock) {
            if (!isInitialized.getAndSet(true)) {
                // Must come first, because getBatteryLevel(appContext) and the context getter used
                // below both read appContext.
                appContext = application.applicationContext
                sessionStartTime = getCurrentTime()
                batteryLevelIn = getBatteryLevel(appContext)
                /**
                 * init Device info
                 */
                appticsDeviceManager.init()
                /**
                 * init App Life Cycle Observer
                 */
                appticsLifeCycleDispatcher.init()
                /**
                 * init UncaughtExceptionHandler
                 */
                appticsUncaughtExceptionHandler.addCrashListener(crashListener)

                // context returns appContext, so this depends on the assignment above.
                defaultTrackingStatus = getDefaultTrackingState(context)
                anonymityType = getAnonymityType(context)

                // No tracking state stored yet: derive it from the default tracking status and anonymity type.
                if (appticsDeviceTrackingState.getCurrentTrackingState() == -2) {
                    // For example, defaultTrackingStatus 1 with anonymityType 2 gives 4, and 1
                    // with 0 gives 1. Any defaultTrackingStatus other than 1 gives -1.
                    val currentState = if (defaultTrackingStatus == 1) {
                        if (anonymityType != 0) 4 else 1
                    } else -1
                    appticsDeviceTrackingState.setCurrentTrackingState(currentState)
                }
            }

            // Runs on every call, not only the first one. It returns false when a module with the
            // same moduleName is already registered.
            return modulesRegistry.add(this)
        }
    }

    val context: Context
        get() = appContext

    /**
     * Null when the dispatcher holds no activity or its reference yields null.
     */
    val currentActivity: Activity?
        get() = appticsLifeCycleDispatcher.currentActivity?.get() as Activity?

    fun addActivityLifecycleObserver(observer: ActivityLifeCycleListener) {
        appticsLifeCycleDispatcher.addActivityLifeCycleListener(observer)
    }

    fun addAppLifecycleObserver(observer: AppLifeCycleListener) {
        appticsLifeCycleDispatcher.addAppLifeCycleListener(observer)
    }

    /**
     * Callbacks added here go to the same shared handler that received crashListener during the
     * first initModule.
     */
    fun addCrashObserver(callBack: AppticsCrashCallback) {
        appticsUncaughtExceptionHandler.addCrashListener(callBack)
    }

    fun removeCrashObserver(callBack: AppticsCrashCallback) {
        appticsUncaughtExceptionHandler.removeCrashListener(callBack)
    }

    /**
     * Goes through scheduleWork, so calling this restarts the pending sync's 20-minute delay.
     */
    fun scheduleBgSyncJob() {
        scheduleWork()
    }

    /**
     * Any two AppticsModule instances with equal moduleName are equal, whatever their subclass.
     * This matches hashCode and is what makes the registry reject duplicates.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return other is AppticsModule && other.moduleName == moduleName
    }

    override fun hashCode(): Int = moduleName.hashCode()

    val ratingsModuleConfiguration: MutableLiveData<JSONObject>
        get() = appticsModuleUpdates.getRateUsResponse()

    val appUpdateModuleConfiguration: MutableLiveData<JSONObject>
        get() = appticsModuleUpdates.getAppUpdatesResponse()

    val RCModuleConfiguration: MutableLiveData<JSONObject>
        get() = appticsModuleUpdates.getRemoteConfigResponse()

    val crossPromoModuleConfiguration: MutableLiveData<JSONObject>
        get() = appticsModuleUpdates.getCrossPromoResponse()

    /**
     * Suspends while appticsModuleUpdates fetches updates for the given module. The result may be
     * null.
     */
    suspend fun getColdUpdatesForModule(module: Modules): JSONObject? = appticsModuleUpdates.fetchUpdatesForModule(module)

    /**
     * Several entries share -1, so moduleId does not identify a module on its own. getModuleId
     * signals an absent module with null, not with -1.
     */
    enum class Modules(val moduleId: Int) {
        ANALYTICS(-1), CRASH_TRACKER(-1), IN_APP_FEEDBACK(-1), IN_APP_UPDATE(3), IN_APP_RATING(1), REMOTE_CONFIG(2), CROSS_PROMOTION(7), LOGGER(-1)
    }
}
