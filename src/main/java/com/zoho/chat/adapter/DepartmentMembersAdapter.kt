/*
 * Binds one department's member rows from the cursor handed to the CursorRecyclerViewAdapter base,
 * reading the ZUID, DNAME and EMAIL columns of each row. For each member it then looks up more
 * data by zuid through the service helpers: a designation from user_info_data_v2, whether the
 * member heads deptId, and a status code and type for the status icon. Row taps and long presses
 * go to the listeners passed in, which find their row through the cursor position stored as the
 * view tag. The static onMemberPhotoClick in the companion gives outside callers a way to reach
 * the private openProfile with a zuid.
 */
package com.zoho.chat.adapter

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.DepartmentmembersitemBinding
import com.zoho.chat.ui.ProfileActivity
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

/**
 * Members of one department (rows of zohocontacts_v2, leads first as the query orders them): photo
 * with status, name, designation (or email) and a "department head" label for the lead. The row's
 * tag is its cursor position, read by the click listener the screen passes in; tapping the photo
 * opens the member's profile.
 */
class DepartmentMembersAdapter(
    private val cliqUser: CliqUser?,
    private val activity: Activity,
    private val deptId: String,
    cursor: Cursor?,
    private val longClickListener: View.OnLongClickListener?,
    private val clickListener: View.OnClickListener?,
) : CursorRecyclerViewAdapter<DepartmentMembersAdapter.ViewHolder>(activity, cursor, 0) {

    /**
     * Holds the generated view binding, so binding code reaches the row's views through it rather
     * than through findViewById.
     */
    class ViewHolder(val binding: DepartmentmembersitemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The click and long-click listeners are set once per created holder, not per bind, so they
     * tell rows apart only through the tag that onBindViewHolder writes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DepartmentmembersitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        binding.root.setOnLongClickListener(longClickListener)
        return ViewHolder(binding)
    }

    /**
     * The base class may pass a null holder or cursor; in that case nothing is bound.
     */
    override fun onBindViewHolder(holder: ViewHolder?, cursor: Cursor?) {
        if (holder == null || cursor == null) return
        val b = holder.binding
        // The tag is rewritten on every bind, so a recycled holder always carries the cursor
        // position of the row it now shows.
        holder.itemView.tag = cursor.position
        try {
            // ZUID is the one required column: getColumnIndexOrThrow throws when it is missing,
            // and the catch below then leaves the row bound only up to that point.
            val zuid = cursor.getString(cursor.getColumnIndexOrThrow("ZUID"))
            val name = columnOrNull(cursor, "DNAME")
            val email = columnOrNull(cursor, "EMAIL")
            b.deptmtitle.text = name ?: email ?: zuid
            val designation = designationOf(zuid)
            // The designation wins when it is non-empty; otherwise the email is used, and if that
            // is empty too the line is hidden below.
            b.deptmdesc.text = if (!designation.isNullOrEmpty()) designation else email
            b.deptmdesc.visibility = if (b.deptmdesc.text.isNullOrEmpty()) View.GONE else View.VISIBLE

            // The head label is shown only for the department head; its text is set only in that
            // case.
            val isLead = ChannelServiceUtil.isUserDepartmentHead(cliqUser, zuid, deptId)
            b.deptmtextview.visibility = if (isLead) View.VISIBLE else View.GONE
            if (isLead) b.deptmtextview.setText(R.string.chat_department_head)

            val scode = ChatServiceUtil.getSCodeForSender(cliqUser, zuid)
            val stype = ChatServiceUtil.getSTypeForSender(cliqUser, zuid)
            // A negative status code hides the whole status icon container; zero or above shows
            // the icon ThemeUtil picks for that type and code.
            if (scode >= 0) {
                b.deptmiconparent.visibility = View.VISIBLE
                b.deptmicon.setImageDrawable(ThemeUtil.getStatusIcon(activity, stype, scode))
            } else {
                b.deptmiconparent.visibility = View.GONE
            }

            val user = cliqUser
            // The photo and its tap listener are set only when both the signed-in user and the
            // member's zuid are known.
            if (user != null && zuid != null) {
                val placeholder = CliqImageUtil.getPlaceHolder(name, 44, ColorConstants.getAppColor(user))
                CliqImageLoader.loadImage(activity, user, b.deptmphoto, CliqImageUrls.get(1, zuid), placeholder, zuid, true)
                // A new listener is built on each bind, so it always carries this row's zuid.
                b.deptmphotolayout.setOnClickListener(ClickDispatchListener(zuid, this, 3))
            }
        } catch (e: Exception) {
            // Any failure while binding is caught here, so one bad row cannot crash the list.
            Log.getStackTraceString(e)
        }
    }

    override fun onContentChanged() {
        // When the cursor reports a content change, the whole list is redrawn.
        notifyDataSetChanged()
    }

    /** Designation of a member, from the user fields table (its column depends on the org). */
    private fun designationOf(zuid: String?): String? {
        // Returns null when there is no signed-in user, no zuid, or no user field that matches
        // "designation".
        val user = cliqUser ?: return null
        if (zuid == null) return null
        val column = ChatServiceUtil.getUserFieldMatchesName(user, "designation") ?: return null
        return try {
            CursorUtility.INSTANCE.executeRawQuery(
                user,
                "select $column from user_info_data_v2 where zuid='" + zuid.replace("'", "''") + "'"
            )?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
        } catch (e: Exception) {
            // A failed query yields null, so the row falls back to showing the email.
            Log.getStackTraceString(e)
            null
        }
    }

    private fun columnOrNull(cursor: Cursor, column: String): String? {
        // getColumnIndex returns -1 for a missing column, so an absent column gives null here
        // instead of throwing.
        val index = cursor.getColumnIndex(column)
        return if (index >= 0) ZCUtil.getString(cursor.getString(index)) else null
    }

    /**
     * The profile screen gets the signed-in user's zuid as "currentuser" and the member's zuid as
     * "userid"; without a signed-in user nothing opens.
     */
    private fun openProfile(zuid: String) {
        val user = cliqUser ?: return
        val intent = Intent(activity, ProfileActivity::class.java)
        val bundle = Bundle()
        bundle.putString("currentuser", user.zuid)
        bundle.putString("userid", zuid)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Static entry point, so Java-side callers can reach the adapter's private openProfile.
     */
    companion object {
        /** Photo of a member tapped: opens that member's profile. */
        @JvmStatic
        fun onMemberPhotoClick(zuid: String, adapter: DepartmentMembersAdapter, view: View?) {
            adapter.openProfile(zuid)
        }
    }
}
