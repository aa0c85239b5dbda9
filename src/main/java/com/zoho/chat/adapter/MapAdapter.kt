/*
 * Lists places in a RecyclerView, showing each place's name as the title and its vicinity as the
 * subtitle. Each row keeps its position in the view tag, so the click listeners, attached once per
 * holder, can read it back and fetch the place through getItem.
 */
package com.zoho.chat.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.Places
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.cliq.chatclient.CliqUser

class MapAdapter(
    private val cliqUser: CliqUser,
    private var placesList: ArrayList<Places> = ArrayList(),
    private val longClickListener: View.OnLongClickListener?,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<MapAdapter.ViewHolder>() {

    /**
     * Copies the given places into the adapter's own list instead of keeping the caller's list,
     * then redraws every row.
     */
    fun changePlacesList(placesList: ArrayList<Places>) {
        this.placesList.clear()
        this.placesList.addAll(placesList)
        notifyDataSetChanged()        
    }

    fun getItem(pos: Int): Places {
        return placesList[pos]
    }    
    
    override fun getItemCount(): Int = placesList.size
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        
        // Rewritten on every bind because recycled holders move between positions while their
        // listeners stay the same.
        holder.itemView.tag = position
        val places = placesList[position]
        holder.placeTitle.text = places.name
        holder.placeSubtitle.text = places.vicinity
        
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mapnearbyitem,
                parent,
                false
            )
        )
        
    }
    
    /**
     * Inner so it can reach the outer user and listeners.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var placeTitle: TitleTextView
        var placeSubtitle: SubTitleTextView
        
        init {
            placeTitle = view.findViewById(R.id.placename)
            placeSubtitle = view.findViewById(R.id.placevicinity)

            // The title colour follows the user's app colour, parsed from the string that
            // ColorConstants returns.
            placeTitle.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))

            view.setOnClickListener(clickListener)
            view.setOnLongClickListener(longClickListener)
        }        
    }
}
