/*
 * Declares a composable whose empty body emits no UI.
 */
package com.zoho.chat.ui.composables

import androidx.compose.runtime.Composable

@Composable
fun HorizontalOverlappingUsersPreviewContent() {
}
