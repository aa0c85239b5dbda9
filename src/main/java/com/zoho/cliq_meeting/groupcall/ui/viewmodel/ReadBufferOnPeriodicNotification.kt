/*
 * Handles a periodic notification by delegating straight to the view model's readBuffer.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal fun ActiveSpeakerViewModel.readBufferOnPeriodicNotification() {
    readBuffer()
}
