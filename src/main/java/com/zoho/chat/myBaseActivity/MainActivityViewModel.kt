package com.zoho.chat.myBaseActivity

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.main.MainActivityRepository
import com.zoho.cliq.chatclient.pin.domain.Pin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Hashtable

/**
 * State of the home screen that outlives its fragments: the pinned chats with the scroll position
 * of the pin strip, and the pending contact invites keyed by chat id.
 */
class MainActivityViewModel : ViewModel() {

    var pinList: List<Pin>? = null
        private set

    private var pinScrollState: Parcelable? = null

    private val repository = MainActivityRepository()

    private val _contactInvites: MutableLiveData<Hashtable<String, Long>> by lazy { MutableLiveData() }
    val contactInvites: LiveData<Hashtable<String, Long>> by lazy { _contactInvites }

    private var inviteJob: Job? = null

    fun updatePinList(pins: List<Pin>) {
        pinList = pins
    }

    fun getPinScrollState(): Parcelable? = pinScrollState

    fun updatePinScrollState(state: Parcelable?) {
        pinScrollState = state
    }

    private var ongoingCalls: LiveData<List<OngoingCallsEntity>>? = null

    /** Ongoing meetings of the user, newest first; the same LiveData is returned on later calls. */
    fun getOngoingCalls(cliqUser: CliqUser): LiveData<List<OngoingCallsEntity>> {
        return ongoingCalls ?: CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser).ongoingCallsDao()
            .getOngoingCalls().asLiveData(viewModelScope.coroutineContext + Dispatchers.IO).also { ongoingCalls = it }
    }

    /** Follows the pending-invite table of the user; a second call restarts the collection. */
    fun observeContactInvitesChange(cliqUser: CliqUser) {
        inviteJob?.cancel()
        inviteJob = viewModelScope.launch(Dispatchers.IO) {
            CliqDataBase.getDatabase(CliqSdk.getAppContext(), cliqUser).contactInvitePendingStatusDao()
                .getContactPendingStatus().collectLatest {
                    _contactInvites.postValue(repository.getContactInviteMapInSus(cliqUser))
                }
        }
    }
}
