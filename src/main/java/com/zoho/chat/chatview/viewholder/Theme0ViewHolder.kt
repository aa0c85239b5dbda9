/*
 * Looks up a formatted-message recycler view, its card, the theme container and a navigate-back
 * row, then styles that row from cliqUser: the icon gets a color filter, and the label gets the
 * Roboto-Medium font and the app text color.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil

class Theme0ViewHolder(cliqUser: CliqUser?, view: View): BaseViewHolder(cliqUser, view) {
    /**
     * Starts null and is not assigned in this class, and the recycler view's layout manager is not
     * set here either.
     */
    @JvmField var layoutManager: RecyclerView.LayoutManager? = null
    @JvmField var formattedmsgrecyclerview: RecyclerView
    @JvmField var curvedCardView: CardView
    var themeParent: LinearLayout
    @JvmField var navigateBackParent: LinearLayout
    var navigateBackIcon: ImageView
    var navigateBackText: FontTextView

    init {
        // findViewById<View> is followed by an explicit cast, so a view with this id of another
        // type throws ClassCastException.
        formattedmsgrecyclerview = view.findViewById<View>(R.id.formattedmsgrecyclerview) as RecyclerView
        curvedCardView = view.findViewById(R.id.curved_card_view)
        themeParent = view.findViewById(R.id.theme_parent) as LinearLayout
        navigateBackParent = view.findViewById(R.id.navigate_back_parent) as LinearLayout
        navigateBackIcon = view.findViewById(R.id.navigate_back_icon) as ImageView
        navigateBackText = view.findViewById(R.id.navigate_back_text) as FontTextView

        navigateBackIcon.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        ViewUtil.setFont(cliqUser, navigateBackText, FontUtil.getTypeface("Roboto-Medium"))
        // Throws NullPointerException if cliqUser is null; the two calls above have already
        // received it as passed.
        AdapterUiHelper.setTextAppColor(cliqUser!!, navigateBackText)
    }
}
