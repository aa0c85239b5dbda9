package com.zoho.chat.utils

import android.content.Context
import android.text.SpannableString
import android.widget.TextView
import com.zoho.chat.R
import com.zoho.cliq.chatclient.ChatListDesc
import com.zoho.cliq.chatclient.ChatListName
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatListCache
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.messenger.api.BaseChatAPI
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

/**
 * Title and one-line summary of a chat row, shared by the chat lists and the search and forward
 * lists. Both are cached per chat in ChatListCache, so scrolling does not parse the same last
 * message again.
 */
object ChatUtil {

    /**
     * A one-to-one chat is named after the other person (their current display name); other chats
     * keep their stored title, with HTML entities decoded.
     */
    @JvmStatic
    fun parseTitle(
        cliqUser: CliqUser?, chatId: String?, title: String?, chatType: Int, actPartSenderId: String?,
        participantsCount: Int, extra: Any?, isCustomGroup: Boolean
    ): String {
        var name = ZCUtil.unescapeHtml(title) ?: title ?: ""
        if (chatType == BaseChatAPI.handlerType.CHAT.numericType && !isCustomGroup && !actPartSenderId.isNullOrBlank()) {
            name = ZCUtil.getDname(cliqUser, actPartSenderId, name) ?: name
        }
        if (chatId != null) {
            val cached = ChatListCache.getName(chatId)
            if (cached == null) {
                ChatListCache.addName(chatId, ChatListName(title, name))
            } else if (cached.calcname != name) {
                cached.setCalcName(name)
            }
        }
        return name
    }

    /**
     * The last message in one line: "You: " for own messages, the sender's name in group chats and
     * channels, then the text, or the file name / a type word for attachments. An empty chat shows
     * no summary.
     */
    @JvmStatic
    fun parseDescription(
        cliqUser: CliqUser?, context: Context, textView: TextView, chatId: String?, title: String?, lmTime: Long,
        lmsgInfo: String?, chatType: Int, participantsCount: Int, isCustomGroup: Boolean, extra: Any?
    ) {
        if (chatId != null) {
            val cached = ChatListCache.getDesc(chatId)
            if (cached != null && cached.lmtime == lmTime && cached.desc != null) {
                textView.text = cached.desc
                return
            }
        }
        val message = if (lmsgInfo.isNullOrEmpty()) null else HttpDataWraper.getObject(lmsgInfo) as? Hashtable<*, *>
        if (message == null) {
            textView.text = ""
            return
        }
        val sender = ZCUtil.getString(message["sender"], null)
        val senderName = when {
            sender != null && cliqUser != null && sender == cliqUser.zuid -> context.getString(R.string.chat_history_you)
            sender != null && (chatType != BaseChatAPI.handlerType.CHAT.numericType || isCustomGroup || participantsCount > 2) ->
                ZCUtil.getDname(cliqUser, sender, ZCUtil.getString(message["dname"], null))
            else -> null
        }
        val body = messageText(context, message)
        val text = if (!senderName.isNullOrEmpty()) "$senderName: $body" else body
        val spanned = SpannableString(text)
        textView.text = spanned
        if (chatId != null) {
            ChatListCache.addDesc(chatId, ChatListDesc(spanned, lmTime, sender, senderName, false))
        }
    }

    private fun messageText(context: Context, message: Hashtable<*, *>): String {
        val msg = message["msg"]
        if (msg is String) {
            return ZCUtil.unescapeHtml(msg) ?: msg
        }
        if (msg is Hashtable<*, *>) {
            val comment = ZCUtil.getString(msg["comment"], null)
            if (!comment.isNullOrEmpty()) {
                return ZCUtil.unescapeHtml(comment) ?: comment
            }
            val name = ZCUtil.getString(msg["name"], null) ?: ZCUtil.getString(msg["title"], null)
            if (!name.isNullOrEmpty()) {
                return name
            }
        }
        return context.getString(R.string.chat_history_attachment)
    }
}
