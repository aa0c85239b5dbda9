package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

/** Kinds of popup the audio-device screen shows. */
enum class PopUpType {
    /** A notice the user can only acknowledge. */
    INFORMATION
}

/**
 * Shows a popup over [activity] with the given texts. An information popup has a single button
 * that closes it. Nothing is shown once the activity is finishing.
 */
fun showPopUp(
    context: Context,
    activity: Activity,
    popUpType: PopUpType,
    title: String,
    description: String,
    buttonText: String
) {
    if (activity.isFinishing) return
    val builder = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(description)
    when (popUpType) {
        PopUpType.INFORMATION -> builder
            .setCancelable(true)
            .setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }
    }
    builder.create().show()
}
