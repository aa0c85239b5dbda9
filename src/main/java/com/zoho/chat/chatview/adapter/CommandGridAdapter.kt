/*
 * Shows command names from a database cursor as grid cells, each prefixed with "/", and reports a
 * tapped name to an OnCommandClickListener. Every bind moves the shared cursor to that row and
 * reads its NAME column, so the cursor has to stay open while the grid shows it. changeCursor
 * swaps the cursor and rebinds every cell.
 */
package com.zoho.chat.chatview.adapter

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil

class CommandGridAdapter(var cliqUser: CliqUser, var context: Context, var cursor: Cursor?, var commandClickListener: OnCommandClickListener?) : RecyclerView.Adapter<CommandGridAdapter.MyViewHolder>() {

    fun changeCursor(cursor: Cursor?) {
        this.cursor = cursor
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null cursor gives zero rows, so onBindViewHolder never runs without a cursor.
        return if (cursor != null) cursor!!.getCount() else 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        cursor?.moveToPosition(position)
        // The name read here, not the cursor row, is what the click listener captures, so later
        // cursor moves by other binds don't change which command a cell reports.
        val commandName = cursor?.let { it.getString(it.getColumnIndex("NAME")) }
        holder.commandText.setText("/"+commandName)
        holder.itemView.setOnClickListener { commandClickListener?.onCommandClick(commandName) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_grid_command, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var commandText: TextView

        init {
            // The font is set once per holder, not on every bind.
            commandText = v.findViewById(R.id.commandtext)
            ViewUtil.setFont(cliqUser,commandText,FontUtil.getTypeface("Roboto-Regular"))
        }
    }

    interface OnCommandClickListener {
        fun onCommandClick(commandName: String?)
    }
}
