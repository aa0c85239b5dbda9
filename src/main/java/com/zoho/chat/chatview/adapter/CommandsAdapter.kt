/*
 * Shows slash commands from a database cursor in a RecyclerView, one row per cursor row, and
 * reports the id of a tapped command. changeCursor swaps the data source and redraws.
 * onBindViewHolder reads the PHOTOID, NAME, HINT, ID and EXTENSION columns of the current row,
 * shows an optional extension label, and picks the icon by the sign of ID. Each row's tap goes to
 * an AdapterClickListener built with this adapter and that row's id. The static handleCommandClick
 * gives outside code a way to reach the private handler, which records a suggestion action before
 * calling clickListener.
 */
package com.zoho.chat.chatview.adapter

import android.database.Cursor
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.CommandsUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

/**
 * The adapter reads cursor but never closes it, so closing stays with whoever supplies it.
 */
class CommandsAdapter(private val cliqUser: CliqUser, var cursor:Cursor?) : RecyclerView.Adapter<CommandsAdapter.MyViewHolder>() {
    /**
     * Optional; when it is null, a tap only records the tracking action.
     */
    var clickListener:OnItemClickListener? = null

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var commandIcon:ImageView
        var commandExtensionIcon:ImageView
        var commandName:TextView
        var commandHint:TextView
        var commandExtensionName:TextView

        /**
         * Views are looked up and fonts are set once per holder, so binding only has to change
         * text, visibility and images.
         */
        init {
            commandIcon = v.findViewById(R.id.command_icon)
            commandExtensionIcon = v.findViewById(R.id.command_extn_icon)
            commandName = v.findViewById(R.id.command_name)
            commandHint = v.findViewById(R.id.command_hint)
            commandExtensionName = v.findViewById(R.id.command_extn_name)

            ViewUtil.setFont(cliqUser, commandName, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(cliqUser, commandExtensionName, FontUtil.getTypeface("Roboto-Regular"))
        }

    }

    /**
     * Replaces the cursor and redraws every row. Passing null empties the list, because
     * getItemCount then returns 0. The previous cursor is not closed here.
     */
    fun changeCursor(cursor:Cursor?) {
        this.cursor = cursor
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        val count = cursor?.count ?: 0
        return count
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The shared cursor is moved to this row first, because every column read below depends on
        // that position.
        cursor?.moveToPosition(position)
        val photo_id =  cursor!!.getString(cursor!!.getColumnIndex("PHOTOID"))
        val name =  cursor!!.getString(cursor!!.getColumnIndex("NAME"))
        val hint =  cursor!!.getString(cursor!!.getColumnIndex("HINT"))
        val id =  cursor!!.getLong(cursor!!.getColumnIndex("ID"))
        val extension =  cursor!!.getString(cursor!!.getColumnIndex("EXTENSION"))
        // Both extension views are hidden first because holders are recycled. Without this, a row
        // that has no extension would keep the label of the row it showed before.
        holder.commandExtensionName.visibility = View.GONE
        holder.commandExtensionIcon.visibility = View.GONE
        // Trimming with it <= ' ' removes spaces and control characters, so a value made only of
        // whitespace counts as absent. The same test is used below for the name, the photo id and
        // the URL.
        if(extension != null && extension.trim { it <= ' ' }.isNotEmpty()) {
            // EXTENSION holds serialized data that is parsed into a string map. Only its "name"
            // entry is used, and it is shown in the app color together with a tinted extension
            // icon.
            val property = HttpDataWraper.getObject(extension) as Hashtable<String,String>?
            if(property!=null && property.size > 0) {
                val name = property.get("name")
                if(name != null && name.trim { it <= ' ' }.isNotEmpty()) {
                    holder.commandExtensionName.text = name
                    holder.commandExtensionName.visibility = View.VISIBLE
                    holder.commandExtensionName.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    val icon = ViewUtil.changeDrawableColor(R.drawable.ic_extension,Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    holder.commandExtensionIcon.setImageDrawable(icon)
                    holder.commandExtensionIcon.visibility = View.VISIBLE
                }
            }
        }
        var icon_url: String? = null
        var isPhotoid = false
        // The icon is chosen by the sign of ID. Negative ids are system commands whose URL comes
        // from CommandsUtil; for example, id -3 is looked up as "-3". Positive ids use their
        // PHOTOID when one is present. Id 0, or a positive id without a photo, gets no URL.
        if(id < 0) {
            icon_url = CommandsUtil.getSystemCommandUrl(cliqUser,id.toString())
        } else if(id > 0 && photo_id != null && photo_id.trim { it <= ' ' }.isNotEmpty()) {
            icon_url = CliqImageUrls.get(9,photo_id)
            isPhotoid = true
        }
        val defaultdrawable = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_slash_round)
        // The loader key is photo_id ?: id.toString(), so system command -3 with a null PHOTOID is
        // keyed "-3". isPhotoid tells the loader which kind of key it received.
        if(icon_url != null && icon_url.trim { it <= ' ' }.isNotEmpty()) {
            CliqImageLoader.loadImage(
                holder.itemView.context,
                cliqUser,
                holder.commandIcon,
                icon_url,
                defaultdrawable,
                photo_id?:id.toString(),
                isPhotoid
            )
        } else {
            // Clearing cancels any load still pending on this recycled ImageView, so that load
            // cannot replace the default slash drawable afterwards.
            Glide.with(holder.itemView.context).clear(holder.commandIcon)
            holder.commandIcon.setImageDrawable(defaultdrawable)
        }
        holder.commandName.text = "/" + name
        // Hints are stored HTML-escaped and shown unescaped.
        holder.commandHint.text = ZCUtil.unescapeHtml(hint)
        // A new listener is made on each bind and carries the current row's id, so a recycled row
        // reports its new command.
        holder.itemView.setOnClickListener(AdapterClickListener(this, id, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // create a new view
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_commands, parent, false)
        return MyViewHolder(v)
    }

    /**
     * Records the suggestion action first, then notifies clickListener if one is set.
     */
    private fun handleCommandClick(id:Long,view:View?) {
        ActionsUtils.sourceMainAction(cliqUser,"Suggestions","Slash command")
        clickListener?.onClick(id)
    }
    interface OnItemClickListener {
        /**
         * Callback invoked when a command has been clicked.
         *
         * @param commandId id of the clicked command
         */
        fun onClick(commandId:Long)
    }

    /**
     * Static entry point that lets code outside the class reach the private click handler.
     */
    companion object {
        @JvmStatic
        fun handleCommandClick(adapter: CommandsAdapter, id: Long, view: View?) {
            adapter.handleCommandClick(id, view)
        }
    }
}
