/*
 * Shows a row of shortcuts in a bottom sheet, either presence statuses (type 0) or do-not-disturb
 * mute durations (type 1), each built from a Hashtable of row values. A status tap starts an
 * update request through CliqExecutor; its listener hides the spinner, shows the tick, saves the
 * new status to preferences and closes the sheet. A mute tap applies the row's mute time, stores
 * it in defValue and clears the ticks of the other visible rows. isClickable and defValue are
 * shared between binding, click handling and the companion helpers. Both paths close the sheet
 * through dismissDialog after a short delay.
 */
package com.zoho.chat.kotlin

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.status.ui.activities.StatusActivity
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.status.data.datasources.remote.responses.StatusResponse
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import java.util.Hashtable

/**
 * defValue is the only mutable constructor value: it holds the active mute time as a decimal
 * string, and handleMuteClick replaces it after a tap. Every comparison against a row's mutetime
 * parses it with toInt.
 */
class ShortCutAdapter(
    val currentuser: CliqUser,
    val activity: ShortcutActivity,
    private val items: ArrayList<Hashtable<String, Any>>,
    val type: Int, // 0 - status, 1 - notification
    val recyclerView: RecyclerView,
    private var defValue: String?,
    val dialog: BottomSheetDialog?
) : RecyclerView.Adapter<ShortCutAdapter.ViewHolder>() {
    /**
     * Blocks a second status request while one is pending. It is cleared when a request starts and
     * set again in both listener callbacks, or at once when the tapped row is already ticked.
     */
    var isClickable = true

    /**
     * Posts the dismiss to the main looper 200 ms later, so the tick or spinner change can be seen
     * first. With no dialog the posted call does nothing.
     */
    private fun dismissDialog() {
        val handler = Handler(activity.mainLooper)
        handler.postDelayed({ dialog?.dismiss() }, 200)
    }

    /**
     * The child views are looked up once per holder, so binding reuses them without further
     * findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shortCutButton: ImageView = itemView.findViewById(R.id.shortcutbtn)
        val shortcuttxt: TextView = itemView.findViewById(R.id.shortcuttxt)
        val shortcutindicator: RelativeLayout = itemView.findViewById(R.id.shortcutindicator)
        val shortcutprogressbar: ProgressBar = itemView.findViewById(R.id.shortcutprogressbar)
        val shortcuttick: ImageView = itemView.findViewById(R.id.shortcuttick)
    }

    /**
     * Builds a mute row's label as the plain time text. While a sleep end time is stored, the row
     * whose mutetime equals defValue also gets a remaining-time suffix. The tick is shown only for
     * that matching row, and this method never hides it.
     */
    private fun refreshmute(
        shortcuttxt: TextView,
        time: String,
        remCheck: Long,
        remTime: Int,
        shortcuttick: ImageView,
        mutetime: Int
    ) {

        shortcuttxt.text = time
        // "pnsleep" defaults to "0", which means no sleep time is set. Any other value is read as
        // a millisecond timestamp and compared with the current time.
        val pnsleep = CommonUtil.getMySharedPreference(currentuser.zuid).getString("pnsleep", "0")
        if (!pnsleep.equals("0", ignoreCase = true)) {
            val pntime = pnsleep!!.toLong()
            val cTime = System.currentTimeMillis()
            val diffms = pntime - cTime
            // The suffix is added only while more than remCheck milliseconds remain.
            if (diffms > remCheck) {

                if (defValue != null && defValue!!.toInt() == mutetime) {
                    if (time.equals(activity.resources.getString(R.string.chat_actions_mute1day), ignoreCase = true)) {
                        // The one-day row counts in eighths of remCheck, and integer division
                        // truncates. For example, diffms 20000 with remCheck 8000 gives 20000 /
                        // 1000 = 20, which is formatted into the remTime string resource.
                        val t = diffms / (remCheck / 8)
                        shortcuttxt.append(" ( " + activity.resources.getString(remTime, AdapterUiHelper.run { t.toInt().intToString() }) + " )")
                    } else {
                        // Other rows count whole remCheck units. For example, diffms 25000 with
                        // remCheck 10000 gives 2.
                        val t = diffms / remCheck
                        shortcuttxt.append(" ( " + activity.resources.getString(remTime, AdapterUiHelper.run { t.toInt().intToString() }) + " )")
                    }
                }
            }
        }
        // The tick depends only on defValue matching the row. It is shown even when no time is
        // left and no suffix was added.
        if (defValue != null && defValue!!.toInt() == mutetime){
            shortcuttick.visibility = View.VISIBLE
        }
    }

    private fun setStatusIcon(
        statusCode: Int,
        imageView: ImageView
    ) {
        // The icon comes from ThemeUtil for this status code. The other arguments are passed
        // through unchanged.
        val drawable =
            ThemeUtil.getStatusIcon(
                imageView.context,
                1,
                statusCode,
                0,
            )

        // Pad the available, busy and invisible icons
        if (Status.AVAILABLE.statusCode == statusCode ||
            Status.BUSY.statusCode == statusCode ||
            Status.INVISIBLE.statusCode == statusCode
        ) {
            // 12.dp.value is the plain float 12, so the padding is 12 pixels.
            val padding = 12.dp.value.toInt()
            imageView.setPadding(padding, padding, padding, padding)
        } else {
            // Other codes have their padding reset to zero, because a recycled ImageView may still
            // carry padding from an earlier row.
            imageView.setPadding(0, 0, 0, 0)
        }

        imageView.setImageDrawable(drawable)
    }


    /**
     * Binds by adapter type. Rows with any type other than 0 or 1 keep whatever text, icon and
     * listener the recycled holder already had.
     */
    override fun onBindViewHolder(vh: ViewHolder, i: Int) {

        val item: Hashtable<String, Any> = items[i]
        if (type == 0) {
            vh.shortcuttxt.setTextColor(ContextCompat.getColor(activity, R.color.chat_actions_text))
            vh.shortcuttxt.text = item["smsg"] as String
            when {
                // A row with "type" equal to 1 is the custom-status entry. It gets a fixed icon,
                // and its tick is never set here.
                item.containsKey("type") && item["type"] as Int == 1 -> {
                    vh.shortCutButton.setImageResource(R.drawable.ic_shortcut_custom_status)
                }

                else -> {
                    if (item.containsKey("scode")) {
                        val statusCode = (item["scode"] as String).toInt()
                        setStatusIcon(statusCode, vh.shortCutButton)
                    }
                    // "isStatus" marks the user's current status, so that row shows the tick.
                    if (item.containsKey("isStatus") && item["isStatus"] as Boolean) {
                        vh.shortcuttick.visibility = View.VISIBLE
                    }
                }
            }
            vh.itemView.setOnClickListener {
                if (ChatServiceUtil.isNetworkAvailable()) {
                    if (isClickable) {
                        // Custom status opens the status screen on top of the base activity
                        if (item.containsKey("type") && item["type"] as Int == 1) {
                            // startActivities stacks the base activity under StatusActivity, so
                            // leaving the status screen returns to the base activity.
                            val intent = Intent(activity, MyBaseActivity::class.java)
                            val statusIntent = Intent(activity, StatusActivity::class.java)
                            val bundle = Bundle()
                            bundle.putBoolean("customstatus", true)
                            bundle.putString("currentuser", currentuser.zuid)
                            statusIntent.putExtras(bundle)
                            ContextCompat.startActivities(activity, arrayOf(intent, statusIntent))
                            ActionsUtils.sourceAction(currentuser, "Short cut", "Edit status", "Custom status")
                            return@setOnClickListener
                        }
                        // A row flagged isCustom does nothing on tap and leaves isClickable as it
                        // was.
                        val isCustom = item["isCustom"] as Boolean?
                        if (isCustom == null || !isCustom) {
                            isClickable = false
                            // A visible tick means this status is already set, so no request is
                            // sent and taps are re-enabled at once.
                            if (vh.shortcuttick.visibility != View.VISIBLE) {
                                // findViewHolderForLayoutPosition returns null for rows not
                                // currently laid out. Only the ticks of visible holders are hidden
                                // here.
                                for (position in 0 until itemCount) {
                                    val holder = recyclerView.findViewHolderForLayoutPosition(position)
                                    if (holder != null && holder is ViewHolder) {
                                        holder.shortcuttick.visibility = View.GONE
                                    }
                                }
                                ActionsUtils.sourceAction(currentuser, "Short cut", "Edit status", "${vh.shortcuttxt.text}")
                                vh.shortcutprogressbar.visibility = View.VISIBLE
                                val statusCode = (item["scode"] as String).toInt()
                                // The request receives the row's status code, its displayed text
                                // and the holder. The listener below gets that holder back, so it
                                // updates the row that was tapped.
                                CliqExecutor.execute(
                                    ShortcutSetStatus(
                                        currentuser,
                                        null,
                                        statusCode,
                                        vh.shortcuttxt.text.toString(),
                                        vh,
                                        object : ShortcutSetStatus.Listener {
                                            // The UI changes run through runOnUiThread, so the
                                            // callback can be delivered on any thread.
                                            override fun onStatusUpdateSuccess(response: StatusResponse, vh: ViewHolder) {
                                                activity.runOnUiThread {
                                                    vh.shortcutprogressbar.visibility = View.GONE
                                                    vh.shortcuttick.visibility = View.VISIBLE
                                                    dismissDialog()
                                                }
                                                isClickable = true
                                                // Each response entry with a non-null message writes
                                                // its code and message to preferences. If several
                                                // entries qualify, the last one written remains.
                                                // commit writes synchronously.
                                                for (responseItem in response) {
                                                    val objString = responseItem.objString
                                                    if (objString != null && objString.smsg != null) {
                                                        val editor = CommonUtil.getMySharedPreference(currentuser.zuid).edit()
                                                        editor.putString("statuscode", objString.scode)
                                                        editor.putString("statusmsg", objString.smsg)
                                                        editor.commit()
                                                    }
                                                }
                                                activity.runOnUiThread {
                                                    ViewUtil.showToastMessage(
                                                        MyApplication.getAppContext(),
                                                        activity.resources.getString(R.string.shortcut_toast_status_updated)
                                                    )
                                                }
                                            }

                                            // A failure changes the UI the same way as a success,
                                            // showing the tick and closing the sheet. The only
                                            // difference is the failure toast.
                                            override fun onStatusUpdateFailure(vh: ViewHolder) {
                                                activity.runOnUiThread {
                                                    vh.shortcutprogressbar.visibility = View.GONE
                                                    vh.shortcuttick.visibility = View.VISIBLE
                                                    dismissDialog()
                                                }
                                                isClickable = true
                                                activity.runOnUiThread {
                                                    ViewUtil.showToastMessage(
                                                        MyApplication.getAppContext(),
                                                        activity.resources.getString(R.string.shortcut_toast_failed)
                                                    )
                                                }
                                            }
                                        }
                                    ),
                                    null
                                )
                            } else {
                                isClickable = true
                            }
                        }
                    }
                } else {
                    // Without a network connection the tap only shows the failure toast.
                    // isClickable and the ticks stay unchanged.
                    activity.runOnUiThread {
                        ViewUtil.showToastMessage(
                            MyApplication.getAppContext(),
                            activity.resources.getString(R.string.shortcut_toast_failed)
                        )
                    }
                }
            }
        } else if (type == 1) {
            // Mute rows need these four values with exactly these types. A missing key or a value
            // of a different type makes the cast fail during binding.
            val mutetime = item["mutetime"] as Int
            val time = item["time"] as String
            val remCheck = item["remcheck"] as Long
            val remTime = item["remTime"] as Int
            vh.shortCutButton.setImageResource(item["draw"] as Int)
            // An "off" flag set to true gives the row the disabled text color. Otherwise the
            // default action color is applied, which overwrites any color left by recycling.
            if (item.containsKey("off") && item["off"] as Boolean) {
                vh.shortcuttxt.setTextColor(ContextCompat.getColor(activity, R.color.shortcut_dnd_off))
            } else {
                vh.shortcuttxt.setTextColor(ContextCompat.getColor(activity, R.color.chat_actions_text))
            }
            refreshmute(vh.shortcuttxt, time, remCheck, remTime, vh.shortcuttick, mutetime)
            // The listener receives the same values refreshmute uses, so a tap can rebuild this
            // row's label.
            vh.itemView.setOnClickListener(ShortCutClickListener(this, i, time, vh, remCheck, remTime, mutetime))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shortcutstatusview, parent, false)
        val vh = ViewHolder(view)
        // The spinner and the tick are tinted once, when the holder is created, rather than on
        // every bind.
        vh.shortcutprogressbar.indeterminateDrawable.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.shortcut_set), PorterDuff.Mode.SRC_IN))
        vh.shortcuttick.setColorFilter(ContextCompat.getColor(activity, R.color.shortcut_set), PorterDuff.Mode.SRC_IN)
        return vh
    }

    companion object {
        /** A tap on a do-not-disturb row: the row's mute time is applied and ticked. */
        @JvmStatic
        fun handleMuteClick(adapter: ShortCutAdapter, i: Int, time: String, vh: ViewHolder, remCheck: Long, remTime: Int, mutetime: Int, view: View) {
            if (ChatServiceUtil.isNetworkAvailable()) {
                ChatServiceUtil.turnOnOrOffNotification(adapter.currentuser, mutetime)
                adapter.defValue = mutetime.toString()
                ActionsUtils.sourceAction(adapter.currentuser, "Short cut", "Do not disturb", time)
                adapter.refreshmute(vh.shortcuttxt, time, remCheck, remTime, vh.shortcuttick, mutetime)
                // Only visible rows other than the tapped one are reset, to their plain "time"
                // text with no tick.
                for (position in 0 until adapter.itemCount) {
                    if (position != i) {
                        val holder = adapter.recyclerView.findViewHolderForLayoutPosition(position)
                        if (holder != null && holder is ViewHolder) {
                            holder.shortcuttxt.text = adapter.items[position]["time"] as String
                            holder.shortcuttick.visibility = View.GONE
                            // The runnable is posted once for each visible row reset here. It is
                            // given 0 when the new mute time is "0" and 1 otherwise.
                            if (adapter.defValue.equals("0")) {
                                adapter.activity.runOnUiThread(ShortCutAdapterRunnable(adapter, 0))
                            } else {
                                adapter.activity.runOnUiThread(ShortCutAdapterRunnable(adapter, 1))
                            }
                        }
                    }
                }
                // The sheet is closed after the rows are updated, with the same delay used after a
                // status change.
                adapter.dismissDialog()
            } else {
                // Without a network connection, nothing is applied and only the runnable with code
                // 2 is posted.
                adapter.activity.runOnUiThread(ShortCutAdapterRunnable(adapter, 2))
            }
        }

        @JvmStatic
        fun showDndDisabledToast(adapter: ShortCutAdapter) {
            // Each toast helper takes its text from the activity's resources and shows it through
            // the application context. The three failure helpers show the same string.
            adapter.activity.let {
                ViewUtil.showToastMessage(MyApplication.getAppContext(), it.resources.getString(R.string.shortcut_toast_dnd_disabled))
            }
        }

        @JvmStatic
        fun showDndEnabledToast(adapter: ShortCutAdapter) {
            adapter.activity.let {
                ViewUtil.showToastMessage(MyApplication.getAppContext(), it.resources.getString(R.string.shortcut_toast_dnd_enabled))
            }
        }

        @JvmStatic
        fun showMuteFailedToast(adapter: ShortCutAdapter) {
            adapter.activity.let {
                ViewUtil.showToastMessage(MyApplication.getAppContext(), it.resources.getString(R.string.shortcut_toast_failed))
            }
        }

        @JvmStatic
        fun showStatusFailedToast(adapter: ShortCutAdapter) {
            adapter.activity.let {
                ViewUtil.showToastMessage(MyApplication.getAppContext(), it.resources.getString(R.string.shortcut_toast_failed))
            }
        }

        @JvmStatic
        fun showStatusUpdatedToast(adapter: ShortCutAdapter) {
            adapter.activity.let {
                ViewUtil.showToastMessage(MyApplication.getAppContext(), it.resources.getString(R.string.shortcut_toast_status_updated))
            }
        }

        @JvmStatic
        fun showUpdateFailedToast(adapter: ShortCutAdapter) {
            adapter.activity.let {
                ViewUtil.showToastMessage(MyApplication.getAppContext(), it.resources.getString(R.string.shortcut_toast_failed))
            }
        }

        /** Closes the sheet that hosts the shortcuts (the posted part of dismissDialog). */
        @JvmStatic
        fun dismissOwnerDialog(adapter: ShortCutAdapter) {
            // Unlike dismissDialog, this closes the sheet immediately. It does nothing when the
            // adapter has no dialog.
            adapter.dialog?.dismiss()
        }
    }
}
