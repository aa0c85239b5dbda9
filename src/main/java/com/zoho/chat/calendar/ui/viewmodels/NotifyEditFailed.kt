/*
 * Reports a failed event edit by running only the caller's failure callback.
 */
package com.zoho.chat.calendar.ui.viewmodels

internal suspend fun EventCreateOrUpdateViewModel.notifyEditFailed(
    onFailure: () -> Unit
) {
    onFailure.invoke()
}
