/*
 * Shows a sample alert dialog with no title and a single confirm button tinted with the theme
 * color; its callbacks are empty, so tapping or dismissing does nothing.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.ui.composables.getCliqColors

/**
 * Title and dismiss text are omitted, so CliqAlertDialog's own defaults apply.
 */
val DialogWithoutTitleSample: @Composable () -> Unit = {
    CliqAlertDialog(
        onDismissed = {},
        descriptionText = "A title without a description.  Just to convery an information. If you understand it, press ok.",
        confirmButtonText = stringResource(R.string.ok),
        confirmButtonTextColor = MaterialTheme.getCliqColors().themeColor,
        onConfirmButtonClicked = {}
    )
}
