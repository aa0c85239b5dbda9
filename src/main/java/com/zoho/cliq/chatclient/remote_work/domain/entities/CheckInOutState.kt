/*
 * Tracks whether the user is checked in and whether a request is loading, and derives the button
 * title from the check-in flag.
 */
package com.zoho.cliq.chatclient.remote_work.domain.entities

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.R

data class CheckInOutState(
    var isCheckedIn: Boolean = false,
    var isLoading: Boolean = false,
) {
    val checkedInTitleText: String get() {
        // The title names the next action: when checked in it reads check out, otherwise check in.
        return if (isCheckedIn) {
            CliqSdk.appContext.getString(R.string.check_out)
        } else {
            CliqSdk.appContext.getString(R.string.check_in)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is CheckInOutState && isLoading == other.isLoading && isCheckedIn == other.isCheckedIn
    }

    // Hash of the flags, consistent with equals
    override fun hashCode(): Int {
        return 31 * isCheckedIn.hashCode() + isLoading.hashCode()
    }
}
