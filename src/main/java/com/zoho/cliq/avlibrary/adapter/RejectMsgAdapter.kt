/*
 * Shows a fixed list of six call-rejection replies in a RecyclerView and passes a tap on any row
 * to a RejectMessageCallBack. The list is built once, during construction, from string resources,
 * and only the last entry is flagged as custom. Each bind sets the row's text colour from that
 * flag and attaches a click listener. The listener either sends the row's text or asks the
 * callback for a custom message.
 */
package com.zoho.cliq.avlibrary.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.cliq.avlibrary.callbacks.RejectMessageCallBack
import com.zoho.zohocalls.library.R

class RejectMsgAdapter(private val context: Context, private val callback: RejectMessageCallBack) :
    RecyclerView.Adapter<RejectMsgAdapter.RejectMsgViewHolder>() {

    /**
     * Filled only by prepareRejectMsgList from init and never changed afterwards, so getItemCount
     * always returns 6.
     */
    private var rejectMessagesList = ArrayList<RejectMsgObj>()

    init {
        // Runs inside the constructor, so the list is complete before the RecyclerView first asks
        // for the item count.
        prepareRejectMsgList()
    }

    private  fun prepareRejectMsgList(){
        rejectMessagesList.add(RejectMsgObj(context.resources.getString(R.string.av_busy_message),false))
        rejectMessagesList.add(RejectMsgObj(context.resources.getString(R.string.av_call_back_5mins),false))
        rejectMessagesList.add(RejectMsgObj(context.resources.getString(R.string.av_call_back_tonight),false))
        rejectMessagesList.add(RejectMsgObj(context.resources.getString(R.string.av_driving_call_back),false))
        rejectMessagesList.add(RejectMsgObj(context.resources.getString(R.string.av_in_a_meeting),false))
        // This last entry's text is only displayed and never sent, because a tap on it calls
        // onSendCustomRejectMessage instead.
        rejectMessagesList.add(RejectMsgObj(context.resources.getString(R.string.av_send_custom_message),true))
    }

    override fun getItemCount(): Int {
        return rejectMessagesList.size
    }

    override fun onBindViewHolder(holder: RejectMsgViewHolder, position: Int) {
        val rejectMsgObj = rejectMessagesList[position]
        holder.rejectMsgText.text = rejectMsgObj.rejectMsg
        // The colour is set on both branches because holders are recycled, and a single branch
        // would leave a stale colour from an earlier row.
        if(rejectMsgObj.isCustomMessage){
            holder.rejectMsgText.setTextColor(Color.parseColor("#4a90e2"))
        }
        else
            holder.rejectMsgText.setTextColor(Color.parseColor("#d5d4d8"))

        // The listener is replaced on every bind and captures this row's object, so a recycled
        // view reports its current item.
        holder.itemView.setOnClickListener {
            if(rejectMsgObj.isCustomMessage)
                callback.onSendCustomRejectMessage()
            else
                callback.onSendRejectMessage(rejectMsgObj.rejectMsg)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RejectMsgViewHolder {
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.reject_msg_item_view, parent, false)
        return RejectMsgViewHolder(view)
    }

    inner class RejectMsgViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val rejectMsgText: TextView = v.findViewById(R.id.reject_msg)
    }

    inner class RejectMsgObj(val rejectMsg: String,val isCustomMessage: Boolean)
}
