/*
 * Click handler fixed to one Timezone when it is built. Each call passes that same zone to
 * onTimeZoneClicked.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.cliq.chatclient.timezone.data.Timezone

internal class TimeZoneSelectAction(
    private val onTimeZoneClicked: (Timezone) -> Unit,
    private val timeZone: Timezone
) : () -> Unit {
    override fun invoke() {
        onTimeZoneClicked(timeZone)
    }
}
