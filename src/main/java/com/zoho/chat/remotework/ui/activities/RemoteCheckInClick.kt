package com.zoho.chat.remotework.ui.activities

/**
 * Click handler of the check-in / check-out button; gets the current checked-in state and hands
 * it to the activity, which checks in or out (through the location steps when required).
 */
class RemoteCheckInClick(private val activity: RemoteWorkActivity) : (Boolean) -> Unit {

    override fun invoke(isCheckedIn: Boolean) {
        activity.onCheckInOutToggle(isCheckedIn)
    }
}
