/*
 * Declares three status values, AUDIO, VIDEO and HOLD, in that order.
 */
package com.zoho.cliq_meeting.commons

enum class AVStatusMode {
    AUDIO,
    VIDEO,
    HOLD
}
