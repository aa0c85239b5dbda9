/*
 * Looks up a formatted-message recycler view, a button holder with its more view and image, a
 * second button's text, progress bar and tick, a line view and the card. The more icon is colored
 * according to the theme: a fixed color resource when ColorConstants reports a dark theme, and the
 * app color through AdapterUiHelper otherwise. The second button's text always takes the app
 * color. Unlike Theme0ViewHolder, it extends ThemeViewHolder.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants

class Theme10ViewHolder(cliqUser: CliqUser?,view: View) : ThemeViewHolder(cliqUser, view) {

    /**
     * Starts null, and nothing in this class assigns it.
     */
    @JvmField var layoutManager: RecyclerView.LayoutManager? = null
    @JvmField var formattedmsgrecyclerview: RecyclerView
    @JvmField var customMsgButtonHolder: LinearLayout
    @JvmField var customMsgButtonMoreView: RelativeLayout
    private lateinit var customMsgButtonMoreImage : ImageView
    var themeParent: LinearLayout
    private lateinit var customMsgButton2Text: FontTextView
    private lateinit var customMsgButton2Progress : ProgressBar
    private lateinit var customMsgButton2Tick: ImageView
    @JvmField var lineview: ImageView
    @JvmField var curvedCardView: CardView

    init {
        formattedmsgrecyclerview = view.findViewById<View>(R.id.formattedmsgrecyclerview) as RecyclerView
        customMsgButtonHolder = view.findViewById(R.id.buttonviewholder)
        customMsgButtonMoreView = view.findViewById(R.id.custommsg_button_moreview)
        customMsgButtonMoreImage = view.findViewById(R.id.custommsg_button_moreimage)
        themeParent = view.findViewById(R.id.theme_parent) as LinearLayout

        // The imported ColorConstants is the chatclient one and serves only this theme check; the
        // app color below comes from a different ColorConstants in com.zoho.chat.constants, which
        // is why that one is written out in full.
        if(ColorConstants.isDarkTheme(cliqUser)) {
            // The drawable is recolored through ViewUtil.changeDrawableColor, with the color
            // resolved from the application context rather than from the view's context.
            customMsgButtonMoreImage.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.vector_more_vertical, ContextCompat.getColor(MyApplication.getAppContext(), R.color.chat_theme_custombtn_more_icon_bluedark)))
        }
        else{
            AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_more_vertical, customMsgButtonMoreImage)
        }

        customMsgButton2Text = view.findViewById(R.id.custommsg_button2_text)
        customMsgButton2Text.setTextColor(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser)))
        customMsgButton2Progress = view.findViewById(R.id.custommsg_button2_progress)
        customMsgButton2Tick = view.findViewById(R.id.custommsg_button2_tick)
        lineview = view.findViewById(R.id.lineview)
        curvedCardView = view.findViewById(R.id.curved_card_view)
    }
}
