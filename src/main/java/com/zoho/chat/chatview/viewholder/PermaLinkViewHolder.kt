/*
 * Holds the views for a chat row that shows a permalink preview. Because it extends MsgViewHolder,
 * its constructor first runs the message lookups and then these, so the inflated layout must carry
 * every id from both classes. The fields fall into two groups, the bc-prefixed ones and the
 * msg-prefixed ones, each with its own parent layout, title texts and images. This class sets no
 * visibility or content on them, so which group is shown and how it is filled is decided by the
 * code that binds the holder.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class PermaLinkViewHolder(cliqUser: CliqUser?, view: View):MsgViewHolder(cliqUser, view){

    /**
     * This field reads the same curved_card_view id that PrimeTimeViewHolder uses, so the layouts
     * for both rows carry that id.
     */
    @JvmField
    var curvedCardView: CardView = view.findViewById(com.zoho.chat.R.id.curved_card_view)
    @JvmField
    var permalinkParent: LinearLayout = view.findViewById(com.zoho.chat.R.id.permalink_parent)
    @JvmField
    var bcPermalinkParent: LinearLayout = view.findViewById(com.zoho.chat.R.id.bc_permalink_parent)
    @JvmField
    var msgPermalinkParent: LinearLayout = view.findViewById(com.zoho.chat.R.id.msg_permalink_parent)
    /**
     * The subscribe parent groups a text, a tick image and a progress bar, looked up separately
     * below, and nothing here switches between them.
     */
    @JvmField
    var bcPermalinkSubscribeParent: LinearLayout = view.findViewById(com.zoho.chat.R.id.bc_permalink_subscribe_parent)
    @JvmField
    var msgPermalinkTitleParent: LinearLayout = view.findViewById(com.zoho.chat.R.id.msg_permalink_title_parent)
    @JvmField
    var bcPermalinkSubscribersLayout: LinearLayout = view.findViewById(com.zoho.chat.R.id.bc_permalink_subscribers_layout)
    @JvmField
    var bcPermalinkSubscribeProgress: ProgressBar = view.findViewById(com.zoho.chat.R.id.bc_permalink_subscribe_progress)
    @JvmField
    var bcPermalinkTitle: FontTextView = view.findViewById(com.zoho.chat.R.id.bc_permalink_title)
    @JvmField
    var bcPermalinkDesc: FontTextView = view.findViewById(com.zoho.chat.R.id.bc_permalink_desc)
    @JvmField
    var bcPermalinkSubscribersText: FontTextView = view.findViewById(com.zoho.chat.R.id.bc_permalink_subscribers_text)
    @JvmField
    var bcPermalinkSubscribeText: FontTextView = view.findViewById(com.zoho.chat.R.id.bc_permalink_subscribe_text)
    @JvmField
    var msgPermalinkTitle: FontTextView = view.findViewById(com.zoho.chat.R.id.msg_permalink_title)
    @JvmField
    var msgPermalinkSenderText: FontTextView = view.findViewById(com.zoho.chat.R.id.msg_permalink_sender_text)
    @JvmField
    var msgPermalinkChatTitle: FontTextView = view.findViewById(com.zoho.chat.R.id.msg_permalink_chat_title)
    @JvmField
    var msgAttExtnTxt: FontTextView = view.findViewById(com.zoho.chat.R.id.msg_att_extn_txt)
    @JvmField
    var msgContent: FontTextView = view.findViewById(com.zoho.chat.R.id.msg_content)
    @JvmField
    var msgDesc: FontTextView = view.findViewById(com.zoho.chat.R.id.msg_desc)
    @JvmField
    var bcPermalinkTitleEnd : ImageView = view.findViewById(com.zoho.chat.R.id.bc_permalink_title_end)
    /**
     * This field is read from permalink_img, an id without the bc prefix that the field name
     * carries.
     */
    @JvmField
    var bcPermalinkImg: ImageView = view.findViewById(com.zoho.chat.R.id.permalink_img)
    @JvmField
    var bcPermalinkSubscribersImg: ImageView = view.findViewById(com.zoho.chat.R.id.bc_permalink_subscribers_img)
    @JvmField
    var bcPermalinkSubscribeTick: ImageView = view.findViewById(com.zoho.chat.R.id.bc_permalink_subscribe_tick)
    @JvmField
    var msgPermalinkSenderImg: ImageView = view.findViewById(com.zoho.chat.R.id.msg_permalink_sender_img)
    /**
     * The attachment views sit in two cards: msg_att_card holds msgAttImg, and msg_att_extn_card
     * holds msgAttExtnImg with msgAttExtnTxt.
     */
    @JvmField
    var msgAttImg: ImageView = view.findViewById(com.zoho.chat.R.id.msg_att_img)
    @JvmField
    var msgAttExtnImg: ImageView = view.findViewById(com.zoho.chat.R.id.msg_att_extn_img)
    @JvmField
    var msgPermalinkLadder: View = view.findViewById(com.zoho.chat.R.id.msg_permalink_ladder)
    @JvmField
    var msgAttCard: CardView = view.findViewById(com.zoho.chat.R.id.msg_att_card)
    @JvmField
    var msgAttExtnCard: CardView = view.findViewById(com.zoho.chat.R.id.msg_att_extn_card)
    /**
     * msgTextView is a RelativeLayout and is separate from the inherited msgText, which is a
     * FontTextView looked up from msg_text.
     */
    @JvmField
    var msgTextView: RelativeLayout = view.findViewById(com.zoho.chat.R.id.msg_text_view)
}
