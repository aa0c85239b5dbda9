package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.Composable

/**
 * Renders nothing. As a top-level value, it is created once and shared by every use.
 */
private val emptyFieldContent: @Composable () -> Unit = {}
