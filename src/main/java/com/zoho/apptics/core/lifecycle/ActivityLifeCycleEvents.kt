package com.zoho.apptics.core.lifecycle

/**
 * An activity being resumed (ON_START) or paused (ON_STOP).
 */
enum class ActivityLifeCycleEvents {
    ON_START,
    ON_STOP
}
