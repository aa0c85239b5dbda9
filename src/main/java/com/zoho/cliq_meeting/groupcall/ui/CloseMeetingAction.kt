/*
 * Closes the meeting screen: the create view only navigates back, and other views stop the meeting
 * service and finish the activity.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import androidx.navigation.NavController
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class CloseMeetingAction(private val startMeetingViewModel: StartMeetingViewModel,private val navController: NavController,private val activity: Activity?) : ()-> Unit{
    override fun invoke() {
        // The view type is compared as an exact string, and with a null activity the service is
        // still closed.
        if ("CREATE".equals(startMeetingViewModel.viewType)) {
            navController.navigateUp()
        } else {
            startMeetingViewModel.closeMeetingService()
            activity?.finish()
        }
    }
}
