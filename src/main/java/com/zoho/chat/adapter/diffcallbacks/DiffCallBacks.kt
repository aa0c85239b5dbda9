/*
 * Supplies one shared DiffUtil item callback for chat-history lists: two entries count as the same
 * item when their chat IDs match, and count as unchanged only when the whole objects are equal.
 */
package com.zoho.chat.adapter.diffcallbacks

import androidx.recyclerview.widget.DiffUtil
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory

/**
 * Diff callbacks for RecyclerView adapters.
 */
object DiffCallBacks {

    @JvmStatic
    val CHAT_HISTORY_DIFF = object : DiffUtil.ItemCallback<CommonChatHistory>() {
        override fun areItemsTheSame(oldItem: CommonChatHistory, newItem: CommonChatHistory): Boolean {
            // Matching chat IDs let DiffUtil treat an updated entry as a move or change rather
            // than a remove plus insert.
            return oldItem.chatHistoryEntity.chatId == newItem.chatHistoryEntity.chatId
        }

        override fun areContentsTheSame(oldItem: CommonChatHistory, newItem: CommonChatHistory): Boolean {
            return oldItem == newItem
        }
    }
}
