/*
 * Shows a list of command options, one row each. Each row shows the option's id with a leading
 * dash and its HTML-unescaped value. The caller swaps in new data through changeCursor, which
 * redraws every row. Tapping a row sends that row's map to the listener, together with the query
 * string given to the constructor.
 */
package com.zoho.chat.chatview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.CustomMap

import java.util.ArrayList

class CommandOptionsAdapter(var cliqUser:CliqUser?, var options: ArrayList<CustomMap>?, private var optionQuery:String):RecyclerView.Adapter<CommandOptionsAdapter.MyViewHolder>() {
    private var clickListener: OnItemClickListener? = null

    fun setClickListener(clickListener: OnItemClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Replaces the list reference and redraws all rows; passing null empties the list, because
     * getItemCount then returns 0.
     */
    fun changeCursor(options:ArrayList<CustomMap>?){
        this.options = options
        this.notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The !! holds because a null list gives a count of 0, so no row is bound.
        val data = options!![position]

        // For example, id "user" is shown as "-user".
        holder.optionsName.text = "-"+data.id

        holder.optionsDesc.text =  ZCUtil.unescapeHtml(data.value )

        holder.itemView.setOnClickListener {
            // optionQuery is fixed at construction and changeCursor does not update it, so every
            // click reports that same query.
            clickListener?.onClick(data,optionQuery)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_command_options, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(v:View):RecyclerView.ViewHolder(v){
        var optionsName: TextView = v.findViewById(R.id.cmd_option_key)
        var optionsDesc: TextView = v.findViewById(R.id.cmd_option_desc)

        /**
         * Fonts are set once, when the holder is created, so rebinding a recycled holder does not
         * set them again.
         */
        init {
            ViewUtil.setFont(cliqUser, optionsName,FontUtil.getTypeface("Roboto-Regular"))
            ViewUtil.setFont(cliqUser, optionsDesc,FontUtil.getTypeface("Roboto-Regular"))
        }
    }

    interface OnItemClickListener {
        fun onClick( data: CustomMap, optionQuery: String?)
    }
}
