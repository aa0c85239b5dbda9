/*
 * Shows bot reply suggestions as tappable cards in a RecyclerView, where each item is a Hashtable
 * whose "text" entry becomes the card label. When there are one to four suggestions, the rows are
 * stretched to share the keyboard's height evenly. Longer lists use wrap-content rows with padding
 * instead. A tap on a card passes its text to the registered listener, and changeData swaps in a
 * new list and redraws every row.
 */
package com.zoho.chat.chatview.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.R
import com.zoho.chat.ui.AndroidFullScreenAdjust
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.ArrayList
import java.util.Hashtable

class BotSuggestionAdapter(cliqUser: CliqUser, context: Activity, suggestions: ArrayList<Any>?):
    RecyclerView.Adapter<BotSuggestionAdapter.SuggestionViewHolder>() {

    /**
     * May be null, in which case getItemCount reports 0, so onBindViewHolder is never reached for
     * a null or empty list.
     */
    var suggestions: ArrayList<Any>? = suggestions
    var context: Activity = context
    var cliqUser: CliqUser = cliqUser
    private var listener : OnSuggestionClickListener? = null;

    override fun getItemCount(): Int {
        return suggestions?.size ?: 0
    }

    fun setOnSuggestionClickListener(listener: OnSuggestionClickListener?){
        this.listener = listener;
    }

    interface OnSuggestionClickListener {
        fun onSuggestionClick(msg: String?);
    }

    fun changeData(suggestions: ArrayList<Any>?){
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // For short lists, each row gets an equal share of the keyboard height after subtracting
        // the navigation bar height and a 24dp margin.
        if (itemCount in 1..4)
        {
            val keyBoardHeight = ViewUtil.getkeyBoardHeight(cliqUser, context)- AndroidFullScreenAdjust.navigationBarSize.y- ViewUtil.dpToPx(24)
            // The division is done on integers before the conversion to float. For example, 803 px
            // over 4 items gives 200, and the 1.5dp separator is then subtracted from that.
            var mainHeight: Float = (keyBoardHeight/itemCount).toFloat()
            mainHeight-= ViewUtil.dpToPx(1.5f) //  this is sep view
            val uparams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainHeight.toInt())
            // Layout params are set on every bind because a recycled row can move between the
            // stretched mode and the wrap-content mode.
            holder.itemView.layoutParams = uparams
            holder.itemView.invalidate()
            holder.suggestionContentParent.setPadding(0,0,0,0)
        }else{
            val uparams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.itemView.layoutParams = uparams
            holder.itemView.invalidate()
            holder.suggestionContentParent.setPadding(MiscHelpers.dpToPx(14),MiscHelpers.dpToPx(14),MiscHelpers.dpToPx(14),14.dp.intPx)
        }
        // Each element must be a Hashtable, and any other type fails this cast.
        val suggestion = suggestions!![position] as Hashtable<*, *>
        val suggText = ZCUtil.getString(suggestion["text"])
        val text = suggText
        holder.suggestionTextView.text = text
        holder.suggestionCard.run {
            // The listener is read when the click happens, so a listener set after binding still
            // receives taps.
            setOnClickListener {
                listener?.onSuggestionClick(text)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        // The row is inflated without a parent, so the XML layout params of its root are not
        // applied, and onBindViewHolder assigns them instead.
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_bot_suggestion, null)
        return SuggestionViewHolder(v)
    }

    inner class SuggestionViewHolder(itemView: View):  RecyclerView.ViewHolder(itemView) {
        var suggestionCard : CardView
        var iconView : ImageView
        var suggestionTextView : TextView
        var suggestionContentParent : RelativeLayout
        init {
            suggestionCard = itemView.findViewById<CardView>(R.id.sugg_card)
            iconView = itemView.findViewById<ImageView>(R.id.sugg_icon)
            suggestionTextView = itemView.findViewById<TextView>(R.id.sugg_text)
            suggestionContentParent = itemView.findViewById<RelativeLayout>(R.id.sugg_content_parent)
            // The icon is hidden for every suggestion.
            iconView.setVisibility(View.GONE)
        }
    }

}
