package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Shared composable list-item lambda of AttendeesScreen. */
internal val AttendeesScreenSpacerItem: @Composable LazyItemScope.() -> Unit =
    @Composable { Spacer(Modifier.height(4.dp)) }
