/*
 * Coordinates background syncing of calendar data for one user at a time and exposes its progress
 * through two StateFlows. updateCurrentUser must run first: it builds the repository from
 * Hilt-provided dependencies and subscribes to a throttled request stream.
 * notifyCalendarDataChanged pushes a zuid into that stream, and each emission calls refresh, which
 * runs at most one sync job and records whether it succeeded.
 */
package com.zoho.cliq.chatclient.calendar

import android.content.Context
import com.google.gson.Gson
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.CalendarEventRepoImpl
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource
import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object CalendarEventsDataHelper {

    /**
     * Null until updateCurrentUser runs; while null, refresh and syncCalendars launch coroutines
     * that do nothing.
     */
    internal var calendarEventRepository: CalendarEventRepository? = null

    private var subscription: Disposable? = null
    /**
     * Held so refresh can skip starting a second full sync while this one is still active.
     */
    private var syncCalendarEventsJob: Job? = null
    /**
     * Never recreated across users; as a PublishSubject it drops values sent while no subscription
     * exists.
     */
    private val calendarSyncRequestObservable: PublishSubject<String>  by lazy {
        PublishSubject.create<String>()
    }

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    private var isCalendarOpened = false;

    private fun getCalendarEventsLocalDataSource(appContext: Context): CalendarEventRemoteDataSource {
        return EntryPointAccessors.fromApplication(
            appContext,
            DataHelperEntryPoint::class.java
        ).getCalendarEventsRemoteDataSource()
    }

    private fun getContactLocalDataSource(appContext: Context): ContactLocalDataSource {
        return EntryPointAccessors.fromApplication(
            appContext,
            DataHelperEntryPoint::class.java
        ).getContactsLocalDataSource()
    }

    private fun getGson(appContext: Context): Gson {
        return EntryPointAccessors.fromApplication(
            appContext,
            DataHelperEntryPoint::class.java
        ).getGson()
    }

    private fun getCalendarEventsRepository() = CalendarEventRepoImpl(
        getCalendarEventsLocalDataSource(appContext = CliqSdk.appContext),
        getContactLocalDataSource(appContext = CliqSdk.appContext),
        getGson(appContext = CliqSdk.appContext),
        context = CliqSdk.appContext,
    )

    /**
     * The null check keeps a single subscriber. throttleLatest passes the first request at once,
     * then only the newest per 15-second window, so ten notifications within 15 seconds produce
     * two refreshes: the first and the last.
     */
    @Synchronized
    private fun observeForCalendarRefreshChange() {
        if (subscription == null) {
            subscription = calendarSyncRequestObservable.throttleLatest(15, TimeUnit.SECONDS).subscribe { currentCall ->
                val currUsr = CommonUtil.getCurrentUser(CliqSdk.appContext, currentCall)
                PNSLogUtil.insertConnectLog(currUsr, "CalendarEvents Subscriber | refreshCalled", true)
               refresh(currUsr)
            }
        }
    }

    private val _calendarDataSynced = MutableStateFlow(false)
    val calendarDataSynced: StateFlow<Boolean> = _calendarDataSynced

    private val _isCalendarSyncLoading = MutableStateFlow(false)
    val calendarSyncLoadingState: StateFlow<Boolean> = _isCalendarSyncLoading


    /**
     * A request arriving while a job is active is dropped, not queued. Synced becomes true only
     * for OneShotResult.Success; a null repository gives null and sets it false.
     */
    internal fun refresh(cliqUser: CliqUser) {
        if (syncCalendarEventsJob?.isActive != true) {
            syncCalendarEventsJob = coroutineScope.launch {
                _isCalendarSyncLoading.value = true
                val result = calendarEventRepository?.syncCalendarsAndEvents(cliqUser)
                _calendarDataSynced.value = result is OneShotResult.Success
                _isCalendarSyncLoading.value = false
            }
        }
    }

    /**
     * Cancelling the job stops it before its own reset of the loading flag, so both flags are
     * cleared here.
     */
    fun invalidateSync() {
        _calendarDataSynced.value = false
        _isCalendarSyncLoading.value = false
        syncCalendarEventsJob?.cancel()
    }

    fun notifyCalendarDataChanged(cliqUser: CliqUser, forceLoad: Boolean) {
        // Once the calendar has been opened, requests pass even mid-sync; before that, only forced
        // requests pass and only while idle, so forceLoad true during a running sync is ignored.
        if (isCalendarOpened || (forceLoad && !_isCalendarSyncLoading.value)) {
            calendarSyncRequestObservable.onNext(cliqUser.zuid)
        }
    }

    /**
     * Launched untracked and without setting the loading flag, so neither invalidateSync nor a
     * user change cancels it.
     */
    fun syncCalendars() {
        if (!_isCalendarSyncLoading.value && !calendarDataSynced.value) {
            coroutineScope.launch {
                calendarEventRepository?.syncCalendars()
            }
        }
    }

    /**
     * Stays true until updateCurrentUser resets it for a different user.
     */
    fun updateCalendarOpenedState() {
        isCalendarOpened = true
    }

    @Synchronized
    fun updateCurrentUser(cliqUser: CliqUser) {
        // Runs only on the first call or a zuid change, so repeating the same user does nothing.
        // The old subscription and job are stopped before flags are cleared and a fresh
        // subscription and repository are created.
        if (calendarEventRepository == null || calendarEventRepository?.getUser()?.zuid != cliqUser.zuid) {
            subscription?.dispose()
            subscription = null
            syncCalendarEventsJob?.cancel()
            syncCalendarEventsJob = null
            _calendarDataSynced.value = false
            _isCalendarSyncLoading.value = false
            isCalendarOpened = false
            observeForCalendarRefreshChange()
            calendarEventRepository = getCalendarEventsRepository()
        }
    }

    /**
     * Lets this non-injected object fetch singleton dependencies from Hilt; each getter above
     * resolves the entry point anew from the application context.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DataHelperEntryPoint {
        fun getCalendarEventsRemoteDataSource() : CalendarEventRemoteDataSource
        fun getContactsLocalDataSource() : ContactLocalDataSource
        fun getGson() : Gson
    }

}
