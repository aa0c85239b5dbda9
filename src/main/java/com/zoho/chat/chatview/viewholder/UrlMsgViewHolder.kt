/*
 * Binds the views of a link preview message row on top of MsgViewHolder. These cover the site
 * identity, title and description, a thumbnail with overlays, a dynamic action area and two nested
 * lists. Every field is lateinit and is set once in the single constructor. That constructor also
 * readies both lists with vertical layout managers. This class sets no text or images itself.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil

class UrlMsgViewHolder : MsgViewHolder {
    /**
     * Typed as a plain View, so callers get only View methods unless they cast.
     */
    lateinit var msgurlparent: View
    lateinit var favicon: ImageView
    lateinit var domainname: FontTextView
    lateinit var urltitle: FontTextView
    lateinit var thumbnail: ImageView
    lateinit var urlCommonDynamicAction : FrameLayout
    lateinit var moreActionText : FontTextView
    lateinit var moreActionImage : ImageView
    lateinit var lineSeparator : View
    lateinit var thumbnailImageOverlay: FrameLayout
    lateinit var favIconFrame: FrameLayout
    lateinit var threadReplyOverlay: FrameLayout
    lateinit var description: FontTextView
    lateinit var curvedCardView: CardView
    lateinit var msgTextView: RelativeLayout
    lateinit var buttonsView: RecyclerView
    lateinit var urlCommonFields: RecyclerView
    constructor(
        cliqUser: CliqUser?,
        view: View
    ) : super(cliqUser, view) {
        msgurlparent = view.findViewById(R.id.urlcommonparent)
        favicon = view.findViewById(R.id.url_favicon)
        domainname = view.findViewById(R.id.domainname)
        urltitle = view.findViewById(R.id.url_title)
        thumbnail = view.findViewById(R.id.url_thumbnail)
        urlCommonDynamicAction = view.findViewById(R.id.url_common_dynamic_action)
        moreActionText = view.findViewById(R.id.url_more_text)
        moreActionImage = view.findViewById(R.id.url_more_action_image)
        lineSeparator = view.findViewById(R.id.url_dynamic_action_line_separator)
        thumbnailImageOverlay = view.findViewById(R.id.url_thumbnail_overlay)
        favIconFrame = view.findViewById(R.id.url_favicon_frame)
        threadReplyOverlay = view.findViewById(R.id.url_overlay_thread_reply)
        description = view.findViewById(R.id.url_desc)
        curvedCardView = view.findViewById(R.id.curved_card_view)
        msgTextView = view.findViewById(R.id.msg_text_view)
        buttonsView = view.findViewById(R.id.buttons_view)
        urlCommonFields = view.findViewById(R.id.url_common_fields)
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time. Both lay out items vertically by default.
        val layoutManager = LinearLayoutManager(view.context)
        val descLayoutManager = LinearLayoutManager(view.context)
        buttonsView.layoutManager = layoutManager
        // A fixed size lets each list skip remeasuring itself when its adapter's items change.
        buttonsView.setHasFixedSize(true)
        urlCommonFields.layoutManager = descLayoutManager
        urlCommonFields.setHasFixedSize(true)
        // Only the title gets Roboto-Medium here; the domain name and description keep whatever
        // font they already have.
        ViewUtil.setFont(cliqUser, urltitle, FontUtil.getTypeface("Roboto-Medium"))
    }
}
