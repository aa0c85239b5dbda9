/*
 * Gives the chat list screens access to chat history through injected use cases and publishes the
 * results to single-delivery LiveData events. Most fetch methods first set a loading state on the
 * calling thread, then run the use case in a viewModelScope coroutine on Dispatchers.IO. The use
 * case returns a kotlin Result<String>, which is turned into the app's Result as success or error
 * and posted to that query's observer. The per-user methods set no loading state, post only on
 * success, and send the same value to both LDOperationObserver and latestChatsObserver.
 * getChatHistories and getFailedMsgChIds instead return their data directly, on the caller's
 * thread.
 */
package com.zoho.chat.chats.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.chat.SingleLiveEvent
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryLocalDataSource
import com.zoho.cliq.chatclient.chathistory.domain.usecase.FindChatsByUserIdUseCase
import com.zoho.cliq.chatclient.chathistory.domain.usecase.FindChatsUseCase
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetChatHistoryWithRawQueryUseCase
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetDraftedChatsUseCase
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetFailedMessageChIdsUseCase
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetLatestChatsOfAUserUseCase
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetLatestChatsUseCase
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetMutedChatsUseCase
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetOldestChatsOfAUserUseCase
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetOldestChatsUseCase
import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetThreadChatsUseCase
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt builds this ViewModel and supplies every use case plus the local data source. None of them
 * is touched before a method is called.
 */
@HiltViewModel
class ChatHistoryViewModel @Inject constructor(
    private val getLatestChatsUseCase: GetLatestChatsUseCase,
    private val getMutedChatsUseCase: GetMutedChatsUseCase,
    private val getDraftedChatsUseCase: GetDraftedChatsUseCase,
    private val getThreadChatsUseCase: GetThreadChatsUseCase,
    private val getOldestChatsUseCase: GetOldestChatsUseCase,
    private val findChatsUseCase: FindChatsUseCase,
    private val findChatsByUserIdUseCase: FindChatsByUserIdUseCase,
    private val getLatestChatOfAUser: GetLatestChatsOfAUserUseCase,
    private val getOldestChatOfAUser: GetOldestChatsOfAUserUseCase,
    private val getChatHistoryUseCase: GetChatHistoryWithRawQueryUseCase,
    private val getFailedMsgUseCase: GetFailedMessageChIdsUseCase,
    private val localDataSource: ChatHistoryLocalDataSource,
) : ViewModel() {
    /**
     * Gets results from fetchLatestChats and also from fetchLatestChatsOfAUser,
     * fetchOldestChatsOfAUser and findChatsByUserId. An observer cannot tell which call produced a
     * value from this channel alone.
     */
    val latestChatsObserver = SingleLiveEvent<Result<String>>()
    val oldestChatsObserver = SingleLiveEvent<Result<String>>()
    val threadChatsObserver = SingleLiveEvent<Result<String>>()
    val mutedChatsObserver = SingleLiveEvent<Result<String>>()
    val draftedChatsObserver = SingleLiveEvent<Result<String>>()
    /**
     * Gets only success values, and only from the three per-user methods. It never gets a loading
     * or error state.
     */
    val LDOperationObserver = SingleLiveEvent<Result<String>>()

    fun fetchChats(cliqUser: CliqUser, queryStr : String) {
        viewModelScope.launch(Dispatchers.IO) {
            val results = findChatsUseCase(cliqUser,queryStr)
        }
    }

    fun fetchDraftedChats(cliqUser: CliqUser) {
        // setValue delivers the loading state at once, before the coroutine starts. LiveData
        // allows setValue only on the main thread, so this method and the other fetch methods that
        // set loading must be called from there. The coroutine then uses postValue because it runs
        // on an IO thread.
        draftedChatsObserver.setValue(Result.loading())
        viewModelScope.launch(Dispatchers.IO) {
            val results = getDraftedChatsUseCase(cliqUser)
            // getOrDefault("") only falls back to "" on failure, so in this branch it yields the
            // use case's value. In the error branch, an exception with no message gives the text
            // "null", because toString is called on a null message.
            if (results.isSuccess) {
                draftedChatsObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
            } else {
                draftedChatsObserver.postValue(
                    Result.error(UiText.DynamicString(results.exceptionOrNull()?.message.toString()))
                )
            }
        }
    }

    fun fetchLatestChats(cliqUser: CliqUser, hstime : Long) {
        latestChatsObserver.setValue(Result.loading())
        viewModelScope.launch(Dispatchers.IO) {
            // hstime goes to the use case unchanged. This method does not check or convert it.
            val results = getLatestChatsUseCase(cliqUser,hstime)
            if (results.isSuccess) {
                latestChatsObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
            } else {
                latestChatsObserver.postValue(
                    Result.error(UiText.DynamicString(results.exceptionOrNull()?.message.toString()))
                )
            }
        }
    }

    fun fetchLatestChatsOfAUser(
        cliqUser: CliqUser,
        fromTime: Long,
        userId : String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The use case takes userId before the time, which is the reverse of this method's
            // parameter order.
            val results = getLatestChatOfAUser(cliqUser,userId,fromTime)
            if (results.isSuccess) {
                LogMessage.v("fetchLatestChatsOfAUser success ${results.toString()}")
                // The same success string goes to two observers. The order of the two posts is the
                // order in which each observer's next dispatch is queued.
                LDOperationObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
                latestChatsObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
            } else {
                // A failure is only logged. Neither observer gets an update, so the UI keeps
                // whatever state it last showed.
                val error = results.exceptionOrNull()
                LogMessage.v("fetchLatestChatsOfAUser failure ${error?.message}")
            }
        }
    }


    fun fetchMutedChats(cliqUser: CliqUser) {
        mutedChatsObserver.setValue(Result.loading())
        viewModelScope.launch(Dispatchers.IO) {
            val results = getMutedChatsUseCase(cliqUser)
            if (results.isSuccess) {
                mutedChatsObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
            } else {
                mutedChatsObserver.postValue(
                    Result.error(UiText.DynamicString(results.exceptionOrNull()?.message.toString()))
                )
            }
        }
    }

    fun fetchOldestChats(cliqUser: CliqUser,toTime :Long) {
        oldestChatsObserver.setValue(Result.loading())
        viewModelScope.launch(Dispatchers.IO) {
            // toTime is passed through as the upper time bound given to the use case.
            val results = getOldestChatsUseCase(cliqUser,toTime)
            if (results.isSuccess) {
                oldestChatsObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
            } else {
                oldestChatsObserver.postValue(
                    Result.error(UiText.DynamicString(results.exceptionOrNull()?.message.toString()))
                )
            }
        }
    }

    fun fetchOldestChatsOfAUser(
        cliqUser: CliqUser,
        toTime: Long,
        userId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Like the latest-of-a-user call, userId comes before toTime here. A failure posts
            // nothing and is not logged either.
            val results = getOldestChatOfAUser(cliqUser,userId,toTime)
            if (results.isSuccess) {
                LDOperationObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
                latestChatsObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
            }
        }
    }

    fun fetchThreadChats(cliqUser: CliqUser, fromTime :Long) {
        threadChatsObserver.setValue(Result.loading())
        viewModelScope.launch(Dispatchers.IO) {
            // fromTime is passed unchanged to the thread-chat use case.
            val results = getThreadChatsUseCase(cliqUser,fromTime)
            if (results.isSuccess) {
                threadChatsObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
            } else {
                threadChatsObserver.postValue(
                    Result.error(UiText.DynamicString(results.exceptionOrNull()?.message.toString()))
                )
            }
        }
    }

    fun findChatsByUserId(
        cliqUser: CliqUser,
        queryStr: String,
        userId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // queryStr and userId are passed in that order. A success goes to both observers, as
            // in the other per-user methods, and a failure is dropped without a log.
            val results = findChatsByUserIdUseCase(cliqUser,queryStr,userId)
            if (results.isSuccess) {
                LDOperationObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
                latestChatsObserver.postValue(
                    Result.success(results.getOrDefault(""))
                )
            }
        }
    }

    /**
     * No coroutine is used here, so the caller's thread waits until the raw-query use case returns
     * its list.
     */
    fun getChatHistories(cliqUser: CliqUser,rawQuery :String) : List<CommonChatHistory> {
        return getChatHistoryUseCase(cliqUser,rawQuery)
    }

    fun getChatMembers(cliqUser: CliqUser) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = localDataSource.getDatabase(cliqUser)
            val dao = db.roomChatMemberDao()
            val members = dao.getAllChatMembers()
            LogMessage.v("List fetched:: ${members.size}")
        }
    }

    /**
     * Runs on the caller's thread and returns the use case's list of ids directly, without going
     * through any observer.
     */
    fun getFailedMsgChIds(cliqUser: CliqUser): List<String> {
        return getFailedMsgUseCase(cliqUser)
    }
}
