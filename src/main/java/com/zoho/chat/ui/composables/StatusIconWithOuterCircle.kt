package com.zoho.chat.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.chat.status.ui.composables.StatusIcon
import com.zoho.cliq.chatclient.status.domain.entities.Status

/**
 * A user's presence icon inside a ring of outerCircleColor (usually the surface behind it), so the
 * dot stays readable where it overlaps a profile photo. size is the whole badge; the ring is 1.5dp.
 */
@Composable
fun StatusIconWithOuterCircle(
    modifier: Modifier = Modifier,
    size: Dp,
    outerCircleColor: Color,
    status: Status,
    statusType: Int
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(outerCircleColor, CircleShape)
            .padding(1.5.dp),
        contentAlignment = Alignment.Center
    ) {
        StatusIcon(modifier = Modifier.size(size), sType = statusType, sCode = status.statusCode)
    }
}
