/*
 * Adds a flex parent and a MyFlexBoxLayout to the views of a message row. The MsgViewHolder
 * constructor runs first on the same view, so its fields are ready before these two lookups.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.LinearLayout
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.MyFlexBoxLayout
import com.zoho.cliq.chatclient.CliqUser

class MsgFlexViewHolder(cliqUser: CliqUser?, view: View) : MsgViewHolder(cliqUser, view) {
    @JvmField
    var msgTextFlexParent: LinearLayout
    @JvmField
    var msgFlexLayout: MyFlexBoxLayout
    init {
        // If the layout lacks either id, findViewById returns null and the cast to a non-null type
        // throws while the holder is being built.
        msgTextFlexParent = view.findViewById<View>(R.id.msg_text_flex_parent) as LinearLayout
        msgFlexLayout = view.findViewById<View>(R.id.msg_flex_layout) as MyFlexBoxLayout
    }

}
