/*
 * Shows a person's direct reports in a RecyclerView, one row per Hashtable whose name, email,
 * zuid, reportees_count, isSameUser, department and designation keys fill the row. The adapter
 * keeps its own list, filled at construction and replaced through changeDataSet, which rebinds
 * every row. onCreateViewHolder inflates a row once and caches its views in ViewHolder, and
 * onBindViewHolder fills those views and wires the clicks for each position. Tapping a row opens
 * that person's profile, and the companion entry points route through handleClick to open the same
 * screen for that person's own reports.
 */
package com.zoho.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.DirectReportsActivity
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.ProfileActivity
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import java.util.Hashtable

class DirectReportsAdapter(private val cliqUser: CliqUser?, dataSet: ArrayList<Hashtable<*, *>>?) :
    RecyclerView.Adapter<DirectReportsAdapter.ViewHolder>() {

    /**
     * The adapter's own list. It holds the same Hashtables the caller passed, but adding or
     * removing items in the caller's list later does not change the rows shown here.
     */
    private val dataSet = ArrayList<Hashtable<*, *>>()

    init {
        // The constructor list must not be null, because the !! throws before any row exists.
        this.dataSet.addAll(dataSet!!)
    }

    /**
     * Every view field stays null until onCreateViewHolder assigns it. onBindViewHolder reads
     * those fields with !!, so any field it uses must be found in the inflated layout.
     */
    class ViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

        var contactName: TitleTextView? = null
        var contactEmail: SubTitleTextView? = null
        var contactPhoto: ImageView? = null
        var contactCheckIn: FontTextView? = null
        var contactStatusParent: RelativeLayout? = null
        var contactCheckInParent: LinearLayout? = null
        var clickableItemParent: RelativeLayout? = null
        var contactNameParent: RelativeLayout? = null
        var contactStatusIcon: ImageView? = null
        var moreAssignees: LinearLayout? = null
        var moreAssigneesCount: TextView? = null
        var textParent: LinearLayout? = null
        var moreAssigneesClickable: LinearLayout? = null
    }


    /**
     * The list is cleared and refilled in place, then notifyDataSetChanged rebinds every visible
     * row, since no finer change events are sent.
     */
    fun changeDataSet(dataSet: ArrayList<Hashtable<*, *>>?) {
        this.dataSet.clear()
        this.dataSet.addAll(dataSet!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val hashtable = dataSet[position] as Hashtable<*, *>
        val context = holder.itemView.context
        var isSameUser = false
        val title = hashtable["name"] as String?
        val email = hashtable["email"] as String?
        val zuid = hashtable["zuid"] as String?
        val totalReporteesCount = hashtable["reportees_count"] as Int
        // The status code and status type come from the sender lookups keyed by zuid, not from the
        // row itself. Both feed the icon, and the code alone decides whether the badge is shown.
        val status = ChatServiceUtil.getSCodeForSender(cliqUser, zuid)
        val statusType = ChatServiceUtil.getSTypeForSender(cliqUser, zuid)
        // A row flagged as the signed-in user shows the "you" string in place of the person's
        // name.
        if (ZCUtil.getBoolean(hashtable["isSameUser"])) {
            isSameUser = true
        } else {
            isSameUser = false
        }

        val statusDrawable = ThemeUtil.getStatusIcon(context, statusType, status)
        val drawable = GradientDrawable()
        // The badge background is a rounded shape with a 7dp corner radius, filled with the
        // theme's window background colour. Its padding is reset to zero on every bind.
        val odd = ViewUtil.getAttributeColor(context, R.attr.windowbackgroundcolor)
        drawable.setColor(odd)
        drawable.cornerRadius = ViewUtil.dpToPx(7).toFloat()
        holder.contactStatusParent!!.setPadding(0, 0, 0, 0)
        holder.contactStatusParent!!.background = drawable
        holder.contactStatusIcon!!.setImageDrawable(statusDrawable)

        if (isSameUser) {
            holder.contactName!!.text = context.getString(R.string.chat_sender_you)
        } else {
            holder.contactName!!.text = title
        }

        val photoUrl = CliqImageUrls.get(1, zuid)
        // The photo is only loaded when there is a user. In that case zuid must be non-null, or
        // the !! throws. The placeholder is built from the title.
        if(cliqUser!=null){
            CliqImageLoader.loadImage(
                context, cliqUser, holder.contactPhoto!!, photoUrl, CliqImageUtil
                    .getPlaceHolder(
                        title,
                        46,
                        ColorConstants.getAppColor(cliqUser)
                    ), zuid!!, true
            )
        }


        var department = ZCUtil.getString(hashtable["department"])
        var designation = ZCUtil.getString(hashtable["designation"])

        // Empty strings count as missing, so a blank department or designation never produces a
        // dangling " - ".
        if (department != null && department.isEmpty()) {
            department = null
        }
        if (designation != null && designation.isEmpty()) {
            designation = null
        }

        // Subtitle combines department and designation; falls back to the email when both are missing
        designation = if (designation != null) {
            // For example, department "Sales" with designation "Lead" gives "Sales - Lead".
            // Designation alone gives "Lead", and department alone gives "Sales".
            if (department != null) "$department - $designation" else designation
        } else department

        if (designation == null) {
            holder.contactEmail!!.text = email
        } else {
            holder.contactEmail!!.text = designation
        }


        // A negative status code hides the badge entirely, while zero or above shows it.
        if (status >= 0) {
            holder.contactStatusParent!!.visibility = View.VISIBLE
        } else holder.contactStatusParent!!.visibility = View.GONE


        // When the count is shown it takes the row's end edge, so the text keeps 0 end padding.
        // Without it the text gets 16dp end padding as well, for example start 0, top 16dp, end
        // 16dp, bottom 16dp.
        if (totalReporteesCount > 0) {
            holder.moreAssignees!!.visibility = View.VISIBLE
            holder.moreAssigneesCount!!.text = totalReporteesCount.toString()
            holder.textParent!!.setPaddingRelative(
                0,
                ViewUtil.dpToPx(16),
                0,
                ViewUtil.dpToPx(16)
            )
        } else {
            holder.moreAssignees!!.visibility = View.GONE
            holder.textParent!!.setPaddingRelative(
                0,
                ViewUtil.dpToPx(16),
                ViewUtil.dpToPx(16),
                ViewUtil.dpToPx(16)
            )
        }

        // The row click opens ProfileActivity, passing the signed-in user's zuid as currentuser
        // and the tapped person's zuid as userid.
        holder.itemView.setOnClickListener {
            ActionsUtils.sourceMainAction(cliqUser, "DirectReports", "Reportee")
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("currentuser", cliqUser?.zuid)
            val bundle = Bundle()
            bundle.putString("userid", zuid)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        // New listeners are created on each bind, so a recycled row always carries the current
        // position's zuid and title. The count view and its wider area get the same data and
        // differ only in the final argument.
        holder.moreAssignees!!.setOnClickListener(DirectReportsClickListener(this, context, zuid, title, 0))
        holder.moreAssigneesClickable!!.setOnClickListener(DirectReportsClickListener(this, context, zuid, title, 1))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_direct_reports, parent, false)
        val viewHolder = ViewHolder(view)

        viewHolder.contactName = view.findViewById<TitleTextView>(R.id.contact_name)
        viewHolder.contactEmail = view.findViewById<SubTitleTextView>(R.id.contact_email)
        viewHolder.contactPhoto = view.findViewById<ImageView>(R.id.contact_photo)
        viewHolder.contactCheckIn = view.findViewById<FontTextView>(R.id.profilecheckin)
        // Fonts are set once here at creation rather than on each bind, because the views are
        // reused across positions.
        ViewUtil.setFont(cliqUser, viewHolder.contactCheckIn, FontUtil.getTypeface("Roboto-Medium"))
        viewHolder.contactStatusParent = view.findViewById<RelativeLayout>(R.id.contact_status_parent)
        viewHolder.contactCheckInParent = view.findViewById<LinearLayout>(R.id.profilecheckinparent)
        viewHolder.clickableItemParent = view.findViewById<RelativeLayout>(R.id.clickable_item_parent)
        viewHolder.contactNameParent = view.findViewById<RelativeLayout>(R.id.contact_name_parent)
        viewHolder.contactStatusIcon = view.findViewById<ImageView>(R.id.contact_status_icon)
        viewHolder.textParent = view.findViewById<LinearLayout>(R.id.text_parent)
        viewHolder.moreAssigneesClickable = view.findViewById<LinearLayout>(R.id.more_assignees_clickable)
        viewHolder.moreAssignees = view.findViewById<LinearLayout>(R.id.more_assignees)
        viewHolder.moreAssigneesCount = view.findViewById<TextView>(R.id.more_assignees_count)
        ViewUtil.setFont(cliqUser, viewHolder.moreAssigneesCount, FontUtil.getTypeface("Roboto-Medium"))

        return viewHolder
    }

    private fun handleClick(context: Context, zuid: String?, title: String?) {
        ActionsUtils.sourceMainAction(cliqUser, "DirectReports", "Reportee count")
        // With a null zuid the action is still recorded, but no screen is opened.
        if (zuid != null) {
            val i = Intent(context, DirectReportsActivity::class.java)
            i.putExtra("currentuser", cliqUser?.zuid)
            i.putExtra("zuid", zuid)
            i.putExtra("title", title)
            context.startActivity(i)

        }
    }

    companion object {
        /** The report count of a row: opens that person's own direct reports. */
        @JvmStatic
        fun onReportCountClick(adapter: DirectReportsAdapter, context: Context, zuid: String?, title: String?, view: View) {
            // handleClick is private, but the companion object can still call it, so these static
            // functions are how outside code reaches it. The view argument is not read.
            adapter.handleClick(context, zuid, title)
        }

        /** The wider touch area around the count does the same. */
        @JvmStatic
        fun onMoreAssigneesClick(adapter: DirectReportsAdapter, context: Context, zuid: String?, title: String?, view: View) {
            // Behaves exactly like onReportCountClick. The view argument is likewise ignored.
            adapter.handleClick(context, zuid, title)
        }
    }
}
