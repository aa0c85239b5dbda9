/*
 * Shows a sample delete-occurrence alert dialog with fixed English title, description and button
 * texts; every callback is empty, so taps and dismissal do nothing.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.Composable

val DeleteOccurrenceDialogSample: @Composable () -> Unit = {
    CliqAlertDialog(
        onDismissed = {},
        title = "Delete occurrence",
        descriptionText = "Once selected, delete cannot be pressed",
        confirmButtonText = "DELETE",
        dismissButtonText = "CANCEL",
        onConfirmButtonClicked = {},
        onDismissButtonClicked = {},
    )
}
