/*
 * Tells DiffUtil how two chat lists differ. Rows match by chatID and count as unchanged while
 * their unread count and title are equal, so changes to other Chat fields do not rebind a row.
 */
package com.zoho.chat.chatview.pin.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zoho.cliq.chatclient.pin.domain.Chat

class PinChatDiffUtilCallback(
    private val oldChatList: List<Chat>,
    private val newChatList: List<Chat>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldChatList[oldItemPosition].unReadCount == newChatList[newItemPosition].unReadCount && oldChatList[oldItemPosition].title == newChatList[newItemPosition].title
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldChatList[oldItemPosition].chatID == newChatList[newItemPosition].chatID
    }

    /**
     * Gives the same result as newChatList.size; an empty list yields 0 either way.
     */
    override fun getNewListSize(): Int {
        return newChatList.takeIf {
            it.isNotEmpty()
        }?.size ?: 0
    }

    override fun getOldListSize(): Int {
        return oldChatList.takeIf {
            it.isNotEmpty()
        }?.size ?: 0
    }
}
