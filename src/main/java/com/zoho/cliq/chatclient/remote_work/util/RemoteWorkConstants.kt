/*
 * Holds shared values for remote work: preference key strings, two flag strings, notify intervals
 * in milliseconds, and transient status durations in seconds.
 */
package com.zoho.cliq.chatclient.remote_work.util

object RemoteWorkConstants {

    const val REMOTE_CHECK_IN_PREFERENCE_KEY = "remote_check_in_data"

    const val REMOTE_STATUS_PREFERENCE_KEY = "remote_status_preference"

    const val REMOTE_TRANSIENT_STATUS_PREFERENCE_KEY = "remote_transient_status_preference"

    const val RECENT_USED_TRANSIENT_STATUS_PREFERENCE_KEY = "recent_used_transient_status_time_out"


    const val MODULE_DISABLED_BY_ADMIN = "module_disabled_by_admin"

    const val ATTENDANCE_LOCATION_REQUIRED = "attendance_location_required"

    const val REMOTE_TIMED_STATUS_NOTIFY_INTERVAL = 60000L      // One Min

    const val REMOTE_CHECK_IN_NOTIFY_INTERVAL = 1000L           // One Sec


    /**
     * These two bounds are in seconds, while the notify intervals above are in milliseconds.
     * RemoteWorkUtil uses them as the rounding step and the upper limit.
     */
    const val DEFAULT_TRANSIENT_DURATION_TIMEOUT = 15 * 60      // 15 min in seconds

    const val MAX_TRANSIENT_DURATION_TIMEOUT = 60 * 60          // 1 hour in seconds
}
