/*
 * Holds the do-not-disturb settings screen state for quiet hours, quiet days and the quick DND
 * choice as Compose State, each backed by a private MutableState. The get methods fill that state
 * by collecting flows from use cases that all share one lazily built repository. Updates are
 * optimistic: the new value is shown at once, the use case runs in a coroutine, and on
 * OneShotResult.Failure the earlier value is put back. Each update kind keeps its own Job, so a
 * newer call cancels one still running. When quick DND data carries a future expiry, a timer loop
 * refreshes the remaining duration every 25 seconds.
 */
package com.zoho.chat.status.ui.viewmodels

import androidx.annotation.IntRange
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.SingleLiveEvent
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.status.data.DNDRepository
import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietDayDetails
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietHoursDetails
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDDetails
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDOptions
import com.zoho.cliq.chatclient.status.domain.entities.QuietHours
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusDuration
import com.zoho.cliq.chatclient.status.domain.entities.getTime
import com.zoho.cliq.chatclient.status.domain.usecases.GetDNDQuietDaysUseCase
import com.zoho.cliq.chatclient.status.domain.usecases.GetDNDQuietHoursUseCase
import com.zoho.cliq.chatclient.status.domain.usecases.GetQuickDNDUseCase
import com.zoho.cliq.chatclient.status.domain.usecases.SyncDNDSettingsUseCase
import com.zoho.cliq.chatclient.status.domain.usecases.UpdateQuickDNDUseCase
import com.zoho.cliq.chatclient.status.domain.usecases.UpdateQuietDaysUseCase
import com.zoho.cliq.chatclient.status.domain.usecases.UpdateQuietHoursUseCases
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.Event
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DNDSettingsViewModel : ViewModel() {

    /**
     * Read once at construction. The lazy repository captures whatever value this has when the
     * first use case is touched, so a later reassignment does not reach the repository. The quick
     * DND update and the expiry timer do read this field directly each time.
     */
    var cliqUser: CliqUser = CommonUtil.getCurrentUser()

    private val baseDNDRepository: BaseDNDRepository by lazy {
        DNDRepository(cliqUser)
    }

    private val syncDNDSettingsUseCase: SyncDNDSettingsUseCase by lazy { SyncDNDSettingsUseCase(baseDNDRepository) }

    private val updateQuickDNDUseCase: UpdateQuickDNDUseCase by lazy { UpdateQuickDNDUseCase(baseDNDRepository) }

    private val updateQuietDaysUseCase: UpdateQuietDaysUseCase by lazy { UpdateQuietDaysUseCase(baseDNDRepository) }

    private val updateQuietHoursUseCase: UpdateQuietHoursUseCases by lazy { UpdateQuietHoursUseCases(baseDNDRepository) }

    private val getDNDQuietDaysUseCase: GetDNDQuietDaysUseCase by lazy {
        GetDNDQuietDaysUseCase(baseDNDRepository)
    }

    private val getDNDQuietHoursUseCase: GetDNDQuietHoursUseCase by lazy {
        GetDNDQuietHoursUseCase(baseDNDRepository)
    }

    private val getQuickDNDUseCase: GetQuickDNDUseCase by lazy {
        GetQuickDNDUseCase(baseDNDRepository)
    }

    /**
     * Cancelled and replaced on every startDurationTimerIfValid call, so at most one countdown
     * loop stays tied to this field.
     */
    var durationLeftTimerJob: Job? = null

    private val _quietHourDetails: MutableState<DNDQuietHoursDetails> by lazy {
        mutableStateOf(DNDQuietHoursDetails())
    }

    val quietHoursDetails: State<DNDQuietHoursDetails> by lazy {
        _quietHourDetails
    }

    private val _quietDaysDetails: MutableState<DNDQuietDayDetails> by lazy {
        mutableStateOf(DNDQuietDayDetails())
    }

    private val _toastNotifier by lazy {
        SingleLiveEvent<Event<String>>()
    }

    fun getToastNotifier(): SingleLiveEvent<Event<String>> {
        return _toastNotifier
    }

    val quietDayDetails: State<DNDQuietDayDetails> by lazy {
        _quietDaysDetails
    }

    private val _quickDNDDetails: MutableState<QuickDNDDetails> by lazy {
        mutableStateOf(QuickDNDDetails())
    }

    val quickDNDDetails: State<QuickDNDDetails> by lazy {
        _quickDNDDetails
    }

    private val _dndDurationLeft: MutableState<TimedStatusDuration?> by lazy {
        mutableStateOf(null)
    }

    val dndDurationLeft: State<TimedStatusDuration?> by lazy {
        _dndDurationLeft
    }

    private var updateDNDQuietHoursJob: Job? = null

    /**
     * Copies the current details, so the start and end times stay as they are and only the enabled
     * flag changes.
     */
    fun toggleDNDQuietHours(isEnabled: Boolean) {
        val quietHours = _quietHourDetails.value.copy(
            isQuietHoursEnabled = isEnabled
        )
        updateQuietHours(quietHours)
    }

    /**
     * Only the hour is range-annotated; minutes are passed to getTime unchecked here.
     */
    fun updateStartTime(@IntRange(from = 0, to = 23) hours: Int, minutes: Int) {
        val startTime = QuietHours.StartTime(getTime(hours, minutes))
        val quietHours = _quietHourDetails.value.copy(quietHoursStart = startTime)
        updateQuietHours(quietHours)
    }

    fun updateEndTime(@IntRange(from = 0, to = 23) hours: Int, minutes: Int) {
        val endTime = QuietHours.EndTime(getTime(hours, minutes))
        val quietHours = _quietHourDetails.value.copy(quietHoursEnd = endTime)
        updateQuietHours(quietHours)
    }

    /**
     * Cancelling the previous job stops it wherever it is suspended, so its rollback or toast may
     * never run. The rollback value is read when this coroutine starts, which can be an optimistic
     * value set by the cancelled call.
     */
    private fun updateQuietHours(quietHours: DNDQuietHoursDetails) {
        updateDNDQuietHoursJob?.cancel()
        updateDNDQuietHoursJob = viewModelScope.launch {
            val lastDndData = _quietHourDetails.value
            _quietHourDetails.value = quietHours
            // Only Failure reverts the state. Any other result counts as success and posts a
            // toast, and postValue accepts this from any thread.
            when (updateQuietHoursUseCase.invoke(quietHours)) {
                is OneShotResult.Failure -> {
                    _quietHourDetails.value = lastDndData
                }
                else -> {
                    _toastNotifier.postValue(Event(MyApplication.getAppContext().getString(R.string.quiet_hours_settings_success)))
                }
            }
        }
    }

    fun updateQuietDays(quietDays: DNDQuietDayDetails) {
        updateDNDQuietDaysJob?.cancel()
        updateDNDQuietDaysJob = viewModelScope.launch {
            val lastDndData = quietDayDetails.value
            _quietDaysDetails.value = quietDays
            // The use case runs on IO. The revert switches back to Main, while the toast relies on
            // postValue from the IO thread.
            withContext(Dispatchers.IO) {
                when (updateQuietDaysUseCase.invoke(quietDays)) {
                    is OneShotResult.Failure -> {
                        withContext(Dispatchers.Main) {
                            _quietDaysDetails.value = lastDndData
                        }
                    }
                    else -> {
                        _toastNotifier.postValue(Event(MyApplication.getAppContext().getString(R.string.quiet_days_settings_success)))
                    }
                }
            }
        }
    }

    private var updateDNDQuietDaysJob: Job? = null

    /**
     * No Job is kept, so each call adds another collector that lives as long as viewModelScope.
     * Every emission overwrites the state, including values set optimistically by updateQuietDays.
     */
    fun getDNDQuietDays() {
        viewModelScope.launch {
            getDNDQuietDaysUseCase.invoke().collect {
                _quietDaysDetails.value = it
            }
        }

    }

    fun getDNDQuietHours() {
        viewModelScope.launch {
            getDNDQuietHoursUseCase.invoke().collect {
                _quietHourDetails.value = it
            }
        }
    }

    /**
     * The result is ignored; no state in this class is changed here.
     */
    fun syncSyncDNDSettings() {
        viewModelScope.launch {
            syncDNDSettingsUseCase.invoke()
        }
    }

    private var updateQuickDNDJob: Job? = null

    fun updateQuickDNDStatus(
        quickDNDOptions: QuickDNDOptions,
        onSuccess: () -> Unit = {},
        onStarted: () -> Unit = {}
    ) {
        // Checked before any state change. When offline, neither onStarted nor the update runs,
        // and only the connection-failed toast is emitted.
        if ((ChatServiceUtil.isNetworkAvailable()).not()) {
            _toastNotifier.value = Event(MyApplication.getAppContext().getString(R.string.cliq_connection_failed))
            return
        }
        updateQuickDNDJob?.cancel()
        updateQuickDNDJob = viewModelScope.launch {
            onStarted()
            // Only the selected option is rolled back on failure.
            val lastSelectedoption = _quickDNDDetails.value.selectedOption
            // Built from the two named fields, so any other property of QuickDNDDetails, such as
            // the expiry, takes its constructor default until the next emission.
            _quickDNDDetails.value = QuickDNDDetails(
                selectedOption = quickDNDOptions,
                availableOptions = _quickDNDDetails.value.availableOptions
            )
            // Unlike the quiet-day and quiet-hour updates, this use case is invoked on
            // viewModelScope's dispatcher and gets the user passed explicitly.
            when (updateQuickDNDUseCase.invoke(cliqUser, quickDNDOptions)) {
                is OneShotResult.Failure -> {
                    _quickDNDDetails.value = _quickDNDDetails.value.copy(selectedOption = lastSelectedoption)
                }
                else -> {
                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                }
            }
        }
    }

    /**
     * Each emission restarts the countdown from that emission's expiry value.
     */
    fun getQuickDNDSettings(includeOffButton: Boolean) {
        viewModelScope.launch {
            getQuickDNDUseCase.invoke(includeOffButton).collect {
                _quickDNDDetails.value = it
                it.startDurationTimerIfValid()
            }
        }
    }

    /**
     * A zero or negative expiry, or one already past the server time, clears the remaining
     * duration instead of starting a loop. For example, an expiry 600,000 ahead of the server
     * timestamp gives TimedStatusDuration(600), and 25 seconds later 575.
     */
    private fun QuickDNDDetails.startDurationTimerIfValid() {
        durationLeftTimerJob?.cancel()
        if (dndExpiryValue > 0 && this.dndExpiryValue > ChatConstants.getServerTimeStamp(cliqUser)) {
            durationLeftTimerJob = viewModelScope.launch {
                while (isActive) {
                    val now = ChatConstants.getServerTimeStamp(cliqUser)
                    val expired = now > dndExpiryValue
                    _dndDurationLeft.value = if (expired) null else TimedStatusDuration((dndExpiryValue - now) / 1000)

                    if (expired) {
                        // Cancelling here marks the job cancelled; the following delay then throws
                        // CancellationException, which ends the loop after the duration has been
                        // set to null.
                        cancel()
                    }
                    delay(25_000) // 25 seconds
                }
            }
        } else {
            _dndDurationLeft.value = null
        }
    }
}
