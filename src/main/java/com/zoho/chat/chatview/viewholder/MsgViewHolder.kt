/*
 * Looks up the views of a chat message row by id once, when the holder is built, and keeps them in
 * public fields; the class is open so richer rows can extend it with their own lookups.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
open class MsgViewHolder(cliqUser : CliqUser?, view: View):BaseViewHolder(cliqUser, view) {


    /**
     * Each lookup is typed non-null, so a layout lacking any of these ids fails construction with
     * a NullPointerException.
     */
    @JvmField
    var msgText: FontTextView = view.findViewById(com.zoho.chat.R.id.msg_text)
    @JvmField
    var seperator: View = view.findViewById(com.zoho.chat.R.id.seperator)
    @JvmField
    var chatwindoweditparent: LinearLayout = view.findViewById(com.zoho.chat.R.id.chatwindoweditparent)
    @JvmField
    var chatwindowedittext: FontTextView = view.findViewById(com.zoho.chat.R.id.chatwindowedittext)
    @JvmField
    var msgTimeTextView: FontTextView = view.findViewById(com.zoho.chat.R.id.msg_time_textview)
}
