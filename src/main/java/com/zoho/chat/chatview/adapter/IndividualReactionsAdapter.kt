/*
 * Lists individual reactions, one row per reaction, each showing when it was made and its emoji.
 * Each row comes from a Hashtable holding REACTED_TIME and ZOMOJI_CODE, which is bound into the
 * row's ItemIndividualReactionsBinding.
 */
package com.zoho.chat.chatview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil
import com.zoho.chat.databinding.ItemIndividualReactionsBinding
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import java.util.Hashtable

class IndividualReactionsAdapter(var context: Context,var dataSet:ArrayList<Hashtable<String, Any>>):RecyclerView.Adapter<IndividualReactionsAdapter.ViewHolder>() {

    /**
     * Copies the new entries into the existing list instead of swapping the reference, then
     * rebinds every row.
     */
    fun changeDataSet(dataSet: ArrayList<Hashtable<String, Any>>){
        this.dataSet.clear()
        this.dataSet.addAll(dataSet)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reaction = dataSet.get(position);
        // The reaction time is read as a long and formatted by ChatMessageAdapterUtil.getDateText.
        val reactionTime = ZCUtil.getLong(reaction.get("REACTED_TIME"))
        val zomojiCode = ZCUtil.getString(reaction.get("ZOMOJI_CODE"))

        holder.binding?.reactionTime!!.text = ChatMessageAdapterUtil.getDateText(reactionTime.toLong(), 1)
        // The code is converted into smiley spans sized at 22dp, converted to pixels.
        holder.binding?.reactionZomoji!!.text =  SmileyParser.getInstance().addCustomSizeSmileySpans(holder.binding?.reactionZomoji!!,zomojiCode!!,22.dp.intPx)



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against the parent without attaching to it, so the row gets the RecyclerView's
        // layout parameters.
        val binding = ItemIndividualReactionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemIndividualReactionsBinding): RecyclerView.ViewHolder(binding.root) {

    }
}
