/*
 * An open subclass of RecyclerView.ViewHolder that adds nothing, used as the common base for
 * message row holders.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class ChatMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
