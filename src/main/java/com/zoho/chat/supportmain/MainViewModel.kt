/*
 * Main-screen view model that loads the navigation tabs, syncs applets, fetches network join
 * details and passes DND status changes on as snackbar events. Tab lists come from the local
 * database, from the server or from the default set, and all of them reach observers through one
 * LiveData that is posted from IO coroutines. Join details and DND messages go out through
 * single-shot event streams wrapped in Event. Applet sync uses CliqExecutor with a listener
 * instead of a coroutine and reports the outcome to the caller's callback. listenToSnackBar starts
 * the DND collector, and calling it again replaces the running one.
 */
package com.zoho.chat.supportmain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.util.Log
import com.zoho.chat.SingleLiveEvent
import com.zoho.chat.custombottomnavigation.CustomNavigationUtil
import com.zoho.chat.custombottomnavigation.NavigationItem
import com.zoho.chat.utils.ConfigUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.MainDataHelper
import com.zoho.cliq.chatclient.networkonboarding.NetworkOnboardingRepository
import com.zoho.cliq.chatclient.networkonboarding.OneShotResultNetworks
import com.zoho.cliq.chatclient.networkonboarding.responses.JoinDetailsResponse
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetAppletsTask
import com.zoho.cliq.chatclient.supportmain.MainRepository
import com.zoho.cliq.chatclient.supportmain.response.GetTabResponse
import com.zoho.cliq.chatclient.utils.Event
import com.zoho.cliq.chatclient.utils.core.AppletUtil
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Hashtable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor() : ViewModel() {
    private val _joinLinkNotifier: SingleLiveEvent<Event<OneShotResultNetworks<JoinDetailsResponse>>> by lazy {
        SingleLiveEvent()
    }
    /**
     * Typed as SingleLiveEvent rather than LiveData, so it is the same object the view model
     * writes to.
     */
    val joinLinkNotifier: SingleLiveEvent<Event<OneShotResultNetworks<JoinDetailsResponse>>> by lazy { _joinLinkNotifier }
    private val _navigationTabList: MutableLiveData<ArrayList<NavigationItem>> by lazy { MutableLiveData() }
    val navigationTabList: LiveData<ArrayList<NavigationItem>> by lazy { _navigationTabList }

    private val _snackBarNotifier: SingleLiveEvent<Event<String>> by lazy { SingleLiveEvent() }
    val snackBarNotifier: SingleLiveEvent<Event<String>> by lazy { _snackBarNotifier }

    /**
     * Holds the current DND collector so that a later listenToSnackBar or unregisterSnackBar can
     * cancel it; it stays null until the first listen.
     */
    private var snackBarJob: Job? = null

    /**
     * Passes true as the repository's second argument, unlike getNavigationTabsFromServer. On
     * success it only updates the allowed tabs and posts nothing to navigationTabList. Any other
     * result is ignored.
     */
    fun fetchAllowedTabs(cliqUser: CliqUser) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = MainRepository.getNavigationTabs(cliqUser, true)
            if (result is OneShotResultNetworks.SuccessWithResponse) {
                (result.data as? GetTabResponse)?.data?.let {
                    CustomNavigationUtil.updateAllowedTabs(cliqUser, it.filterNotNull())
                }
            }
        }
    }

    /**
     * callBack gets true only after both the delete and insert steps run without throwing; it gets
     * false on a failed request or a malformed payload.
     */
    fun fetchApplets(cliqUser: CliqUser, callBack: (Boolean) -> Unit) {
        CliqExecutor.execute(GetAppletsTask(cliqUser), object : CliqTask.Listener() {
            override fun completed(cliqUser: CliqUser, response: CliqResponse?) {
                super.completed(cliqUser, response)
                // Any cast or parse failure lands in the catch below, which logs it and
                // reports false.
                try {
                    val data = response?.data as String
                    val hashtable = HttpDataWraper.getObject(data) as Hashtable<String, *>

                    // Each missing key falls back to a null token or an empty list, so a payload
                    // without "data" and "deleted" still reaches both AppletUtil calls with empty
                    // lists.
                    val sync_token = if (hashtable.containsKey("sync_token"))
                        hashtable["sync_token"] as String
                    else null
                    var apps = ArrayList<Hashtable<String, *>>()
                    if (hashtable.containsKey("data"))
                        apps = hashtable["data"] as ArrayList<Hashtable<String, *>>

                    var deleted = ArrayList<String>()
                    if (hashtable.containsKey("deleted"))
                        deleted = hashtable["deleted"] as ArrayList<String>

                    AppletUtil.deleteApplets(cliqUser, deleted)
                    AppletUtil.insertApplets(cliqUser, apps, sync_token)
                    callBack(true)
                } catch (ex: java.lang.Exception) {
                    Log.e("MainViewModel", Log.getStackTraceString(ex))
                    callBack(false)
                }
            }

            override fun failed(cliqUser: CliqUser, response: CliqResponse?) {
                super.failed(cliqUser, response)
                callBack(false)
            }
        })
    }

    /**
     * postValue is used because the coroutine runs on the IO dispatcher, where setValue is not
     * allowed.
     */
    fun getNavigationTabsFromDb(cliqUser: CliqUser) {
        viewModelScope.launch(Dispatchers.IO) {
            val dbNavigationItems = CustomNavigationUtil.getNavigationItemsFromDb(cliqUser)
            _navigationTabList.postValue(dbNavigationItems)
        }
    }

    fun getNavigationTabsFromServer(cliqUser: CliqUser) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = MainRepository.getNavigationTabs(cliqUser)
            if (result !is OneShotResultNetworks.SuccessWithResponse) {
                // Server call failed: fall back to the default tabs
                val defaultFallback = CustomNavigationUtil.getDefaultNavigationList(cliqUser)
                _navigationTabList.postValue(defaultFallback)
            } else {
                (result.data as? GetTabResponse)?.data?.let {
                    ConfigUtil.updateLHSSyncTime(cliqUser)
                    val dbNavigationItems =
                        CustomNavigationUtil.updateDataInDbAndGetTabs(cliqUser, it.filterNotNull())
                    _navigationTabList.postValue(dbNavigationItems)
                }
            }
        }
    }

    fun getNetworkJoinDetails(cliqUser: CliqUser, digest: String) {
        // viewModelScope runs on the main dispatcher by default, so the value can be set directly;
        // the Event wrapper lets the result be consumed once.
        viewModelScope.launch {
            val result =
                NetworkOnboardingRepository.getNetworkJoinDetails(cliqUser, digest)
            _joinLinkNotifier.value = Event(result)
        }
    }
    
    fun listenToSnackBar() {
        // Cancelling first keeps only one collector feeding the snackbar. The new one runs until
        // it is cancelled or the scope is cleared.
        snackBarJob?.cancel()
        snackBarJob = viewModelScope.launch {
            MainDataHelper.observeDNDStatusChange().collect {
                _snackBarNotifier.value = it
            }
        }
    }

    fun unregisterSnackBar() {
        // The cancelled job stays in snackBarJob; a later listenToSnackBar cancels it again with
        // no effect and then replaces it.
        snackBarJob?.cancel()
    }
}
