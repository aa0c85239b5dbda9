/*
 * Holds the views of an image or video message. These are the card, the filename, the image with a
 * blur overlay, a centre action area with a progress ring and icon, a bottom bar with size and
 * type icon, a comment flex box, a video play overlay, and a list of buttons. The constructor
 * finds each view once and sets a default state. The progress ring, comment box and play overlay
 * start GONE, so binding code must make them visible when a message needs them. The class is open
 * so subclasses can extend this set of views.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.MyFlexBoxLayout
import com.zoho.chat.ui.CircularProgressView
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

open class ImageVideoViewHolder(cliqUser: CliqUser?,view:View) : BaseViewHolder(cliqUser,view) {
    @JvmField
    var msgImgView: LinearLayout
    @JvmField
    var curvedCardView: CardView
    @JvmField
    var imgFilename: FontTextView
    @JvmField
    var imgImageView: ImageView
    @JvmField
    var imgImageViewBlur: View
    @JvmField
    var imgCenterView: RelativeLayout
    @JvmField
    var imgFileSize: FontTextView
    @JvmField
    var imgActionView: RelativeLayout
    @JvmField
    var imgComment: FontTextView
    @JvmField
    var imgProgressbar: CircularProgressView
    @JvmField
    var imgActionIcon: ImageView
    @JvmField
    var imgBottomView: LinearLayout
    @JvmField
    var imgTypeIcon: ImageView
    @JvmField
    var imgVideoParent: RelativeLayout
    @JvmField
    var commentParent: MyFlexBoxLayout
    @JvmField
    var imgVideoPlay: RelativeLayout
    @JvmField
    var buttonsView: RecyclerView
    private val layoutManager: LinearLayoutManager
    init{
        msgImgView = view.findViewById<View>(R.id.msg_img_view) as LinearLayout
        curvedCardView = view.findViewById<View>(R.id.curved_card_view) as CardView
        imgFilename = view.findViewById<View>(R.id.img_filename) as FontTextView
        imgImageView = view.findViewById<View>(R.id.msg_att_img) as ImageView
        imgImageViewBlur = view.findViewById<View>(R.id.msg_att_img_blur)
        imgCenterView = view.findViewById<View>(R.id.msg_att_img_middleview) as RelativeLayout
        imgFileSize = view.findViewById<View>(R.id.img_size) as FontTextView
        imgActionView = view.findViewById<View>(R.id.imgactionview) as RelativeLayout
        imgComment = view.findViewById<View>(R.id.img_comment) as FontTextView


        // The layout must give imgactionview a background, because the drawable is used without a
        // null check.
        val drawable = imgActionView.background
        // SRC_IN keeps the drawable's shape and alpha but paints it entirely in
        // windowbackgroundcolor. The colour is read through the application context, not the
        // view's context.
        drawable.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(MyApplication.getAppContext(), R.color.windowbackgroundcolor), PorterDuff.Mode.SRC_IN))

        imgProgressbar = view.findViewById<View>(R.id.img_progressbar) as CircularProgressView
        // The progress ring starts hidden and stays so until binding code makes it visible.
        imgProgressbar.visibility = View.GONE
        imgActionIcon = view.findViewById<View>(R.id.imgactionimage) as ImageView
        imgBottomView = view.findViewById<View>(R.id.msg_att_img_bottomview) as LinearLayout
        imgTypeIcon = view.findViewById<View>(R.id.img_type) as ImageView
        imgVideoParent = view.findViewById<View>(R.id.imagevideoparent) as RelativeLayout
        commentParent = view.findViewById<View>(R.id.comment_parent) as MyFlexBoxLayout
        commentParent.setVisibility(View.GONE)
        imgComment = view.findViewById<View>(R.id.img_comment) as FontTextView
        imgVideoPlay = view.findViewById<View>(R.id.msg_att_vid_play) as RelativeLayout
        imgVideoPlay.setVisibility(View.GONE)


        buttonsView = view.findViewById<View>(R.id.buttons_view) as RecyclerView
        // A LinearLayoutManager built with only a context lays out the buttons vertically.
        layoutManager = LinearLayoutManager(view.getContext())
        buttonsView!!.layoutManager = layoutManager
        // Fixed size tells RecyclerView that adapter changes do not change its own size, so it can
        // skip remeasuring itself when the button list changes.
        buttonsView!!.setHasFixedSize(true)
    }
}
