/*
 * Holds the single text view of a bottom message row, on top of the plain message holder base.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View

import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView

class BottomMessageViewHolder(itemView: View) : ChatMessageViewHolder(itemView) {
    @JvmField
    var bottomtextview:FontTextView = itemView.findViewById(R.id.bottom_msg_text)
}
