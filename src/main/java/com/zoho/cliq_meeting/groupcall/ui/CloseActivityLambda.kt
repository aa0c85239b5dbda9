/*
 * A no-argument callback that finishes the wrapped Activity when invoked.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity

internal class CloseActivityLambda(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
