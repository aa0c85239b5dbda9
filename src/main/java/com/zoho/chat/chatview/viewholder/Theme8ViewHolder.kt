/*
 * Holds the views of a themed card with a title, an image, a broken-image placeholder, a message,
 * a divider and a button area, all found once at construction. Unlike the other image themes, it
 * looks up no image holder card. The more-options icon is colored here by theme, so binders only
 * set per-message content.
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

class Theme8ViewHolder(cliqUser: CliqUser?, view: View) : ThemeViewHolder(cliqUser, view) {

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
    var themeParent: LinearLayout
    @JvmField
    var lineview: View
    @JvmField
    var curvedCardView:CardView


    /**
     * Each lookup writes to a non-null field, so an id missing from the inflated layout makes
     * construction throw rather than yield a null view.
     */
    init {
        curvedCardView = view.findViewById(R.id.curved_card_view)
        customMsgTitle = view.findViewById(R.id.custommsg_title)
        customMsgImage = view.findViewById(R.id.custommsg_image)
        brokenImage = view.findViewById(R.id.broken_image_thumbnail)
        customMsgMsg = view.findViewById(R.id.custommsg_msg)
        customMsgButtonMoreView = view.findViewById(R.id.custommsg_button_moreview)
        customMsgButtonMoreImage = view.findViewById(R.id.custommsg_button_moreimage)
        customMsgButtonHolder = view.findViewById(R.id.buttonviewholder)
        themeParent = view.findViewById(R.id.theme_parent)
        lineview = view.findViewById(R.id.lineview)
        // The icon color is picked once per holder from the theme at build time, and nothing in
        // this class recolors it later.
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
