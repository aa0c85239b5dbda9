package com.zoho.chat.status.ui.activities

/**
 * UI step after the server confirmed a status change: kind 8 when a message (and code) were
 * stored, 9 when only the presence code was. Both redraw the stored status; a new message also
 * refreshes the saved-messages list, whose check marks follow the current message.
 */
class StatusRunnable(private val activity: StatusActivity, private val kind: Int) : Runnable {

    override fun run() {
        if (activity.isFinishing) {
            return
        }
        activity.loadStatus(false)
        if (kind == 8) {
            activity.stadapter?.notifyDataSetChanged()
        }
    }
}
