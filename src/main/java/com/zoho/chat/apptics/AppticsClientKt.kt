/*
 * Extension functions that break an AppticsTrackingState into its separate flags. @file:JvmName
 * fixes the Java class name as AppticsClientKt, so Java code calls these as static methods that
 * take the state as their first argument.
 */
@file:JvmName("AppticsClientKt")

package com.zoho.chat.apptics

import com.zoho.apptics.common.AppticsTrackingState

/**
 * The Triple holds usage, crash and PII in that order. For example, ONLY_CRASH_TRACKING_WITH_PII
 * gives (false, true, true), and UNKNOWN or any unlisted state gives all false.
 */
fun AppticsTrackingState.getAnalyticsState():/*<Usage, Crash, PII>*/Triple<Boolean, Boolean, Boolean> {
    return when (this) {
        AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII-> Triple(true, true, true)
        AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII-> Triple(true, true, false)
        AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII-> Triple(true, false, true)
        AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII-> Triple(true, false, false)
        AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII-> Triple(false, true, true)
        AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII-> Triple(false, true, false)
        AppticsTrackingState.NO_TRACKING-> Triple(false, false, false)
        else -> Triple(false, false, false)
    }
}

/**
 * Compares the value property instead of the enum constants, and is true for the four states that
 * include usage tracking.
 */
fun AppticsTrackingState.isUsageTrackingEnabled() : Boolean{
    return this.value == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII.value ||
            this.value == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII.value ||
            this.value == AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII.value ||
            this.value == AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII.value
}
