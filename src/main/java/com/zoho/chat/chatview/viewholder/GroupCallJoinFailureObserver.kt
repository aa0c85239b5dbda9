/*
 * Observer for a join through the older call controller. Success does nothing. Failure posts work
 * to the UI thread, which shows a short error toast and undoes the loading state that
 * joinGroupCall put on the holder.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohocalls.library.groupcall.observer.GroupCallJoinObserver
import android.widget.Toast
import com.zoho.chat.R

internal class GroupCallJoinFailureObserver(
    private val activity: AppCompatActivity,
    private val holder: GroupCallViewHolder
) : GroupCallJoinObserver {

    override fun onSuccess() {

    }

    override fun onFailure() {
        try {
            activity.runOnUiThread { showJoinError(activity, holder) }
        } catch (e: Exception) {
            e.message
        }
    }

    companion object {
        @JvmStatic
        fun showJoinError(activity: AppCompatActivity, holder: GroupCallViewHolder) {
            Toast.makeText(
                activity,
                R.string.chat_groupcall_join_error,
                Toast.LENGTH_SHORT
            ).show()
            // Each line restores a value joinGroupCall changed: the spinner is hidden, the alphas
            // go back to 255 and 1.0, taps are accepted and the label is visible.
            holder.loaderJoin.visibility = View.GONE
            holder.groupCallAction.background.alpha = 255
            holder.buttonText.alpha = 1.0f
            holder.groupCallAction.isClickable = true
            holder.buttonText.visibility = View.VISIBLE
        }
    }
}
