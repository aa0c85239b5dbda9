/*
 * Backs a list of status messages with a single row layout, colouring the row whose message
 * matches the saved status in the app colour and every other row in a fixed colour. The StatusView
 * list is shared with the caller and is changed in place by remove, which does not call
 * notifyDataSetChanged. getCustomStatusAsString turns the current list into a serialized table
 * from key to message.
 */
package com.zoho.chat.adapter

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.StatusView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

class StatusAdapter(
    private val cliqUser: CliqUser,
    private val activity: Activity,
    private val statusList: ArrayList<StatusView?>
) : BaseAdapter() {

    override fun getCount(): Int {
        return statusList.size
    }

    /**
     * A position outside the list returns 0 instead of throwing.
     */
    override fun getItem(position: Int): Any? {
        try {
            return statusList[position]
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            return 0
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getViewTypeCount(): Int {

        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Holds the holder of the most recently bound row, and getView reassigns it before each use.
     */
    private var viewHolder: ViewHolder? = null
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        // New rows are inflated and their views are cached in a ViewHolder stored as the tag, and
        // recycled rows read that tag back.
        if (view == null) {
            val inflater = activity.layoutInflater
            view = inflater.inflate(R.layout.statusviewitemlayout, parent, false)
            viewHolder = ViewHolder()
            viewHolder!!.statusMessageTextView = view.findViewById<View>(R.id.settingsstatusmessage) as FontTextView?
            viewHolder?.customStatusProgress = view.findViewById<View>(R.id.settingscustomstatusprogress) as ProgressBar?
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        val statusView = statusList[position]
        viewHolder?.statusMessageTextView?.text = statusView?.statusMessage

        // The saved status defaults to "Available" when unset. Matching ignores case, and a null
        // row message never matches.
        val statusMessage = CommonUtil.getMySharedPreference(cliqUser.zuid).getString("statusmsg", "Available")
        if (statusMessage != null && statusMessage.equals(statusView?.statusMessage, ignoreCase = true)) {
            viewHolder?.statusMessageTextView?.let { AdapterUiHelper.setTextAppColor(cliqUser, it) }
        } else {
            viewHolder?.statusMessageTextView?.setTextColor(ContextCompat.getColor(activity, R.color.chat_statusviewitemlayout_statusmsg))
        }
        return view!!
    }

    class ViewHolder {
        var statusMessageTextView: FontTextView? = null
        var customStatusProgress: ProgressBar? =null
    }

    /**
     * Maps each entry's skey to its message and serializes the table with HttpDataWraper,
     * returning null for an empty list. Hashtable rejects null keys and values, so a null skey or
     * message throws and the catch returns null. When two entries share an skey, the later message
     * is kept.
     */
    fun getCustomStatusAsString(): String? {
        try {
            if (statusList.isNotEmpty()) {
                val statusarrayhash: Hashtable<String?, String?> = Hashtable()
                for (pos in statusList.indices) {
                    statusarrayhash[statusList[pos]?.skey] = statusList[pos]?.statusMessage
                }
                return HttpDataWraper.getString(statusarrayhash)
            } else
                return null
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return null
    }

    /**
     * Removes the row at position, then the first remaining row whose message equals the removed
     * one ignoring case. For example, ["Busy", "busy", "Away"] with position 0 becomes ["Away"].
     * Because of the break, a third matching row would stay.
     */
    fun remove(position: Int) {
        if (statusList.isNotEmpty() && statusList.size > position) {
            val statusView = statusList[position]
            statusList.removeAt(position)
            var i = 0
            while (i < statusList.size) {
                val statusMsg = statusList[i]?.statusMessage
                val str = statusView?.statusMessage
                if (statusMsg.equals(str, ignoreCase = true)) {
                    statusList.removeAt(i)
                    break
                }
                i++
            }

        }
    }
}
