/*
 * Shows command suggestions in two row layouts. A suggestion that has only an image uses the image
 * layout, and any other suggestion uses the user-suggestion layout with a title and a description.
 * Binding sets corner rounding on image cards by position, fills or hides each field, and fetches
 * the image through UrlImageUtil. That fetch completes asynchronously, so its callback checks that
 * the activity is still live and that the holder still shows the same suggestion before Glide
 * draws the file. changeCursor swaps the list and redraws every row, and a tap hands the bound
 * Suggestions object to the listener.
 */
package com.zoho.chat.chatview.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zoho.chat.R
import com.zoho.chat.ui.RoundedRelativeLayout
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Suggestions
import com.zoho.cliq.chatclient.ktx.getDp
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.UrlImageUtil

import java.io.File
import java.util.ArrayList

class CommandSuggestionAdapter(private val cliqUser: CliqUser, var suggestions:ArrayList<Suggestions>?):RecyclerView.Adapter<CommandSuggestionAdapter.MyViewHolder>() {

    /**
     * TYPE_IMG marks rows with an image URL but no title or description, and TYPE_OTHERS marks
     * every other row.
     */
    companion object {
        const val TYPE_IMG:Int = 1
        const val TYPE_OTHERS:Int = 2
    }
    private var clickListener: OnItemClickListener? = null

    /**
     * Replaces the list and refreshes every row; a null list shows no rows.
     */
    fun changeCursor( suggestions:ArrayList<Suggestions>?){
        this.suggestions = suggestions
        this.notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return suggestions?.size ?: 0
    }


    override fun getItemViewType(position: Int): Int {
        val data = suggestions!![position]
        // Only all three conditions together give TYPE_IMG; for example, an imageurl with the
        // title "x" gives TYPE_OTHERS.
        if (data.imageurl != null && data.title == null && data.desc == null) {
            return TYPE_IMG
        }
        return TYPE_OTHERS
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Rounding applies only to image cards: position 0 sets setRounded's first flag, position
        // 2 sets its second flag, and position 1 and every later position clear all flags.
        // Clearing the flags in the else branch matters because a recycled card could otherwise
        // keep the rounding from its earlier position.
        when (position) {
            0 -> {
                if (getItemViewType(position) == TYPE_IMG) {
                    val card: RoundedRelativeLayout =  holder.itemView.findViewById<RoundedRelativeLayout>(R.id.suggestion_card)
                    card.setCornerRadius(getDp(27).intPx)
                    card.setRounded(true,false,false,false)
                }
            }
            2 -> {
                if (getItemViewType(position) == TYPE_IMG) {
                    val card: RoundedRelativeLayout =  holder.itemView.findViewById<RoundedRelativeLayout>(R.id.suggestion_card)
                    card.setCornerRadius(getDp(27).intPx)
                    card.setRounded(false,true,false,false)
                }
            }
            else -> {
                if (getItemViewType(position) == TYPE_IMG) {
                    val card: RoundedRelativeLayout =  holder.itemView.findViewById<RoundedRelativeLayout>(R.id.suggestion_card)
                    card.setCornerRadius(getDp(27).intPx)
                    card.setRounded(false,false,false,false)
                }
            }
        }

        val data = suggestions!![position]

        // With no URL the image view is hidden; it is set back to visible in the else branch
        // because holders are reused.
        if (data.imageurl == null) {
            holder.imageView.visibility = View.GONE
        } else {
            holder.imageView.visibility = View.VISIBLE
            // The listener fires later, and by then the holder may be bound to a different row.
            UrlImageUtil.getInstance().displayBitmap(cliqUser, data.imageurl,false,false, object : UrlImageUtil.DisplayImageListener {
                override fun onResourceReady(resFilePath: File) {
                    val activity = holder.itemView.context as Activity
                    // If the activity is no longer live, the image is not drawn.
                    if (!ViewUtil.isActivityLive(activity)) {
                        return
                    }
                    // The holder may have been recycled for another position, or changeCursor may
                    // have replaced the list. The identity check (!==) draws the file only when
                    // the holder still shows this exact Suggestions object, so a late download
                    // cannot put one row's image into another row.
                    val currentPosition = holder.adapterPosition
                    val currentList = suggestions
                    if (currentPosition == RecyclerView.NO_POSITION || currentList == null || currentPosition >= currentList.size || currentList[currentPosition] !== data) {
                        return
                    }
                    // The options use center crop, turn off Glide's disk cache, keep the memory
                    // cache on and turn off animation.
                    val glideRequestOptions: RequestOptions = MiscHelpers.createCenterCropOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).dontAnimate()
                    // Non-image rows show the picture as a round avatar
                    if (getItemViewType(currentPosition) == TYPE_OTHERS)
                        glideRequestOptions.apply(RequestOptions.circleCropTransform())
                    try {
                        val intention: RequestBuilder<Drawable> = Glide.with(holder.imageView.context)
                                .load(resFilePath)
                                .apply(glideRequestOptions)
                                .thumbnail(0.1f)
                        intention.into(holder.imageView)
                    } catch (e: Exception) {
                        // Any exception from Glide is only printed, and the row stays as it was.
                        e.printStackTrace()
                    }
                }

                override fun onDownloadFailed() {
                }

                override fun onImageDownload() {
                }
            })
        }
        // Title and description are each shown unescaped when present and hidden when null.
        // Setting visibility both ways resets recycled holders.
        if (data.title != null) {
            holder.titleView.visibility = View.VISIBLE
            holder.titleView.text =  ZCUtil.unescapeHtml(data.title)
        } else {
            holder.titleView.visibility = View.GONE
        }
        if (data.desc != null) {
            holder.descView.visibility = View.VISIBLE
            holder.descView.text =  ZCUtil.unescapeHtml(data.desc)
        } else {
            holder.descView.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            // The listener receives the same object that was bound to this row.
            clickListener?.onClick(data)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The view type chosen in getItemViewType decides which layout is inflated.
        val view = if (viewType == TYPE_IMG) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_cmd_sugg_img, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_usersuggestion, parent, false)
        }
        return MyViewHolder(view,viewType)
    }

    inner class MyViewHolder(v:View,viewType: Int):RecyclerView.ViewHolder(v){
        var imageView: ImageView = v.findViewById(R.id.suggestion_img)
        var titleView: TextView = v.findViewById(R.id.suggestion_title)
        var descView: TextView = v.findViewById(R.id.suggestion_desc)
        /**
         * All four lookups run for both view types. Each property is non-null, so each layout must
         * contain all four ids, otherwise creating the holder throws.
         */
        var profileCheckInParent: LinearLayout = v.findViewById(R.id.profilecheckinparent)

        init {
            // Only TYPE_OTHERS rows get the fonts and have the profile check-in container hidden.
            if(viewType==TYPE_OTHERS){
                ViewUtil.setFont(cliqUser, titleView,FontUtil.getTypeface("Roboto-Regular"))
                ViewUtil.setFont(cliqUser, descView,FontUtil.getTypeface("Roboto-Regular"))
                profileCheckInParent.visibility = View.GONE
            }
        }
    }

    fun setClickListener(clickListener: OnItemClickListener?) {
        this.clickListener = clickListener
    }

    interface OnItemClickListener {
        fun onClick(data: Suggestions)
    }
}
