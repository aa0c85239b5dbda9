/*
 * Holds the views of a location message card. These are the map image and its holder, a details
 * holder with the location name and place texts, the curved card and the parent layout. All are
 * found once when the holder is created. They are public @JvmField vars for direct access from
 * Java binding code. Nothing is styled or filled here, so every shown value comes from the caller.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

class LocationViewHolder(cliqUser: CliqUser?,view: View) : BaseViewHolder(cliqUser,view) {

    @JvmField
    var mapViewHolder: RelativeLayout
    @JvmField
    var mapDetailsHolder: RelativeLayout
    @JvmField
    var mapview: ImageView
    @JvmField
    var locationnameview: FontTextView
    @JvmField
    var locationview: FontTextView
    @JvmField
    var curvedCardView: CardView
    @JvmField
    var locationparent: LinearLayout
    init {

        mapViewHolder = view.findViewById<View>(R.id.map_image_holder) as RelativeLayout
        mapDetailsHolder = view.findViewById<View>(R.id.map_details_holder) as RelativeLayout
        mapview = view.findViewById<View>(R.id.map_image) as ImageView
        locationnameview = view.findViewById<View>(R.id.loc_name) as FontTextView
        locationview = view.findViewById<View>(R.id.loc_place) as FontTextView
        curvedCardView = view.findViewById<View>(R.id.curved_card_view) as CardView
        locationparent = view.findViewById<View>(R.id.map_parent) as LinearLayout
    }
}
