package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.Composable

/**
 * Every callback is a no-op, so pressing either button or dismissing changes no state.
 */
val ComposableSingletonsCliqAlertDialog1: @Composable () -> Unit = {
    CliqAlertDialog(
        onDismissClicked = {},
        title = "Delete occurrence",
        description = "Once selected, delete cannot be pressed",
        positiveBtnText = "DELETE",
        negativeBtnText = "CANCEL",
        onPositiveClicked = {},
        onNegativeClicked = {},
    )
}
