/*
 * Treats two time zones as equal when their raw offsets match, ignoring daylight saving.
 */
package com.zoho.cliq.chatclient.timezone.util

import java.util.TimeZone

fun areTimeZonesEqual(timeZone1: TimeZone,timeZone2: TimeZone): Boolean {
    return timeZone1.rawOffset == timeZone2.rawOffset
}
