/*
 * Wraps removeAsDevice as a no-argument function value; unlike RemoveAsDeviceAndFinish, it never
 * finishes an activity.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel

class RemoveAsDeviceReference(
    private val addAsDeviceViewmodel: AddAsDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
      addAsDeviceViewmodel.removeAsDevice()
    }
}
