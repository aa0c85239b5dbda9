/*
 * Builds display text with the offset in parentheses before the label.
 */
@file:JvmName("TimezoneKt")

package com.zoho.cliq.chatclient.timezone.data

fun Timezone.timeZoneValue(): String {
    return "($offset) $label"
}
