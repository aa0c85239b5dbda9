/*
 * Observer for a join through the newer meeting path, which joinGroupCall picks when the new
 * meeting setting is on. onError posts to the UI thread a short error toast and a reset of the
 * join button. onSuccess and the started-or-joined callback with its conference id do nothing.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.chat.R
import com.zoho.cliq_meeting.MeetingStartJoinObserver

internal class GroupCallMeetingJoinObserver (
    private val activity: AppCompatActivity,
    private val holder: GroupCallViewHolder
): MeetingStartJoinObserver{
    override fun onSuccess() {
    }

    override fun onError() {
        try {
            activity.runOnUiThread { showJoinError(activity, holder) }
        } catch (e: Exception) {
            e.message
        }
    }

    override fun onStartedOrJoined(conferenceId: String) {

    }

    companion object {
        @JvmStatic
        fun showJoinError(activity: AppCompatActivity, holder: GroupCallViewHolder) {
            Toast.makeText(
                activity,
                R.string.chat_groupcall_join_error,
                Toast.LENGTH_SHORT
            ).show()
            // Same reset as in the older join observer, so a failure on either path leaves the
            // button in the same state.
            holder.loaderJoin.visibility = View.GONE
            holder.groupCallAction.background.alpha = 255
            holder.buttonText.alpha = 1.0f
            holder.groupCallAction.isClickable = true
            holder.buttonText.visibility = View.VISIBLE
        }
    }
}
