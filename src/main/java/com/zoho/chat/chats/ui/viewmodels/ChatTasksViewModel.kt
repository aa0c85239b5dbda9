package com.zoho.chat.chats.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.domain.MarkAsReadUseCase
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Bulk tasks on the chat list. "Read all" marks every unread chat of the list state shown (all,
 * unread, muted, or all without muted) as read on the server; the outcome is posted to markAsRead.
 */
@HiltViewModel
class ChatTasksViewModel @Inject constructor(
    private val markAsReadUseCase: MarkAsReadUseCase
) : ViewModel() {

    private val _markAsRead = MutableLiveData<Result<Any?>>()
    val markAsRead: LiveData<Result<Any?>> = _markAsRead

    fun markAsRead(cliqUser: CliqUser, currentState: Int) {
        viewModelScope.launch {
            val chatIds = withContext(Dispatchers.IO) { unreadChatIds(cliqUser, currentState) }
            if (chatIds.isEmpty()) {
                _markAsRead.value = Result.success(Unit)
                return@launch
            }
            var result: Result<Any?> = Result.success(Unit)
            // The server takes at most 500 chats per request.
            for (chunk in chatIds.chunked(500)) {
                result = try {
                    markAsReadUseCase(cliqUser, chunk)
                } catch (e: Exception) {
                    Result.failure(e)
                }
                if (result.isFailure) {
                    break
                }
            }
            _markAsRead.value = result
        }
    }

    /** State 3 is the muted list, state 4 the list without muted chats; 1 and 2 take every unread chat. */
    private fun unreadChatIds(cliqUser: CliqUser, currentState: Int): List<String> {
        val now = ChatConstants.getServerTime(cliqUser)
        val muted = "(MUTEINTERVAL is not null and MUTEINTERVAL>0 and MUTEINTERVAL>=$now)"
        val filter = when (currentState) {
            3 -> " and $muted"
            4 -> " and not $muted"
            else -> ""
        }
        val query = "SELECT CHATID FROM zohochathistory WHERE SYNC>=-1 and UNREAD>0$filter and " +
            ModulePermissionUtil.getChatPermissionQuery(cliqUser)
        val ids = ArrayList<String>()
        CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)?.use { cursor ->
            while (cursor.moveToNext()) {
                cursor.getString(0)?.let { ids.add(it) }
            }
        }
        return ids
    }
}
