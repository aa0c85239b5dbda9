package com.zoho.chat.utils

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.parser.MentionsParser
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.ReminderUtils
import com.zoho.cliq.chatclient.utils.chat.RemindersNetworkHandler
import com.zoho.wms.common.HttpDataWraper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.Locale

/** Display helpers for reminders shown inside the chat window (cards, long-press sheet, lists). */
object ReminderUiUtils {

    /**
     * "Today, 02:05 PM", "Tomorrow, 02:05 PM", or "Mon, 3 Mar, 02:05 PM" in the default locale and
     * time zone.
     */
    @JvmStatic
    fun getFormattedDateTime(time: Long): String {
        val context = MyApplication.getAppContext()
        val timeText = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(time))
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val target = Calendar.getInstance().apply { timeInMillis = time }
        val dayText = when {
            DateUtils.isToday(time) -> context.getString(R.string.chat_day_today)
            tomorrow.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                tomorrow.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) ->
                context.getString(R.string.chat_day_tomorrow)
            else -> SimpleDateFormat("E',' d MMM", Locale.getDefault()).format(Date(time))
        }
        return "$dayText, $timeText"
    }

    /**
     * Tells the user the reminder was marked complete, with an undo action that marks it
     * incomplete again locally and on the server. anchor defaults to the activity's content view.
     */
    @JvmStatic
    fun showUndoSnackBar(cliqUser: CliqUser, activity: Activity, reminderData: Hashtable<*, *>, anchor: View?, chid: String?) {
        try {
            val view = anchor ?: activity.findViewById(android.R.id.content) ?: return
            val snackbar = Snackbar.make(view, R.string.chat_reminder_completed_success, Snackbar.LENGTH_LONG)
            snackbar.setAction(R.string.chat_reminder_undo) {
                ReminderUtils.markAsInComplete(cliqUser, reminderData)
                RemindersNetworkHandler.handle(cliqUser, HttpDataWraper.getString(reminderData), "incomplete", null, chid)
            }
            snackbar.setActionTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            snackbar.show()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * The reminder's content with its html entities decoded and its mentions turned into spans
     * (names resolved against the reminder's chat). Falls back to the plain text.
     */
    @JvmStatic
    fun getSpannedContent(cliqUser: CliqUser, reminderData: Hashtable<*, *>, textView: TextView): Spannable {
        val content = ZCUtil.unescapeHtml(ZCUtil.getString(reminderData["content"])) ?: ""
        return try {
            val meta = reminderData["meta"] as? Hashtable<*, *>
            val chatId = ZCUtil.getString(reminderData["chat_id"])
            MentionsParser.parseHtmlData(cliqUser, textView.context, content, textView, meta, chatId, false)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            SpannableString(content)
        }
    }
}
