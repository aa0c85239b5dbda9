/*
 * Holds the views of an audio message row: the title and size header, a seek bar with start and
 * end times, play and download controls with circular progress, a comment area and a list of
 * buttons. The class is open so other holders can reuse this view lookup. The init block fixes the
 * progress color, gives the button list a layout manager and hides the comment area, so binding
 * code starts from that state.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.chatview.ui.MyFlexBoxLayout
import com.zoho.chat.ui.CircularProgressView
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

open class AudioViewHolder(cliqUser: CliqUser?,view: View) : BaseViewHolder(cliqUser, view) {
    @JvmField
    var msgAudioView : LinearLayout = view.findViewById(R.id.msg_audio_view)
    @JvmField
    var headerView : LinearLayout = view.findViewById(R.id.audio_header)
    @JvmField
    var audioTitle : FontTextView = view.findViewById(R.id.audio_title)
    @JvmField
    var audiosize : FontTextView = view.findViewById(R.id.audio_size)
    @JvmField
    var playerView : LinearLayout = view.findViewById(R.id.audio_playview)
    @JvmField
    var curvedCardView : CardView = view.findViewById(R.id.curved_card_view)
    @JvmField
    var seekBar : SeekBar = view.findViewById(R.id.audio_seekbar)
    @JvmField
    var startTime : FontTextView = view.findViewById(R.id.audio_starttime)
    @JvmField
    var endTime : FontTextView = view.findViewById(R.id.audio_endtime)
    @JvmField
    var playButton : RelativeLayout = view.findViewById(R.id.audio_play)
    @JvmField
    var playicon : ImageView = view.findViewById(R.id.play_icon)
    @JvmField
    var downloadview : RelativeLayout = view.findViewById(R.id.audio_downloadview)
    @JvmField
    var downloadbutton : RelativeLayout = view.findViewById(R.id.audio_download_button)
    @JvmField
    var downloadactionimage : ImageView = view.findViewById(R.id.audioactionimage)
    @JvmField
    var audioparentimage : ImageView = view.findViewById(R.id.audioparentimage)
    @JvmField
    var downloadprogress : CircularProgressView = view.findViewById(R.id.audio_progressbar)
    @JvmField
    var audioparent : RelativeLayout = view.findViewById(R.id.audioparent)
    @JvmField
    var buttonsView : RecyclerView = view.findViewById(R.id.buttons_view)
    @JvmField
    var audioBorder : View = view.findViewById(R.id.audio_border)
    @JvmField
    var audioComment : FontTextView = view.findViewById(R.id.audio_comment)
    @JvmField
    var commentParent : MyFlexBoxLayout = view.findViewById(R.id.comment_parent)
    /**
     * Assigned once in init, because the RecyclerView needs a layout manager before any adapter
     * can lay out rows.
     */
    private val layoutManager : LinearLayoutManager
    init{
        // The progress ring is set to white at construction, so binding code has no need to set
        // its color per message.
        downloadprogress.setColor(Color.WHITE)
        // Built with the default LinearLayoutManager settings, so the buttons stack vertically in
        // adapter order.
        layoutManager = LinearLayoutManager(view.context)
        buttonsView.layoutManager = layoutManager
        // The RecyclerView then assumes that adapter changes never resize it. If the button count
        // changes its height, the parent layout must request a new layout itself.
        buttonsView.setHasFixedSize(true)
        // Hidden by default, so rows without a comment show no empty flex box.
        commentParent.visibility = View.GONE
    }
}
