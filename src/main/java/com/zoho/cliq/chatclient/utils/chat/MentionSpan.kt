package com.zoho.cliq.chatclient.utils.chat

import android.text.TextPaint
import android.text.style.ForegroundColorSpan

/**
 * Marks a mention typed in the composer and colours it. ID is the mentioned user, group, channel
 * or bot id, name its display text and type its kind (1 user, 2 group, 3 channel, 4 bot, 7
 * available/special mention; 0 is sent as a user mention).
 */
class MentionSpan(color: Int, val ID: String, val name: String, val type: Int) : ForegroundColorSpan(color) {

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.isFakeBoldText = true
    }
}
