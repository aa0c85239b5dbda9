/*
 * Holds an info row's message text, date label and loading spinner. Unlike the holders built on
 * BaseViewHolder, it passes only the view to ChatMessageViewHolder. cliqUser serves only to colour
 * the spinner, and the date and spinner both start hidden.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ProgressBar
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

class InfoViewHolder(cliqUser: CliqUser?,view:View) : ChatMessageViewHolder(view) {
    @JvmField
    var datetextview: FontTextView
    @JvmField
    var chatLoadingProgress: ProgressBar
    @JvmField
    var infomsgview: FontTextView
    init {

        datetextview = view.findViewById<View>(R.id.datetext) as FontTextView
        chatLoadingProgress = view.findViewById<View>(R.id.chat_loading_progress) as ProgressBar
        datetextview.visibility = View.GONE
        infomsgview = view.findViewById<View>(R.id.info_msg) as FontTextView


        // MULTIPLY blends the spinner's pixels with the app colour. The drawable is tinted before
        // being hidden, so it already has the colour when shown.
        chatLoadingProgress.indeterminateDrawable.setColorFilter(PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY))
        chatLoadingProgress.visibility = View.GONE

    }
}
