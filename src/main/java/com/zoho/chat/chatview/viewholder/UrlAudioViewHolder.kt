/*
 * Adds a message text view, looked up by msg_text, to the views that AudioViewHolder already binds
 * for an audio message row.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View

import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

class UrlAudioViewHolder : AudioViewHolder {
    lateinit var msgText: FontTextView

    constructor(
        cliqUser: CliqUser?,
        view: View
    ) : super(cliqUser, view) {
        msgText = view.findViewById(R.id.msg_text)
    }
}
