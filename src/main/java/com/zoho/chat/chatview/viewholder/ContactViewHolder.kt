/*
 * Holds the picture, name and number views of a contact card row inside a rounded card. The name
 * is tinted with the app color once, when the holder is built.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

class ContactViewHolder(cliqUser: CliqUser?, view: View): BaseViewHolder(cliqUser, view) {
    @JvmField
    var curvedCardView: CardView = view.findViewById(R.id.curved_card_view)
    @JvmField
    var contactdp: ImageView = view.findViewById<ImageView>(R.id.contact_image)
    @JvmField
    var contactname: FontTextView = view.findViewById<FontTextView>(R.id.contact_name)
    @JvmField
    var contactno: FontTextView = view.findViewById<FontTextView>(R.id.contact_no)
    init {
        // The constructor takes a nullable cliqUser, but the !! here throws on null, so a contact
        // row can only be built with a user. The color is applied once per holder and not on each
        // bind.
        AdapterUiHelper.setTextAppColor(cliqUser!!,contactname)
    }
}
