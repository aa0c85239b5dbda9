/*
 * Holds the views of a themed card with a title, a message, an image holder with a broken-image
 * placeholder, a divider and a button area, all found once when the holder is built. The only
 * styling done here is the more-options icon color, chosen by theme, so binders need not repeat it
 * for each message. Everything else is left to binding code through the public fields.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants

class Theme7ViewHolder(cliqUser: CliqUser?, view: View) : ThemeViewHolder(cliqUser, view) {

    @JvmField
    var customMsgTitle: FontTextView
    @JvmField
    var customMsgImage: ImageView
    @JvmField
    var brokenImage: ImageView
    @JvmField
    var customMsgMsg: FontTextView
    @JvmField
    var customMsgButtonMoreView: RelativeLayout
    var customMsgButtonMoreImage: ImageView
    @JvmField
    var customMsgButtonHolder: RelativeLayout
    @JvmField
    var customMsgImageHolder: CardView
    @JvmField
    var themeParent: LinearLayout
    @JvmField
    var lineview: View
    @JvmField
    var curvedCardView:CardView


    init {

        curvedCardView = view.findViewById(R.id.curved_card_view)
        customMsgTitle = view.findViewById(R.id.custommsg_title)
        customMsgImage = view.findViewById(R.id.custommsg_image)
        brokenImage = view.findViewById(R.id.broken_image_thumbnail)
        customMsgMsg = view.findViewById(R.id.custommsg_msg)
        customMsgButtonMoreView = view.findViewById(R.id.custommsg_button_moreview)
        customMsgButtonMoreImage = view.findViewById(R.id.custommsg_button_moreimage)
        customMsgButtonHolder = view.findViewById(R.id.buttonviewholder)
        customMsgImageHolder =view.findViewById(R.id.custommsg_image_holder)
        themeParent = view.findViewById(R.id.theme_parent)
        lineview = view.findViewById(R.id.lineview)
        // Dark theme puts a fixed resource color on the vertical-more drawable, and any other
        // theme hands the icon to AdapterUiHelper.tintImageWithAppColor with the user.
        if(ColorConstants.isDarkTheme(cliqUser)){
            customMsgButtonMoreImage.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_more_vertical,
                ContextCompat.getColor(MyApplication.getAppContext(),R.color.chat_theme_custombtn_more_icon_bluedark)))
        }else {
            AdapterUiHelper.tintImageWithAppColor(
                cliqUser,
                R.drawable.vector_more_vertical,
                customMsgButtonMoreImage
            )
        }
    }

}
