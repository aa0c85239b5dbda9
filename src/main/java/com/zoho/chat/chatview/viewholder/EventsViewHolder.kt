/*
 * Holds the views of an event card: header day and date, title, from and to date and time, and a
 * layout for events that have a time. The constructor finds them once so the adapter can fill them
 * without repeated lookups. They are public @JvmField vars for direct access from Java. The parent
 * header card stays private because its only use is the theme colouring done here.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants

class EventsViewHolder(cliqUser: CliqUser?,view: View) : BaseViewHolder(cliqUser,view) {
    @JvmField
    var headerdayview: FontTextView
    @JvmField
    var headerdateview: FontTextView
    @JvmField
    var eventtitleview: TitleTextView
    @JvmField
    var eventswithtimelayout: LinearLayout
    @JvmField
    var curvedCardView: CardView
    private var eventParentHeader: CardView
    @JvmField
    var fromdateview: FontTextView
    @JvmField
    var todateview: FontTextView
    @JvmField
    var fromtimeview: TitleTextView
    @JvmField
    var totimeview: TitleTextView
    init {
        headerdayview = view.findViewById<View>(R.id.event_header_day) as FontTextView
        headerdateview = view.findViewById<View>(R.id.event_header_date) as FontTextView
        eventtitleview = view.findViewById<View>(R.id.event_title) as TitleTextView
        eventswithtimelayout = view.findViewById<View>(R.id.events_withtime) as LinearLayout
        curvedCardView = view.findViewById<View>(R.id.curved_card_view) as CardView
        eventParentHeader = view.findViewById<View>(R.id.event_parent_header) as CardView
        fromdateview = view.findViewById<View>(R.id.event_from_date) as FontTextView
        todateview = view.findViewById<View>(R.id.event_to_date) as FontTextView
        fromtimeview = view.findViewById<View>(R.id.event_from_time) as TitleTextView
        totimeview = view.findViewById<View>(R.id.event_to_time) as TitleTextView
        //Set Header color for light theme
        if (!ColorConstants.isDarkTheme(cliqUser)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad value from getAppColor fails while the holder is being built.
            eventParentHeader.setCardBackgroundColor(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser)))
        }
    }
}
