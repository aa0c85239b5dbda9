package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

// The icon is read from the holder on every composition, so a replaced state is picked up.
internal class MicIconLambda(private val buttonIcon: Ref.ObjectRef<State<ImageVector>>) {
    @Composable
    fun invoke(button: RowScope) {
        // Reading value inside the composable subscribes it, so it recomposes whenever the icon
        // state holds a new vector.
        Icon(buttonIcon.element.value, "mic_icon", Modifier.size(48.dp))
    }
}
