/*
 * Keeps the views of a prime time card row, looked up by id when the holder is built, plus two
 * slots for timing helpers. It extends BaseViewHolder directly rather than MsgViewHolder, so its
 * layout does not need msg_text or the other message ids.
 */
package com.zoho.chat.chatview.viewholder

import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser

import java.util.Timer

import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class PrimeTimeViewHolder(cliqUser: CliqUser?,view: View) : BaseViewHolder(cliqUser, view) {

    @JvmField
    var primeTimeMsg: FontTextView = view.findViewById(com.zoho.chat.R.id.primetime_msg)
    @JvmField
    var primeTimeTitle: FontTextView = view.findViewById(com.zoho.chat.R.id.primetime_title)
    @JvmField
    var primeTimeLiveText: FontTextView = view.findViewById(com.zoho.chat.R.id.primetime_live_text)
    @JvmField
    var primeTimeViewersCount: FontTextView = view.findViewById(com.zoho.chat.R.id.primetime_viewers_count)
    @JvmField
    var primeTimeTime: FontTextView = view.findViewById(com.zoho.chat.R.id.primetime_time)
    @JvmField
    var primeTimeImage: ImageView = view.findViewById(com.zoho.chat.R.id.primetime_image)
    @JvmField
    var primeTimeIcon: ImageView = view.findViewById(com.zoho.chat.R.id.primetime_icon)
    @JvmField
    var primeTimeViewersIcon: ImageView = view.findViewById(com.zoho.chat.R.id.primetime_viewers_icon)
    @JvmField
    var primeTimeJoinButtonParent: LinearLayout = view.findViewById(com.zoho.chat.R.id.primetime_join_button_parent)
    @JvmField
    var primeTimeJoinButton: Button = view.findViewById(com.zoho.chat.R.id.primetime_join_button)
    @JvmField
    var curvedCardView: CardView = view.findViewById(com.zoho.chat.R.id.curved_card_view)
    @JvmField
    var primeTimeViewersCountParent: ConstraintLayout = view.findViewById(com.zoho.chat.R.id.primetime_viewers_count_parent)

    /**
     * primeHandler and primeTimer start as null and this class never creates, schedules or cancels
     * them, so whatever assigns them owns their lifetime across rebinds; a Timer runs its tasks on
     * its own thread, while a Handler runs posted work on its Looper's thread.
     */
    @JvmField
    var primeHandler: Handler? = null
    @JvmField
    var primeTimer: Timer? = null
}
