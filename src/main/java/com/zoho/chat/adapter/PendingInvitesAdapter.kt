/*
 * Binds rows from a cursor of pending invites to contact rows with a photo, a name and a subtitle.
 * For each row it reads ZUID, DNAME and EMAIL, decodes HTML entities in the name, loads the photo
 * by ZUID with a placeholder built from the name, and picks the subtitle. The row's cursor
 * position goes into the view tag for the shared click listener.
 */
package com.zoho.chat.adapter

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

class PendingInvitesAdapter(var cliqUser: CliqUser,mContext:Context,c:Cursor?,
var mClickListener: View.OnClickListener): CursorRecyclerViewAdapter<PendingInvitesAdapter.ViewHolder>(mContext,c,0) {

    /**
     * Left empty, so a content change adds no work of this adapter's own.
     */
    override fun onContentChanged() {

    }

    override fun onBindViewHolder(holder: ViewHolder?, cursor: Cursor?) {
        // A null holder or cursor leaves the row unbound.
        if(holder == null||cursor == null)
            return

        holder.itemView.tag = cursor.position

        // getColumnIndexOrThrow throws if the cursor lacks any of these columns; the values
        // themselves may be null.
        val zuid = cursor.getString(cursor.getColumnIndexOrThrow("ZUID"))
        var dname = cursor.getString(cursor.getColumnIndexOrThrow("DNAME"))
        val email = cursor.getString(cursor.getColumnIndexOrThrow("EMAIL"))

        // Decode HTML entities in the display name
        if (dname != null) {
            // Only a non-blank name is decoded; for example "Tom &amp; Jerry" becomes "Tom &
            // Jerry", while a blank name stays as given.
            if (dname.trim { it <= ' ' }.isNotEmpty()) {
                dname = dname.replace("&lt;".toRegex(), "<")
                dname = dname.replace("&gt;".toRegex(), ">")
                dname = dname.replace("&quot;".toRegex(), "\"")
                dname = dname.replace("&apos;".toRegex(), "'")
                // &amp; is decoded after the others so "&amp;lt;" becomes "&lt;" rather than "<".
                dname = dname.replace("&amp;".toRegex(), "&")
                // This is a plain string replace, unlike the regex ones above, for the numeric
                // apostrophe form.
                dname = dname.replace("&#39;", "'")
            }
        }

        val imageurl = CliqImageUrls.get(1,zuid)

        CliqImageLoader.loadImage(mContext,cliqUser,holder.chatContactPhoto,imageurl,
        CliqImageUtil.getPlaceHolder(dname, 46,ColorConstants.getAppColor(cliqUser)),zuid,true)

        holder.chatContactName.text = dname

        val deptDesignation = ChatServiceUtil.getDepartmentAndDesignation(cliqUser,zuid)

        // The subtitle prefers department and designation, then email, then the
        // invitation-received text.
        if(deptDesignation == null) {
            if(email == null)
                holder.contactSMsg.text = mContext.getString(R.string.chat_contact_slide_userinfoinvitationreceived)
            else
                holder.contactSMsg.text = email
        } else {
            holder.contactSMsg.text = deptDesignation
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
            R.layout.historycontactitem, parent, false))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val chatContactPhoto: ImageView
        val chatContactName: TextView
        val contactSMsg: SubTitleTextView

        init {
            chatContactName = view.findViewById(R.id.chatcontactname)
            chatContactPhoto = view.findViewById(R.id.chatcontactphoto)
            contactSMsg = view.findViewById(R.id.contactsmsg)
            // The photo is drawn fully opaque; the click listener is attached once per holder and
            // relies on the tag set at bind time.
            chatContactPhoto.setAlpha(1f)
            view.isClickable = true
            view.setOnClickListener(mClickListener)
        }
    }
}
