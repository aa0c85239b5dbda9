/*
 * Names the settings file and the flag keys that feedback preferences use.
 */
package com.zoho.apptics.feedback

internal object FeedbackPrefConsts {
    const val FILE_NAME = "feedback_settings"
    const val SFF_FLAG = "sff_flag"
    const val DONT_SHOW_SHAKE_POPUP = "dontShowShakePopUp"
}
