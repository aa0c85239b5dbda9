/*
 * Holds the views of a file attachment row: the icon, name, size, extension label, comment, and a
 * download button with circular progress inside a rounded card. The cliqUser is passed through to
 * BaseViewHolder. The fields are @JvmField so binding code in Java can read and replace them
 * directly, with no getters.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView

import com.zoho.chat.R
import com.zoho.chat.chatview.ui.MyFlexBoxLayout
import com.zoho.chat.ui.CircularProgressView
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

class AttachmentViewHolder(cliqUser: CliqUser?,view: View) : BaseViewHolder(cliqUser,view) {
    @JvmField
    var msgattview : LinearLayout = view.findViewById(R.id.msg_att_view)
    @JvmField
    var atticon : ImageView = view.findViewById(R.id.att_icon)
    @JvmField
    var fileborder : View = view.findViewById(R.id.fileborder)
    @JvmField
    var attname : FontTextView = view.findViewById(R.id.att_name)
    @JvmField
    var attsize : FontTextView = view.findViewById(R.id.att_size)
    @JvmField
    var filecomment : FontTextView = view.findViewById(R.id.filecomment)
    @JvmField
    var downloadbutton : RelativeLayout = view.findViewById(R.id.att_download_button)
    @JvmField
    var downloadicon:ImageView = view.findViewById(R.id.att_action_icon)
    @JvmField
    var curvedCardView : CardView = view.findViewById(R.id.curved_card_view)
    @JvmField
    var downloadprogressbar : CircularProgressView = view.findViewById(R.id.att_progressbar)
    @JvmField
    var fileparent : RelativeLayout = view.findViewById(R.id.fileparent)
    @JvmField
    var fileextnview:FontTextView = view.findViewById(R.id.att_file_ext)
    @JvmField
    var commentParent : MyFlexBoxLayout = view.findViewById(R.id.comment_parent)
    /**
     * The comment container starts hidden, so binding code must make it visible for each message
     * that has a comment. Recycled rows keep whatever visibility they were last given.
     */
    init {
        commentParent.visibility = View.GONE
    }
}
