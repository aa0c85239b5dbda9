/*
 * Adds a message text container and its text view to the views ImageVideoViewHolder binds, so an
 * image or video row can also carry text.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.RelativeLayout

import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

class UrlImageViewHolder : ImageVideoViewHolder {
    lateinit var msgTextLayout: RelativeLayout
    lateinit var msgText: FontTextView

    constructor(
        cliqUser: CliqUser?,
        view: View
    ) : super(cliqUser, view) {
        msgTextLayout = view.findViewById(R.id.msg_text_view)
        msgText = view.findViewById(R.id.msg_text)
    }
}
