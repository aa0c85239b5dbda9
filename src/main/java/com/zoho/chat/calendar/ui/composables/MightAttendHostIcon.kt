/*
 * Supplies what follows a may-attend attendee's name in a row: a host icon when isHost is true,
 * and nothing otherwise. mightAttendTrailingContent wraps a new MightAttendHostIcon for the item
 * in a RowScope lambda. That lambda runs invoke in the caller's Row, and invoke needs that scope
 * to align itself.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee

internal class MightAttendHostIcon(private val attendee: EventAttendee) {

    @Composable
    fun RowScope.invoke(){
        // 20.sp is converted to dp with the current density, so the icon follows the font scale,
        // unlike the fixed 4 dp padding.
        val hostIconSize = with(LocalDensity.current) { 20.sp.toDp() }

        // Non-hosts emit no composable at all, so the row keeps no empty gap for the icon.
        if (attendee.isHost) {
            // align here is the RowScope modifier, which is why invoke must be called as a
            // RowScope extension.
            var hostIconModifier = Modifier.align(Alignment.CenterVertically)
                .padding(start = 4.dp)
                .size(hostIconSize)
            Image(
                painter = painterResource(id = R.drawable.zohocalls_host_icon),
                contentDescription = null,
                modifier = hostIconModifier
            )
        }
    }
}

/** Host badge after the name of an attendee in the might-attend section. */
internal fun mightAttendTrailingContent(item: EventAttendee): @Composable RowScope.() -> Unit = {
    with(MightAttendHostIcon(item)) { invoke() }
}
