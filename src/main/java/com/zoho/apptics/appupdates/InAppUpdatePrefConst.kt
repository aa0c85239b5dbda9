/*
 * String constants for in-app update state, grouped as keys plus a file name. As const values they
 * are inlined at each use, so changing one makes every user look under a different key.
 */
package com.zoho.apptics.appupdates

object InAppUpdatePrefConst {
    const val LAST_NETWORK_RESPONSE = "lastNetworkResponse"
    const val LAST_SHOWN_DATE = "updateLastShownDate"
    const val VERSION_TO_UPDATE = "versionToUpdate"
    const val UPDATED_CHECKED_VERSION = "updateCheckedVersion"
    const val IS_UPDATE_IGNORED = "isUpdateIgnored"
    const val REMIND_ME_LATER_CLICKS = "remindMeLaterClicks"
    const val NON_SUPPORTED_UPDATE_ALERT_CANCELLED = "nonSupportedUpdateAlertCancelled"

    const val FILENAME = "appticsAppUpdateFileName"

}
