/*
 * Shows the rows of a contacts Cursor in a RecyclerView, each with its display name and a photo.
 * The photo is the device photo URI loaded through Glide and cropped to a circle, or a generated
 * initial bitmap when there is no URI. The cursor is the one shared data source: getItemCount
 * reads its count, and onBindViewHolder moves it to each position before reading the "_id" and
 * "display_name" columns. handleItemClick passes an id to whichever listener was set through
 * setContactClickListner.
 */
package com.zoho.chat.chatview.adapter

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.zoho.chat.R
import com.zoho.chat.utils.BitmapUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil

class PhoneContactsAdapter(var cliqUser : CliqUser?,
                           var context : Context?,
                           var cursor : Cursor?) : RecyclerView.Adapter<PhoneContactsAdapter.ViewHolder>() {

    var listener : ContactClickListener? = null

    fun setContactClickListner(listener: ContactClickListener?){
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_phonecontact, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        cursor?.moveToPosition(position)
        // The cursor must have "_id" and "display_name" columns, because getColumnIndex returns -1
        // for a missing column and the read then fails.
        val id = cursor!!.getLong(cursor!!.getColumnIndex("_id"))
        val name = cursor!!.getString(cursor!!.getColumnIndex("display_name"))
        holder.name.text = name

        val uri = ZCUtil.getDeviceContactPhotoUri(id)
        if (uri != null) {

            // The placeholder shows the name's first character, or "NA" when the name is null or empty,
            // drawn as a 40dp square.
            val nText = name?.firstOrNull()?.toString() ?: "NA"
            val bitmap = BitmapUtil.getDefaultBitmap(cliqUser,nText, ViewUtil.dpToPx(40), ViewUtil.dpToPx(40))
            val place = BitmapDrawable(context?.resources, bitmap)
            val options = MiscHelpers.createCenterCropOptions().dontAnimate().placeholder(place)
            // Glide shows the initial placeholder until the URI loads, and setResource replaces
            // Glide's default handling so the loaded bitmap is shown as a circular drawable
            // instead.
            Glide.with(context!!).asBitmap().load(uri).apply(options).into(object : BitmapImageViewTarget(holder.contactdp) {
                override fun setResource(resource: Bitmap?) {
                    val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                    circularBitmapDrawable.isCircular = true
                    holder.contactdp.setImageDrawable(circularBitmapDrawable)
                }
            })
        } else {
            val nText = name?.firstOrNull()?.toString() ?: "NA"
            val bitmap = BitmapUtil.getDefaultBitmap(cliqUser,nText, ViewUtil.dpToPx(40), ViewUtil.dpToPx(40))
            holder.contactdp.setImageBitmap(bitmap)
        }

        // A new listener is made on every bind, so a recycled holder always carries the id of the
        // row it currently shows.
        holder.itemView.setOnClickListener(AdapterClickListener(this, id, 1))
    }

    override fun getItemCount(): Int {
        // A null cursor gives zero rows, so onBindViewHolder never runs and its cursor!! reads are
        // not reached.
        return when {
            cursor != null -> cursor!!.count
            else -> 0
        }
    }

    fun changeCursor(cs : Cursor?){
        this.cursor = cs
        notifyDataSetChanged()
    }

    /**
     * This only replaces the cursor and does not call notifyDataSetChanged, so visible rows keep
     * their old content until something else refreshes or rebinds them.
     */
    fun changeList(contacts : Cursor?){
        cursor = contacts
    }

    /**
     * It is an inner class so init can pass the adapter's cliqUser to ViewUtil.setFont.
     */
    inner class ViewHolder(v : View) : RecyclerView.ViewHolder(v){

        var name : TextView
        var contactdp : ImageView

        init {
            name = v.findViewById(R.id.phonecontactname) as TextView
            ViewUtil.setFont(cliqUser,name,FontUtil.getTypeface("Roboto-Medium"))
            contactdp = v.findViewById(R.id.phonecontactimage) as ImageView
        }
    }

    interface ContactClickListener{
        fun onClick(contactid : Long)
    }

    companion object {
        /** A contact row tapped: its id goes to the listener. */
        @JvmStatic
        fun handleItemClick(adapter: PhoneContactsAdapter, id: Long, view: View?) {
            adapter.listener?.onClick(id)
        }
    }
}
