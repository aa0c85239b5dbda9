/*
 * Binds the views of a link preview row on top of MsgViewHolder: a thumbnail with a play view, the
 * domain name, the title and a list of buttons. The constructor looks up each view once, attaches
 * a vertical LinearLayoutManager to the buttons list and sets the domain and title fonts. This
 * class sets no content.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil

class UrlHtmlMediaViewHolder : MsgViewHolder {
    lateinit var thumbnailHolder: RelativeLayout
    lateinit var playView: RelativeLayout
    lateinit var thumbnail: ImageView
    lateinit var domainNameText: FontTextView
    lateinit var urlTitleView: FontTextView
    lateinit var urlmediaparent: LinearLayout
    lateinit var buttonsView: RecyclerView
    /**
     * Created in the constructor and attached to buttonsView, which needs a layout manager before
     * it can lay out any items.
     */
    private val layoutManager: LinearLayoutManager
    constructor(
        cliqUser: CliqUser?,
        view: View
    ) : super(cliqUser, view) {
        thumbnailHolder = view.findViewById(R.id.url_html_media_thumbholder)
        playView = view.findViewById(R.id.url_playview)
        thumbnail = view.findViewById(R.id.url_html_media_thumb)
        domainNameText = view.findViewById(R.id.domainname)
        urlTitleView = view.findViewById(R.id.url_title)
        urlmediaparent = view.findViewById(R.id.url_html_media_parent)
        buttonsView = view.findViewById(R.id.buttons_view)
        layoutManager = LinearLayoutManager(view.context)
        buttonsView.layoutManager = layoutManager
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying out itself.
        buttonsView.setHasFixedSize(true)
        ViewUtil.setFont(cliqUser,domainNameText, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,urlTitleView, FontUtil.getTypeface("Roboto-Medium"))
    }
}
