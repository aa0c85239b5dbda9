/*
 * Provides one process-wide set of the core SDK objects: the database, preferences, HTTP stack and
 * the managers built on them. Most members are lazy and built on first read, and each pulls in its
 * own dependencies by reading other lazy members. For example, reading appticsNetwork builds
 * retrofit, okHttpClient, jwtManager, the device manager and the user manager, in that chain.
 * Every caller then shares those same instances. appContext must be set before any member that
 * uses it is read.
 */
package com.zoho.apptics.core.di

import android.content.Context

import androidx.room.Room

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.AppticsModuleUpdates
import com.zoho.apptics.core.CrashListener
import com.zoho.apptics.core.SyncManager
import com.zoho.apptics.core.MIGRATION_1_2
import com.zoho.apptics.core.MIGRATION_1_3
import com.zoho.apptics.core.MIGRATION_2_3
import com.zoho.apptics.core.getBaseUrl
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceManagerImpl
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.engage.AppticsEngagementManagerImpl
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.AppticsUncaughtExceptionHandler
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl
import com.zoho.apptics.core.feedback.FeedbackManager
import com.zoho.apptics.core.feedback.FeedbackManagerImpl
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.jwt.AppticsJwtManagerImpl
import com.zoho.apptics.core.jwt.FreshTokenGenerator
import com.zoho.apptics.core.jwt.TokenRefresher
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.network.AppticsLoggingInterceptor
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsNetworkImpl
import com.zoho.apptics.core.network.ModifyTimeoutInterceptor
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.core.remotelogging.RemoteLogsManagerImpl
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.user.AppticsUserManagerImpl

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object AppticsCoreGraph {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. The same
     * happens when any lazy member that needs it is first built, so isInitialized lets callers
     * check first.
     */
    lateinit var appContext: Context
    /**
     * The default lazy mode is synchronized, so two threads reading a member for the first time
     * still get one shared instance. This holds for every lazy member here.
     */
    val appticsMigration: AppticsMigration by lazy {
        createAppticsMigration()
    }
    /**
     * Registers the 1→2, 1→3 and 2→3 migrations for the database file named here. A store created
     * at version 1 or 2 can then be upgraded without being rebuilt.
     */
    val appticsDB: AppticsDB by lazy {
        Room.databaseBuilder(appContext, AppticsDB::class.java, "apptics-core.db")
            .addMigrations(MIGRATION_1_2)
            .addMigrations(MIGRATION_1_3)
            .addMigrations(MIGRATION_2_3)
            .build()
    }

    /**
     * One private preferences file, shared by device tracking, the device, exception, remote-log
     * and module-update managers, and the sync manager.
     */
    val corePreference by lazy {
        appContext.getSharedPreferences("apptics-core", Context.MODE_PRIVATE)
    }

    /**
     * okHttpClient is declared further down, but this block runs only on first read, after the
     * object has set up every delegate, so that order causes no failure.
     */
    val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(getBaseUrl(appContext))
            .client(okHttpClient)
            .build()
    }

    /**
     * The token generator and refresher are private, so they are only reached through this
     * manager.
     */
    val jwtManager: AppticsJwtManager by lazy {
        AppticsJwtManagerImpl(appticsDB, tokenGenerator, tokenRefresher)
    }

    val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl by lazy {
        AppticsDeviceTrackingStateImpl(appContext, corePreference, appticsDB)
    }

    /**
     * Most managers below take this instance, so building any of them also builds the device
     * manager and its dependencies.
     */
    val appticsDeviceManager: AppticsDeviceManager by lazy {
        AppticsDeviceManagerImpl(
            appContext,
            retrofit,
            appticsDB,
            jwtManager,
            appticsDeviceTrackingState,
            appticsMigration,
            corePreference
        )
    }

    val appticsUserManager: AppticsUserManager by lazy {
        AppticsUserManagerImpl(
            appContext,
            appticsDB,
            retrofit,
            jwtManager,
            appticsDeviceManager
        )
    }

    /**
     * Shares the one retrofit and jwtManager instances with the device and user managers rather
     * than building new ones.
     */
    val appticsNetwork: AppticsNetwork by lazy {
        AppticsNetworkImpl(
            retrofit,
            jwtManager,
            appticsDeviceManager,
            appticsUserManager
        )
    }

    val appticsEngagementManager: EngagementManager by lazy {
        AppticsEngagementManagerImpl(
            appContext,
            appticsDB,
            appticsNetwork,
            appticsDeviceManager,
            appticsUserManager,
            appticsDeviceTrackingState
        )
    }

    val appticsExceptionManager: ExceptionManager by lazy {
        ExceptionManagerImpl(
            appContext,
            appticsDB,
            appticsNetwork,
            appticsDeviceManager,
            appticsUserManager,
            appticsDeviceTrackingState,
            corePreference
        )
    }

    val appticsFeedbackManager: FeedbackManager by lazy {
        FeedbackManagerImpl(
            appContext,
            appticsDB,
            appticsDeviceManager,
            appticsUserManager,
            appticsNetwork
        )
    }

    val remoteLogsManager: RemoteLogsManager by lazy {
        RemoteLogsManagerImpl(
            appContext,
            corePreference,
            appticsDeviceManager,
            appticsUserManager,
            appticsDeviceTrackingState,
            appticsNetwork
        )
    }

    val appticsModuleUpdates : AppticsModuleUpdates by lazy {
        AppticsModuleUpdates(appContext, corePreference, appticsDeviceManager, appticsNetwork)
    }

    /**
     * Reading syncManager also builds the exception, engagement and remote-log managers.
     */
    val syncManager: SyncManager by lazy {
        SyncManager(
            corePreference,
            appticsDeviceTrackingState,
            appticsExceptionManager,
            appticsEngagementManager,
            remoteLogsManager
        )
    }

    /**
     * Reading this builds the engagement manager, module updates and sync manager if they do not
     * exist yet.
     */
    val appticsLifeCycleDispatcher: LifeCycleDispatcher by lazy {
        LifeCycleDispatcher(
            appContext,
            appticsEngagementManager,
            appticsModuleUpdates,
            syncManager
        )
    }

    private val tokenGenerator: FreshTokenGenerator by lazy {
        FreshTokenGenerator(appContext, retrofit)
    }
    private val tokenRefresher: TokenRefresher by lazy {
        TokenRefresher(appContext, appticsDB, retrofit)
    }

    /**
     * Interceptors run in the order they are added, so ModifyTimeoutInterceptor sees each request
     * before AppticsLoggingInterceptor.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ModifyTimeoutInterceptor())
            .addInterceptor(AppticsLoggingInterceptor()).build()
    }

    /**
     * Not lazy: this value is read once, when the object is first loaded. It keeps whatever
     * default handler existed then, and it is null if none was set. A handler installed as the
     * default later does not replace it.
     */
    internal val systemExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()


    val appticsUncaughtExceptionHandler: AppticsUncaughtExceptionHandler by lazy {
        createAppticsUncaughtExceptionHandler()
    }

    /**
     * Building this also builds the engagement manager and the lifecycle dispatcher, with their
     * dependencies.
     */
    val crashListener: CrashListener by lazy {
        CrashListener(
            appticsEngagementManager,
            appticsLifeCycleDispatcher
        )
    }

    fun isInitialized() : Boolean {
        return ::appContext.isInitialized
    }
}
