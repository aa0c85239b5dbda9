/*
 * Sets showLoading to false, ending the loading state.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal fun AddAsDeviceViewModel.hideLoading() {
    showLoading.value = false
}
