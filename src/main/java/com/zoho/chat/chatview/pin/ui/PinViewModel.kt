/*
 * Connects pin screens to PinRepository for the current user. Most calls launch a coroutine,
 * usually on Dispatchers.IO, call the repository and post the result into a private
 * MutableLiveData that is exposed read-only. createPinFolder runs a chain: it creates a folder,
 * waits for that folder to appear in the folders flow, adds the chats, then waits for the folder's
 * pins to be non-empty before posting the new category ID. getChatIDsInPin keeps only one live
 * collector through chatIDsJob, and observePins mirrors each emission into pinsList.
 */
package com.zoho.chat.chatview.pin.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory
import com.zoho.cliq.chatclient.pin.domain.Pin
import com.zoho.cliq.chatclient.pin.domain.PinCreateCategory
import com.zoho.cliq.chatclient.pin.domain.PinFolderUpdate
import com.zoho.cliq.chatclient.pin.domain.PinReOrder
import com.zoho.cliq.chatclient.pin.domain.PinTitleUpdate
import com.zoho.cliq.chatclient.remote.pin.PinRepository
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.PinDataHelper
import com.zoho.cliq.chatclient.utils.PinSuccessListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

class PinViewModel : ViewModel() {

    /**
     * Read once when the ViewModel is built; the repository and every PinDataHelper lookup use
     * this same user.
     */
    private val cliqUser = CommonUtil.getCurrentUser()
    /**
     * Holds a copy of the latest list emitted in observePins; it is cleared and refilled on each
     * emission.
     */
    private val pinsList = mutableListOf<com.zoho.cliq.chatclient.pin.domain.Pin>()
    private val pinRepo: PinRepository
    private val addPinsToFolderMutableLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Lazy delays reading pinsMutableLiveData, which is declared later, until first access. A
     * plain initializer would read that delegate before it exists.
     */
    val pinLiveData: LiveData<List<Pin>> by lazy { pinsMutableLiveData }
    private val chatIDCountMutableLiveData by lazy { MutableLiveData<Int>() }
    private val chatIDListMutableLiveData by lazy { MutableLiveData<List<String>>() }
    private val createFolderMutableLiveData by lazy { MutableLiveData<String?>() }
    private val mutableLiveData by lazy { MutableLiveData<List<PinCategory>>() }
    private val pinsMutableLiveData by lazy { MutableLiveData<List<com.zoho.cliq.chatclient.pin.domain.Pin>>() }
    /**
     * Holds the running collector from getChatIDsInPin, or null before the first call.
     */
    private var chatIDsJob: Job? = null

    init {
        // Runs after cliqUser is set, because property initializers and init blocks execute in
        // declaration order.
        pinRepo = PinRepository(cliqUser)
    }

    val liveData: LiveData<List<PinCategory>> by lazy { mutableLiveData }

    /**
     * @param categoryID Category ID
     * @param chatIDList chat IDs to add to the folder
     * */
    fun addPinsToFolder(categoryID: String, chatIDList: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {

            // Sent as lastSyncTime together with the chats being moved.
            val pinLastModified = PinDataHelper.getPinLastModifiedTime(cliqUser)
            val pinFolderUpdate = PinFolderUpdate(
                chatIDList = chatIDList,
                lastSyncTime = pinLastModified
            )

            val addPinsToFolder = pinRepo.addPinsToFolder(categoryID, pinFolderUpdate)
            // Posts the repository's Boolean unchanged to addPinsToFolderLiveData.
            addPinsToFolderMutableLiveData.postValue(addPinsToFolder)

        }
    }

    fun createPinFolder(chatIDList: List<String>) {

        viewModelScope.launch(Dispatchers.IO) {

            // With an empty list, no folder is created and nothing is posted.
            if (chatIDList.isEmpty()) return@launch

            val pinFolderName = PinDataHelper.getPinFolderName(cliqUser)
            val pinCreateCategory = PinCreateCategory(pinFolderName)

            val createPinFolder = pinRepo.createPinFolder(pinCreateCategory)

            // A null ID from the repository means creation failed; the run branch below then posts
            // null.
            createPinFolder?.let { categoryID ->

                var isFolderCreated = false

                // The new folder may appear only in a later emission, so every emitted list is
                // scanned for the returned ID.
                pinRepo.getPinFoldersList().collect {

                    it.forEach { category ->

                        if (category.id == categoryID) {

                            // Prevents a second add when the folders flow emits again and still
                            // contains the same category.
                            if (!isFolderCreated) {

                                val pinLastModified = PinDataHelper.getPinLastModifiedTime(cliqUser)
                                val pinFolderUpdate = PinFolderUpdate(
                                    chatIDList = chatIDList,
                                    lastSyncTime = pinLastModified
                                )

                                isFolderCreated = true

                                val addPinsToFolder =
                                    pinRepo.addPinsToFolder(categoryID, pinFolderUpdate)
                                // A failed add posts null and ends the collection.
                                if (!addPinsToFolder) {
                                    createFolderMutableLiveData.postValue(null)
                                    // return@collect only leaves the lambda for this emission.
                                    // Cancelling the launched job is what ends the collection.
                                    this@launch.coroutineContext.job.cancel()
                                    return@collect
                                }

                                var isDialogOpen = false

                                // Waits until the folder's pins arrive. Null emissions and pins
                                // with an empty chatList are skipped.
                                pinRepo.getPinsFlowInFolder(categoryID).collect { pin ->

                                    pin?.let { pin ->

                                        if (pin.chatList.isNotEmpty()) {
                                            // Posts only once, even if another emission arrives
                                            // before the cancellation takes effect.
                                            if (!isDialogOpen) {
                                                isDialogOpen = true
                                                createFolderMutableLiveData.postValue(
                                                    categoryID
                                                )
                                                // Cancelling the job stops both the inner and outer
                                                // collectors, so createFolderLiveData receives this
                                                // one category ID.
                                                this@launch.coroutineContext.job.cancel()
                                            }

                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            } ?: run {

                // Reports that creation failed, through the same LiveData that carries the new ID
                // on success.
                createFolderMutableLiveData.postValue(null)
            }

        }
    }


    val addPinsToFolderLiveData: LiveData<Boolean>
        get() = addPinsToFolderMutableLiveData

    fun getChatIDCountInFolder(categoryID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The count is posted as-is to chatIDCountLiveData.
            val chatIDsInFolderCount = pinRepo.getChatsCountInFolder(categoryID)
            chatIDCountMutableLiveData.postValue(chatIDsInFolderCount)
        }
    }

    val chatIDCountLiveData: LiveData<Int>
        get() = chatIDCountMutableLiveData


    val chatIDLiveData: LiveData<List<String>>
        get() = chatIDListMutableLiveData

    fun getChatIDsInPin(categoryID: String) {
        chatIDsJob?.cancel()
        chatIDsJob = viewModelScope.launch(Dispatchers.IO) {
            // Collects until the next call, which cancels the previous collector before starting
            // a new one.
            pinRepo.getchatIDsInFolder(categoryID).collect {

                // Each emission replaces the previously posted list.
                chatIDListMutableLiveData.postValue(it)

            }
        }
    }

    val createFolderLiveData: LiveData<String?>
        get() = createFolderMutableLiveData

    fun getPinFoldersList() {
        // This launch uses viewModelScope's default dispatcher instead of IO. Collection runs
        // until the ViewModel is cleared.
        viewModelScope.launch {
            pinRepo.getPinFoldersList().collect {
                mutableLiveData.postValue(it)
            }
        }
    }

    /**
     * @param categoryID pinned category ID
     * */
    fun getPinFromFolder(categoryID: String): LiveData<com.zoho.cliq.chatclient.pin.domain.Pin> {

        // Each call builds a new LiveData that collects the flow on IO while it has an active
        // observer. The catch block ends the flow on an error without emitting anything.
        val pinFromFolder = pinRepo.getPinsByCategoryID(categoryID)
            .catch {

            }.asLiveData(Dispatchers.IO)

        return pinFromFolder

    }

    fun getPins() {
        viewModelScope.launch(Dispatchers.IO) {
            // No LiveData in this class is updated by this call.
            pinRepo.getPinnedFolders()

        }
    }

    /**
     * Gives the list of pins*/
    fun getPinsListSync(): List<com.zoho.cliq.chatclient.pin.domain.Pin> {
        // Runs on the caller's thread with no dispatcher switch.
        return pinRepo.getPinsListSync()
    }

    /**
     * Switches to IO and returns whatever the repository returns.
     */
    suspend fun getPinsList() = withContext(Dispatchers.IO) {

        pinRepo.getPinsList()
    }

    fun observePins() {
        viewModelScope.launch(Dispatchers.IO) {

            // Errors end the collection silently, and pinLiveData keeps its last value.
            pinRepo.getPins().catch { }.
            collect {
                // Posts to observers first, then replaces the cached pinsList.
                pinsMutableLiveData.postValue(it)
                pinsList.clear()
                pinsList.addAll(it)
            }
        }

    }

    fun pinCategoryToBeRemoved(
        categoryID: String,
        doUnPinAll: Boolean,
        pinSuccessListener: PinSuccessListener
    ) {
        // This scope is not tied to the ViewModel, so the deletion continues after the ViewModel
        // is cleared. The outcome is reported only through pinSuccessListener.
        CoroutineScope(Dispatchers.IO).launch {
            pinRepo.deletePinCategory(categoryID, doUnPinAll, pinSuccessListener)
        }

    }

    fun reOrderPin(pinReOrder: PinReOrder, categoryID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            pinRepo.reOrderPin(pinReOrder, categoryID)
        }
    }

    fun removePin(chatID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // No LiveData here reflects the outcome.
            pinRepo.removePin(chatID, null)
        }

    }


    fun renamePin(categoryID: String, pinTitleUpdate: PinTitleUpdate) {
        viewModelScope.launch(Dispatchers.IO) {
            // The repository takes the title update first, the reverse of this method's parameter
            // order.
            pinRepo.renamePinFolder(pinTitleUpdate, categoryID)

        }
    }

}
