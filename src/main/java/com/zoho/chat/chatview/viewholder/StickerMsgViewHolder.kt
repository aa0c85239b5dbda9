/*
 * Looks up the sticker image, its container and the time and read-status row, then calls
 * adjustCornerRadius on that row with two 4f values passed through ViewUtil.dpToPxFloat and the
 * surface_Blur4 attribute color from the view's context.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.adjustCornerRadius
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser

/**
 * cliqUser is non-null here, unlike the nullable parameter of the other message holders.
 */
class StickerMsgViewHolder(cliqUser: CliqUser, view: View) : BaseViewHolder(cliqUser, view){
    @JvmField var stickerView: ImageView
    @JvmField var msgTimeReadStatusParent: LinearLayout
    @JvmField var stickerLayoutParent: RelativeLayout

    init {
        stickerView = view.findViewById(R.id.sticker_image_view)
        msgTimeReadStatusParent = view.findViewById(R.id.msg_time_read_status_parent)
        stickerLayoutParent = view.findViewById(R.id.sticker_msg_container)
        msgTimeReadStatusParent.adjustCornerRadius(
            ViewUtil.dpToPxFloat(4f),
            ViewUtil.dpToPxFloat(4f),
            view.context.attributeColor(R.attr.surface_Blur4))
    }
}
