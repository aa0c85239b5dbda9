/*
 * Holds the views of a themed card with an image holder, a broken-image placeholder and a
 * navigate-back row, all found once when the holder is built. After the lookups, the constructor
 * styles the fixed parts. The more-options icon gets a fixed color in dark theme and the app-color
 * tint otherwise. The navigate-back icon and text take the app color, and the text also gets a
 * medium font. Binding code then only fills per-message content through the public fields.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.Color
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
import com.zoho.cliq.chatclient.utils.FontUtil

class Theme6ViewHolder(cliqUser: CliqUser?, view: View) : BaseViewHolder(cliqUser, view) {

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
    var curvedCardView:CardView
    @JvmField
    var navigateBackParent: LinearLayout
    /**
     * Kept private because only the constructor touches them; outside code reaches the row through
     * navigateBackParent.
     */
    private var navigateBackIcon: ImageView
    private var navigateBackText: FontTextView

    init {

        curvedCardView = view.findViewById(R.id.curved_card_view)
        customMsgImage = view.findViewById(R.id.custommsg_image)
        brokenImage = view.findViewById(R.id.broken_image_thumbnail)
        customMsgMsg = view.findViewById(R.id.custommsg_msg)
        customMsgButtonMoreView = view.findViewById(R.id.custommsg_button_moreview)
        customMsgButtonMoreImage = view.findViewById(R.id.custommsg_button_moreimage)
        customMsgButtonHolder = view.findViewById(R.id.buttonviewholder)
        customMsgImageHolder =view.findViewById(R.id.custommsg_image_holder)
        themeParent = view.findViewById(R.id.theme_parent)
        navigateBackParent = view.findViewById(R.id.navigate_back_parent)
        navigateBackIcon = view.findViewById(R.id.navigate_back_icon)
        navigateBackText = view.findViewById(R.id.navigate_back_text)

        if (ColorConstants.isDarkTheme(cliqUser)) {
            customMsgButtonMoreImage.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_more_vertical, ContextCompat.getColor(MyApplication.getAppContext(), R.color.chat_theme_custombtn_more_icon_bluedark)))
        } else {
            AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_more_vertical, customMsgButtonMoreImage)
        }

        // Color.parseColor throws IllegalArgumentException if the app color string is not a valid
        // color, which would fail construction of the holder.
        navigateBackIcon.setColorFilter(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser)))
        ViewUtil.setFont(cliqUser, navigateBackText, FontUtil.getTypeface("Roboto-Medium"))
        // The !! makes a null user throw a NullPointerException here, even though the calls above
        // accept a nullable user.
        AdapterUiHelper.setTextAppColor(cliqUser!!, navigateBackText)
    }

}
