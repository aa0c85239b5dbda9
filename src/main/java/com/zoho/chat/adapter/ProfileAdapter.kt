/*
 * Shows a profile as a RecyclerView list of ProfileObject rows, each with an optional section
 * header, a title, a description and an optional tinted icon. changeData replaces the adapter's
 * own list and rebinds everything, and onBindViewHolder picks the icon and the description text
 * from each row's type and tag strings. The click and long-click listeners are shared by every row
 * and attached once per inflated view, so they learn which row was touched only from the position
 * stored as the tag of profileNameLayout. The app color of the given CliqUser tints the icons and
 * the header text on every bind.
 */
package com.zoho.chat.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.constants.ProfileObject
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.SimpleTimeZone

/**
 * Either listener may be null, in which case rows get no handler of that kind.
 */
class ProfileAdapter(private val cliqUser: CliqUser?, private val clickListener: View.OnClickListener?, private val longClickListener: View.OnLongClickListener?) : RecyclerView.Adapter<ProfileAdapter.ViewHolder>() {

    /** Null-safe equality of two field values (as Kotlin's ==). */
    private fun i(first: Any?, second: Any?): Boolean = first == second
    /**
     * Owned copy of the rows: changeData copies the caller's elements in, so later changes to the
     * caller's list show up only after another changeData call.
     */
    private val profileObjectArrayList: ArrayList<ProfileObject> = ArrayList<ProfileObject>()

    /**
     * A null argument leaves the adapter empty rather than keeping the old rows.
     */
    fun changeData(profileObjectArrayList: ArrayList<ProfileObject>?) {
        this.profileObjectArrayList.clear()
        if (profileObjectArrayList != null) {
            this.profileObjectArrayList.addAll(profileObjectArrayList)
        }
        // Rebinds every visible row, because no per-item change is computed.
        notifyDataSetChanged()
    }

    /**
     * Reads the adapter's own copy, so positions match what is on screen; an index outside 0 until
     * getItemCount() throws.
     */
    fun getItem(position: Int): ProfileObject {
        return profileObjectArrayList.get(position)
    }

    override fun getItemCount(): Int {
        return profileObjectArrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are reused for other positions, so the tag is refreshed on every bind for the
        // shared listeners to read.
        holder.profileNameLayout.setTag(position)
        val profileObject: ProfileObject = profileObjectArrayList.get(position)
        if (profileObject.isheader) {
            holder.profileHeader.setVisibility(View.VISIBLE)
            holder.profileHeader.setText(profileObject.headerlabel)
        } else {
            holder.profileHeader?.setVisibility(View.GONE)
        }
        holder.profileTitle.setText(profileObject.title)
        // Hidden first because a recycled holder may still show the previous row's icon; only the
        // phone, email and matching drop-down branches show it again.
        holder.profileIcon.setVisibility(View.GONE)
        // Set for every type, so each branch below only adds an icon or, for time_zone and
        // reportingto, overrides this text.
        holder.profileDesc.setText(profileObject.desc)
        if (i(profileObject.type, "text_field")) {
            holder.profileDesc.setText(profileObject.desc)
        } else if (i(profileObject.type, "phone_number")) {
            holder.profileIcon.setVisibility(View.VISIBLE)
            val drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_status_call_24dp)
            DrawableCompat.setTint(drawable!!, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            holder.profileIcon.setBackground(drawable)
        } else if (i(profileObject.type, "email_id")) {
            holder.profileIcon.setVisibility(View.VISIBLE)
            val drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_mail)
            DrawableCompat.setTint(drawable!!, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            holder.profileIcon.setBackground(drawable)
        } else if (i(profileObject.type, "drop_down")) {
            // Other drop-down tags keep the icon hidden.
            if (i(profileObject.tag, "department") || i(profileObject.tag, "reportingto")) {
                holder.profileIcon.setVisibility(View.VISIBLE)
                val drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_right_arrow)
                DrawableCompat.setTint(drawable!!, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                holder.profileIcon.setBackground(drawable)
            }
        } else if (i(profileObject.type, "time_zone")) {
            // 12-hour clock with an AM/PM marker, for example "03:45 PM".
            val sdf = SimpleDateFormat("hh:mm a")
            val timezone = profileObject.desc
            var timezoneid = profileObject.desc2
            if (timezoneid != null) {
                if (timezone != null) {
                    // desc is taken as a raw offset in milliseconds from UTC: "19800000" gives
                    // +5:30, so the line reads the current time at that offset followed by " (" +
                    // desc2 + ")". Nothing is rewritten unless both desc and desc2 are present.
                    val stz = SimpleTimeZone(timezone.toInt(), timezoneid)
                    val cal = Calendar.getInstance(stz)
                    val date = cal.time
                    sdf.timeZone = stz
                    val formateddate = sdf.format(date)
                    holder.profileDesc.setText(formateddate)
                    val formattedtime = " (" + timezoneid + ")"
                    holder.profileDesc.append(formattedtime)
                }
            }
        }
        if (i(profileObject.tag, "reportingto")) {
            // When the reporting-to entry is the signed-in user's own zuid, the description
            // becomes the localized "you" label.
            if (i(cliqUser?.zuid, profileObject.id)) {
                holder.profileDesc.setText(holder.itemView.getContext().getString(R.string.chat_sender_you))
            }
        }
        // Applied on every bind, including rows whose header is hidden.
        AdapterUiHelper.setTextAppColor(cliqUser!!, holder.profileHeader)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.profileitem, parent, false)
        val holder = ViewHolder(v)
        holder.profileNameLayout.setOnClickListener(clickListener)
        holder.profileNameLayout.setOnLongClickListener(longClickListener)
        return holder
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does no findViewById calls;
     * the icon is searched inside its parent container.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var profileHeader: FontTextView = itemView.findViewById(R.id.profileheader)
        var profileTitle: FontTextView = itemView.findViewById(R.id.profiletitle)
        var profileDesc: FontTextView = itemView.findViewById(R.id.profiledesc)
        private val profileIconParent: RelativeLayout = itemView.findViewById(R.id.profileiconparent)
        var profileIcon: ImageView = profileIconParent.findViewById(R.id.profileicon)
        var profileNameLayout: LinearLayout = itemView.findViewById(R.id.profilenamelayout)
    }
}
