/*
 * Shows a checkable list of contact fields, each with a name, a value and a checkbox, and lets
 * taps toggle which fields are selected. The selection is stored on the ContactConstants items
 * inside the contacts list, so whoever holds that list reads the choices from it. Binding copies
 * each item's flag into its checkbox, and a row tap flips both together. The checkbox tint follows
 * the app color when checked.
 */
package com.zoho.chat.chatview.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.constants.ContactConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.ArrayList

/**
 * context is used by onCreateViewHolder to inflate rows; a null contacts list shows no rows.
 */
class ContactPreviewAdapter(var cliqUser:CliqUser?,var context: Context?, var contacts: ArrayList<ContactConstants>?) : RecyclerView.Adapter<ContactPreviewAdapter.MyViewHolder>() {

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var titleView:TextView
        val descriptionView:TextView
        var checkBox:AppCompatCheckBox
        init {
            titleView = v.findViewById(R.id.title)
            ViewUtil.setFont(cliqUser, titleView, FontUtil.getTypeface("Roboto-Regular"))

            descriptionView = v.findViewById(R.id.desc)
            ViewUtil.setFont(cliqUser, descriptionView, FontUtil.getTypeface("Roboto-Regular"))

            checkBox = v.findViewById(R.id.selectionbox)
            // There are two states. Checked takes the app color. The empty array matches every
            // other state and gets R.color.invisible, so an unchecked box shows that color.
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            val colors = intArrayOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)), ContextCompat.getColor(checkBox.context, R.color.invisible))
            val myList = ColorStateList(states, colors)
            CompoundButtonCompat.setButtonTintList(checkBox, myList)

        }
    }

    override fun getItemCount(): Int {
        return contacts?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val constants = contacts!!.get(position)
        holder.titleView.text = constants.name
        // Only Birthday values are passed through HTML unescaping; values of other types are shown
        // as stored.
        if ("Birthday" == constants.type) {
            holder.descriptionView.text = ZCUtil.unescapeHtml(constants.getValue())
        } else {
            holder.descriptionView.text = constants.getValue()
        }
        // The checkbox is set from the item on every bind, so a recycled checkbox shows this
        // item's state and not the previous one.
        holder.checkBox.isChecked = constants.isSelected()
        holder.itemView.setOnClickListener { view -> handleContactClick(holder, constants, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // create a new view
        val v = LayoutInflater.from(context).inflate(R.layout.item_contact_preview, parent, false)
        return MyViewHolder(v)
    }

    /**
     * Reads the checkbox's current state and writes the opposite to both the checkbox and the
     * item. For example, an unchecked row makes both true. They stay in step because bind set the
     * checkbox from the same item.
     */
    private fun handleContactClick(holder: MyViewHolder, constants: ContactConstants, view: View?) {
        var checked = holder.checkBox.isChecked
        holder.checkBox.isChecked = !checked
        constants.selected = !checked
    }
}
