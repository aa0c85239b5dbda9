/*
 * Holds the views of a themed card whose buttons sit in a RecyclerView rather than a fixed button
 * holder, looked up once when the holder is built. The constructor wires that list to a
 * LinearLayoutManager, so binding code only needs to supply an adapter.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

class Theme9ViewHolder(cliqUser: CliqUser?, view: View) : ThemeViewHolder(cliqUser, view) {

    /**
     * Set before the init block runs, because Kotlin runs property initializers and init blocks in
     * declaration order; built this way it lays items out vertically.
     */
    private val layoutManager = LinearLayoutManager(view.context)

    @JvmField
    var customMsgTitle: FontTextView
    @JvmField
    var customMsgImage: ImageView
    @JvmField
    var brokenImage: ImageView
    @JvmField
    var customMsgMsg: FontTextView
    @JvmField
    var customMsgImageHolder: CardView
    @JvmField
    var themeParent: LinearLayout
    @JvmField
    var lineview: ImageView
    @JvmField
    var buttonsView: RecyclerView
    @JvmField
    var curvedCardView:CardView


    init {

        curvedCardView = view.findViewById(R.id.curved_card_view)
        customMsgTitle = view.findViewById(R.id.custommsg_title)
        customMsgImage = view.findViewById(R.id.custommsg_image)
        brokenImage = view.findViewById(R.id.broken_image_thumbnail)
        customMsgMsg = view.findViewById(R.id.custommsg_msg)
        customMsgImageHolder =view.findViewById(R.id.custommsg_image_holder)
        themeParent = view.findViewById(R.id.theme_parent)
        lineview = view.findViewById(R.id.lineview)
        buttonsView = view.findViewById(R.id.buttons_view)


        buttonsView.layoutManager = layoutManager
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout when items change.
        buttonsView.setHasFixedSize(true)
    }

}
