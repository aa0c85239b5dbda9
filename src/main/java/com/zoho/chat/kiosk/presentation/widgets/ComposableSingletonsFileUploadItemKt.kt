/*
 * Stores two composable slot lambdas on one object for file upload items: a close icon, and a
 * fileImage call with an empty argument.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.ui.composables.getCliqColors

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsFileUploadItemKt {
    /**
     * The icon is 24dp and is tinted with themeColor from getCliqColors on the current
     * MaterialTheme, so it follows the theme; "remove" is its accessibility label.
     */
    @JvmField
    internal var RemoveFileIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = "remove",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.getCliqColors().themeColor,
        )
    }

    @JvmField
    internal var EmptyFileImage: @Composable () -> Unit = {
        fileImage("")
    }
}
