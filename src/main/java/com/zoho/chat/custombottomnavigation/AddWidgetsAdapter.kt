/*
 * Shows a list of widget entries in a RecyclerView, each row with a name, an icon and an add
 * button. updateItemList replaces the whole backing list and redraws it. onBindViewHolder decodes
 * each entry's entity into a key-value table to read its name and photo id. Tapping the add button
 * swaps it for a spinner tinted in the app colour and passes that entry to the constructor's
 * callback. The swap is reset each time the row is bound again.
 */
package com.zoho.chat.custombottomnavigation

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.AddWidgetsItemBinding
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.database.entities.AllowedTabsData
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

class AddWidgetsAdapter(
    var currentUser: CliqUser,
    val addCLickListener: (AllowedTabsData) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list: updateItemList copies the given items into it rather than
     * keeping the caller's list.
     */
    private val itemList = arrayListOf<AllowedTabsData>()

    /**
     * Every row uses the same layout, so the same view type, 0, is returned for all positions.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }


    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = AddWidgetsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddWidgetsViewHolder(view)
    }

    /**
     * Clears and refills the list, then redraws every row because no per-item diff is computed; an
     * empty list leaves no rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItemList(newList: List<AllowedTabsData>) {
        itemList.clear()
        itemList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever creates AddWidgetsViewHolder, so this check passes for
        // every row.
        if (holder is AddWidgetsViewHolder) {
            val binding = holder.binding
            // Rows are recycled, so a row reused after a tap would still show the spinner unless
            // its visibility is reset here.
            binding.progress.visibility = View.GONE
            val addIconParent = binding.addIconParent
            addIconParent.visibility = View.VISIBLE
            val tabsData = itemList[position]
            // The entity is decoded on every bind and read as a key-value table for its name and
            // photo_id entries.
            val currentWidget =
                HttpDataWraper.getObject(tabsData.entity) as Hashtable<Any?, Any?>
            val name = ZCUtil.getString(currentWidget["name"])
            ViewUtil.setFont(
                currentUser,
                binding.widgetName,
                FontUtil.getTypeface("Roboto-Regular")
            )
            binding.widgetName.setTextColor(
                ViewUtil.getAttributeColor(holder.itemView.context,
                    R.attr.text_Primary2)
            )
            binding.widgetName.text = name

            val curProps = Hashtable<Any,Any>()
            curProps["name"] = name
            curProps["id"] = tabsData.moduleId
            // The listener captures the tabsData bound at this moment, so the callback gets the
            // entry shown in this row.
            addIconParent.setOnClickListener {
                binding.progress.visibility = View.VISIBLE
                binding.addIconParent.visibility = View.GONE
                // The app colour string is parsed to an int, and MULTIPLY blends it over the
                // spinner drawable.
                binding.progress.indeterminateDrawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(currentUser)),
                    PorterDuff.Mode.MULTIPLY)
                addCLickListener(tabsData)
            }
            val photoId = ZCUtil.getString(currentWidget["photo_id"])

            // This placeholder, built from the name and app colour, is the loader's fallback and
            // is also the icon when there is no photo id.
            val defaultDrawable = MiscHelpers.createPlaceholderDrawable(currentUser, ColorConstants.getAppColor(currentUser), CliqImageUtil, name, 36)

            // A null or empty photo id skips the remote image load.
            if (!photoId.isNullOrEmpty()) {
                val hashMap = CliqImageUrls.get(8,photoId)
                CliqImageLoader.loadImage(
                    holder.itemView.context,
                    currentUser,
                    binding.widgetIcon,
                    hashMap,
                    defaultDrawable,
                    photoId,
                    true
                )
            } else {
                    // Clearing the view's Glide request first stops an earlier load for a recycled
                    // row from replacing the placeholder later.
                    Glide.with(holder.itemView.context).clear(binding.widgetIcon)
                    binding.widgetIcon.setImageDrawable(defaultDrawable)
                }
                // The add icon is recoloured to the current user's app colour on every bind.
                val drawable = ViewUtil.changeDrawableColor(
                    binding.addIcon.drawable,
                    Color.parseColor(ColorConstants.getAppColor(currentUser))
                )
                binding.addIcon.setImageDrawable(drawable)
            }
        }

    inner class AddWidgetsViewHolder(val binding: AddWidgetsItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
