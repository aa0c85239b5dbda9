package com.zoho.chat.chatview.pin.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zoho.cliq.chatclient.pin.domain.Pin

/**
 * Diff of two pin folder lists: folders match by id; a folder is unchanged while its title,
 * emoji, unread count and chats are the same.
 */
class PinDiffUtilCallback(
    private val oldPinList: List<Pin>,
    private val newPinList: List<Pin>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldPinList.size

    override fun getNewListSize(): Int = newPinList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldPinList[oldItemPosition].pinID == newPinList[newItemPosition].pinID
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldPinList[oldItemPosition]
        val new = newPinList[newItemPosition]
        return old.pinTitle == new.pinTitle && old.emoji == new.emoji &&
                old.totalUnreadCount == new.totalUnreadCount && old.pinChatList == new.pinChatList
    }
}
