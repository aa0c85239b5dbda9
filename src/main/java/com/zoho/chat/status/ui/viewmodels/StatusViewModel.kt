/*
 * Holds the Compose state for a status screen: the user's current status, a location status, and
 * the DND time left. Construction starts collecting quick DND updates from a lazily built
 * repository and use case. Each update with a future expiry starts a repeating job that
 * republishes the seconds left; any earlier countdown is cancelled first. The setters replace
 * whole state objects, so observers see each change as a new value.
 */
package com.zoho.chat.status.ui.viewmodels

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.status.data.DNDRepository
import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository
import com.zoho.cliq.chatclient.status.domain.entities.CurrentStatus
import com.zoho.cliq.chatclient.status.domain.entities.IndividualLocationStatus
import com.zoho.cliq.chatclient.status.domain.entities.LocationStatus
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.status.domain.entities.StatusLocation
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusDuration
import com.zoho.cliq.chatclient.status.domain.usecases.GetQuickDNDUseCase
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatusViewModel : ViewModel() {
    /**
     * The init block reaches the use case right away, so the repository is built with this initial
     * user; reassigning it later does not rebuild the repository.
     */
    var cliqUser: CliqUser = CommonUtil.getCurrentUser()

    private val baseDNDRepository: BaseDNDRepository by lazy {
        DNDRepository(cliqUser)
    }

    private val getQuickDNDUseCase by lazy {
        GetQuickDNDUseCase(baseDNDRepository)
    }

    /**
     * This is cancelled at the start of each DND emission, so a new expiry replaces the running
     * countdown rather than adding a second one.
     */
    var durationLeftTimerJob: Job? = null
    private val _dndDurationLeft: MutableState<TimedStatusDuration?> by lazy {
        mutableStateOf(null)
    }
    /**
     * This is the same state object as the private field, exposed read-only.
     */
    val dndDurationLeft: State<TimedStatusDuration?> by lazy {
        _dndDurationLeft
    }

    private val _currentStatus: MutableState<CurrentStatus> by lazy {
        // This default is shown until setCurrentStatus is called.
        mutableStateOf(CurrentStatus(Status.AVAILABLE, "Available for Collaboration"))
    }
    val currentStatus: State<CurrentStatus> by lazy {
        _currentStatus
    }

    private val _locationStatus: MutableState<LocationStatus> by lazy {
        mutableStateOf(LocationStatus())
    }
    val locationStatus: State<LocationStatus> by lazy {
        _locationStatus
    }

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                getQuickDNDUseCase(false).collect { quickDND ->
                    durationLeftTimerJob?.cancel()
                    // The expiry must be positive and later than the current server time. For
                    // example, an expiry of 1,000,000 against a server time of 940,000 starts the
                    // countdown. An expired or zero value clears the duration to null instead.
                    if (quickDND.dndExpiryValue > 0 && quickDND.dndExpiryValue > ChatConstants.getServerTimeStamp(cliqUser)) {
                        // Refresh the remaining DND time every 25 seconds until it expires
                        durationLeftTimerJob = viewModelScope.launch {
                            while (isActive) {
                                val currentServerTime = ChatConstants.getServerTimeStamp(cliqUser)
                                val isExpired = currentServerTime > quickDND.dndExpiryValue
                                withContext(Dispatchers.IO) {
                                    // The millisecond gap is divided by 1000. For example,
                                    // 1,000,000 minus 910,000 gives 90 seconds left.
                                    _dndDurationLeft.value = if (isExpired) null else TimedStatusDuration(((quickDND.dndExpiryValue - currentServerTime)) / 1000)
                                }
                                // The job ends itself only after publishing null. With the 25
                                // second delay, the shown value can trail the real expiry by up to
                                // that long.
                                if (isExpired) this.cancel()
                                delay(25000)
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            _dndDurationLeft.value = null
                        }
                    }
                }
            }
        }
    }

    fun removeLocationStateLoaders() {
        // This clears only the loading flag and keeps the enabled flag and location. A null
        // selection stays null.
        _locationStatus.value = _locationStatus.value.copy(
            selectedStatus = _locationStatus.value.selectedStatus?.copy(isLoading = false)
        )
    }

    fun removeLocationStatus() {
        _locationStatus.value = LocationStatus()
    }

    /**
     * sType defaults to 1 when the caller does not give one.
     */
    fun setCurrentStatus(
        status: Status,
        statusMessage: String,
        sType: Int = 1
    ) {
        _currentStatus.value = CurrentStatus(
            status = status,
            statusMessage = statusMessage,
            sType = sType
        )
    }

    /**
     * This replaces the entire location state, so any earlier selection is discarded and location
     * is marked enabled.
     */
    fun setSelectedLocation(statusLocation: StatusLocation, isLoading: Boolean, @StringRes descriptionResource: Int) {
        _locationStatus.value = LocationStatus(
            isEnabled = true,
            selectedStatus = IndividualLocationStatus(
                location = statusLocation,
                descriptionResource = descriptionResource,
                isLoading = isLoading
            )
        )
    }

    /**
     * This enables location with no selection yet, before setSelectedLocation supplies one.
     */
    fun startSetLocation() {
        _locationStatus.value = LocationStatus(
            isEnabled = true
        )
    }
}
