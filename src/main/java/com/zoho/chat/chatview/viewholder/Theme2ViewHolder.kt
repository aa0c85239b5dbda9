/*
 * Looks up the views of a themed custom message that has one labelled button next to the overflow
 * icon, then colors them for the given user. In init, the fields declared here are filled first.
 * Next come button views that are not declared in this class, the button label gets the app color,
 * and the more icon is tinted by theme. Two different ColorConstants classes are in use: the
 * imported one supplies the app color string, and the fully qualified one decides dark theme.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.Color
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
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser

@StabilityInferred(parameters = 0)
class Theme2ViewHolder(cliqUser: CliqUser?, view: View) : ThemeViewHolder(cliqUser, view) {

    @JvmField var customMsgTitle: FontTextView
    @JvmField var customMsgImage: ImageView
    @JvmField var brokenImage: ImageView
    @JvmField var customMsgMsg: FontTextView
    @JvmField var customMsgButton1Text: FontTextView
    @JvmField var customMsgButtonMoreView: RelativeLayout
    var customMsgButtonMoreImage: ImageView
    @JvmField var customMsgButtonHolder: RelativeLayout
    /**
     * This is bound as a CardView here, while Theme4ViewHolder binds the same id as a
     * RelativeLayout, so each layout file must declare the matching widget type.
     */
    @JvmField var customMsgImageHolder: CardView
    @JvmField var themeParent : LinearLayout
    @JvmField var curvedCardView: CardView

    init {
        customMsgTitle = view.findViewById<FontTextView>(R.id.custommsg_title)
        customMsgImage = view.findViewById<ImageView>(R.id.custommsg_image)
        brokenImage = view.findViewById<ImageView>(R.id.broken_image_thumbnail)
        customMsgMsg = view.findViewById<FontTextView>(R.id.custommsg_msg)
        customMsgButton1Text = view.findViewById<FontTextView>(R.id.custommsg_button1_text)
        customMsgButtonMoreView = view.findViewById<RelativeLayout>(R.id.custommsg_button_moreview)
        customMsgButtonMoreImage = view.findViewById<ImageView>(R.id.custommsg_button_moreimage)
        customMsgButtonHolder = view.findViewById<RelativeLayout>(R.id.buttonviewholder)
        customMsgImageHolder = view.findViewById<CardView>(R.id.custommsg_image_holder)
        themeParent = view.findViewById<LinearLayout>(R.id.theme_parent)
        curvedCardView = view.findViewById(R.id.curved_card_view)
        // The button view, progress and tick references are assigned in this init but declared
        // outside this class, so they are ready before any binding runs.
        customMsgButton1View = view.findViewById<RelativeLayout>(R.id.custommsg_button1_view)
        // getAppColor yields a string that Color.parseColor turns into an int. parseColor throws
        // IllegalArgumentException on text it cannot parse, so the label color depends on that
        // string being a valid color such as "#RRGGBB".
        custommsgButton1Text.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        // This follows the same rule as the other theme holders: a fixed color resource in dark
        // theme, the app-color tint otherwise. Only the customMsgButtonMoreImage lookup must
        // happen before it.
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            customMsgButtonMoreImage.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_more_vertical, ContextCompat.getColor(MyApplication.getAppContext(), R.color.chat_theme_custombtn_more_icon_bluedark) ))
        } else {
            tintImageWithAppColor(cliqUser, R.drawable.vector_more_vertical, customMsgButtonMoreImage)
        }
        // The progress and tick lookups can sit after the tinting because each findViewById call
        // is independent of the others.
        customMsgButtonProgress = view.findViewById(R.id.custommsg_button_progress)
        customMsgButtonTick = view.findViewById(R.id.custommsg_button_tick)
    }
}
