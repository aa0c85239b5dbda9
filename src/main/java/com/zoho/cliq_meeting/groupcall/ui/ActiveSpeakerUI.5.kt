package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.CliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.DarkSurfacePlus3
import kotlin.coroutines.CoroutineContext

// Meeting alert dialog that fades in and out with its visibility state and shows a title, text and two buttons.
@Composable
fun MeetingAlertDialog(
    visibility: MutableState<Boolean>,
    dialogTitle: String,
    dialogText: String,
    confirmButtonText: String,
    confirmButtonTextColor: Color = CliqBlue,
    onDismissRequest: () -> Unit,
    confirmButtonClickAction: (CoroutineContext) -> Unit,
    dismissButtonText: String,
    dismissButtonClickAction: () -> Unit
) {
    // This scope is cancelled when the dialog leaves composition. Only its context reaches the
    // confirm action, so work launched with that context is cancelled too.
    val coroutineScope = rememberCoroutineScope()

    // The dialog only reads visibility and never sets it, so the caller's callbacks must set it to
    // false to hide the dialog.
    AnimatedVisibility(
        visible = visibility.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // A back press or an outside tap calls onDismissRequest, not dismissButtonClickAction.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(onClick = { confirmButtonClickAction(coroutineScope.coroutineContext) }) {
                    Text(text = confirmButtonText, color = confirmButtonTextColor)
                }
            },
            dismissButton = {
                TextButton(onClick = dismissButtonClickAction) {
                    Text(text = dismissButtonText)
                }
            },
            title = {
                Text(text = dialogTitle)
            },
            text = {
                Text(text = dialogText)
            },
            shape = RoundedCornerShape(24.dp),
            backgroundColor = DarkSurfacePlus3
        )
    }
}
