/*
 * Defines one shared composable lambda for lazy list items that emits only a 4 dp tall spacer,
 * leaving a small vertical gap between rows.
 */
package com.zoho.chat.timezone.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val lambda1: @Composable LazyItemScope.() -> Unit =
    { Spacer(modifier = Modifier.height(4.dp)) }
