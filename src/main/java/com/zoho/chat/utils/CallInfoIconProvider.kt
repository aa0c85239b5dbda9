package com.zoho.chat.utils

import android.graphics.drawable.Drawable
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants

/**
 * Utility class to provide appropriate call-status icons based on current user role, call state, and theme.
 */
object CallInfoIconProvider {

    // Call action status types
    private const val CALL_MISSED = "CALL_MISSED"
    /**
     * The matched value is the string "CALL_MISSED_ON_BUSY", not the constant's name.
     */
    private const val CALL_MISSED_WHEN_BUSY = "CALL_MISSED_ON_BUSY"
    private const val CALL_DECLINED = "CALL_DECLINED"
    /**
     * The matched value uses the single-L spelling "CALL_CANCELED".
     */
    private const val CALL_CANCELLED = "CALL_CANCELED"
    private const val CALL_END = "CALL_END"

    /**
     * Checks if the current user is the caller of the call.
     *
     * @param cliqUser The currently logged-in user.
     * @param callerZuid The ZUID of the user who initiated the call.
     * @return true if current user is the caller, false otherwise.
     */
    private fun isCurrentUserCaller(cliqUser: CliqUser, callerZuid: String): Boolean {
        // This is an exact string comparison. Any mismatch, including differently formatted ZUIDs,
        // treats the user as the receiver.
        return cliqUser.zuid == callerZuid
    }

    /**
     * Returns the correct icon based on the call status and current user role and theme.
     *
     * @param cliqUser The currently logged-in user.
     * @param callerZuid The ZUID of the user who initiated the call.
     * @param callStatus The status of the call (e.g., CALL_MISSED, CALL_END).
     * @return A [Drawable] corresponding to the given status or null if not applicable.
     */
    fun getCallIcon(cliqUser: CliqUser, callerZuid: String, callStatus: String): Drawable? {
        // The app context is used only for colour lookups. Dark or light is decided by the user's
        // theme setting, not by the context's configuration.
        val context = MyApplication.getAppContext()

        // Statuses are matched case-sensitively against the constants above. Any other value,
        // including an empty string, yields null.
        return when (callStatus) {
            // A call that ended normally gets the tertiary text colour, not red. Only the arrow
            // direction reflects whether the user was the caller.
            CALL_END -> {
                if (isCurrentUserCaller(cliqUser, callerZuid)) {
                    // Caller - outgoing call
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_made_24dp,
                            context.resources.getColor(R.color.text_Tertiary_Dark)
                        )
                    } else {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_made_24dp,
                            context.resources.getColor(R.color.text_Tertiary)
                        )
                    }
                } else {
                    // Receiver - incoming call
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_received_24dp,
                            context.resources.getColor(R.color.text_Tertiary_Dark)
                        )
                    } else {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_received_24dp,
                            context.resources.getColor(R.color.text_Tertiary)
                        )
                    }
                }
            }

            // Cancelled and declined share one branch. Both get the red tint, and the arrow
            // direction depends on the user's role.
            CALL_CANCELLED, CALL_DECLINED -> {
                if (isCurrentUserCaller(cliqUser, callerZuid)) {
                    // Caller - outgoing call cancelled/declined
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_made_24dp,
                            context.resources.getColor(R.color.system_android_red_dark)
                        )
                    } else {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_made_24dp,
                            context.resources.getColor(R.color.system_android_red)
                        )
                    }
                } else {
                    // Receiver - incoming call cancelled/declined
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_received_24dp,
                            context.resources.getColor(R.color.system_android_red_dark)
                        )
                    } else {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_received_24dp,
                            context.resources.getColor(R.color.system_android_red)
                        )
                    }
                }
            }

            // Both missed-call statuses are tinted red. The caller gets ic_call_missed_outgoing and
            // the receiver gets ic_call_missed.
            CALL_MISSED, CALL_MISSED_WHEN_BUSY -> {
                if (isCurrentUserCaller(cliqUser, callerZuid)) {
                    // Caller - outgoing call that was missed
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_missed_outgoing_24dp,
                            context.resources.getColor(R.color.system_android_red_dark)
                        )
                    } else {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_missed_outgoing_24dp,
                            context.resources.getColor(R.color.system_android_red)
                        )
                    }
                } else {
                    // Receiver - incoming call that was missed
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_missed_24dp,
                            context.resources.getColor(R.color.system_android_red_dark)
                        )
                    } else {
                        ViewUtil.changeDrawableColor(
                            R.drawable.ic_call_missed_24dp,
                            context.resources.getColor(R.color.system_android_red)
                        )
                    }
                }
            }

            else -> null // No icon for other call statuses
        }
    }
}
