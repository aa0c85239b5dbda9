package com.zoho.chat.calls.ui.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.data.local.CallsLocalDataSource
import com.zoho.cliq.chatclient.calls.data.repository.CallsRepository
import com.zoho.cliq.chatclient.calls.domain.usecase.FetchMissedCallsCountUseCase
import com.zoho.cliq.chatclient.calls.domain.usecase.UpdateMissedCallCountAsReadUseCase
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The user is read once at construction, so a later account switch is not reflected in
 * currentUser.
 */
class MissedCallsCountViewModel : ViewModel() {

    // Get the current user
    val currentUser: CliqUser = CommonUtil.getCurrentUser()

    // Application context
    private val context = MyApplication.getAppContext()

    // Local data source for calls
    private val localDataSource = CallsLocalDataSource(context)

    // Repository for call log operations
    private val callLogRepository = CallsRepository(localDataSource)

    // Observable liveData for missed call count
    private val _missedCallCount = MutableLiveData<Int>(0)

    // Currently selected tab in the calls screen
    val _selectedTab: MutableState<Int> = mutableStateOf(0)
    val selectedTab: State<Int> = _selectedTab

    /**
     * Clears the missed call count by marking all as read.
     */
    fun clearMissedCallCount() {
        // Runs on the main dispatcher, so the count can be set directly with value.
        viewModelScope.launch {
            putMissedCallCountRead()
            // Zeroed only after the read update returns; if it throws, the coroutine ends and the
            // old count stays.
            _missedCallCount.value = 0
        }
    }

    // Use case to fetch the count of missed calls
    private val fetchMissedCallCount = FetchMissedCallsCountUseCase(callLogRepository)

    // Use case to update the missed call count as read
    private val putMissedCallCountRead = UpdateMissedCallCountAsReadUseCase(callLogRepository)

    // Public liveData of the missed call count
    val missedCallCount: LiveData<Int>
        get() = _missedCallCount

    /**
     * Fetches the current missed call count from the repository.
     * If the count is non-zero, the selected tab is set to index 1.
     */
    fun getMissedCallsCount(){
        // Runs on IO, so the count must be posted rather than set with value.
        viewModelScope.launch(Dispatchers.IO) {
            val count = fetchMissedCallCount()
            _missedCallCount.postValue(count)

            // A zero count leaves the tab untouched; this never switches back to tab 0.
            if (count != 0) {
                // Switch to tab 1 if there are missed calls
                _selectedTab.value = 1
            }
        }
    }
}
