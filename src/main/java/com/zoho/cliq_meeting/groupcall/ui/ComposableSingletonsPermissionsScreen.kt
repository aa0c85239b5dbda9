/*
 * Holds four composable lambdas, each drawing the same 24 dp rounded NavigateNext icon tinted with
 * permissionScreenNavigateNextIcon. Each lambda is built once, on first access to the object, and
 * is then reused. Because each is @Composable, it can only run inside a composition.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.permissionScreenNavigateNextIcon

internal object ComposableSingletonsPermissionsScreen {

    @JvmField
    val lambda_1: @Composable () -> Unit = @Composable {
        // The content description is literal text read by accessibility services, and it is the
        // same for all four icons.
        Icon(
            imageVector = Icons.Rounded.NavigateNext,
            contentDescription = "back_arrow_icon",
            modifier = Modifier.size(24.dp),
            tint = permissionScreenNavigateNextIcon
        )
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Rounded.NavigateNext,
            contentDescription = "back_arrow_icon",
            modifier = Modifier.size(24.dp),
            tint = permissionScreenNavigateNextIcon
        )
    }

    @JvmField
    val lambda_3: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Rounded.NavigateNext,
            contentDescription = "back_arrow_icon",
            modifier = Modifier.size(24.dp),
            tint = permissionScreenNavigateNextIcon
        )
    }
    @JvmField
    val lambda_4: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Rounded.NavigateNext,
            contentDescription = "back_arrow_icon",
            modifier = Modifier.size(24.dp),
            tint = permissionScreenNavigateNextIcon
        )
    }
}
