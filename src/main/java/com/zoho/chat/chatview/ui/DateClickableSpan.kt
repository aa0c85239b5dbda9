/*
 * Clickable span for a date inside a chat message. It draws the date without underline, in the
 * given color or the current user's app color. On tap it hides the keyboard, records the action
 * and opens a bottom sheet whose add button is handled by ChatViewClickListener. createReminder
 * fills ChatActivity's reminder dialog from this span's time offset and message map, shows it and
 * closes the sheet.
 */
package com.zoho.chat.chatview.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.HashMap

/**
 * timeDateClick is an offset in milliseconds added to the current time; messageMap supplies the
 * CHATID, STIME and ZUID values.
 */
class DateClickableSpan(private val cliqUser: CliqUser?,
                        private val textColor: Int,
                        private val context: Context,
                        private val timeDateClick: Long,
                        private val messageMap: HashMap<*, *>) : ClickableSpan() {

    override fun onClick(widget: View) {
        try {
            // The context must be an Activity; otherwise the cast throws, the catch below swallows
            // it and no sheet appears.
            ViewUtil.hideSoftKeyboard(context as Activity)
            ActionsUtils.sourceMainAction(
                    cliqUser,
                    "Chat window",
                    "NER-Android"
            )
            val dialog = BottomSheetDialog(context)
            dialog.setContentView(R.layout.dialog_ner_setreminder)
            dialog.setCancelable(true)
            val title = dialog.findViewById<FontTextView>(R.id.setremindertitle)
            ViewUtil.setFont(cliqUser, title, FontUtil.getTypeface("Roboto-Medium"))
            val reminderImg = dialog.findViewById<ImageView?>(R.id.set_reminder_img)
            // mutate gives this drawable its own state, so the tint does not spread to other uses
            // of the same resource.
            val setReminderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_reminder_icon)!!.mutate()
            setReminderDrawable.colorFilter = PorterDuffColorFilter(context.attributeColor(R.attr.chat_add_participants_warning_desc), PorterDuff.Mode.SRC_IN)
            reminderImg?.setImageDrawable(setReminderDrawable)
            val addReminder = dialog.findViewById<LinearLayout?>(R.id.add_btn_parent)
            addReminder?.setOnClickListener(ChatViewClickListener(this, dialog, 7))

            dialog.show()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // A textColor of 0, which is also fully transparent, selects the app color instead.
        val color = if (textColor == 0) {
            Color.parseColor(ColorConstants.getAppColor(cliqUser))
        } else {
            textColor
        }
        ds.color = color
    }

    companion object {
        /** "Create reminder" in the date's sheet: opens the reminder dialog at the tapped date. */
        @JvmStatic
        fun createReminder(span: DateClickableSpan, dialog: BottomSheetDialog, view: View?) {
            ActionsUtils.sourceMainAction(
                span.cliqUser,
                "Chat window",
                "Create reminder NER-Android"
            )
            // Handle the "Create Reminder" click event here
            val activity = span.context as ChatActivity
            activity.getCreateReminderDialog().setContent(null)

            // Set other properties of the CreateReminderInChatDialog
            activity.getCreateReminderDialog().setNER(true)
            // The reminder time is now plus the offset; for example, an offset of 3600000 gives
            // one hour from now.
            activity.getCreateReminderDialog().setCurrentSelectedTimeInMillis(
                System.currentTimeMillis() +
                        span.timeDateClick
            )
            // The chat, the message time and the sender are read from the message map as strings.
            activity.getCreateReminderDialog().setChat_id(ZCUtil.getString(span.messageMap["CHATID"]))
            activity.getCreateReminderDialog().setMessage_time(ZCUtil.getString(span.messageMap["STIME"]))
            activity.getCreateReminderDialog().setSender_id(ZCUtil.getString(span.messageMap["ZUID"]))
            activity.getCreateReminderDialog().setMessagemap(span.messageMap)
            activity.getCreateReminderDialog().show(false)

            // Dismiss the bottom sheet dialog
            dialog.dismiss()
        }
    }
}
