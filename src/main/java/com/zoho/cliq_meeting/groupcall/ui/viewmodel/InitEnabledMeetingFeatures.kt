/*
 * Passes the setup of enabled meeting features straight to getEnabledMeetingFeatures.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal suspend fun AddAsDeviceViewModel.initEnabledMeetingFeatures() {
    getEnabledMeetingFeatures()
}
