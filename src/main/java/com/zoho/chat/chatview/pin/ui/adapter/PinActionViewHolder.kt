/*
 * Binds one action row below the pinned chats. In edit mode the row is either add-chats or
 * delete-folder; outside edit mode it is always add-chats, tinted with the user's app color. The
 * caller passes the position and list size that choose the case. A tap goes to PinsActionListener
 * through onPinAdd or onPinDelete.
 */
package com.zoho.chat.chatview.pin.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser

class PinActionViewHolder(
    val itemView: View, val cliqUser: CliqUser,
    val pinsActionListener: PinsActionListener
) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Each call sets the icon, title and click listener again, so a recycled holder keeps nothing
     * from its last binding.
     */
    fun bindData(isEditEnabled: Boolean, position: Int, chatListSize: Int?) {
        val context = itemView.context
        val addRoundShape = AppCompatResources.getDrawable(context, R.drawable.round_shape)
        val wrappedRoundShape = DrawableCompat.wrap(addRoundShape!!)
        DrawableCompat.setTint(
            wrappedRoundShape,
            ViewUtil.getAttributeColor(itemView.context, R.attr.surface_SlateGrey)
        )
        itemView.findViewById<ImageView>(R.id.pin_action_add_delete_pin_image)!!
            .setImageDrawable(wrappedRoundShape)
        val title: String

        val pinActionImage =
            itemView.findViewById<ImageView>(R.id.pin_action_add_delete_pin_image)!!
        if (isEditEnabled) {
            when (position) {
                // This branch matches only when position equals chatListSize. With 4 chats, the
                // row at position 4 is the add row. If chatListSize is null, no Int position
                // matches it, so every edit-mode row becomes delete.
                chatListSize -> {
                    pinActionImage.setImageResource(R.drawable.ic_add_black_28dp)
                    title = context.getString(R.string.add_chats)
                    itemView.setOnClickListener {
                        pinsActionListener.onPinAdd()
                    }
                }
                else -> {
                    pinActionImage.setImageResource(R.drawable.ic_delete_red_28dp)
                    title = context.getString(R.string.delete_folder)
                    itemView.setOnClickListener {
                        pinsActionListener.onPinDelete()
                    }
                }
            }
        } else {
            // Outside edit mode, the add icon is tinted with the color string from
            // ColorConstants.getAppColor. Color.parseColor throws IllegalArgumentException on a
            // string it cannot parse.
            val addDrawable = AppCompatResources.getDrawable(
                itemView.context,
                R.drawable.ic_add_black_28dp
            )
            val wrappedDrawable = DrawableCompat.wrap(addDrawable!!)
            DrawableCompat.setTint(
                wrappedDrawable,
                Color.parseColor(ColorConstants.getAppColor(cliqUser))
            )
            pinActionImage.setImageDrawable(wrappedDrawable)
            title = context.getString(R.string.add_chats)
            itemView.setOnClickListener {
                pinsActionListener.onPinAdd()
            }
        }
        itemView.findViewById<FontTextView>(R.id.pin_action_add_delete_pin_name).text = title
    }
}
