package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R

/**
 * The checkbox body DeleteOccurrencesDescriptionContent takes the place of a plain description.
 * The callbacks are no-ops, so the checkbox choice is never acted on.
 */
val DeleteOccurrencesDialogSample: @Composable () -> Unit = {
    CliqAlertDialog(
        onDismissed = {},
        title = "Delete occurrences",
        descriptionContent = DeleteOccurrencesDescriptionContent,
        confirmButtonText = stringResource(R.string.delete),
        dismissButtonText = stringResource(R.string.vcancel),
        onConfirmButtonClicked = {},
        onDismissButtonClicked = {}
    )
}
