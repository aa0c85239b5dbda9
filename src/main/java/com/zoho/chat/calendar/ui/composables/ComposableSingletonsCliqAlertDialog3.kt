package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R

/**
 * The checkbox body above takes the place of a plain description. The callbacks are no-ops, so the
 * checkbox choice is never acted on.
 */
val ComposableSingletonsCliqAlertDialog3: @Composable () -> Unit = {
    CliqAlertDialog(
        onDismissClicked = {},
        title = "Delete occurrences",
        contentView = ComposableSingletonsCliqAlertDialog2,
        positiveBtnText = stringResource(R.string.delete),
        negativeBtnText = stringResource(R.string.vcancel),
        onPositiveClicked = {},
        onNegativeClicked = {}
    )
}
