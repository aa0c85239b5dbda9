/*
 * Calls removeAsDevice on the view model and then finishes the activity, as a no-argument function
 * that can be passed as a callback.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel

class RemoveAsDeviceAndFinish(
    private val addAsDeviceViewmodel: AddAsDeviceViewModel,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        addAsDeviceViewmodel.removeAsDevice()
        activity.finish()
    }
}
