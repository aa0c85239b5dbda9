package com.zoho.chat.constants

import android.graphics.drawable.Drawable
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.messenger.api.BaseChatAPI

/**
 * One row of a chat's long-press sheet in a chat list (chats, search results). Choosing it
 * ([onClick]) asks the list's callback to run the action: the callback (an LDOperationCallback)
 * is called on its thread with the method named for the type and the chat id, so each list keeps
 * its own handling (dialogs, analytics, refresh).
 *
 * type: 1 send draft, 2 pin/unpin, 3 audio call, 4 video call, 5 mute/unmute, 6 subscribe (bot),
 * 7 actions, 8 clear draft, 9 delete chat, 10 mark read/unread, 11 info, 12 resend,
 * 13 delete history, 14 delete all history, 15 add to home screen. searchMessageId and query are
 * set when the sheet was opened from a search result; fromActivity is the screen that opened it.
 */
class ChatListActions(
    val cliqUser: CliqUser?,
    val chid: String?,
    val title: String?,
    val icon: Drawable?,
    val type: Int,
    val searchMessageId: String?,
    val query: String?,
    private val callback: LDOperationCallback?,
    val fromActivity: Int,
) {

    private var shortCutTitle: String? = null
    private var shortCutPhotoId: String? = null
    private var shortCutOneToOne: Boolean? = null

    /** Title, photo id and one-to-one flag of the chat, given when the add-shortcut row is built. */
    fun setShortCutDetails(title: String?, photoId: String?, isOneToOne: Boolean) {
        shortCutTitle = title
        shortCutPhotoId = photoId
        shortCutOneToOne = isOneToOne
    }

    fun onClick() {
        val cb = callback ?: return
        val chatId = chid ?: return
        try {
            when (type) {
                1 -> cb.doCallbackOnMessage("onSendDraft", chatId)
                2 -> cb.doCallbackOnMessage("onPinChange", chatId)
                3 -> cb.doCallbackOnMessage("onAudio", chatId)
                4 -> cb.doCallbackOnMessage("onVideo", chatId)
                5 -> cb.doCallbackOnMessage("onMute", chatId)
                6 -> cb.doCallbackOnMessage("onSubscribe", chatId)
                7, 11 -> cb.doCallbackOnMessage("onActions", chatId)
                // The list's handler asks before clearing; "true" marks the sheet as the source.
                8 -> cb.doCallbackOnMessage("onClearDraft", chatId, "true")
                9 -> cb.doCallbackOnMessage("onDelete", chatId)
                10 -> cb.doCallbackOnMessage("onMarkAsRead", chatId)
                12 -> cb.doCallbackOnMessage("onResend", chatId)
                13, 14 -> cb.doCallbackOnMessage("onClear", chatId)
                15 -> {
                    // The shortcut needs the chat's title and photo; arguments must not be null
                    // (the callback is found by their classes). Details given with
                    // setShortCutDetails come first; otherwise they are read from the chat.
                    val chat = ChatServiceUtil.getChatObj(cliqUser, chatId)
                    val chatTitle = shortCutTitle ?: chat?.title ?: title ?: ""
                    val photoId = shortCutPhotoId ?: chat?.photoid ?: ""
                    val isOneToOne = shortCutOneToOne ?: (chat != null && chat.type == BaseChatAPI.handlerType.CHAT.numericType)
                    cb.doCallbackOnMessage("onAddShortcut", chatId, chatTitle, photoId, isOneToOne.toString())
                }
            }
        } catch (e: Exception) {
            Log.e("ChatListActions", Log.getStackTraceString(e))
        }
    }

    override fun toString(): String = "ChatListActions(title=$title, type=$type, chid=$chid)"
}
