/*
 * Drives a remote-work screen: it checks the user in and out and sets, times or clears a remote
 * status, publishing results as Compose state and LiveData. Use cases built lazily over one shared
 * repository do the remote calls, while collectors such as CheckInDetailsCollector and
 * RemoteStatusCollector write repository updates back into the internal state holders. Each user
 * action first checks the network; if there is none, it raises a connection toast and stops
 * without touching state. Status changes update the indicator at once, and when the call fails
 * they restore it from the selected status in the remote status data and post the error toast.
 * Changing the user restarts check-in observation.
 */
package com.zoho.chat.remotework.ui.viewmodels

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.chat.R
import com.zoho.chat.remotework.ui.model.LocationRequestState
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote_work.data.RemoteWorkRepository
import com.zoho.cliq.chatclient.remote_work.domain.entities.ActiveTimedStatus
import com.zoho.cliq.chatclient.remote_work.domain.entities.CheckInOutState
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatus
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatusDetails
import com.zoho.cliq.chatclient.remote_work.domain.entities.TimerData
import com.zoho.cliq.chatclient.remote_work.domain.entities.getDefaultStatuses
import com.zoho.cliq.chatclient.remote_work.domain.repository.BaseRemoteWorkRepository
import com.zoho.cliq.chatclient.remote_work.domain.usecases.DeleteTimedStatusUseCase
import com.zoho.cliq.chatclient.remote_work.domain.usecases.GetCheckInOutStateUseCase
import com.zoho.cliq.chatclient.remote_work.domain.usecases.GetRemoteStatusUseCase
import com.zoho.cliq.chatclient.remote_work.domain.usecases.RemoteCheckInOutUseCase
import com.zoho.cliq.chatclient.remote_work.domain.usecases.UpdateRemoteStatusUseCase
import com.zoho.cliq.chatclient.remote_work.domain.usecases.UpdateTimedStatusUseCase
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusExpiry
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoteWorkViewModel : ViewModel() {
    internal var cliqUser = CommonUtil.getCurrentUser()
    /**
     * Built on first access with the cliqUser current at that moment; every use case below wraps
     * this same instance, so they all act for one account.
     */
    private val remoteWorkRepository: BaseRemoteWorkRepository by lazy {
        RemoteWorkRepository(cliqUser)
    }
    private val getCheckInOutStateUseCase: GetCheckInOutStateUseCase by lazy {
        GetCheckInOutStateUseCase(remoteWorkRepository)
    }
    private val updateRemoteStateUseCase: UpdateRemoteStatusUseCase by lazy {
        UpdateRemoteStatusUseCase(remoteWorkRepository)
    }
    private val updateTimedStatusUseCase: UpdateTimedStatusUseCase by lazy {
        UpdateTimedStatusUseCase(remoteWorkRepository)
    }
    private val getRemoteStatusUseCase: GetRemoteStatusUseCase by lazy {
        GetRemoteStatusUseCase(remoteWorkRepository)
    }
    private val remoteCheckInOutStateUseCase: RemoteCheckInOutUseCase by lazy {
        RemoteCheckInOutUseCase(remoteWorkRepository)
    }
    private val deleteTimedStatusUseCase: DeleteTimedStatusUseCase by lazy {
        DeleteTimedStatusUseCase(remoteWorkRepository)
    }


    var locationNeededForCheckInOut = false

    /**
     * The internal mutable holders are written by the collectors and this class, while the public
     * properties expose the same objects as read-only State or LiveData.
     */
    internal val _checkInTimer: MutableState<TimerData> by lazy { mutableStateOf(TimerData()) }
    val checkInTimer: State<TimerData> by lazy { _checkInTimer }

    private val _alignSwitchEnd: MutableState<Boolean> = mutableStateOf(false)
    val alignSwitchEnd: State<Boolean> = _alignSwitchEnd

    internal val _checkInOutStatus: MutableState<CheckInOutState> by lazy { mutableStateOf(CheckInOutState()) }
    val checkInOutStatus: State<CheckInOutState> by lazy { _checkInOutStatus }

    internal val _timedStatusData: MutableLiveData<ActiveTimedStatus?> by lazy { MutableLiveData() }
    internal val _activeStatusIndicator: MutableLiveData<RemoteStatus?> by lazy { MutableLiveData() }
    val activeStatusIndicator: LiveData<RemoteStatus?> by lazy { _activeStatusIndicator }
    val timedStatusData: MutableLiveData<ActiveTimedStatus?> = _timedStatusData

    private val _toastData: MutableLiveData<UiText> by lazy { MutableLiveData() }
    val toastData: LiveData<UiText> = _toastData

    var activeTimerStatusJob: Job? = null
    /**
     * Holds the check-in observation so it can be cancelled before a new one starts, for example
     * on a user change.
     */
    private var checkInStatusJob: Job? = null
    /**
     * Holds the latest status update; each new set call cancels it so that only the newest update
     * keeps running to its rollback step.
     */
    private var remoteStatusJob: Job? = null
    var runTimerJob: Job? = null

    // Built on first access, so the default statuses follow the user current at that time
    internal val _remoteStatusData: MutableState<RemoteStatusDetails> by lazy {
        mutableStateOf(
            RemoteStatusDetails(
                remoteStatusList = getDefaultStatuses(cliqUser),
            )
        )
    }
    val remoteStatusData: State<RemoteStatusDetails> by lazy { _remoteStatusData }
    var locationRequestState: LocationRequestState = LocationRequestState.Idle

    /**
     * Observation starts as soon as the view model is created, for the user returned by
     * CommonUtil.getCurrentUser().
     */
    init {
        observeCheckInDetails()
    }

    private fun observeCheckInDetails() {
        // Cancelling first keeps one collector at a time, so two flows for different users never
        // write into the same state.
        checkInStatusJob?.cancel()
        checkInStatusJob = viewModelScope.launch {
            getCheckInOutStateUseCase().collect(CheckInDetailsCollector(this@RemoteWorkViewModel))
        }
    }

    /**
     * Pulses the flag true for 200 ms and then false, only while checked in; it does nothing when
     * checked out.
     */
    fun alignSwitchEnd() {
        viewModelScope.launch {
            if (_checkInOutStatus.value.isCheckedIn) {
                _alignSwitchEnd.value = true
                delay(200)
                _alignSwitchEnd.value = false
            }
        }
    }

    /**
     * Order matters: the new user is stored, the repository is told to update its account, and
     * only then is observation restarted, so the new collection reads the new account.
     */
    fun changeUser(cliqUser: CliqUser) {
        this.cliqUser = cliqUser
        remoteWorkRepository.updateUserAccount()
        observeCheckInDetails()
    }

    /**
     * Calls go through without a location; callers holding a Location can call remoteCheckIn or
     * remoteCheckOut directly from their own coroutine.
     */
    fun checkIn() {
        viewModelScope.launch {
            remoteCheckIn()
        }
    }

    fun checkOut() {
        viewModelScope.launch {
            remoteCheckOut()
        }
    }

    fun deleteTimedStatus() {
        if (!ChatServiceUtil.isNetworkAvailable()) {
            _toastData.value = UiText.StringResource(R.string.cliq_connection_failed)
            return
        }
        // Stops any pending set call so that it cannot later overwrite the cleared indicator with
        // its own rollback.
        remoteStatusJob?.cancel()
        viewModelScope.launch {
            // The indicator is cleared at once. On failure it is restored from the selected status
            // held in the remote status data and a toast is raised.
            _activeStatusIndicator.value = null
            val oneShotResult = deleteTimedStatusUseCase()
            if (oneShotResult is OneShotResult.Failure) {
                _toastData.postValue(oneShotResult.errorMessage)
                _activeStatusIndicator.value = _remoteStatusData.value.activeSelectedStatus?.remoteStatus
            }
        }
    }


    /**
     * Each call launches a new collection in viewModelScope that feeds RemoteStatusCollector until
     * the scope ends.
     */
    fun getRemoteStatus() {
        viewModelScope.launch {
            getRemoteStatusUseCase().collect(
                RemoteStatusCollector(this@RemoteWorkViewModel)
            )
        }
    }

    /**
     * The loading flag is raised before the call. On success only a toast is posted, and the flag
     * is not cleared here; on failure the error toast is posted and loading is cleared.
     */
    suspend fun remoteCheckIn(location: Location? = null) {
        if (!ChatServiceUtil.isNetworkAvailable()) {
            _toastData.value = UiText.StringResource(R.string.cliq_connection_failed)
            return
        }

        _checkInOutStatus.value = checkInOutStatus.value.copy(
            isLoading = true
        )
        // The boolean selects the direction: true checks in, false checks out.
        val remoteResult = remoteCheckInOutStateUseCase(true, location)
        if (remoteResult is OneShotResult.Success) {
            _toastData.postValue(UiText.StringResource(R.string.checked_in_success))
        } else if (remoteResult is OneShotResult.Failure) {
            _toastData.postValue(remoteResult.errorMessage)
            _checkInOutStatus.value = checkInOutStatus.value.copy(
                isLoading = false
            )
        }
    }

    suspend fun remoteCheckOut(location: Location? = null) {
        if (!ChatServiceUtil.isNetworkAvailable()) {
            _toastData.value = UiText.StringResource(R.string.cliq_connection_failed)
            return
        }

        // Unlike check-in, the whole sequence, including the state writes, runs on Dispatchers.IO.
        withContext(Dispatchers.IO) {
            _checkInOutStatus.value = checkInOutStatus.value.copy(
                isLoading = true
            )
            // false selects check-out; the same location rules as check-in apply.
            val remoteResult = remoteCheckInOutStateUseCase(false, location)
            if (remoteResult is OneShotResult.Success) {
                _toastData.postValue(UiText.StringResource(R.string.checked_out_success))
            } else if (remoteResult is OneShotResult.Failure) {
                _toastData.postValue(remoteResult.errorMessage)
                _checkInOutStatus.value = checkInOutStatus.value.copy(
                    isLoading = false
                )
            }
        }
    }

    /**
     * Clears the last toast so the same message is not shown again when the observer resubscribes.
     */
    fun resetToast() {
        _toastData.value = null
    }

    fun setRemoteStatus(remoteStatus: RemoteStatus) {
        if (!ChatServiceUtil.isNetworkAvailable()) {
            _toastData.value = UiText.StringResource(R.string.cliq_connection_failed)
            return
        }
        remoteStatusJob?.cancel()
        remoteStatusJob = viewModelScope.launch {
            // The indicator shows the chosen status before the server answers; code and message
            // are then sent to the server.
            _activeStatusIndicator.value = remoteStatus

            val oneShotResult = updateRemoteStateUseCase(
                code = remoteStatus.code,
                message = remoteStatus.message
            )

            if (oneShotResult is OneShotResult.Failure) {
                _toastData.postValue(oneShotResult.errorMessage)
                _activeStatusIndicator.value = _remoteStatusData.value.activeSelectedStatus?.remoteStatus
            }
        }
    }

    fun setTimedStatus(timedStatus: RemoteStatus.TimedStatus, timedStatusExpiry: TimedStatusExpiry) {
        if (!ChatServiceUtil.isNetworkAvailable()) {
            _toastData.value = UiText.StringResource(R.string.cliq_connection_failed)
            return
        }
        remoteStatusJob?.cancel()
        remoteStatusJob = viewModelScope.launch {
            _activeStatusIndicator.value = timedStatus

            // For example, an expiryDuration of 3600 gives an expiry of the current server
            // timestamp plus 3,600,000 ms, one hour ahead.
            val oneShotResult = updateTimedStatusUseCase(
                code = timedStatus.code,
                // expiryDuration is in seconds; the expiry is an absolute server time in ms.
                expiry = ChatConstants.getServerTimeStamp(cliqUser) + timedStatusExpiry.expiryDuration * 1000L,
                message = timedStatus.message
            )
            // On failure the indicator falls back to the status last confirmed in the remote
            // status data, or null if none is selected.
            if (oneShotResult is OneShotResult.Failure) {
                _toastData.postValue(oneShotResult.errorMessage)
                _activeStatusIndicator.value = _remoteStatusData.value.activeSelectedStatus?.remoteStatus
            }
        }
    }

    /**
     * Lets callers raise or clear the loading flag directly, for instance while waiting for a
     * location before check-in or check-out, keeping the other check-in fields unchanged through
     * copy.
     */
    fun toggleCheckInLoadingState(loading: Boolean) {
        _checkInOutStatus.value = checkInOutStatus.value.copy(
            isLoading = loading
        )
    }
}
