/*
 * Holds the view references for a themed custom-message layout that adds a divider line and a
 * card-wrapped image holder to the title, text, button area and overflow icon. All lookups happen
 * once in init against the given root view. The overflow icon is then recolored depending on
 * whether the user is in dark theme: a fixed resource color in dark theme, the user's app color
 * otherwise. Other code reads these public fields to fill in and show or hide each part of the
 * message.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper.Companion.tintImageWithAppColor
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants

@StabilityInferred(parameters = 0)
class Theme3ViewHolder(cliqUser: CliqUser?, view: View) : ThemeViewHolder(cliqUser, view) {

    @JvmField var customMsgTitle: FontTextView
    @JvmField var customMsgImage: ImageView
    @JvmField var brokenImage: ImageView
    @JvmField var customMsgMsg: FontTextView
    @JvmField var customMsgButtonMoreView: RelativeLayout
    var customMsgButtonMoreImage: ImageView
    @JvmField var customMsgButtonHolder: RelativeLayout
    /**
     * This is a CardView here, so the layout used with this holder must declare
     * custommsg_image_holder as a CardView. Otherwise the assignment in init throws
     * ClassCastException.
     */
    @JvmField var customMsgImageHolder: CardView
    @JvmField var themeParent : LinearLayout
    /**
     * Declared as a plain View, so the lineview id can be any widget type in the layout.
     */
    @JvmField var lineview : View
    @JvmField var curvedCardView: CardView

    init {
        customMsgTitle = view.findViewById<FontTextView>(R.id.custommsg_title)
        customMsgImage = view.findViewById<ImageView>(R.id.custommsg_image)
        brokenImage = view.findViewById(R.id.broken_image_thumbnail)
        customMsgMsg = view.findViewById<FontTextView>(R.id.custommsg_msg)
        customMsgButtonMoreView = view.findViewById<RelativeLayout>(R.id.custommsg_button_moreview)
        customMsgButtonMoreImage = view.findViewById<ImageView>(R.id.custommsg_button_moreimage)
        customMsgButtonHolder = view.findViewById<RelativeLayout>(R.id.buttonviewholder)
        customMsgImageHolder = view.findViewById<CardView>(R.id.custommsg_image_holder)
        themeParent = view.findViewById<LinearLayout>(R.id.theme_parent)
        lineview = view.findViewById(R.id.lineview)
        curvedCardView = view.findViewById(R.id.curved_card_view)
        // ContextCompat.getColor resolves the dark-theme color against the application context,
        // not the holder's view, so an activity-level theme does not change the color chosen here.
        if (ColorConstants.isDarkTheme(cliqUser)) {
            customMsgButtonMoreImage.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_more_vertical, ContextCompat.getColor(MyApplication.getAppContext(), R.color.chat_theme_custombtn_more_icon_bluedark) ))
        } else {
            tintImageWithAppColor(cliqUser, R.drawable.vector_more_vertical, customMsgButtonMoreImage)
        }
    }
}
