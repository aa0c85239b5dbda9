/*
 * Supplies a shared DiffUtil callback for CommonChatHistory lists, where rows count as the same
 * item when their chat ids match and as unchanged only when the whole objects compare equal with
 * ==.
 */
package com.zoho.chat.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory

object AdapterUtilKt {
    val DIFF_CALLBACK : DiffUtil.ItemCallback<CommonChatHistory> = object :DiffUtil.ItemCallback<CommonChatHistory>(){
        override fun areItemsTheSame(oldUser: CommonChatHistory, newUser: CommonChatHistory): Boolean {
            return oldUser.chatHistoryEntity.chatId == newUser.chatHistoryEntity.chatId
        }

        override fun areContentsTheSame(oldUser: CommonChatHistory, newUser: CommonChatHistory): Boolean {
            return  oldUser==newUser
        }

    }
}
