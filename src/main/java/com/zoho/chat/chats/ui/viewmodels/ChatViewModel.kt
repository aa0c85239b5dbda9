/*
 * Backs a chat screen by holding its UI state and running repository calls on coroutines tied to
 * viewModelScope. The init block starts three collectors that relay calendar-cache and
 * inactive-user flows into the map, Rx subject and LiveData exposed here. Joining and quitting the
 * chat, fetching drafts, sending GIFs and changing event attendance all run on background
 * coroutines. The toolbar subtitle is decided by three sources in turn: a short temporary text, a
 * short idle last-seen text, and the regular subtitle, which is remembered and restored when the
 * other two finish.
 */
package com.zoho.chat.chats.ui.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.chat.BaseViewModel
import com.zoho.chat.MyApplication
import com.zoho.chat.SingleLiveEvent
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsCache
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.getEventInviteAttendanceState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetDraftedChatsUseCase
import com.zoho.cliq.chatclient.chats.handlers.ChatRestrictionHandler
import com.zoho.cliq.chatclient.constants.GifObject
import com.zoho.cliq.chatclient.local.entities.ChatRestrictions
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.repository.ChatRepository
import com.zoho.cliq.chatclient.utils.Event
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Hashtable
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rx.subjects.PublishSubject

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val chatRepository: ChatRepository,
    private val getDraftedChatsUseCase: GetDraftedChatsUseCase
) : BaseViewModel() {

    /**
     * Makes makeJoinChatApi send the join request at most once per ViewModel instance.
     */
    private var isJoinChatCalled = false
    /**
     * When true, quitChat does nothing.
     */
    var skipQuitChat: Boolean = false
    /**
     * Set to true once and never reset here, so updateTemporaryToolBarText shows only the first
     * text it is given.
     */
    var isTemporaryTextShown = false
        private set

    /**
     * The private lazy events and the public lazy properties resolve to the same instances, so
     * values dispatched here reach observers of the public ones.
     */
    private val _stickerDispatcher by lazy { SingleLiveEvent<String>() }
    private val _gifDispatcher by lazy { SingleLiveEvent<GifObject>() }
    val stickerDispatcher: SingleLiveEvent<String> by lazy { _stickerDispatcher }
    val gifDispatcher: SingleLiveEvent<GifObject> by lazy { _gifDispatcher }

    /**
     * While this job is active, subtitle updates are stored but not emitted.
     */
    private var temporaryToolbarTextJob: Job? = null

    private var customLastSeenTextJob: Job? = null
    private var toolBarSubtitleText: String? = null
    private var isCustomIdleStatusShown: Boolean = false
    private var idleLastSeenTemporaryText: String? = null
    /**
     * -1 means no idle last-seen time is held; a new time is accepted only if it is positive and
     * differs from this value.
     */
    private var idleLastSeenTime : Long = -1L

    /**
     * Set to loading when fetchDraftedChats starts; the draft text itself is returned through that
     * method's callback.
     */
    private var draftedChatsObserver = SingleLiveEvent<Result<String>>()
    private val _inActiveUserStream = MutableLiveData(false)
    private val inActiveUserStream: LiveData<Boolean> = _inActiveUserStream

    //Calendar
    @JvmField
    val eventAttendeesApiStatusList = java.util.concurrent.ConcurrentHashMap<String, EventInviteAttendanceState>()

    val eventsStatusChangeListener:SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    /**
     * Passes each TAZ message-sync emission from the calendar cache on to Rx subscribers.
     */
    val tazSyncUpdateStateObservable: PublishSubject<String> by lazy { PublishSubject.create() }
    private var periodicStatusUpdateJob : Job? = null
    /**
     * Each tick posts a random int, which observers use only as a signal to refresh.
     */
    val periodicStatusUpdate : SingleLiveEvent<Int> by lazy {
        SingleLiveEvent<Int>()
    }

    private val _toolBarSubtitleTextState = MutableLiveData<String?>(null)
    val toolBarSubtitleTextState : LiveData<String?> = _toolBarSubtitleTextState

    /**
     * Starts as true until the chat's restrictions have been read in makeJoinChatApi.
     */
    private val _attachmentRestrictionsState = MutableLiveData<Boolean>(true)
    val attachmentRestrictionsState : LiveData<Boolean> = _attachmentRestrictionsState
    fun getRestrictionsData(chatId: String): LiveData<ChatRestrictions> {
        return chatRepository.getRestrictionsForChat(chatId)
    }
    /**
     * Each collector runs until viewModelScope is cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            CalendarEventsCache.eventsInviteStateUpdateSharedFlow.collect {
                // Removing the entry sends readers back to the cached attendance state for that
                // event.
                eventAttendeesApiStatusList.remove(it.eventId)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            CalendarEventsCache.tazEventMsgSyncSharedFlow.collect {
                tazSyncUpdateStateObservable.onNext(it)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.inActiveUserStream.collect {
                _inActiveUserStream.postValue(it)
            }
        }
    }

    /**
     * Parses the response as data.chats, finds the entry whose chatid matches, then parses its
     * draftmsginfo string a second time to read msg. The callback gets an empty string if no chat
     * matches or the match has no draft, runs on an IO thread, and is not called at all if the use
     * case fails. Any other response shape makes the casts throw.
     */
    fun fetchDraftedChats(cliqUser: CliqUser, chatId : String, draftResultString: (String) -> Unit) {
        draftedChatsObserver.value = Result.loading()
        viewModelScope.launch(Dispatchers.IO) {
            val draftedChats = getDraftedChatsUseCase.invoke(cliqUser)
            if (draftedChats.isSuccess) {
                val result = draftedChats.getOrDefault("")
                val draftHashTable = HttpDataWraper.getObject(result) as Hashtable<String, Any>
                val data = draftHashTable["data"] as Hashtable<String, Any>
                val chats = data["chats"] as ArrayList<Hashtable<String, Any>>
                var returnVal = ""
                for (chat in chats) {
                    val chatID = chat["chatid"] as String
                    if (chatId == chatID) {
                        if (chat.containsKey("draftmsginfo")) {
                            val draftMessageInfo =
                                HttpDataWraper.getObject(chat["draftmsginfo"] as String) as Hashtable<String, Any?>
                            returnVal = draftMessageInfo["msg"] as String
                        }
                        // Stops at the first matching chat, even if it has no draft.
                        break
                    }
                }
                draftResultString(returnVal)
            }
        }
    }

    fun getDraftedChatsObserver(): SingleLiveEvent<Result<String>> {
        return draftedChatsObserver
    }

    fun getInActiveUserStream() : LiveData<Boolean> = inActiveUserStream

    fun dispatchSticker(sticker: String) {
        // Setting value must be done on the main thread; dispatchGIF uses postValue, so it can be
        // called from any thread.
        _stickerDispatcher.value = sticker
    }

    fun dispatchGIF(gif: GifObject) {
        _gifDispatcher.postValue(gif)
    }

    /**
     * Posts the attachment flag read before the join, then posts it again after the join call
     * returns. The flag is set right after the launch, so a second call made before the coroutine
     * finishes still does not join again.
     */
    fun makeJoinChatApi(chatId: String, cType: Int) {
        if (!isJoinChatCalled) {
            val chatSpecificRestrictions = ChatRestrictionHandler.getChatSpecificRestrictions(chatId)
            // Posted before the join call and posted again after it ends, the second time with a
            // fresh read.
            _attachmentRestrictionsState.postValue(chatSpecificRestrictions.attachments)

            viewModelScope.launch(Dispatchers.IO) {
                chatRepository.makeJoinChatAPI(chatId, cType)
                _attachmentRestrictionsState.postValue(ChatRestrictionHandler.getChatSpecificRestrictions(chatId).attachments)
            }
            isJoinChatCalled = true
        }
    }

    fun quitChat(cliqUser: CliqUser,  chatId: String) {
        if(!skipQuitChat) {
            // Runs in the application scope so the quit call can still finish after this
            // ViewModel's scope is cancelled; exceptions are caught so they do not escape that
            // scope.
            MyApplication.getAppContext().applicationScope.launch {
                try {
                    chatRepository.quitChat(cliqUser, chatId)
                } catch (exception: Exception) {
                    Log.getStackTraceString(exception)
                }
            }
        }
    }

    fun syncEvent(
        cliqUser: CliqUser, chatId: String, msgUid: String, eventId: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.syncEventByMsgUid(cliqUser, chatId, msgUid, eventId)
        }
    }
    fun updateContactStatus(cliqUser: CliqUser,participants: Hashtable<String, Any>?) {
        viewModelScope.launch(Dispatchers.IO) {
            participants?.let { chatRepository.updateContactStatus(cliqUser, it) }
        }
    }
    fun updateEventAttendingStatus(
        cliqUser: CliqUser, eventId: String,
        calendarId: String, calendarUID: String, organizerId: String, status: String, isTaz: Boolean, msgUid: String
    ) {
        // Records the chosen status and notifies observers before the API call, so the UI changes
        // at once.
        viewModelScope.launch(Dispatchers.IO) {
            eventAttendeesApiStatusList[eventId] = getEventInviteAttendanceState(status)
            eventsStatusChangeListener.postValue(eventId)
            val updateEventAttendingStatusApiResponse = chatRepository.updateEventAttendingStatus(
                cliqUser, calendarId, calendarUID, organizerId, eventId, status)
            when (updateEventAttendingStatusApiResponse) {
                is OneShotResult.Failure -> {
                    // On failure, shows the error, drops the recorded status and notifies again so
                    // the UI goes back to the cached state.
                    _toastNotifierOld.postValue(Event(updateEventAttendingStatusApiResponse.errorMessage))
                    eventAttendeesApiStatusList.remove(eventId)
                    eventsStatusChangeListener.postValue(eventId)
                }
                else -> {
                    // For a TAZ event, the status is written to the cache by msgUid and the entry
                    // is dropped. For any other event that succeeds, the entry stays until the
                    // cache flow in init removes it.
                    if(isTaz){
                        eventAttendeesApiStatusList.remove(eventId)
                        CalendarEventsCache.updateTazAttendeeStatus(cliqUser, msgUid, status)
                    }
                }
            }
        }
    }

    fun enableToolbarPeriodicUpdate(){
        // The guard stops a second loop from starting; after disableToolbarPeriodicUpdate cancels
        // the job, calling this again starts a new loop.
        if(periodicStatusUpdateJob?.isActive == true) return
        periodicStatusUpdateJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive){
                // Ticks every 30,000 ms; the first tick comes one interval after the call, not
                // right away.
                delay(30*1000)
                periodicStatusUpdate.postValue(Random.nextInt())
            }
        }
    }
    fun disableToolbarPeriodicUpdate(){
        periodicStatusUpdateJob?.cancel()
    }

    fun updateTemporaryToolBarText(text : String){
        if(!isTemporaryTextShown) {
            isTemporaryTextShown = true
            // The text stays for 3 seconds. invokeOnCompletion also fires on cancellation, then
            // hands off to updateLastSeenTempText, where this job is no longer active.
            temporaryToolbarTextJob = viewModelScope.launch {
                _toolBarSubtitleTextState.value = text
                delay(3*1000)
            }.apply {
                invokeOnCompletion {
                    updateLastSeenTempText()
                }
            }
        }
    }

    /**
     * Picks what to show after a temporary text or a new idle time. For example, after
     * updateLastSeenTempText("idle", 1000) with no temporary job running, "idle" shows for 3 s and
     * then the stored subtitle returns; once the custom flag is set, later calls restore the
     * subtitle directly.
     */
    private fun updateLastSeenTempText(){
        if(isCustomIdleStatusShown || temporaryToolbarTextJob?.isActive == true){
            _toolBarSubtitleTextState.postValue(toolBarSubtitleText)
        } else {
            if(!idleLastSeenTemporaryText.isNullOrEmpty()){
                isCustomIdleStatusShown = true
                customLastSeenTextJob = viewModelScope.launch(Dispatchers.IO) {
                    _toolBarSubtitleTextState.postValue(idleLastSeenTemporaryText)
                    delay(3*1000)
                    _toolBarSubtitleTextState.postValue(toolBarSubtitleText)
                }
            } else {
                _toolBarSubtitleTextState.postValue(toolBarSubtitleText)
            }
        }
    }

    fun updateLastSeenTempText(text : String, lastSeenTime: Long){
        // A repeated call with the same time, such as 1000 twice, returns here, so the idle text
        // is not shown again.
        if(lastSeenTime <= 0 || idleLastSeenTime == lastSeenTime) return
        idleLastSeenTime = lastSeenTime
        idleLastSeenTemporaryText = text
        isCustomIdleStatusShown = false
        customLastSeenTextJob?.cancel()
        // If a temporary text is on screen, the idle text waits until that job's completion
        // handler runs.
        if(temporaryToolbarTextJob?.isActive != true){
            updateLastSeenTempText()
        }
    }
    fun clearIdleCustomLastSeen(){
        // Resetting to -1 lets the same last-seen time be shown again later.
        idleLastSeenTime = -1L
        isCustomIdleStatusShown = false
        idleLastSeenTemporaryText = null
        customLastSeenTextJob?.cancel()
    }
    fun updateToolbarSubTitleText(text : String?){
        // Always stored, so the latest subtitle is what gets restored when a temporary or idle
        // text ends.
        toolBarSubtitleText = text
        if(temporaryToolbarTextJob?.isActive == true) return
        if(customLastSeenTextJob?.isActive == true) return
        _toolBarSubtitleTextState.value = text
    }

    fun sendGifMessage(
        cliqUser: CliqUser, gifObject: GifObject, chId: String, threadMsgId: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Shares the GIF by its original and thumbnail URLs; threadMsgId may be null.
            ChatServiceUtil.shareGif(
                cliqUser,
                chId,
                gifObject.origurl,
                gifObject.thumburl,
                threadMsgId
            )
        }
    }
}
