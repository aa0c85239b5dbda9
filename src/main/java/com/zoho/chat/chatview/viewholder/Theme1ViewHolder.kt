/*
 * Looks up and stores the views of one themed custom-message layout, so binding code can read
 * fields instead of searching the view tree again. Every lookup runs once in init against the
 * given root view. After that, the overflow ("more") icon is colored for the user's theme: a fixed
 * color resource in dark theme, or the per-user app color otherwise. The view ids are the same
 * ones the sibling theme holders use, so the binding code can treat the holders alike.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper.Companion.tintImageWithAppColor
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants

@StabilityInferred(parameters = 0)
class Theme1ViewHolder(cliqUser: CliqUser?, view: View) : ThemeViewHolder(cliqUser, view) {

    @JvmField var customMgTitle: FontTextView
    @JvmField var customMsgImage: ImageView
    @JvmField var brokenImage: ImageView
    @JvmField var customMsgMsg: FontTextView
    @JvmField var customMsgButtonMoreView: RelativeLayout
    var customMsgButtonMoreImage: ImageView
    @JvmField var customMsgButtonHolder: RelativeLayout
    @JvmField var customMsgExtraView: RelativeLayout
    @JvmField var themeParent : LinearLayout
    @JvmField var curvedCardView: CardView

    init {
        customMgTitle = view.findViewById<FontTextView>(R.id.custommsg_title)
        customMsgImage = view.findViewById<ImageView>(R.id.custommsg_image)
        brokenImage = view.findViewById<ImageView>(R.id.broken_image_thumbnail)
        customMsgMsg = view.findViewById<FontTextView>(R.id.custommsg_msg)
        customMsgButtonMoreView = view.findViewById<RelativeLayout>(R.id.custommsg_button_moreview)
        customMsgButtonMoreImage = view.findViewById<ImageView>(R.id.custommsg_button_moreimage)
        customMsgButtonHolder = view.findViewById<RelativeLayout>(R.id.buttonviewholder)
        customMsgExtraView = view.findViewById<RelativeLayout>(R.id.custommsg_extraview)
        themeParent = view.findViewById<LinearLayout>(R.id.theme_parent)
        curvedCardView = view.findViewById(R.id.curved_card_view)
        // This must come after customMsgButtonMoreImage is assigned above. In dark theme the
        // more-vertical drawable is recolored with a fixed color read from the application
        // context's resources, not from the user's app color.
        if (ColorConstants.isDarkTheme(cliqUser)) {
            customMsgButtonMoreImage.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_more_vertical, MyApplication.getAppContext().resources.getColor(R.color.chat_theme_custombtn_more_icon_bluedark) ))
        } else {
            tintImageWithAppColor(cliqUser, R.drawable.vector_more_vertical, customMsgButtonMoreImage)
        }
    }
}
