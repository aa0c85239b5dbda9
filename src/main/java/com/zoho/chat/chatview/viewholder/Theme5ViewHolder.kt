/*
 * Holds the views of one themed message card, looked up once when the holder is built so binding
 * code can set text, images and buttons through public fields without repeated lookups. The
 * constructor also sets the more-options icon from ViewUtil.changeDrawableColor with white, so
 * binders only fill per-message content.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView

import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser

class Theme5ViewHolder(cliqUser: CliqUser?, view: View) : ThemeViewHolder(cliqUser, view) {

    @JvmField
    var customMsgTitle: FontTextView
    @JvmField
    var customMsgImage: ImageView
    @JvmField
    var customMsgMsg: FontTextView
    @JvmField
    var customMsgButtonMoreView: RelativeLayout
    var customMsgButtonMoreImage: ImageView
    @JvmField
    var curvedCardView: CardView
    @JvmField
    var customMsgButtonHolder: RelativeLayout
    @JvmField
    var themeParent: LinearLayout

    init {

        // Each lookup writes to a non-null field, so an id missing from the inflated layout makes
        // construction throw rather than leave a null view.
        curvedCardView = view.findViewById(R.id.curved_card_view)
        customMsgTitle = view.findViewById(R.id.custommsg_title)
        customMsgImage = view.findViewById(R.id.custommsg_image)
        customMsgMsg = view.findViewById(R.id.custommsg_msg)
        customMsgButtonMoreView = view.findViewById(R.id.custommsg_button_moreview)
        customMsgButtonMoreImage = view.findViewById(R.id.custommsg_button_moreimage)
        customMsgButtonMoreImage.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_more_vertical,Color.WHITE))
        customMsgButtonHolder = view.findViewById(R.id.buttonviewholder)
        themeParent = view.findViewById(R.id.theme_parent)
    }

}
