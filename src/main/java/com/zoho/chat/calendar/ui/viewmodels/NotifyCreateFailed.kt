/*
 * Reports a failed event creation by running only the caller's failure callback.
 */
package com.zoho.chat.calendar.ui.viewmodels

internal suspend fun EventCreateOrUpdateViewModel.notifyCreateFailed(
    onFailure: () -> Unit
) {
    onFailure.invoke()
}
